package app.common.bridge

import android.annotation.SuppressLint
import android.webkit.WebView

/**
 * The JS bridges that a web page may talk to, by the name under which the page calls them
 * (App registers JsBridge as "protocol").
 */
object ProtocolRegistry {
    private val bridges = LinkedHashMap<String, Class<*>>()

    fun register(name: String, bridge: Class<*>) {
        bridges[name] = bridge
    }

    /** Makes each bridge for [webView] (from its WebView constructor) and adds it to the page under its name. */
    @SuppressLint("JavascriptInterface")
    fun attach(webView: WebView): Map<String, Any> = bridges.mapValues { (name, bridge) ->
        bridge.getConstructor(WebView::class.java).newInstance(webView).also { webView.addJavascriptInterface(it, name) }
    }
}
