/*
 * After the parent picker draws, paints a unit label to the right of its centered selected value.
 */
package com.solnevik.schedule.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import me.jessyan.autosize.utils.AutoSizeUtils

class UnitBackgroundTextPickerView(val ctx: Context, attributeSet: AttributeSet) : BackgroundTextPickerView(ctx, attributeSet) {
    override fun onDraw(c: Canvas) {
        super.onDraw(c)
        mPaint.textSize = mSelectedTextSize
        // The width of a three-digit sample at the selected size fixes the label's position: half
        // that width plus 5px right of center, whatever value is actually shown.
        val w = mPaint.measureText("120")
        mPaint.color = Color.parseColor("#333333")
        mPaint.isAntiAlias = true
        mPaint.textAlign = Paint.Align.LEFT
        mPaint.textSize = AutoSizeUtils.dp2px(ctx, 14f).toFloat()
        mPaint.fontMetrics
        c.drawText("分钟", mRect.centerX()+ w /2+5f, mRect.centerY() + ((mPaint.textSize - mPaint.descent()) / 2), mPaint)
    }
}
