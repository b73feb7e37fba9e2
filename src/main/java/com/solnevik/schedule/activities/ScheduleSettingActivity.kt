/*
 * Lets the user set lesson length, break length, number of lessons and timetable cell height, and
 * edit the resulting list of daily lesson times before saving them. Settings rows in rvSetting and
 * the lesson time rows in rvList both read the mutable fields and the shared items list. Changing
 * length, break or count rebuilds every time from 08:00 through resetSchedule and buildItems.
 * Editing one lesson keeps the earlier lessons and regenerates the later ones with
 * replaceItemRange. Saving runs a server conflict check on the lesson count first and then
 * postSetting, which stores the cell height locally only after the server accepts the update.
 */
package com.solnevik.schedule.activities

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.AdjustLessonTimeDialog
import app.dialog.ConfirmDialog
import app.dialog.LessonDurationDialog
import app.dialog.LessonDurationDialog2
import app.dialog.LessonDurationPickerDialog
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.prefs.AppPrefs
import app.push.DateUtils
import app.push.EventTracker
import app.push.ToastHelper
import app.push.UserManager
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.R
import com.solnevik.schedule.base.BaseActivity
import com.solnevik.schedule.beans.event.NeedScheduleDetailDataEvent
import com.solnevik.schedule.beans.item.ScheduleListItem
import com.solnevik.schedule.beans.req.CheckConflictClassNumBody
import com.solnevik.schedule.beans.req.UpdateCurriculumTimeBody
import com.solnevik.schedule.beans.resp.CheckConflictClassNumResp
import com.solnevik.schedule.beans.resp.CourseBase
import com.solnevik.schedule.databinding.ActivityScheduleSettingBinding
import com.solnevik.schedule.itembinders.ScheduleListItemBinder
import java.util.Calendar
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.jessyan.autosize.utils.AutoSizeUtils
import me.simple.itemdecor.LinearItemDecor
import t.ext.setClickDebounced

/**
 * 设置课程表节数和时间
 */
class ScheduleSettingActivity : BaseActivity() {

    companion object {
        /**
         * Type tags identify the settings rows so that a single row can be rebound through
         * notifyItemChangeByType after its value changes.
         */
        private const val DURATION_TYPE_TAG = "type_lesson_duration"
        private const val REST_TYPE_TAG = "type_lesson_rest"
        private const val COUNT_TYPE_TAG = "type_lesson_count"

        fun start(context: Context) {
            val intent = Intent(context, ScheduleSettingActivity::class.java)
            context.startActivity(intent)
        }
    }

    private val binding by lazy { ActivityScheduleSettingBinding.inflate(layoutInflater) }

    /**
     * 课程时长(时间长度
     */
    private var lessonDuration = 45

    /**
     * 课程休息时长(时间长度
     */
    private var lessonRest = 10

    /**
     * 节数
     */
    private var lessonCount = 10

    /**
     * Cell height in the range 60..90 that the seek bar maps to; it is persisted only after a
     * successful save, so leaving the screen discards changes.
     */
    private var classHeight = 90

    /**
     * Single list backing rvList; buildItems output, replaceItemRange and postSetting all work on
     * it, and its size is the lesson count sent to the server.
     */
    private val items = ArrayList<ScheduleListItem>()
    private val adapter = MultiTypeAdapter(items)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        EventTracker.instance.reportPageView("")

        binding.toolbar.apply {
            setToolbarTitle("设置课程表节数和时间")
            setBackClick(this@ScheduleSettingActivity)
            setSureClick { confirmAndCheck() }
        }

