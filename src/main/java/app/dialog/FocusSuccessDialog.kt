/*
 * Builds the end-of-self-study dialog, which summarizes the session's focus time, credits and
 * encouragement count, and switches to a "seat reclaimed" layout when any overtime value is not
 * exactly 0. onCreate sets the content view, calls setupViews to fill the texts and wire the
 * buttons, adds a shadow to the pie container, and then asks PieChartHelper to load today's
 * subject breakdown. Its callback passes the response to buildPieChart, which adds a total label
 * and a pie chart to the container. dismiss releases the helper and cancels the tip icon's rocking
 * animation, which starts only when the extra credit is positive.
 */
package app.dialog

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.SpanUtils
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.solnevik.schedule.App
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.StatisticsChartActivity
import com.solnevik.schedule.beans.resp.SubjectPieResp
import com.solnevik.schedule.databinding.DialogFocusSuccessBinding
import java.util.Calendar
import kotlin.math.roundToInt
import ad.ttad.helper.FenroVioPresenter
import app.format.span.SpanTextBuilder
import app.push.AppUtil
import app.push.DateUtils
import app.push.EventLogger
import app.push.EventTracker
import app.sleep.statistic.PieChartHelper
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ShadowUtils
import me.jessyan.autosize.utils.AutoSizeUtils
import t.ext.ViewUtils
import t.ext.dpToPxFloat

/**
 * time is shown as time / 60 followed by "min", so it is read as seconds, and integer division
 * drops the remainder: 1500 shows "+25min" and 89 shows "+1min". overFocusTime is shown with an
 * "h" suffix.
 */
