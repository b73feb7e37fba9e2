/*
 * Supplies the rows of a home-screen widget list from today's lessons that have not yet started,
 * and leaves the item layout, the theme ID and the extra per-row bindings to subclasses. The
 * lesson list is loaded at construction, then reloaded in onDataSetChanged and on every getCount
 * call. getCount caps the rows at three. getViewAt builds a fresh themed RemoteViews for each row,
 * fills the shared name, time and color fields, then hands the row to the subclass's bindViews.
 */
package com.solnevik.schedule.appwidgets

import android.content.Intent
import android.widget.RemoteViews
import android.widget.RemoteViewsService

import com.alibaba.fastjson.JSON
import com.solnevik.schedule.App
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.ClassData
import com.solnevik.schedule.configs.ThemeConfig
import com.solnevik.schedule.configs.WidgetThemeConfig
import com.solnevik.schedule.helpers.DealHomeDataHelper
import com.solnevik.schedule.helpers.LogHelper

abstract class BaseRemoteViewFactory(val intent: Intent?) : RemoteViewsService.RemoteViewsFactory {
    /**
     * Replaced wholesale by resetData; getCount treats null as zero rows and getViewAt returns an
     * unfilled view for it.
     */
    var scheduleData: List<ClassData>? = null
    /**
     * Holds only the view most recently built by getViewAt; every call overwrites it.
     */
    var remoteViews: RemoteViews? = null

    abstract fun getTestName(): String
    abstract fun getThemeId(): String
    abstract fun isSameTheme(): Boolean
    abstract fun bindViews(remoteViews: RemoteViews, position: Int)
    abstract fun getItemLayout(): Int
    abstract fun getClassicRemoteView(): RemoteViews?
    abstract fun getEggYellow(): RemoteViews?
    abstract fun getAlphaRemoteView(): RemoteViews?

    init {
        // Loading here means the list is populated before the host calls any factory callback.
        scheduleData = DealHomeDataHelper.getTodayNotYetCourse().classData
    }

    override fun onCreate() {
        LogHelper.error("onCreate" + getTestName(), "ssssssssssssssssss")
    }

    override fun getItemId(position: Int): Long {
        LogHelper.error("getItemId" + getTestName(), "ssssssssssssssssss")
        return position.toLong()
    }

    override fun onDataSetChanged() {
        resetData()
        LogHelper.error(getTestName() + "onDataSetChanged themeId==" + getThemeId() + " "+scheduleData!!.size+" scheduleData="+JSON.toJSON(scheduleData), "ssssssssssssssssss")
    }

    private fun resetData() {
        scheduleData = DealHomeDataHelper.getTodayNotYetCourse().classData
    }

    override fun hasStableIds(): Boolean {
        LogHelper.error("hasStableIds" + getTestName(), "ssssssssssssssssss")
        return false
    }

    override fun getCount(): Int {
        resetData()
        // Example: five pending lessons give getCount 3, two give 2, and a null list gives 0.
        val size = if (scheduleData != null) scheduleData!!.size else 0
        // at most 3 lessons are shown
        LogHelper.error("getCount" + getTestName() + (if (size > 3) 3 else size), "ssssssssssssssssss")
        return if (size > 3) 3 else size
    }

    override fun getViewTypeCount(): Int {
        LogHelper.error("getViewTypeCount" + getTestName(), "ssssssssssssssssss")
        return 7
    }

    override fun getLoadingView(): RemoteViews? {
        // Returning null lets the platform show its default loading view.
        return null
    }

    override fun onDestroy() {
        LogHelper.error("onDestroy" + getTestName())
    }

    private fun createItemView(themeId: String): RemoteViews? {
        var remoteViews: RemoteViews? = null
        // Themes "2" and "5" take the subclass's getAlphaRemoteView; every other theme ID is built
        // from getItemLayout by getThemeRemoteViews.
        when (themeId) {
            "2", "5" -> remoteViews = getAlphaRemoteView()
            else -> remoteViews = getThemeRemoteViews(themeId)
        }
        return remoteViews
    }

    override fun getViewAt(position: Int): RemoteViews {
        remoteViews = createItemView(getThemeId())
        LogHelper.error("getViewAt" + getTestName() + position, "ssssssssssssssssss")
        // A null list or a position past the last index returns the themed view with no lesson
        // data, for example when the list shrank between getCount and getViewAt.
        if (null == scheduleData) {
            return remoteViews!!
        }
        if (position > scheduleData!!.lastIndex) {
            return remoteViews!!
        }
        // The common binding runs first, so a subclass's bindViews can replace the content_wrapper
        // background that bindCommonView sets.
        bindCommonView(remoteViews!!, position)
        bindViews(remoteViews!!, position)
        return remoteViews!!
    }

    private fun getThemeRemoteViews(themeId: String): RemoteViews {
        val remoteViews = RemoteViews(App.get().packageName, getItemLayout())
        val themeModel = WidgetThemeConfig.getLittleWidgetItemTheme(themeId)
        // Theme "4" clears the clip cover background by passing resource 0; other themes use the
        // theme model's rounded drawable.
        if (themeId == "4") {
            remoteViews.setInt(R.id.clip_cover, "setBackgroundResource", 0)
        } else {
            remoteViews.setInt(R.id.clip_cover, "setBackgroundResource", themeModel.clicpRoundDrawable)
        }
        val colors = arrayOf(R.id.circle1, R.id.circle2, R.id.circle3, R.id.circle4)
        // All four circle views get the same circle drawable from the theme model.
        for (i in 0..3) {
            remoteViews.setInt(colors[i], "setBackgroundResource", themeModel.circleDrawable) //设置背景
        }
        return remoteViews
    }

    private fun bindCommonView(remoteViews: RemoteViews, position: Int) {
        val model = if (scheduleData!!.size > position) scheduleData!![position] else null
        if (null == model) {
            return
        }
        LogHelper.error(model.className + getTestName(), "ssssssssssssssssss")
        remoteViews.setTextViewText(R.id.class_name_tv, model.className)
        remoteViews.setTextViewText(R.id.time_tv, model.startTime)
        // Theme "2" keeps the layout's own background; other IDs must parse as integers, or toInt
        // throws NumberFormatException.
        if (getThemeId() != "2") {
            val color = ThemeConfig.getLessonColor(getThemeId().toInt(), model.colorId)
            remoteViews.setInt(R.id.content_wrapper, "setBackgroundColor", color) //设置背景
        }
    }
}
