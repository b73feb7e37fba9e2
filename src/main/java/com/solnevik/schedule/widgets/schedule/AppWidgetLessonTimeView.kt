/*
 * A LessonTimeView that, on construction, sets the given time data first and then applies the
 * theme id.
 */
package com.solnevik.schedule.widgets.schedule

import android.content.Context
import com.solnevik.schedule.beans.resp.ScheduleData

class AppWidgetLessonTimeView(ctx: Context, themeId: Int, data: List<ScheduleData.TimeData>) : LessonTimeView(ctx) {
    init {
        setData(data)
        setTheme(themeId)
    }
}
