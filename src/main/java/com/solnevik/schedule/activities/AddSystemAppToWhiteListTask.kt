/*
 * Builds a whitelist from the activity's own package plus every installed system app package,
 * saves it as JSON under two preferences, then passes the third-party apps to the activity on the
 * main thread.
 */
package com.solnevik.schedule.activities

import com.google.gson.Gson

import app.prefs.AppPrefs
import app.push.InstalledAppsHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AddSystemAppToWhiteListTask(private val activity: FocusPlanActivity) {
    suspend fun execute() {
        withContext(Dispatchers.Default) {
            // 先记录当前已安装的系统应用名单
            val allAppList = InstalledAppsHelper().getInstalledApps()
            val systemAppList = allAppList.systemAppList
            val whiteListArray = ArrayList<String>()
            // The activity's own package is added first, so the saved whitelist is never empty,
            // even when no system apps are found.
            whiteListArray.add(activity.packageName)
            systemAppList.forEach { appInfo ->
                appInfo.packageName?.let {
                    whiteListArray.add(it)
                }
            }
            val jsonStr = Gson().toJson(whiteListArray)
            AppPrefs.instance.apply {
                setAppWhiteList(jsonStr)
                setSystemAppList(jsonStr)
            }
            withContext(Dispatchers.Main) {
                activity.loadThirdAppList(allAppList.thirdAppList)
            }
        }
    }
}
