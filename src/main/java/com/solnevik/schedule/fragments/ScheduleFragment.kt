/*
 * Shows the user's timetable as a horizontal pager, with one page per term week and a closing
 * holiday page, and handles changes to it: adding, editing, pasting and deleting courses, placing
 * stickers, changing the term's weeks or start date, and writing reminders to the system calendar.
 * refresh() fetches the timetable and stores it in UserManager. showSchedule() then rebuilds the
 * pages and the week chooser from that data, and the server writes shown here end by calling
 * refresh(). Taps inside the pages and messages from other screens arrive as EventBus events
 * handled on the main thread, or through the public methods. The companion's todayWeek and
 * currentWeek are shared with the binders, and currentWeek also keys sticker saving and course
 * deletion. Network work runs in launchWithLifecycle coroutines whose exception handler reports
 * the error and hides the loading indicator.
 */
package com.solnevik.schedule.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.Manifest
import androidx.viewpager2.widget.ViewPager2
import app.dialog.AddLessonDialog
import app.dialog.ConfirmDialog
import app.dialog.DeleteLessonDialog
import app.dialog.ScheduleSettingDialog
import app.dialog.WeekCountDialog
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import com.solnevik.schedule.net.NetHelper
import app.net.common.Repo
import app.push.DateUtils
import app.push.EventTracker
import app.push.LogUtil
import app.push.ToastHelper
import app.push.UserManager
import app.prefs.AppPrefs
import app.schedule.calendar.mention.ScheduleCalendarMentionHelper
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.solnevik.schedule.activities.ScheduleSettingActivity
import com.solnevik.schedule.beans.event.ClickWeekEvent
import com.solnevik.schedule.beans.event.LessonClickEvent
import com.solnevik.schedule.beans.event.LessonTimeViewClickEvent
import com.solnevik.schedule.beans.event.ScheduleCenterEvent
import com.solnevik.schedule.beans.event.SetThemeEvent
import com.solnevik.schedule.beans.req.DelCurriculumBody
import com.solnevik.schedule.beans.req.SettingScheduleBody
import com.solnevik.schedule.beans.resp.CheckConflictClassNumResp
import com.solnevik.schedule.dialogs.LessonDetailDialog
import com.solnevik.schedule.activities.AddLessonsActivity
import com.solnevik.schedule.activities.AllSchedulesActivity
import com.solnevik.schedule.activities.CameraActivity
import com.solnevik.schedule.activities.imc.SearchSchoolActivity
import app.schedule.adapter.StickerAdapter
import app.schedule.adapter.StickerCoverAdapter
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.schedule.beans.event.ClickStickerEvent
import com.solnevik.schedule.beans.event.CreateNewScheduleClickEvent
import com.solnevik.schedule.beans.event.NeedScheduleDetailDataEvent
import com.solnevik.schedule.beans.event.PasteEvent
import com.solnevik.schedule.beans.event.StickerCoverClickEvent
import com.solnevik.schedule.beans.event.UpdateIdentifyNumberEvent
import com.solnevik.schedule.beans.resp.MainData
import com.solnevik.schedule.beans.resp.MaterialData
import com.solnevik.schedule.base.BaseFragment
import com.solnevik.schedule.beans.event.SelectedLessonSortEvent
import com.solnevik.schedule.beans.req.CreateCurriculumBody
import com.solnevik.schedule.beans.req.GetScheduleBody
import com.solnevik.schedule.beans.req.StickerSettingReq
import com.solnevik.schedule.beans.item.ScheduleItemBean
import com.solnevik.schedule.beans.item.WeekItemBean
import com.solnevik.schedule.beans.req.StickersExtraData
import com.solnevik.schedule.beans.resp.LessonConflictResp
import com.solnevik.schedule.beans.resp.ScheduleData
import com.solnevik.schedule.databinding.FragmentScheduleBinding
import com.solnevik.schedule.itembinders.HolidayScheduleItemBinder
import com.solnevik.schedule.itembinders.ScheduleItemBinder
import com.solnevik.schedule.itembinders.WeekItemBinder
import com.drakeet.multitype.MultiTypeAdapter
import t.ext.setClickDebounced
import java.util.Calendar
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.ktx.registerOnCreate
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ScheduleFragment : BaseFragment() {

    companion object {
        /** The week of the term that today falls in; WeekItemBinder marks it. */
        var todayWeek = 1

        /** The week the timetable pager shows; WeekItemBinder highlights it. */
        var currentWeek = 1

        /**
         * The week of the term that today falls in, counted from the week of the stored timetable's
         * first day (1 for that week), or 1 with no timetable.
         */
        fun computeCurrentWeek(): Int {
            val data = UserManager.instance.getScheduleData() ?: return 1
            // The start is the Calendar that DateUtils derives from the stored first day and
            // first-week value; showSchedule uses the same call, so page indexes and computed
            // weeks agree.
            val start = DateUtils.getWeekStartCalendar(data.firstDay, data.firstWeek)
            val days = DateUtils.countDaysBetween(start, DateUtils.newCalendar())
            // This is whole weeks elapsed plus one: 15 days after the start gives 15 / 7 + 1 = 3.
            // Days before the start give a quotient of zero or less, which is raised to 1. With
            // weeksNum 18, 200 days gives 29, which is lowered to 19, the holiday page that
            // showSchedule adds after the last week.
            return (days / 7 + 1).coerceIn(1, data.weeksNum + 1)
        }
    }

    /**
     * Set in onCreateView; the handlers and coroutines below all read it, so they assume the view
     * exists.
     */
    lateinit var mBinding: FragmentScheduleBinding

    /** One page a week of the term, then the holiday page. */
    val scheduleAdapter = MultiTypeAdapter()

    /**
     * Holds one WeekItemBean per pager page, rebuilt by refreshWeekData. The beans are built with
     * no arguments, so a change of currentWeek is shown by notifying the whole adapter.
     */
    private val weekAdapter = MultiTypeAdapter()

    /** The add button's menu: a course, the school's timetable site, a photo. */
    private lateinit var popWindow: SuperPopWindow

    /**
     * Shows the sticker sets (MainData) as covers; showStickers fills it, and onStickerCoverClick
     * swaps the sticker list below.
     */
    private val stickerCoverAdapter = MultiTypeAdapter()

    /**
     * Holds the stickers (MaterialData) of one set, filled by showStickers and
     * onStickerCoverClick.
     */
    private val stickerAdapter = MultiTypeAdapter()

    /** The photo reads left (GetCurriculumImgNum), handed to the camera screen. */
    private var identifyNumber = 0

    /**
     * Wires the adapters, buttons and add menu, then draws the stored timetable at once;
     * onViewCreated follows with a server reload.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FragmentScheduleBinding.inflate(inflater, container, false)
        // ScheduleItemBean is bound by two binders, and ScheduleItemBinderSelector picks which one
        // draws each bean.
        scheduleAdapter.register(ScheduleItemBean::class)
            .to(ScheduleItemBinder(this), HolidayScheduleItemBinder())
            .withKotlinClassLinker(ScheduleItemBinderSelector)
        mBinding.viewPager.adapter = scheduleAdapter
        weekAdapter.register(WeekItemBean::class, WeekItemBinder())
        mBinding.choiceWeekList.adapter = weekAdapter
        // The week icon jumps back to today's week, recomputed on each tap.
        setClickDebounced(mBinding.currentWeekImage, ShowWeekClick(mBinding))
        setClickDebounced(mBinding.switchScheduleImage, AllSchedulesClick(this))
        popWindow = SuperPopWindow(requireContext())
        popWindow.addItem("添加课程", AddLessonsClickHandler(this))
        popWindow.addItem("教务导入") {
            EventTracker.reportKcbJwxt()
            popWindow.dismiss()
            SearchSchoolActivity.start(requireActivity())
        }
        popWindow.addItem("拍照导入") {
            EventTracker.reportAddPhoto()
            popWindow.dismiss()
            CameraActivity.start(requireActivity(), identifyNumber)
        }
        // The add menu drops down under the tapped add button.
        setClickDebounced(mBinding.addLessonImage) { popWindow.showAsDropDown(it) }
        stickerCoverAdapter.register(MainData::class.java, StickerCoverAdapter())
        mBinding.stickerCoverList.adapter = stickerCoverAdapter
        stickerAdapter.register(MaterialData::class.java, StickerAdapter())
        mBinding.stickerList.adapter = stickerAdapter
        setClickDebounced(mBinding.stickerImage) { showStickers() }
        setClickDebounced(mBinding.saveStickerText) { saveStickers() }
        setClickDebounced(mBinding.settingImage) { showSettingDialog() }
        // Runs WeekCountAction on the stored timetable so the user can say which week today is.
        setClickDebounced(mBinding.editWeekText) { UserManager.instance.withScheduleData(WeekCountAction(this)) }
        // Rewrites the calendar using the stored reminder preference.
        setClickDebounced(mBinding.writeCalendarText) { updateCalendar(AppPrefs.isScheduleIsRemind) }
        mBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Pages are 0-based and weeks are 1-based: page 0 is week 1.
                currentWeek = position + 1
                // The last page is the holiday page added after weeksNum, so it gets a holiday
                // title instead of a week number.
                mBinding.toolbarTitle.text = if (position == scheduleAdapter.itemCount - 1) "假期中" else "第${currentWeek}周"
                // WeekItemBinder reads the static currentWeek, so every row is rebound to move the
                // highlight.
                weekAdapter.notifyDataSetChanged()
            }
        })
        if (AppPrefs.showGuide) {
            // The guide's layout listener is attached only while AppPrefs.showGuide is set.
            mBinding.motionLayout.viewTreeObserver.addOnGlobalLayoutListener(ScheduleLayoutListener(this, mBinding.motionLayout))
        }
        // Draws the locally stored timetable straight away, before refresh() in onViewCreated gets
        // the server's copy.
        UserManager.instance.withScheduleData { showSchedule(it) }
        // The @Subscribe methods below receive events only after this registration.
        EventBus.getDefault().registerOnCreate(this)
        return mBinding.root
    }

    /** A tap on the add block of an empty cell opens the course editor on that weekday and periods. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectedLessonSort(event: SelectedLessonSortEvent) {
        // The new-course screen gets the cell's weekday and its first and last period; the lambda
        // passed reloads the timetable.
        AddLessonsActivity.launchWithSlot(requireActivity(), event.week, event.startClassSort, event.endClassSort) { refresh() }
    }

    /** A tap on a drawn course shows its detail, from which it is edited or deleted. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLessonClick(event: LessonClickEvent) {
        val dialog = LessonDetailDialog(requireActivity())
        dialog.show()
        dialog.setData(event.item)
        // Edit and delete both close the detail dialog first, then open their own dialog on the
        // same course.
        dialog.setOnEditListener {
            dialog.dismiss()
            showEditLesson(event.item)
        }
        dialog.setOnDelListener {
            dialog.dismiss()
            showDeleteLesson(event.item)
        }
    }

    /** Another screen changed the timetable (an import, the settings, a task): it is loaded again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNeedScheduleDetailData(event: NeedScheduleDetailDataEvent) {
        refresh()
    }

    /** The holiday page's create button opens the timetable list, as the switch button does. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCreateNewSchedule(event: CreateNewScheduleClickEvent) {
        AllSchedulesActivity.open(requireActivity()) { refresh() }
    }

    /** A copied course pasted into an empty cell is saved there, unless it meets another course. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaste(event: PasteEvent) {
        // No editor dialog is passed, since the course comes from a paste, and isEdit is false, so
        // the success toast reports an added course.
        checkAndSaveCurriculum(event.data, false) { saveCurriculum(false, event.data, null) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateIdentifyNumber(event: UpdateIdentifyNumberEvent) {
        // Fetches the remaining photo reads again.
        loadIdentifyNumber()
    }

    /** A sticker set's cover shows that set's stickers. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStickerCoverClick(event: StickerCoverClickEvent) {
        // The event's list replaces the stickers shown.
        stickerAdapter.items = event.item
        stickerAdapter.notifyDataSetChanged()
    }

    /** A tapped sticker goes onto the week shown, where it can be moved until it is saved. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClickSticker(event: ClickStickerEvent) {
        // Nothing happens on the holiday page, which has no ScheduleItemBinder.VH.
        val holder = currentPage() ?: return
        // Turns on sticker touching for the page; saveStickers turns it off again.
        holder.binding.stickerLayout.canTouchSticker = true
        holder.addMaterialSticker(event.item)
    }

    /** A row of the week chooser moves the grid to that week. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClickWeek(event: ClickWeekEvent) {
        // Weeks are 1-based, pages 0-based.
        mBinding.viewPager.setCurrentItem(event.week - 1, true)
    }

    /** The time column opens the periods' settings. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLessonTimeViewClick(event: LessonTimeViewClickEvent) {
        ScheduleSettingActivity.start(requireActivity())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSetTheme(event: SetThemeEvent) {
        // The theme change is applied by loading the timetable again and rebuilding every page.
        refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScheduleCenter(event: ScheduleCenterEvent) {
        // Rebinds every page from the existing items, without a server call.
        scheduleAdapter.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has drawn the stored copy, and replaces it with the server's.
        refresh()
        loadIdentifyNumber()
    }

    private fun loadIdentifyNumber() {
        launchWithLifecycle(LoadingExceptionHandler(this)) {
            val data = requestCurrentIdentifyNumber().data ?: return@launchWithLifecycle
            // The remaining reads are maxNum minus nowNum: a maxNum of 10 with a nowNum of 3
            // leaves 7 for the camera screen. A response without data keeps the old count.
            identifyNumber = data.maxNum - data.nowNum
        }
    }

    /** The page of the week shown, unless it is the holiday page. */
    private fun currentPage() = (mBinding.viewPager.getChildAt(0) as RecyclerView)
        .findViewHolderForAdapterPosition(mBinding.viewPager.currentItem) as? ScheduleItemBinder.VH

    /** Opens the sticker panel on the configured sticker sets, the first one's stickers shown. */
    private fun showStickers() {
        EventTracker.reportKcbTz()
        // The panel opens before the request, so it stays visible even when loading fails.
        mBinding.stickerWrapper.visibility = View.VISIBLE
        launchWithLifecycle(MaterialFailureHandler(this)) {
            val resp = requestStickerMaterials()
            val sets = resp.data?.mainData
            if (resp.isFailure || sets == null) {
                // Shows the server's message, and both lists keep their previous contents.
                ToastHelper.showLongToast(resp.msg)
                return@launchWithLifecycle
            }
            // Marks the first set selected and shows its stickers; an empty set list leaves the
            // sticker list empty.
            sets.firstOrNull()?.selected = true
            stickerCoverAdapter.items = sets
            stickerCoverAdapter.notifyDataSetChanged()
            stickerAdapter.items = sets.firstOrNull()?.materialData ?: emptyList<MaterialData>()
            stickerAdapter.notifyDataSetChanged()
        }
    }

    /** Keeps the shown week's stickers with the other weeks' ones, and closes the panel. */
    private fun saveStickers() {
        // Nothing is saved from the holiday page, and the panel then stays open.
        val holder = currentPage() ?: return
        // Starts from the stored stickers of all weeks (an absent or empty string gives an empty
        // StickersExtraData), so only the shown week's entry is replaced.
        val extra = UserManager.instance.getScheduleData()?.stickersExtraData?.takeIf { it.isNotEmpty() }
            ?.let { StickersExtraData.fromJson(it) } ?: StickersExtraData()
        // The key is the week number as a string, the same key showSchedule reads back.
        extra.stickers[currentWeek.toString()] = holder.getStickerList()
        // The JSON is built at tap time, before the panel closes and before the coroutine starts.
        val json = extra.toJson()
        holder.binding.stickerLayout.canTouchSticker = false
        mBinding.stickerWrapper.visibility = View.GONE
        // On success, uploadStickerJson reloads the timetable, which rebuilds the pages with the
        // saved stickers.
        launchWithLifecycle(LoadingExceptionHandler(this)) { uploadStickerJson(json, holder) }
    }

    /** Loads the default timetable from the server, stores it and shows it. */
    fun refresh() {
        launchWithLifecycle(LoadingExceptionHandler(this)) {
            val resp = Repo.getSchedule(0, 0L)
            val data = resp.data
            if (resp.isFailure || data == null) {
                // On failure, the pages already shown stay as they are.
                ToastHelper.showLongToast(resp.msg)
                return@launchWithLifecycle
            }
            // Stored before showSchedule, because refreshWeekData and computeCurrentWeek read
            // UserManager and must see the new data.
            UserManager.instance.saveScheduleData(data)
            showSchedule(data)
        }
    }

    /** Pages each week's courses (those whose weekDataList holds the week), from the week's first day. */
    private fun showSchedule(data: ScheduleData) {
        // Holds the stickers saved for each week, keyed by the week number as a string; it is null
        // when none are stored.
        val stickers = data.stickersExtraData?.takeIf { it.isNotEmpty() }?.let { StickersExtraData.fromJson(it).stickers }
        val firstDay = DateUtils.getWeekStartCalendar(data.firstDay, data.firstWeek)
        // Builds weeksNum + 1 pages: with weeksNum 18, weeks 1 to 18 are term weeks and week 19 is
        // flagged as the holiday page by the last argument.
        scheduleAdapter.items = (1..data.weeksNum + 1).map { week ->
            val day = DateUtils.cloneCalendar(firstDay)
            // Week 3 gives an offset of (3 - 1) * 7 = 14 days from the first week's start.
            day.add(Calendar.DAY_OF_YEAR, (week - 1) * 7)
            ScheduleItemBean(
                day,
                data.detailsData.filter { week in it.weekDataList }.toMutableList(),
                stickers?.get(week.toString())?.toMutableList(),
                week > data.weeksNum
            )
        }
        // The pages are notified before setCurrentItem, so the pager already has the target page.
        scheduleAdapter.notifyDataSetChanged()
        // Today's week is recomputed from the new data, and the pager jumps to it without
        // animation, leaving whatever week was being viewed.
        todayWeek = computeCurrentWeek()
        currentWeek = todayWeek
        mBinding.viewPager.setCurrentItem(currentWeek - 1, false)
        // The chooser gets one row per page.
        refreshWeekData()
    }

    private fun refreshWeekData() {
        // Reads the stored timetable, so it must be saved first; with none stored, the chooser is
        // left unchanged.
        val weeks = UserManager.instance.getScheduleData()?.weeksNum ?: return
        // Builds weeksNum + 1 rows, which match the pages including the holiday one.
        weekAdapter.items = List(weeks + 1) { WeekItemBean() }
        weekAdapter.notifyDataSetChanged()
    }

    /** Saves the course after the server's conflict check; a conflict asks first, or reopens the editor. */
    fun checkAndSaveCurriculum(body: CreateCurriculumBody, askOnConflict: Boolean, onSave: () -> Unit) {
        launchWithLifecycle(LoadingExceptionHandler(this)) {
            // The loading indicator shown here stays up across the conflict check; saveCurriculum
            // or LoadingExceptionHandler hides it.
            showLoading()
            checkLessonConflict(body, askOnConflict, onSave)
        }
    }

    /**
     * Creates or updates a course on the server, closes the editor dialog if one is given, and
     * reloads. isEdit only picks the success message, and a failure keeps the dialog open.
     */
    fun saveCurriculum(isEdit: Boolean, body: CreateCurriculumBody, dialog: AddLessonDialog?) {
        launchWithLifecycle(LoadingExceptionHandler(this)) {
            // The body is tied to the stored timetable's id, or to 0 when none is stored, whatever
            // it held before.
            body.curriculumId = UserManager.instance.getScheduleData()?.id ?: 0
            // The request runs on the IO dispatcher; the result is handled back on the coroutine's
            // own context.
            val resp = withContext(Dispatchers.IO) { ApiManager.getApiService().createOrUpdateCurriculum(body) }
            dismissLoading()
            if (resp.isFailure) {
                ToastHelper.showLongToast(resp.msg)
                return@launchWithLifecycle
            }
            ToastHelper.showLongToast(if (isEdit) "修改课程成功" else "添加课程成功")
            dialog?.dismiss()
            refresh()
        }
    }

    /**
     * Asks whether to overwrite the clash. ConfirmAction runs onSave before closing the dialog,
     * while DismissAction only closes it.
     */
    fun showConflictDialog(data: LessonConflictResp, onSave: () -> Unit) {
        val dialog = ConfirmDialog(requireActivity())
        dialog.show()
        dialog.setTitle("与原有课表冲突，是否覆盖保存？")
            .setSureButton("覆盖", ConfirmAction(onSave, dialog))
            .setCancelButton("取消", DismissAction(dialog))
    }

    /** Opens the course editor filled with the course. */
    fun showEditLesson(details: ScheduleData.DetailsData) {
        // Does nothing when no timetable is stored.
        val data = UserManager.instance.getScheduleData() ?: return
        val dialog = AddLessonDialog(requireActivity())
        dialog.show()
        dialog.fillFromDetails(data, details)
        // Saving from this editor checks for conflicts with askOnConflict true; a confirmed save
        // passes isEdit true and this dialog, so the dialog closes on success.
        dialog.onSureClick(CurriculumSaveHandler(this, dialog))
    }

    /**
     * Deletes a course after DeleteLessonDialog supplies the type of deletion; the week shown is
     * sent as nowWeeksNum.
     */
    private fun showDeleteLesson(item: ScheduleData.DetailsData) {
        val dialog = DeleteLessonDialog(requireActivity())
        dialog.show()
        dialog.setCurrentWeek(currentWeek)
        dialog.bindLesson(item)
        dialog.setOnDeleteListener { type ->
            launchWithLifecycle(LoadingExceptionHandler(this)) {
                showLoading()
                val body = DelCurriculumBody(detailsId = item.id, nowWeeksNum = currentWeek, type = type)
                val resp = withContext(Dispatchers.IO) { ApiManager.getApiService().deleteCurriculum(body) }
                dismissLoading()
                // On failure, the delete dialog stays open.
                if (resp.isFailure) {
                    ToastHelper.showLongToast(resp.msg)
                    return@launchWithLifecycle
                }
                ToastHelper.showLongToast("删除课程成功")
                dialog.dismiss()
                refresh()
            }
        }
    }

    /** The settings dialog, filled with the timetable's weeks; a saved reminder switch updates the calendar. */
    private fun showSettingDialog() {
        // The dialog's callback value goes straight to updateCalendar as the reminder switch.
        val dialog = ScheduleSettingDialog(requireActivity()) { updateCalendar(it) }
        dialog.show()
        // ScheduleDataCallback fills the dialog with the stored timetable.
        UserManager.instance.withScheduleData(ScheduleDataCallback(this, dialog))
    }

    /** A shorter term asks first when courses fall in the weeks it cuts. */
    fun checkWeekConflict(weekNum: Int, onSave: () -> Unit) {
        launchWithLifecycle(LoadingExceptionHandler(this)) {
            showLoading()
            val resp = withContext(Dispatchers.IO) { checkWeekNumConflictRequest(weekNum) }
            dismissLoading()
            if (resp.isFailure) {
                ToastHelper.showLongToast(resp.msg)
            } else if ((resp.data as? CheckConflictClassNumResp)?.isConflict == true) {
                val dialog = ConfirmDialog(requireActivity())
                dialog.show()
                dialog.setTitle("超出总周数的课程将被删除，是否继续？")
                    .setSureButton("继续", ConfirmDialogAction(onSave, dialog))
                    .setCancelButton("取消", DismissDialogAction(dialog))
            } else {
                onSave()
            }
        }
    }

    /** Saves the term's weeks or the first day of the week (whichever is given), then reloads. */
    fun loadScheduleForWeek(weekNum: Int?, firstDayOfWeek: Int?) {
        launchWithLifecycle(LoadingExceptionHandler(this)) {
            showLoading()
            // SettingScheduleBody carries both values as given, nulls included.
            val resp = withContext(Dispatchers.IO) { ApiManager.apiService.setRemind(SettingScheduleBody(weekNum, firstDayOfWeek)) }
            dismissLoading()
            if (!resp.isSuccessful()) {
                ToastHelper.showLongToast(resp.msg)
                return@launchWithLifecycle
            }
            refresh()
        }
    }

    /** Once the calendar permissions are granted, writes the courses into the system calendar (or clears them). */
    private fun updateCalendar(isRemindOpen: Boolean) {
        val activity = requireActivity()
        val data = UserManager.instance.getScheduleData() ?: return
        // Both calendar permissions are requested together.
        XXPermissions.with(activity).permission(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    // A partial grant does nothing, and no denial handler is given, so a refusal
                    // shows nothing.
                    if (!allGranted) return
                    // The preference is set only after both permissions are granted, before the
                    // reminder dialog opens.
                    AppPrefs.isCalendarOpen = true
                    ScheduleCalendarMentionHelper.instance.showRemindDialog(activity, data, isRemindOpen, ReminderSwitchCallback)
                }
            })
    }

    /**
     * Runs changeFirstDay in a coroutine whose handler hides the loading indicator on error;
     * onSuccess is handed through.
     */
    fun updateStartDate(firstDay: String, onSuccess: () -> Unit) {
        launchWithLifecycle(LoadingExceptionHandler(this)) { changeFirstDay(firstDay, onSuccess) }
    }

    /**
     * MaterialFailureHandler calls this when the sticker request throws.
     */
    fun showMaterialFailure() {
        ToastHelper.showLongToast("素材加载失败")
    }

    /**
     * Fetches the photo-read counts that loadIdentifyNumber turns into the remaining number.
     */
    private suspend fun requestCurrentIdentifyNumber() = NetHelper.apis.getIdentifyNumber()

    private suspend fun requestStickerMaterials() = ApiManager.apiService.getMaterial(3, "")

    /**
     * Uploads all weeks' stickers as one JSON string. On success it deselects the page's stickers
     * and reloads; on failure the panel stays closed and the stickers remain unsaved.
     */
    private suspend fun uploadStickerJson(
        stickersDataJson: String,
        itemHolder: ScheduleItemBinder.VH
    ) {
        showLoading()
        val result = withContext(Dispatchers.IO) {
            ApiManager.apiService.saveStickerSetting(StickerSettingReq(stickersDataJson))
        }
        dismissLoading()
        if (result.isDefeated()) {
            ToastHelper.showLongToast(result.msg)
            return
        }
        ToastHelper.showLongToast("贴纸保存成功")
        itemHolder.binding.stickerLayout.clearSelected()
        refresh()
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
        refresh()
    }

    /**
     * Installed on every launch here except the one in showStickers. Any thrown error goes to
     * ApiManager.handleError, and the loading indicator is hidden so it does not stay up after a
     * request that failed partway.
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
            if (week != null && startSort != null && endSort != null) {
                dialog.timePicker.updateClassTime(week, startSort, endSort)
            }
        }
    }

    /**
     * Editor save handler: checks for conflicts with askOnConflict true, then saves as an edit and
     * closes the dialog on success.
     */
    private class CurriculumSaveHandler(
        private val fragment: ScheduleFragment,
        private val dialog: AddLessonDialog
    ) :  Function1<CreateCurriculumBody, Unit> {
        override fun invoke(body: CreateCurriculumBody) {
            fragment.checkAndSaveCurriculum(body, true) {
                fragment.saveCurriculum(true, body, dialog)
            }
        }
    }

    /**
     * Overwrite confirmation: reports the choice, runs the save, then closes the dialog.
     */
    private class ConfirmAction(
        private val onSuccess: () -> Unit,
        private val dialog: ConfirmDialog
    ) :  Function0<Unit> {
        override fun invoke() {
            EventTracker.reportKcbCoverYes()
            onSuccess()
            dialog.dismiss()
        }
    }

    private class DismissAction(private val dialog: ConfirmDialog) : Function0<Unit> {
        override fun invoke() {
            dialog.dismiss()
        }
    }

    /**
     * Computes the week from today's date on each tap rather than from todayWeek, so a change of
     * day since loading is picked up.
     */
    private class ShowWeekClick(private val binding: FragmentScheduleBinding) : Function1<View, Unit> {
        override fun invoke(view: View) {
            binding.viewPager.setCurrentItem(computeCurrentWeek() - 1, true)
        }
    }

    /**
     * Opens the timetable list; its callback reloads the default timetable.
     */
    private class AllSchedulesClick(private val fragment: ScheduleFragment) : Function1<View, Unit> {
        override fun invoke(view: View) {
            EventTracker.reportKcbSwitchCk()
            AllSchedulesActivity.open(fragment.requireActivity()) { fragment.refresh() }
        }
    }

    /**
     * Used only by showStickers. It logs the error and shows a failure toast without calling
     * ApiManager.handleError, and the panel stays open.
     */
    private class MaterialFailureHandler(private val mFragment: ScheduleFragment) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
            mFragment.showMaterialFailure()
        }
    }

    /**
     * Lets the user pick which week today is, then moves the term's start date to match.
     */
    private class WeekCountAction(private val fragment: ScheduleFragment) : Function1<ScheduleData, Unit> {
        override fun invoke(data: ScheduleData) {
            val activity = fragment.requireActivity()
            val dialog = WeekCountDialog(activity)
            dialog.show()
            // The dialog gets the total weeks and today's computed week.
            dialog.showWeeks(data.weeksNum, computeCurrentWeek())
            dialog.setOnSureListener { week ->
                val cal = DateUtils.cloneCalendar(DateUtils.newCalendar())
                // Go back (week - 1) weeks to get the new term start date
                cal.add(Calendar.DAY_OF_YEAR, -((week - 1) * 7))
                // Choosing week 3 gives a start date 14 days before today.
                val newStartDate = DateUtils.formatCalendar(cal)
                LogUtil.logMessage("重新设置的开学时间 = $newStartDate")
                // The date is sent through updateStartDate, and the toast is shown only from its
                // success callback.
                fragment.updateStartDate(newStartDate) {
                    ToastHelper.showLongToast("修改当前周成功")
                }
            }
        }
    }

    
}
