package com.solnevik.schedule.appwidgets

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import androidx.fragment.app.FragmentActivity
import app.prefs.AppPrefs
import app.push.EventTracker
import app.push.ToastHelper
import app.push.UserManager
import app.push.WidgetUpdater
import app.calendar.store.TodoManager
import com.blankj.utilcode.util.ActivityUtils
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

/**
 * Description : 代办小组件(中)
 */

class TodoListMiddleWidget : CommonTodoWidget() {

    class TodoListTypeToken : TypeToken<MutableList<TodoEntity>>()

    private class CacheTodoListTypeToken : TypeToken<MutableList<TodoEntity>>()

    /**
     * Builds a fresh RemoteViews from the cached JSON each time it is called. It fills rows 0 to 2
     * in order, binds item and study clicks only when there is data, and always binds the root and
     * add clicks.
     */
    private fun buildRemoteViews(context: Context?): RemoteViews {
        val mRemoteView = RemoteViews(context?.packageName, R.layout.widget_todo_list_middle_layout)
        val listTv =
            mutableListOf(R.id.tv_todo_one, R.id.tv_todo_two, R.id.tv_todo_three)
        val listImageView =
            mutableListOf(R.id.iv_one, R.id.iv_two, R.id.iv_three)
        val listStudyView =
            mutableListOf(R.id.iv_study_one, R.id.iv_study_two, R.id.iv_study_three)
        val liveData = AppPrefs.instance.todoWidget
        /**
         * Gson returns null for a null or empty JSON string, so a missing cache reaches the empty
         * branch below instead of failing here.
         */
        val listData = Gson().fromJson<MutableList<TodoEntity>>(liveData, TodoListTypeToken().type)
        /**
         * An empty or missing list blanks all three rows, hides their icons and shows the
         * iv_finished view; no row click intents are bound in this case.
         */
        if (listData.isNullOrEmpty()) {
            for (i in 0..2) {
                setItemBackground(mRemoteView, "", listTv[i])
                mRemoteView.setTextViewText(listTv[i], "")
                mRemoteView.setViewVisibility(listImageView[i], View.INVISIBLE)
                mRemoteView.setViewVisibility(listStudyView[i], View.INVISIBLE)
            }
            mRemoteView.setViewVisibility(R.id.iv_finished, View.VISIBLE)
        } else {
            // 最多展示前3个待办，其余位置置空
            for (i in 0..2) {
                if (i < listData.size) {
                    // A null colour becomes "", which setItemBackground maps to a transparent
                    // background.
                    val c = listData[i].color ?: ""
                    setItemBackground(mRemoteView, c, listTv[i])
                    mRemoteView.setTextViewText(listTv[i], listData[i].name)
                    mRemoteView.setViewVisibility(listImageView[i], View.VISIBLE)
                    if (listData[i].type == 1){
                        mRemoteView.setViewVisibility(listStudyView[i], View.VISIBLE)
                    }else{
                        mRemoteView.setViewVisibility(listStudyView[i], View.INVISIBLE)
                    }
                } else {
                    setItemBackground(mRemoteView, "", listTv[i])
                    mRemoteView.setTextViewText(listTv[i], "")
                    mRemoteView.setViewVisibility(listImageView[i], View.INVISIBLE)
                    mRemoteView.setViewVisibility(listStudyView[i], View.INVISIBLE)
                }
            }
            mRemoteView.setViewVisibility(R.id.iv_finished, View.INVISIBLE)
            // Both click binders get the full list but bind at most the first three entries,
            // matching the rows filled above.
            bindItemClicks(mRemoteView, listData, listImageView)
            bindStudyClicks(mRemoteView, listData, listStudyView)
        }
        /**
         * The root and add targets are bound in both branches, so they stay clickable even when
         * the list is empty.
         */
        setRootClickIntent(mRemoteView)
        setAddClickIntent(mRemoteView)
        return mRemoteView
    }

