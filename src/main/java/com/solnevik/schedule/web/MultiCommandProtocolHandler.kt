package com.solnevik.schedule.web

import com.alibaba.fastjson.JSONObject
import com.solnevik.webview.CommonWebView

/**
 * Takes the commands a page sends through its "protocol" bridge to the helper that answers the page
 * (the web view's interceptor).
 */
abstract class MultiCommandProtocolHandler {
    private var webView: CommonWebView? = null

    fun attach(view: CommonWebView) {
        webView = view
        initProtocolHandler(view)
    }

    abstract fun initProtocolHandler(view: CommonWebView)

    /** {"func": command, "args": {…}, "callback": {…}}: the helper's answer, or null. */
    open fun handleCommand(paramsJO: JSONObject): Any? {
        val view = webView ?: return null
        val func = paramsJO.getString("func") ?: return null
        return view.interceptor?.handleAppCommand(view, func, paramsJO.getJSONObject("args") ?: JSONObject(),
            paramsJO.getJSONObject("callback"))
    }
}
