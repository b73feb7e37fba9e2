/*
 * A small fluent wrapper that puts a page's url, title, title-bar flag and share flag into
 * WebActivity's builder, then launches the activity with those values.
 */
package app.core.common.web

import android.content.Context
import com.solnevik.schedule.activities.WebActivity

/** Opens a page in [WebActivity]: `ApiDefaults.with(context).load(url, title, hideTitle, showShare).start()`. */
object ApiDefaults {
    fun with(context: Context) = PageRequest(context)

    class PageRequest(private val context: Context) {
        private val builder = WebActivity.Builder()

        // Each call overwrites the builder's values, and apply returns this same request so start
        // can be chained.
        fun load(url: String?, title: String?, hideTitle: Boolean, showShare: Boolean) = apply {
            builder.url = url
            builder.title = title
            builder.setHideTitle(hideTitle)
            builder.showShare(showShare)
        }

        fun start() = WebActivity.start(context, builder)
    }
}
