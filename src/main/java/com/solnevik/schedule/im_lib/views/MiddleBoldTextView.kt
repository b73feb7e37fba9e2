/*
 * Makes text look semi-bold by stroking each glyph's outline as well as filling it. The adjustable
 * width below is applied to the TextView's own paint just before every draw.
 */
package com.solnevik.schedule.im_lib.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import kotlin.jvm.JvmOverloads

class MiddleBoldTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Stroke width in pixels; 0 gives plain fill weight.
     */
    var strokeWidth = 0.9f // 笔触宽度，值越大越粗

    override fun onDraw(canvas: Canvas?) {
        // 设置笔触宽度和样式
        paint.apply {
            strokeWidth = this@MiddleBoldTextView.strokeWidth
            // FILL_AND_STROKE adds the stroke outside the filled glyph, which thickens the
            // letters.
            style = Paint.Style.FILL_AND_STROKE
        }
        super.onDraw(canvas)
    }
}
