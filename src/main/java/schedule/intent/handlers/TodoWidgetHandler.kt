package schedule.intent.handlers

import android.content.Intent
import androidx.viewpager2.widget.ViewPager2
import app.prefs.ActionKeys
import com.google.gson.Gson
import com.solnevik.schedule.activities.MainActivity
import com.solnevik.schedule.activities.TodoAddUpdateActivity
import com.solnevik.schedule.activities.TodoListActivity
import com.solnevik.schedule.beans.database.TodoEntity
import com.solnevik.schedule.widgets.CustomTabView

class TodoWidgetHandler : TabIntentHandler {
    override fun handle(tabView: CustomTabView, viewPager: ViewPager2, currentFragment: Int, intent: Intent?, mainActivity: MainActivity): Boolean {
        val outOpenAppKey = intent?.getStringExtra("outOpenAppKey")
        if (intent?.hasExtra("outOpenAppKey") == true && "TODO_WIDGET_ONE_KEY" == outOpenAppKey
            && intent.hasExtra("outOpenAppParamsStr")) {
            val paramsJson = intent.getStringExtra("outOpenAppParamsStr")
            // The one-key intent is consumed even when the JSON is empty, so nothing opens but
            // later handlers are still skipped.
            if (!paramsJson.isNullOrEmpty()) {
                val todoEntity = Gson().fromJson(paramsJson, TodoEntity::class.java)
                TodoListActivity.startWithTodo(mainActivity, todoEntity)
            }
            return true
        }
        // The todo widgets' list and add taps.
        when (outOpenAppKey) {
            ActionKeys.ACTION_WIDGET_CLICK -> TodoListActivity.start(mainActivity)
            ActionKeys.ACTION_WIDGET_ADD -> mainActivity.startActivity(Intent(mainActivity, TodoAddUpdateActivity::class.java))
            else -> return false
        }
        return true
    }
}
