/*
 * Groups one week of the schedule: its first day, that week's lesson details, its stickers and a
 * holiday flag.
 */
package com.solnevik.schedule.beans.item

import app.push.DateUtils
import com.solnevik.schedule.beans.req.StickersExtraData
import com.solnevik.schedule.beans.resp.ScheduleData
import java.util.Calendar

data class ScheduleItemBean(
    //这一周的第一天
    var firstDayOfWeek: Calendar = DateUtils.newCalendar(),
    //这一周的课表
    val weekLessonList: MutableList<ScheduleData.DetailsData> = ArrayList(),
    //当周的贴图
    var stickerList: MutableList<StickersExtraData.Sticker>? = ArrayList(),
    var isHoliday: Boolean = false
)
