/*
 * Bottom dialog that gathers a lesson's name, remark, classroom, teacher, weeks, time slot and
 * color, either blank through resetForm or prefilled through fillFromDetails. One
 * CreateCurriculumBody is shared by the dialog, the LessonDetailPresenter in timePicker and the
 * CommonAddLessonColorAndHistory helper, so values set by any of them land in the same object.
 * onCreate attaches the layout and wires both helpers. onSureClick must be called to hook up the
 * confirm button, which runs collectAndValidate and hands the shared body to the callback only
 * when every check passes.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import com.solnevik.schedule.beans.item.CommonSelectLessonImpl
import com.solnevik.schedule.beans.item.SelectLessonTimeData
import com.solnevik.schedule.beans.req.CreateCurriculumBody
import com.solnevik.schedule.beans.resp.ScheduleData
import com.solnevik.schedule.databinding.DialogAddLessonBinding
import com.solnevik.schedule.itembinders.CommonAddLessonColorAndHistory
import app.schedule.adapter.LessonDetailPresenter
import app.push.ToastHelper
import me.simple.ktx.clearText
import t.ext.setClickDebounced

class AddLessonDialog(context: Context) :
    NiceBottomDialog(context) {


    /**
     * Week-mode codes passed to checkWeekRadio. fillFromDetails picks MODE_CUSTOM when every week
     * is selected, MODE_ODD or MODE_EVEN when all selected items share index parity, and no mode
     * otherwise.
     */
    companion object {
        const val MODE_EVEN = 0       //双数周
        const val MODE_ODD = 1        //单数周
        const val MODE_CUSTOM = 2
        const val MODE_ALL = 3
    }

    private val binding by lazy { DialogAddLessonBinding.inflate(layoutInflater) }


    private val selectTimeData: CommonSelectLessonImpl = SelectLessonTimeData()

    /**
     * Gets the same body instance as timePicker, so color choices and time choices end up in one
     * request object.
     */
    private val colorHelper by lazy {
        CommonAddLessonColorAndHistory(
            getContext(),
            body,
            CommonAddLessonColorAndHistory.HolderView(
                binding.etClassName,
                binding.classTipsEdt,
                binding.rvClassNameHistory,
                binding.rvColor,
                binding.tvLessonColor,
                binding.viewLineLessonColor,
                binding.tvTips,
                null
            )
        )
    }


    /**
     * 设置星期 节次 教室 老师信息
     */

    val timePicker by lazy {
        LessonDetailPresenter(
            selectTimeData, getContext(), LessonDetailPresenter.LessonDetailViewHolder(
                binding.rvWeek,
                binding.rgLessonWeek,
                binding.tvLessonDate,
                binding.rbOddWeek,
                binding.rbDoubleWeek,
                binding.rbAll,
                binding.viewLessonTime,
                binding.etClassRoom,
                binding.etTeacher,
                binding.tvLessonWeek,
                binding.historyOfRoom,
                binding.historyOfTeacher,
            ), body
        )
    }
    /**
     * Lazy, so it is created once and shared; both helpers reach it during their own lazy
     * construction, so its place after them in the class does not matter.
     */
    private val body: CreateCurriculumBody by lazy { CreateCurriculumBody.create() }


    /**
     * 收集并校验用户输入，通过后回调
     */
    private fun collectAndValidate(onDone: (CreateCurriculumBody) -> Unit) {
        // Values are trimmed, so a name made only of spaces counts as empty and is rejected.
        val className = binding.etClassName.text.toString().trim()
        if (className.isEmpty()) {
            ToastHelper.instance.showLongToast("课程名称不能为空")
            return
        }
        val classroom = binding.etClassRoom.text.toString().trim()
        val tips = binding.classTipsEdt.text.toString().trim()
        val teacher = binding.etTeacher.text.toString().trim()
        val weekList = timePicker.getSelectedWeeks()
        if (weekList.isEmpty()) {
            ToastHelper.instance.showLongToast("上课周数不能空")
            return
        }
        // collectAndValidate never sets these fields. They come from fillFromDetails, from
        // resetForm (colorId only) or from the helpers that share body, and the toasts treat a
        // negative value as no choice made.
        if (body.week < 0
            || body.startClassSort < 0
            || body.endClassSort < 0
        ) {
            ToastHelper.instance.showLongToast("未选择上课时间")
            return
        }
        if (body.colorId < 0) {
            ToastHelper.instance.showLongToast("未选择课程主题色")
            return
        }
        // Fields are copied only after every check passes, so a rejected submit leaves body's text
        // fields as they were.
        body.className = className
        body.classroom = classroom
        body.teacherName = teacher
        body.weekDataList = weekList
        body.remark = tips
        // The same body instance is passed on every successful submit, not a copy.
        onDone(body)
    }

    /**
     * 绑定点击事件
     */
    private fun bindActions() {

        binding.ivClose.setClickDebounced { dismiss() }
        binding.dialogWrap.setClickDebounced { colorHelper.clearSelection() }
        timePicker.bindWeekButtons()
        colorHelper.bindInputListeners()

    }


    /**
     * Selection is cleared after super.dismiss, so it runs on every close path that goes through
     * dismiss, including ivClose.
     */
    override fun dismiss() {
        super.dismiss()
        colorHelper.clearSelection()
    }


    /**
     * 重置表单
     */
    fun resetForm(scheduleData: ScheduleData) {
        binding.etClassName.clearText()
        binding.etTeacher.clearText()
        binding.etClassRoom.clearText()
        binding.classTipsEdt.clearText()
        timePicker.setWeekCount(scheduleData.weeksNum)

        // performClick runs only when the button is unchecked, so the all-weeks click handler does
        // not fire for a button that is already on.
        if (!binding.rbAll.isChecked) binding.rbAll.performClick()
        timePicker.applyWeekType(2)
        colorHelper.bindColors(scheduleData.themeId, 0)
        // Matches the color index passed to bindColors just above, so the colorId check in
        // collectAndValidate passes without a new pick.
        body.colorId = 0
        colorHelper.loadHistoryNames()
    }

    /**
     * 编辑课程的时候打开弹框，需要选中当前的信息
     */
    fun fillFromDetails(scheduleData: ScheduleData, findDetails: ScheduleData.DetailsData) {
        binding.etClassName.setText(findDetails.className)
        if (findDetails.className.isNotEmpty()) {
            // Any exception from moving the cursor is swallowed; the text has already been set.
            try {
                binding.etClassName.setSelection(findDetails.className.length) // 光标移到末尾

            } catch (_: Exception) {
            }
        }
        binding.etClassRoom.setText(findDetails.classroom)
        binding.etTeacher.setText(findDetails.teacherName)
        binding.classTipsEdt.setText(findDetails.remark)
        timePicker.updateClassTime(
            findDetails.week,
            findDetails.startClassSort,
            findDetails.endClassSort
        )

        // Week items are rebuilt for this schedule's week count before the entries below are
        // marked selected.
        timePicker.setWeekCount(scheduleData.weeksNum)
        // Entries are one-based week numbers. With weeksNum 16 and weekDataList "1","3","5", items
        // 0, 2 and 4 are selected, and a number above the item count is skipped.
        findDetails.weekDataList.forEach {
            val index = it.toInt()
            if (index > timePicker.weekItems.size) {
                return@forEach
            }
            timePicker.weekItems[index - 1].isSelected = true
        }
        val select = timePicker.weekItems.filter { it.isSelected }
        if (select.size == scheduleData.weeksNum) {
            timePicker.checkWeekRadio(MODE_CUSTOM)
        } else {
            // oddCount counts selected items whose index is even and leads to MODE_ODD;
            // doubleCount counts odd indexes and leads to MODE_EVEN.
            val oddCount = select.filter { it.index % 2 == 0 }.size
            val doubleCount = select.filter { it.index % 2 == 1 }.size
            if (oddCount == select.size) {
                timePicker.checkWeekRadio(MODE_ODD)
            } else if (doubleCount == select.size) {
                timePicker.checkWeekRadio(MODE_EVEN)
            }
        }
        // isSelected was changed directly on the items, so the adapter must be told to redraw
        // them.
        timePicker.adapter.notifyDataSetChanged()
        colorHelper.bindColors(scheduleData.themeId, findDetails.colorId)

        colorHelper.loadHistoryNames()
        // Time, week and color are copied into body so that collectAndValidate's checks pass
        // without the user touching those controls again.
        body.detailsId = findDetails.id
        body.colorId = findDetails.colorId
        body.startClassSort = findDetails.startClassSort
        body.endClassSort = findDetails.endClassSort
        body.week = findDetails.week
        body.weekDataList = findDetails.weekDataList
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lazy binding is inflated on this first access, and its root becomes the dialog
        // content.
        setContentView(binding.root)

        //初始化点击事件
        bindActions()

        colorHelper.setupHistoryList()
        timePicker.setupWeekList()
        timePicker.bindListeners()
        colorHelper.setupColorList()

        binding.etClassName.requestFocus()

        colorHelper.initGestureDetector()
    }


    /**
     * Must be called for the confirm button to do anything. onSure receives the shared body only
     * after validation passes.
     */
    fun onSureClick(onSure:(CreateCurriculumBody) ->Unit){
        binding.ivSure.setClickDebounced {
            collectAndValidate(onSure)
        }
    }
}
