/*
 * Function object taking the report type, reason text and image URLs. It shows loading, then
 * launches the report coroutine tied to the activity's lifecycle, with ReportExceptionHandler
 * handling failures.
 */
package com.solnevik.schedule.activities

import app.format.launchWithLifecycle

class ReportSpecialRoomAction(private val activity: SpecialRoomDetailActivity) :
    (String, String, String, List<String>) -> Unit {
    override fun invoke(type: String, reason: String, reasonStr: String, reportImageUrls: List<String>) {
        activity.showLoading()
        val handler = ReportExceptionHandler(activity)
        activity.launchWithLifecycle(handler) {
            ReportSpecialRoomCoroutine(activity, type, reasonStr, reason, reportImageUrls)()
        }
    }
}
