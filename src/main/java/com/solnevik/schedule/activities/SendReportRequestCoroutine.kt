/*
 * Builds a ReportSpecialRoomReq from the activity's room and the report fields, and posts it
 * through the API service, returning the response.
 */
package com.solnevik.schedule.activities

import app.net.common.ApiManager
import com.solnevik.schedule.beans.req.ReportSpecialRoomReq

class SendReportRequestCoroutine(
    private val activity: SpecialRoomDetailActivity,
    private val type: String,
    private val reasonStr: String,
    private val reason: String,
    private val reportImageUrls: List<String>
) {

    suspend operator fun invoke() =
        ApiManager.getApiService().reportSpecial(
            ReportSpecialRoomReq(
                activity.roomData?.id ?: 0, type, reasonStr, reason,
                reportImageUrls
            )
        )
}
