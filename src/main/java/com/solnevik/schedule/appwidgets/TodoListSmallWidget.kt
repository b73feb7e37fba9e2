package com.solnevik.schedule.appwidgets

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import app.prefs.AppPrefs
import app.push.EventTracker
import app.push.ToastHelper
import app.push.UserManager
import app.push.WidgetUpdater
import app.calendar.store.TodoManager
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solnevik.schedule.App
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.MainActivity
import com.solnevik.schedule.activities.SplashActivity
import com.solnevik.schedule.activities.TodoAddUpdateActivity
import com.solnevik.schedule.activities.TodoListActivity
import com.solnevik.schedule.beans.database.TodoEntity
import com.solnevik.schedule.beans.event.partner.SyncHomeTodoEvent

class TodoListSmallWidget : CommonTodoWidget() {

    companion object {
        /**
         * onReceive matches these four strings, and the PendingIntents below carry them, so
         * renaming one means changing both places.
         */
        const val ACTION_UPDATE_TODO = "com.solnevik.schedule.appwidgets.update_todo_small"
        const val ACTION_ITEM_CLICK = "com.solnevik.schedule.appwidgets.todoWidget_item_click_small"
        const val ACTION_CLICK = "com.solnevik.schedule.appwidgets.todoWidget_click_small"
        const val ACTION_ADD_CLICK = "com.solnevik.schedule.appwidgets.todoWidget_add_click_small"

        /**
         * This is an explicit broadcast to this class, so it reaches onReceive's
         * ACTION_UPDATE_TODO branch directly.
         */
        fun update() {
            App.app.sendBroadcast(Intent(App.app, TodoListSmallWidget::class.java).apply {
                action = ACTION_UPDATE_TODO
            })
        }
    }

    /**
     * 按颜色设置待办条目背景
     */
    private fun setItemBackground(remoteView: RemoteViews, color: String, viewId: Int) {
        // Only these five exact uppercase strings pick a drawable; any other value, such as
        // "#bad3ff" in lower case, null-derived "" or an unknown colour, gets a transparent
        // background.
        when (color) {
            //BAD3FF,CAEAEF,D1D3FF,DCF1DE,FFFAC4
            "#BAD3FF" -> remoteView.setInt(viewId, "setBackgroundResource", R.drawable.shape_todo_color_bad3ff)
            "#CAEAEF" -> remoteView.setInt(viewId, "setBackgroundResource", R.drawable.shape_todo_color_caeaef)
            "#D1D3FF" -> remoteView.setInt(viewId, "setBackgroundResource", R.drawable.shape_todo_color_d1d3ff)
            "#DCF1DE" -> remoteView.setInt(viewId, "setBackgroundResource", R.drawable.shape_todo_color_dcf1de)
            "#FFFAC4" -> remoteView.setInt(viewId, "setBackgroundResource", R.drawable.shape_todo_color_fffac4)
            else -> remoteView.setInt(viewId, "setBackgroundResource", R.color.transparent)
        }
    }

