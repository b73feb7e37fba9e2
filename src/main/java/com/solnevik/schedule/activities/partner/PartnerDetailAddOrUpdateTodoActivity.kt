package com.solnevik.schedule.activities.partner

import android.content.Context
import android.content.Intent
import app.push.EventLogger
import com.solnevik.schedule.activities.TodoAddUpdateActivity
import com.solnevik.schedule.beans.database.TodoEntity

class PartnerDetailAddOrUpdateTodoActivity : TodoAddUpdateActivity() {

    /**
     * Left empty with no super call, so the base class's day and partner setup does not run on
     * this screen.
     */
    override fun setupDayAndPartnerViews() {

    }

    override fun setupPartnerAndDayClicks() {

    }

    companion object {
        @JvmStatic
        fun startWithTodo(context: Context, todoEntity: TodoEntity) {
            // 2: edit an existing todo
            TodoAddUpdateActivity.setPartnerTodo(2)
            EventLogger.todoTitle = "结伴详情页"
            val intent = Intent(context, PartnerDetailAddOrUpdateTodoActivity::class.java)
            intent.putExtra("data", todoEntity)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startCreate(context: Context) {
            // 1: create a new todo
            TodoAddUpdateActivity.setPartnerTodo(1)
            // Only the create path logs a launch event; the edit path only sets the title.
            EventLogger.logUiLaunch("待办新建页","搭子详情页")
            EventLogger.todoTitle = "结伴详情页"
            val intent = Intent(context, PartnerDetailAddOrUpdateTodoActivity::class.java)
            intent.putExtra("selectTime",System.currentTimeMillis())
            context.startActivity(intent)
        }
    }
}
