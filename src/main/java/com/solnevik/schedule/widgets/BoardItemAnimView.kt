/*
 * An image view that wobbles while attached to a window: an endlessly reversing animator rocks its
 * rotation between -5 and 5 degrees about the bottom-left corner, started on attach and cancelled
 * on detach. setRatio changes its aspect ratio only inside a ConstraintLayout.
 */
package com.solnevik.schedule.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

class BoardItemAnimView : AppCompatImageView {

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    private var anim: ValueAnimator? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // With REVERSE, values run -5 to 0 to 5 over 250 ms and then back; being ints, the
        // rotation steps by whole degrees.
        anim = ValueAnimator.ofInt(-5, 0, 5).apply {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            addUpdateListener { animation ->

                val progress = animation.animatedValue as Int
                // Pivot is reset on each frame so it follows the current height.
                pivotX = 0F
                pivotY = height.toFloat()
                rotation = progress.toFloat()
            }
            duration = 250
            interpolator = AccelerateDecelerateInterpolator()
        }
        anim?.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // A new animator is built on every attach, so reattaching restarts the wobble.
        anim?.run { cancel() }
    }

    fun setRatio(ration: String) {
        val layoutParams = layoutParams
        // Any other parent's layout params leave the view unchanged; reassigning them below makes
        // the new ratio take effect.
        if (layoutParams !is ConstraintLayout.LayoutParams) return
        layoutParams.dimensionRatio = ration
        setLayoutParams(layoutParams)
    }
}
