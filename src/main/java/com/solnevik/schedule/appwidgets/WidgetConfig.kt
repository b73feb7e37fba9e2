/*
 * Reads the widget-click extra from an incoming intent and passes its string value to
 * DataReportHelper.onEvent. Intents that are null or lack the extra are ignored.
 */
package com.solnevik.schedule.appwidgets

import android.content.Intent

import com.solnevik.schedule.helpers.DataReportHelper

object WidgetConfig {
    const val EXTRA_WIDGET_CLICK = "extra_widget_click"
    /**
     * 解析有关点击小组件跳转事件
     */
    fun parseIntent(intent: Intent?) {
        intent?.apply {
            if (hasExtra(EXTRA_WIDGET_CLICK)) {
                val source = getStringExtra(EXTRA_WIDGET_CLICK)
                DataReportHelper.onEvent(source)
            }
        }
    }
}
