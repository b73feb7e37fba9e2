package app.common.core.web

import android.webkit.ValueCallback
import android.webkit.WebView

/**
 * The native side of a page's "protocol" bridge (see ProtocolRegistry): runs the page's callbacks
 * in its web view.
 */
class JsBridge(private val webView: WebView) {

    /** Runs the script on the web view's thread at once; the result goes to callback when given. */
    fun executeJavaScriptNow(script: String, callback: ValueCallback<String>?) {
        webView.post { webView.evaluateJavascript(script, callback) }
    }
}
