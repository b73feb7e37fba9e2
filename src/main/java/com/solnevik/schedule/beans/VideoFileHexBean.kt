/*
 * Holds two mutable string lists, whose contents can change even though the references cannot.
 */
package com.solnevik.schedule.beans

data class VideoFileHexBean(
    val oldList: MutableList<String>,
    val list: MutableList<String>
)
