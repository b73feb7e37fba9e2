package com.solnevik.schedule.appwidgets

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import androidx.fragment.app.FragmentActivity
import app.calendar.store.TodoManager
import app.prefs.AppPrefs
import app.push.EventTracker
import app.push.UserManager
import com.blankj.utilcode.util.ActivityUtils
import com.google.gson.Gson
import com.solnevik.schedule.App
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.MainActivity
import com.solnevik.schedule.activities.SplashActivity
import com.solnevik.schedule.activities.TodoAddUpdateActivity
import com.solnevik.schedule.activities.TodoListActivity
import com.solnevik.schedule.beans.database.TodoEntity

/**
 * 待办列表大组件
 */
class TodoListLargeWidget: CommonTodoWidget() {

    /**
     * Each action string names one kind of broadcast this receiver sends to itself, and onReceive
     * matches on the same constants, so sender and handler change together.
     */
    companion object {
        const val UPDATE_ACTION = "com.solnevik.schedule.appwidgets.update_todo_big"
        const val ITEM_CLICK_ACTION = "com.solnevik.schedule.appwidgets.todoWidget_item_click_big"
        const val CLICK_ACTION = "com.solnevik.schedule.appwidgets.todoWidget_click_big"
        const val ITEM_ONEKEY_CLICK_ACTION = "com.solnevik.schedule.appwidgets.todoWidget_item_onekey_click_big"
        const val ADD_CLICK_ACTION = "com.solnevik.schedule.appwidgets.todoWidget_add_click_big"
        /**
         * Lets other code refresh every instance without an AppWidgetManager: the explicit
         * broadcast lands in the UPDATE_ACTION branch of onReceive, which rebuilds the views from
         * the current cache.
         */
        fun update() {
            with(App.app) {
                val intent = Intent(this, TodoListLargeWidget::class.java)
                intent.action = UPDATE_ACTION
                sendBroadcast(intent)
            }
        }
    }


