/*
 * Draws a line chart of daily completion rates from a list of UserTodo entries. setData stores the
 * list, sizes the left label column and the bottom label band, builds the y-axis percent labels
 * and the x-axis date labels, then schedules a redraw. onDraw paints the axes with their labels,
 * then the line, then the points with their percent text, then a gradient area under the line.
 * Each plotting method repeats the same scaling. The x spacing comes from the whole list, but only
 * entries dated up to today are plotted, and y positions are scaled against the largest doneRate
 * plus one.
 */
package com.solnevik.schedule.widgets.partner

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.util.Log
import android.view.View
import com.solnevik.schedule.helpers.CalendarHelper
import app.format.DimenUtils
import com.solnevik.schedule.beans.resp.UserTodo
import kotlin.collections.last
import java.util.Date
import app.push.DateUtils

class PartnerLineChart(context: Context, attributeSet: AttributeSet):
    View(context, attributeSet) {

    /**
     * A point's position in this list sets its x slot, and the shown code does no sorting, so the
     * line runs left to right in the order given.
     */
    private val dataList = mutableListOf<UserTodo>()
    /**
     * Width of the y label column and the x origin of every plotted point; setData sets it to the
     * width of "100%" plus circleRadius.
     */
    private var leftPartWidth = 0f
    /**
     * Top margin of the plot area; every y position is measured down from it.
     */
    private var topHeight = DimenUtils.dp(20f)
    /**
     * Height of the x label band under the baseline; setData sets it to one text height plus 11dp.
     */
    private var bottomHeight = 0f
    private var circleRadius = DimenUtils.dp(3f)

    /**
     * Used for both axis labels and point labels. drawPointAndText makes it darker, and drawXValue
     * and drawYValue set it back to grey before drawing their labels.
     */
    private var textPaint = Paint().apply {
        isAntiAlias = true
        color = Color.parseColor("#858585")
        textSize = DimenUtils.dp(12f)
    }
    /**
     * Stroke paint for the axes, the line and the points. Its settings carry over between calls,
     * so each method sets the color it needs, and the shadow layer set by the plotting methods
     * stays on the paint.
     */
    private var paint = Paint().apply {
        isAntiAlias = true

        strokeWidth = DimenUtils.dp(1f)
        color = Color.parseColor("#D8DDF5")
    }

    /**
     * Fill paint for the area under the line; drawPath gives it a new gradient shader on every
     * draw.
     */
    private var pathPaint = Paint().apply {
        isAntiAlias = true
        color = Color.parseColor("#D8DDF5")
    }

    /**
     * Y labels from top to bottom, as built by getYValues.
     */
    private val yValues = mutableListOf<String>()
    /**
     * One date label for each dataList entry, in the same order, built by getXValues.
     */
    private val xValues = mutableListOf<String>()

    /**
     * Draws a segment from each plotted point to the next, so n points give n-1 segments.
     */
    private fun drawLine(canvas: Canvas?) {
        // Null only when dataList is empty, which also stops xValues.last() below from running on
        // an empty list.
        val maxValue = getMaxValue() ?: return

        val xOffset = leftPartWidth + circleRadius
        // Horizontal span for the points: the view width minus the label column and point radius,
        // less half the last date label, so that label stays inside the view when centered on the
        // last slot.
        val calX = (measuredWidth - xOffset) - textPaint.measureText(xValues.last())/2F
        // Spacing uses the size of the full list, not the filtered one. Today's point therefore
        // sits in the same slot as its date label, and later days stay empty. A one-entry list
        // divides by 1.
        val xUnitWidth= calX / maxOf(dataList.size - 1, 1)
        // Full plot height between the top margin and the label band; each rate maps to a fraction
        // of it.
        val yUnitHeight = (measuredHeight - bottomHeight - topHeight)

        paint.apply {
            color = Color.parseColor("#7889DC")
            strokeWidth = DimenUtils.dp(1.5f)
            setShadowLayer(DimenUtils.dp(4f), 0f, 0f, Color.parseColor("#667889DC"))
        }

        // only days up to today are plotted
        val validItems = dataList.filter {
            // Today is formatted with the same compact pattern that getXValues uses to parse day,
            // then compared as an integer.
            it.day <= DateUtils.dateCompactFormat().format(Date()).toInt()
        }
        for (i in validItems.indices) {
            val startX = i * xUnitWidth + leftPartWidth
            // A rate r is placed (1 - r/(max+1)) of the height below topHeight. With max 60 and r
            // 30 the point sits about 0.51 of the way down. The +1 keeps even the highest point
            // slightly below topHeight.
            val startY =(1-(validItems[i].doneRate/(maxValue.doneRate + 1f))) * yUnitHeight + topHeight
            // The last point has no next point, so it adds no segment.
            if (i + 1 < 0 || validItems.size <= i + 1) {
                continue
            }
            val endX = (i + 1) * xUnitWidth + leftPartWidth
            val endY =(1-(validItems[i+1].doneRate/(maxValue.doneRate + 1f))) * yUnitHeight + topHeight
            canvas?.drawLine(startX, startY, endX, endY, paint)
        }

    }

    /**
     * Fills the area between the plotted line and the baseline. The path rises from the baseline
     * to the first point, follows every point, and drops back to the baseline under the last one.
     */
    private fun drawPath(canvas: Canvas?) {
        val maxValue = getMaxValue() ?: return
        val xOffset = leftPartWidth + circleRadius
        val calX = (measuredWidth - xOffset) - textPaint.measureText(xValues.last())/2F
        val xUnitWidth= calX / maxOf(dataList.size - 1, 1)
        val yUnitHeight = (measuredHeight - bottomHeight - topHeight)
        val path = Path()
        // Baseline y, which is the top of the x label band.
        val startY = measuredHeight - bottomHeight
        val validItems = dataList.filter {
            it.day <= DateUtils.dateCompactFormat().format(Date()).toInt()
        }
        for (i in validItems.indices) {
            val currentX = i * xUnitWidth + leftPartWidth
            val currentY =(1-(validItems[i].doneRate/(maxValue.doneRate + 1f))) * yUnitHeight + topHeight
            if (i == 0) {
                path.moveTo(currentX, startY)
            }
            path.lineTo(currentX,currentY)

            if (i == validItems.lastIndex) {
                path.lineTo(currentX, startY)
            }
        }
        // Runs along the baseline back to the left axis to close the shape. If no item passes the
        // date filter, this is the only segment, and the path is a single line that encloses no
        // area.
        path.lineTo(leftPartWidth, startY)
        // Vertical gradient over the full view height, from a translucent tint at the top to fully
        // transparent at the bottom; CLAMP holds the end colors outside that range.
        val lg = LinearGradient(0f, 0f, 0f, measuredHeight.toFloat(), intArrayOf(Color.parseColor("#5C7889DC"), Color.parseColor("#00FFFFFF")), null, Shader.TileMode.CLAMP)
        pathPaint.shader = lg

        canvas?.drawPath(path, pathPaint)
    }

    /**
     * Draws a circle at each plotted point, with its doneRate as a percent label centered above
     * it.
     */
    private fun drawPointAndText(canvas: Canvas?) {
        val maxValue = getMaxValue() ?: return

        val xOffset = leftPartWidth + circleRadius
        val calX = (measuredWidth - xOffset) - textPaint.measureText(xValues.last())/2F
        val xUnitWidth= calX / maxOf(dataList.size - 1, 1)
        val yUnitHeight = (measuredHeight - bottomHeight - topHeight)

        paint.apply {
            color = Color.parseColor("#7889DC")
            // Thin width for the circles, which use the paint's default fill style.
            strokeWidth = 1f
            setShadowLayer(DimenUtils.dp(4f), 0f, 0f, Color.parseColor("#667889DC"))
        }
        textPaint.apply {
            color = Color.parseColor("#333333")
        }



        val validItems = dataList.filter {
            it.day <= DateUtils.dateCompactFormat().format(Date()).toInt()
        }
        for (i in validItems.indices) {
            val currentX = i * xUnitWidth + leftPartWidth
            val currentY =(1-(validItems[i].doneRate/(maxValue.doneRate + 1f))) * yUnitHeight + topHeight
            canvas?.drawCircle(currentX,currentY, circleRadius,paint)
            val str = "${validItems[i].doneRate}%"
            val measureText = textPaint.measureText(str)
            // The label baseline sits 27 raw pixels above the point center; this offset is not
            // scaled by density.
            canvas?.drawText(str,currentX - measureText/2F, currentY - 27, textPaint)
        }
    }

    /**
     * Draws the horizontal axis along the baseline across the full width, then centers each date
     * label on its slot at the bottom edge of the view.
     */
    private fun drawXValue(canvas: Canvas?) {

        if (xValues.isEmpty()) {
            return
        }
        paint.color = Color.parseColor("#D8DDF5")
        canvas?.drawLine(leftPartWidth,
            measuredHeight-bottomHeight,
            measuredWidth.toFloat(),
            measuredHeight-bottomHeight,
            paint
        )

        textPaint.color = Color.parseColor("#858585")
        val calWidth = measuredWidth - leftPartWidth
        val textWidth = calWidth - textPaint.measureText(xValues.last())/2F
        // A single label divides by 1 and sits at the axis.
        val unit = textWidth / maxOf(xValues.size - 1, 1)
        for (i in xValues.indices) {
            // Moving left by half the label's width centers it on slot i.
            val drawX = i * unit - textPaint.measureText(xValues[i])/2F + leftPartWidth
            // The baseline is the bottom edge of the view, inside the band reserved by
            // bottomHeight.
            val drawY = measuredHeight.toFloat()
            canvas?.drawText(xValues[i], drawX, drawY,textPaint)
        }
    }

    /**
     * Draws the vertical axis at leftPartWidth and right-aligns each y label against it, stopping
     * circleRadius short of the axis.
     */
    private fun drawYValue(canvas: Canvas?) {
        if (yValues.isEmpty()) {
            return
        }
        paint.color = Color.parseColor("#D8DDF5")
        canvas?.drawLine(leftPartWidth, 0f, leftPartWidth, measuredHeight - bottomHeight, paint)
        val calHeight = measuredHeight - bottomHeight - textPaint.textSize/2F
        // Labels are spread between topHeight and the baseline less half a text height. getYValues
        // only ever builds six or two labels, so the divisor is at least 1.
        val unit = (calHeight - topHeight) / (yValues.size - 1)
        textPaint.color = Color.parseColor("#858585")
        for (i in yValues.indices) {
            Log.e("TAG","drawYValue: " + yValues[i])
            val measureWidth = textPaint.measureText(yValues[i])
            // The zero label is never drawn.
            if (yValues[i] != "0%") {
                val drawX = leftPartWidth - measureWidth - circleRadius
                // The first label's baseline is one text height below topHeight; each later label
                // steps down by the spacing less half a text height.
                val drawY = topHeight + textPaint.textSize + (unit - textPaint.textSize/2F) * i
                canvas?.drawText(yValues[i],  drawX, drawY,textPaint)
            }

        }


    }

    /**
     * Entry with the highest doneRate, or null on an empty list; both the plotting and the y
     * labels scale against it.
     */
    private fun getMaxValue():UserTodo? {
        return dataList.maxByOrNull {
            it.doneRate
        }
    }

    private fun getMinValue():UserTodo? {
        return dataList.minByOrNull {
            it.doneRate
        }
    }

    /**
     * Parses each day with the compact date pattern and reformats it with
     * CalendarHelper.df_MM_dd_point, one label for each entry.
     */
    private fun getXValues(){
        xValues.clear()
        dataList.forEach {
            val date = DateUtils.dateCompactFormat().parse(it.day.toString())
            val m = CalendarHelper.df_MM_dd_point.format(date)
            xValues.add(m)
        }
    }

    /**
     * Builds the y labels from top to bottom; on an empty list it returns early and leaves the old
     * labels in place.
     */
    private fun getYValues() {
        if (getMinValue() == null || getMaxValue() == null) {
            return
        }
        yValues.clear()
        // When all rates are equal, an all-zero list gets a fixed scale from 100% to 0% in steps
        // of 20. Any other shared rate gets just that rate and 0%.
        if (getMinValue()?.doneRate == getMaxValue()?.doneRate) {
            if (getMinValue()?.doneRate == 0) {
                yValues.add("100%")
                yValues.add("80%")
                yValues.add("60%")
                yValues.add("40%")
                yValues.add("20%")
                yValues.add("0%")
            } else {
                yValues.add("${getMinValue()?.doneRate}%")
                yValues.add("0%")
            }
            return
        }
        // The range runs from 0 to the max padded by 1, clamped to 100, matching how points are
        // scaled. It is split into five steps. With max 60 the range is 0..61 and the labels are
        // 61, 49, 37, 25, 13, 0.
        var minValue = 0
        if (minValue < 0) {
            minValue = 0
        }
        var maxValue = getMaxValue()!!.doneRate + 1
        if (maxValue > 100) {
            maxValue = 100
        }

        val unit = (maxValue - minValue)
        val median = if (unit > 0) unit/5 else 0

        if (median > 0) {
            for (i in 0..5) {
                // Multiplying before dividing truncates each label once. With unit 61 and i = 2,
                // 122/5 gives 24, so the label is 37.
                val value = (maxValue - i * unit / 5).toString() + "%"
                yValues.add(value)
            }
        } else {
            // A range under 5 gives a step of 0. For example, min 0 and max 2 give 0..3, so only
            // "3%" and "0%" are shown, in that order.
            if (unit > 0) {
                yValues.add("$maxValue%")
                yValues.add("0%")
            }
        }
    }

    /**
     * True for an empty list, or when every doneRate is 0; in either case onDraw paints nothing.
     */
    fun isEmptyData(): Boolean {
        return dataList.filter {
            it.doneRate != 0
        }.isEmpty()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (isEmptyData()) {
            return
        }
        // The call order sets the layering: axes first, then the line and points, with the
        // translucent area fill painted last over them.
        drawXValue(canvas)
        drawYValue(canvas)
        drawLine(canvas)
        drawPointAndText(canvas)
        drawPath(canvas)
    }

    /**
     * Replaces the data, sizes the label column and bottom band, rebuilds both label lists, and
     * requests a redraw.
     */
    fun setData(data: List<UserTodo>) {
        dataList.clear()
        dataList.addAll(data)

        // Wide enough for the widest possible y label, plus a circleRadius gap before the axis.
        leftPartWidth = textPaint.measureText("100%") + circleRadius
        bottomHeight = textPaint.textSize + DimenUtils.dp(11f)
        getYValues()
        getXValues()
        postInvalidate()
    }
}
