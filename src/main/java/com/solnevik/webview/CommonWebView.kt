package com.solnevik.webview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import android.webkit.WebViewClient
import app.common.bridge.ProtocolRegistry
import app.common.core.web.JsBridge

/**
 * The app's web page view: scripts and DOM storage on, and links open inside the view. The page
 * gets the bridges of ProtocolRegistry under their names.
 */
open class CommonWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {
    init {
        if (!isInEditMode) {
            @SuppressLint("SetJavaScriptEnabled")
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = WebViewClient()
        }
    }

    private val bridges: Map<String, Any> = if (isInEditMode) emptyMap() else ProtocolRegistry.attach(this)

    /** The page's "protocol" bridge, which also runs the page's callbacks. */
    val jsBridge: JsBridge
        get() = bridges.values.first { it is JsBridge } as JsBridge

    /** The helper that answers this page's commands, when a WebComponent holds this view. */
    var interceptor: WebViewInterceptor? = null
}
