/*
 * Launches an activity named in an OpenActivity extra, copying its query-string params into the
 * launch intent as extras. The handler returns false only when the bean or its class name is
 * missing. Once a name exists, it returns true even if launching fails, since the exception is
 * logged and swallowed.
 */
package schedule.intent.handlers

import android.content.Intent
import androidx.viewpager2.widget.ViewPager2
import app.push.EventTracker
import app.push.LogUtil
import com.solnevik.schedule.activities.MainActivity
import com.solnevik.schedule.beans.common.OpenActivity
import com.solnevik.schedule.widgets.CustomTabView
import java.util.LinkedHashMap

class OpenActivityHandler : TabIntentHandler {
    override fun handle(tabView: CustomTabView, viewPager: ViewPager2, currentFragment: Int, intent: Intent?, mainActivity: MainActivity): Boolean {
        LogUtil.logMessageWithTag("OpenActivityHandler", "OpenActivityHandler")
        val openActivityBean = intent?.getSerializableExtra("outOpenAppParams") as? OpenActivity
            ?: return false
        val activityName = openActivityBean.activityName
        if (activityName.isNullOrEmpty()) {
            return false
        }
        try {
            val paramsStr = openActivityBean.params
            val activityIntent = Intent().apply {
                // Class.forName throws for an unknown name, which lands in the catch below.
                setClass(mainActivity, Class.forName(activityName))
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY
            }
            if (!paramsStr.isNullOrEmpty()) {
                val params = parseQueryParams(paramsStr)
                for (entry in params) {
                    val k = entry.key
                    val v = entry.value
                    // "true"/"false" values are passed as booleans
                    if (v == "true" || v == "false") {
                        activityIntent.putExtra(k, v == "true")
                    } else {
                        activityIntent.putExtra(k, v)
                    }
                }
            }
            mainActivity.startActivity(activityIntent)
        } catch (e: Exception) {
            EventTracker.logCustomException(e, "h5打开APP没有找到activity")
        }
        return true
    }

    /**
     * Splits on & and then on =, keeping insertion order; a piece must split into exactly two
     * parts, so "a=1&b&c=x=y" yields only a to 1. A repeated key keeps its last value, and
     * nativePageName is always dropped.
     */
    fun parseQueryParams(urlParam: String): Map<String, String> {
        val params = LinkedHashMap<String, String>()
        val paramsSplit = urlParam.split("&")
        for (s in paramsSplit) {
            val kv = s.split("=")
            if (kv.size == 2) {
                params[kv[0]] = kv[1]
            }
        }
        params.remove("nativePageName")
        return params
    }
}