    /**
     * One RemoteViews object is built and pushed to every id, so all placed instances show
     * identical content.
     */
    override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        val rView = buildViews(context)
        appWidgetIds?.let {
            for (appWidgetId in it) {
                appWidgetManager?.updateAppWidget(appWidgetId, rView)
            }
        }
        fetchTodayTodo()
    }

    private fun buildViews(context: Context?): RemoteViews {
        val remoteView = RemoteViews(context?.packageName, R.layout.widget_todo_list_large_layout)
        // The three id lists are index-aligned, so slot i uses listImage[i], listStudy[i] and
        // listText[i]; each holds eight ids to match the 0 until 8 loops below.
        val listImage = listOf(R.id.iv_one, R.id.iv_two, R.id.iv_three, R.id.iv_four,
            R.id.iv_five, R.id.iv_six, R.id.iv_seven, R.id.iv_eight)
        val listStudy = listOf(R.id.iv_study_one, R.id.iv_study_two, R.id.iv_study_three, R.id.iv_study_four,
            R.id.iv_study_five, R.id.iv_study_six, R.id.iv_study_seven, R.id.iv_study_eight)
        val listText = listOf(R.id.tv_todo_one, R.id.tv_todo_two, R.id.tv_todo_three, R.id.tv_todo_four,
            R.id.tv_todo_five, R.id.tv_todo_six, R.id.tv_todo_seven, R.id.tv_todo_eight)
        val saveData = AppPrefs.todoWidget
        // A missing or empty cache becomes an empty list; Gson can also return null for a JSON
        // null, which the isNullOrEmpty check below covers as well.
        var listData = if (saveData.isNullOrEmpty()) arrayListOf() else Gson().fromJson<List<TodoEntity>>(saveData, TodoListTypeToken().type)
        if (!listData.isNullOrEmpty()) {
            for (i in 0 until 8) {
                if (i < listData.size) {
                    // A null color becomes an empty string and so falls through to the transparent
                    // background in setBackgroundColor.
                    val color = listData[i].color ?: ""
                    setBackgroundColor(remoteView, color, listText[i])
                    remoteView.setTextViewText(listText[i], listData[i].name)
                    remoteView.setViewVisibility(listImage[i], View.VISIBLE)
                    if (listData[i].type == 1) {
                        remoteView.setViewVisibility(listStudy[i], View.VISIBLE)
                    } else {
                        remoteView.setViewVisibility(listStudy[i], View.INVISIBLE)
                    }
                } else {
                    // Slots past the end of the list get the same blank state as the empty case:
                    // no text, transparent background and both icons hidden.
                    setBackgroundColor(remoteView, "", listText[i])
                    remoteView.setTextViewText(listText[i], "")
                    remoteView.setViewVisibility(listImage[i], View.INVISIBLE)
                    remoteView.setViewVisibility(listStudy[i], View.INVISIBLE)
                }
            }
            remoteView.setViewVisibility(R.id.iv_finished, View.INVISIBLE)
            bindItemClicks(remoteView, listData, listImage)
            setOneKeyClickIntents(remoteView, listData, listStudy)
        } else {
            for (i in 0 until 8) {
                setBackgroundColor(remoteView, "", listText[i])
                remoteView.setTextViewText(listText[i], "")
                remoteView.setViewVisibility(listImage[i], View.INVISIBLE)
                remoteView.setViewVisibility(listStudy[i], View.INVISIBLE)
            }
            remoteView.setViewVisibility(R.id.iv_finished, View.VISIBLE)
        }
        // Root and add intents are bound in both branches, so the widget stays tappable even when
        // the list is empty.
        setRootClickIntent(remoteView)
        setAddClickIntent(remoteView)
        return remoteView
    }

    private fun bindItemClicks(remoteView: RemoteViews, listData: List<TodoEntity>?, listImage: List<Int>) {
        if (listData.isNullOrEmpty()) {
            return
        }
        var dataSize = if (listData.size >= 8) 8 else listData.size
        for (pos in 0 until dataSize) {
            setItemClickIntent(remoteView, listImage[pos], listData[pos], pos)
        }
    }

    private fun setBackgroundColor(remoteView: RemoteViews, color: String, id: Int) {
        // Matching is on exact strings, so a lowercase "#bad3ff" or any unlisted value gets the
        // transparent background.
        when (color) {
            "#BAD3FF" -> {
                remoteView.setInt(id, "setBackgroundResource", R.drawable.shape_todo_color_bad3ff)
            }
            "#CAEAEF" -> {
                remoteView.setInt(id, "setBackgroundResource", R.drawable.shape_todo_color_caeaef)
            }
            "#D1D3FF" -> {
                remoteView.setInt(id, "setBackgroundResource", R.drawable.shape_todo_color_d1d3ff)
            }
            "#DCF1DE" -> {
                remoteView.setInt(id, "setBackgroundResource", R.drawable.shape_todo_color_dcf1de)
            }
            "#FFFAC4" -> {
                remoteView.setInt(id, "setBackgroundResource", R.drawable.shape_todo_color_fffac4)
            }
            else -> { remoteView.setInt(id, "setBackgroundResource", R.color.transparent)  }
        }
    }

    private fun setItemClickIntent(remoteView: RemoteViews, viewId: Int, data: TodoEntity, pos: Int) {
        with(App.app) {
            val intent = Intent(this, TodoListLargeWidget::class.java)
            intent.action = ITEM_CLICK_ACTION
            intent.putExtra("todoEntity", data)
            intent.putExtra("pos", pos)
            val actionPendingIntent = PendingIntent.getBroadcast(this, pos, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            remoteView.setOnClickPendingIntent(viewId, actionPendingIntent)
        }
    }

    private fun setItemOneKeyClickIntent(remoteView: RemoteViews, viewId: Int, data: TodoEntity, pos: Int) {
        with(App.app) {
            val intent = Intent(this, TodoListLargeWidget::class.java)
            intent.action = ITEM_ONEKEY_CLICK_ACTION
            intent.putExtra("todoEntity", data)
            intent.putExtra("pos", pos)
            val actionPendingIntent = PendingIntent.getBroadcast(this, pos, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            remoteView.setOnClickPendingIntent(viewId, actionPendingIntent)
        }
    }

    private fun setAddClickIntent(remoteView: RemoteViews) {
        with(App.app) {
            val intent = Intent(this, TodoListLargeWidget::class.java)
            intent.action = ADD_CLICK_ACTION
            // Request code 12 here and 11 for the root lie outside the 0–7 range used by the slot
            // intents.
            val actionPendingIntent = PendingIntent.getBroadcast(this, 12, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            remoteView.setOnClickPendingIntent(R.id.iv_add, actionPendingIntent)
        }
    }

    private fun setRootClickIntent(remoteView: RemoteViews) {
        with(App.app) {
            val intent = Intent(this, TodoListLargeWidget::class.java)
            intent.action = CLICK_ACTION
            val actionPendingIntent = PendingIntent.getBroadcast(this, 11, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            remoteView.setOnClickPendingIntent(R.id.root, actionPendingIntent)
        }
    }

    private fun openTodoOneKey(context: Context?, todoEntity: TodoEntity) {
        if (UserManager.instance.isLoggedOut) {
            with(Intent(context, SplashActivity::class.java)) {
                // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a
                // broadcast receiver's context rather than an activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra("outOpenAppKey", "TODO_WIDGET_ONE_KEY")
                putExtra("outOpenAppParamsStr", Gson().toJson(todoEntity))
                context?.startActivity(this)
            }
        } else {
            if (ActivityUtils.isActivityExistsInStack(MainActivity::class.java)) {
                TodoManager.instance.quickStudyTodo(ActivityUtils.getTopActivity() as FragmentActivity, todoEntity, 0) {

                }
            } else {
                with(Intent(context, SplashActivity::class.java)) {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    putExtra("outOpenAppKey", "TODO_WIDGET_ONE_KEY")
                    putExtra("outOpenAppParamsStr", Gson().toJson(todoEntity))
                    context?.startActivity(this)
                }
            }
        }
    }

    fun setOneKeyClickIntents(remoteView: RemoteViews, listData: List<TodoEntity>, listStudy: List<Int>) {
        if (listData.isEmpty()) {
            return
        }
        var dataSize = if (listData.size >= 8) 8 else listData.size
        for (pos in 0 until dataSize) {
            setItemOneKeyClickIntent(remoteView, listStudy[pos], listData[pos], pos)
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // super.onReceive lets AppWidgetProvider dispatch the system widget broadcasts, such as
        // APPWIDGET_UPDATE to onUpdate; the custom actions below are handled here.
        super.onReceive(context, intent)
        when (intent?.action) {
            UPDATE_ACTION -> {
                with(App.app) {
                    val gm = AppWidgetManager.getInstance(this)
                    val cn = ComponentName(this, TodoListLargeWidget::class.java)
                    // getAppWidgetIds returns an empty array when no instance is placed, so the
                    // loop is skipped; unlike onUpdate, this branch builds fresh views for each
                    // id.
                    gm?.getAppWidgetIds(cn)?.also {
                        for (appWidgetId in it) {
                            gm.updateAppWidget(appWidgetId, buildViews(context))
                        }
                    }
                }
            }
            CLICK_ACTION -> {
                EventTracker.instance.reportTypeFromEvent(
                    "", "",
                    ""
                )
                if (UserManager.instance.isLoggedOut) {
                    with(Intent(context, SplashActivity::class.java)) {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        putExtra("outOpenAppKey", "TODO_WIDGET_CLICK")
                        context?.startActivity(this)
                    }
                } else {
                    if (ActivityUtils.isActivityExistsInStack(MainActivity::class.java)) {
                        val t = Intent(context, TodoListActivity::class.java)
                        t.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        context?.startActivity(t)
                    } else {
                        with(Intent(context, SplashActivity::class.java)) {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            putExtra("outOpenAppKey", "TODO_WIDGET_CLICK")
                            context?.startActivity(this)
                        }
                    }
                }
            }
            ADD_CLICK_ACTION -> {
                EventTracker.instance.reportDaibanXzj("")
                if (UserManager.instance.isLoggedOut) {
                    with(Intent(context, SplashActivity::class.java)) {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        putExtra("outOpenAppKey", "TODO_WIDGET_ADD")
                        context?.startActivity(this)
                    }
                } else {
                    if (ActivityUtils.isActivityExistsInStack(MainActivity::class.java)) {
                        val intent = Intent(context, TodoAddUpdateActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        context?.startActivity(intent)
                    } else {
                        with(Intent(context, SplashActivity::class.java)) {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            putExtra("outOpenAppKey", "TODO_WIDGET_ADD")
                            context?.startActivity(this)
                        }
                    }
                }
            }
            ITEM_CLICK_ACTION ->{
                EventTracker.instance.reportDaibanXzj("")
                val todoEntity = intent.getSerializableExtra("todoEntity") as TodoEntity
                val pos = intent.getIntExtra("pos", 0)
                // the boolean parameter keeps its default value
                TodoManager.instance.completeTodo(todoEntity, pos, goStudy = {
                    openTodoOneKey(context, todoEntity)
                }, onResult = TodoRemoveCallback)
            }
            ITEM_ONEKEY_CLICK_ACTION -> {
                EventTracker.instance.reportDaibanXzj("")
                val todoEntity = intent.getSerializableExtra("todoEntity") as TodoEntity
                // Tapping the study icon skips completion and goes straight to the one-key flow.
                openTodoOneKey(context, todoEntity)
            }
        }
    }

}
