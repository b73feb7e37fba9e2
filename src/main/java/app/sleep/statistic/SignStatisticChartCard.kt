/*
 * Shows sign-in statistics as a day list, a week list or a month line chart inside one card,
 * switched by the DateNavigator held in presenter. The navigator calls getDataProxy with params;
 * it reads the date label, splits week ranges on "~" and hands start and end times to loadData.
 * loadData blocks non-VIP users in presenter types 1 and 2 with a cover, serves data from an
 * in-memory cache keyed by type and start time, or asks SignWeekHelper, whose callback stores the
 * reply and draws it only if the navigator is still in that mode. renderChart must run first,
 * because it builds the three panels in container that the update methods later find by id,
 * showing one and hiding the other two.
 */
package app.sleep.statistic

import android.graphics.Color
import android.util.ArrayMap
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.Dimension
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.push.EventLogger
import app.push.EventTracker
import app.push.UserManager
import app.schedule.signin.ui.SignWeekHelper
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.signInPark.ParkOfSignInActivityV269
import com.solnevik.schedule.activities.signInPark.SignStatisticDetailActivity
import com.solnevik.schedule.activities.signInPark.SignStatisticForDayRecyclerView
import com.solnevik.schedule.beans.resp.Detail
import com.solnevik.schedule.beans.resp.MonthStudyStatisticResp
import com.solnevik.schedule.beans.resp.SignStatisticResp
import t.ext.hideView
import t.ext.setClickDebounced
import t.ext.showView
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * 打卡统计图表卡片相关UI
 */
class SignStatisticChartCard(ctx: AppCompatActivity) : StatisticsCard(ctx) {

    /**
     * Used to inflate and build every view, to give the month chart its context and to start the
     * detail activity.
     */
    val activity = ctx
    /**
     * The last params passed to getDataProxy, kept so onCoverRemoved can run the same load again.
     */
    var params: Map<String, String> = mutableMapOf()

    /**
     * Starts in month mode and gets getDataProxy as its load callback; its type field decides
     * which chart loadData fills.
     */
    val presenter: DateNavigator by lazy {
        DateNavigator(activity, ::getDataProxy, DateNavigator.MONTH_TYPE)
    }

    private val chartHelper by lazy {
        MonthlyStudyChart()
    }

    init {
        // The init block reads chartHelper, so the lazy MonthlyStudyChart is created during
        // construction rather than on first draw.
        chartHelper.defaultValueFormatter = CountValueFormatter()
        chartHelper.yAxisFormatter = IntValueFormatter()
    }

    /**
     * Most data rows given to the day list and the week list; the week list adds a header row and
     * may add a footer row on top of this.
     */
    var dayLimit: Int = 4


