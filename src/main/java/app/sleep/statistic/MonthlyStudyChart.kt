/*
 * Builds and updates a line chart of durations per date. attachChart creates the chart, adds it to
 * the container, configures the axes and then calls renderChart. renderChart stores the given list
 * in monthlyData, inserts a placeholder record at index 0 and maps each record to an entry whose x
 * is its index. It then sets a horizontal zoom based on the point count and either creates the
 * single data set or replaces its values. The x-axis formatter reads monthlyData by index, so it
 * sees the same list, placeholder included.
 */
package app.sleep.statistic

import android.content.Context
import android.graphics.Color
import android.graphics.Matrix
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.push.AppUtil
import app.push.DateUtils
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.renderer.LineChartRenderer
import com.solnevik.schedule.App
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.MonthStudyStatisticResp
import me.jessyan.autosize.utils.AutoSizeUtils
import java.util.Date

/**
 * 月度学习统计图表显示组件
 */

class MonthlyStudyChart(
    val useValueFormatter: ValueFormatter? = null,
    val useYFormatter: ValueFormatter? = null
) {

    /**
     * Holds the same list object passed to renderChart or attachChart, so the placeholder inserted
     * later is part of it too.
     */
    var monthlyData: List<MonthStudyStatisticResp> = ArrayList()


    /**
     * Used for point labels when the constructor's useValueFormatter is null.
     */
    var defaultValueFormatter: ValueFormatter = DurationFormatter()

    /**
     * Used for left-axis labels when useYFormatter is null.
     */
    var yAxisFormatter: ValueFormatter = AxisDurationFormatter()

    var xAxisFormatter: ValueFormatter = object : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            // The float x value is range-checked and then truncated to an index. Anything outside
            // 0..lastIndex gets an empty label.
            if (monthlyData.isNotEmpty() && monthlyData.lastIndex >= value && value >= 0) {
                // A record whose date is zero, such as one built from 0L, gets an empty label.
                if (monthlyData[value.toInt()].date?.toFloat() != 0f) {
                    return try {
                        //日期转成时间戳
                        val date = monthlyData[value.toInt()].date?.toString()
                        // A null date returns an empty label. A parse returning null falls back to
                        // the current time, and a parse exception yields "".
                        val timeStamp = DateUtils.dateCompactFormat().parse(date ?: return "") ?: Date()
                        DateUtils.formatDate(timeStamp, DateUtils.monthDotDayFormat())
                    } catch (e: Exception) {
                        ""
                    }
                } else return ""
            } else {
                return ""
            }
        }
    }

    /**
     * 设置 LineDataSet 的样式
     */
    private fun applyLineStyle(ctx: Context, lineDataSet: LineDataSet, color: Int, mode: LineDataSet.Mode?) {
        lineDataSet.apply {
            setDrawFilled(true)
            fillDrawable = ContextCompat.getDrawable(ctx, R.drawable.chart_gradient)
            valueTextColor = Color.parseColor("#32323E")
            valueTextSize = 11f
            setDrawValues(true)
            this.color = color
            setCircleColor(color)
            lineWidth = 1f
            circleRadius = 3f
            setDrawCircles(true)
            setDrawCircleHole(false)
            highlightLineWidth = 1f
            cubicIntensity = 15f
            // A null mode falls back to cubic Bezier curves.
            if (mode == null) {
                this.mode =  LineDataSet.Mode.CUBIC_BEZIER
            } else {
                this.mode = mode
            }
        }
    }

    fun renderChart(ctx: Context, pieData: MutableList<MonthStudyStatisticResp>, lineChart: LineChart, mode: LineDataSet.Mode?) {
        // Assignment shares the list, so the insertion below changes both monthlyData and the
        // caller's list.
        monthlyData = pieData //缓存数据方便格式化显示
        // The safe cast leaves the paint unchanged when the chart uses some other renderer type.
        val renderer = (lineChart.renderer as? LineChartRenderer)
        renderer?.paintRender?.isFakeBoldText = true

        val entries = mutableListOf<Entry>()
        // Each call inserts another leading record into the caller's list; its missing or zero
        // duration plots at y = 0.
        pieData.add(0, MonthStudyStatisticResp(0L, 0f))

        pieData.indices.forEach { dataIndex ->
            entries.add(Entry(dataIndex.toFloat(), pieData[dataIndex].duration ?: 0f))
        }

        // For example, 11 records plus the placeholder give 12 points, which falls in the ≤15 band
        // and stretches the x axis 2.3 times. More than 30 points gives 4.3.
        val newScale = if (pieData.size <= 5) {
            Matrix().apply { postScale(1.0f, 1.0f) }
        } else if (pieData.size <= 10) {
            Matrix().apply { postScale(1.8f, 1.0f) }
        } else if (pieData.size <= 15) {
            Matrix().apply { postScale(2.3f, 1.0f) }
        } else if (pieData.size <= 20) {
            Matrix().apply { postScale(2.8f, 1.0f) }
        } else if (pieData.size <= 25) {
            Matrix().apply { postScale(3.3f, 1.0f) }
        } else if (pieData.size <= 30) {
            Matrix().apply { postScale(3.8f, 1.0f) }
        } else {
            Matrix().apply { postScale(4.3f, 1.0f) }
        }

        // Passing true makes the chart invalidate with the new matrix.
        lineChart.viewPortHandler.refresh(newScale, lineChart, true)

        // The first render creates the data set with style and value formatter. Later renders only
        // swap the entries of data set 0 and notify each level, so the formatter set here stays.
        if (lineChart.data == null || lineChart.data.dataSetCount <= 0) {
            val lineDataSet = LineDataSet(entries, "")
            applyLineStyle(ctx, lineDataSet, Color.parseColor("#7889DC"), mode)

            lineDataSet.valueFormatter =  useValueFormatter ?: defaultValueFormatter

            val data = LineData(lineDataSet)
            lineChart.data = data
            lineChart.invalidate()
        } else {
            (lineChart.data.getDataSetByIndex(0) as LineDataSet).apply {
                this.values = entries
                this.notifyDataSetChanged()
            }
            lineChart.data.notifyDataChanged()
            lineChart.notifyDataSetChanged()
            lineChart.invalidate()
        }
    }


    /**
     * 配置图表外观
     */
    fun attachChart(ctx: Context, container: FrameLayout, lineChartData: MutableList<MonthStudyStatisticResp>, mode: LineDataSet.Mode?) {
        monthlyData = lineChartData
        val lineChart = LineChart(ctx)

        // The chart is 320dp tall with an 18dp start margin.
        val lParams = FrameLayout.LayoutParams(MATCH_PARENT, AutoSizeUtils.dp2px(App.instance, 320f)).apply {
            marginStart = AutoSizeUtils.dp2px(App.instance, 18f)
        }
        container.addView(lineChart, lParams)


        // The id lets other code find this chart in the container.
        lineChart.id = R.id.lineChart
        lineChart.apply {

            // Adds 40 of extra offset below the chart.
            setExtraOffsets(0f, 0f, 0f, 40f)

            // 基本设置
            setScaleEnabled(false)
            animateX(1400)
            description.isEnabled = false
            legend.isEnabled = false        // 不显示底部图例


            xAxis.apply {
                valueFormatter = xAxisFormatter
                setDrawGridLines(false)
                // Minimum 0 with granularity 1 puts labels at integer indices, matching the
                // entries' x values.
                axisMinimum = 0f
                granularity = 1f
                setDrawAxisLine(true)
                setDrawLabels(true)
                axisLineWidth = 1f
                axisLineColor = Color.parseColor("#D8DDF5")
                position = XAxis.XAxisPosition.BOTTOM
                textSize = 11f
                gridLineWidth = 1f
            }

            // Y轴配置
            axisLeft.apply {
                // The Y axis starts at 0, so the placeholder point sits on the baseline.
                axisMinimum = 0f            // Y轴从 0 开始
                setDrawGridLines(false)
                labelCount = 5
                setDrawZeroLine(true)
                textSize = 11f
                setZeroLineColor(Color.parseColor("#D8DDF5"))
                gridLineWidth = 1f
                axisLineColor = Color.parseColor("#D8DDF5")
                valueFormatter = useYFormatter ?: yAxisFormatter
            }

            axisRight.isEnabled = false     // 禁用右侧Y轴
        }
        //绘制图表数据
        renderChart(ctx, lineChartData, lineChart, mode)
    }


    private class DurationFormatter : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            // Zero or negative values, including the placeholder, get no label. Otherwise the
            // value is truncated to a long before formatting.
            if (value <= 0f) return ""
            return AppUtil.formatDurationShort(value.toLong())
        }
    }

    private class AxisDurationFormatter : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            // Same rule for axis labels: the 0 tick stays blank.
            if (value <= 0f) return ""
            return AppUtil.formatDurationShort(value.toLong())
        }
    }


}
