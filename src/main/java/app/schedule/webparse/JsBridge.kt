package app.schedule.webparse

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import org.json.JSONArray

/**
 * The object the parse and upload scripts call (added as "sa" / "source"); each call is handed to
 * the handler on the main thread, under the same name.
 */
class JsBridge(private val context: Context, private val handler: ParseEventHandler) {

    private val main = Handler(Looper.getMainLooper())

    @JavascriptInterface
    fun onLogInfo(msg: String?) = main.post { handler.onLogInfo(msg) }

    @JavascriptInterface
    fun onLogDebug(msg: String?) = main.post { handler.onLogDebug(msg) }

    @JavascriptInterface
    fun getParsedHtml(): String? = handler.getParsedHtml()

    @JavascriptInterface
    fun onUploadHtml(html: String?) = main.post { handler.onUploadHtml(html) }

    @JavascriptInterface
    fun onHtmlParsed(html: String?) = main.post { handler.onHtmlParsed(html) }

    /** tags: a JSON array of strings. */
    @JavascriptInterface
    fun onTagsParsed(tags: String?) {
        val list = tags?.let { json ->
            runCatching { JSONArray(json).let { a -> Array(a.length()) { a.getString(it) } } }.getOrNull()
        }
        main.post { handler.onTagsParsed(list) }
    }

    @JavascriptInterface
    fun onError(msg: String?) = main.post { handler.onError(msg) }

    @JavascriptInterface
    fun onNoTag() = main.post { handler.onNoTag() }

    @JavascriptInterface
    fun onParseResult(result: String) = main.post { handler.onParseResult(result) }

    @JavascriptInterface
    fun retryInPcMode() = main.post { handler.retryInPcMode() }

    @JavascriptInterface
    fun onParseTimeout() = main.post { handler.onParseTimeout() }
}
