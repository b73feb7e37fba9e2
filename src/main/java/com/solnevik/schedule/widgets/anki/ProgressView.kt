/*
 * Draws a horizontal progress bar as two rounded rectangles: a full-width track in the normal
 * color and, over it, a fill in the enabled color whose width is proportional to complete out of
 * total. setData stores the values and invalidates the view so that it is redrawn.
 */
package com.solnevik.schedule.widgets.anki

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import com.solnevik.schedule.R

import app.format.DimenUtils

/**
 * 闪记的进度条
 */
class ProgressView(
    context: Context, attrs: AttributeSet?,
    defStyle: Int
) : View(context, attrs, defStyle) {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    private var paint = Paint()

    private var complete: Int = 0
    private var total: Int = 0
    private var normalColor = Color.parseColor("#E7EFFF")
    private var enableColor = normalColor
    private var radius = DimenUtils.dp(3)
    private var viewHeight = DimenUtils.dp(5)

    init {
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressView)
        normalColor = typeArray.getColor(1, normalColor)
        // Read after normalColor so that, when index 0 is absent, the fill defaults to the styled
        // track color.
        enableColor = typeArray.getColor(0, normalColor)
        radius = typeArray.getDimensionPixelSize(2, radius)
        viewHeight =
            typeArray.getDimensionPixelSize(3, viewHeight)

        typeArray.recycle()
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL_AND_STROKE
            color = normalColor
        }
        canvas.drawRoundRect(
            0F,
            0F,
            measuredWidth.toFloat(),
            measuredHeight.toFloat(),
            radius.toFloat(),
            radius.toFloat(),
            paint
        )
        //绘制进度
        val width = (measuredWidth * (complete.toFloat() / total.toFloat()))
        // The fill width computed above scales measuredWidth by complete/total; e.g. a width of
        // 300px with total 10 and complete 4 gives 120px.
        paint.color = enableColor
        canvas.drawRoundRect(
            0F,
            0F,
            width,
            measuredHeight.toFloat(),
            radius.toFloat(),
            radius.toFloat(),
            paint
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Takes the width from the spec size whatever its mode and always uses viewHeight as the
        // height, ignoring the parent's height constraint.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), viewHeight)

    }

    fun setData(total: Int, complete: Int) {
        this.total = total
        // Clamping keeps the fill from being drawn past the end of the track.
        this.complete = if (complete > total) {
            total
        } else complete
        invalidate()
    }
}
