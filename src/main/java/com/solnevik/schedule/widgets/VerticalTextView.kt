/*
 * Draws text turned a quarter turn. onMeasure and setFrame both swap width and height, so inside
 * draw the view's width and height are the text's unturned size, and draw rotates the canvas to
 * fit that text into the laid-out box.
 */
package com.solnevik.schedule.widgets

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import kotlin.jvm.JvmOverloads

/**
 *  @name VerticalTextView
 *  @description TextView drawn rotated by 90 degrees
 */
class VerticalTextView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet, defAttrStyle: Int = 0) : AppCompatTextView(context, attributeSet, defAttrStyle) {
    /**
     * True turns the text clockwise; false turns it anticlockwise.
     */
    var topDown = true

    override fun draw(canvas: Canvas) {
        if (topDown) {
            canvas.translate(height.toFloat(), 0f)
            canvas.rotate(90f)
        } else {
            canvas.translate(0f, width.toFloat())
            canvas.rotate(-90f)
        }
        canvas.clipRect(0f, 0f, width.toFloat(), height.toFloat())

        super.draw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec)
        setMeasuredDimension(measuredHeight, measuredWidth)
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        // Keeps left and top but swaps the two sides, so a 40 by 200 frame becomes 200 by 40.
        return super.setFrame(l, t, l + (b - t), t + (r - l))
    }
}
