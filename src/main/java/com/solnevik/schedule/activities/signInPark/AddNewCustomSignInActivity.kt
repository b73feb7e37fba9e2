/*
 * Creates a user-defined check-in entry. It presets a two-year date range with every weekday
 * selected, and loads icon categories to pick a default cover. On confirm it either opens the VIP
 * icon flow or validates the input and posts the entry. Dates, repeat mode and reminder settings
 * live in the shared base class: this activity fills their defaults and builds the request from
 * them. On success it broadcasts a park refresh and may add a calendar reminder.
 */
package com.solnevik.schedule.activities.signInPark

import android.content.Context
import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.event.ParkOfSignRespEvent
import com.solnevik.schedule.beans.item.LessonWeekItemBean
import com.solnevik.schedule.beans.req.AddNewSignInReq
import com.solnevik.schedule.beans.resp.ParkOfSignResp
import com.solnevik.schedule.databinding.ActivityAddCustomSignInBinding
import com.solnevik.schedule.im_lib.event.LiveDataBus
import app.calendar.store.CalendarManager
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.push.DateUtils
import app.push.EventLogger
import app.push.EventTracker
import app.push.ToastHelper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import t.ext.setClickDebounced as setAntiShakeClickListener
import me.simple.nsv.NiceStateView
import java.util.Calendar
import java.util.Date
import kotlin.jvm.JvmStatic

class AddNewCustomSignInActivity : CommonCustomSignInActivity<ActivityAddCustomSignInBinding>() {

