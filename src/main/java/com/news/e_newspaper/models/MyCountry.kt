/*
 * An immutable value holding a single Int count, named cases.
 */
package com.news.e_newspaper.models

data class MyCountry(
        val cases: Int
)
