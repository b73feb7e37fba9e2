/*
 * Shows partner statistics one week at a time and lets the user page back to earlier weeks or
 * forward as far as the current week. loadWeek works out a Monday–Sunday range, either from today
 * or by shifting mondayTime by seven days. It stores the new Monday and hands both dates to
 * loadStatistics, which shows a loading overlay and fetches the data in a coroutine. The response
 * has its nicknames replaced, then fills two RecyclerView lists and the plcPartner view, while
 * clearData resets them all after a failure. computeWeekPosition decides whether the right arrow
 * is drawn and whether paging forward is allowed.
 */
package com.solnevik.schedule.activities

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import app.format.getYMD
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import com.solnevik.schedule.helpers.CalendarHelper
import app.push.EventLogger
import app.push.LogUtil
import t.ext.clickDebounced
import t.ext.hideView
import t.ext.showView
import me.simple.nsv.NiceStateView
import com.drakeet.multitype.MultiTypeAdapter
import com.dravevik.friend.FriendShipAndMasterManager
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.BuddyTodo
import com.solnevik.schedule.beans.resp.PartnerStatisticResp
import com.solnevik.schedule.beans.resp.SelfStudy
import com.solnevik.schedule.databinding.ActivityPartnerStatisticBinding
import com.solnevik.schedule.itembinders.PartnerRateBinder
import com.solnevik.schedule.itembinders.PartnerStudyBinder
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.Date
import me.simple.nm.NiceActivity

class PartnerStatisticActivity : NiceActivity<ActivityPartnerStatisticBinding>() {

    /**
     * Monday of the week on screen, keeping the time of day at which type 2 of loadWeek computed
     * it. Types 1 and 3 read it, so they throw UninitializedPropertyAccessException if they run
     * before type 2.
     */
    private lateinit var mondayTime: Date
    private val buddyTodoList: MutableList<BuddyTodo> = mutableListOf()
    private val selfStudyList: MutableList<SelfStudy> = mutableListOf()
    /**
     * Each adapter wraps the list object above it, so the rows change only when that list is
     * cleared or filled and then notifyDataSetChanged is called.
     */
    private val buddyTodoAdapter = MultiTypeAdapter(buddyTodoList)
    private val selfStudyAdapter = MultiTypeAdapter(selfStudyList)
    /**
     * Raised by one for each request. A response is applied only while its captured value still
     * matches, so a slow reply for an older week cannot overwrite a newer one.
     */
    private var statisticsRequestSeq = 0
    /**
     * Built lazily so that binding exists by first use; it wraps stateViewContent and swaps
     * between the loading layout and the content.
     */
    private val loadingHelper: NiceStateView by lazy {
        NiceStateView.newBuilder()
            .registerError(R.layout.web_loading_fail)
            .registerLoading(R.layout.layout_loading)
            .wrapContent(binding.stateViewContent)
    }

