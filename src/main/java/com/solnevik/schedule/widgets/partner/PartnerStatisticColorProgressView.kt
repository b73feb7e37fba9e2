/*
 * Draws a flat horizontal bar: a background rectangle over the whole view, and a progress
 * rectangle from the left whose width is progress divided by maxProgress. setProgress stores the
 * values and the color string and schedules a redraw. Both colors are parsed from their strings on
 * every draw.
 */
package com.solnevik.schedule.widgets.partner

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class PartnerStatisticColorProgressView(context: Context, attributeSet: AttributeSet):
    View(context, attributeSet) {

    private var progress = 0
    private var maxProgress = 100
    private var progressBackgroundColor = DEFAULT_BACKGROUND
    private var progressColor = DEFAULT_PROGRESS
    private val paint by lazy {
        Paint().apply {
            isAntiAlias = true
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        val backgroundRect = RectF(0f,0f,measuredWidth.toFloat(),measuredHeight.toFloat())
        paint.apply {
            color = Color.parseColor(progressBackgroundColor)
        }
        canvas?.drawRect(backgroundRect,paint)

        val rate = progress * 1.0f / maxProgress
        // Width is that fraction of the view: 30 of 120 on a 200px view gives 50px.
        val progressWidth = measuredWidth * rate
        val progressRect = RectF(0f,0f,progressWidth,measuredHeight.toFloat())
        paint.apply {
            // fall back to a translucent black when the color string is invalid
            color = try {
                Color.parseColor(progressColor)
            } catch (e: Exception) {
                Color.parseColor("#80000000")
            }

        }
        canvas?.drawRect(progressRect,paint)

    }

    /**
     * Hex color strings passed to Color.parseColor; each setProgress call replaces the progress
     * default.
     */
    companion object {
        const val DEFAULT_BACKGROUND = "#F2F2F4"
        const val DEFAULT_PROGRESS = "#FF938A"
    }

    /**
     * The color string is only stored here; it is parsed, with its fallback, at draw time.
     */
    fun setProgress(progress: Int,maxProgress: Int,progressColor: String) {
        this.progress = progress
        this.maxProgress = maxProgress
        this.progressColor = progressColor
        postInvalidate()
    }

}
