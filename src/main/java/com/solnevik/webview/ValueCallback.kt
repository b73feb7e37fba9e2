package com.solnevik.webview

/** The answer of a script run in the page: the script's value as JSON text ("null" when it has none). */
fun interface ValueCallback<T> {
    fun onJavaScriptResult(result: T)
}
