package app.schedule.webparse

import android.webkit.WebView

/**
 * 上传课表网页源码的回调（WebTimetableParser.setUploadListener）
 */
interface UploadListener {
    fun onPageStart()

    fun onPageFinished(webview: WebView?)

    /** The page failed to load; a new upload starts over. */
    fun onParseStart()

    fun onParseSuccess(type: ParseState, html: String)

    fun onParseError(type: ParseState, errorText: String)
}
