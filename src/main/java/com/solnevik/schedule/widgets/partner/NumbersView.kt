/*
 * Draws a row of axis labels spaced evenly across the width, with the first at the left edge and
 * the last centred so that it ends at the right edge. setTextList replaces the labels and posts a
 * redraw. The two show methods fill it with fixed scales, and with fewer than two labels nothing
 * is drawn.
 */
package com.solnevik.schedule.widgets.partner

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.format.DimenUtils

class NumbersView : View {

    private val paint by lazy {
        Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#858585")
            textSize = DimenUtils.spToPxFloat(12f)
        }
    }
    private val numbers by lazy {
        mutableListOf<String>()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (numbers.size <= 1) {
            return
        }

        // Half of the last label's width is subtracted so it ends at the right edge.
        val total = measuredWidth - paint.measureText(numbers.last()) / 2
        // For example, width 700 and a last label 30px wide give total 685; with 8 labels each gap
        // is about 97.9.
        val segment = total / (numbers.size - 1)

        numbers.forEachIndexed { index, s ->
            var startX = index * segment - paint.measureText(s) / 2
            // Each label is centred on its slot, so the first would start left of 0; clamping
            // keeps it fully visible.
            if (startX < 0) {
                startX = 0f
            }
            // The y value is the text size, placing the baseline one text height below the top.
            canvas?.drawText(
                s,
                startX,
                paint.textSize,
                paint
            )
        }
    }

    fun setTextList(textList: List<String>) {
        numbers.clear()
        this.numbers.addAll(textList)
        postInvalidate()
    }

    fun showWeekRate() {
        setTextList(listOf("0", "100", "200", "300", "400", "500", "600", "700"))
    }

    fun showWeekStudy() {
        setTextList(listOf("0", "24", "48", "72", "96", "120", "144", "168"))
    }
}
