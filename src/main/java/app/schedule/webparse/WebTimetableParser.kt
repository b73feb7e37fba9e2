/*
 * Drives a WebView through loading a timetable page, collecting its HTML (nested frames included)
 * through a JavaScript bridge, injecting a site-specific parse script and turning that script's
 * JSON output into ParseResult lists. setupWebView must run first: it applies the settings,
 * registers JsBridge under "sa" or "source", and installs clients that forward page events to the
 * parser and upload listeners. A parse run goes loadForParse, requestParseHtml, onHtmlParsed
 * (script injection), onTagsParsed, parseTag, and ends in onParseResult, onParseTimeout or the
 * timeout runnable. In PC mode, GET requests are fetched through OkHttp when possible. The flags
 * pageError, pcMode and parseDone coordinate callbacks that arrive asynchronously.
 */
package app.schedule.webparse

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.os.Handler
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.FragmentActivity
import app.format.readAssetsFile
import app.push.LogUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solnevik.schedule.beans.ParseResult
import java.util.Locale
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import t.ext.ViewUtils

class WebTimetableParser(val webView: WebView?) : ParseEventHandler {
    /**
     * 页面加载是否出错
     */
    private var pageError = false
    /**
     * Set only by switchAgent; while true, shouldInterceptRequest routes requests through
     * interceptRequest.
     */
    private var pcMode = false
    /**
     * Cleared by requestParseHtml and set by onParseResult and onParseTimeout; timeoutRunnable
     * reports an error only while this is false.
     */
    private var parseDone = false

    /**
     * 当前页面中是否已经注入JS代码
     */
    private var jsInjected = false
    /**
     * 解析方式
     */
    private var parseScript: String? = ""
    /**
     * 解析监听
     */
    private var parserListener: ParserResultListener? = null
    /**
     * 分享监听
     */
    private var uploadListener: UploadListener? = null
    /**
     * 是否已经请求过分享数据
     */
    private var sourceRequested = false
    /**
     * 解析过程中的网页内容
     */
    private var pageHtml: String? = ""
    /**
     * 分享的网页内容
     */
    private var uploadedHtml: String? = ""
    // 默认的客户端UA
    var mobileUserAgent =
        "Mozilla/5.0 (Linux; Android 7.1.1; Mi Note 3 Build/NMF26X; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/61.0.3163.98 Mobile Safari/537.36"

    // 默认的PC端UA
    var pcUserAgent =
        "Mozilla/5.0 (Windows NT 10.0; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/75.0.3770.80 Safari/537.36"

    /**
     * Picks the user agent that switchAgent applies; PC also turns on request interception.
     */
    enum class AgentMode {
        MOBILE, PC
    }

    /**
     * The no-argument Handler binds to the looper of the constructing thread, so the parser must
     * be created on a thread that has one.
     */
    private val handler = Handler()
    /**
     * 自动解析超时回调
     */
    private var timeoutRunnable: Runnable = Runnable {
        // 解析尚未完成时报告无结果
        if (!parseDone)
            // Runs 3000 ms after a parseTag script returns, unless onParseResult or onParseTimeout
            // removed it first.
            parserListener?.onParseError(ParseState.STATE_ERROR_NO_RESULT, "是否在课表页")
    }
    /**
     * Redirects are not followed, so a 3xx status and its headers reach the WebView unchanged.
     */
    private val httpClient: OkHttpClient by lazy {
        OkHttpClient().newBuilder()
            .followRedirects(false)
            .followSslRedirects(false)
            .cookieJar(CookieJarImpl())
            .build()
    }

