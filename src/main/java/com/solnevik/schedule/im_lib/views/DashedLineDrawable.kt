/*
 * Draws one grey dashed horizontal line across the drawable's width, through the vertical middle
 * of its bounds. Alpha and colour filter are passed straight to the single shared Paint, so they
 * affect every later draw.
 */
package com.solnevik.schedule.im_lib.views

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

class DashedLineDrawable : Drawable() {
    private val paint = Paint().apply {
        color = Color.parseColor("#E1E1E1")
        style = Paint.Style.STROKE
        strokeWidth = 4f // 设置线宽
        // Dashes are 10 px long with 10 px gaps, starting with no phase offset.
        pathEffect = DashPathEffect(floatArrayOf(10f, 10f), 0f) // 设置虚线样式
    }

    override fun draw(canvas: Canvas) {
        val width = bounds.width()
        val height = bounds.height()
        val path = Path().apply {
            // Half the bounds height, so the 4 px stroke is centred vertically; for a 20 px tall
            // bounds the line runs at y = 10.
            moveTo(0f, height / 2f)
            lineTo(width.toFloat(), height / 2f)
        }
        canvas.drawPath(path, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int {
        // Reported as translucent because the gaps between dashes stay transparent.
        return PixelFormat.TRANSLUCENT
    }
}
