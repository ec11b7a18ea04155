/*
 * Immutable record of a key, name, description and image, with no date.
 */
package com.news.e_newspaper.models

data class Types (
    val key:String,
    val name:String,
    val desc:String,
    val img:String
)
