/*
 * Holds an integer type code and a count, and compares them by value.
 */
package com.solnevik.schedule.beans

data class BuyOrSaveBean(
    val type: Int,
    val num: Int,
)
