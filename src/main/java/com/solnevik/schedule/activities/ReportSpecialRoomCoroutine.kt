/*
 * Sends the report on the IO dispatcher, then resumes in the caller's context to hide loading. On
 * success, it logs the report and toasts a success string. Otherwise it toasts the server's
 * message.
 */
package com.solnevik.schedule.activities

import app.push.EventLogger
import app.push.ToastHelper
import com.solnevik.schedule.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReportSpecialRoomCoroutine(
    private val activity: SpecialRoomDetailActivity,
    private val type: String,
    private val reasonStr: String,
    private val reason: String,
    private val reportImageUrls: List<String>
) {
    suspend operator fun invoke() {
        val resp = withContext(Dispatchers.IO) {
            SendReportRequestCoroutine(
                activity,
                type, reasonStr, reason, reportImageUrls
            )()
        }
        activity.dismissLoading()
        if (resp.isSuccessful) {
            // Records the report in analytics under a fixed label for this room type.
            EventLogger.logReport("专属自习室")
            ToastHelper.showLongToast(activity.getString(R.string.report_success))
        } else {
            ToastHelper.showLongToast(resp.msg)
        }
    }
}
