/*
 * Opens the web screen for an OpenH5 extra, loading its url. The title is hidden only when
 * useTitle is explicitly false; null counts as true, so the title shows. Without that extra, it
 * returns false.
 */
package schedule.intent.handlers

import android.content.Intent
import androidx.viewpager2.widget.ViewPager2
import app.push.LogUtil
import com.solnevik.schedule.activities.MainActivity
import com.solnevik.schedule.beans.common.OpenH5
import com.solnevik.schedule.activities.WebActivity
import com.solnevik.schedule.widgets.CustomTabView

class OpenH5Handler : TabIntentHandler {
    override fun handle(tabView: CustomTabView, viewPager: ViewPager2, currentFragment: Int, intent: Intent?, mainActivity: MainActivity): Boolean {
        LogUtil.logMessageWithTag("OpenH5Handler", "OpenH5Handler")
        val openH5Bean = intent?.getSerializableExtra("outOpenAppParams") as? OpenH5 ?: return false
        val connectionBuilder = WebActivity.Builder().apply {
            setUrl(openH5Bean.url)
            setHideTitle((openH5Bean.useTitle ?: true).not())
        }
        WebActivity.start(mainActivity, connectionBuilder)
        return true
    }
}
