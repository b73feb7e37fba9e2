/*
 * Draws a square 24-hour dial with a light grey ring, four inward tick marks, and the labels 0, 6,
 * 12 and 18 at the top, right, bottom and left. When a record is set, it also draws a yellow arc
 * along the ring for that time span. Assigning record starts a 300 ms animation that grows the
 * record's duration from 0 to its value and redraws on each frame. onDraw turns the start time
 * into the arc's start angle, and turns duration into its sweep through rate, which onMeasure
 * sets. The animator is cancelled when the view leaves its window.
 */
package com.solnevik.schedule.widgets.sleep

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import app.format.DimenUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SleepTimeRecordView : View {

    constructor(ctx: Context) : super(ctx, null, 0)
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * Holds the running duration animation so that a new record, or detaching, can cancel it.
     */
    private var anim: ValueAnimator? = null

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        anim?.cancel()
    }

    /**
     * duration is var because the record setter's animation overwrites it in place, so the
     * caller's object changes while the animation runs.
     */
    data class Record(val startTime: Long, var duration: Long)

    var record: Record? = null
        set(value) {
            field = value
            // Cancelling first keeps two animators from writing into the same record at once.
            anim?.cancel()
            // With a null value, the animator runs from 0 to 0 and only triggers redraws.
            anim = ValueAnimator.ofFloat(0f, (value?.duration ?: 0).toFloat()).apply {
                addUpdateListener {
                    // Writes into the current record field rather than value, so each frame
                    // changes whatever object record holds at that moment.
                    record?.duration = (it.animatedValue as Float).toLong()
                    invalidate()
                }
            }
            anim?.duration = 300
            anim?.start()
        }

    //一天总共的毫秒
    private val totalTime = 4 * 6 * 60 * 60 * 1000
    /**
     * Degrees per millisecond. It stays 1f until onMeasure sets it to 360 / 86,400,000, so an
     * 8-hour duration of 28,800,000 ms sweeps 120 degrees.
     */
    private var rate = 1f


    private val indicatorHeight by lazy { DimenUtils.dp2px(4) }
    private val indicatorSpaceFromCircle by lazy { DimenUtils.dp2px(4) }
    private val indicatorSpaceFromText by lazy { DimenUtils.dp2px(4) }
    private val textRect by lazy { Rect() }
    private val textPadding by lazy { DimenUtils.dp2px(4) }
    private val textPosRect by lazy { Rect() }
    internal val circleStrokeWidth by lazy { DimenUtils.dp2px(35) }
    private val text by lazy { arrayOf("0", "6", "12", "18") }
    /**
     * Parses only hours and minutes, so the date part comes from SimpleDateFormat's defaults, not
     * the current day. Record start times are measured against this instant, and the current time
     * is used if parsing yields null.
     */
    private val startPos by lazy {
        val time = SimpleDateFormat("HH:mm", Locale.CHINA).parse("06:00") ?: Date()
        return@lazy time.time
    }
    internal val lineWidth by lazy {
        DimenUtils.dp2px(1)
    }

    private val linePaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#979797")
            style = Paint.Style.FILL_AND_STROKE
            strokeWidth = lineWidth.toFloat()
        }
    }
    private val textPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#949595")
            style = Paint.Style.FILL_AND_STROKE
            textSize = DimenUtils.dp2px(10).toFloat()
            textAlign = Paint.Align.CENTER
        }
    }
    private val circlePaint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
    private val timePaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeCap = Paint.Cap.ROUND
            color = Color.parseColor("#FFE5A7")
            strokeWidth = circleStrokeWidth.toFloat()
            style = Paint.Style.STROKE
        }
    }
    /**
     * Inset by half the stroke width so the stroked ring stays inside the view. Being lazy, it
     * keeps the measured size from the first draw.
     */
    private val circleRect by lazy {
        RectF(
            (circleStrokeWidth shr 1).toFloat(),
            (circleStrokeWidth shr 1).toFloat(),
            measuredWidth.toFloat() - (circleStrokeWidth shr 1).toFloat(),
            measuredHeight.toFloat() - (circleStrokeWidth shr 1).toFloat()
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        circlePaint.color = Color.parseColor("#F6F6F6")
        circlePaint.style = Paint.Style.STROKE
        circlePaint.strokeWidth = circleStrokeWidth.toFloat()
        // Full background ring; at -90 degrees the ring starts at the top.
        canvas.drawArc(circleRect, -90f, 360f, false, circlePaint)
        val fontMetrics = textPaint.fontMetrics
        //画线
        canvas.save()
        // Each pass draws one tick at the top centre and then turns the canvas a quarter turn
        // about the centre, giving ticks at top, right, bottom and left. getTextBounds leaves
        // textRect with the bounds of the last label, 18, which sizes every label box below.
        text.forEachIndexed { index, s ->
            textPaint.getTextBounds(text[index], 0, text[index].length, textRect)
            canvas.drawLine(
                (measuredWidth shr 1).toFloat(),
                (circleStrokeWidth + indicatorSpaceFromCircle).toFloat(),
                (measuredWidth shr 1).toFloat(),
                (circleStrokeWidth + indicatorSpaceFromCircle + indicatorHeight).toFloat(),
                linePaint
            )
            canvas.rotate(
                90f,
                (measuredWidth shr 1).toFloat(),
                (measuredHeight shr 1).toFloat()
            )
        }
        // Undoes the four rotations so the labels are drawn upright.
        canvas.restore()
        // The box for 0 spans the full width just below the top tick; CENTER alignment puts the
        // text at centerX.
        textPosRect.set(
            0,
            circleStrokeWidth + indicatorSpaceFromCircle + indicatorSpaceFromText + indicatorHeight,
            measuredWidth,
            circleStrokeWidth + indicatorSpaceFromCircle + indicatorSpaceFromText + indicatorHeight + textRect.height()
        )
        // Box centre plus half the font height minus bottom centres the glyphs vertically on the
        // box centre; all four labels use this formula.
        canvas.drawText(
            text[0],
            textPosRect.centerX().toFloat(),
            textPosRect.centerY().toFloat() + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom,
            textPaint
        )
        // The box for 6 ends at the right edge, inset by the stroke width, both gaps and the tick
        // height.
        textPosRect.set(
            measuredWidth - circleStrokeWidth - indicatorSpaceFromCircle - indicatorSpaceFromText - indicatorHeight - textRect.width(),
            (measuredHeight shr 1) - (textRect.height() shr 1),
            measuredWidth - circleStrokeWidth - indicatorSpaceFromCircle - indicatorSpaceFromText - indicatorHeight,
            (measuredHeight shr 1) + (textRect.height() shr 1)
        )
        canvas.drawText(
            text[1],
            textPosRect.centerX().toFloat(),
            textPosRect.centerY().toFloat() + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom,
            textPaint
        )
        // The bottom and left boxes mirror the top and right insets.
        textPosRect.set(
            (measuredWidth shr 1) - (textRect.width() shr 1),
            measuredHeight - circleStrokeWidth - indicatorSpaceFromCircle - indicatorSpaceFromText - indicatorHeight - textRect.height(),
            (measuredWidth shr 1) + (textRect.width() shr 1),
            measuredHeight - circleStrokeWidth - indicatorSpaceFromCircle - indicatorSpaceFromText - indicatorHeight
        )
        canvas.drawText(
            text[2],
            textPosRect.centerX().toFloat(),
            textPosRect.centerY().toFloat() + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom,
            textPaint
        )
        textPosRect.set(
            circleStrokeWidth + indicatorSpaceFromCircle + indicatorSpaceFromText + indicatorHeight,
            (measuredHeight shr 1) - (textRect.height() shr 1),
            circleStrokeWidth + indicatorSpaceFromCircle + indicatorSpaceFromText + indicatorHeight + textRect.width(),
            (measuredHeight shr 1) + (textRect.height() shr 1)
        )
        canvas.drawText(
            text[3],
            textPosRect.centerX().toFloat(),
            textPosRect.centerY().toFloat() + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom,
            textPaint
        )
        // With no record, only the dial is drawn. As an example, a start 2 h 40 min after startPos
        // truncates to 2 hours, giving 2 / 6 * 90 = 30 degrees clockwise from drawArc's 0 degrees,
        // which is the 3 o'clock position at label 6.
        record ?: return
        // whole hours since startPos, 90 degrees per 6 hours
        canvas.drawArc(
            circleRect,
            (record!!.startTime - startPos) / (60 * 60 * 1000) / 6f * 90f,
            record!!.duration * rate,
            false,
            timePaint
        )
    }

    /**
     * Forces a square from the width size, whatever the height spec or mode. It also sets rate, so
     * the sweep is scaled per day only after the first measure.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val sizeWidth = MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(sizeWidth, sizeWidth)
        rate = 360f / totalTime
    }


}
