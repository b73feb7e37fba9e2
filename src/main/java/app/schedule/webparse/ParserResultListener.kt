package app.schedule.webparse

import android.webkit.WebView
import com.solnevik.schedule.beans.ParseResult

/**
 * 解析课表的回调（WebTimetableParser.setParserListener）
 */
interface ParserResultListener {
    fun onPageStart()

    fun onPageFinished(webView: WebView?)

    /** The page failed to load; a new parse starts over. */
    fun onParseReset()

    fun onTagsFound(tags: Array<out String>)

    fun onParseSuccess(type: ParseState, courseResult: MutableList<ParseResult>?)

    fun onParseError(type: ParseState, errorText: String)
}
