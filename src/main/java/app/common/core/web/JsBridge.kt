package app.common.core.web

import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebView
import com.alibaba.fastjson.JSON
import com.solnevik.schedule.web.WebComponentHandle
import com.solnevik.webview.CommonWebView

/**
 * The native side of a page's "protocol" bridge (see ProtocolRegistry): takes the page's commands
 * and runs the page's callbacks in its web view.
 */
class JsBridge(private val webView: WebView) {
    private val handler = WebComponentHandle().also { handle ->
        (webView as? CommonWebView)?.let { handle.attach(it) }
    }

    /** Runs the script on the web view's thread at once; the result goes to callback when given. */
    fun executeJavaScriptNow(script: String, callback: ValueCallback<String>?) {
        webView.post { webView.evaluateJavascript(script, callback) }
    }

    /**
     * A page's command, `protocol.postMessage(JSON.stringify({func, args, callback}))`: args holds the
     * command's values ("0", "1"… in the order given, or by name) and callback.name the page's function
     * that gets a non-null answer, as JSON text. It is answered on the main thread.
     */
    @JavascriptInterface
    fun postMessage(message: String) {
        val params = JSON.parseObject(message)
        webView.post {
            val answer = handler.handleCommand(params) ?: return@post
            val name = params.getJSONObject("callback")?.getString("name") ?: return@post
            executeJavaScriptNow("$name(${JSON.toJSONString(JSON.toJSONString(answer))})", null)
        }
    }
}
