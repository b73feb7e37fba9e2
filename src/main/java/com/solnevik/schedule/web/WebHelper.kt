package com.solnevik.schedule.web

import android.content.Context
import com.solnevik.schedule.activities.WebActivity

/** Opens a page in WebActivity: `WebHelper.create(ctx).showWeb(url, title, showTitle, showShare).fixTitle(fix).show()`. */
class WebHelper private constructor(private val context: Context) {
    private val builder = WebActivity.Builder()

    fun showWeb(url: String?, title: String?, showTitle: Boolean, showShare: Boolean) = apply {
        builder.url = url
        builder.title = title
        builder.setShowTitle(showTitle)
        builder.showShare(showShare)
    }

    /** A title that isn't fixed is the page's own. */
    fun fixTitle(fix: Boolean) = apply { builder.setUseH5Title(!fix) }

    fun show() = WebActivity.start(context, builder)

    companion object {
        @JvmStatic
        fun create(context: Context) = WebHelper(context)
    }
}
