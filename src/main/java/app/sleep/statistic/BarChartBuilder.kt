/*
 * Builds and fills MPAndroidChart bar charts for the statistics screens. createChart returns a
 * chart set up with the given axis formatters: no zoom, tap highlight, legend or description, an
 * x-axis at the bottom, a left y-axis and no right axis. setChartData is called afterwards with
 * the entries; its first call on a chart creates one gradient-coloured data set, and later calls
 * only swap that set's values.
 */
package app.sleep.statistic

import android.content.Context
import android.graphics.Color
import android.graphics.Matrix
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarEntry
import com.solnevik.schedule.R

/**
 * BarChart 构建器
 * 创建并配置 BarChart 图表
 */
class BarChartBuilder {

    /**
     * Create BarChart view and initialize configuration
     */
    fun createChart(
        ctx: Context, 
        xAxisFormatter: com.github.mikephil.charting.formatter.ValueFormatter,
        yaXisValueFormatter: com.github.mikephil.charting.formatter.ValueFormatter
    ): BarChart {
        val chart = BarChart(ctx)
        (chart.renderer as? com.github.mikephil.charting.renderer.BarChartRenderer)?.paintValues?.isFakeBoldText = true
        chart.id = R.id.barChart
        chart.animateY(1400)

        chart.setScaleEnabled(false)
        // Adds extra room on the left (20) and at the bottom (30) around the plot area.
        chart.setExtraOffsets(20f, 0f, 0f, 30f)
        chart.description.setEnabled(false)
        chart.setDrawBarShadow(false)
        chart.setHighlightPerTapEnabled(false) // 不取高亮
        chart.setDrawValueAboveBar(true) // 在条上方绘制数值
        chart.setDrawGridBackground(false)
        chart.legend.setEnabled(false) // 不显示图例
        chart.setPinchZoom(false) // 禁止缩放

        // X轴配置
        with(chart.xAxis) {
            setTextSize(13f)
            setTextColor(Color.parseColor("#333333"))
            setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM)
            setDrawGridLines(false)
            setAxisLineColor(Color.parseColor("#D8DDF5"))
            setAxisLineWidth(1f)
            setDrawAxisLine(true)
            // A step of 1 keeps x labels on whole entry indices, so a label is not repeated when
            // setChartData stretches the bars.
            setGranularity(1.0f)
            setValueFormatter(xAxisFormatter)
        }

        // Y轴(左侧)配置
        with(chart.axisLeft) {
            setTextSize(12f)
            // Leaves 15 percent headroom above the tallest bar for its value label.
            setSpaceTop(15f)
            setAxisMinimum(0f)
            setTextColor(Color.parseColor("#333333"))
            setAxisLineColor(Color.parseColor("#D8DDF5"))
            setAxisLineWidth(1f)
            setEnabled(true)
            setLabelCount(4)
            setDrawAxisLine(true)
            setDrawGridLines(false)
            setValueFormatter(yaXisValueFormatter)
            setPosition(com.github.mikephil.charting.components.YAxis.YAxisLabelPosition.OUTSIDE_CHART) // labels position
        }

        // Y轴(右侧)配置
        with(chart.axisRight) {
            setEnabled(false)
        }

        with(chart.axisRight) {
            setDrawAxisLine(false)
        }
        return chart
    }

    /**
     * Set chart data
     */
    fun setChartData(
        barChart: BarChart,
        dataSize: Int,
        values: List<BarEntry>,
        startColor: Int,
        valueFormatter: com.github.mikephil.charting.formatter.ValueFormatter,
        endColors: List<Int>
    ) {
        // set zoom level
        val matrix = Matrix()
        // Each further five entries adds 0.5 to the horizontal scale, up to 4x above 30. For
        // example, 12 entries fall in the <=15 branch and get 2x, so the content is twice the view
        // width and about half the bars fit at once.
        when {
            dataSize <= 5 -> matrix.postScale(1f, 1f)
            dataSize <= 10 -> matrix.postScale(1.5f, 1f)
            dataSize <= 15 -> matrix.postScale(2f, 1f)
            dataSize <= 20 -> matrix.postScale(2.5f, 1f)
            dataSize <= 25 -> matrix.postScale(3f, 1f)
            dataSize <= 30 -> matrix.postScale(3.5f, 1f)
            else -> matrix.postScale(4f, 1f)
        }
        // Applies the scale to the chart's viewport and redraws it.
        barChart.viewPortHandler.refresh(matrix, barChart, true)
        // A chart that already has a data set only gets its values replaced and refreshed.
        // startColor, endColors and valueFormatter are not used on this path, so colours and
        // formatting stay as the first call set them.
        if (barChart.data != null && barChart.data.dataSetCount > 0) {
            (barChart.data.getDataSetByIndex(0) as com.github.mikephil.charting.data.BarDataSet).setValues(values)
            barChart.data.notifyDataChanged()
            barChart.notifyDataSetChanged()
            barChart.invalidate()
            return
        }
        // create data set
        val set = com.github.mikephil.charting.data.BarDataSet(values, "").apply {
            setDrawIcons(false)
            setHighlightEnabled(false)
            setDrawValues(true)
            // Creates one gradient per end colour, each one starting at startColor.
            setGradientColors(
                endColors.map { com.github.mikephil.charting.model.GradientColor(startColor, it) }
            )
        }
        val dataSets = ArrayList<com.github.mikephil.charting.interfaces.datasets.IBarDataSet>()
        dataSets.add(set)
        val barData = com.github.mikephil.charting.data.BarData(dataSets).apply {
            setValueTextSize(13f)
            setValueFormatter(valueFormatter)
        }
        barChart.data = barData
        barChart.invalidate()
    }

}
