/*
 * Groups installed app entries into two mutable lists, thirdAppList and systemAppList.
 */
package com.solnevik.schedule.beans.common

import com.solnevik.schedule.beans.item.AppInfoItem

data class AppList(
    val thirdAppList: MutableList<AppInfoItem>,
    val systemAppList: MutableList<AppInfoItem>,
)
