/*
 * An immutable holder for one list of Types values, named types.
 */
package com.news.e_newspaper.models

data class Json4Kotlin_Base2(
        val types: List<Types>
)
