/*
 * A banner view that slides in from the top in one of two states, then slides out and removes
 * itself from its parent. In the in-progress state it dismisses itself three seconds after its
 * entry animation ends. In the success state it keeps the video path, and a tap on the info area
 * stops the capture service and opens VideoPreviewActivity on the top activity. The binding is
 * first inflated in init, which attaches the layout to this view. The caller must add the view to
 * a parent before calling a show method.
 */
package com.solnevik.schedule.activities.videoCapture

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.camera.VideoCapturePopup
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.VideoPreviewActivity
import com.solnevik.schedule.databinding.LayoutPopComplexSuccessBinding
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ShadowUtils
import com.blankj.utilcode.util.SizeUtils
import t.ext.setClickDebounced

class PopComplexVideoView constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr:Int):FrameLayout(context, attributeSet, defStyleAttr) {
    private val bindingLazy = lazy {
        LayoutPopComplexSuccessBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * An empty path means no success state has been shown yet, so taps on the info area do
     * nothing.
     */
    private var videoPath:String = ""

    init {
        // Draws a shadow with a 10dp radius around the background view.
        ShadowUtils.apply(bindingLazy.value.vBg, ShadowUtils.Config().setShadowColor(Color.parseColor("#30949595")).setShadowRadius(SizeUtils.dp2px(10f).toFloat()))
        bindingLazy.value.clInfo.setClickDebounced {
            if(videoPath.isNotEmpty()) {
                ActivityUtils.getTopActivity()?.apply {
                    // The service is stopped and the preview opened only when the top activity is
                    // a FragmentActivity; otherwise the banner just dismisses.
                    if(this is FragmentActivity) {
                        VideoCapturePopup().stopService(this)
                        VideoPreviewActivity.launchForReport(this, videoPath, "push")
                    }
                }
                dismiss()
            }
        }
        bindingLazy.value.ivClose.setClickDebounced { dismiss() }
    }

    /**
     * Does nothing when the view is already detached.
     */
    private fun removeFromParent(){
        parent?.run {
            (this as ViewGroup).removeView(this@PopComplexVideoView)
        }
    }

    private fun showWithAnimation(autoDismiss: Boolean) {
        val animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_top)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                if (autoDismiss) {
                    // The delay counts from the end of the slide-in, so the banner stays fully
                    // visible for three seconds.
                    Handler().postDelayed({
                        dismiss()
                    }, 3000L)
                }
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

        })
        // The animation is attached to the info area rather than started directly.
        bindingLazy.value.clInfo.animation = animation
    }

    fun dismiss() {
        val animation = AnimationUtils.loadAnimation(context, R.anim.slide_out_from_top)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                // Removal waits until the slide-out finishes, so the banner stays visible while it
                // animates away.
                removeFromParent()
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

        })
        bindingLazy.value.clInfo.startAnimation(animation)
    }

    fun showGenerating() {
        bindingLazy.value.tvTitle.text = "视频生成中"
        bindingLazy.value.tvDes.text = "手机通知栏查看进度"
        bindingLazy.value.tvDes.setTextColor(Color.parseColor("#949595"))
        bindingLazy.value.ivLevelIcon.setImageResource(R.drawable.icon_background_complex)
        showWithAnimation(true)
    }

    fun showSuccess(path:String) {
        bindingLazy.value.tvTitle.text = "视频生成成功"
        bindingLazy.value.tvDes.text = "点击查看预览"
        bindingLazy.value.tvDes.setTextColor(Color.parseColor("#6275ce"))
        bindingLazy.value.ivLevelIcon.setImageResource(R.drawable.icon_complex_video_success)
        // The path is stored before the banner appears, so a tap during the entry animation
        // already opens the preview.
        videoPath = path
        showWithAnimation(false)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Children are laid out from top 0 and only as tall as the measured background view,
        // whatever bounds the parent gives.
        super.onLayout(changed, left, 0, right, bindingLazy.value.vBg.measuredHeight)
    }
}
