/*
 * Shows a formatted number in a fixed width, the bounds of "99999" in the current paint, so the
 * view does not resize as the value changes; the height comes straight from the parent's measure
 * spec.
 */
package com.solnevik.schedule.widgets

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.format.DayConverter

class LikeNumberTextView : AppCompatTextView {

    val ctx: Context

    constructor(ctx: Context, attr: AttributeSet) : super(ctx, attr) {
        this.ctx = ctx
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val rect = Rect()
        paint.getTextBounds("99999", 0, 5, rect)
        setMeasuredDimension(rect.width(), MeasureSpec.getSize(heightMeasureSpec))

    }


    var number: Int = 0
        set(value) {
            text = DayConverter.formatNumber(value)
            field = value
        }
}
