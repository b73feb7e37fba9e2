package com.solnevik.schedule.fragments

import android.view.View
import app.dialog.AddLessonDialog
import app.dialog.ConfirmDialog
import app.dialog.WeekCountDialog
import app.net.common.ApiManager
import app.push.DateUtils
import app.push.EventTracker
import app.push.LogUtil
import app.push.ToastHelper
import com.solnevik.schedule.activities.AllSchedulesActivity
import com.solnevik.schedule.base.BaseFragment
import com.solnevik.schedule.beans.req.CreateCurriculumBody
import com.solnevik.schedule.beans.req.GetScheduleBody
import com.solnevik.schedule.beans.req.StickerSettingReq
import com.solnevik.schedule.beans.resp.ScheduleData
import com.solnevik.schedule.databinding.FragmentScheduleBinding
import com.solnevik.schedule.databinding.ItemScheduleBinding
import com.solnevik.schedule.itembinders.ScheduleItemBinder
import java.util.Calendar
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ScheduleFragment : BaseFragment() {

    private suspend fun requestCurrentIdentifyNumber() = ApiManager.apiService.getIdentifyNumber()

    private suspend fun requestStickerMaterials() = ApiManager.apiService.getMaterial(3, "")

    private suspend fun uploadStickerJson(
        stickersDataJson: Ref.ObjectRef<String>,
        itemHolder: ScheduleItemBinder.VH
    ) {
        showLoading()
        val result = withContext(Dispatchers.IO) {
            ApiManager.apiService.saveStickerSetting(StickerSettingReq(stickersDataJson.element))
        }
        dismissLoading()
        // On failure the server message is shown and the sticker selection is kept, so the user
        // can retry without re-selecting.
        if (result.isDefeated()) {
            ToastHelper.showLongToast(result.msg)
            return
        }
        ToastHelper.showLongToast("贴纸保存成功")
        (itemHolder.binding as ItemScheduleBinding).stickerContainer.clearSelected()
        refreshStickers()
    }

    private suspend fun receiveScheduleFromShareCode(shareStr: String) {
        val result = withContext(Dispatchers.IO) {
            ApiManager.apiService.getScheduleByShareCode(GetScheduleBody(shareStr))
        }
        ToastHelper.showLongToast(result.msg)
        if (!result.isSuccessful()) {
            ToastHelper.showLongToast(result.msg)
            return
        }
        reloadCurrentSchedule()
    }

    /**
     * Used as the exception handler for calls that show a loading indicator. It reports the error
     * through ApiManager and closes the indicator, which would otherwise stay on screen because
     * the normal dismissLoading call is skipped when the request throws.
     */
    private class LoadingExceptionHandler(private val mFragment: ScheduleFragment) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ApiManager.handleError(exception)
            mFragment.dismissLoading()
        }
    }

    private class ScheduleDataLoader(
        private val dialog: AddLessonDialog,
        private val week: Int?,
        private val startSort: Int?,
        private val endSort: Int?
    ) :  Function1<ScheduleData, Unit> {
        override fun invoke(scheduleData: ScheduleData) {
            dialog.resetForm(scheduleData)
            // The time picker is preset only when week and both sort bounds are all given;
            // otherwise only the form is reset.
            if (week != null && startSort != null && endSort != null) {
                dialog.timePicker.setSelectedTime(week, startSort, endSort)
            }
        }
    }

    private class CurriculumSaveHandler(
        private val fragment: ScheduleFragment,
        private val dialog: AddLessonDialog
    ) :  Function1<CreateCurriculumBody, Unit> {
        override fun invoke(body: CreateCurriculumBody) {
            fragment.checkAndSaveCurriculum(body, true) {
                fragment.saveCurriculum(false, body, dialog)
            }
        }
    }

    private class ConfirmAction(
        private val onSuccess: () -> Unit,
        private val dialog: ConfirmDialog
    ) :  Function0<Unit> {
        override fun invoke() {
            EventTracker.reportKcbCoverYes()
            onSuccess()
            // The dialog is dismissed last, after the tracking event and onSuccess have run.
            dialog.dismiss()
        }
    }

    private class DismissAction(private val dialog: ConfirmDialog) : Function0<Unit> {
        override fun invoke() {
            dialog.dismiss()
        }
    }

    private class ShowWeekClick(private val binding: FragmentScheduleBinding) : Function1<View, Unit> {
        override fun invoke(view: View) {
            // ViewPager pages are zero-based while week numbers start at 1, so week 1 is page 0.
            binding.viewPager.setCurrentItem(computeCurrentWeek() - 1, true)
        }
    }

    private class AllSchedulesClick(private val fragment: ScheduleFragment) : Function1<View, Unit> {
        override fun invoke(view: View) {
            EventTracker.reportKcbSwitchCk()
            // The callback reloads the current schedule after the user returns from the schedule
            // list.
            AllSchedulesActivity.open(fragment.requireActivity()) { fragment.reloadCurrentSchedule() }
        }
    }

    /**
     * Material loading failures are printed and shown as a failure state instead of going through
     * ApiManager.handleError.
     */
    private class MaterialFailureHandler(private val mFragment: ScheduleFragment) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
            mFragment.showMaterialFailure()
        }
    }

    private class WeekCountAction(private val fragment: ScheduleFragment) : Function1<ScheduleData, Unit> {
        override fun invoke(data: ScheduleData) {
            val activity = fragment.requireActivity()
            val dialog = WeekCountDialog(activity)
            dialog.show()
            dialog.showWeeks(data.weeksNum, computeCurrentWeek())
            dialog.setOnSureListener { week ->
                val cal = DateUtils.cloneCalendar(DateUtils.newCalendar())
                // Go back (week - 1) weeks to get the new term start date
                cal.add(Calendar.DAY_OF_YEAR, -((week - 1) * 7))
                val newStartDate = DateUtils.formatCalendar(cal)
                LogUtil.logMessage("重新设置的开学时间 = $newStartDate")
                fragment.updateStartDate(newStartDate) {
                    ToastHelper.showLongToast("修改当前周成功")
                }
            }
        }
    }

    
}
