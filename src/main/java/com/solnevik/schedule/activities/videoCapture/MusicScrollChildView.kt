/*
 * Draws one line of text at 16dp, sized exactly to that text and centred inside its measured box.
 * onMeasure ignores the parent's constraints and reports the text width by the font-metric height,
 * and onDraw recomputes the same metrics to place the baseline. The paint is built lazily and
 * captures color on first use, so a color passed to the convenience constructor is already set by
 * the first measure. animateOut slides the view off to the left over five seconds and then
 * detaches it.
 */
package com.solnevik.schedule.activities.videoCapture

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.solnevik.schedule.App
import app.push.LogUtil
import me.jessyan.autosize.utils.AutoSizeUtils

class MusicScrollChildView(
    context: Context, attrs: AttributeSet?,
    defStyle: Int
) : View(context, attrs, defStyle) {

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    /**
     * The override is applied after the primary constructor runs but before lazyPaint exists, so
     * the paint picks it up.
     */
    constructor(context: Context, color: Int? = null) : this(context, null, 0) {
        color?.run {
            this@MusicScrollChildView.color = color
        }
    }

    /**
     * Color is copied into the paint only once, when getPaint is first called.
     */
    private val lazyPaint: Paint by lazy {
        Paint().apply {
            textSize = AutoSizeUtils.dp2px(App.getInstance(), 16f).toFloat()
            color = this@MusicScrollChildView.color
        }
    }
    private var color = Color.WHITE

    /**
     * Set this before the view is measured, since its size comes from it; assigning it later does
     * not request a new layout.
     */
    var text = ""


    fun reset() {

    }

    private fun animateOut(): ObjectAnimator {
        // The target is minus the view's own right edge. For example, left 100 and width 200 give
        // right 300, so the view ends spanning -200 to 0, fully off the left edge.
        return ObjectAnimator.ofFloat(this, "translationX", -(right.toFloat())).setDuration(5000)
            .apply {
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animator: Animator) {
                    }

                    override fun onAnimationEnd(animator: Animator) {
                        if (parent != null) {
                            (parent as? ViewGroup)?.run {
                                removeView(this@MusicScrollChildView)
                            }
                        }
                    }

                    override fun onAnimationCancel(animator: Animator) {
                    }

                    override fun onAnimationStart(animator: Animator) {
                    }

                })
            }.apply {
                start()
            }
    }

    private fun getPaint() = lazyPaint

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        //计算大小
        val textWidth = getPaint().measureText(text.toString())
        LogUtil.logAlertWithTag(text.toString(), TAG)
        // Example: text 120px wide with top -30 and bottom 8 gives a 120 x 38 box.
        setMeasuredDimension(
            textWidth.toInt(),
            (getPaint().fontMetrics.bottom - getPaint().fontMetrics.top).toInt()
        )
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.apply {
            val measureText = getPaint().measureText(
                text.toString()
            )
            val bottom = getPaint().fontMetrics.bottom
            val top = getPaint().fontMetrics.top
            val fontMetricsInt = getPaint().fontMetricsInt
            // This is the spare vertical space. With height 40, top -30 and bottom 8, offset is
            // 40-8-30=2, and y=1+30=31 puts the baseline so the glyph box is centred.
            val offset = measuredHeight - fontMetricsInt.bottom + fontMetricsInt.top
            val y = offset / 2 - fontMetricsInt.top
            // Because the width equals the text width, x is normally 0.
            val x = (measuredWidth shr 1) - measureText / 2
            drawText(
                text, x, y.toFloat(), getPaint(),

                )
        }
    }


    companion object {
        private const val TAG = "MusicScrollChildView"
    }

}
