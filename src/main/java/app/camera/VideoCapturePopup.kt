/*
 * Shows one shared PopComplexVideoView over the top activity's content root, either in its
 * generating state or playing a finished video, and can stop ComplexVideoService. The view is
 * created once and reused, so playVideoPath first detaches it when it is the last child of the
 * root, then adds it again.
 */
package app.camera

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import app.push.EventTracker
import com.solnevik.schedule.App
import com.solnevik.schedule.activities.videoCapture.ComplexVideoService
import com.solnevik.schedule.activities.videoCapture.PopComplexVideoView
import com.blankj.utilcode.util.ActivityUtils

class VideoCapturePopup {

    /**
     * Built lazily with the application instance and reused for every show.
     */
    private val popupView: PopComplexVideoView by lazy {
        PopComplexVideoView(App.instance, null, 0)
    }

    fun removeExistingPopup() {
        ActivityUtils.getTopActivity()?.let {
            // Only the last child of the top activity's content root is checked, so a popup lower
            // in the stack is left in place.
            val rootView = it.findViewById<ViewGroup>(android.R.id.content)?:return
            if (rootView.childCount > 0) {
                val child = rootView.getChildAt(rootView.childCount - 1)
                if (child is PopComplexVideoView) {
                    val parent = child.parent
                    if (parent is ViewGroup) {
                        parent.removeView(child)
                    }
                }
            }
        }
    }

    fun showPopup() {
        ActivityUtils.getTopActivity()?.let { activity ->
            activity.findViewById<ViewGroup>(android.R.id.content)?.let { rootView ->
                rootView.addView(popupView)
                // post runs showGenerating on the UI thread after the add has been handled.
                popupView.post {
                    popupView.showGenerating()
                }
            }
        }
    }

    fun playVideoPath(path: String) {
        removeExistingPopup()
        ActivityUtils.getTopActivity()?.let { activity ->
            activity.findViewById<ViewGroup>(android.R.id.content)?.let { rootView ->
                rootView.addView(popupView)
                popupView.post {
                    // Reports the win event with the push source, then switches the view to
                    // success playback of path.
                    EventTracker.instance.reportKuaiGenerateWin("push")
                    popupView.showSuccess(path)
                }
            }
        }
    }

    // 关闭服务
    fun stopService(ctx: Context) {
        // Stops the service whenever getState returns anything other than 1.
        if (ComplexVideoService.getState() != 1) {
            ctx.stopService(Intent(ctx, ComplexVideoService::class.java))
        }
    }
}
