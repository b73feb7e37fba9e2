package com.solnevik.schedule.appwidgets

import android.appwidget.AppWidgetProvider
import app.format.launchInScope
import app.net.common.ApiManager
import app.push.DateUtils
import app.push.LogUtil
import app.calendar.store.TodoManager
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.withContext

abstract class CommonTodoWidget : AppWidgetProvider() {
    companion object {
        private const val TAG = "CommonTodoWidget"
   }

    //获取今日待办 todo数据
    fun fetchTodayTodo() {
        LogUtil.logAlertWithTag("待办组件获取todo开始",TAG)
        // `GlobalScope` keeps the request running independently of the widget provider's
        // short-lived broadcast.
        launchInScope(GlobalScope) {
            val res = withContext(Dispatchers.IO) {
                // Today's date is formatted with the same dash format used elsewhere for date
                // strings.
                ApiManager.apiService.getTodoByDay(
                    DateUtils.dashDateFormat().format(Date()),
                    0
                )
            }
            if (res.isSuccessful) {
                withContext(Dispatchers.Main) {
                    LogUtil.logAlertWithTag("待办组件获取todo成功，更新所有待办组件", TAG)
                    TodoManager.instance.saveTopTodos(
                        res.data ?: arrayListOf()
                    )
                }
            } else {
                LogUtil.logAlertWithTag("待办组件获取todo失败${res.msg}", TAG)
            }

        }
    }
}
