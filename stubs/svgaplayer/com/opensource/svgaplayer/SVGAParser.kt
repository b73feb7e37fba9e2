// Stand-in for SVGAPlayer-Android (com.github.yyued:SVGAPlayer-Android, not served here): loads an animation from the assets or a URL and reports
// it on the main thread; a missing or unreadable source reports onError.
package com.opensource.svgaplayer

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.net.URL
import java.util.concurrent.Executors

class SVGAParser(context: Context?) {
    private var context: Context? = context?.applicationContext

    interface ParseCompletion {
        fun onComplete(videoItem: SVGAVideoEntity)
        fun onError()
    }

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun decodeFromAssets(name: String, callback: ParseCompletion?) {
        val ctx = context
        if (ctx == null) {
            post { callback?.onError() }
            return
        }
        // An asset is read at once (it is only opened here, nothing is decoded), so its callback is posted while the caller's
        // screen is still up; the URL below is fetched on a worker.
        val entity = try {
            ctx.assets.open(name).use { SVGAVideoEntity(name, it.readBytes().size) }
        } catch (e: Exception) {
            null
        }
        post { if (entity != null) callback?.onComplete(entity) else callback?.onError() }
    }

    fun decodeFromURL(url: URL, callback: ParseCompletion?) {
        executor.execute {
            val entity = try {
                url.openStream().use { SVGAVideoEntity(url.toString(), it.readBytes().size) }
            } catch (e: Exception) {
                null
            }
            post { if (entity != null) callback?.onComplete(entity) else callback?.onError() }
        }
    }

    private fun post(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }

    companion object {
        private val executor = Executors.newCachedThreadPool()
        private val shared = SVGAParser(null)

        @JvmStatic
        fun shareParser(): SVGAParser = shared
    }
}
