package schedule.intent.handlers

import android.content.Intent
import androidx.viewpager2.widget.ViewPager2
import com.solnevik.schedule.activities.MainActivity
import com.solnevik.schedule.beans.event.OneKeyStudyEvent
import com.solnevik.schedule.widgets.CustomTabView
import org.greenrobot.eventbus.EventBus

/** The one-key study widget: the study tab (viewPagerPos) starts its one-key study once it is shown. */
class OneKeyStudyHandler : TabIntentHandler {
    override fun handle(tabView: CustomTabView, viewPager: ViewPager2, currentFragment: Int, intent: Intent?, mainActivity: MainActivity): Boolean {
        if (intent?.getStringExtra("outOpenAppKey") != "oneKeyEvent") return false
        EventBus.getDefault().postSticky(OneKeyStudyEvent())
        return true
    }
}
