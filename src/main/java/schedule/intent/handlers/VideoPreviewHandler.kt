/*
 * Opens the video preview for the study_video_preview key, reporting the source as push. A missing
 * path extra is passed as an empty string rather than stopping the launch.
 */
package schedule.intent.handlers

import android.content.Intent
import androidx.viewpager2.widget.ViewPager2
import com.solnevik.schedule.activities.MainActivity
import com.solnevik.schedule.activities.VideoPreviewActivity
import com.solnevik.schedule.widgets.CustomTabView

class VideoPreviewHandler : TabIntentHandler {
    override fun handle(tabView: CustomTabView, viewPager: ViewPager2, currentFragment: Int, intent: Intent?, mainActivity: MainActivity): Boolean {
        val outOpenAppKey = intent?.getStringExtra("outOpenAppKey")
        if (intent?.hasExtra("outOpenAppKey") == true && "study_video_preview" == outOpenAppKey) {
            val path = intent.getStringExtra("path") ?: ""
            VideoPreviewActivity.launchForReport(mainActivity, path, "push")
            return true
        }
        return false
    }
}