    private fun openTodoOneKey(context: Context?, todoEntity: TodoEntity) {
        EventTracker.instance.reportDaibanXzj("")

        if (UserManager.instance.isLoggedOut()) {
            val startIntent = Intent(context, SplashActivity::class.java)
            // The context here is not an Activity, so the intent needs FLAG_ACTIVITY_NEW_TASK to
            // start an activity.
            startIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startIntent.putExtra("outOpenAppKey", "TODO_WIDGET_ONE_KEY")
            startIntent.putExtra(
                "outOpenAppParamsStr",
                Gson().toJson(todoEntity)
            )
            context?.startActivity(startIntent)
            return
        }
        if (ActivityUtils.isActivityExistsInStack(MainActivity::class.java)){
            // The top activity is cast to FragmentActivity for quickStudyTodo; this call passes 0
            // as its third argument and an empty callback.
            TodoManager.instance.quickStudyTodo(ActivityUtils.getTopActivity() as FragmentActivity,todoEntity,0){}
        }else{
            val startIntent = Intent(context, SplashActivity::class.java)
            startIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startIntent.putExtra("outOpenAppKey", "TODO_WIDGET_ONE_KEY")
            startIntent.putExtra(
                "outOpenAppParamsStr",
                Gson().toJson(todoEntity)
            )
            context?.startActivity(startIntent)
        }
    }


    /**
     * 绑定itemClickIntent
     *
     * @param remoteView
     * @param listData
     */
    private fun bindItemClicks(
        remoteView: RemoteViews,
        listData: MutableList<TodoEntity>?,
        listImage: MutableList<Int>
    ) {
        // Binds one click per filled row. The size branches below amount to binding min(size, 3)
        // rows; for example, a list of 5 binds rows 0, 1 and 2.
        if (listData == null || listData.isEmpty()) return
        if (listData.size >= 3) {// 代办事项数量≥3，给前3个添加点击事件
            setItemClickPendingIntent(remoteView, listImage[0], listData[0], 0)
            setItemClickPendingIntent(remoteView, listImage[1], listData[1], 1)
            setItemClickPendingIntent(remoteView, listImage[2], listData[2], 2)
        } else if (listData.size == 2) {// 代办事项数量为2，给前2个添加点击事件
            setItemClickPendingIntent(remoteView, listImage[0], listData[0], 0)
            setItemClickPendingIntent(remoteView, listImage[1], listData[1], 1)
        } else if (listData.size == 1) {// 代办事项数量为1，给第1个添加点击事件
            setItemClickPendingIntent(remoteView, listImage[0], listData[0], 0)
        }
    }

    /**
     * Matches the colour string exactly, case included, against five hex values, each with its own
     * drawable; any other value, including "", sets R.color.transparent.
     */
    private fun setItemBackground(remoteView: RemoteViews, color: String, id: Int) {
        when (color) {
            "#BAD3FF" -> remoteView.setInt(
                id,
                "setBackgroundResource",
                R.drawable.shape_todo_color_bad3ff
            )
            "#CAEAEF" -> remoteView.setInt(
                id,
                "setBackgroundResource",
                R.drawable.shape_todo_color_caeaef
            )
            "#D1D3FF" -> remoteView.setInt(
                id,
                "setBackgroundResource",
                R.drawable.shape_todo_color_d1d3ff
            )
            "#DCF1DE" -> remoteView.setInt(
                id,
                "setBackgroundResource",
                R.drawable.shape_todo_color_dcf1de
            )
            "#FFFAC4" -> remoteView.setInt(
                id,
                "setBackgroundResource",
                R.drawable.shape_todo_color_fffac4
            )
            else -> remoteView.setInt(
                id,
                "setBackgroundResource",
                R.color.transparent
            )
        }
    }


