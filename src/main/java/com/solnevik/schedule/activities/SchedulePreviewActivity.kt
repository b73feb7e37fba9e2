/*
 * Shows a read-only preview of a timetable recognised from an image, and lets the user import it
 * or report it as unusable. The caller passes two JSON strings as intent extras. initData decodes
 * the recognition result into resultData and renders its first teaching week. The image request
 * JSON is decoded only when a report is sent. Importing waits for a confirm dialog and then sends
 * the parsed details to the API. Both the import and the report path post
 * FinishCameraActivityEvent and finish only after a successful response.
 */
package com.solnevik.schedule.activities

import android.content.Context
import android.content.Intent
import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.solnevik.schedule.beans.event.FinishCameraActivityEvent
import com.solnevik.schedule.beans.event.NeedScheduleDetailDataEvent
import com.solnevik.schedule.beans.item.ScheduleItemBean
import com.solnevik.schedule.beans.req.IdentifyReqData
import com.solnevik.schedule.beans.req.ReportScheduleReqData
import com.solnevik.schedule.beans.resp.IdentifyResultData
import com.solnevik.schedule.beans.resp.ScheduleData
import com.solnevik.schedule.databinding.ActivitySchedulePreviewBinding
import app.dialog.ConfirmDialog
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.prefs.AppPrefs
import com.solnevik.schedule.helpers.Base64Helper
import app.push.DateUtils
import app.push.EventTracker
import app.push.LogUtil
import app.push.StatusBarUtil
import app.push.ToastHelper
import app.push.TypefaceHelper
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.nm.NiceActivity
import t.ext.clickDebounced

class SchedulePreviewActivity : NiceActivity<ActivitySchedulePreviewBinding>() {
    /**
     * Stays null when the scheduleDataJson extra is absent; both buttons then do nothing beyond
     * their tracking calls.
     */
    private var resultData: IdentifyResultData? = null

    companion object {

        @JvmStatic
        fun start(context: Context, scheduleDataJsonStr: String, imgJsonStr: String) {
            val starter = Intent(context, SchedulePreviewActivity::class.java)
            starter.putExtra("scheduleDataJson", scheduleDataJsonStr)
            starter.putExtra("imgJsonStr", imgJsonStr)
            context.startActivity(starter)
        }
    }

    override fun initData() {
        val json = intent.getStringExtra("scheduleDataJson")
        if (json != null) {
            resultData = Gson().fromJson(json, IdentifyResultData::class.java)
            resultData?.let { renderSchedule(it.detailsData) }
        }
    }

    override fun initListener() {
        binding.canNotUseBtn.clickDebounced {
            EventTracker.reportAddSuccessNo()
            reportSchedule()
        }

        binding.importBtn.clickDebounced {
            EventTracker.reportAddSuccessOk()
            // Copying into a non-null local lets the confirm and coroutine lambdas use it without
            // rechecking the field.
            val resultData = resultData ?: return@clickDebounced
            showImportConfirm {
                launchWithLifecycle {
                    // Only the network call runs on Dispatchers.IO; toasts, events and finish are
                    // issued back in the launching context.
                    val resp = withContext(Dispatchers.IO) {
                        ApiManager.apiService
                            .setCurriculumByImg(resultData.detailsData)
                    }
                    if (resp.isSuccessful) {
                        // On success the detail data is asked to reload before the camera flow is
                        // told to close. On failure the preview stays open and shows the server
                        // message.
                        NeedScheduleDetailDataEvent().postEvent()
                        ToastHelper.showLongToast("课程表导入成功")
                        FinishCameraActivityEvent().postEvent()
                        finish()
                    } else {
                        ToastHelper.showLongToast(resp.msg)
                    }
                }
            }
        }
    }

    override fun initView() {
        EventTracker.reportAddSuccess()

        StatusBarUtil.setStatusBarTransparent(this)

        with(binding) {
            toolbar.setToolbarTitle("预览")
            toolbar.setBackClick(this@SchedulePreviewActivity)
        }
    }

    private fun reportSchedule() {
        launchWithLifecycle {
            val resultData = resultData ?: return@launchWithLifecycle
            // Request building sits inside the IO block because it parses the image JSON and reads
            // the image file for Base64 encoding.
            val resp = withContext(Dispatchers.IO) {
                val reqData = Gson().fromJson(intent.getStringExtra("imgJsonStr"), IdentifyReqData::class.java)
                // Lesson details go out as a fastjson string. The school fields and the image come
                // from the IdentifyReqData decoded from the imgJsonStr extra.
                val data = ReportScheduleReqData(
                    JSON.toJSONString(resultData.detailsData),
                    resultData.fromType,
                    Base64Helper.encodeFromFile(reqData.Img),
                    reqData.SchoolCode,
                    reqData.SchoolName,
                    reqData.SchoolType
                )
                ApiManager.apiService
                    .reportCurriculumImg(data)
            }
            if (resp.isSuccessful) {
                ToastHelper.showLongToast("已经上报给程序员小哥哥，尽快进行适配！")
                FinishCameraActivityEvent().postEvent()
                finish()
            } else {
                ToastHelper.showLongToast(resp.msg)
            }
        }
    }

