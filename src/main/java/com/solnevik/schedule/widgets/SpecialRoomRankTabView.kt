/*
 * Draws two text labels for a ViewPager2 with a gradient underline beneath the selected one.
 * setData stores the labels and pager and measures the text; the first onDraw after layout fixes
 * the label centres at one quarter and three quarters of the width. Touches switch the pager page.
 * setPos swaps the label colours and animates the underline's left edge over 300 ms, invalidating
 * on each frame.
 */
package com.solnevik.schedule.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.solnevik.schedule.App
import com.solnevik.schedule.R
import me.jessyan.autosize.utils.AutoSizeUtils

class SpecialRoomRankTabView(val ctx: Context, attributeSet: AttributeSet) : View(ctx, attributeSet) {
    private val lineDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(ctx, R.drawable.shape_gradient_bb9c72_to_85633e)
    }
    private var textHeight = 0
    /**
     * Current left edge of the underline in px, written by setPos's animation and read by onDraw.
     */
    private var leftStartPos = 0
    private var lineLeftStartX = 0
    private var rightStartX = 0
    private var textLeftWidth = 0
    private var textRightWidth = 0
    private var leftText = ""
    private var rightText = ""
    /**
     * Page the underline marks; since it starts at 0, setPos(0) does nothing until page 1 has been
     * selected.
     */
    private var lastPos = 0
    private var vp: ViewPager2? = null
    private val textLeftPaint by lazy(LazyThreadSafetyMode.NONE) {
        Paint().apply {
            color = Color.parseColor("#85633E")
            textSize = AutoSizeUtils.dp2px(App.getInstance(), 16f).toFloat()
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
        }
    }
    private val textRightPaint by lazy(LazyThreadSafetyMode.NONE) {
        Paint().apply {
            // Same RGB as the selected colour plus a 0x80 alpha byte, so the unselected label
            // looks dimmed; setPos swaps the two colours.
            color = Color.parseColor("#8085633E")
            textSize = AutoSizeUtils.dp2px(App.getInstance(), 16f).toFloat()
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
        }
    }
    private val marginTop by lazy {
        AutoSizeUtils.dp2px(App.getInstance(), 38f).toFloat()
    }
    private val lineMarginTop by lazy {
        marginTop + AutoSizeUtils.dp2px(App.getInstance(), 5f)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.run {
            val measuredWidthStart = measuredWidth shr 2

            // Zero means not yet computed, so these values are set on the first draw after
            // measuring. A width of 400 and a left text 60 px wide give 100 - 30 = 70.
            if (leftStartPos == 0) {
                leftStartPos = measuredWidthStart - (textLeftWidth shr 1)
            }

            if (lineLeftStartX == 0) {
                lineLeftStartX = leftStartPos
            }

            if (rightStartX == 0) {
                // Centre of the right label, e.g. 200 + 100 = 300 for a 400 px view.
                rightStartX = (measuredWidth shr 1) + (measuredWidth shr 2)
            }

            canvas.drawText(leftText, measuredWidthStart.toFloat(), marginTop.toFloat(), textLeftPaint)
            canvas.drawText(rightText, rightStartX.toFloat(), marginTop.toFloat(), textRightPaint)
            // The underline always has the left label's width, from leftStartPos to leftStartPos +
            // textLeftWidth, 4 dp tall and 5 dp below the baseline.
            lineDrawable?.setBounds(
                leftStartPos,
                lineMarginTop.toInt(),
                leftStartPos + textLeftWidth,
                (lineMarginTop + AutoSizeUtils.dp2px(ctx, 4f)).toInt()
            )
            lineDrawable?.draw(canvas)
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // With an empty right label, touches leave the pager alone. Otherwise the touched half
        // picks page 1 or 0 without calling setPos, and super still handles the event.
        if (rightText.isNotEmpty() && event != null) {
            if (event.x >= (measuredWidth shr 1)) {
                vp?.currentItem = 1
            } else {
                vp?.currentItem = 0
            }
        }
        return super.onTouchEvent(event)
    }

    fun setData(leftText: String, rightText: String, vp: ViewPager2) {
        this.leftText = leftText
        this.rightText = rightText
        // onDraw caches positions from these widths only once, so setData must run before the
        // first draw.
        textLeftWidth = textLeftPaint.measureText(leftText).toInt()
        textRightWidth = textLeftPaint.measureText(rightText).toInt()
        textHeight = (textLeftPaint.fontMetrics.bottom - textLeftPaint.fontMetrics.top).toInt()
        this.vp = vp
    }

    fun setPos(pos: Int) {
        if (pos == 0 && lastPos != pos) {
            textLeftPaint.color = Color.parseColor("#85633E")
            textRightPaint.color = Color.parseColor("#8085633E")

            // Starts at the underline's edge under the right label. rightStartX 300, a right width
            // of 80 and a left width of 60 give 300 - 40 + 10 = 270, which centres the 60 px line
            // on 300.
            val va = ValueAnimator.ofInt(
                rightStartX - (textRightWidth shr 1) + ((textRightWidth - textLeftWidth) shr 1),
                lineLeftStartX
            )
            va.addUpdateListener {
                leftStartPos = it.animatedValue as Int
                invalidate()
            }
            va.duration = 300L
            va.start()
            lastPos = pos
        } else if (pos == 1 && pos != lastPos) {
            textRightPaint.color = Color.parseColor("#85633E")
            textLeftPaint.color = Color.parseColor("#8085633E")

            val va = ValueAnimator.ofInt(
                lineLeftStartX,
                rightStartX - (textRightWidth shr 1) + ((textRightWidth - textLeftWidth) shr 1)
            )
            va.addUpdateListener {
                leftStartPos = it.animatedValue as Int
                invalidate()
            }
            va.duration = 300L
            va.start()
            lastPos = pos
        }
    }
}