        initView()
        initData()
    }

    private fun initData() {
        // If the saved schedule has no time data, items stays empty until a setting change or
        // lesson edit rebuilds it.
        UserManager.instance.withScheduleData { data ->
            val timeData = data.timeData
            if (timeData.isNullOrEmpty()) {
                return@withScheduleData
            }
            items.clear()
            val format = DateUtils.hourMinuteFormat()
            // Each saved start and end time is parsed with the same hour-minute format that
            // postSetting uses to write it back.
            timeData.forEach {
                val start = DateUtils.parseCalendarWith(
                    it.startTime, format
                )
                val end = DateUtils.parseCalendarWith(
                    it.endTime, format
                )
                val item = ScheduleListItem(start, end)
                items.add(item)
            }
            adapter.notifyDataSetChanged()
        }
    }

    private fun initView() {
        // Loads the saved duration, rest, count and height before the rows are registered, so the
        // first bind shows saved values rather than the defaults.
        UserManager.instance.withScheduleData {
            lessonDuration = it.classTime
            lessonRest = it.restTime
            lessonCount = it.classNum
            classHeight =
                AppPrefs.instance.getScheduleLessonHeight(AppPrefs.instance.scheduleId)
        }

        binding.rvSetting.apply {

            register(R.layout.item_schedule_setting)//课程时长
                .withType(DURATION_TYPE_TAG)
                .withBindBlock {
                    it.setTextValue(R.id.tvItem, "")
                    it.setTextValue(R.id.tvValue, "${lessonDuration}min")
                }.withItemClickBlock { showLessonDurationDialog() }

            register(R.layout.item_schedule_setting)//课程休息时长
                .withType(REST_TYPE_TAG)
                .withBindBlock {
                    // A zero rest shows a fixed placeholder instead of "0min".
                    val rest = if (lessonRest == 0) "" else "${lessonRest}min"
                    it.setTextValue(R.id.tvItem, "课间休息时长")
                    it.setTextValue(R.id.tvValue, rest)
                }.withItemClickBlock { showLessonRestDialog() }

            register(R.layout.item_schedule_setting)//课程节数
                .withType(COUNT_TYPE_TAG)
                .withBindBlock {
                    it.setTextValue(R.id.tvItem, "")
                    it.setTextValue(R.id.tvValue, lessonCount.toString())
                }.withItemClickBlock { showLessonCountDialog() }

            register(R.layout.item_schedule_height_setting)//课程格子高度
                .withType(COUNT_TYPE_TAG)
                .withBindBlock {

                    val seekBar = it.findView<SeekBar>(R.id.seekBarHeight)
                    // Maps height 60..90 onto progress 0..100: a height of 75 gives (15 / 30f) *
                    // 100 = 50. It reads the stored height, not classHeight, so an unsaved drag is
                    // not reflected if the row rebinds.
                    seekBar?.progress =
                        (((AppPrefs.instance.getScheduleLessonHeight(AppPrefs.instance.scheduleId) - 60) / 30f) * 100).toInt()
                    seekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                        override fun onProgressChanged(
                            seekbar: SeekBar?,
                            i: Int,
                            p2: Boolean
                        ) {
                            // Progress 50 becomes 60 + 1500 / 100f = 75.0 and then 75; while
                            // dragging, only the label changes.
                            @Suppress("NAME_SHADOWING") val i = seekbar?.progress ?: 0
                            val height = 60 + ((i * 30) / 100.0f)
                            val clampedHeight = height.toInt()
                            it.setTextValue(R.id.tvValue, "${clampedHeight}")
                        }

                        override fun onStartTrackingTouch(p0: SeekBar?) {
                        }

                        // classHeight is updated only when the drag ends, using the same mapping
                        // as the label.
                        override fun onStopTrackingTouch(p0: SeekBar?) {
                            @Suppress("NAME_SHADOWING") val i = p0?.progress ?: 0
                            val height = 60 + ((i * 30) / 100.0f)
                            val clampedHeight = height.toInt()
                            classHeight = clampedHeight
                        }

                    })
                    it.setTextValue(R.id.tvItem, "课程格子高度")
                    it.setTextValue(R.id.tvValue, classHeight.toString())
                }

            // The row for the cell height reuses COUNT_TYPE_TAG rather than having its own tag.
            build()
        }



        // A tap on a lesson row opens the time adjust dialog for that item.
        adapter.register(ScheduleListItem::class, ScheduleListItemBinder {
            onItemClick(it)
        })
        val layoutManager = LinearLayoutManager(this)
        binding.rvList.layoutManager = layoutManager
        binding.rvList.adapter = adapter
        val decor = LinearItemDecor()
            .setHeight(1)
            .setColor(Color.parseColor(""))
            .setMargin(AutoSizeUtils.dp2px(mContext, 16f).toFloat()).build()
        binding.rvList.addItemDecoration(decor)
    }

    private fun confirmAndCheck() {
        checkConflict { postSetting() }
    }

    /**
     * The request carries only the lesson count (items.size). pass runs directly when the server
     * reports no conflict and an empty conflict list. Otherwise the user has to confirm in a
     * dialog first.
     */
    private fun checkConflict(pass: () -> Unit) {
        //校验课程时间跟已有课程的课程节数是否存在冲突
        launchWithLifecycle(CoroutineExceptionHandler { _, ex ->
            ApiManager.handleError(ex)
            // The exception handler also hides the loading indicator, so a thrown request error
            // does not leave it showing.
            dismissLoading()
        }) {
            showLoading()
            val resp = withContext(Dispatchers.IO) {
                val body = CheckConflictClassNumBody(items.size)
                ApiManager.apiService.getUpdateTimeConflict(body)
            }
            dismissLoading()

            if (resp.isFailure()) {
                ToastHelper.instance.showLongToast(resp.msg)
                return@launchWithLifecycle
            }

            val data = resp.data!!
            if (!data.isConflict && data.conflictData.isNullOrEmpty()) {
                //不存在冲突，可以断定安全操作
                pass()
                return@launchWithLifecycle
            }
            //存在冲突，弹窗提示用户
            showConflictDialog(data.conflictData!!, pass)
        }
    }

    /**
     * adjustDialog is one lazy instance shared by every row; the close and sure listeners are set
     * again on each show so they act on the item just tapped.
     */
    private fun showAdjustDialog(item: ScheduleListItem) {
        adjustDialog.show()
        adjustDialog.findViewById<View>(R.id.ivClose).apply {
            setClickDebounced {
                adjustDialog.dismiss()
            }
        }
        adjustDialog.findViewById<View>(R.id.ivSure).apply {
            setClickDebounced {
                adjustDialog.dismiss()

                // The dialog closes before the list is rebuilt from its chosen start and end
                // times.
                replaceItemRange(item, adjustDialog.getStartTime(), adjustDialog.getEndTime())
            }
        }
        //初始化时间
        adjustDialog.setRange(item.start, item.end)
    }

    private fun showConflictDialog(
        conflictList: List<CheckConflictClassNumResp.ConflictData>, pass: () -> Unit
    ) {
        val dialog = ConfirmDialog(mContext)
        dialog.show()
        // Only the first conflict is described: its first week value and its endClassSort go into
        // the title.
        val first = conflictList.first() as CourseBase
        dialog.setTitleText(
            "第${
                first.weekDataList?.first()
            }" + "${first.endClassSort}节有课，是否确认修改课程节数"
        )
        dialog.setCancelButton("") { dialog.dismiss() }
        dialog.setSureButton("") {
            pass()
            dialog.dismiss()
        }
    }

    /**
     * Confirming a new count rebuilds the whole list from 08:00, discarding any per-lesson
     * adjustments.
     */
    private fun showLessonCountDialog() {
        val dialog = LessonDurationPickerDialog(this)
        dialog.show()
        dialog.scrollToValue(lessonCount)
        dialog.findViewById<View>(R.id.ivClose).apply {
            setClickDebounced {
                dialog.dismiss()
            }
        }
        dialog.findViewById<View>(R.id.ivSure).apply {
            setClickDebounced {
                dialog.dismiss()
                val value = dialog.getSelectedValue()
                lessonCount = value.toInt()
                binding.rvSetting.notifyItemChangeByType(COUNT_TYPE_TAG)
                resetSchedule()
            }
        }
    }

    /**
     * Same flow as the count picker: the new duration also resets every lesson time from 08:00.
     */
    private fun showLessonDurationDialog() {
        val dialog = LessonDurationDialog(this)
        dialog.show()
        dialog.scrollToValue(lessonDuration)
        dialog.findViewById<View>(R.id.ivClose).apply {
            setClickDebounced {
                dialog.dismiss()
            }
        }
        dialog.findViewById<View>(R.id.ivSure).apply {
            setClickDebounced {
                dialog.dismiss()
                val value = dialog.getSelectedValue()
                lessonDuration = value.toInt()
                binding.rvSetting.notifyItemChangeByType(DURATION_TYPE_TAG)
                resetSchedule()
            }
        }
    }

    /**
     * This dialog uses scrollToDuration and getSelectedDuration instead of the value methods used
     * by the other two pickers.
     */
    private fun showLessonRestDialog() {
        val dialog = LessonDurationDialog2(this)
        dialog.show()
        dialog.scrollToDuration(lessonRest)
        dialog.findViewById<View>(R.id.ivClose).apply {
            setClickDebounced {
                dialog.dismiss()
            }
        }
        dialog.findViewById<View>(R.id.ivSure).apply {
            setClickDebounced {
                dialog.dismiss()
                val value = dialog.getSelectedDuration()
                lessonRest = value.toInt()
                binding.rvSetting.notifyItemChangeByType(REST_TYPE_TAG)
                resetSchedule()
            }
        }
    }

    /**
     * Every reset starts the first lesson at 08:00:00 of the calendar from newCalendar, with
     * count, duration and rest taken from the current fields.
     */
    private fun resetSchedule() {
        val maxCount = lessonCount
        // 生成从8点开始的课程时间表
        val startTime = DateUtils.newCalendar().apply {
            set(Calendar.HOUR_OF_DAY, 8); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0)
        }
        val schedule = buildItems(startTime, maxCount)
        updateItems(schedule)
    }

    /**
     * Clears and refills the shared list in place and redraws it fully, so the adapter keeps the
     * same list reference.
     */
    private fun updateItems(newItems: List<ScheduleListItem>) {
        items.clear()
        items.addAll(newItems)
        adapter.notifyDataSetChanged()
    }

    private val adjustDialog by lazy { AdjustLessonTimeDialog(this) }

    /**
     * Advances start in place by duration, then by rest, for each lesson, and clones it at both
     * ends so no two items share a Calendar. Starting at 08:00 with 45 and 10 for three lessons
     * gives 08:00–08:45, 08:55–09:40 and 09:50–10:35; the caller's calendar ends at 10:45.
     */
    private fun buildItems(start: Calendar, count: Int): List<ScheduleListItem> {
        val duration = lessonDuration
        val rest = lessonRest
        val result = ArrayList<ScheduleListItem>()
        repeat(count) {
            val lessonStart = DateUtils.cloneCalendar(start)
            start.add(Calendar.MINUTE, duration)
            val lessonEnd = DateUtils.cloneCalendar(start)
            start.add(Calendar.MINUTE, rest)
            result.add(ScheduleListItem(lessonStart, lessonEnd))
        }
        return result
    }

    private fun onItemClick(item: ScheduleListItem) {
        showAdjustDialog(item)
    }

    /**
     * 保存排期
     */
    private fun postSetting() {
        // On success the server update comes first, then the height is saved for the current
        // scheduleId, a refresh event is posted and the screen closes.
        launchWithLifecycle(CoroutineExceptionHandler { _, ex ->
            ApiManager.handleError(ex)
            dismissLoading()
        }) {
            showLoading()
            val body = withContext(Dispatchers.IO) {
                // Formatting the times and the network call both run on the IO dispatcher; the
                // response replaces the name body in the outer scope.
                val body = UpdateCurriculumTimeBody(lessonDuration, lessonRest, items.size)
                //时间格式化
                val format = DateUtils.hourMinuteFormat()
                items.forEachIndexed { index, item ->
                    val formatStart = DateUtils.formatCalendarWith(item.start, format)
                    val formatEnd = DateUtils.formatCalendarWith(item.end, format)
                    // Lessons are numbered from 1 in list order, so lesson number follows item
                    // position.
                    val bodyItem = UpdateCurriculumTimeBody.TimeData(index + 1, formatStart, formatEnd)
                    body.timeData.add(bodyItem)
                }
                ApiManager.apiService.updateCurriculumTime(body)
            }
            dismissLoading()
            if (body.isDefeated()) {
                ToastHelper.instance.showLongToast(body.msg)
                return@launchWithLifecycle
            }

            AppPrefs.instance.setScheduleLessonHeight(
                AppPrefs.instance.scheduleId, classHeight
            )

            ToastHelper.instance.showLongToast("")
            //重新刷新课表数据
            NeedScheduleDetailDataEvent().postEvent()

            finish()
        }
    }

    private fun replaceItemRange(item: ScheduleListItem, start: Calendar, end: Calendar) {
        // pre is a view into items, so it is copied into updated before updateItems clears items.
        val index = items.indexOf(item)
        val pre = items.subList(0, index)
        val replaced = ScheduleListItem(start, end)
        // Later lessons are regenerated to fill lessonCount. With count 10, the third lesson
        // (index 2) set to 10:00–10:50 and a 10-minute rest, 10 − 2 − 1 = 7 lessons follow, the
        // first starting at 11:00.
        val remainCount = lessonCount - pre.size - 1
        val nextStart = DateUtils.cloneCalendar(end)
        nextStart.add(Calendar.MINUTE, lessonRest)
        val suffix = buildItems(nextStart, remainCount)
        val updated = ArrayList<ScheduleListItem>()
        updated.addAll(pre)
        updated.add(replaced)
        updated.addAll(suffix)
        updateItems(updated)
    }
}
