/*
 * Paints a filled band in a chosen color behind the middle row of a text picker, then lets the
 * picker draw its items on top.
 */
package com.solnevik.schedule.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import me.simple.picker.widget.TextPickerView

/**
 * 背景色为参数的PickerView
 */
class BackgroundTextCPickerView @JvmOverloads constructor(context: Context,
                                                          attrs: AttributeSet? = null,
                                                          defStyleAttr: Int = 0) : TextPickerView(context, attrs, defStyleAttr) {

    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mRect = Rect()
    /**
     * The default 0 is fully transparent, so no band shows until setColor is called.
     */
    private var mColor = 0

    override fun onDraw(c: Canvas) {
        mPaint.color = mColor
        val middleItemCount = layoutManager.visibleCount
        val itemHeight = height / middleItemCount
        // Integer division picks the row. With 5 visible rows and height 500, each row is 100 and
        // the band spans 200 to 300.
        val mHalfHeight = (middleItemCount - 1) / 2 * itemHeight
        mRect.set(0, mHalfHeight, width, mHalfHeight + itemHeight)
        c.drawRect(mRect, mPaint)
        super.onDraw(c)
    }

    /**
     * This does not call invalidate, so the new color appears on the next draw.
     */
    fun setColor(color: Int) {
        mColor = color
    }
}
