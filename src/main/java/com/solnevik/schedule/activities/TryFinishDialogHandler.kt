/*
 * Callback that shows a finish dialog only when force is true, filling it from the optional
 * response.
 */
package com.solnevik.schedule.activities

import app.dialog.TryFinishDialog
import com.solnevik.schedule.beans.resp.TryFinishWithSelfStudyResp

class TryFinishDialogHandler(private val activity: StudyFocusActivity) :
    Function2<Boolean, TryFinishWithSelfStudyResp?, Unit> {
    override fun invoke(force: Boolean, resp: TryFinishWithSelfStudyResp?) {
        if (force) {
            // The dialog's reason lambda stops the study through stopWithReason; the trailing
            // lambda hides loading.
            TryFinishDialog(activity, resp?.moreThan.toString() + "%", resp?.text
                ?: "", { reason: String -> StudyFocusActivity.stopWithReason(activity, reason) }) { activity.dismissLoading() }.show()
        }
    }
}