    /**
     * Replays a WebView request through OkHttp with the same headers and wraps the body stream as
     * a WebResourceResponse; returns null for non-GET requests or on any exception, which makes
     * the caller fall back to default loading.
     */
    private fun interceptRequest(request: WebResourceRequest): WebResourceResponse? {
        var mWebResourceResponse: WebResourceResponse? = null
        var response: okhttp3.Response? = null
        try {
            if (request.method.equals("get", true)) {
                val okHttpRequest: Request
                val url = request.url.toString()
                val baseRequest = Request.Builder().url(url)

                request.requestHeaders.forEach {
                    baseRequest.addHeader(it.key, it.value)
                }

                okHttpRequest = baseRequest.build()

                // Blocking execute is acceptable here because WebView calls shouldInterceptRequest
                // off the UI thread.
                response = httpClient.newCall(okHttpRequest).execute()
                val responseBody = response.body
                if (responseBody != null) {
                    // Example: "text/html; charset=gbk" gives mime "text/html", and the next line
                    // gives encoding "GBK"; with no charset the encoding falls back to "utf-8".
                    val mime = responseBody.contentType()?.type.toString() + '/' + responseBody.contentType()?.subtype.toString()
                    val encoding = responseBody.contentType()?.charset()?.displayName() ?: "utf-8"
                    // The stream is left open; the WebView reads the body from it.
                    val inputStream = responseBody.byteStream()
                    mWebResourceResponse =
                        WebResourceResponse(mime, encoding, inputStream)
                    // 过滤 set-cookie 的返回头
                    val responseHeaders = mutableMapOf<String, String>()
                    // Set-Cookie headers are withheld from the WebView, so the page never sees the
                    // cookies OkHttp received.
                    response.headers.forEach {
                        if (!it.first.equals("set-cookie", true))
                            responseHeaders[it.first] = it.second
                    }
                    mWebResourceResponse.responseHeaders = responseHeaders
                    // The reason phrase must not be empty, and HTTP/2 responses carry none, so a
                    // 200 with an empty message gets "200".
                    mWebResourceResponse.setStatusCodeAndReasonPhrase(response.code, response.message.ifEmpty { response.code.toString() })
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
            response?.close()
            return null
        }
        return mWebResourceResponse
    }

    /**
     * Malformed or mismatched JSON makes Gson throw, and runCatching turns that into null; blank
     * input also yields null.
     */
    private fun toParseResults(resultStr: String): List<ParseResult>? {
        return kotlin.runCatching {
            Gson().fromJson<List<ParseResult>>(resultStr, (object : TypeToken<List<ParseResult>>() {}).type)
        }.getOrNull()
    }

    @SuppressLint("SetJavaScriptEnabled")
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private fun evaluateScript(method: String, resultCallback: ValueCallback<String>?) {
        // The callback receives the script's return value JSON-encoded, or "null".
        webView?.evaluateJavascript(method, resultCallback)
    }

    fun evaluateJs(method: String, resultCallback: ValueCallback<String>?) {
        evaluateScript(method, resultCallback)
    }

    /**
     * Calls showHtml on the bridge object named objName with the page-plus-frames HTML; returns
     * null when there is no WebView.
     */
    fun injectShowHtml(objName: String): Unit? =
        webView?.evaluateJavascript("window.${objName}.showHtml(${collectFramesScript});", null)

    /**
     * 获取到分享的网页内容
     */
    fun injectAdjustHtml(objName: String): Unit? =
        webView?.evaluateJavascript(
            "window.${objName}.showHtmlForAdjust(${collectFramesScript});", null
        )

    /**
     * 收集页面及其中所有 iframe/frame 的 HTML 内容
     */
    private val collectFramesScript = """(function () {
    var frameContent = "";

    function fetchFrames(dom) {
        getFrameContent(dom, "iframe")
        getFrameContent(dom, "frame");
    }

    function getFrameContent(dom, tag) {
        if (dom == null) {
            return;
        }
        var fs = dom.getElementsByTagName(tag);
        if (fs.length > 0) {
            for (var i = 0; i < fs.length; i++) {
                if (fs[i].contentDocument == null) continue;
                frameContent += fs[i].contentDocument.body.parentElement.innerHTML;
                fetchFrames(fs[i].contentDocument);
            }
        }
    }
    fetchFrames(document);
    return document.body.parentElement.innerHTML + frameContent;
})()"""

    @SuppressLint("SetJavaScriptEnabled")
    fun setupWebView(context: FragmentActivity, type: String) {
        val webViewClient: WebViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Each new load clears the error flag so onProgressChanged can report completion
                // again.
                pageError = false
                parserListener?.onPageStart()
                uploadListener?.onPageStart()
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // This overload also fires for failed subresources, so any failed request
                // suppresses the finish callbacks until the next onPageStarted.
                pageError = true
                parserListener?.onParseReset()
                uploadListener?.onParseStart()
            }

            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest?
            ): WebResourceResponse? {
                // 非移动端模式下
                if (pcMode && request != null) {
                    // A null result (non-GET or failure) falls through to the WebView's own
                    // loading.
                    val interceptResponse = interceptRequest(request)
                    return if (interceptResponse != null) {
                        interceptResponse
                    } else {
                        super.shouldInterceptRequest(view, request)
                    }
                }
                return super.shouldInterceptRequest(view, request)
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                // The default implementation cancels the load, so pages with certificate errors do
                // not open.
                super.onReceivedSslError(view, handler, error)
            }

            // Returning false lets the WebView load the URL itself; true swallows it, so "tel:123"
            // or a null URL does nothing.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // 除了常规的HTTP链接方式，其他方式均拦截，如打开电话拨打页面
                return if (url != null && (url.lowercase(Locale.ROOT).startsWith("http://") || url.lowercase(
                        Locale.ROOT
                    ).startsWith("https://"))
                ) {
                    false
                } else {
                    true
                }
            }
        }
        val webChromeClient: WebChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // 在网页加载完毕后，再有js拿到HTML
                if (newProgress >= 75) {
                    if (!pageError) {
                        // Hides the WebView once the page is treated as loaded.
                        webView?.let { ViewUtils.hideView(it) }
                        parserListener?.onPageFinished(view)
                        uploadListener?.onPageFinished(view)
                        pageError = false
                    }
                }
            }
        }
        webView?.settings?.apply {
            useWideViewPort = true
            loadWithOverviewMode = true
            setSupportZoom(true)
            builtInZoomControls = true
            userAgentString = mobileUserAgent
            javaScriptCanOpenWindowsAutomatically = false
            domStorageEnabled = true
            javaScriptEnabled = true
            cacheMode = WebSettings.LOAD_NO_CACHE
            // Allows http subresources on https pages.
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            setSupportMultipleWindows(false)
            textZoom = 100  // 强制指定文字缩放比例
        }
        webView?.clearFormData()
        // The bridge name must match what the request methods call: requestParseHtml targets "sa"
        // and requestUploadHtml targets "source", so each works only after setup with the matching
        // type.
        if (type == PARSE_TYPE) {
            webView?.addJavascriptInterface(JsBridge(context, this), "sa")
        } else {
            webView?.addJavascriptInterface(JsBridge(context, this), "source")
        }
        webView?.webViewClient = webViewClient
        webView?.webChromeClient = webChromeClient
    }

    fun loadMobileUrl(url: String) {
        // Restores the mobile agent but leaves pcMode as it was, so interception stays on after a
        // PC switch.
        webView?.settings?.userAgentString = mobileUserAgent
        webView?.loadUrl(url)
    }

    /**
     * 加载页面，准备解析
     */
    fun loadForParse(url: String, jsForParseStr: String?) {
        // Stored here and injected later by onHtmlParsed.
        parseScript = jsForParseStr
        webView?.loadUrl(url)
    }
    /**
     * 注入解析JS
     */
    fun injectParseScript(context: Context?, js: String?) {
        // Returns silently; the timeout is armed only in parseTag, so no listener hears of a
        // missing context or script.
        context ?: return
        js ?: return
        jsInjected = true
        // The placeholder line "//${jscontent}" in parse.js is replaced by the site script; once
        // the evaluation returns, getTagList is invoked and its return value is discarded.
        evaluateScript(
            context.readAssetsFile("parse.js").replace("//\${jscontent}", js),
            object :
                ValueCallback<String> {
                override fun onReceiveValue(s: String?) {
                    evaluateJs("schedule.getTagList()", EmptyValueCallback)
                }
            });
    }

    /**
     * 根据tag分析结果
     */
    fun parseTag(tag: String) {
        // JSONObject.quote turns the tag into a JS string literal, e.g. a"b becomes "a\"b"; the
        // timeout restarts only after the script returns.
        evaluateJs("schedule.parse(${JSONObject.quote(tag)})", object : ValueCallback<String> {
            override fun onReceiveValue(s: String?) {
                // 重新开始超时计时
                handler.removeCallbacks(timeoutRunnable)
                handler.postDelayed(timeoutRunnable, 3000)
            }
        })
    }

    fun setParserListener(mIParserResultListener: ParserResultListener) {
        parserListener = mIParserResultListener
    }

    fun setUploadListener(mIUploadListener: UploadListener) {
        uploadListener = mIUploadListener
    }

    /**
     * Clears parseDone so a later timeout can report; the HTML arrives asynchronously through the
     * "sa" bridge.
     */
    fun requestParseHtml() {
        parseDone = false
        injectShowHtml("sa")
    }

    fun requestUploadHtml() {
        sourceRequested = true
        injectAdjustHtml("source")
    }

    override fun onLogInfo(msg: String?) {
    }

    override fun onLogDebug(msg: String?) {
    }

    /**
     * Both branches reload so the new agent, and in PC mode interception, apply to the current
     * page.
     */
    fun switchAgent(type: AgentMode) {
        when (type) {
            AgentMode.MOBILE -> {
                pcMode = false
                webView?.settings?.userAgentString = mobileUserAgent
                webView?.reload()
            }
            AgentMode.PC -> {
                pcMode = true
                webView?.settings?.userAgentString = pcUserAgent
                webView?.reload()
            }
        }
    }

    override fun getParsedHtml(): String? {
        return pageHtml
    }

    /**
     * Empty or null HTML is reported as an upload error instead of a success.
     */
    override fun onUploadHtml(html: String?) {
        if (html.isNullOrEmpty()) {
            uploadListener?.onParseError(ParseState.STATE_UPLOAD_ERROR_NO_HTML, "未读取到课表信息")
            return
        }
        uploadedHtml = html
        uploadListener?.onParseSuccess(ParseState.STATE_UPLOAD_SUCCESS, html)
    }

    /**
     * Keeps the HTML for getParsedHtml, then injects the parse script stored by loadForParse.
     */
    override fun onHtmlParsed(html: String?) {
        if (html.isNullOrEmpty()) {
            parserListener?.onParseError(ParseState.STATE_ERROR_NO_HTML, "解析课表失败")
            return
        }
        pageHtml = html
        injectParseScript(webView?.context, parseScript)
    }

    /**
     * Example: ["A"] goes straight to parseTag("A"); two or more tags go to onTagsFound for the
     * listener to choose.
     */
    override fun onTagsParsed(tags: Array<String>?) {
        if (tags.isNullOrEmpty()) {
            parserListener?.onParseError(ParseState.STATE_ERROR_NO_TAG, "解析失败")
            return
        }
        if (tags.size == 1) parseTag(tags[0])
        else parserListener?.onTagsFound(tags)
    }

    override fun onError(msg: String?) {
    }

    override fun onNoTag() {
        parserListener?.onParseError(ParseState.STATE_ERROR_NO_TAG, "解析课表失败")
    }

    /**
     * Stopping the timer before conversion means a malformed result is reported once, here, and
     * not again by the timeout.
     */
    override fun onParseResult(result: String) {
        LogUtil.instance.logAlert(result)
        parseDone = true
        handler.removeCallbacks(timeoutRunnable)
        val results = toParseResults(result)
        if (results == null) {
            parserListener?.onParseError(ParseState.STATE_ERROR_NO_RESULT, "解析课表失败")
            return
        }
        parserListener?.onParseSuccess(ParseState.STATE_SUCCESS, results.toMutableList())
    }

    /**
     * Has no effect when PC mode is already active.
     */
    override fun retryInPcMode() {
        if (!pcMode)
            switchAgent(AgentMode.PC)
    }
    /**
     * Marks the run done so a pending timeout cannot report a second error.
     */
    override fun onParseTimeout() {
        parseDone = true
        handler.removeCallbacks(timeoutRunnable)
        parserListener?.onParseError(ParseState.STATE_ERROR_NO_RESULT, "解析课表失败")
    }

    /**
     * Discards the value returned by getTagList.
     */
    private object EmptyValueCallback : ValueCallback<String> {
        override fun onReceiveValue(s: String?) {

        }
    }

    /**
     * Values of the type argument compared in setupWebView to choose the bridge name.
     */
    companion object {
        const val UPLOAD_TYPE = "UPLOAD"
        const val PARSE_TYPE = "PARSE"
    }
}
