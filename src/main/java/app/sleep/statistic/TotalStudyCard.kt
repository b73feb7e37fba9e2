/*
 * Shows study totals read from resp: session count, total and daily average duration, success and
 * failure counts, and success rate. The caller must set resp before reloadChart runs. Only
 * reloadChart does any work; the title click, empty-state texts, cover and the other chart hooks
 * are left empty.
 */
package app.sleep.statistic

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.push.AppUtil
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.TotalStudyStatisticResp
import java.math.BigDecimal
import java.text.DecimalFormat

class TotalStudyCard(ctx: Context) : StatisticsCard(ctx) {

    var resp: TotalStudyStatisticResp? = null

    override fun onTitleClick() {
    }

    override fun getPrefixText() = ""

    override fun getHighlightText() = ""

    override fun getSuffixText() = ""

    override fun createCardView(parentView: ViewGroup) =
        LayoutInflater.from(context).inflate(
            R.layout.item_total_study,
            parentView,
            false
        )

    override fun renderChart(chartView: View) {
    }

    override fun attachVipCover(view: View) {
    }

    override fun reloadChart(chartView: View) {
        val timeValue = chartView.findViewById<TextView>(R.id.timeValue)
        val timeLengthValue = chartView.findViewById<TextView>(R.id.timeLengthValue)
        val dayAverageValue = chartView.findViewById<TextView>(R.id.dayAverageValue)
        val successTimeValue = chartView.findViewById<TextView>(R.id.successTimeValue)
        val failureTimeValue = chartView.findViewById<TextView>(R.id.failureTimeValue)
        val successRateValue = chartView.findViewById<TextView>(R.id.successRateValue)
        // With no response, the views keep whatever text they had. Missing fields show as empty
        // text, a zero duration or "0".
        resp?.let {
            timeValue.text = it.studyNum ?: ""
            timeLengthValue.text = AppUtil.formatDuration(it.duration ?: 0)
            dayAverageValue.text = AppUtil.formatDuration(it.average ?: 0)
            successTimeValue.text = "${it.successNum ?: "0"}"
            failureTimeValue.text = "${it.failureNum ?: "0"}"

            // The rate is a fraction, and going through its string form and BigDecimal keeps float
            // noise out of the result. For example, 0.8765 becomes 87.65, rounds half-up to 87.7
            // and shows as "87.7%". A null rate shows as "0.0%".
            val decimalA = BigDecimal((it.rate ?: 0f).toString())
            val decimalB = BigDecimal("100")
            val decimal = decimalA.multiply(decimalB)
            val scaled = decimal.setScale(1, BigDecimal.ROUND_HALF_UP)

            val format = DecimalFormat("0.0")
            successRateValue.text = "${format.format(scaled)}%"
        }
    }

    override fun updateChart(chartView: View) {
    }
}
