/*
 * Draws a filled rectangle behind the middle row of a text picker, white by default, before the
 * picker draws its text. The class is open and the paint and rect are internal, so subclasses in
 * the module can reuse them.
 */
package com.solnevik.schedule.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import me.simple.picker.widget.TextPickerView

open class BackgroundTextPickerView @JvmOverloads constructor(context: Context,
                                                              attrs: AttributeSet? = null,
                                                              defStyleAttr: Int = 0) : TextPickerView(context, attrs, defStyleAttr) {

    internal val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var mColor: Int = Color.WHITE
    internal val mRect = Rect()
    override fun onDraw(c: Canvas) {
        mPaint.color = mColor
        // visibleCount must not be 0, because it is used as a divisor on the next line.
        val middleItemCount = layoutManager.visibleCount
        val itemHeight = height / middleItemCount
        // With 3 visible rows and height 150, each row is 50 and the band spans 50 to 100. An even
        // count such as 4 gives (3)/2 = 1, which is row 1, above the true middle.
        val mHalfHeight = (middleItemCount - 1) / 2 * itemHeight
        mRect.set(0, mHalfHeight, width, mHalfHeight + itemHeight)
        c.drawRect(mRect, mPaint)
        super.onDraw(c)
    }

    /**
     * The color is stored only, so the view needs a redraw before the change shows.
     */
    fun setColor(color: Int) {
        mColor = color
    }
}
