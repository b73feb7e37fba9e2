/*
 * Gives each collection binding a new WeekWidgetRemoteViewFactory and ignores the contents of the
 * incoming intent.
 */
package com.solnevik.schedule.appwidgets

import android.content.Intent
import android.widget.RemoteViewsService
import app.widget.countdown.WeekWidgetRemoteViewFactory

class WeekWidgetService : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent?): RemoteViewsFactory {
        return WeekWidgetRemoteViewFactory()
    }
}
