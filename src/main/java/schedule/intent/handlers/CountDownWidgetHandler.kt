/*
 * Turns a countdown widget's launch intent into a screen: the key in outOpenAppKey picks the
 * countdown's full screen or the chooser, and outOpenAppParamsStr carries that screen's params as
 * JSON text.
 */
package schedule.intent.handlers

import android.content.Intent
import androidx.viewpager2.widget.ViewPager2
import app.prefs.ActionKeys
import com.google.gson.Gson
import com.solnevik.schedule.activities.CountDownChooseActivity
import com.solnevik.schedule.activities.MainActivity
import com.solnevik.schedule.activities.countDown.CountDownFullScreenActivity
import com.solnevik.schedule.beans.resp.CountDownTimeResp
import com.solnevik.schedule.widgets.CustomTabView
import org.json.JSONObject

/** The countdown widgets' taps: the countdown's full screen and the chooser, with the params the widget sent as JSON. */
class CountDownWidgetHandler : TabIntentHandler {
    /**
     * False for a null intent or an unknown key; true once a screen is started.
     */
    override fun handle(tabView: CustomTabView, viewPager: ViewPager2, currentFragment: Int, intent: Intent?, mainActivity: MainActivity): Boolean {
        val paramsJson = intent?.getStringExtra("outOpenAppParamsStr")
        when (intent?.getStringExtra("outOpenAppKey")) {
            // Without params text, the "data" extra is null.
            ActionKeys.ACTION_DETAIL -> mainActivity.startActivity(
                Intent(mainActivity, CountDownFullScreenActivity::class.java)
                    .putExtra("data", paramsJson?.let { Gson().fromJson(it, CountDownTimeResp::class.java) })
            )
            ActionKeys.ACTION_CHOOSE_DATA -> {
                val params = paramsJson?.let { JSONObject(it) }
                // No params text gives widget id 0 and type "", which optInt and optString also
                // give for missing keys.
                CountDownChooseActivity.start(mainActivity, params?.optInt("widgetId") ?: 0, params?.optString("type") ?: "")
            }
            else -> return false
        }
        return true
    }
}
