// Stand-in for SVGAPlayer-Android (com.github.yyued:SVGAPlayer-Android, not served here): an ImageView that plays an SVGADrawable frame by frame
// (loops, ranges, callbacks); with the placeholder entity it plays its one frame.
package com.opensource.svgaplayer

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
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
    /** Whether leaving the window also clears the drawable. */
    var clearsAfterDetached = true
    var callback: SVGACallback? = null
    var isAnimating = false
        private set

    private val handler = Handler(Looper.getMainLooper())
    private var ticker: Runnable? = null

    fun startAnimation() {
        startAnimation(null, false)
    }

    /**
     * Steps the frames on a timer, one each frame time (an animator's frames would be asked of the display at once,
     * so under Robolectric an endless animation would never let the main looper go idle).
     */
    fun startAnimation(range: SVGARange?, reverse: Boolean = false) {
        stopAnimation(false)
        val drawable = drawable as? SVGADrawable ?: return
        drawable.cleared = false
        val total = drawable.videoItem.frames
        val start = maxOf(0, range?.location ?: 0)
        val end = minOf(total - 1, start + (range?.length ?: total) - 1).coerceAtLeast(start)
        val frameMs = 1000L / maxOf(1, drawable.videoItem.FPS)
        val tick = object : Runnable {
            var frame = if (reverse) end else start
            var played = 0
            override fun run() {
                if (frame in start..end) {
                    drawable.currentFrame = frame
                    callback?.onStep(frame, (frame + 1).toDouble() / total)
                    frame += if (reverse) -1 else 1
                    handler.postDelayed(this, frameMs)
                    return
                }
                played++
                if (loops <= 0 || played < loops) {
                    callback?.onRepeat()
                    frame = if (reverse) end else start
                    run()
                    return
                }
                ticker = null
                isAnimating = false
                if (clearsAfterStop) drawable.cleared = true
                callback?.onFinished()
            }
        }
        isAnimating = true
        ticker = tick
        handler.post(tick)
    }

    fun pauseAnimation() {
        stopAnimation(false)
        callback?.onPause()
    }

    fun stopAnimation() {
        stopAnimation(clearsAfterStop)
    }

    fun stopAnimation(clear: Boolean) {
        ticker?.let { handler.removeCallbacks(it) }
        ticker = null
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
