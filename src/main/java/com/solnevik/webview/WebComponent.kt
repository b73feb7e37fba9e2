package com.solnevik.webview

import android.content.Context
import android.util.AttributeSet

/**
 * A web page that native code answers: results of native actions go back to the page's script.
 */
open class WebComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CommonWebView(context, attrs, defStyleAttr) {

    /** Runs [script] in the page on the main thread; a "javascript:" prefix is allowed. */
    fun executeJavaScript(script: String) {
        val code = script.removePrefix("javascript:")
        post { evaluateJavascript(code, null) }
    }
}
