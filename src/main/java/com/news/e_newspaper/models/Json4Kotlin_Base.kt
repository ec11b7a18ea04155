/*
 * An immutable holder for one list of Today values, named today.
 */
package com.news.e_newspaper.models

data class Json4Kotlin_Base(
        val today: List<Today>
)
