/*
 * Draws a text view over a small rounded rectangle that covers only its lower part: from half the
 * measured height down to 2dp above the bottom, and 36dp wide from the left edge. Each draw sets
 * the rectangle's bounds and paints it before the text, so the text sits on top of it.
 */
package com.solnevik.schedule.widgets.partner

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.format.DimenUtils

class HalfBgTextView : AppCompatTextView {

    /**
     * Created lazily on first draw and then reused; only its bounds change from frame to frame.
     */
    private val drawable by lazy {
        GradientDrawable().apply {
            color = ColorStateList.valueOf(Color.parseColor("#FFB5A0"))
            cornerRadius = DimenUtils.dpToPxInt(3).toFloat()
        }
    }

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onDraw(canvas: Canvas) {
        drawable.setBounds(
            0,
            measuredHeight / 2,
            DimenUtils.dpToPxInt(36),
            measuredHeight - DimenUtils.dpToPxInt(2)
        )
        drawable.draw(canvas)
        super.onDraw(canvas)
    }
}
