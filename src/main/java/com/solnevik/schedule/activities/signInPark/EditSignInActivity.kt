/*
 * Reuses the custom check-in form from the base activity to edit an existing item. initData
 * fetches the item by the id passed to start, and showSignIn fills the form's shared fields from
 * it. The toolbar confirm validates those fields and then calls save. Save copies the loaded item
 * with the edited values, so fields the form does not show are sent back unchanged. A successful
 * edit can add a calendar reminder, notifies listeners through EventBus and LiveDataBus, then
 * closes.
 */
package com.solnevik.schedule.activities.signInPark

import android.content.Context
import android.content.Intent
import app.calendar.store.CalendarManager
import app.format.ImageLoader
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.push.DateUtils
import app.push.ToastHelper
import com.solnevik.schedule.beans.event.ParkOfSignRespEvent
import com.solnevik.schedule.beans.item.LessonWeekItemBean
import com.solnevik.schedule.beans.req.AddNewSignInReq
import com.solnevik.schedule.beans.resp.ParkOfSignResp
import com.solnevik.schedule.databinding.ActivityAddCustomSignInBinding
import com.solnevik.schedule.im_lib.event.LiveDataBus
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date
import t.ext.setClickDebounced
import t.ext.showView

/**
 * Edits one of the user's own check-in items on the add screen's form: the item is loaded by
 * id and saved through editSignIn.
 */
class EditSignInActivity : CommonCustomSignInActivity<ActivityAddCustomSignInBinding>() {

    /**
     * The item as loaded; save does nothing until it is set.
     */
    private var signIn: AddNewSignInReq? = null

    /**
     * -1 when the intent carries no id.
     */
    private val signInId get() = intent?.getIntExtra(ID_KEY, -1) ?: -1

    /**
     * Shared by the load and the save; it closes the loading view because a thrown error skips the
     * dismissLoading in each block.
     */
    private val errorHandler = CoroutineExceptionHandler { _, e ->
        ApiManager.handleError(e)
        dismissLoading()
    }

    override fun initView() {
        super.initView()
        binding.toolbar.apply {
            setStatesBarHeight()
            setToolbarTitle("编辑打卡内容")
            setBackClick { finish() }
            setSureClick {
                val error = validateInput()
                // validateInput returns an empty string when the form is valid, otherwise the
                // message to show.
                if (error.isNotEmpty()) ToastHelper.showLongToast(error) else save()
            }
        }
    }

    override fun initData() {
        showLoading()
        launchWithLifecycle(errorHandler) {
            val resp = withContext(Dispatchers.IO) { ApiManager.getApiService().getSignCategoryById(signInId) }
            dismissLoading()
            val data = resp.data
            // A failed load only shows the message and leaves the form unfilled, so a later save
            // does nothing.
            if (resp.isSuccessful && data != null) showSignIn(data) else ToastHelper.showLongToast(resp.msg)
        }
    }

    override fun initListener() {
        super.initListener()
        bindRemindSwitch()
        startTimeClickArea.setClickDebounced {
            // Presets the picker to the current start date, or to today when that date is empty or
            // does not parse.
            startTimePicker.setDate(runCatching { DateUtils.dashDateFormat().parse(startDate) }.getOrNull() ?: Date())
        }
    }

    private fun showSignIn(data: AddNewSignInReq) {
        signIn = data
        nameInput.setText(data.name)
        coverUrl = data.icon ?: ""
        cardName = data.iconName ?: ""
        ImageLoader.loadRoundedCorners(coverImage, coverUrl, 8f)
        startDate = data.startTime ?: ""
        endDate = data.endTime ?: ""
        startTimeValue.text = startDate
        endTimeValue.text = endDate
        // Counts missing on the server default to 1.
        completeCount = (data.frequencyCount ?: 1).toString()
        completeDays = (data.count ?: 1).toString()
        signTimeValue.text = "${completeCount}次"
        fixDayValue.text = "${completeDays}天"
        // Frequency type 0 selects the fixed-days mode and any other value selects the weekly
        // mode.
        if ((data.frequencyType ?: 0) == 0) fixDayCheckBox.isChecked = true else everyWeekCheckBox.isChecked = true
        // With no weekday list, every day in weekDays is selected.
        val days = data.frequencyWeek ?: weekDays.toList()
        lessonWeekItems.clear()
        weekDays.forEach { day -> lessonWeekItems.add(LessonWeekItemBean(day).also { it.isSelected = day in days }) }
        adapter.notifyDataSetChanged()
        remindSwitch.isChecked = data.isWarn == true
        // Pads the stored clock to four digits, for example 830 becomes "0830".
        remindClock = String.format("%04d", data.warnTime ?: 0)
        if (data.isWarn == true) {
            // The reminder time shows only when the item has reminders on.
            remindTimeView.showView()
            remindTimeView.text = CalendarManager.formatHourMinute(data.warnTime ?: 0, ":")
        }
    }

    private fun save() {
        val old = signIn ?: return
        // copy keeps the loaded item's id and any fields not listed here.
        val req = old.copy(
            name = nameInput.text.toString(),
            icon = coverUrl,
            iconName = cardName,
            startTime = startDate,
            endTime = endDate,
            frequencyType = repeatMode,
            frequencyCount = completeCount.toInt(),
            count = if (repeatMode == 0) 0 else completeDays.toInt(),
            frequencyWeek = selectedLessonIndexes,
            isWarn = remindSwitch.isChecked,
            warnTime = remindClock.toInt()
        )
        showLoading()
        launchWithLifecycle(errorHandler) {
            val resp = withContext(Dispatchers.IO) { ApiManager.getApiService().editSignIn(req) }
            dismissLoading()
            if (resp.isSuccessful) {
                if (req.isWarn == true) {
                    // The calendar event is added only when reminders are on; this method never
                    // removes one that already exists.
                    CalendarManager.addSignInEvent(this@EditSignInActivity, req, "八点课程表「打卡提醒」",
                        "「${req.name}」打卡，如已完成请忽略~", CalendarManager.buildRecurrenceRule(req))
                }
                ParkOfSignRespEvent(ParkOfSignResp(optionType = ParkOfSignResp.UPDATE)).postEvent()
                // Sends the edited request to LiveDataBus observers of "updateSignIn".
                LiveDataBus.get().with("updateSignIn").postValue(req)
                ToastHelper.showLongToast("修改成功")
                finish()
            } else {
                ToastHelper.showLongToast(resp.msg)
            }
        }
    }

    companion object {
        private const val ID_KEY = "id"

        /** The callers pass the item's check-in count too; editing does not need it. */
        @JvmStatic
        fun start(context: Context, id: Int, @Suppress("UNUSED_PARAMETER") cumCount: Int) {
            context.startActivity(Intent(context, EditSignInActivity::class.java)
                .putExtra(ID_KEY, id))
        }
    }
}
