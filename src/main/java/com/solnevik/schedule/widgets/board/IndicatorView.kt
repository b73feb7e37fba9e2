/*
 * Draws a centered row of filled dots, one per page, with the dot at indicatorIndex in selectColor
 * and the rest in normalColor. setCount hides the view for one page or fewer; otherwise it shows
 * the view and resets the selection to the first dot. setIndicator moves the selection and
 * redraws.
 */
package com.solnevik.schedule.widgets.board

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import com.solnevik.schedule.R

import app.format.DimenUtils
import t.ext.hideView
import t.ext.showView

class IndicatorView : View {
    private var count: Int = 0//轮播指示器个数
    private var indicatorIndex: Int = 0//当前选中的指示器

    private var distance: Int = DimenUtils.dpToPxInt(10)
    private var radius: Int = DimenUtils.dpToPxInt(5)

    private val paint: Paint
    private var normalColor: Int = Color.parseColor("#D7D7D7")
    private var selectColor: Int = Color.parseColor("#8D8D8D")
    constructor(context: Context) : this(context,null, 0)
    constructor(context: Context, attrs: AttributeSet) : this(context,attrs,0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        paint = Paint().also {
            it.isAntiAlias = true
            it.style = Paint.Style.FILL_AND_STROKE
        }
        if (attrs != null) {
            // Index 0 of the IndicatorView styleable overrides normalColor, and index 1 overrides
            // selectColor.
            context.obtainStyledAttributes(attrs, R.styleable.IndicatorView).also {
                normalColor =  it.getColor(0, normalColor)
                selectColor =  it.getColor(1, selectColor)
                it.recycle()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (count <= 1) return
        // Row width is count diameters plus the gaps; with radius 10px, distance 20px and 3 dots
        // it is 3 * 20 + 2 * 20 = 100px, so left starts at (measuredWidth - 100) / 2.
        val width = count * (radius shl 1) + (count - 1) * distance

        var left = (measuredWidth - width) shr 1

        for (index in 0 until count) {
            paint.color = normalColor
            if (indicatorIndex == index) {
                paint.color = selectColor
            }
            // The centre y is radius, so each dot touches the top edge of the view.
            canvas.drawCircle(left + radius.toFloat(), radius.toFloat(),radius.toFloat(), paint)
            left += (radius shl 1) + distance
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        // Fixed 10dp height, the dot diameter at the default 5dp radius; the width takes the size
        // from the parent's spec.
        val heightSize = DimenUtils.dpToPxInt(10)
        setMeasuredDimension(widthSize, heightSize)
    }

    //设置数量
    fun setCount(count: Int) {
        this.count = count
        if (count <= 1) {
            hideView()
        } else {
            showView()
            setIndicator(0)
        }
    }

    fun setIndicator(index: Int) {
        this.indicatorIndex = index
        invalidate()
    }
}
