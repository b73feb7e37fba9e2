package com.solnevik.schedule.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathEffect
import android.util.AttributeSet
import android.view.View
import app.format.DimenUtils
import kotlin.jvm.JvmOverloads

class VirtualVerticalLine @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : View(context, attrs, defStyle) {
    private val path: Path = Path()
    private val paint: Paint = Paint()

    /**
     * Dashes and gaps are both DimenUtils.dp(3) long, with a phase of 1 pixel.
     */
    val effects: PathEffect = DashPathEffect(floatArrayOf(DimenUtils.dp(3).toFloat(),
            DimenUtils.dp(3).toFloat()), 1f)

    override fun onDraw(c: Canvas) {
        super.onDraw(c)

        paint.run {
            isAntiAlias = true
            pathEffect = effects
            style = Paint.Style.STROKE
            // The stroke is as thick as the view is wide.
            strokeWidth = measuredWidth.toFloat()
            color = Color.parseColor("#E2E2E2")
        }

        path.reset()

        // shr 1 halves the width to centre the line. The line starts DimenUtils.dp(10) below the
        // top and runs to the bottom.
        path.moveTo((measuredWidth shr 1).toFloat(), DimenUtils.dp(10).toFloat())
        path.lineTo((measuredWidth shr 1).toFloat(), measuredHeight.toFloat())

        c.drawPath(path, paint)
    }
}
