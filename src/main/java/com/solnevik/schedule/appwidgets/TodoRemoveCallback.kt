package com.solnevik.schedule.appwidgets

import app.prefs.AppPrefs
import app.push.ToastHelper
import app.push.WidgetUpdater
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.solnevik.schedule.beans.database.TodoEntity
import com.solnevik.schedule.beans.event.partner.SyncHomeTodoEvent

/**
 * Removes the given todo from the widget cache and refreshes the widgets.
 */
object TodoRemoveCallback : (Int, TodoEntity, Int) -> Unit {
    override fun invoke(code: Int, todoEntity: TodoEntity, position: Int) {
        ToastHelper.instance.showLongToast("")
        val saveData = AppPrefs.todoWidget
        val listData : List<TodoEntity>? = if (saveData.isNullOrEmpty()) arrayListOf() else Gson().fromJson<List<TodoEntity>>(saveData,
            TodoCacheTypeToken().type)
        listData?.let {
            val newList = ArrayList<TodoEntity>()
            for (todo in it) {
                if (todo.id != todoEntity.id) {
                    newList.add(todo)
                }
            }
            AppPrefs.todoWidget = GsonUtils.toJson(newList)
            WidgetUpdater.updateTodoWidgets()
        }
        // Posted even when the cache was empty and nothing was removed.
        SyncHomeTodoEvent().postEvent()
    }
}
