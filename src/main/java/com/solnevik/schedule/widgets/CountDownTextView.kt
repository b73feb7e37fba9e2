/*
 * A text view that mirrors its text, gravity, layout params, measure and layout onto a private
 * child TextView. It draws that child before its own text, so the child appears underneath. The
 * child exists only after init() is called; until then every hook skips it through safe calls.
 */
package com.solnevik.schedule.widgets

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

class CountDownTextView(val ctx: Context, attr: AttributeSet) : AppCompatTextView(ctx, attr) {
    private var borderText: TextView? = null
    fun init() {
        borderText = TextView(ctx)
        borderText?.paint
        // Gravity is copied once here, so later gravity changes are not mirrored.
        borderText?.gravity = gravity
    }

    override fun onDraw(canvas: Canvas?) {
        // Drawn first so this view's own text paints over it.
        borderText?.draw(canvas)
        super.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        borderText?.layout(left, top, right, bottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val s = borderText?.text
        // Copies the text only when it differs and schedules a redraw, then measures both views
        // with the same specs.
        if (s == null || s != this.text) {
            borderText?.text = this.text
            postInvalidate()


        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        borderText?.measure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        super.setLayoutParams(params)
        borderText?.layoutParams = params
    }


}
