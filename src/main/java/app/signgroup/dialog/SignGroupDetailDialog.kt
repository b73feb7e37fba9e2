/*
 * Completion dialog that, after the normal dismiss, calls getShareConfig on the host when it is a
 * SignGroupDetailActivity.
 */
package app.signgroup.dialog

import android.app.Activity
import android.content.Context
import app.dialog.SignInCompleteDialog
import com.solnevik.schedule.activities.signInPark.SignGroupDetailActivity

class SignGroupDetailDialog(ctx: Context) : SignInCompleteDialog(ctx) {

    override fun dismiss() {
        super.dismiss()
        (ctx as? Activity)?.let {
            // Skipped for a finishing or destroyed host; exceptions from the call are caught so
            // dismissal finishes.
            if (!it.isFinishing && !it.isDestroyed) {
                try {
                    (it as? SignGroupDetailActivity)?.let { activity ->
                        activity.getShareConfig()
                    }
                } catch (e: Exception) {

                }
            }
        }
    }

}
