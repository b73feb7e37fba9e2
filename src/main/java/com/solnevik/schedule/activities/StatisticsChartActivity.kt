/*
 * Shows a scrolling page of study, sleep, check-in and class statistics cards and fills them from
 * six server requests. initView builds the card list in a fixed order and hands it to the chart
 * view. initData then reads the read flag from the intent and starts the requests together on the
 * IO dispatcher. Each result is written into its card by list index, and that card is refreshed.
 * The casts by index only hold while the order in initView is kept.
 */
package com.solnevik.schedule.activities

import android.content.Context
import android.content.Intent
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.push.DateUtils
import app.push.EventTracker
import app.push.StatusBarUtil
import app.push.ToastHelper
import app.sleep.statistic.ClassStatisticHelper
import app.sleep.statistic.MonthStudyCard
import app.sleep.statistic.SignStatisticChartCard
import app.sleep.statistic.SleepGetUpTimeCard
import app.sleep.statistic.SleepOnsetCard
import app.sleep.statistic.SleepStatisticCard
import app.sleep.statistic.SleepStatisticCard2
import app.sleep.statistic.StatisticsCard
import app.sleep.statistic.SubjectPieCard
import app.sleep.statistic.TotalStudyCard
import com.solnevik.schedule.R
import com.solnevik.schedule.databinding.ActivityChartBinding
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import me.simple.nm.NiceActivity
import java.util.Calendar
import java.util.Date

class StatisticsChartActivity : NiceActivity<ActivityChartBinding>() {
    /**
     * Filled in initView; getChartData reads fixed positions 0, 1, 2, 6, 7 and the last entry, so
     * it must be populated before any result arrives.
     */
    private val cards = mutableListOf<StatisticsCard>()
    /**
     * Entry-source tag from the intent, used for tracking and to decide whether to scroll to the
     * check-in card.
     */
    private var from = ""
    override fun initData() {
        getChartData(intent.getIntExtra("isRead",0))
    }

