package app.push

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View

/**
 * Makes a view grow and shrink in a loop, to draw the eye to a new tip. One view at a time: a
 * new start stops the previous pulse first.
 */
class PulseAnimator {
    private var animator: ObjectAnimator? = null
    private var target: View? = null

    fun startPulse(view: View, scale: Float = 1.15f, duration: Long = 600L) {
        stopPulse()
        view.visibility = View.VISIBLE
        target = view
        animator = ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, scale),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, scale)
        ).apply {
            this.duration = duration
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            start()
        }
    }

    /** Stops the loop and puts the view back to its own size. */
    fun stopPulse() {
        animator?.cancel()
        animator = null
        target?.apply {
            scaleX = 1f
            scaleY = 1f
        }
        target = null
    }
}
