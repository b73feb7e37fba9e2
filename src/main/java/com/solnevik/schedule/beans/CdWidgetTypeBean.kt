/*
 * Links a widget id to a type string, and equality compares both fields.
 */
package com.solnevik.schedule.beans

data class CdWidgetTypeBean(val widgetId: Int, val type: String)
