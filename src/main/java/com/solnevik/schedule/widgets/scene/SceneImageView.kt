/*
 * An image button that handles its own touches. On press it vibrates, darkens through a color
 * matrix and starts shrinking. On release it restores the colors and either eases back or plays a
 * squash bounce, depending on how long the press lasted. Only a short press that ends in ACTION_UP
 * reaches the click listener. isDown links the touch handler and the press animation, and
 * currentScale lets each new animation start from the scale the last one left.
 */
package com.solnevik.schedule.widgets.scene

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.ColorMatrixColorFilter
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.DecelerateInterpolator

import androidx.appcompat.widget.AppCompatImageView

class SceneImageView : AppCompatImageView {
    private var listener: OnButtonClickListener? = null
    private var touchTime = 0L
    var needAnim = false
    var needSound = false

    /**
     * A ColorMatrix with an offset of -50 on red, green and blue and no change to alpha, so the
     * pressed image and background look darker.
     */
    private val BG_PRESSED = floatArrayOf(
        1f, 0f, 0f, 0f, -50f,
        0f, 1f, 0f, 0f, -50f,
        0f, 0f, 1f, 0f, -50f,
        0f, 0f, 0f, 1f, 0f
    )
    /**
     * An identity matrix, which undoes the darkening and leaves colors as they are.
     */
    val BG_NOT_PRESSED = floatArrayOf(
        1f, 0f, 0f, 0f, 0f,
        0f, 1f, 0f, 0f, 0f,
        0f, 0f, 1f, 0f, 0f,
        0f, 0f, 0f, 1f, 0f
    )
    private var isDown = false
    private var currentScale = 1f


    /**
     * The transparent background color gives the view a background drawable, and showDark and
     * showNormal tint it through `background`.
     */
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        setBackgroundColor(Color.TRANSPARENT)
    }


    private fun showDark() {
        isDrawingCacheEnabled = true
        colorFilter = ColorMatrixColorFilter(BG_PRESSED)
        background.colorFilter = ColorMatrixColorFilter(BG_PRESSED)
    }

    private fun showNormal() {
        isDrawingCacheEnabled = true
        colorFilter = ColorMatrixColorFilter(BG_NOT_PRESSED)
        background.colorFilter = ColorMatrixColorFilter(BG_NOT_PRESSED)
    }


    /**
     * 1: press down, 2: release after a long press, other: bounce after a short tap
     */
    fun clickAnim(type: Int) {
        if (!needAnim) return
        // Example of the bounce after a quick tap: X scales from the current value to 1.02 and
        // then to 1, while Y dips to 0.9, rises to 1.03 and settles at 1.
        when (type) {
            1 -> {
                // Starting from currentScale instead of 1 lets a new press continue smoothly from
                // wherever an earlier animation stopped.
                val animator = ValueAnimator.ofFloat(currentScale, 0.9f)
                animator.duration = 315
                animator.startDelay = 80
                animator.interpolator = DecelerateInterpolator()
                animator.addUpdateListener {
                    // If the finger lifts during the 80 ms delay or partway through, later frames
                    // stop shrinking the view, so the release animation is not fought.
                    if (isDown) {
                        val animatedValue = it.animatedValue as Float
                        currentScale = animatedValue
                        pivotX = measuredWidth * .5f
                        // The pivot sits at the bottom center, so the button shrinks toward its
                        // base and not toward its middle.
                        pivotY = measuredHeight.toFloat()
                        scaleX = animatedValue
                        scaleY = animatedValue
                    }
                }
                animator.start()
            }
            2 -> {
                val animator = ValueAnimator.ofFloat(currentScale, 1f)
                animator.duration = 185
                animator.interpolator = DecelerateInterpolator()
                animator.addUpdateListener {
                    val animatedValue = it.animatedValue as Float
                    currentScale = animatedValue
                    pivotX = measuredWidth * .5f
                    pivotY = measuredHeight.toFloat()
                    scaleX = animatedValue
                    scaleY = animatedValue
                }
                animator.start()
            }
            else -> {
                // Only the X animator writes currentScale; the Y animator below changes scaleY
                // alone.
                val animator = ValueAnimator.ofFloat(currentScale, 1.02f, 1f)
                animator.duration = 500
                animator.interpolator = DecelerateInterpolator()
                animator.addUpdateListener {
                    val animatedValue = it.animatedValue as Float
                    currentScale = animatedValue
                    pivotX = measuredWidth * .5f
                    pivotY = measuredHeight.toFloat()
                    scaleX = animatedValue
                }
                val animator2 = ValueAnimator.ofFloat(currentScale, 0.9f, 1.03f, 1f)
                animator2.duration = 500
                animator2.interpolator = DecelerateInterpolator()
                animator2.addUpdateListener {
                    val animatedValue = it.animatedValue as Float
                    pivotX = measuredWidth * .5f
                    pivotY = measuredHeight.toFloat()
                    scaleY = animatedValue
                }
                animator.start()
                animator2.start()
            }

        }
    }

    /**
     * Example: a touch held for 120 ms is 120 ≤ 200, so it bounces and calls onClick; a touch held
     * for 350 ms only eases back and does not click. clickAnim returns early when needAnim is
     * false, but the darkening and the click still happen.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                VibratorHelper.instance.vibrate(1)
                // The press is timed by the touch's own times, not by when the busy main thread handles it.
                touchTime = event.eventTime
                showDark()
                isDown = true
                clickAnim(1)
            }
            MotionEvent.ACTION_UP -> {
                showNormal()
                isDown = false
                if (event.eventTime - touchTime > 200) {
                    clickAnim(2)
                } else {
                    clickAnim(3)
                    listener?.onClick()
                }
            }
            // A cancelled gesture animates the same way as a release but never calls the listener.
            MotionEvent.ACTION_CANCEL -> {
                showNormal()
                isDown = false
                if (event.eventTime - touchTime > 200) {
                    clickAnim(2)
                } else {
                    clickAnim(3)
                }
            }
        }
        // Consuming every event, ACTION_DOWN included, is what makes the later UP or CANCEL reach
        // this view.
        return true
    }

    fun setOnButtonClickListener(listener: OnButtonClickListener) {
        this.listener = listener
    }

    interface OnButtonClickListener {
        fun onClick()
    }

}
