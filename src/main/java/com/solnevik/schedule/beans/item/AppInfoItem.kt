/*
 * Holds an app's name, package name, version name and code, icon and a checked flag; toString
 * joins every field but checked into one line.
 */
package com.solnevik.schedule.beans.item

import android.graphics.drawable.Drawable

class AppInfoItem {
    var appName: String? = ""
    var packageName: String? = ""
    var versionName: String? = ""
    var versionCode: Long? = 0L
    var appIcon: Drawable? = null
    var checked: Boolean = false


    override fun toString(): String {
        return "appName=$appName--packageName=$packageName--versionName=$versionName---versionCode=$versionCode---appIcon=$appIcon"
    }
}
