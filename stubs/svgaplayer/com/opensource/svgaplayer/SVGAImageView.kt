// Stand-in for SVGAPlayer-Android (com.github.yyued:SVGAPlayer-Android, not served here): an ImageView that plays an SVGADrawable frame by frame
// (loops, ranges, callbacks); with the placeholder entity it plays its one frame.
package com.opensource.svgaplayer

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import com.opensource.svgaplayer.utils.SVGARange

open class SVGAImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    /** Times to play; 0 or less plays forever. */
    var loops = 0
    var clearsAfterStop = true
    var clearsAfterDetached = true
    var callback: SVGACallback? = null
    var isAnimating = false
        private set

    private var animator: ValueAnimator? = null

    fun startAnimation() {
        startAnimation(null, false)
    }

    fun startAnimation(range: SVGARange?, reverse: Boolean = false) {
        stopAnimation(false)
        val drawable = drawable as? SVGADrawable ?: return
        drawable.cleared = false
        val total = drawable.videoItem.frames
        val start = maxOf(0, range?.location ?: 0)
        val end = minOf(total - 1, start + (range?.length ?: total) - 1).coerceAtLeast(start)
        val frameCount = end - start + 1
        val anim = if (reverse) ValueAnimator.ofInt(end, start) else ValueAnimator.ofInt(start, end)
        anim.interpolator = LinearInterpolator()
        anim.duration = (frameCount * 1000L / maxOf(1, drawable.videoItem.FPS))
        anim.repeatCount = if (loops <= 0) ValueAnimator.INFINITE else loops - 1
        anim.addUpdateListener {
            val frame = it.animatedValue as Int
            drawable.currentFrame = frame
            callback?.onStep(frame, (frame + 1).toDouble() / total)
        }
        anim.addListener(object : AnimatorListenerAdapter() {
            private var canceled = false
            override fun onAnimationRepeat(animation: Animator) {
                callback?.onRepeat()
            }

            override fun onAnimationCancel(animation: Animator) {
                canceled = true
            }

            override fun onAnimationEnd(animation: Animator) {
                isAnimating = false
                if (canceled) return
                if (clearsAfterStop) drawable.cleared = true
                callback?.onFinished()
            }
        })
        isAnimating = true
        animator = anim
        anim.start()
    }

    fun pauseAnimation() {
        stopAnimation(false)
        callback?.onPause()
    }

    fun stopAnimation() {
        stopAnimation(clearsAfterStop)
    }

    fun stopAnimation(clear: Boolean) {
        animator?.cancel()
        animator?.removeAllListeners()
        animator?.removeAllUpdateListeners()
        animator = null
        isAnimating = false
        (drawable as? SVGADrawable)?.let { if (clear) it.cleared = true }
    }

    fun stepToFrame(frame: Int, andPlay: Boolean) {
        pauseAnimation()
        val drawable = drawable as? SVGADrawable ?: return
        drawable.cleared = false
        drawable.currentFrame = frame
        if (andPlay) {
            startAnimation(SVGARange(frame, drawable.videoItem.frames - frame), false)
        }
    }

    fun setVideoItem(videoItem: SVGAVideoEntity?) {
        setImageDrawable(videoItem?.let { SVGADrawable(it) })
    }

    fun clear() {
        stopAnimation(true)
        setImageDrawable(null)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation(clearsAfterDetached)
    }
}
