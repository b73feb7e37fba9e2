/*
 * Reads installed packages and sorts them into two lists, returned together as an AppList: user
 * apps with this app first, and selected system apps. Entries whose package name is in the JSON
 * whitelist stored in AppPrefs are marked checked. If listing fails, the error is logged and
 * reported, a toast is shown, and whatever was gathered so far is still returned.
 * hasInstalledAppsPermission works separately. It reads a secure setting, then the protection
 * level of the installed-apps permission.
 */
package app.push

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.PermissionInfo
import android.os.Build
import android.provider.Settings
import androidx.annotation.RequiresApi
import app.prefs.AppPrefs
import com.alibaba.fastjson.JSON
import com.solnevik.schedule.App
import com.solnevik.schedule.beans.common.AppList
import com.solnevik.schedule.beans.item.AppInfoItem

class InstalledAppsHelper {

    companion object {
        /**
         * Only this permission's definition is read, through its protection level. Whether it is
         * granted is never checked.
         */
        const val GET_INSTALLED_APPS_PERMISSION = "com.android.permission.GET_INSTALLED_APPS"
    }

    /**
     * When checkAllSystemApp is true, the first list stays empty and the second gets every system
     * app. When it is false, the first list gets this app at index 0 plus every non-system app.
     * The second list then gets only system apps whose label contains a CJK ideograph.
     */
    fun getInstalledApps(checkAllSystemApp: Boolean = false): AppList {
        val installedAppList = ArrayList<AppInfoItem>()
        val customSystemAppList = ArrayList<AppInfoItem>()
        try {
            val whiteListStr = AppPrefs.appWhiteList
            // An empty preference means no whitelist, so no entry starts checked.
            val whiteList = if (whiteListStr.isNotEmpty()) {
                JSON.parseArray(whiteListStr, String::class.java)
            } else {
                emptyList<String>()
            }
            val pi = App.app.packageManager?.getInstalledPackages(PackageManager.GET_SIGNING_CERTIFICATES)
            // A null package manager or a null result leaves both lists empty.
            if (pi != null) {
                for (packageInfo in pi) {
                    val appInfoItem = AppInfoItem().apply {
                        appName = packageInfo.applicationInfo.loadLabel(App.app.packageManager).toString()
                        packageName = packageInfo.packageName
                        versionName = packageInfo.versionName
                        versionCode = packageInfo.versionCode.toLong()
                        appIcon = packageInfo.applicationInfo.loadIcon(App.app.packageManager)
                    }
                    if (checkAllSystemApp) {
                        if (isSystemApp(packageInfo)) {
                            customSystemAppList.add(appInfoItem)
                        }
                    } else {
                        // Compares each package against the whole whitelist. Duplicate whitelist
                        // names only set the flag again.
                        for (whiteListPackName in whiteList) {
                            if (whiteListPackName == appInfoItem.packageName) {
                                appInfoItem.checked = true
                            }
                        }
                        // This app is always checked and inserted at index 0, so it leads the list
                        // whatever order the packages arrive in.
                        if (appInfoItem.packageName == App.app.packageName) {
                            appInfoItem.checked = true
                            installedAppList.add(0, appInfoItem)
                        } else {
                            // System apps without a CJK ideograph in their label go into neither
                            // list.
                            if(isSystemApp(packageInfo)) {
                                if(containsChinese(appInfoItem.appName)) {
                                    customSystemAppList.add(appInfoItem)
                                }
                            } else {
                                installedAppList.add(appInfoItem)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception stops the loop, so later packages are skipped. Both lists keep what
            // was added before the failure.
            EventTracker.apply {
                logCustomException(e)
                reportAppWhitelist(e.message)
            }
            // Tells the user the feature is unavailable on this device and asks them to contact
            // support.
            ToastHelper.showLongToast("抱歉~由于您设备系统的影响，当前功能暂不可用，请联系客服处理")
        }
        return AppList(installedAppList, customSystemAppList)
    }

    /**
     * Needs API 28. Returns true when the secure setting is 1, or else when the permission is
     * defined with dangerous (runtime) protection. A device that does not define the permission
     * throws NameNotFoundException, and the method returns false.
     */
    @RequiresApi(Build.VERSION_CODES.P)
    fun hasInstalledAppsPermission(context: Context): Boolean {
        try {
            // 系统设置中的开关已开启时直接返回true
            val enable = Settings.Secure.getInt(context.contentResolver, "oem_installed_apps_runtime_permission_enable", 0)
            if(enable == 1){
                return true
            }
            // 否则按权限定义的保护级别判断
            val definition = context.packageManager.getPermissionInfo(
                GET_INSTALLED_APPS_PERMISSION, 0)
            return definition.protection == PermissionInfo.PROTECTION_DANGEROUS
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }
    }

    /**
     * Checks the CJK ideograph range U+4E00..U+9FA5, with both ends included.
     */
    private fun isChineseChar(ch: Char) = ch in '\u4E00'..'\u9FA5'

    private fun containsChinese(str: String?): Boolean {
        // A null label counts as no match.
        str ?: return false
        for (ch in str.toCharArray()) {
            if (isChineseChar(ch)) {
                return true
            }
        }
        return false
    }

    /**
     * True for a preinstalled app or an updated preinstalled app. FLAG_SYSTEM is the bit value 1,
     * so "== 1" tests that bit. The infix "and" binds tighter than "==" and "||".
     */
    private fun isSystemApp(pi: PackageInfo): Boolean {
        return pi.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM == 1
                || pi.applicationInfo.flags and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP != 0
    }
}
