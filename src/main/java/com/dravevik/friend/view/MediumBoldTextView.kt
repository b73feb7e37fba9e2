/*
 * Text view that thickens glyphs by drawing text with a fill-and-stroke paint. The stroke width
 * comes from the strokeWidth styleable attribute, defaulting to 0.9, and is applied to the view's
 * paint before every draw.
 */
package com.dravevik.friend.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import com.dravevik.friend.R

/**
 * 描边加粗的文本控件
 */
class MediumBoldTextView : NickNameTextView {
    // 线条宽度
    var strokeWidth = 0.9f

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val array = context.obtainStyledAttributes(
            attrs,
            R.styleable.MediumBoldTextView,
            defStyleAttr,
            0
        )
        // The fallback equals the field default, so leaving the attribute out keeps 0.9.
        strokeWidth =
            array.getFloat(
                R.styleable.MediumBoldTextView_strokeWidth, 0.9f
            )
        // Recycling returns the TypedArray to the shared pool once the value has been read.
        array.recycle()
    }

    /**
     * The stroke is set just before the parent draws, so a changed strokeWidth takes effect on the
     * next draw.
     */
    override fun onDraw(canvas: Canvas?) {
        val paint = paint
        paint.strokeWidth = strokeWidth
        paint.style = Paint.Style.FILL_AND_STROKE
        super.onDraw(canvas)
    }
}
