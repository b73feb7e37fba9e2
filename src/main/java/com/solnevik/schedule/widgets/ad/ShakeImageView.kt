/*
 * Rocks the image view back and forth for as long as it is attached to a window. Attaching builds
 * and starts a new rotation animator, and detaching cancels it.
 */
package com.solnevik.schedule.widgets.ad

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

class ShakeImageView : AppCompatImageView {

    private var mObjectAnimator: ObjectAnimator? = null;
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    /**
     * 执行闹钟摇动动画
     */
    private fun showAlarmAnimation(targetView: ImageView) {
        //左右摆动
        mObjectAnimator = ObjectAnimator.ofFloat(
            targetView, "rotation",
            10f, 0f,
            -10f
        );
        // With REVERSE and INFINITE the swing runs 10 to -10 degrees, then back again, without
        // end.
        mObjectAnimator?.repeatCount = ValueAnimator.INFINITE;
        mObjectAnimator?.repeatMode = ValueAnimator.REVERSE;
        mObjectAnimator?.interpolator = AccelerateDecelerateInterpolator()
        // Each one-way swing takes 150 milliseconds.
        mObjectAnimator?.duration = 150;
        mObjectAnimator?.start();
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A new animator is created on every attach, replacing the one held from a previous
        // attach.
        showAlarmAnimation(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling here stops the endless animation once the view leaves the window.
        mObjectAnimator?.cancel()
    }

}
