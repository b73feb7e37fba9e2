/*
 * Shows a statistics card with a list of at most five class entries and a remaining-class count,
 * or a centered prompt with a clickable link when no class data exists. onShown fetches the data
 * on the IO dispatcher, refills classList and remainingCount, then calls reloadChart on the card
 * view if one exists. renderChart builds the first content from classList. reloadChart switches
 * between the list and the prompt, using the RecyclerView with id classRecy to tell which one the
 * container holds. The adapter is built from classList and is refreshed with notifyDataSetChanged
 * after classList changes.
 */
package app.sleep.statistic

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.push.DateUtils
import app.push.EventTracker
import com.blankj.utilcode.util.SpanUtils
import com.solnevik.schedule.App
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.AddLessonsActivity
import com.solnevik.schedule.activities.UserStatisticsActivity
import com.solnevik.schedule.adapter.UserStatisticsAdapter
import com.solnevik.schedule.beans.event.NeedScheduleDetailDataEvent
import com.solnevik.schedule.beans.resp.StatisticalClassData
import com.solnevik.schedule.widgets.DashlineItemDivider
import t.ext.setClickDebounced
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.jessyan.autosize.utils.AutoSizeUtils
import java.util.Date

class ClassStatisticHelper(
    ctx: AppCompatActivity
) : StatisticsCard(ctx) {

    /**
     * Kept as AppCompatActivity so it can both inflate views and run launchWithLifecycle in
     * onShown.
     */
    val activity: AppCompatActivity = ctx

    /**
     * Stays null until buildClassListView runs, so reloadChart's notifyDataSetChanged has no
     * effect before the list view exists.
     */
    var adapter: UserStatisticsAdapter? = null

    /**
     * Filled from classTotalCount, or 0 when the response has no data, and shown in the title by
     * reloadChart.
     */
    var remainingCount: Int = 0

    /**
     * After a successful onShown it holds at most five entries; whether it is empty decides
     * between the prompt and the list.
     */
    var classList: MutableList<StatisticalClassData> = mutableListOf()


    /**
     * createTitleView joins these three parts, and only the highlight part gets the click span.
     */
    override fun getPrefixText(): String = "暂无课程数据，点击"
    override fun getHighlightText(): String = "课程表"
    override fun getSuffixText(): String = "界面去添加课程"

    /**
     * A single shared callback handed to AddLessonsActivity.start; each invocation posts a new
     * NeedScheduleDetailDataEvent.
     */
    private object PostDetailDataAction : () -> Unit {
        override fun invoke() {
            NeedScheduleDetailDataEvent().postEvent()
        }
    }

    /**
     * Reached through the ClickableSpan on the highlighted word in the empty prompt.
     */
    override fun onTitleClick() {
        AddLessonsActivity.start(context, PostDetailDataAction)
    }

    /**
     * Adds a vertical layout to the container, with the RecyclerView on top and the "更多" link
     * below it. reloadChart clears the container before calling this, so the list is not added
     * twice there.
     */
    private fun buildClassListView(container: FrameLayout) {
        val contentLayout = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
        }
        val centerLp = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        // A new adapter is created on every build and replaces the previous reference.
        adapter = UserStatisticsAdapter(activity, classList, 1)
        val classRecy = RecyclerView(activity)

        val topLP = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)


        val tvMore = TextView(activity).apply {
            // The debounced click first reports a tracking event and then opens
            // UserStatisticsActivity.
            setClickDebounced {
                //埋点
                EventTracker.reportTjKcb()
                UserStatisticsActivity.start(activity)
            }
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
            // Padding is 0 on the left, 19dp on the top and right, and 25dp on the bottom,
            // converted through AutoSizeUtils.
            setPadding(0, AutoSizeUtils.dp2px(activity, 19f), AutoSizeUtils.dp2px(activity, 19f), AutoSizeUtils.dp2px(activity, 25f))
        }


        // END gravity inside the vertical LinearLayout pushes the link to the trailing edge.
        val bottomLp = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            gravity = Gravity.END
        }

        contentLayout.addView(classRecy, topLP)
        contentLayout.addView(tvMore, bottomLp)
        container.addView(contentLayout, centerLp)

        classRecy.apply {
            // This id lets reloadChart find the list with findViewById; without it, every reload
            // would take the rebuild branch.
            id = R.id.classRecy
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            this.addItemDecoration(DashlineItemDivider())
            adapter = this@ClassStatisticHelper.adapter
            this@ClassStatisticHelper.adapter?.notifyDataSetChanged()
        }

    }

    /**
     * The prompt from createTitleView is centered in the container.
     */
    private fun buildEmptyView(container: FrameLayout) {
        val tvLp = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            gravity = Gravity.CENTER
        }
        container.addView(createTitleView(), tvLp)

    }


    /**
     * Reports an impression event each time the card is created. The layout is inflated with
     * attachToRoot false, so the caller decides where to add it.
     */
    override fun createCardView(parentView: ViewGroup): View {
        //埋点
        EventTracker.reportTjKcbIm()
        return LayoutInflater.from(activity).inflate(R.layout.item_class_statistic, parentView, false)
    }

    override fun updateChart(chartView: View) {

    }

    /**
     * If onShown has not yet filled classList, the empty prompt is built here and reloadChart
     * replaces it later.
     */
    override fun renderChart(chartView: View) {
        val container = chartView.findViewById<FrameLayout>(R.id.container)
        if (classList.isEmpty()) {
            buildEmptyView(container)
        } else {
            buildClassListView(container)
        }
    }

    override fun attachVipCover(view: View) {

    }

    override fun createTitleView(): View {
        val mTitleView = TextView(context)

        // Top padding is 68dp and bottom padding 96dp, both converted with the App instance.
        mTitleView.setPadding(0, AutoSizeUtils.dp2px(App.instance, 68f), 0, AutoSizeUtils.dp2px(App.instance, 96f))

        val classColor = Color.parseColor("#6275CE")

        // Builds a spanned text: grey prefix, then an 18sp bold, underlined, colored highlight
        // with a click span, then a grey suffix.
        SpanUtils.with(mTitleView)
            .append(getPrefixText())
            .setForegroundColor(Color.parseColor("#9EA5C2"))
            .append(getHighlightText())
            .setFontSize(18, true)
            .setBold()
            .setForegroundColor(classColor)
            .setUnderline()
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onTitleClick()
                }
            })
            .append(getSuffixText())
            .setForegroundColor(Color.parseColor("#9EA5C2"))
            .create()

        return mTitleView
    }


    @SuppressLint("SetTextI18n")
    override fun reloadChart(chartView: View) {
        // For example, a remainingCount of 12 shows "本学期剩余12节课".
        chartView.findViewById<TextView>(R.id.title).text = "本学期剩余${remainingCount}节课"

        val container = chartView.findViewById<FrameLayout>(R.id.container)

        // A null result means the container holds the empty prompt, or nothing at all.
        val recyclerView = container.findViewById<RecyclerView>(R.id.classRecy)

        // With data present, the list is built once when missing and otherwise only refreshed.
        // With no data, the content is replaced only when a list is currently showing.
        if (classList.isNotEmpty()) {
            if (recyclerView == null) {
                container.removeAllViews()
                buildClassListView(container)
            } else {
                adapter?.notifyDataSetChanged()
            }
        } else {
            //没有数据也要重绘容器
            recyclerView?.let {
                // When no RecyclerView is found, the prompt is already in place and is left
                // untouched.
                container.removeAllViews()
                //显示空布局
                buildEmptyView(container)
            }
        }

    }

    override fun onShown() {
        // The coroutine is tied to the activity's lifecycle. After withContext returns, the
        // remaining steps run in the launching context, not on IO.
        activity.launchWithLifecycle {
            // The request is sent with the current time, formatted by dashSecondFormat.
            val resp = withContext(Dispatchers.IO) { ApiManager.apiService.getSelfStudyStatistical(DateUtils.dashSecondFormat().format(Date())) }
            // A failed response leaves both the old classList and the old remainingCount as they
            // were.
            if (resp.isSuccessful) {
                classList.clear()
                remainingCount = resp.data?.classTotalCount ?: 0
                val originList = resp.data?.statisticalClassData ?: arrayListOf()
                // For example, 8 returned entries keep only indices 0–4; 3 entries are all kept.
                if (originList.size > 5) {
                    // 如果超过5个，截取前5项
                    val sublist = originList.subList(0, 5)
                    classList.addAll(sublist)
                } else {
                    classList.addAll(originList)
                }

                // If cardView is still null, nothing is redrawn here, and the data waits for the
                // next render.
                cardView?.let { reloadChart(it) }

            }
        }

    }


}
