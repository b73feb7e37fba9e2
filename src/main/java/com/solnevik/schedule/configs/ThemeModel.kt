/*
 * Holds one theme's drawable resource IDs and colour values for the schedule screens. It takes
 * them as constructor arguments and exposes them under other property names. Only weekArrow and
 * weekTextColor keep their parameter names as properties. The class does nothing beyond these
 * copies.
 */
package com.solnevik.schedule.configs

import androidx.annotation.Keep

@Keep
class ThemeModel(
    topBg: Int,
    switchBtn: Int,
    stickerBtn: Int,
    settingBtn: Int,
    addLessonBtn: Int,
    weekBottom: Int,
    todayColor: Int,
    val weekArrow:Int,
    weekBgRes: Int,
    val weekTextColor:Int,
    weekDateDiff: Int,
    dateTextColor: Int,
    weekdayTextColor: Int,
    weekDayOfWeek: Int,
    lessonTimeBg: Int,
    lessonTimeTextColor: Int,
    lessonTimeTimeColor: Int,
    lessonWeekViewBg: Int,
    lessonBg: Int,
    lessonBottomTextColor: Int,
    bottomAdd: Int
) {
    val topBgResId = topBg
    /**
     * The switchBtn argument is exposed as qrBtnResId.
     */
    val qrBtnResId = switchBtn
    val stickerBtnResId = stickerBtn
    val settingBtnResId = settingBtn
    val addLessonBtnResId = addLessonBtn
    val weekBottomResId = weekBottom
    val weekColor = todayColor
    val weekBgResId = weekBgRes
    /**
     * weekSelectedTextColor takes its value from the weekDateDiff argument.
     */
    val weekSelectedTextColor = weekDateDiff
    val weekDateColor = dateTextColor
    val weekSelectedDateColor = weekdayTextColor
    val dayOfWeekResId = weekDayOfWeek
    val lessonTimeViewBgResId = lessonTimeBg
    val lessonTimeIndexColor = lessonTimeTextColor
    val lessonTimeColor = lessonTimeTimeColor
    val lessonWeekViewBgResId = lessonWeekViewBg
    val lessonBgResId = lessonBg
    val lessonTextColor = lessonBottomTextColor
    val addLessonBgResId = bottomAdd
}
