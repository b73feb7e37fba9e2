/*
 * Serves the small widget's collection rows, bound through DayCourseWidget.getServiceIntent, using
 * a LittleWidgetViewFactory built from the binding intent.
 */
package com.solnevik.schedule.appwidgets

import android.content.Intent
import android.widget.RemoteViewsService
import app.widget.countdown.LittleWidgetViewFactory

class TodayScheduleService : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent?): RemoteViewsFactory {
        return  LittleWidgetViewFactory(intent)
    }
}
