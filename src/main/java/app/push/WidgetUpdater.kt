package app.push

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import app.dialog.SpecialRoomTipsDialog
import app.prefs.AppPrefs
import com.google.gson.Gson
import com.solnevik.schedule.appwidgets.DayCourseMiddleWidget
import com.solnevik.schedule.appwidgets.DayCourseWidget
import com.solnevik.schedule.appwidgets.ScheduleWidget
import com.solnevik.schedule.appwidgets.TodoListLargeWidget
import com.solnevik.schedule.appwidgets.TodoListMiddleWidget
import com.solnevik.schedule.appwidgets.TodoListSmallWidget

object WidgetUpdater {

    fun updateAllWidgets() {
        DayCourseWidget.update()
        DayCourseMiddleWidget.update()
        ScheduleWidget.update()
        updateTodoWidgets()
    }

    fun updateTodoWidgets() {
        TodoListSmallWidget.update()
        TodoListMiddleWidget.update()
        TodoListLargeWidget.update()
    }

    /**
     * If widgets of the target provider already exist, shows a toast saying the widget is already
     * added. Otherwise it asks the system to pin one. A tips dialog appears when the system
     * accepts the request, and a failure toast when it refuses.
     */
    fun requestPinWidget(ctx: Context, target: ComponentName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val appWidgetManager: AppWidgetManager = ctx.getSystemService(AppWidgetManager::class.java)
            if (appWidgetManager.isRequestPinAppWidgetSupported) {
                val appWidgetIds = appWidgetManager.getAppWidgetIds(target)
                if (appWidgetIds.isNotEmpty()) {
                    ToastHelper.showLongToast("桌面组件已添加")
                } else {
                    val successCallback = PendingIntent.getBroadcast(
                        ctx,
                        0,
                        Intent(),
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    if (successCallback != null) {
                        if (appWidgetManager.requestPinAppWidget(target, null, successCallback)) {
                            SpecialRoomTipsDialog(ctx).show()
                        } else {
                            ToastHelper.showLongToast("桌面组件添加失败")
                        }
                    }
                }
            }
        }
    }

    fun clearTodos() {
        AppPrefs.setTodoWidget(Gson().toJson(arrayListOf<Any>()))
        TodoListSmallWidget.update()
        TodoListMiddleWidget.update()
        TodoListLargeWidget.update()
    }
}