open class FocusSuccessDialog(
    val ctx: FragmentActivity,
    /**
     * 专注时长
     */
    val time: Int,
    private val overNumber: Float,
    /**
     * 喝彩的人数
     */
    private val encourageNumber: Int,
    /**
     * 超出分钟
     */
    val overTime: Int? = 0,
    /**
     * 休息超时分钟
     */
    val overRestTime: Int? = 0,
    /** 专注超时时长（小时） */
    val overFocusTime: Int? = 0,
    /**
     * 额外学分
     */
    val change: Int? = 0,
    private val subjectName:String?,
    val studyId: String,
    val onCloseClick: () -> Unit,
) : BaseDialog(ctx) {

    //提示图标的晃动动画
    private var animator: ValueAnimator? = null

    /**
     * This binding is shared by onCreate, setupViews, buildPieChart and the animator's update
     * listener, so every one of them works on the same inflated views.
     */
    val mBinding by lazy { DialogFocusSuccessBinding.inflate(layoutInflater) }

    /**
     * The presenter is created lazily, so it is only built the first time the double-credit button
     * is tapped.
     */
    val presenter: FenroVioPresenter by lazy { FenroVioPresenter(ctx) }

    /**
     * One helper instance loads the data in onCreate, creates and fills the chart in
     * buildPieChart, and is released in dismiss.
     */
    private val repository: PieChartHelper by lazy { PieChartHelper() }



    /** 构建饼图中心文字："查看更多"加箭头图标 */
    private fun buildCenterText(): android.text.SpannableStringBuilder {
        // Gray "查看更多 " text sized 14dp through AutoSizeUtils, followed by an arrow image aligned
        // to the text baseline.
        return SpanUtils().append("查看更多 ").setForegroundColor(Color.parseColor("#919191"))
            .setFontSize(AutoSizeUtils.dp2px(ctx, 14f))
            .appendImage(R.drawable.icon_more_chart_arrow, SpanUtils.ALIGN_BASELINE).create()
    }


    /**
     * 显示饼图内容
     */
    @SuppressLint("SetTextI18n")
    private fun buildPieChart(container: FrameLayout, resp: SubjectPieResp?) {
        // A vertical column holds the total label above the pie chart, and it is added into the
        // container passed in.
        val parent = LinearLayout(ctx)
        parent.orientation = LinearLayout.VERTICAL
        // 总计
        val tvTotalTime = TextView(ctx)
        val dp5 = AutoSizeUtils.dp2px(App.app, 5f)
        tvTotalTime.id = R.id.totalTime
        tvTotalTime.setTextColor(Color.parseColor("#56618C"))
        tvTotalTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        // A null response or null total falls back to 0 before it is formatted, so the label still
        // shows a total.
        tvTotalTime.text = "总计：${AppUtil.formatDuration(resp?.total?.toLong() ?: 0)}"
        tvTotalTime.background = ContextCompat.getDrawable(ctx, R.drawable.gradient_white_d3e2ff_white)
        tvTotalTime.setPadding(0, dp5, 0, dp5)
        tvTotalTime.gravity = Gravity.CENTER
        val tvTotalTimeLlp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // The 78dp side margins narrow the label into a centered pill, and the 30dp top margin
        // separates it from the container's top edge.
        val dp78 = AutoSizeUtils.dp2px(ctx, 78f)
        tvTotalTimeLlp.setMargins(
            dp78, AutoSizeUtils.dp2px(ctx, 30f), dp78, 0
        )
        parent.addView(tvTotalTime, tvTotalTimeLlp)
        val pieChart: PieChart = repository.createChart(ctx)
        // The center text is drawn only when the list is non-null. renderData below still receives
        // an empty list when it is null.
        if (resp?.list == null) {
            pieChart.setDrawCenterText(false)
        } else {
            pieChart.setDrawCenterText(true)
            pieChart.centerText = buildCenterText()
        }

        pieChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                // The dialog is dismissed before the statistics screen is opened, which also runs
                // the helper and animator cleanup in dismiss.
                dismiss()
                EventTracker.reportMineTj("自习结束")
                EventLogger.logUiLaunch("统计","自习结束弹窗")
                if (ctx is Activity) {
                    StatisticsChartActivity.start(ctx, 0,"自习结束")
                } else {
                    StatisticsChartActivity.startWithNewTask(ctx, 0,"自习结束")
                }
            }

            override fun onNothingSelected() {}
        })


        // The chart is a fixed 200dp tall, placed 15dp below the total label.
        val pieChartLlp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, AutoSizeUtils.dp2px(App.app, 200f)
        )

        pieChartLlp.setMargins(0, AutoSizeUtils.dp2px(ctx, 15f), 0, 0)
        parent.addView(pieChart, pieChartLlp)
        val frameLayoutLlp = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT
        )
        parent.gravity = Gravity.CENTER
        container.addView(parent, frameLayoutLlp)
        //展示饼图
        repository.renderData(resp?.list ?: arrayListOf(), pieChart)
    }


    /**
     * Reached from the close button, from a pie slice tap and from the presenter's last callback.
     * The order is: the base dismiss first, then the helper is released, then the animator is
     * stopped.
     */
    override fun dismiss() {
        super.dismiss()
        repository.onDestroy()
        animator?.cancel()
    }

    /**
     * Width is 85% of ScreenUtils.getScreenWidth(), rounded; when portrait is requested and ScreenUtils.getScreenWidth() exceeds ScreenUtils.getScreenHeight(),
     * ScreenUtils.getScreenHeight() is used instead, so the smaller value wins, e.g. 1080 × 0.85 = 918.
     */
    override fun getWidth(): Int {
        return if (ctx.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT &&
            ScreenUtils.getScreenWidth() > ScreenUtils.getScreenHeight()
        ) {
            (ScreenUtils.getScreenHeight() * 0.85f).roundToInt()
        } else {
            (ScreenUtils.getScreenWidth() * 0.85f).roundToInt()
        }
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    /**
     * Because setupViews runs synchronously, the texts are filled before the asynchronous pie data
     * arrives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        // Back presses and outside touches cannot close the dialog, so it ends only through
        // ivSure, a pie slice tap or the presenter callback.
        setCancelable(false)
        setupViews()
        // 使用通用工具类设置饼图容器样式
        ShadowUtils.apply(
            mBinding.pieContainer,
            ShadowUtils.Config()
                .setShadowColor(
                    Color.parseColor("#1AFFCB83"),
                    Color.parseColor("#1AFFCB83")
                )
                .setShadowRadius(1f.dpToPxFloat)
        )
        // Calendar.MONTH is zero-based, so 1 is added. For example, a date in March gives MONTH =
        // 2 and is sent as "3".
        val calendar = DateUtils.newCalendar()
        //加载饼图数据
        repository.loadPieData(
            mapOf(
                "type" to "0",
                "year" to calendar.get(Calendar.YEAR).toString(),
                "month" to (calendar.get(Calendar.MONTH) + 1).toString(),
                "day" to calendar.get(Calendar.DAY_OF_MONTH).toString()
            )
        ) {
            // The response may be null, and buildPieChart handles that case by falling back to a
            // zero total and an empty list.
            buildPieChart(mBinding.pieContainer,it)
        }
    }

    fun onReset() {
    }

    fun onRetry() {
    }

    open fun setupViews() {
        // The session counts as a success only when change is greater than 0, with null treated as
        // 0. So change = null reports "失败" and hides the double-credit group.
        var isSuccess = false
        if ((change ?: 0) > 0) {
            EventTracker.reportSelfStudyResult("成功")
            isSuccess = true
            ViewUtils.showView(mBinding.doubleCreditGroup)
            startTipsAnimation()
        } else {
            EventTracker.reportSelfStudyResult("失败")
            ViewUtils.setGone(mBinding.doubleCreditGroup)
        }
        EventLogger.logSelfStudyEnd(isFinished = isSuccess, duration = time)

        // The plain summary is used only when all three overtime values equal exactly 0. Any other
        // value, including null, takes the overtime branch.
        if (overTime == 0 && overRestTime == 0 && overFocusTime == 0) {
            // Example: time = 1800 and change = 10 give "+30min" and "10学分". A null change inserts
            // an empty string.
            mBinding.tvOutnumber.text = SpanTextBuilder().append("本次专注, ${subjectName.orEmpty()} 时长")
                .append("+${time / 60}min", typeface = Typeface.DEFAULT_BOLD, foregroundColor = Color.parseColor("#6879CE")) // 时长用高亮色和加粗
                .append("\n") // 换行，增强可读性
                .append("获得了")
                .append("${change ?: ""}", typeface = Typeface.DEFAULT_BOLD, foregroundColor = Color.parseColor("#6879CE"))
                .append("学分,")

                .append(encourageNumber.toString(), typeface =Typeface.DEFAULT_BOLD, foregroundColor = Color.parseColor("#6879CE"))
                .append("人拍了拍你")
                .build()
        } else {
            // The overtime layout swaps the close icon and shows the image title instead of the
            // text title.
            mBinding.ivSure.setImageResource(R.drawable.ic_plan_close_again)
            ViewUtils.showView(mBinding.ivFocusTitle)
            ViewUtils.hideView(mBinding.llFocusTitle)
            // All three checks write to the same tvOutTime, so a later match overwrites an earlier
            // one. The precedence is overFocusTime, then overRestTime, then overTime. For example,
            // overTime = 3 with overRestTime = 5 shows the rest message with 5min.
            if (overTime != 0){
                mBinding.tvOutTime.text = SpanTextBuilder().append("座位被回收了\n", fontSize = 18)
                    .append("啊哦，暂停已超时", foregroundColor = Color.parseColor("#8a333333"))
                    .append("$overTime", foregroundColor = Color.parseColor("#6275CE"))
                    .append("min", foregroundColor = Color.parseColor("#6275CE"))
                    .build()
            }
            if (overRestTime != 0){
                mBinding.tvOutTime.text = SpanTextBuilder().append("座位被回收了\n", fontSize = 18)
                    .append("啊哦，休息已超时", foregroundColor = Color.parseColor("#8a333333"))
                    .append("$overRestTime", foregroundColor = Color.parseColor("#6275CE"))
                    .append("min", foregroundColor = Color.parseColor("#6275CE"))
                    .build()
            }
            if (overFocusTime != 0){
                mBinding.tvOutTime.text = SpanTextBuilder().append("座位被回收了\n", fontSize = 18)
                    .append("啊哦，专注已超时", foregroundColor = Color.parseColor("#8a333333"))
                    .append("$overFocusTime", foregroundColor = Color.parseColor("#6275CE"))
                    .append("h", foregroundColor = Color.parseColor("#6275CE"))
                    .build()
            }
            // overNumber is printed through Float.toString, so 85f appears as "85.0%".
            mBinding.tvOutnumber.text =
                SpanTextBuilder().append("今日专注时间，已超过")
                    .append(overNumber.toString() + "%", typeface = Typeface.DEFAULT_BOLD)
                    .append("\n") // 换行，增强可读性
                    .append("本次专注, ${subjectName.orEmpty()} 时长")
                    .append("+${time / 60}min", typeface = Typeface.DEFAULT_BOLD,
                        foregroundColor = Color.parseColor("#6879CE")
                    )
                    .append("\n") // 换行，增强可读性
                    .append("获得了")
                    .append("${change ?: ""}", typeface = Typeface.DEFAULT_BOLD,
                        foregroundColor = Color.parseColor("#6879CE")
                    )
                    .append("学分,")
                    .append(encourageNumber.toString(),typeface = Typeface.DEFAULT_BOLD,foregroundColor = Color.parseColor("#6879CE"))
                    .append("人拍了拍你")
                    .build()
        }

        //关闭按钮
        ViewUtils.setClickDebounced(mBinding.ivSure) {
            // The dialog closes before onCloseClick runs, so the caller's handler sees it already
            // dismissed.
            dismiss()
            onCloseClick()
        }
        //双倍学分
        ViewUtils.setClickDebounced(mBinding.doubleCoinImg) {
            // The three tracking calls run on every tap, before the presenter request starts.
            EventTracker.reportZxsjsDialogDoubleCk()
            EventTracker.reportDoubleCredit("自习双倍学分")
            EventLogger.classTitle = "自习双倍"
            // Once the ad placements are loaded the double-credit video plays; its last callback
            // closes this dialog after the credits were doubled.
            presenter.requestWithLoading(
                onLoaded = {
                    onReset()
                    presenter.showRevive(studyId, {
                        onReset()
                    }, {
                        onRetry()
                    }, {
                        dismiss()
                    })
                }, onFail = ::onReset, showLoading = ::onRetry
            )
        }
    }

    /**
     * 开启提示图标的晃动动画
     */
    fun startTipsAnimation() {
        // The value moves from 0 to 5 and back, forever. Each half-swing lasts 150ms, so the icon
        // rocks between 0 and 5 degrees until dismiss cancels it.
        animator = ValueAnimator.ofInt(0, 5).apply {
            repeatCount = android.animation.ValueAnimator.INFINITE
            repeatMode = android.animation.ValueAnimator.REVERSE

            addUpdateListener { animation ->
                val value = animation.animatedValue as Int
                // View.rotation is measured in degrees around the view's pivot.
                mBinding.tipsImage.rotation = value.toFloat()
            }

            duration = 150
            interpolator = AccelerateDecelerateInterpolator()
            start()
        }
    }
}
