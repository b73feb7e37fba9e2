/*
 * Loads the user's self-study statistics for the current time and shows them: the percentage of
 * users surpassed, the number of lessons left this term, and a list of per-class entries. The
 * adapter is built over classDataList, and each successful load clears and refills that same list
 * before notifying the adapter. An empty class list hides the RecyclerView and its two divider
 * lines and shows the empty-state text instead. A failed response shows the server message and
 * leaves the screen unchanged.
 */
package com.solnevik.schedule.activities

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.format.launchWithLifecycle
import com.solnevik.schedule.helpers.CalendarHelper
import app.push.ToastHelper
import app.net.common.ApiManager
import com.solnevik.schedule.adapter.UserStatisticsAdapter
import com.solnevik.schedule.beans.resp.StatisticalClassData
import com.solnevik.schedule.databinding.ActivityUserStatisticsBinding
import com.solnevik.schedule.widgets.DashlineItemDivider
import java.util.Date
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.nm.NiceActivity
import t.ext.setClickDebounced as doOnClick

class UserStatisticsActivity:NiceActivity<ActivityUserStatisticsBinding>() {
    companion object{
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, UserStatisticsActivity::class.java))
        }
    }

    /**
     * Assigned in initView. As with any lateinit property, reading it before then throws.
     */
    lateinit var mAdapter: UserStatisticsAdapter

    /**
     * Shared with the adapter, so it is changed in place rather than replaced; a new list would
     * not reach the adapter.
     */
    private val classDataList = mutableListOf<StatisticalClassData>()
    override fun initView() {
        mAdapter = UserStatisticsAdapter(this,classDataList, 1)
        binding.rvUserStatisticsLesson.layoutManager = LinearLayoutManager(binding.rvUserStatisticsLesson.context, RecyclerView.VERTICAL,false)
        binding.rvUserStatisticsLesson.addItemDecoration(DashlineItemDivider())
        binding.rvUserStatisticsLesson.adapter = mAdapter
    }

    override fun initData() {
        this.launchWithLifecycle(CoroutineExceptionHandler { _, exception ->
            ApiManager.handleError(exception)
        }) {
            val resp = withContext(Dispatchers.IO) {
                // The request carries the current moment, formatted with CalendarHelper's
                // year-to-second pattern.
                return@withContext ApiManager.apiService.getSelfStudyStatistical(
                    CalendarHelper.df_yyyy_MM_dd_HH_mm_ss.format(Date())
                )
            }
            if (resp.isSuccessful){
                val statistics = resp.data
                // A successful response whose data is null updates nothing on screen.
                statistics?.let {
                    binding.tvStatisticsOver.text = "已超过${it.moreThan}%用户"
                    if (it.statisticalClassData.isEmpty()) {
                        binding.rvUserStatisticsLesson.visibility = View.GONE
                        binding.tvNoLesson.visibility = View.VISIBLE
                        binding.viewLineAbove.visibility = View.GONE
                        binding.viewLineBelow.visibility = View.GONE
                    } else {
                        binding.rvUserStatisticsLesson.visibility = View.VISIBLE
                        binding.tvNoLesson.visibility = View.GONE
                        binding.viewLineAbove.visibility = View.VISIBLE
                        binding.viewLineBelow.visibility = View.VISIBLE
                        // Clearing before addAll makes a repeated load replace the entries instead
                        // of appending duplicates.
                        classDataList.clear()
                        classDataList.addAll(it.statisticalClassData)
                        mAdapter.notifyDataSetChanged()
                    }
                    // Set in both branches, so the remaining-lesson count shows even when the
                    // class list is empty.
                    binding.tvUserStatisticsLessonTitle.text = "本学期还剩余${it.classTotalCount}节课"
                }
            }else {
                ToastHelper.showLongToast(resp.msg)
            }
        }
    }

    override fun initListener() {
        binding.ivStatisticsBack.doOnClick {
            finish()
        }
    }

    private fun formatDuration(actualSelfStudyTime:Int):String{
        val hours = actualSelfStudyTime / 3600
        val minutes = (actualSelfStudyTime - hours * 3600) / 60
        val formatHours = String.format("%02d",hours)
        val formatMinutes = String.format("%02d",minutes)
        return "${formatHours}时${formatMinutes}分"
    }
}