    /**
     * Installed on each statistics coroutine. An uncaught exception from the request or the
     * nickname step ends the loading state and empties every section.
     */
    private inner class CoroutineErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, ex: Throwable) {
            loadingHelper.showContent()
            clearData()
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, PartnerStatisticActivity::class.java))
        }
    }

    override fun initData() {
        loadWeek(2)
    }

    override fun initListener() {
        // Paging back always loads; paging forward (type 3) may refuse to move past the current
        // week.
        binding.tvLeftTime.clickDebounced { loadWeek(1) }
        binding.tvRightTime.clickDebounced { loadWeek(3) }
        binding.commonTitle.onBack { this.onBackPressed() }
    }

    override fun initView() {
        setupRateList()
        setupStudyList()
    }

    private fun loadStatistics(start: String, end: String) {
        LogUtil.logAlert("getStatisticsData:start->$start end->$end")
        // Labels are set before the request, so the range buttons show the new week even if
        // loading fails.
        binding.tvLeftTime.text = formatDate(start)
        binding.tvRightTime.text = formatDate(end)
        loadingHelper.showLoading()
        // Captured before launching and compared after each background step below.
        val seq = ++statisticsRequestSeq
        launchWithLifecycle(handler = CoroutineErrorHandler()) {
            val res = withContext(Dispatchers.IO) { ApiManager.getApiService().getBuddyStatistics(start, end) }
            // First check, after the network call returns.
            if (seq != statisticsRequestSeq) return@launchWithLifecycle
            if (!res.isSuccessful()) {
                clearData()
                loadingHelper.showContent()
                return@launchWithLifecycle
            }
            // Each nickname is replaced by FriendShipAndMasterManager's name for that userId; when
            // that returns null, the server's nickname is kept.
            withContext(Dispatchers.Default) {
                res.data?.selfStudy?.forEach {
                    it.nickname = FriendShipAndMasterManager.getNickName(it.userId.toString(), it.nickname)
                        ?: it.nickname
                }
                res.data?.buddyTodo?.forEach {
                    it.nickname = FriendShipAndMasterManager.getNickName(it.userId.toString(), it.nickname)
                        ?: it.nickname
                }
            }
            // Checked again because another week may have been requested while the nicknames were
            // being resolved.
            if (seq != statisticsRequestSeq) return@launchWithLifecycle
            // With null data, the lists are left as they are and only the loading overlay is
            // dismissed.
            res.data?.let {
                showRate(it)
                showStudy(it)
                showUserTodo(it)
            }
            loadingHelper.showContent()
        }
    }

    private fun setupRateList() {
        // The linker always returns PartnerRateBinder, so every BuddyTodo row uses that one
        // binder.
        buddyTodoAdapter.register(BuddyTodo::class).to(PartnerRateBinder())
            .withKotlinClassLinker { position, data ->
                return@withKotlinClassLinker PartnerRateBinder::class
            }
        binding.rvPartnerRate.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rvPartnerRate.adapter = buddyTodoAdapter
    }

    private fun setupStudyList() {
        // Same pattern as the rate list: every SelfStudy row uses PartnerStudyBinder.
        selfStudyAdapter.register(SelfStudy::class).to(PartnerStudyBinder())
            .withKotlinClassLinker { position, data ->
                return@withKotlinClassLinker PartnerStudyBinder::class
            }
        binding.rvStudyRate.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rvStudyRate.adapter = selfStudyAdapter
    }

    /**
     * @return Int
     *  0：在本周内
     *  1：早于本周一
     *  2：晚于本周日
     */
    private fun computeWeekPosition(start: Date): Int {
        // Bounds come from the current clock time, so the week runs from Monday to Sunday at the
        // present time of day, not from midnight to midnight.
        val calendar = Calendar.getInstance()
        calendar.firstDayOfWeek = Calendar.MONDAY
        val dayWeek = calendar.get(Calendar.DAY_OF_WEEK)
        // Calendar numbers Sunday as 1 and Monday as 2. On a Sunday the offset 2 - 1 = +1 would
        // reach the next Monday; stepping back to Saturday (7) gives 2 - 7 = -5, which is this
        // week's Monday.
        if (Calendar.SUNDAY == dayWeek) {
            // 周日属于本周，先退回周六再计算周一
            calendar.add(Calendar.DAY_OF_MONTH, -1)
        }
        val day = calendar.get(Calendar.DAY_OF_WEEK)
        // Example: on a Wednesday (4) the offset is 2 - 4 = -2, which lands on Monday.
        calendar.add(Calendar.DAY_OF_WEEK, calendar.firstDayOfWeek - day)
        val weekStart = calendar.time.time
        calendar.add(Calendar.DAY_OF_WEEK, 6)
        val weekEnd = calendar.time.time
        // Times exactly equal to weekStart or weekEnd count as inside the week and return 0.
        return if (start.time < weekStart || start.time > weekEnd) {
            if (start.time > weekEnd) {
                2
            } else if (start.time < weekStart) {
                1
            } else {
                0
            }
        } else {
            0
        }
    }

    /**
     * 1 ：向前一周
     * 2 ：更新到当前周
     * 3 ：向后一周
     */
    private fun loadWeek(type: Int) {
        // Logged on every call, including the initial type 2 load.
        EventLogger.instance.logUiClick("结伴-统计-周数切换")
        when (type) {
            1 -> {
                val calendar = Calendar.getInstance()
                calendar.time = mondayTime
                // Example: from a shown Monday, go back 7 days to the previous Monday, then
                // forward 6 days to that week's Sunday.
                calendar.add(Calendar.DAY_OF_WEEK, -7)
                val monday = calendar.time.getYMD()
                mondayTime = calendar.time
                calendar.add(Calendar.DAY_OF_WEEK, 6)
                val sunday = calendar.time.getYMD()
                loadStatistics(monday, sunday)
                // The earlier week's Sunday is compared, and the right arrow is shown when that
                // week lies before the current one.
                updateRightArrow(computeWeekPosition(calendar.time) == 1)
            }

            2 -> {
                val calendar = Calendar.getInstance()
                calendar.firstDayOfWeek = Calendar.MONDAY
                if (Calendar.SUNDAY == calendar.get(Calendar.DAY_OF_WEEK)) {
                    // 周日属于本周，先退回周六再计算周一
                    calendar.add(Calendar.DAY_OF_MONTH, -1)
                }
                val dayWeek = calendar.get(Calendar.DAY_OF_WEEK)
                // Same Sunday handling and Monday offset as in computeWeekPosition.
                calendar.add(Calendar.DAY_OF_WEEK, calendar.firstDayOfWeek - dayWeek)
                val monday = calendar.time.getYMD()
                mondayTime = calendar.time
                calendar.add(Calendar.DAY_OF_WEEK, 6)
                val sunday = calendar.time.getYMD()
                loadStatistics(monday, sunday)
                // This Sunday is computed a moment before computeWeekPosition reads the clock, so
                // it normally falls inside the current week, returns 0 and hides the arrow.
                updateRightArrow(computeWeekPosition(calendar.time) == 1)

            }

            3 -> {
                val calendar = Calendar.getInstance()
                calendar.time = mondayTime
                calendar.add(Calendar.DAY_OF_WEEK, 7)
                val monday = calendar.time.getYMD()
                // Held aside, because mondayTime is only updated once the move is allowed.
                val nextMondayTime = calendar.time
                calendar.add(Calendar.DAY_OF_WEEK, 6)
                // The candidate week's Sunday decides the case: 1 means it is still in the past, 0
                // means it is the current week, and 2 means it is beyond the current week, so
                // nothing is loaded.
                when (computeWeekPosition(calendar.time)) {
                    1 -> {
                        mondayTime = nextMondayTime
                        loadStatistics(monday, calendar.time.getYMD())
                        updateRightArrow(true)
                    }

                    0 -> {
                        mondayTime = nextMondayTime
                        loadStatistics(monday, calendar.time.getYMD())
                        updateRightArrow(false)
                    }

                    2 -> {
                        // 不切换到本周之后
                        updateRightArrow(false)
                    }
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showRate(data: PartnerStatisticResp) {
        // The contents are replaced rather than the list, because the adapter holds this exact
        // object.
        buddyTodoList.clear()
        buddyTodoList.addAll(data.buddyTodo)
        buddyTodoAdapter.notifyDataSetChanged()
        // itemCount follows the wrapped list's size, so an empty response shows the empty image in
        // place of nvRate.
        if (buddyTodoAdapter.itemCount > 0) {
            binding.nvRate.showWeekRate()
            binding.ivPartnerRateEmpty.hideView()
            binding.nvRate.showView()
        } else {
            binding.ivPartnerRateEmpty.showView()
            binding.nvRate.hideView()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showStudy(data: PartnerStatisticResp) {
        selfStudyList.clear()
        // Same replace-and-notify step as in showRate, for the self-study list.
        selfStudyList.addAll(data.selfStudy)
        selfStudyAdapter.notifyDataSetChanged()
        if (selfStudyAdapter.itemCount > 0) {
            binding.nvStudy.showWeekStudy()
            binding.ivPartnerStudyEmpty.hideView()
            binding.nvStudy.showView()
        } else {
            binding.ivPartnerStudyEmpty.showView()
            binding.nvStudy.hideView()
        }
    }

    private fun showUserTodo(data: PartnerStatisticResp) {
        // Emptiness is taken from plcPartner's own isEmptyData after setData, not from
        // data.userTodo directly.
        binding.plcPartner.setData(data.userTodo)
        if (binding.plcPartner.isEmptyData()) {
            binding.ivPartnerUserEmpty.showView()
        } else {
            binding.ivPartnerUserEmpty.hideView()
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun updateRightArrow(isShow: Boolean) {
        // setCompoundDrawables draws nothing without bounds, so the drawable is sized to its
        // intrinsic width and height first.
        var drawable = getDrawable(R.drawable.icon_date_right)
        drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        if (isShow) {
            binding.tvRightTime.setCompoundDrawables(null, null, drawable, null)
        } else {
            binding.tvRightTime.setCompoundDrawables(null, null, null, null)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun clearData() {
        binding.ivPartnerRateEmpty.showView()
        binding.ivPartnerStudyEmpty.showView()
        binding.nvRate.hideView()
        binding.nvStudy.hideView()
        binding.ivPartnerUserEmpty.showView()
        // Both lists are emptied before notifying, since each adapter reads its list when it
        // redraws.
        selfStudyList.clear()
        buddyTodoList.clear()
        selfStudyAdapter.notifyDataSetChanged()
        buddyTodoAdapter.notifyDataSetChanged()
    }

    private fun formatDate(ymdStr: String): String {
        // Turns a date string back into a Date and reformats it with df_MM_dd_point; it returns an
        // empty string when parse yields null.
        val ymd = CalendarHelper.df_yyyy_MM_dd.parse(ymdStr)
        ymd?.let {
            return CalendarHelper.df_MM_dd_point.format(it)
        }
        return ""
    }
}