    /**
     * 渲染课表预览
     *
     * @param data 课表数据
     * @param themeId 主题id
     */
    private fun renderSchedule(
        data: ScheduleData,
        themeId: Int = AppPrefs.themeId.toInt()
    ) {
        // 课表数据
        val scheduleItemList = ArrayList<ScheduleItemBean>()
        // 一周的起始日（7 表示周日）
        val firstWeek = data.firstWeek
        // 开学日期
        val openStudyDay = data.firstDay
        // 总周数
        val totalWeek = data.weeksNum
        // 课程时间数据
        val timeData = data.timeData
        // 课表数据
        val scheduleLessonData = data.detailsData

        // The week start is chosen from firstWeek: 7 selects Sunday, and any other value selects
        // Monday.
        val calendar = DateUtils.parseCalendar(openStudyDay)
        LogUtil.logMessage(
            "openStudyDay == ${openStudyDay}"
        )
        // 周六为一个星期的最后一天
        if (firstWeek == 7) {
            calendar.firstDayOfWeek = Calendar.SUNDAY
        } else {
            calendar.firstDayOfWeek = Calendar.MONDAY
        }
        // 开学日期的是一个星期的周几
        val dayOfWeek = DateUtils.getDayOfWeekOffset(calendar)
        LogUtil.logMessage("dayOfWeek = $dayOfWeek")
        // 开学那周的第一天
        val firstDayOfOpenStudy = DateUtils.cloneCalendar(calendar).apply {
            add(Calendar.DAY_OF_YEAR, -dayOfWeek)
        }
        LogUtil.logMessage(
            "firstDayOfOpenStudy == ${DateUtils.formatCalendar(firstDayOfOpenStudy)}"
        )
        // 当前和开学那周的第一天相差的天数
        val dayInterval = DateUtils.countDaysBetween(firstDayOfOpenStudy, DateUtils.newCalendar())
        LogUtil.logMessage(
            "dayInterval == $dayInterval"
        )
        // 当前是第几周
        val currentWeek = if (dayInterval >= 0) {
            dayInterval / 7 + 1
        } else {
            dayInterval
        }
        LogUtil.logMessage(
            "currentWeek == $currentWeek"
        )

        // Builds one ScheduleItemBean per teaching week, each starting 7 days after the previous
        // one. Week index 2 starts 14 days after firstDayOfOpenStudy and collects lessons whose
        // weekDataList contains 3, because those numbers are 1-based. A lesson listed under
        // several weeks is added to each of them.
        for (week in 0 until totalWeek) {
            val firstDayOfWeek = DateUtils.cloneCalendar(firstDayOfOpenStudy).apply {
                add(Calendar.DAY_OF_YEAR, week * 7)
            }
            LogUtil.logMessage(
                "firstDayOfWeek == ${DateUtils.formatCalendar(firstDayOfWeek)}"
            )
            val scheduleItemBean = ScheduleItemBean(firstDayOfWeek)
            val curWeek = week + 1
            for (i in scheduleLessonData.indices) {
                val scheduleLessonBean = scheduleLessonData[i]
                if (scheduleLessonBean.weekDataList.contains(curWeek)) {
                    scheduleItemBean.weekLessonList.add(scheduleLessonBean)
                }
            }
            scheduleItemList.add(scheduleItemBean)
        }

        // Only the first week is previewed, and reading index 0 requires totalWeek of at least
        // one.
        val scheduleItemBean = scheduleItemList[0]

        with(binding) {
            // Queued with View.post, so the views are configured in a later main-thread message,
            // after renderSchedule returns.
            itemSchedule.lessonWrapper.post {
                itemSchedule.weekView.setFirstDayOfWeek(scheduleItemBean.firstDayOfWeek)
                itemSchedule.weekView.setTheme(themeId)
                itemSchedule.weekView.clickDebounced { }

                val dayCount = timeData.size
                itemSchedule.lessonWrapper.setDayLessonHeight(dayCount)

                // 设置时间
                itemSchedule.lessonTimeView.setData(timeData)
                itemSchedule.lessonTimeView.setTheme(themeId)

                // 设置课表数据
                itemSchedule.lessonWeekView.setData(scheduleItemBean.weekLessonList)
                itemSchedule.lessonWeekView.setTheme(themeId)
                itemSchedule.lessonWeekView.setLessonShape(themeId, null)

                // 设置主题背景
                itemSchedule.wrapperView.setThemeBackground(
                    themeId, data.bgExtraData
                )

                // The font from fontExtraData reaches the week header and lesson grid only inside
                // this callback.
                TypefaceHelper.loadTypeface(
                    this@SchedulePreviewActivity,
                    data.fontExtraData
                ) { tf ->
                    itemSchedule.weekView.setTypeFace(tf)
                    itemSchedule.lessonWeekView.setTypeFace(tf)
                }
            }
        }
    }

    /**
     * 显示导入确认框
     *
     * @param pass 确认之后的回调
     */
    private fun showImportConfirm(pass: () -> Unit) {
        val confirmDialog = ConfirmDialog(context)
        confirmDialog.show()
        confirmDialog.setTitleText("导入课程表会覆盖已有课程表,是否确定导入?")
        confirmDialog.setCancelButton("取消") {
            confirmDialog.dismiss()
        }
        // The import callback runs before the dialog is dismissed. Cancel only dismisses, so
        // nothing is sent.
        confirmDialog.setSureButton("导入") {
            pass()
            confirmDialog.dismiss()
        }
    }

}
