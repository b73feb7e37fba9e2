package app.push

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View

/**
 * Makes a view beat: it grows to 1.1 times its size and back, over and over, until stopPulse puts
 * it back at its own size. Starting again first stops the running pulse.
 */
class PulseAnimator {
    private var animator: ObjectAnimator? = null
    private var target: View? = null

    fun startPulse(view: View) {
        stopPulse()
        target = view
        animator = ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.1f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.1f)
        ).apply {
            duration = 600
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            start()
        }
    }

    fun stopPulse() {
        animator?.cancel()
        animator = null
        target?.scaleX = 1f
        target?.scaleY = 1f
        target = null
    }
}