    /**
     * 绑定item点击事件
     *
     * @param remoteView
     * @param viewId
     * @param data
     * @param pos
     */
    private fun setItemClickPendingIntent(
        remoteView: RemoteViews,
        viewId: Int,
        data: TodoEntity,
        pos: Int
    ) {
        val intent = Intent(App.app, TodoListMiddleWidget::class.java).apply {
            action =
                ACTION_ITEM_CLICK
            putExtra("todoEntity", data)
            putExtra("pos", pos)
        }
        remoteView.setOnClickPendingIntent(
            viewId,
            PendingIntent.getBroadcast(
                App.app,
                pos,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )
    }

    /**
     * 绑定item点击事件
     *
     * @param remoteView
     * @param viewId
     * @param data
     * @param pos
     */
    private fun setOneKeyClickPendingIntent(
        remoteView: RemoteViews,
        viewId: Int,
        data: TodoEntity,
        pos: Int
    ) {
        // Uses the same request codes 0 to 2 as the item clicks, but the action is different, so
        // Android treats these as separate PendingIntents and neither set overwrites the other.
        val intent = Intent(App.app, TodoListMiddleWidget::class.java).apply {
            action = ACTION_ITEM_ONEKEY_CLICK
            putExtra("todoEntity", data)
            putExtra("pos", pos)
        }
        remoteView.setOnClickPendingIntent(
            viewId,
            PendingIntent.getBroadcast(
                App.app,
                pos, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )
    }

    /**
     * 绑定添加新代办点击event
     *
     * @param remoteView
     */
    private fun setAddClickIntent(remoteView: RemoteViews) {
        // The add click has no extras; onReceive branches only on the ACTION_ADD_CLICK action.
        val intent = Intent(App.app, TodoListMiddleWidget::class.java).apply {
            action = ACTION_ADD_CLICK
        }
        // Request code 12 keeps this PendingIntent apart from the row codes 0 to 2 and the root
        // code 11.
        remoteView.setOnClickPendingIntent(
            R.id.iv_add,
            PendingIntent.getBroadcast(
                App.app,
                12,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )
    }

    /**
     * 绑定父控件点击event
     *
     * @param remoteView
     */

    private fun setRootClickIntent(remoteView: RemoteViews) {
        val intent = Intent(App.app, TodoListMiddleWidget::class.java).apply {
            action = ACTION_CLICK
        }
        // Request code 11 is used only by this root binding.
        remoteView.setOnClickPendingIntent(
            R.id.root,
            PendingIntent.getBroadcast(
                App.app,
                11,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )
    }

    fun bindStudyClicks(
        remoteView: RemoteViews,
        listData: MutableList<TodoEntity>,
        listStudy: MutableList<Int>
    ) {
        // listData cannot be null here, so this check returns early only for an empty list.
        if (listData.isNullOrEmpty()) return
        if (listData.size >= 3) {// 代办事项数量≥3，给前3个添加点击事件
            setOneKeyClickPendingIntent(remoteView, listStudy[0], listData[0], 0)
            setOneKeyClickPendingIntent(remoteView, listStudy[1], listData[1], 1)
            setOneKeyClickPendingIntent(remoteView, listStudy[2], listData[2], 2)
        } else if (listData.size == 2) {// 代办事项数量为2，给前2个添加点击事件
            setOneKeyClickPendingIntent(remoteView, listStudy[0], listData[0], 0)
            setOneKeyClickPendingIntent(remoteView, listStudy[1], listData[1], 1)
        } else if (listData.size == 1) {// 代办事项数量为1，给第1个添加点击事件
            setOneKeyClickPendingIntent(remoteView, listStudy[0], listData[0], 0)
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Passes the broadcast to the superclass before the custom actions are handled here.
        super.onReceive(context, intent)
        when (intent?.action) {
            // Redraws every placed instance of this widget class. buildRemoteViews runs once per
            // widget id, so each instance reads the current cache.
            ACTION_UPDATE -> {
                val componentName = ComponentName(App.app, TodoListMiddleWidget::class.java)
                val appWidgetManager = AppWidgetManager.getInstance(App.app)// 获取AppWidgetManager
                val appWidgetAllIds = appWidgetManager?.getAppWidgetIds(componentName)//获取当前桌面小组件的ID
                appWidgetAllIds?.let {
                    for (widgetId in it) {
                        appWidgetManager.updateAppWidget( widgetId, buildRemoteViews(context ))//更新小组件的布局
                    }
                }
            }

            ACTION_ITEM_CLICK -> {
                EventTracker.instance.reportDaibanXzj("")
                val serializableExtra =
                    intent.getSerializableExtra("todoEntity")
                val todoEntity = serializableExtra as TodoEntity
                val pos = intent.getIntExtra("pos", 0)
                TodoManager.instance.completeTodo(
                    todoEntity,
                    pos,
                    goStudy = {
                        openTodoOneKey(context, todoEntity)
                    },
                    onResult = { success, todoEntity, shareData ->
                        ToastHelper.instance.showLongToast("")
                        val liveData = AppPrefs.instance.todoWidget
                        val listData = if (liveData.isNullOrEmpty()) {
                            // A missing cache becomes an empty list, so the stored value is
                            // rewritten as an empty JSON array.
                            arrayListOf<TodoEntity>()
                        } else {
                            Gson().fromJson<MutableList<TodoEntity>>(
                                liveData,
                                CacheTodoListTypeToken().type
                            )
                        }
                        listData?.let {
                            // 从缓存中移除已完成的待办
                            val temp = mutableListOf<TodoEntity>()
                            it.forEach { i ->
                                if (i.id != todoEntity.id) temp.add(i)
                            }
                            AppPrefs.instance.todoWidget = GsonUtils.toJson(temp)
                            WidgetUpdater.updateTodoWidgets()
                        }
                        SyncHomeTodoEvent().postEvent()
                    }
                )
            }

            // No tracking call is made here because openTodoOneKey reports the event itself.
            ACTION_ITEM_ONEKEY_CLICK -> {
                val serializableExtra =
                    intent.getSerializableExtra("todoEntity")
                val todoEntity = serializableExtra as TodoEntity
                openTodoOneKey(context, todoEntity)
            }

            ACTION_ADD_CLICK -> {
                EventTracker.instance.reportDaibanXzj("")
                if (UserManager.instance.isLoggedOut()) {
                    val startIntent = Intent(context, SplashActivity::class.java)
                    startIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startIntent.putExtra("outOpenAppKey", "TODO_WIDGET_ADD")
                    context?.startActivity(startIntent)
                    return
                }
                if (ActivityUtils.isActivityExistsInStack(MainActivity::class.java)){
                    val activityIntent = Intent(
                        context,
                        TodoAddUpdateActivity::class.java
                    )
                    activityIntent.flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    context?.startActivity(activityIntent)
                }else{
                    val startIntent = Intent(context, SplashActivity::class.java)
                    startIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startIntent.putExtra("outOpenAppKey", "TODO_WIDGET_ADD")
                    context?.startActivity(startIntent)
                }
            }

            ACTION_CLICK -> {
                EventTracker.instance.reportTypeFromEvent("", "","")
                if (UserManager.instance.isLoggedOut()) {
                    val startIntent = Intent(context, SplashActivity::class.java)
                    startIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startIntent.putExtra("outOpenAppKey", "TODO_WIDGET_CLICK")
                    context?.startActivity(startIntent)
                    return
                }
                if (ActivityUtils.isActivityExistsInStack(MainActivity::class.java)){
                    val activityIntent = Intent(
                        context,
                        TodoListActivity::class.java
                    )
                    activityIntent.flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    context?.startActivity(activityIntent)
                }else{
                    val startIntent = Intent(context, SplashActivity::class.java)
                    startIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startIntent.putExtra("outOpenAppKey", "TODO_WIDGET_CLICK")
                    context?.startActivity(startIntent)
                }
            }
        }
    }

    /**
     * Builds one RemoteViews and applies it to every id the system passes, then calls
     * fetchTodayTodo.
     */
    override fun onUpdate(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        val remoteView = buildRemoteViews(context)
        appWidgetIds?.forEach { id ->
            appWidgetManager?.updateAppWidget(id, remoteView)
        }
        fetchTodayTodo()
    }

    /**
     * These action strings link the PendingIntents built above to the branches in onReceive, so a
     * string must be changed in one place only, here.
     */
    companion object {
        //更新
        const val ACTION_UPDATE = "com.solnevik.schedule.appwidgets.update_todo_middle"

        //item点击
        const val ACTION_ITEM_CLICK = "com.solnevik.schedule.appwidgets.todoWidget_item_click_middle"

        //item一键点击
        const val ACTION_ITEM_ONEKEY_CLICK = "com.solnevik.schedule.appwidgets.todoWidget_item_onekey_click_middle"

        //进入待办列表
        const val ACTION_CLICK = "com.solnevik.schedule.appwidgets.todoWidget_click_middle"

        //进入添加待办
        const val ACTION_ADD_CLICK = "com.solnevik.schedule.appwidgets.todoWidget_add_click_middle"

        /**
         * Sends an explicit ACTION_UPDATE broadcast to this class; onReceive then redraws every
         * placed instance from the current cache.
         */
        fun update() {
            val updateWidget = Intent(App.app, TodoListMiddleWidget::class.java)
            updateWidget.action = ACTION_UPDATE
            App.app.sendBroadcast(updateWidget)
        }
    }
}
