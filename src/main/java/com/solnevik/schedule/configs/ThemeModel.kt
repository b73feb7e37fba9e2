package com.solnevik.schedule.configs

import androidx.annotation.Keep

@Keep
class ThemeModel(
    val topBgResId:Int,
    val qrBtnResId:Int,
    val stickerBtnResId:Int,
    val settingBtnResId:Int,
    val addLessonBtnResId:Int,
    val weekBottomResId:Int,
    val weekColor:Int,
    val weekArrow:Int,
    val weekBgResId:Int,
    val weekTextColor:Int,
    val weekSelectedTextColor:Int,
    val weekDateColor:Int,
    val weekSelectedDateColor:Int,
    val dayOfWeekResId:Int,
    val lessonTimeViewBgResId:Int,
    val lessonTimeIndexColor:Int,
    val lessonTimeColor:Int,
    val lessonWeekViewBgResId:Int,
    val lessonBgResId:Int,
    val lessonTextColor:Int,
    val addLessonBgResId:Int
)
