package com.solnevik.schedule.beans.resp

import com.squareup.moshi.JsonClass

/**
 * 从服务器获取的NetTheme为json格式，此处通过解析json转为对应的对象
 */
@JsonClass(generateAdapter = true)
class NetThemeModel(
        val topBgResId: String, //长图背景
        val qrBtnResId: String,         //分享按钮
        val stickerBtnResId: String,   //导入找图按钮
        val settingBtnResId: String,   //设置按钮
        val addLessonBtnResId: String,     //添加课程按钮
        val weekBottomResId: String,
        val weekColor: String,
        val weekArrow: String,
        val weekBgResId: String,
        val weekTextColor: String,
        val weekSelectedTextColor: String,

        val weekDateColor: String,
        val weekSelectedDateColor: String,
        val dayOfWeekResId: String,
        val lessonTimeViewBgResId: String,

        val lessonTimeIndexColor: String,
        val lessonTimeColor: String,
        val lessonWeekViewBgResId: String, //右侧课表背景
        val lessonBgResId: String, //课程单体背景

        val lessonTextColor: String,
        val addLessonBgResId: String   //添加课程背景


)
