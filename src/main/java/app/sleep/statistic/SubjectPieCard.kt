/*
 * Shows a pie chart of study time per subject for a day, week or month chosen through a
 * DateNavigator, inside the StatisticsCard frame. The navigator calls getData with request params.
 * For non-VIP users on range types 1 or 2, getData puts up a cover instead of fetching. Otherwise
 * it takes the response from the in-memory cache or loads it through PieChartHelper, then
 * applyResp stores it in pieResp and rebuilds the container through reloadChart. The container
 * holds either an empty-state title or a column with the total, the chart and a link to the detail
 * screen, and shareView is visible only in the empty or covered state.
 */
package app.sleep.statistic

import android.graphics.Color
import android.util.ArrayMap
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.push.AppUtil
import app.push.EventTracker
import app.push.UserManager
import com.solnevik.schedule.App
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.SubjectStudyDetailActivity
import com.solnevik.schedule.beans.resp.SubjectPieResp
import me.jessyan.autosize.utils.AutoSizeUtils
import t.ext.hideView
import t.ext.onClick
import t.ext.showView
import java.util.Calendar

class SubjectPieCard(ctx: FragmentActivity) : StatisticsCard(ctx) {

    companion object {
        const val TYPE_DAY = 0
        const val TYPE_WEEK = 1
        const val TYPE_MONTH = 2
    }

    /**
     * Keyed by the request's param values concatenated in map order, each followed by a "|". Entries are
     * only ever added here, so a range fetched once is served from memory for the card's lifetime.
     */
    private val cache = ArrayMap<String, SubjectPieResp>()

    val activity: FragmentActivity = ctx

    override fun onTitleClick() {
        openStatistics()
    }

    override fun getPrefixText() = "暂无自习数据，点击"

    override fun getHighlightText() = "一键自习"

    override fun getSuffixText() = "开始专注计时吧"

    override fun createCardView(parentView: ViewGroup) =
        LayoutInflater.from(activity).inflate(R.layout.item_subject_pie, parentView, false)

    /**
     * Binds the header views to the navigator on each render. When the layout has no share view, a
     * detached ImageView is passed so the navigator still gets a non-null view. A null response
     * counts as empty here.
     */
    override fun renderChart(chartView: View) {
        val container = chartView.findViewById<FrameLayout>(me.simple.nm.R.id.container)
        shareView = chartView.findViewById(R.id.share)
        val date = chartView.findViewById<TextView>(R.id.date)
        val day = chartView.findViewById<TextView>(R.id.day)
        val week = chartView.findViewById<TextView>(R.id.week)
        val month = chartView.findViewById<TextView>(R.id.month)
        val dateLeft = chartView.findViewById<ImageView>(R.id.dateLeft)
        val dateRight = chartView.findViewById<ImageView>(R.id.dateRight)
        navigator.bindViews(date, day, week, month, dateLeft, shareView ?: ImageView(activity), dateRight)

        if (pieResp?.list.isNullOrEmpty()) {
            shareView?.showView()
            addEmptyView(container)
        } else {
            shareView?.hideView()
            addChartView(container)
        }
    }

    /**
     * Created lazily with getData as its fetch callback, so every date or range change the
     * navigator reports goes through getData.
     */
    val navigator by lazy {
        DateNavigator(activity, this::getData)
    }

    private val pieHelper by lazy {
        PieChartHelper()
    }

    /**
     * The navigator is handed each new response before the field changes, so both always hold the
     * same value.
     */
    var pieResp: SubjectPieResp? = null
        set(value) {
            navigator.subjectPie = value
            field = value
        }

    private fun applyResp(data: SubjectPieResp?) {
        pieResp = data
        // If the card view doesn't exist yet, nothing is redrawn; the stored response is used when
        // the chart is rendered later.
        cardView?.let { reloadChart(it) }
    }

    /**
     * Non-VIP users asking for range types 1 or 2 get the VIP cover and no data at all, not even a
     * cached entry. A null user is let through and fetched normally.
     */
    fun getData(params: Map<String, String>) {
        val user = UserManager.instance.user

        if (user != null && !user.isVip && (navigator.type == 2 || navigator.type == 1)) {
            cardView?.let { attachVipCover(it) }
            return
        }

        val fetchRange = StringBuilder()

        // For the week view the start date is taken from the shown "start~end" range
        if (navigator.type == DateNavigator.WEEK_TYPE) {
            // The label is expected to read like A.B.C~..., so splitting its first half on dots
            // gives the year, month and day that overwrite the incoming params. Text without a
            // tilde, or with fewer than three dot parts, leaves the params unchanged. The cast
            // means the map passed in must be mutable whenever the week type is active.
            val todayDate = cardView?.findViewById<TextView>(R.id.date)?.text?.toString()
            val dateRanges = todayDate?.split("~")
            if ((dateRanges?.size ?: 0) > 1) {
                val day = dateRanges!![0].split(".")
                if (day.size > 2) {
                    params as MutableMap<String, String>
                    params["year"] = day[0]
                    params["month"] = day[1]
                    params["day"] = day[2]
                }
            }
        }

        // The key is built after the week override, so the cached entry matches the dates actually
        // requested.
        params.forEach { fetchRange.append(it.value).append('|') }

        val cached = cache[fetchRange.toString()]
        if (cached != null) {
            applyResp(cached)
            return
        }
        pieHelper.loadPieData(params) {
            // The callback stores under the key computed before the request, so a later navigation
            // can't change which entry it fills.
            cache[fetchRange.toString()] = it
            applyResp(it)
        }
    }

