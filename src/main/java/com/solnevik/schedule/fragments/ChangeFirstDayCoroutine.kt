/*
 * Posts a new first day to the server on the IO dispatcher while loading is shown, then toasts the
 * server message on failure, or runs onSuccess and then refresh.
 */
package com.solnevik.schedule.fragments

import app.net.common.ApiManager
import app.push.ToastHelper
import com.solnevik.schedule.beans.req.EditCurrentClassBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ScheduleFragment.changeFirstDay(firstDay: String, onSuccess: () -> Unit) {
    showLoading()
    val resp = withContext(Dispatchers.IO) {
        ApiManager.getApiService().setNowWeeks(EditCurrentClassBody(firstDay = firstDay))
    }
    dismissLoading()
    if (resp.isDefeated()) {
        ToastHelper.showLongToast(resp.msg)
    } else {
        onSuccess()
        refresh()
    }
}
