/*
 * Stacks StatisticsCard views vertically or horizontally as this LinearLayout is set up, and
 * passes lifecycle events to each card. setCharts inflates, adds and renders every card, and
 * attaches a VIP cover unless the current user is VIP. notifyItem reloads one card and checks VIP
 * again; onRestart removes covers and calls onShown, and detaching calls updateChart on each
 * card's view.
 */
package com.solnevik.schedule.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.push.UserManager
import app.sleep.statistic.StatisticsCard

class StatisticsChartsView(ctx: Context, attributeSet: AttributeSet) :
    LinearLayout(ctx, attributeSet) {
    private var charts: List<StatisticsCard>? = null

    fun notifyItem(position: Int) {
        // get throws for an out-of-range position; only a missing charts list is handled as null.
        val sc = charts?.get(position)
        if (sc != null) {
            sc.cardView?.let {
                sc.reloadChart(it)
                // != true treats a missing user or a null isVip as non-VIP.
                if (UserManager.instance.user?.isVip != true) {
                    sc.attachVipCover(it)
                }
            }


        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        charts?.forEach {
            it.cardView?.let { it1 -> it.updateChart(it1) }
        }
    }

    fun onRestart() {
        charts?.forEach {
            it.cardView?.let { view ->
                it.removeVipCover(view)
                it.onShown()
            }
        }
    }

    fun setCharts(charts: List<StatisticsCard>) {
        this.charts = charts
        charts.forEach { chart ->
            val view = chart.inflateCard(this)
            addView(view)
            chart.renderChart(view)
            if (UserManager.instance.user?.isVip != true) {
                chart.attachVipCover(view)
            }
        }
    }
}
