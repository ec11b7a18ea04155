/*
 * Immutable record of one dated entry: key, name, description and image.
 */
package com.news.e_newspaper.models

data class Today(
        val key:String,
        val name:String,
        val desc:String,
        val img:String,
        val date:String
)
