/*
 * A share dialog whose share helper dismisses the dialog and then invokes func from each of its
 * three callbacks, and which reports its impression under its own label.
 */
package app.dialog.challenge

import androidx.fragment.app.FragmentActivity
import app.push.EventTracker
import app.push.ShareHelper

class SelfDisciplineShareDialog(context: FragmentActivity, func: (() -> Unit)? = null) :
    ShareChallengeDialog(context,func) {

    private val helper by lazy {
        ShareHelper({ _ ->
            dismiss()
            func?.invoke()
        }, { _ ->
            dismiss()
            func?.invoke()
        }, { _, _ ->
            dismiss()
            func?.invoke()
        })
    }

    override fun getShareHelper(): ShareHelper {
        return helper
    }

    override fun trackPageView() {
        EventTracker.reportHonourDialogIm("自律楼首页")
    }
}
