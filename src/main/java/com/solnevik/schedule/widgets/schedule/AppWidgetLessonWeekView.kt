/*
 * A WeekLessonView that is fully configured in its constructor. Each lesson cell is built as an
 * AppWidgetLessonView, so every card gets that class's fixed, screen-based width.
 */
package com.solnevik.schedule.widgets.schedule

import android.content.Context
import com.solnevik.schedule.beans.resp.ScheduleData

class AppWidgetLessonWeekView(
    ctx: Context,
    themeId: Int,
    data: List<ScheduleData.DetailsData>,
    isCenter: Boolean,
    transparency: Int?
) : WeekLessonView(ctx) {

    init {
        setTheme(themeId)
        setData(data)
        setGravity(isCenter)
        setLessonShape(themeId, transparency)
    }

    override fun createLessonView(lesson: ScheduleData.DetailsData): LessonView {
        return AppWidgetLessonView(context).apply {
            setData(lesson)
        }
    }


}
