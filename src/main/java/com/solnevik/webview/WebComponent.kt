package com.solnevik.webview

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.children

/**
 * A web page that native code answers: it holds the page's [CommonWebView] (the one the layout puts
 * inside it, or one of its own), and its [WebViewInterceptor] answers what the page asks.
 */
open class WebComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val webView: CommonWebView by lazy {
        children.filterIsInstance<CommonWebView>().firstOrNull()
            ?: CommonWebView(context).also {
                addView(it, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }
    }

    /** Set by the interceptor made for this component. */
    var interceptor: WebViewInterceptor? = null
        internal set

    /** Whether the host shows its pages with tabs; set by the host's helper. */
    var isTabEnabled = false

    /** Loads [url] with the interceptor's place holders filled in. */
    fun loadUrl(url: String) = webView.loadUrl(interceptor?.replacePlaceHolder(url) ?: url)

    fun reload() = webView.reload()

    /** True when the page went back a step in its own history. */
    fun goBack(): Boolean {
        if (!webView.canGoBack()) return false
        webView.goBack()
        return true
    }

    /**
     * Asks the page whether it takes the back press itself: its window.onAppBack() answers 1 when it
     * does; the answer ("null" when the page has no such function) goes to [callback].
     */
    fun goBackWithJs(callback: ValueCallback<String>) =
        executeJavaScriptNow("window.onAppBack ? window.onAppBack() : 0", callback)

    /** Runs [script] in the page on the main thread; a "javascript:" prefix is allowed. */
    fun executeJavaScript(script: String) {
        post { executeJavaScriptNow(script, null) }
    }

    /** Runs [script] in the page at once; its value goes to [callback] when given. */
    fun executeJavaScriptNow(script: String, callback: ValueCallback<String>?) {
        webView.evaluateJavascript(script.removePrefix("javascript:")) { callback?.onJavaScriptResult(it) }
    }
}
