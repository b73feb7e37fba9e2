/*
 * Draws one timeline marker for a sign-in statistic list: a 7dp-wide column with a filled dot and
 * thin vertical line drawables. At the default 80dp height the dot is vertically centred, with one
 * line above it and one below. At any other height the dot sits 21dp from the top, with a single
 * line running down from it. The height comes from a styleable attribute or from setting minHeight
 * later, which triggers a redraw.
 */
package com.solnevik.schedule.activities.signInPark

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.solnevik.schedule.R
import me.jessyan.autosize.utils.AutoSizeUtils

class SignStatisticDayView(context: Context, attrs: AttributeSet?, defStyle: Int) : View(context, attrs, defStyle) {
    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    private val paint by lazy {
        Paint().apply {
            color = Color.parseColor("#CCD4F8")
            style = Paint.Style.FILL
            isAntiAlias = true
        }
    }
    private val firstLine by lazy { ContextCompat.getDrawable(context, R.drawable.vertical_line_ccd4f8) }
    private val bottomLine by lazy { ContextCompat.getDrawable(context, R.drawable.vertical_line_ccd4f8_bottom) }
    /**
     * In dp; onDraw compares minHeight with this value to choose the centred layout.
     */
    private val defaultMinHeight = 80
    /**
     * Stored in dp and converted to pixels only in onMeasure.
     */
    var minHeight = defaultMinHeight
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Left edge of a 1dp line centred in the column; e.g. width 14px with 1dp = 2px gives 7 -
        // 1 = 6, so the line spans 6 to 8.
        val offset = measuredWidth / 2f - AutoSizeUtils.dp2px(context, 1f) / 2f
        if (minHeight == defaultMinHeight) {
            firstLine?.run {
                setBounds(offset.toInt(), 0, (offset + AutoSizeUtils.dp2px(context, 1f)).toInt(), measuredHeight shr 1)
                draw(canvas)
            }
            bottomLine?.run {
                setBounds(offset.toInt(), measuredHeight shr 1, (offset + AutoSizeUtils.dp2px(context, 1f)).toInt(), measuredHeight)
                draw(canvas)
            }
            // The radius is half the width, so the dot fills the column's full width.
            canvas.drawCircle((measuredWidth shr 1).toFloat(), (measuredHeight shr 1).toFloat(), (measuredWidth shr 1).toFloat(), paint)
        } else {
            bottomLine?.run {
                // The line starts at the dot's centre, 21dp down, and runs to the bottom edge.
                setBounds(offset.toInt(), AutoSizeUtils.dp2px(context, 21f), (offset + AutoSizeUtils.dp2px(context, 1f)).toInt(), measuredHeight)
                draw(canvas)
            }
            canvas.drawCircle((measuredWidth shr 1).toFloat(), AutoSizeUtils.dp2px(context, 21f).toFloat(), (measuredWidth shr 1).toFloat(), paint)
        }
    }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SignStatisticDayView)
        val density = resources.displayMetrics.density
        // The attribute is read in pixels and converted back to dp with rounding; when it is
        // absent, the 80dp default survives the round trip. Assigning here also runs the setter's
        // invalidate.
        minHeight = Math.round(typedArray.getDimension(0, defaultMinHeight * density) / density)
        typedArray.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Ignores the parent's measure specs: the view is always 7dp wide and minHeight dp tall.
        setMeasuredDimension(AutoSizeUtils.dp2px(context, 7f), AutoSizeUtils.dp2px(context, minHeight.toFloat()))
    }

}
