/*
 * Completion dialog that plays an SVGA animation from assets, swapping in a logo image and text
 * shortened to six characters. The animation loops forever; on each repeat it jumps back to frame
 * 40 instead of the start. Dismissing closes the dialog and, when the context is a live
 * ParkOfSignInActivityV269, triggers its share action and logs an event. Use showWithAnimation,
 * which shows the dialog so onCreate sets up the view and callback before playback starts.
 */
package app.dialog

import app.push.EventTracker
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextPaint
import android.view.View
import app.format.DimenUtils
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.signInPark.ParkOfSignInActivityV269
import com.solnevik.schedule.databinding.DialogCompleteBinding

open class SignInCompleteDialog(
    val ctx: Context,
) : StatusBarDialog(ctx), View.OnClickListener {

    /**
     * Text style for the substituted animation text: a fixed colour at 14dp. Built once, on first
     * use.
     */
    private val paint: TextPaint by lazy {
        TextPaint().also {
            it.color = Color.parseColor("#76552D")
            it.textSize = DimenUtils.dp(14).toFloat()
        }
    }

    private val binding: DialogCompleteBinding by lazy {
        DialogCompleteBinding.inflate(layoutInflater)
    }

    /**
     * Both views route to onClick, which only acts on the close id. Taps on the animation fall
     * into the empty branch.
     */
    private fun bindListeners() {
        binding.starImage.setOnClickListener(this)
        binding.closeDialogView.setOnClickListener(this)
    }

    private fun playAnimation(logoUrl: String, content: String) {
        val fileName = "clock_in_complete.svga"
        val parser = SVGAParser.shareParser()
        parser.decodeFromAssets(fileName, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                val dynamicEntity = SVGADynamicEntity()
                val drawable = SVGADrawable(videoItem, dynamicEntity)

                //替换图片
                try {
                    // Any exception from the image swap is swallowed, so the animation still plays
                    // with its built-in image.
                    dynamicEntity.setDynamicImage(logoUrl, "img_58")
                } catch (e: Exception) {
                }

                //替换文字
                var contentText = content
                // "ABCDEFGHI" (9 characters) becomes "ABCDEF...". Text of six characters or fewer
                // is left as is.
                if (contentText.length > 6) {
                    contentText = contentText.substring(0, 6)
                    contentText += "..."
                }
                dynamicEntity.setDynamicText(contentText, paint, "img_100")

                binding.starImage.setImageDrawable(drawable)

                //设置播放动画的次数，0表示无限次播放
                binding.starImage.loops = 0
                // 设置动画在播放完毕后是否清除视图
                binding.starImage.clearsAfterStop = false
                binding.starImage.startAnimation()
            }

            override fun onError() {

            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.v_close_dialog -> {
                dismiss()
            }
            else -> {

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        bindListeners()
        // Registered in onCreate so the repeat handling is in place before playAnimation starts
        // playback.
        binding.starImage.callback = object : SVGACallback {
            // 每次循环时从第40帧继续播放
            override fun onRepeat() {
                // The first 40 frames play only on the first pass. The true argument keeps
                // playback running from the new frame.
                binding.starImage.stepToFrame(40, true)
            }

            override fun onFinished() {

            }

            override fun onPause() {

            }

            override fun onStep(frame: Int, percentage: Double) {

            }
        }
    }

    /**
     * Runs on every dismiss, including the close button. The activity must not be finishing or
     * destroyed, and any exception from the share call or tracking is swallowed so dismissal
     * itself never fails on it.
     */
    override fun dismiss() {
        super.dismiss()
        if (ctx is ParkOfSignInActivityV269 && !ctx.isFinishing && !ctx.isDestroyed) {
            try {
                ctx.onShareClicked()
                EventTracker.trackEvent("${"单次打卡弹出"}")
            } catch (e: Exception) {

            }
        }
    }

    /**
     * show() comes first so onCreate has set the content and repeat callback before the animation
     * is decoded and started.
     */
    fun showWithAnimation(logoUrl: String, content: String) {
        show()
        playAnimation(logoUrl, content)
    }
}
