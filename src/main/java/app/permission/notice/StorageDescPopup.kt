/*
 * Shows and hides one lazily built description view, attached to the decor of the top activity's
 * window.
 */
package app.permission.notice

import android.view.ViewGroup
import com.solnevik.schedule.App
import com.solnevik.schedule.widgets.StorageDescView

class StorageDescPopup {
    private val viewLazy by lazy {
        StorageDescView(App.instance, null, 0)
    }

    private val descView: StorageDescView
        get() = viewLazy

    fun show2(desc: String = "") {
        // 当前顶层的 Activity
        val activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity()
        val decorView = activity.window.decorView as ViewGroup
        // The view is added only while it has no parent, so repeat shows reuse the decor it first
        // joined.
        if (descView.parent == null) {
            decorView.addView(descView)
        }
        descView.show(desc)
    }

    fun dismiss2() {
        descView.dismiss()
    }

}
