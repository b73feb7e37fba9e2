/*
 * Opens the conversation screen for the two messaging keys carried in the outOpenAppKey extra;
 * only the IM key also logs a push-launched UI event. Any other key, or a null intent, returns
 * false so the chain continues.
 */
package schedule.intent.handlers

import android.content.Intent
import androidx.viewpager2.widget.ViewPager2
import app.push.EventLogger
import com.solnevik.schedule.activities.MainActivity
import com.solnevik.schedule.activities.ScripConversationActivity
import com.solnevik.schedule.widgets.CustomTabView

class ImIntentHandler : TabIntentHandler {
    override fun handle(tabView: CustomTabView, viewPager: ViewPager2, currentFragment: Int, intent: Intent?, mainActivity: MainActivity): Boolean {
        if (intent == null) return false
        if (intent.getStringExtra("outOpenAppKey") == "IM") {
            ScripConversationActivity.start(mainActivity)
            EventLogger.logUiLaunch("纸条", "推送")
            return true
        } else if (intent.getStringExtra("outOpenAppKey") == "IM_BUDDY_REQUEST") {
            ScripConversationActivity.start(mainActivity)
            return true
        }
        return false
    }
}
