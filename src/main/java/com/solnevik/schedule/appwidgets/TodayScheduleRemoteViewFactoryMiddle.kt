/*
 * Medium-widget variant of the base factory. It mirrors the small widget but reads the middle
 * theme setting and uses the schedule item layouts. It also fills and whitens a classroom field,
 * and sends a middle-widget click action. isSameTheme compares and saves the last middle theme
 * separately from the small widget's.
 */
package com.solnevik.schedule.appwidgets

import android.content.Intent
import android.graphics.Color
import android.widget.RemoteViews

import com.solnevik.schedule.App
import com.solnevik.schedule.R
import com.solnevik.schedule.configs.AppConfig
import com.solnevik.schedule.configs.WidgetThemeConfig
import com.solnevik.schedule.helpers.UserHelper

class TodayScheduleRemoteViewFactoryMiddle(val params: Intent?) : BaseRemoteViewFactory(params) {

    override fun getTestName(): String {
        return "中组件"
    }

    override fun getClassicRemoteView(): RemoteViews? {
        val remoteViews = RemoteViews(App.get().packageName, getItemLayout())
        remoteViews.setInt(R.id.clip_cover, "setBackgroundResource", R.drawable.bg_white_round_corners_classic)
        return remoteViews
    }

    override fun getEggYellow(): RemoteViews? {
        val remoteViews = RemoteViews(App.get().packageName, getItemLayout())
        remoteViews.setInt(R.id.clip_cover, "setBackgroundResource", R.drawable.bg_white_round_corners_yellow_egg)
        return remoteViews
    }

    override fun getAlphaRemoteView(): RemoteViews? {
        // The alpha layout also carries room_tv, so the classroom text is turned white along with
        // the time and name.
        val remoteViews = RemoteViews(App.get().packageName, R.layout.item_layout_widght_schedule_alpha)
        remoteViews.setInt(R.id.time_tv, "setTextColor", Color.WHITE)
        remoteViews.setInt(R.id.class_name_tv, "setTextColor", Color.WHITE)
        remoteViews.setInt(R.id.room_tv, "setTextColor", Color.WHITE)
        val colors = arrayOf(R.id.circle1, R.id.circle2, R.id.circle3, R.id.circle4)
        for (i in 0..3) {
            remoteViews.setInt(colors[i], "setBackgroundResource", R.drawable.circle_white_stroke) //设置背景
        }
        return remoteViews
    }

    override fun getThemeId(): String {
        // Read fresh on each call, so a theme change in settings takes effect on the next row
        // built.
        return UserHelper.getWidgetTheme().middleWidgetTheme
    }

    override fun bindViews(remoteViews: RemoteViews, position: Int) {
        if ("4" == getThemeId()) {
            // Same clamping as the small widget, applied to the middle-theme background list, so
            // any position maps to an existing background.
            val index = if (position > WidgetThemeConfig.mudMiddleThemeItemBg.lastIndex) WidgetThemeConfig.mudMiddleThemeItemBg.lastIndex else position
            remoteViews.setInt(R.id.content_wrapper, "setBackgroundResource", WidgetThemeConfig.mudMiddleThemeItemBg[index])
        }
        // Indexing is safe here only because the base calls bindViews after it has checked that
        // the position is within the list.
        remoteViews.setTextViewText(R.id.room_tv, scheduleData!![position].classroom)
        // A distinct action lets a receiver tell middle-widget taps apart from small-widget taps.
        val littleIntent = Intent("com.solnevik.schedule.appwidget.middle.click")
        littleIntent.setPackage(App.get().packageName)
        remoteViews.setOnClickFillInIntent(R.id.root, littleIntent)
    }

    override fun isSameTheme(): Boolean {
        // Stores the theme when it changed, so only the first call after a change returns false.
        val compare = AppConfig.getWidgetLastMiddleThemeItem() == getThemeId().toInt()
        if (!compare) {
            AppConfig.setWidgetLastMiddleThemeItem(getThemeId().toInt())
        }
        return compare
    }

    override fun getItemLayout(): Int {
        return R.layout.item_layout_widght_schedule
    }
}