    override fun onCoverRemoved() {
        shareView?.hideView()
        // The week view steps back six days before fetching, and getData may then replace year,
        // month and day with those from the shown range.
        if (navigator.type == DateNavigator.WEEK_TYPE) {
            navigator.calendar.add(Calendar.DAY_OF_YEAR, -6)
        }
        // Calendar.MONTH is zero-based, hence the +1 on the month param.
        getData(mapOf(
            "type" to navigator.type.toString(),
            "year" to navigator.calendar[Calendar.YEAR].toString(),
            "month" to (navigator.calendar[Calendar.MONTH] + 1).toString(),
            "day" to navigator.calendar[Calendar.DAY_OF_MONTH].toString()
        ))
    }

    override fun updateChart(chartView: View) {
        pieHelper.onDestroy()
    }

    private var shareView: ImageView? = null

    override fun attachVipCover(view: View) {
        // Only range types 1 and 2 are covered. For any other type the call does nothing, and the
        // share view keeps its current visibility.
        if (navigator.type == 1 || navigator.type == 2) {
            shareView?.showView()
            super.attachVipCover(view)
        }
    }

    /**
     * Unlike renderChart, this clears the container first, so each new response replaces the old
     * content instead of stacking views.
     */
    override fun reloadChart(chartView: View) {
        val container = chartView.findViewById<FrameLayout>(me.simple.nm.R.id.container)
        if (pieResp?.list.isNullOrEmpty()) {
            shareView?.showView()
            container.removeAllViews()
            addEmptyView(container)
        } else {
            shareView?.hideView()
            container.removeAllViews()
            addChartView(container)
        }
    }

    private fun addEmptyView(container: FrameLayout) {
        container.addView(
            createTitleView(),
            FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                gravity = Gravity.CENTER
            }
        )
    }

    private fun addChartView(container: FrameLayout) {
        val wrapper = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
        }

        wrapper.addView(TextView(activity).apply {
            val m = AutoSizeUtils.dp2px(App.app, 5f)
            id = R.id.totalTime
            setTextColor(Color.parseColor("#56618C"))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            // A missing total is shown as a zero duration.
            text = "总计：${AppUtil.formatDuration(pieResp?.total?.toLong() ?: 0)}"
            background =
                ContextCompat.getDrawable(activity, R.drawable.gradient_white_d3e2ff_white)
            setPadding(0, m, 0, m)
            gravity = Gravity.CENTER
        }, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            val p = AutoSizeUtils.dp2px(activity, 78f)
            setMargins(p, 0, p, 0)
        })

        val chart = pieHelper.createChart(activity)
        wrapper.addView(chart, LinearLayout.LayoutParams(
            MATCH_PARENT,
            AutoSizeUtils.dp2px(App.app, 200f)
        ).apply {
            setMargins(0, AutoSizeUtils.dp2px(activity, 20f), 0, 0)
        })

        wrapper.addView(TextView(activity).apply {
            id = R.id.moreText
            gravity = Gravity.CENTER_VERTICAL
            setTextColor(Color.parseColor("#ff32323e"))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            text = "更多"
            setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(activity, R.drawable.icon_chart_arrow),
                null
            )
            setCompoundDrawablePadding(AutoSizeUtils.dp2px(activity, 7f))
            setPadding(
                0,
                0,
                AutoSizeUtils.dp2px(activity, 19f),
                AutoSizeUtils.dp2px(activity, 25f)
            )
            // Reports the tap, then opens the detail screen with the current range type and the
            // navigator's calendar time in milliseconds.
            onClick {
                EventTracker.instance.reportTjSxMore()
                SubjectStudyDetailActivity.start(
                    activity,
                    navigator.type,
                    navigator.calendar.timeInMillis
                )
            }
        }, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            gravity = Gravity.END
        })

        wrapper.gravity = Gravity.CENTER
        container.addView(wrapper, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))

        // Data is rendered only after the chart sits in the wrapper, and a null list renders as an
        // empty chart.
        pieHelper.renderData(pieResp?.list ?: mutableListOf(), chart)
    }
}
