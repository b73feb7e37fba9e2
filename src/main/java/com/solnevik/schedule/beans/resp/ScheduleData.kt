/*
 * Models a course timetable as Moshi-serializable data: schedule-wide settings, a list of period
 * time slots and a list of course entries. The JSON round trip goes through the adapter that
 * MoshiHelper returns for this class.
 */
package com.solnevik.schedule.beans.resp

import com.squareup.moshi.JsonClass
import com.solnevik.schedule.helpers.MoshiHelper

/**
 * Moshi codegen builds the adapter, so a missing JSON key takes the constructor default, while a
 * missing non-null key without a default, such as firstDay or shareStr, makes parsing fail.
 */
@JsonClass(generateAdapter = true)
data class ScheduleData constructor(
    val weeksNum: Int = 0,        // 课表总周数
    val id: Int? = 0,        // 课表id
    val fontCenter: Boolean? = false,    // 字体居中
    val widgetTheme: String? = "",    // 桌面小组件主题 1-黄色主题
    val firstDay: String,          // 开学时间
    var themeId: Int,           // 背景ID
    val isRemind: Boolean = false,        // 课程开关
    val remindTime: Int? = 20,     // 上课前xx分钟提醒
    val shareStr: String,         // 分享套页的课表名称
    val sharePicture: String,     // 分享套页的课表背景
    val firstWeek: Int = 1,       // 当前周索引
    val stickersExtraData: String?,       // 标签数据
    val fontExtraData: String?,         // 课表内字体数据
    val bgExtraData: String?,          //课表更换背景数据
    val classTime: Int,      // 单节课时长
    val restTime: Int,       // 课间休息时间
    val classNum: Int,   // 每天课程数
    val nowWeeksNum: Int,   // 服务器返回的总数
    val timeData: MutableList<TimeData> = mutableListOf(),     // 时间段表
    val detailsData: MutableList<DetailsData> = mutableListOf(),   // 课程的信息
    var transparency: Int = 0,  // 当前课表透明度
    var culumUp: Long? = 0L
) {


    /**
     * Start and end times stay plain strings, so no time format is checked here.
     */
    @JsonClass(generateAdapter = true)
    data class TimeData constructor(
        val classSort: Int,   // 上课节数
        val startTime: String,   // 上课开始时间
        val endTime: String   // 上课结束时间
    )


    /**
     * week holds a weekday number within MONDAY..SUNDAY, and weekDataList defaults to empty when
     * the key is absent.
     */
    @JsonClass(generateAdapter = true)
    data class DetailsData constructor(
        val id: String,
        val week: Int,   //1,2,3,4,5,6, 7 周  （1-7表示周一到周日）
        val startClassSort: Int,    //第几节  开始
        val endClassSort: Int,   //第几节  结束
        val className: String,  // 课程名称
        val classroom: String?, // 课程地点
        val remark: String?, // 备注
        val teacherName: String?, // 课程老师
        val colorId: Int = 0, // 课程颜色
        val weekDataList: MutableList<Int> = mutableListOf(), // 上课周数
    )

    fun toJson(): String {
        /**
         * Mutable fields such as themeId and transparency are written with their current values.
         */
        return MoshiHelper.getAdapter(ScheduleData::class.java).toJson(this)
    }

    companion object {
        // 星期一从1开始
        const val MONDAY = 1
        /**
         * Together with MONDAY, this bounds DetailsData.week to 1..7.
         */
        const val SUNDAY = 7
        /**
         * Returns null for a JSON null literal, and throws on malformed input rather than
         * returning null.
         */
        fun fromJson(json: String): ScheduleData? {
            return MoshiHelper.getAdapter(ScheduleData::class.java).fromJson(json)
        }
    }

}
