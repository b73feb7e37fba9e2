/*
 * Renders the weekly schedule widget. refreshWidget builds the layout, passes a WeekBitmapCallback
 * to UserManager.withScheduleData for the week header bitmap and the VIP-dependent click, and
 * binds the schedule list to WeekWidgetService with a MainActivity click template. It then tells
 * the list its data changed and pushes the views to all instances. onUpdate and every received
 * broadcast both run it.
 */
package com.solnevik.schedule.appwidgets

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import app.push.EventTracker
import app.push.UserManager
import com.solnevik.schedule.App
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.MainActivity

/**
 *  课程表周课表小部件
 */

class ScheduleWidget : AppWidgetProvider() {
    public companion object ScheduleWidgetCompanion {
        const val WEEK_CLICK_ACTION = "com.solnevik.schedule.appwidget.week.click"

        /**
         * 更新小部件
         */
        fun update() {
            // The broadcast carries no widget ids, so AppWidgetProvider's default handling calls
            // no onUpdate; the refresh comes from onReceive, which calls refreshWidget for any
            // action.
            val intent = Intent(App.app, ScheduleWidget::class.java)
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
            App.app.sendBroadcast(intent)
        }
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        EventTracker.instance.reportXzjAddReqs("大")
    }
    private fun refreshWidget(context: Context){
        val componentName = ComponentName(context, ScheduleWidget::class.java)
        val remoteViews = RemoteViews(context.packageName, R.layout.widget_schedule_week)
        val goMainIntent = Intent(context, MainActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .putExtra("extra_widget_click", "xzj.ck")
            .putExtra("extra_widget_click_type", "大")
            .putExtra("extra_widget_click_from", "课表")
            .setClass(context, MainActivity::class.java)
            .setPackage(App.app.packageName)
        // The callback writes into this same remoteViews instance and reads goMainIntent, so both
        // are built before this call.
        UserManager.instance.withScheduleData(
            WeekBitmapCallback(remoteViews,context,goMainIntent))
        //设置列表项适配器
        remoteViews.setRemoteAdapter(R.id.schedule, Intent(context, WeekWidgetService::class.java))
        val mainIntent =  Intent(context, ScheduleWidget::class.java).putExtra("extra_widget_click", "xzj.ck")
            goMainIntent.putExtra(
                "extra_widget_click_type",
            "大"
            )
            .putExtra("extra_widget_click_from",
                "课表"
            )
        // setClass retargets the intent from this provider to MainActivity; as the list's
        // template, it is merged with each item's fill-in intent when an item is clicked.
        mainIntent.setClass(context, MainActivity::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val pendingIntent =  PendingIntent.getActivity(context, 0, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE  )
        remoteViews.setPendingIntentTemplate(R.id.schedule, pendingIntent)

        // Makes the list's factory reload its data for every placed instance; the id array is
        // empty, not null, when no instance is placed.
        val appwidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(componentName)
        appwidgetIds?.let {
            AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(it, R.id.schedule)
        }
        AppWidgetManager.getInstance(context).updateAppWidget(componentName, remoteViews)

    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        refreshWidget(context)

    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        refreshWidget(context)
    }
}
