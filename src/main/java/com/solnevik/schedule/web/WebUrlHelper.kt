package com.solnevik.schedule.web

import android.webkit.WebView
import com.blankj.utilcode.util.AppUtils

object WebUrlHelper {
    /** Marks the web view's user agent with the app and its version, so pages know they run in it. */
    @JvmStatic
    fun modifyUA(webView: WebView) {
        val mark = AppUtils.getAppPackageName() + "/" + AppUtils.getAppVersionName()
        val ua = webView.settings.userAgentString ?: ""
        if (!ua.endsWith(mark)) webView.settings.userAgentString = "$ua $mark"
    }
}
