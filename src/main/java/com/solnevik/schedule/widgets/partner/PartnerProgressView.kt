/*
 * Draws a rounded progress track with a filled part for complete out of total, plus a pill-shaped
 * indicator at the end of the fill that shows "complete/total". setData caps complete at total,
 * sizes the indicator to its text and invalidates. onDraw paints the track, then one of two
 * things: the indicator alone at the left when nothing is complete, or the fill followed by the
 * indicator. onMeasure fixes the height at 20dp.
 */
package com.solnevik.schedule.widgets.partner

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import app.format.DimenUtils

class PartnerProgressView:View {

    constructor(context: Context): this(context,null, 0)
    constructor(context: Context,attrs: AttributeSet): this(context,attrs, 0)
    constructor(context: Context,attrs: AttributeSet?,defStyle: Int):super(context,attrs,defStyle){

    }
    private val paint = Paint()
    private var complete = 0
    private var total = 0
    /**
     * The indicator pill has the fill color, 13dp corners and a 1dp white border; its bounds come
     * from indicatorRect on each draw.
     */
    private val drawable = GradientDrawable().apply {
        setColor(ColorStateList.valueOf(Color.parseColor("#F29090")))
        cornerRadius = DimenUtils.dpInt(13).toFloat()
        setStroke(
            DimenUtils.dpInt(1),
            Color.WHITE
        )
    }
    private val indicatorRect = RectF()
    private val indicatorSrcRect = Rect()
    /**
     * Indicator width: 36dp until setData measures the text.
     */
    private var textWidth = DimenUtils.dpInt(36).toFloat()
    private val textPaint = Paint().apply {
        isAntiAlias = true
        color = Color.WHITE
        style = Paint.Style.FILL
        textSize = DimenUtils.dpInt(12).toFloat()
        textAlign = Paint.Align.CENTER
    }

    private var isPraise = false
    private var isRemind = false

    /**
     * Rounds indicatorRect outward to whole pixels, because drawable bounds take an integer Rect.
     */
    private fun drawIndicator(canvas: Canvas, rate: Float) {
        drawable.bounds = Rect().apply {
            indicatorRect.roundOut(this)
        }
        drawable.draw(canvas)
    }

    private fun drawText(canvas: Canvas) {
        val centerText = "$complete/$total"
        val fontMetrics = textPaint.fontMetrics
        // Distance from the vertical center to the baseline that centers the font box. With top
        // -11 and bottom 3 it is 7 - 3 = 4, so the baseline sits 4px below center.
        var baseY = (fontMetrics.bottom-fontMetrics.top)/2-fontMetrics.bottom
        canvas.drawText(centerText, indicatorRect.centerX(), measuredHeight / 2f + baseY, textPaint)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL_AND_STROKE
            color = Color.parseColor("#61F1DDB7")

        }
        val rx = DimenUtils.dpInt(11).toFloat()
        val ry = DimenUtils.dpInt(11).toFloat()
        // The track is inset 4dp at top and bottom with 11dp corner radii, and is drawn even when
        // total is 0.
        canvas.drawRoundRect(0f,
            DimenUtils.dpInt(4).toFloat(),
            measuredWidth.toFloat(),
            (measuredHeight - DimenUtils.dpInt(4)).toFloat(),
            rx,
            ry,
            paint
        )

        // Without a positive total there is no fill or indicator, which also avoids dividing by
        // zero below.
        if (total <= 0) return
        val drawWidth = measuredWidth
        val rate = complete / total.toFloat()

        val offset = drawWidth * rate
        // With no progress, the indicator sits at the left edge and no fill is drawn.
        if (total > 0 && complete == 0) {
            indicatorRect.set(0f,0f, textWidth, measuredHeight.toFloat())
            drawIndicator(canvas, rate)
            drawText(canvas)
        } else {
            paint.apply {
                color = Color.parseColor("#F29090")
            }
            canvas.drawRoundRect(0f,
                DimenUtils.dpInt(4).toFloat(),
                drawWidth * rate,
                (measuredHeight - DimenUtils.dpInt(4)).toFloat(),
                rx,
                ry,
                paint
            )
            // The right edge follows the fill but is never less than textWidth, and the left edge
            // never goes below 0. With width 300, 1 of 4 done and textWidth 40, offset 75 gives
            // 35..75; an offset of 20 would give 0..40.
            indicatorRect.set(maxOf(0f, offset - textWidth),0f, maxOf(offset, textWidth), measuredHeight.toFloat())
            drawIndicator(canvas, rate)
            drawText(canvas)
        }

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        // Uses the given width as it is and fixes the height at 20dp, whatever the height spec
        // says.
        setMeasuredDimension(widthSize,DimenUtils.dpInt(20))
    }


    fun setData(total: Int,complete: Int) {
        this.total = total
        // Capping complete at total keeps the rate at most 1.
        this.complete = if (complete > total) total else complete
        // The width comes from the text as drawn, plus 16dp of padding.
        textWidth = textPaint.measureText("${this.complete}/$total") + DimenUtils.dpInt(16)
        invalidate()
    }

}
