/*
 * Draws a pill-shaped progress bar: a rounded background with a thin outline, and over it a filled
 * rounded bar whose width is the done share of the view's width. Colors come from the
 * PkProgressView styleable, with hard-coded defaults, and the background drawable is built once
 * from them in the constructor. setData stores both counts and calls invalidate, and onDraw reads
 * them on the next pass.
 */
package com.solnevik.schedule.widgets.partner

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import app.format.DimenUtils
import com.solnevik.schedule.R
import kotlin.math.max

class PkProgressView : View {

    private var doneNumber = 0
    private var totalNumber = 0

    private var baseColor: Int = Color.parseColor("#ECF4FF")
    private var valueColor: Int = Color.parseColor("#7C8DD7")
    private var strokeColor: Int = Color.parseColor("#A5BEE4")

    private val minWidthValue = DimenUtils.dp(30).toFloat()
    private val angle = 30
    private val paint = Paint()
    private val path = Path()
    private val path2 = Path()
    private val path3 = Path()
    private val cornerBinding = CornerPathEffect(DimenUtils.dp(6).toFloat())
    private val strokeWidth = DimenUtils.dp(2)

    private var baseDrawable: GradientDrawable? = null

    constructor(context: Context) : this(context, null, 0)

    /**
     * Delegates with a non-null attrs; the one-argument constructor passes null instead.
     */
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.PkProgressView
        )
        // Styleable indices: 0 = base color, 1 = stroke color, 2 = value color
        baseColor = typedArray.getColor(0, baseColor)
        strokeColor = typedArray.getColor(1, strokeColor)
        valueColor = typedArray.getColor(2, valueColor)
        typedArray.recycle()
        // Built after the colors are read, so the drawable picks up the styled values; nothing
        // rebuilds it later.
        baseDrawable = GradientDrawable().apply {
            setColor(ColorStateList.valueOf(baseColor))
            setStroke(DimenUtils.dp(1), strokeColor)
            cornerRadius = DimenUtils.dp(100).toFloat()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        baseDrawable?.apply {
            // Bounds are reset on every draw from the measured size, so the background follows any
            // re-layout.
            setBounds(0, 0, measuredWidth, measuredHeight)
        }
        baseDrawable?.draw(canvas)
        // When either count is zero or negative, only the background is drawn; this also avoids
        // dividing by zero.
        if (totalNumber > 0 && doneNumber > 0) {
            // For example, a width of 600 px with 3 done of 12 gives 150 px.
            var valueWidth = measuredWidth * (doneNumber.toFloat() / totalNumber)
            if (valueWidth != 0f) {
                // A tiny share is raised to at least 30dp so the rounded ends stay visible: 1 of
                // 100 on 600 px gives 6 px, then becomes dp(30).
                valueWidth = max(minWidthValue, valueWidth)
            }
            paint.apply {
                isAntiAlias = true
                color = valueColor
                style = Paint.Style.FILL_AND_STROKE
            }
            canvas.drawRoundRect(
                0f,
                0f,
                valueWidth,
                measuredHeight.toFloat(),
                DimenUtils.dp(100).toFloat(),
                DimenUtils.dp(100).toFloat(),
                paint
            )
        }

    }

    fun setData(doneNumber: Int, totalNumber: Int) {
        this.doneNumber = doneNumber
        this.totalNumber = totalNumber
        // Only schedules a redraw, so it must run on the UI thread; the values are checked in
        // onDraw, not here.
        invalidate()
    }
}
