/*
 * On a background dispatcher, saves the package names of the given third-party apps as a JSON
 * array in preferences; when the list is null, it loads the installed third-party apps first.
 */
package com.solnevik.schedule.activities

import com.google.gson.Gson
import com.solnevik.schedule.beans.item.AppInfoItem

import app.prefs.AppPrefs
import app.push.InstalledAppsHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveThirdAppListTask(private val thirdAppList: List<AppInfoItem>?) {
    suspend fun execute() {
        withContext(Dispatchers.Default) {
            val thirdAppPackageStrArray = ArrayList<String>()
            // Without a given list, the installed third-party apps are loaded
            val appList = thirdAppList
                ?: InstalledAppsHelper().getInstalledApps().thirdAppList
            appList.forEach { appInfo ->
                appInfo.packageName?.let {
                    thirdAppPackageStrArray.add(it)
                }
            }
            AppPrefs.instance.setThirdPartAppList(Gson().toJson(thirdAppPackageStrArray))
        }
    }
}
