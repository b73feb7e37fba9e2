package com.solnevik.webview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.http.SslError
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import com.alibaba.fastjson.JSONObject

/**
 * What the app does for the pages of one [WebComponent]: it takes the page's loading, errors,
 * permission asks, full-screen video and downloads from the component's web view, and answers the
 * commands a page sends through its "protocol" bridge ([handleAppCommand]).
 */
@Suppress("DEPRECATION", "OVERRIDE_DEPRECATION")
abstract class WebViewInterceptor(component: WebComponent) {
    @JvmField protected val mComponent: WebComponent = component
    @JvmField protected var mTitleBar: View? = null
    @JvmField protected var mActionTitleView: TextView? = null
    @JvmField protected var mActionBackView: View? = null
    @JvmField protected var mActionCollectView: View? = null
    @JvmField protected var mActionShareView: View? = null
    /** Where a page's full-screen video is shown. */
    @JvmField protected var mCustomViewLayer: ViewGroup? = null
    @JvmField protected var mNotchCompatView: View? = null
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null

    init {
        val web = component.webView
        component.interceptor = this
        web.interceptor = this
        web.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String) =
                this@WebViewInterceptor.shouldOverrideUrlLoading(view, url)

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) =
                this@WebViewInterceptor.onPageStarted(view, url, favicon)

            override fun onPageFinished(view: WebView, url: String) =
                this@WebViewInterceptor.onPageFinished(view, url)

            override fun onPageCommitVisible(view: WebView, url: String) =
                this@WebViewInterceptor.onPageCommitVisible(view, url)

            override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) =
                this@WebViewInterceptor.onReceivedError(view, errorCode, description, failingUrl)

            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                if (!this@WebViewInterceptor.onReceivedSslError(view, handler, error)) handler.cancel()
            }
        }
        web.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) =
                this@WebViewInterceptor.onProgressChanged(view, newProgress)

            override fun onPermissionRequest(request: android.webkit.PermissionRequest) =
                onPermissionRequestFromHandle(PermissionRequest(request))

            override fun onShowCustomView(view: View, callback: CustomViewCallback) {
                val layer = mCustomViewLayer ?: return callback.onCustomViewHidden()
                layer.addView(view)
                layer.visibility = View.VISIBLE
                customViewCallback = callback
                handleFullScreen(FULL_SCREEN_ENTER)
            }

            override fun onHideCustomView() = this@WebViewInterceptor.onHideCustomView()
        }
        web.setDownloadListener { url, _, contentDisposition, mimeType, _ ->
            handleWebDownload(web.context, url, contentDisposition, mimeType)
        }
        updateWebSetting(web)
    }

    abstract fun getActivity(): Activity?

    abstract fun finishActivity()

    /** True when the app opens [url] itself instead of the web view. */
    open fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = false

    open fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {}

    open fun onPageFinished(view: WebView, url: String) {}

    open fun onPageCommitVisible(view: WebView, url: String) {}

    open fun onProgressChanged(view: WebView, newProgress: Int) {}

    open fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {}

    /** True when the error is answered (proceed); otherwise the page's load is cancelled. */
    open fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError): Boolean = false

    abstract fun onPermissionRequestFromHandle(permissionRequest: PermissionRequest)

    /** Shows the loaded page's own title in the title bar's title view. */
    fun refreshPageState(view: WebView) {
        val title = view.title
        if (!title.isNullOrEmpty()) mActionTitleView?.text = title
    }

    fun isCutomViewShown(): Boolean = (mCustomViewLayer?.childCount ?: 0) > 0

    /** Takes the page's full-screen video away and tells the page. */
    fun onHideCustomView() {
        mCustomViewLayer?.let {
            it.removeAllViews()
            it.visibility = View.GONE
        }
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
        handleFullScreen(FULL_SCREEN_EXIT)
    }

    /** The title bar gives way to a full-screen video and comes back after it. */
    open fun handleFullScreen(method: String) {
        mTitleBar?.visibility = if (method == FULL_SCREEN_ENTER) View.GONE else View.VISIBLE
    }

    /** The app's answer to a page's command, passed to the page's callback; null when there is none. */
    open fun handleAppCommand(view: CommonWebView, func: String, args: JSONObject, callback: JSONObject?): Any? = null

    /** True when the result was this helper's. */
    open fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?): Boolean = false

    open fun updateWebSetting(webView: CommonWebView) {
        val ua = getAppUA()
        if (ua.isNotEmpty()) webView.settings.userAgentString = webView.settings.userAgentString + " " + ua
    }

    open fun destroyWeb(webView: CommonWebView) {
        webView.stopLoading()
        (webView.parent as? ViewGroup)?.removeView(webView)
        webView.destroy()
    }

    abstract fun handleWebDownload(context: Context, url: String, contentDisposition: String, mimeType: String)

    abstract fun saveImageToPhotoLibrary(context: Context, url: String, b: Boolean)

    abstract fun onShareEvent(p: String, zoomIn: Boolean)

    /** Added to the web view's user agent. */
    abstract fun getAppUA(): String

    abstract fun getPlaceHolderValue(s: String): String

    /** The address that is loaded for [url]. */
    abstract fun replacePlaceHolder(s: String): String

    abstract fun onNativeDatePicker(s: String, callback: ValueCallback<String>)

    abstract fun getUserId(): String

    companion object {
        const val FULL_SCREEN_ENTER = "enter"
        const val FULL_SCREEN_EXIT = "exit"
    }
}
