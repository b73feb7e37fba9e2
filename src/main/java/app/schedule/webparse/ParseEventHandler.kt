/*
 * JsBridge posts every call here to the main thread, except getParsedHtml, which it calls directly
 * on the script's bridge thread.
 */
package app.schedule.webparse

/**
 * What the page's scripts report back through JsBridge.
 */
interface ParseEventHandler {
    fun onLogInfo(msg: String?)

    fun onLogDebug(msg: String?)

    fun getParsedHtml(): String?

    fun onUploadHtml(html: String?)

    fun onHtmlParsed(html: String?)

    fun onTagsParsed(tags: Array<String>?)

    fun onError(msg: String?)

    fun onNoTag()

    fun onParseResult(result: String)

    fun retryInPcMode()

    fun onParseTimeout()
}