    /**
     * Built on first access, which happens in fetchSignInItems during initView. It swaps
     * binding.loadingContent between the loading, error and content layouts.
     */
    private val loadingHelper by lazy {
        NiceStateView.newBuilder()
            .registerError(R.layout.web_loading_fail)
            .registerLoading(R.layout.layout_loading)
            .wrapContent(binding.loadingContent)
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, AddNewCustomSignInActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initData() {
        // Start defaults to today, written in the same dash format that the start-time click
        // handler parses back.
        val calendar = DateUtils.newCalendar()
        val startDate = DateUtils.dashDateFormat().format(calendar.time)
        this.startDate = startDate
        binding.starTimeValueTv.text = this.startDate

        // The calendar is shifted only after the start string is taken, so the end falls on the
        // same month and day two years later.
        calendar.add(Calendar.YEAR, 2) // 结束日期延后2年
        val endDate = DateUtils.dashDateFormat().format(calendar.time)
        this.endDate = endDate
        binding.endTimeValueTv.text = this.endDate
    }

    override fun initView() {
        super.initView()
        EventLogger.logUiLaunch("打卡公园-自定义打卡")

        fetchSignInItems()

        binding.toolbar.apply {
            setStatesBarHeight()
            setToolbarTitle("添加打卡内容")
            setBackClick {
                finish()
            }
            setSureClick {
                // While the VIP flag is shown, confirming opens the VIP icon flow and nothing is
                // saved.
                if (binding.toolbar.vipFlag.visibility == View.VISIBLE) {
                    dataHelper.launch(this@AddNewCustomSignInActivity, "clock", "选择vip打卡图标")
                } else {
                    // validateInput returns an error message, which is empty when the input
                    // passes; only then is the request sent.
                    val for_clock_in = validateInput()
                    if (for_clock_in.isNotEmpty()) {
                        ToastHelper.showLongToast(for_clock_in)
                    } else {
                        submitSignIn()
                    }
                }
            }
        }

        // All days start out selected, each wrapped in a LessonWeekItemBean for the week adapter.
        weekDays.forEach { day ->
            lessonWeekItems.add(LessonWeekItemBean(day).also {
                it.isSelected = true
            })
        }
        adapter.notifyDataSetChanged()
    }

    private fun submitSignIn() {
        showLoading()

        // A thrown error skips the dismissLoading call in the coroutine body, so the handler hides
        // the loading indicator itself.
        val handler = CoroutineExceptionHandler { _, throwable ->
            ApiManager.handleError(throwable)
            dismissLoading()
        }

        // Repeat mode 0 sets isLongSignIn, which sends a target count of 0 and ignores the entered
        // completeDays.
        val isLongSignIn = 0 == repeatMode

        val completeDays = if (isLongSignIn) {
            0
        } else {
            this.completeDays.toInt()
        }

        val req = AddNewSignInReq(
            warnTime =  remindClock.toInt(),
            // 目标天数
            count  = completeDays,
            frequencyType  = repeatMode,
            // 每日计卡次数
            frequencyCount  = completeCount.toInt(),
            id  = 0,
            endTime  = endDate,
            frequencyWeek  = selectedLessonIndexes,
            icon=coverUrl,
            isOfficial = false,
            name = nameInput.text.toString(),
            isWarn  = remindSwitch.isChecked,
            startTime  = startDate,
            iconName = cardName
        )

        launchWithLifecycle(handler) {
            val response = withContext(Dispatchers.IO) {
                ApiManager.getApiService().addSignIn(req)
            }
            dismissLoading()
            if (response.isSuccessful) {
                EventTracker.reportAddSignInSuccess(req)
                // 打卡公园页面刷新
                ParkOfSignRespEvent(ParkOfSignResp(optionType = ParkOfSignResp.ADD)).postEvent()
                // A calendar reminder is added only if the server returned the created entry and
                // reminders are on; its recurrence rule is built from that returned entry.
                if (response.data != null && remindSwitch.isChecked) {
                    CalendarManager.addSignInEvent(
                        this@AddNewCustomSignInActivity, response.data!!, "八点课程表「打卡提醒」", "「${response.data!!.name}」打卡，如已完成请忽略~",
                        CalendarManager.buildRecurrenceRule( response.data!!)
                    )
                }
                ToastHelper.showLongToast("添加打卡成功")
                KeyboardUtils.hideSoftInput(this@AddNewCustomSignInActivity)
                finish()
            } else {
                // On failure the server message is shown and the screen stays open with its input
                // intact.
                ToastHelper.showLongToast(response.msg)
            }
        }
    }

    private fun publishCustomCover() {
        // The first loaded item becomes the default cover: its icon and the whole bean are posted
        // on two LiveDataBus keys. An empty list posts nothing.
        if (signInItems.isNotEmpty()) {
            val lessonWeekItemBean = signInItems[0]
            LiveDataBus.get().with("customCover").postValue(lessonWeekItemBean.icon)
            LiveDataBus.get().with("customCoverBean").postValue(lessonWeekItemBean)
        }
    }

    private fun fetchSignInItems() {
        loadingHelper.showLoading()

        val handler = CoroutineExceptionHandler { _, throwable ->
            ApiManager.handleError(throwable)
            loadingHelper.showError()
        }

        launchWithLifecycle(handler) {
            val response = withContext(Dispatchers.IO) {
                ApiManager.getApiService().getSignCategoryConfig()
            }
            // Content is shown for any completed response, even an unsuccessful one; only a thrown
            // error switches to the error layout.
            loadingHelper.showContent()

            if (response.isSuccessful) {
                val data = response.data
                // Items from all categories are flattened into signInItems, skipping categories
                // whose items are null, and the first item is marked checked.
                if (data?.isNotEmpty() == true) {
                    data.forEach { bean ->
                        signInItems.addAll(
                            bean.items ?: mutableListOf()
                        )
                    }
                    signInItems.firstOrNull()?.isChecked = true
                    publishCustomCover()
                }
            } else {
                ToastHelper.showLongToast(response.msg)
            }
        }
    }

    override fun initListener() {
        super.initListener()

        bindRemindSwitch()

        startTimeClickArea.setAntiShakeClickListener {
            // The picker opens on the current start date and falls back to now if parsing returns
            // null.
            val date = DateUtils.dashDateFormat().parse(startDate)
            startTimePicker.apply {
                setDate(date ?: Date())
            }
        }
    }
}
