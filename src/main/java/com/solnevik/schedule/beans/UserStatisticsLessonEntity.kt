/*
 * Pairs a class name with its remaining count, and compares them by value.
 */
package com.solnevik.schedule.beans

data class UserStatisticsLessonEntity(val className: String, val restCount: Int)
