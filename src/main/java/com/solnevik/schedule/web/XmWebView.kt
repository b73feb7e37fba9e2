package com.solnevik.schedule.web

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.solnevik.webview.CommonWebView

/**
 * The page of a partner's activity: it reports the page title and steps back through its own
 * history before the screen closes.
 */
open class XmWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CommonWebView(context, attrs, defStyleAttr) {

    interface OnReceiveTitleListener {
        fun onTitleReceived(view: WebView?, title: String?)
    }

    fun setOnReceiveTitleListener(listener: OnReceiveTitleListener) {
        webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                listener.onTitleReceived(view, title)
            }
        }
    }

    /** True when the page went back a step, so the back press is used up. */
    fun handleBack(): Boolean {
        if (!canGoBack()) return false
        goBack()
        return true
    }

    fun pause() = onPause()

    fun resume() = onResume()

    /** The partner's ad SDK is not part of this build: there is nothing to load ahead. */
    fun preloadAd() {}
}