    /**
     * Point labels truncate toward zero and add "次": 2.9 becomes "2次", while 0 or a negative value
     * gives an empty label.
     */
    class CountValueFormatter : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            return if (value <= 0) "" else "${value.toInt()}次"
        }
    }

    /**
     * Same rule for axis labels without the suffix, so the zero line is left unlabeled.
     */
    class IntValueFormatter : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            return if (value <= 0) "" else "${value.toInt()}"
        }
    }


    /**
     * Keyed by type string plus start time; end time is not part of the key. A stored null or
     * empty list counts as a miss and is fetched again.
     */
    private val cache = ArrayMap<String, List<SignStatisticResp>?>()

    /**
     * These lookups run on every access, so they return null until renderChart has set container;
     * emptyView stays null until showEmptyView first adds it.
     */
    private val emptyView: TextView?
        get() = container?.findViewById<TextView>(R.id.emptyView)


    private val monthChart: com.github.mikephil.charting.charts.LineChart?
        get() = container?.findViewById<com.github.mikephil.charting.charts.LineChart>(R.id.lineChart)

    private val monthChartParent: FrameLayout?
        get() = container?.findViewById<FrameLayout>(R.id.signInMonthChartParent)

    val dayChartParent: LinearLayout?
        get() = container?.findViewById<LinearLayout>(R.id.signInDayChartParent)

    val monthChartRoot: LinearLayout?
        get() = container?.findViewById<LinearLayout>(R.id.signInMonthChartParentRoot)

    val weekChartParent: LinearLayout?
        get() = container?.findViewById<LinearLayout>(R.id.signInWeekChartParent)


    private val repository by lazy { SignWeekHelper() }

    private var container: FrameLayout? = null

    fun getType(): Int {
        return type
    }

    fun setType(t: Int) {
        type = t
    }

    /**
     * Only updateWeekChart reads this; the value 1 adds a footer row. It is separate from
     * presenter.type.
     */
    private var type: Int = 0

    /**
     * Written only by setData, and only when the list is not empty.
     */
    var cachedList: List<SignStatisticResp> = mutableListOf()
        private set

    /**
     * Hides the week and month panels and does nothing more while container is null. With six
     * entries and dayLimit 4, only the first four reach the list.
     */
    private fun updateDayChart(cacheData: List<SignStatisticResp>?) {
        weekChartParent?.hideView()
        monthChartRoot?.hideView()
        if (container != null) {
            if (cacheData.isNullOrEmpty()) {
                dayChartParent?.hideView()
                showEmptyView(container!!)
                return
            } else {
                emptyView?.hideView()
                dayChartParent?.showView()
            }

            val chart =
                container!!.findViewById<SignStatisticForDayRecyclerView>(R.id.signInDayChart)
            val size = cacheData.size
            if (size > dayLimit) {
                val data = cacheData.subList(0, dayLimit)
                chart.setData(data)
            } else {
                chart.setData(cacheData)
            }
        }
    }

    /**
     * The empty check also requires container; if container is null, the lookups below return null
     * and nothing is drawn.
     */
    private fun updateMonthChart(cacheData: List<SignStatisticResp>?) {
        dayChartParent?.hideView()
        weekChartParent?.hideView()

        if (cacheData.isNullOrEmpty() && container != null) {
            monthChartRoot?.hideView()
            showEmptyView(container!!)
            return
        } else {
            emptyView?.hideView()
            monthChartRoot?.showView()
        }
        monthChartParent?.let { chartParent ->
            val monthData = mutableListOf<MonthStudyStatisticResp>()
            // A null count becomes 0; each count is multiplied by 60 here and divided by 60 again
            // before attaching, so a count of 3 becomes 180 and then 3.0.
            cacheData?.forEach {
                monthData.add(
                    MonthStudyStatisticResp(
                        0,
                        (it.count ?: 0f) * 60,
                        it.dateFormat ?: ""
                    )
                )
            }

            // Maps an x value to the entry with that index. With five entries, 3.5 shows entry 3,
            // while 4.5 or 5 gives an empty label because lastIndex 4 is below them.
            chartHelper.xAxisFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    if (monthData.isEmpty()) return ""
                    //int值为0~n
                    if (monthData.lastIndex < value || value < 0) {
                        return ""
                    }
                    val index = value.toInt()
                    if (monthData[index].dateStr.isEmpty()) {
                        return ""
                    }
                    return monthData[index].dateStr
                }
            }

            // Detaches any LineChart from an earlier draw, so the container no longer holds it
            // when attachChart is given the parent.
            monthChart?.let { lineChart ->
                lineChart.parent?.let { p ->
                    (p as? ViewGroup)?.removeView(lineChart)
                }
            }

            monthData.forEach {
                it.duration = (it.duration ?: 0f) / 60f
            }

            chartHelper.attachChart(
                activity,
                chartParent,
                monthData,
                LineDataSet.Mode.CUBIC_BEZIER
            )
        }
    }


    /**
     * Builds a list with a header row of type 1, the data rows retagged as type 3 and, when
     * this.type is 1, a footer of type 2 holding Detail entries 1 to 4. Six entries with dayLimit
     * 4 give five rows, or six with the footer.
     */
    private fun updateWeekChart(cacheData: List<SignStatisticResp>?) {

        dayChartParent?.hideView()
        monthChartRoot?.hideView()
        if (container != null) {
            if (cacheData.isNullOrEmpty()) {
                weekChartParent?.hideView()
                showEmptyView(container!!)
                return
            } else {
                emptyView?.hideView()
                weekChartParent?.showView()
            }

            val chart =
                container!!.findViewById<SignStatisticForDayRecyclerView>(R.id.signInWeekChart)
            if (cacheData.size > dayLimit) {
                val newList = mutableListOf<SignStatisticResp>()
                val data = cacheData.subList(0, dayLimit)
                newList.addAll(data)
                // The header goes in at index 0 after the data rows, so it always comes first.
                newList.add(0, SignStatisticResp(type = 1))

                // Rows from the cache are changed in place, so the cached entries keep type 3 on
                // later draws.
                newList.forEach {
                    if (it.type != 1)
                        it.type = 3
                }
                if (type == 1) {
                    val list = mutableListOf<Detail>()
                    list.add(Detail(1))
                    list.add(Detail(2))
                    list.add(Detail(3))
                    list.add(Detail(4))

                    newList.add(SignStatisticResp(type = 2, Detail = list))
                }
                chart.setData(newList)
            } else {
                // Same layout as above without the cut: three entries give a header and three
                // rows, plus the footer when type is 1.
                val newList = mutableListOf<SignStatisticResp>()
                val data = SignStatisticResp(type = 1)
                newList.add(data)
                newList.addAll(cacheData)
                newList.forEach {
                    if (it.type != 1)
                        it.type = 3
                }
                if (type == 1) {
                    val list = mutableListOf<Detail>()
                    list.add(Detail(1))
                    list.add(Detail(2))
                    list.add(Detail(3))
                    list.add(Detail(4))

                    newList.add(SignStatisticResp(type = 2, Detail = list))
                }
                chart.setData(newList)
            }

        }
    }


    /**
     * The type argument only builds the cache key; presenter.type chooses the branch. Each
     * callback checks the mode again, so a late reply for an old mode is cached but not drawn.
     */
    private fun loadData(type: String, startTime: String, endTime: String) {
        val user = UserManager.instance.getUser()
        // A null user is let through; only a signed-in non-VIP user in types 1 or 2 gets the cover
        // and no data.
        if (user != null && !user.isVip && (presenter.type == 2 || presenter.type == 1)) {
            cardView?.let { attachVipCover(it) }
            return
        }
        // Removes a cover left from an earlier mode before loading.
        cardView?.findViewById<ImageView>(R.id.vipCover)?.hideView()

        // For example, type "1" with start "X" gives the key "1X".
        val key = "${type}$startTime"
        val cacheData = cache[key]
        if (presenter.type == 0) {
            if (!cacheData.isNullOrEmpty()) {
                updateDayChart(cacheData)
            } else {
                //请求日统计数据
                repository.getDayData(
                    startTime,
                    { cache[key] = it; if (presenter.type == 0) updateDayChart(it) }
                )
            }
        } else if (presenter.type == DateNavigator.WEEK_TYPE) {
            if (!cacheData.isNullOrEmpty()) {
                updateWeekChart(cacheData)
            } else {
                //请求周统计数据
                repository.getWeekData(
                    startTime, endTime,
                    { cache[key] = it; if (presenter.type == DateNavigator.WEEK_TYPE) updateWeekChart(it) }
                )
            }
        } else if (presenter.type == DateNavigator.MONTH_TYPE) {
            if (!cacheData.isNullOrEmpty()) {
                updateMonthChart(cacheData)
            } else {
                //月统计
                repository.getMonthData(
                    startTime, endTime,
                    { cache[key] = it; if (presenter.type == DateNavigator.MONTH_TYPE) updateMonthChart(it) }
                )
            }
        }
    }


    /**
     * Reuses the view that has the emptyView id if it exists. Otherwise it builds the title view,
     * gives it that id so later lookups find it, and centers it in container.
     */
    private fun showEmptyView(container: FrameLayout) {
        if (emptyView != null) {
            emptyView!!.showView()
        } else {
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.gravity = Gravity.CENTER
            val view = createTitleView()
            view.id = R.id.emptyView
            container.addView(view, params)
        }

    }

    /**
     * The type value must be a numeric string, since toInt is called on it. Dots in the date label
     * become dashes before use.
     */
    internal fun getDataProxy(params: Map<String, String>) {
        this.params = params
        val type = params["type"]
        if (type != null && type?.toInt() == 0) {
            //天
            val date = cardView?.findViewById<TextView>(R.id.date)?.text?.toString()
                ?.replace(".", "-")
            if (date != null) {
                loadData(type, date, "")
            }

        } else if (type != null && type?.toInt() == 2) {
            //月
            val date = cardView?.findViewById<TextView>(R.id.date)?.text?.toString()
                ?.replace(".", "-")
            if (date != null) {
                loadData(type, date, "")
            }
        } else {
            // Every type other than 0 and 2, a missing type included, expects the label to hold
            // "~": "a.b~c.d" gives start "a-b" and end "c-d". A missing label leaves both times
            // empty.
            val date = cardView?.findViewById<TextView>(R.id.date)?.text?.toString()
                ?.replace(".", "-")
            var startTime = ""
            var endTime = ""
            if (date != null) {
                val separatorIndex = date.indexOf("~")
                startTime = date.substring(0, separatorIndex)
                endTime = date.substring(separatorIndex + 1, date.length)
            }

            // A missing type is passed on as an empty string, which still reaches the branch
            // chosen by presenter.type.
            loadData(type ?: "", startTime, endTime)
        }


    }


    /**
     * Inflates without attaching; the caller adds the view to the parent.
     */
    override fun createCardView(parentView: ViewGroup): View {
        val view =
            LayoutInflater.from(activity).inflate(R.layout.item_subject_pie, parentView, false)
        return view
    }

    /**
     * Binds the navigator controls and builds the day, week and month panels inside container.
     * Only the day panel starts visible; the week and month panels start GONE.
     */
    override fun renderChart(chartView: View) {
        EventTracker.reportTjDkIm("日")
        val tvDate = chartView.findViewById<TextView>(R.id.date)
        val day = chartView.findViewById<TextView>(R.id.day)
        val week = chartView.findViewById<TextView>(R.id.week)
        val month = chartView.findViewById<TextView>(R.id.month)
        val dateLeft = chartView.findViewById<ImageView>(R.id.dateLeft)
        val dateRight = chartView.findViewById<ImageView>(R.id.dateRight)
        val dateShare = chartView.findViewById<ImageView>(R.id.share)
        dateShare?.hideView()
        val reload = ImageView(activity)
        presenter.bindViews(tvDate, day, week, month, dateLeft, reload, dateRight)

        chartView.findViewById<TextView>(R.id.title)?.text = "打卡统计"

        val dayPanel = LinearLayout(activity)
        dayPanel.id = R.id.signInDayChartParent
        dayPanel.orientation = LinearLayout.VERTICAL
        // Must be set before the panels are added below and before any update method runs, since
        // every lookup starts from container.
        container = chartView.findViewById<FrameLayout>(R.id.container)

        //日图表
        val dayChartParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val dayChart = SignStatisticForDayRecyclerView(activity)
        dayChart.id = R.id.signInDayChart
        dayChart.minimumHeight = AutoSizeUtils.dp2px(activity, 251f)
        dayPanel.addView(dayChart, dayChartParams)


        val moreTextDay = TextView(activity)
        moreTextDay.id = R.id.moreText
        moreTextDay.gravity = Gravity.CENTER_VERTICAL
        moreTextDay.setTextColor(Color.parseColor("#ff32323e"))
        moreTextDay.setTextSize(Dimension.SP, 14f)
        moreTextDay.text = "更多"
        val dwMore = ContextCompat.getDrawable(activity, R.drawable.icon_chart_arrow)
        moreTextDay.setCompoundDrawablesWithIntrinsicBounds(null, null, dwMore, null)
        moreTextDay.compoundDrawablePadding = AutoSizeUtils.dp2px(activity, 7f)
        moreTextDay.setPadding(0, 0, 0, AutoSizeUtils.dp2px(activity, 25f))
        // Opens the detail screen with the navigator's current mode and calendar time, not with
        // the data shown in the list.
        moreTextDay.setClickDebounced {
            SignStatisticDetailActivity.start(
                activity,
                presenter.type,
                presenter.calendar.timeInMillis
            )
        }
        val dayMoreParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        dayMoreParams.gravity = Gravity.END
        val dayPanelParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The same margin is reused for the week panel below.
        val horizontalMargin = AutoSizeUtils.dp2px(dayPanel.context, 20f)
        dayPanelParams.setMargins(horizontalMargin, 0, horizontalMargin, 0)

        dayPanel.addView(moreTextDay, dayMoreParams)
        dayPanel.gravity = Gravity.CENTER
        container?.addView(dayPanel, dayPanelParams)

        //周图表
        val weekPanel = LinearLayout(activity)
        weekPanel.id = R.id.signInWeekChartParent
        weekPanel.orientation = LinearLayout.VERTICAL
        weekPanel.visibility = View.GONE
        val weekChartParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val weekChart = SignStatisticForDayRecyclerView(activity)
        weekChart.id = R.id.signInWeekChart
        weekChart.minimumHeight = AutoSizeUtils.dp2px(activity, 251f)

        weekPanel.addView(weekChart, weekChartParams)


        val moreText = TextView(activity)
        moreText.id = R.id.moreText
        moreText.gravity = Gravity.CENTER_VERTICAL
        moreText.setTextColor(Color.parseColor("#ff32323e"))
        moreText.setTextSize(Dimension.SP, 14f)
        moreText.text = "更多"
        val drawableMore = ContextCompat.getDrawable(activity, R.drawable.icon_chart_arrow)
        moreText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableMore, null)
        moreText.compoundDrawablePadding = AutoSizeUtils.dp2px(activity, 7f)
        moreText.setPadding(0, 0, 0, AutoSizeUtils.dp2px(activity, 25f))
        moreText.setClickDebounced {
            SignStatisticDetailActivity.start(
                activity,
                presenter.type,
                presenter.calendar.timeInMillis
            )
        }
        val weekMoreParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        weekMoreParams.gravity = Gravity.END
        val weekPanelParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        weekPanelParams.setMargins(horizontalMargin, 0, horizontalMargin, 0)

        weekPanel.addView(moreText, weekMoreParams)
        weekPanel.gravity = Gravity.CENTER
        container?.addView(weekPanel, weekPanelParams)


        //月图表
        val monthChartParent = FrameLayout(activity)
        monthChartParent.id = R.id.signInMonthChartParent


        val monthPanel = LinearLayout(activity)
        monthPanel.orientation = LinearLayout.VERTICAL
        monthPanel.visibility = View.GONE
        monthPanel.id = R.id.signInMonthChartParentRoot
        monthPanel.addView(
            monthChartParent,
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        )

        monthPanel.gravity = Gravity.CENTER

        val monthPanelParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        container?.addView(monthPanel, monthPanelParams)
    }

    /**
     * Logs the tap, then opens the sign-in park screen.
     */
    override fun onTitleClick() {
        EventLogger.instance.logUiLaunch("打卡公园-今天", "统计")
        ParkOfSignInActivityV269.start(context, "统计列表")
    }

    override fun getCoverResId(): Int {
        return 0
    }

    override fun getPrefixText(): String = "暂无打卡数据快去"

    override fun getHighlightText(): String = "打卡公园"

    override fun getSuffixText(): String = "参与打卡吧"

    override fun shouldClearContainer(): Boolean = false

    /**
     * Runs the last load again with the saved params, so data appears once the cover is gone.
     */
    override fun onCoverRemoved() {
        getDataProxy(params)
    }


    /**
     * An empty list hides the day panel, shows the empty view and leaves cachedList unchanged. A
     * non-empty list goes to the day list whole, without the dayLimit cut.
     */
    fun setData(value: List<SignStatisticResp>) {
        if (container != null && value.isEmpty()) {
            dayChartParent?.hideView()
            showEmptyView(container!!)
            return
        }
        cachedList = value
        val dayChart = container?.findViewById<SignStatisticForDayRecyclerView>(R.id.signInDayChart)
        dayChart?.setData(value)
    }

    override fun updateChart(chartView: View) {
    }

    override fun reloadChart(chartView: View) {
    }

    override fun getMarginStart(): Int = AutoSizeUtils.dp2px(context, 20f)

    override fun getMarginEnd(): Int = AutoSizeUtils.dp2px(context, 20f)

    /**
     * Only presenter types 1 and 2 hide the day panel, call the base cover and pick their own
     * cover image; any other type does nothing, and the base method is not called.
     */
    override fun attachVipCover(view: View) {
        val dayParent =
            container?.findViewById<LinearLayout>(R.id.signInDayChartParent)
        when (presenter.type) {
            1 -> {
                dayParent?.hideView()
                super.attachVipCover(view)
                val vipCover = view.findViewById<ImageView>(R.id.vipCover)
                vipCover?.showView()
                vipCover?.setImageResource(R.drawable.icon_sign_week_vip_cover)
            }
            2 -> {
                dayParent?.hideView()
                super.attachVipCover(view)
                val vipCover = view.findViewById<ImageView>(R.id.vipCover)
                vipCover?.showView()
                vipCover?.setImageResource(R.drawable.icon_sign_month_vip_cover)
            }
            else -> {
            }
        }
    }

}
