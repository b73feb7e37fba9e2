/*
 * Serves collection rows for a middle-sized widget through a MiddleWidgetViewFactory that receives
 * the binding intent.
 */
package com.solnevik.schedule.appwidgets

import android.content.Intent
import android.widget.RemoteViewsService
import app.widget.countdown.MiddleWidgetViewFactory

class TodayScheduleServiceMiddle : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent?): RemoteViewsFactory {
        return MiddleWidgetViewFactory(intent)
    }
}
