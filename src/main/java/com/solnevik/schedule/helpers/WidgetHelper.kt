/*
 * Refreshes both day-course desktop widgets, DayCourseWidget then DayCourseMiddleWidget.
 */
package com.solnevik.schedule.helpers

import com.solnevik.schedule.appwidgets.DayCourseMiddleWidget
import com.solnevik.schedule.appwidgets.DayCourseWidget

object WidgetHelper {

    //主动刷新桌面小部件
    fun updateAll() {
        DayCourseWidget.update()
        DayCourseMiddleWidget.update()
    }
}
