/*
 * Pairs a file path with a Long time value, and equality compares both fields.
 */
package com.solnevik.schedule.beans

data class VideoPathBean(val path: String, val time: Long)