    val exceptionHandler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        ApiManager.handleError(throwable)
    }

    /**
     * Launches all requests at once and awaits them one by one. A failed response shows its
     * message as a toast, and the other cards still update. A thrown exception instead ends the
     * whole block, so cards after it get nothing.
     */
    private fun getChartData(isRead:Int) {
        val calendar = DateUtils.newCalendar()
        // The error report is posted to the UI thread because the exception may come from an
        // IO-dispatcher child.
        val mHandler = CoroutineExceptionHandler { ctx, throwable ->
            this.runOnUiThread{
                ApiManager.handleError(throwable)
            }
        }
        launchWithLifecycle(mHandler){
            val asyncTotalInfo = async(Dispatchers.IO) {
                ApiManager.getApiService().getTotalStudyStatistic(isRead)
            }
            val asyncSubjectPie = async(Dispatchers.IO) {
                val params = mapOf(
                    "year" to "${calendar.get(Calendar.YEAR)}",
                    "month" to "${calendar.get(Calendar.MONTH) + 1}",
                    "day" to "${calendar.get(Calendar.DAY_OF_MONTH)}",
                    "type" to "0",
                )
                ApiManager.getApiService().getClassifyStatistics(params)
            }
            val asyncMonthTotal = async(Dispatchers.IO) {
                // The current year-month with "01" appended, taken at call time; the sleep request
                // builds the same value.
                val month = DateUtils.yearMonthCompactFormat().format(Date()) + "01"
                ApiManager.getApiService().getMonthStudyStatistic(month)
            }
            val sign = async(Dispatchers.IO) {
                val time = DateUtils.dashDateFormat().format(Date())
                ApiManager.getApiService().getSignParkStatisticData(0,time )
            }

            val asyncSleep = async(Dispatchers.IO) {
                val body = mapOf(
                    "type" to "0",
                    "date" to DateUtils.yearMonthCompactFormat().format(Date()) + "01"
                )
                ApiManager.getApiService().getClockTimeStatistics(body)
            }
            val asyncClass = async(Dispatchers.IO) {
                ApiManager.getApiService().getSelfStudyStatistical(DateUtils.dashSecondFormat().format(Date()))
            }
            val totalRes = asyncTotalInfo.await()
            val pieRes = asyncSubjectPie.await()
            val sleepRes = asyncSleep.await()
            val monthTotalRes = asyncMonthTotal.await()
            val signRes = sign.await()
            val resultSelfRank = asyncClass.await()
            if (totalRes.isSuccessful) {
                // When data is null the card keeps its previous content but is still refreshed
                // below.
                totalRes.data?.let { data ->
                    (cards[0] as TotalStudyCard).resp = data
                }
                binding.chartView.notifyItem(0)
            } else {
                ToastHelper.showLongToast(totalRes.msg)
            }
            if (pieRes.isSuccessful) {
                pieRes.data?.let { data ->
                    (cards[1] as SubjectPieCard).pieResp = data
                }
                binding.chartView.notifyItem(1)
            } else {
                ToastHelper.showLongToast(pieRes.msg)
            }
            if (monthTotalRes.isSuccessful) {
                monthTotalRes.data?.let { data ->
                    (cards[2] as MonthStudyCard).statistics = data.toMutableList()
                }

                binding.chartView.notifyItem(2)
            } else {
                ToastHelper.showLongToast(monthTotalRes.msg)
            }

            if (signRes.isSuccessful) {
                signRes.data?.let { data ->
                       (cards[6] as SignStatisticChartCard).apply {
                           // Only the first six entries are shown, so a list of 10 becomes indices
                           // 0 to 5.
                           if (data.size>6){
                               setData(data.subList(0,6))
                           }else{
                               setData(data)
                           }
                           // Coming from the check-in entry: scroll to the check-in chart
                           if (from.contains("打卡")){
                               // Posted so the scroll runs after layout, when the card's top is
                               // known; a missing card view scrolls to 0 over 1000 ms.
                               cardView?.post {
                                   binding.scrollview.smoothScrollTo(0,cardView?.top?:0,1000)
                               }
                           }
                       }
                }
            } else {
                ToastHelper.showLongToast(signRes.msg)
            }

            if (sleepRes.isSuccessful) {
                sleepRes.data?.let { data ->
                    (cards[7] as SleepStatisticCard).sleepData = data
                }
                binding.chartView.notifyItem(7)
            } else {
                ToastHelper.showLongToast(sleepRes.msg)
            }

            if (resultSelfRank.isSuccessful){
               (cards.last() as ClassStatisticHelper).apply {
                   // Falls back to 0 when data or the count is missing.
                   remainingCount = resultSelfRank.data?.classTotalCount?:0
                   val list = resultSelfRank.data?.statisticalClassData?: arrayListOf()
                   // The list is capped at five entries, so eight become the first five. They are
                   // appended to whatever classList already holds.
                   if (list.size>5){
                       classList.addAll(list.subList(0,5))
                   }else{
                       classList.addAll(list)
                   }
               }
                // lastIndex matches the position of the class card added last in initView.
                binding.chartView.notifyItem(cards.lastIndex)
            }else{
                ToastHelper.showLongToast(resultSelfRank.msg)
            }
        }
    }

    override fun initView() {
        // An absent extra becomes an empty string, which never matches the scroll check.
        from = intent?.getStringExtra("from")?:""
        EventTracker.reportTjHomeIm(from)
        StatusBarUtil.setStatusBarTransparent(this)
        binding.toolbar.setBackClick { finish() }
        binding.toolbar.titleImage.setImageResource(R.drawable.icon_chart_title_text)
        // The add order fixes each card's index: 0 total, 1 pie, 2 month, 6 check-in, 7 sleep,
        // last class.
        cards.add(TotalStudyCard(this))
        cards.add(SubjectPieCard(this))
        cards.add(MonthStudyCard(this))
        cards.add(SleepGetUpTimeCard(this))
        cards.add(SleepOnsetCard(this))
        cards.add(SleepStatisticCard2(this))
        cards.add(SignStatisticChartCard(this))
        cards.add(SleepStatisticCard(this))
        cards.add(ClassStatisticHelper(this))
        binding.chartView.setCharts(cards)
    }

    override fun onRestart() {
        super.onRestart()
        // Passes the restart on so the chart view can react when the page becomes visible again.
        binding.chartView.onRestart()
    }

    override fun initListener() {
    }

    companion object {
        @JvmStatic
        fun start(context: Context,isRead:Int,from:String) {
            context.startActivity(Intent(context, StatisticsChartActivity::class.java).also {
                it.putExtra("isRead",isRead)
                it.putExtra("from",from)
            })
        }


        fun startWithNewTask(context: Context,isRead:Int,from:String) {
            context.startActivity(Intent(context, StatisticsChartActivity::class.java).also {
                // NEW_TASK is required when the caller's context is not an activity, such as a
                // service or the application context.
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                it.putExtra("isRead",isRead)
                it.putExtra("from",from)
            })
        }
    }
}
