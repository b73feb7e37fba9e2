/*
 * Draws glyphs with both fill and an outline stroke so they look heavier; the stroke width comes
 * from the strokeWidth styleable attribute and defaults to 0.9.
 */
package com.solnevik.schedule.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.solnevik.schedule.R

/**
 * 中粗字体
 */
class MediumBoldTextView : AppCompatTextView {

    var strokeWidth: Float = 0.9f
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val a = context.obtainStyledAttributes(
            attrs, R.styleable.MediumBoldTextView, defStyleAttr, 0
        )
        strokeWidth = a.getFloat(R.styleable.MediumBoldTextView_strokeWidth,0.9f)
        a.recycle()
    }

    override fun onDraw(canvas: Canvas?) {
        // The paint is set on every draw, before super draws the text, so a changed strokeWidth
        // takes effect on the next redraw.
        val paint = paint
        paint.strokeWidth = strokeWidth
        paint.style = Paint.Style.FILL_AND_STROKE
        super.onDraw(canvas)
    }
}
