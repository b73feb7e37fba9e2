/*
 * Contract for one chain link: return true to consume the intent and stop dispatch, or false to
 * pass it on.
 */
package schedule.intent.handlers

import android.content.Intent
import androidx.viewpager2.widget.ViewPager2
import com.solnevik.schedule.activities.MainActivity
import com.solnevik.schedule.widgets.CustomTabView

interface TabIntentHandler {
    fun handle(tabView: CustomTabView, viewPager: ViewPager2, currentFragment: Int, intent: Intent?, mainActivity: MainActivity): Boolean
}
