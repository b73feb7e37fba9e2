/*
 * Draws a unit label to the right of the picker's selected value. Each frame measures maxValue at
 * the selected text size, so the label clears the widest value. It then restyles the shared mPaint
 * to a 14dp left-aligned font and draws unit in the vertical middle of mRect. Setting maxValue
 * triggers a redraw, so the offset follows it.
 */
package com.solnevik.schedule.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet

import app.push.LogUtil

import me.jessyan.autosize.utils.AutoSizeUtils

class CommonUnitBackgroundTextPickerView @JvmOverloads constructor(
        val ctx: Context,
        attributeSet: AttributeSet
) : BackgroundTextPickerView(ctx, attributeSet) {
    init {
        // Clears the will-not-draw flag so Android calls onDraw for this view.
        setWillNotDraw(false)
    }

    internal var typeface: Typeface? = null
    private var fontStyle: Typeface? = null
    internal var unit = ""
    /**
     * Widest value the label must clear.
     */
    internal var maxValue = "24"
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(c: Canvas) {
        super.onDraw(c)
        // Measured at the selected size before textSize is changed below, so the width matches the
        // drawn value.
        mPaint.textSize = mSelectedTextSize
        val measureText = mPaint.measureText(maxValue)
        mPaint.apply {

            this.color = Color.parseColor("")
            isAntiAlias = true
            textAlign = Paint.Align.LEFT
            textSize = AutoSizeUtils.dp2px(ctx, 14f).toFloat()

            // Without a custom typeface, the paint keeps whatever typeface it already had.
            this@CommonUnitBackgroundTextPickerView.typeface?.let {//设置自定义字体
                setTypeface(it)
            }
        }
        // x is centerX plus half the value width plus 5px: width 40 at centre 100 gives 125. The
        // baseline is centerY + (textSize - descent) / 2, so textSize 42 with descent 9 sits
        // 16.5px below centre.
        LogUtil.logAlertWithTag(unit,"CommonUnitBackgroundTextPickerViewDraw")

        //画选择字段上面的文字
        c.drawText(
                unit,
                mRect.centerX() + measureText / 2 + 5,
                (mRect.centerY() + (mPaint.textSize - mPaint.descent()) / 2), mPaint
        )

    }
}
