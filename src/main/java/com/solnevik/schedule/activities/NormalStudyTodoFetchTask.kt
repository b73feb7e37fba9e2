package com.solnevik.schedule.activities

import com.solnevik.schedule.helpers.CalendarHelper

import app.net.common.ApiManager

import java.util.Date

class NormalStudyTodoFetchTask {
    /**
     * Today's date is read at call time and formatted with df_yyyy_MM_dd.
     */
    suspend fun execute() =
        ApiManager.getApiService().getTodoByDay(CalendarHelper.df_yyyy_MM_dd.format(Date()), 1)
}
