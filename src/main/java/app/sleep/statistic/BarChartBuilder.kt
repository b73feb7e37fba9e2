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
        xAxisFormatter: l.p.b.a.g.l_2,
        yaXisValueFormatter: l.p.b.a.g.l_2
    ): BarChart {
        val chart = BarChart(ctx)
        (chart.renderer as? l.p.b.a.n.b)?.i()?.isFakeBoldText = true
        chart.id = R.id.barChart
        chart.m(1400)

        chart.setScaleEnabled(false)
        chart.U(20f, 0f, 0f, 30f)
        chart.description.g(false)
        chart.setDrawBarShadow(false)
        chart.setHighlightPerTapEnabled(false) // 不取高亮
        chart.setDrawValueAboveBar(true) // 在条上方绘制数值
        chart.setDrawGridBackground(false)
        chart.legend.g(false) // 不显示图例
        chart.setPinchZoom(false) // 禁止缩放

        // X轴配置
        with(chart.xAxis) {
            i(13f)
            h(Color.parseColor("#333333"))
            A0(l.p.b.a.e.i_2.a.BOTTOM)
            h0(false)
            Y(Color.parseColor("#D8DDF5"))
            a0(1f)
            g0(true)
            l0(1.0f)
            u0(xAxisFormatter)
        }

        // Y轴(左侧)配置
        with(chart.axisLeft) {
            i(12f)
            T0(15f)
            e0(0f)
            h(Color.parseColor("#333333"))
            Y(Color.parseColor("#D8DDF5"))
            a0(1f)
            g(true)
            q0(4)
            g0(true)
            h0(false)
            u0(yaXisValueFormatter)
            R0(l.p.b.a.e.j_2.b.OUTSIDE_CHART) // labels position
        }

        // Y轴(右侧)配置
        with(chart.axisRight) {
            g(false)
        }

        with(chart.axisRight) {
            g0(false)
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
        valueFormatter: l.p.b.a.g.l_2,
        endColors: List<Int>
    ) {
        // set zoom level
        val matrix2 = Matrix()
        // Horizontal zoom grows by 0.5 for every 5 entries, and the vertical scale stays at 1. For
        // example, 12 entries give 2x, 30 give 3.5x, and anything above 30 is capped at 4x. The
        // matrix is new, so postScale sets the scale outright.
        when {
            dataSize <= 5 -> matrix2.postScale(1f, 1f)
            dataSize <= 10 -> matrix2.postScale(1.5f, 1f)
            dataSize <= 15 -> matrix2.postScale(2f, 1f)
            dataSize <= 20 -> matrix2.postScale(2.5f, 1f)
            dataSize <= 25 -> matrix2.postScale(3f, 1f)
            dataSize <= 30 -> matrix2.postScale(3.5f, 1f)
            else -> matrix2.postScale(4f, 1f)
        }
        barChart.viewPortHandler.S(matrix2, barChart, true)
        // If the chart already holds data, the first data set is reused and only its values are
        // replaced. startColor, endColors and valueFormatter are ignored on this path, so colours
        // and formatting stay as set by the first call.
        if (barChart.data != null && barChart.data.m() > 0) {
            (barChart.data.k(0) as l.p.b.a.f.b).O1(values)
            barChart.data.E()
            barChart.O()
            barChart.invalidate()
            return
        }
        // create data set
        val set = l.p.b.a.f.b(values, "").apply {
            b(false)
            z(false)
            V(true)
            // One colour entry per element of endColors, each pairing startColor with that end
            // colour. An empty list gives an empty colour list.
            H1(
                endColors.map { l.p.b.a.m.a(startColor, it) }
            )
        }
        val dataSets = ArrayList<l.p.b.a.i.b.a>()
        dataSets.add(set)
        val barData = l.p.b.a.f.a(dataSets).apply {
            O(13f)
            L(valueFormatter)
        }
        barChart.data = barData
        barChart.invalidate()
    }

}