    /**
     * 单击选择待完成事件
     */
    private fun setItemClickIntent(
        remoteView: RemoteViews, viewId: Int, data: TodoEntity, pos: Int
    ) {
        // Each filled slot gets its own intent carrying the whole entity and its slot index, which
        // onReceive hands to completeTodo.
        val intent = Intent(App.app, TodoListSmallWidget::class.java)
        intent.action = ACTION_ITEM_CLICK
        intent.putExtra("todoEntity", data)
        intent.putExtra("pos", pos)
        val pendingIntent =
            PendingIntent.getBroadcast(App.app, pos, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        remoteView.setOnClickPendingIntent(viewId, pendingIntent)
    }

    /**
     * 添加待办
     */
    private fun setAddClickIntent(remoteView: RemoteViews) {
        val addIntent = Intent(App.app, TodoListSmallWidget::class.java)
        addIntent.action = ACTION_ADD_CLICK
        val addPendingIntent = PendingIntent.getBroadcast(
            App.app, 12, addIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

        )
        remoteView.setOnClickPendingIntent(R.id.iv_add, addPendingIntent)
    }

    /**
     * 进入待办列表
     */
    private fun setRootClickIntent(remoteView: RemoteViews) {
        val intent = Intent(App.app, TodoListSmallWidget::class.java)
        intent.action = ACTION_CLICK
        val pendingIntent = PendingIntent.getBroadcast(
            App.app, 11, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

        )
        remoteView.setOnClickPendingIntent(R.id.root, pendingIntent)
    }

    private fun buildViews(context: Context?): RemoteViews {
        val views: RemoteViews = RemoteViews(context?.packageName, R.layout.widget_todo_list_layout)
        val buttonIds = listOf(R.id.tv_todo_one, R.id.tv_todo_two, R.id.tv_todo_three)
        val imageIds = listOf(R.id.iv_one, R.id.iv_two, R.id.iv_three)
        //缓存待办
        val cache = AppPrefs.todoWidget
        // Gson yields null for a null or empty cache string, which the check below treats like an
        // empty list.
        val cacheList: List<TodoEntity>? = Gson().fromJson(cache, object : TypeToken<List<TodoEntity>>() {}.type)
        if (!cacheList.isNullOrEmpty()) {
            for (i in buttonIds.indices) {
                if (i < cacheList.size) {
                    // A null or empty colour becomes "", which setItemBackground maps to
                    // transparent.
                    val color = if (cacheList[i].color.isNullOrEmpty()) {
                        ""
                    } else {
                        cacheList[i].color.toString()
                    }
                    setItemBackground(views, color, buttonIds[i])
                    views.setTextViewText(buttonIds[i], cacheList[i].name)
                    // The image, not the text, is the tap target: bindTodoItems attaches the
                    // completion intents to imageIds.
                    views.setViewVisibility(imageIds[i], View.VISIBLE)
                } else {
                    setItemBackground(views, "", buttonIds[i])
                    views.setTextViewText(buttonIds[i], "")
                    views.setViewVisibility(imageIds[i], View.INVISIBLE)
                }
            }
            views.setViewVisibility(R.id.iv_finished, View.INVISIBLE)
            bindTodoItems(views, cacheList, imageIds)
        } else {
            for (i in buttonIds.indices) {
                setItemBackground(views, "", buttonIds[i])
                views.setTextViewText(buttonIds[i], "")
                views.setViewVisibility(imageIds[i], View.INVISIBLE)
            }
            views.setViewVisibility(R.id.iv_finished, View.VISIBLE)
        }
        // The root and add handlers are set in both branches, so they work even when the list is
        // empty.
        setRootClickIntent(views)
        setAddClickIntent(views)
        return views
    }

    /**
     * 绑定待办条目点击事件
     */
    private fun bindTodoItems(remoteView: RemoteViews, listData: List<TodoEntity>?, listImage: List<Int>) {
        // Binds at most the first three entries. For example, a list of size 2 binds slots 0 and
        // 1, matching the slots filled in buildViews.
        if (listData.isNullOrEmpty()) return
        if (listData.size >= 3) {
            setItemClickIntent(remoteView, listImage[0], listData[0], 0)
            setItemClickIntent(remoteView, listImage[1], listData[1], 1)
            setItemClickIntent(remoteView, listImage[2], listData[2], 2)
        } else if (listData.size == 2) {
            setItemClickIntent(remoteView, listImage[0], listData[0], 0)
            setItemClickIntent(remoteView, listImage[1], listData[1], 1)
        } else if (listData.size == 1) {
            setItemClickIntent(remoteView, listImage[0], listData[0], 0)
        }
    }

    override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        // The same RemoteViews object is applied to every widget id, and the cached state is shown
        // before fetchTodayTodo runs.
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        val views = buildViews(context)
        appWidgetIds?.forEach {
            appWidgetManager?.updateAppWidget(it, views)
        }
        //获取待办
        fetchTodayTodo()
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // super.onReceive routes the standard widget broadcasts to onUpdate; the custom actions
        // are handled by the when below.
        super.onReceive(context, intent)

        when (intent?.action) {
            ACTION_UPDATE_TODO -> {
                val appWidgetManager = AppWidgetManager.getInstance(App.app)
                // Builds fresh views for each placed instance of this provider.
                appWidgetManager?.getAppWidgetIds(ComponentName(App.app, TodoListSmallWidget::class.java))?.forEach {
                    appWidgetManager.updateAppWidget(it, buildViews(context))
                }
            }
            ACTION_CLICK -> {
                EventTracker.reportTodoWidgetClick("", "", "")
                if (UserManager.isLoggedOut) {
                    val startIntent = Intent(context, SplashActivity::class.java)
                    startIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startIntent.putExtra("outOpenAppKey", "TODO_WIDGET_CLICK")
                    context?.startActivity(startIntent)
                } else {
                    if (com.blankj.utilcode.util.ActivityUtils.isActivityExistsInStack(MainActivity::class.java)) {
                        val startIntent = Intent(context, TodoListActivity::class.java)
                        startIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        context?.startActivity(startIntent)
                    } else {
                        val startIntent = Intent(context, SplashActivity::class.java)
                        startIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startIntent.putExtra("outOpenAppKey", "TODO_WIDGET_CLICK")
                        context?.startActivity(startIntent)
                    }
                }
            }
            ACTION_ADD_CLICK -> {
                EventTracker.reportDaibanXzj("")
                if (UserManager.isLoggedOut) {
                    val startIntent = Intent(context, SplashActivity::class.java)
                    startIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startIntent.putExtra("outOpenAppKey", "TODO_WIDGET_ADD")
                    context?.startActivity(startIntent)
                } else {
                    if (com.blankj.utilcode.util.ActivityUtils.isActivityExistsInStack(MainActivity::class.java)) {
                        val startIntent = Intent(context, TodoAddUpdateActivity::class.java)
                        startIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        context?.startActivity(startIntent)
                    } else {
                        val startIntent = Intent(context, SplashActivity::class.java)
                        startIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startIntent.putExtra("outOpenAppKey", "TODO_WIDGET_ADD")
                        context?.startActivity(startIntent)
                    }
                }
            }
            ACTION_ITEM_CLICK -> {
                EventTracker.reportDaibanXzj("")
                // The entity arrives as the Serializable extra put by setItemClickIntent, and pos
                // defaults to 0 if it is missing.
                val entity = intent.getSerializableExtra("todoEntity") as TodoEntity
                val pos = intent.getIntExtra("pos", 0)

                TodoManager.instance.completeTodo(entity, pos, false, {}, { _, todoEntity, _ ->
                    ToastHelper.showLongToast("")
                    val cache = AppPrefs.todoWidget
                    // An empty cache becomes an empty list, so the filter below writes "[]" back.
                    val cacheList: List<TodoEntity>? = if (cache.isNullOrEmpty()) {
                        arrayListOf()
                    } else {
                        Gson().fromJson(cache, object : TypeToken<List<TodoEntity>>() {}.type)
                    }
                    cacheList?.let {
                        // 从缓存中移除已完成的待办
                        val newCache = it.filter { item -> item.id != todoEntity.id }
                        AppPrefs.todoWidget = GsonUtils.toJson(newCache)
                        // The cache is written before the widgets refresh, so the redraw reads the
                        // filtered list; the home screen is then told through SyncHomeTodoEvent.
                        WidgetUpdater.updateTodoWidgets()
                    }
                    SyncHomeTodoEvent().postEvent()
                })
            }
        }
    }
}
