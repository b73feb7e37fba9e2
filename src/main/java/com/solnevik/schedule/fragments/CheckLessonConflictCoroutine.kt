/*
 * Asks the server on the IO dispatcher whether a lesson clashes with existing ones. A failed
 * request toasts the message. A clash either opens the conflict dialog or toasts and reopens the
 * editor prefilled from the request.
 */
package com.solnevik.schedule.fragments

import app.net.common.ApiManager
import app.push.EventTracker
import app.push.ToastHelper
import com.solnevik.schedule.beans.req.CreateCurriculumBody
import com.solnevik.schedule.beans.resp.ScheduleData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ScheduleFragment.checkLessonConflict(
    body: CreateCurriculumBody,
    showConflictDialog: Boolean,
    onSuccess: () -> Unit
) {
    val resp = withContext(Dispatchers.IO) { ApiManager.getApiService().getConflictData(body) }
    if (resp.isFailure) {
        ToastHelper.showLongToast(resp.msg)
        dismissLoading()
    } else {
        val data = resp.data!!
        if (data.isConflict) {
            if (showConflictDialog) {
                showConflictDialog(data, onSuccess)
            } else {
                EventTracker.reportKcbCopyConflict()
                ToastHelper.showLongToast("与其他课程冲突")
                // Rebuilds the editor form from the request body with an empty first field; a null
                // className becomes an empty string.
                showEditLesson(
                    ScheduleData.DetailsData(
                        "", body.week, body.startClassSort, body.endClassSort, body.className
                            ?: "",
                        body.classroom,
                        body.remark, body.teacherName, body.colorId, body.weekDataList
                    )
                )
            }
            // When there is no clash, loading is not dismissed here and stays shown while
            // onSuccess runs.
            dismissLoading()
        } else {
            onSuccess()
        }
    }
}
