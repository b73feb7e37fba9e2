/*
 * Small-widget variant of the base factory. It reads its theme ID from the user's widget theme
 * settings, supplies the small item layout and a separate white-on-transparent layout for the
 * alpha themes, and sets a click fill-in intent on each row. isSameTheme also records the current
 * theme as the last one seen.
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

class TodayScheduleRemoteViewFactoryLittle(val params: Intent?) : BaseRemoteViewFactory(params) {

    override fun getTestName(): String {
        return "小组件"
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
        // Uses its own layout rather than getItemLayout, so these text and circle settings replace
        // the theme model styling.
        val remoteViews = RemoteViews(App.get().packageName, R.layout.item_layout_little_widght_alpha)
        remoteViews.setInt(R.id.time_tv, "setTextColor", Color.WHITE)
        remoteViews.setInt(R.id.class_name_tv, "setTextColor", Color.WHITE)
        val colors = arrayOf(R.id.circle1, R.id.circle2, R.id.circle3, R.id.circle4)
        for (i in 0..3) {
            remoteViews.setInt(colors[i], "setBackgroundResource", R.drawable.circle_white_stroke_little) //设置背景
        }
        return remoteViews
    }

    /**
     * Returned as a string because the base compares it with literals like "2" and "4" and parses
     * it with toInt.
     */
    override fun getThemeId(): String {
        return UserHelper.getWidgetTheme().littleWidgetTheme
    }

    override fun bindViews(remoteViews: RemoteViews, position: Int) {
        if ("4" == getThemeId()) {
            // Clamps the position to the last background; for example, with three backgrounds
            // (lastIndex 2), position 4 would use index 2.
            val index = if (position > WidgetThemeConfig.mudLittleThemeItemBg.lastIndex) WidgetThemeConfig.mudLittleThemeItemBg.lastIndex else position
            remoteViews.setInt(R.id.content_wrapper, "setBackgroundResource", WidgetThemeConfig.mudLittleThemeItemBg[index])
        }
        // The fill-in intent is merged into the collection's pending-intent template when the row
        // is tapped, and this action marks the tap as coming from the small widget.
        val littleIntent = Intent("com.solnevik.schedule.appwidget.little.click")
        littleIntent.setPackage(App.get().packageName)
        remoteViews.setOnClickFillInIntent(R.id.root, littleIntent)
    }

    override fun isSameTheme(): Boolean {
        // Stores the new theme when it differs, so a second call with an unchanged theme returns
        // true.
        val compare = AppConfig.getWidgetLastLittleThemeItem() == getThemeId().toInt()
        if (!compare) {
            AppConfig.setWidgetLastLittleThemeItem(getThemeId().toInt())
        }
        return compare
    }

    override fun getItemLayout(): Int {
        return R.layout.item_layout_little_widght
    }
}
