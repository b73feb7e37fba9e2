/*
 * Shows a bottom dialog that collects a lesson's name, teacher, classroom, day and period range,
 * teaching weeks and color, and builds a CreateCurriculumBody from them. The caller fills the form
 * with bindViewsByCreate or bindViewsByUpdate and registers setOnSureClickListener. It then
 * receives the shared mBody once checkBody passes. The period picker, color grid and history chips
 * all write into that same body as the user edits. Three adapters wrap three in-memory lists that
 * are changed in place and then refreshed with notify calls. Lesson names saved under the
 * history_lesson_name_new key appear as chips, each remembering a color index; a long press on the
 * chip list turns on delete mode, and tapping the background or dismissing turns it off.
 */
package com.solnevik.schedule.dialogs

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton

import androidx.core.view.children
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.beans.item.HistoryClassNameItemBean
import com.solnevik.schedule.beans.item.LessonColorItemBean
import com.solnevik.schedule.beans.item.LessonWeekItemBean
import com.solnevik.schedule.beans.req.CreateCurriculumBody
import com.solnevik.schedule.beans.resp.ScheduleData
import com.solnevik.schedule.commons.MaxHeightGridLayoutManager
import com.solnevik.schedule.configs.AppConfig
import com.solnevik.schedule.configs.ThemeConfig
import com.solnevik.schedule.databinding.DialogAddLessonBinding
import com.solnevik.schedule.helpers.CalendarHelper
import com.solnevik.schedule.helpers.LogHelper
import app.push.ToastHelper
import com.solnevik.schedule.helpers.UserHelper
import com.solnevik.schedule.itembinders.HistoryClassNameItemBinder
import com.solnevik.schedule.itembinders.LessonColorItemBinder
import com.solnevik.schedule.itembinders.LessonWeekItemBinder

import me.simple.ktx.clearText
import t.ext.gone
import t.ext.singleClick
import t.ext.visible

class AddLessonDialog(context: Context) : BindingBottomDialog(context) {
    /**
     * Week-pattern codes read by selectedWeek; WEEK_TYPE_ALL is also the pattern applied when the
     * form is reset for a new lesson.
     */
    companion object {
        const val WEEK_TYPE_ODD = 0

        const val WEEK_TYPE_DOUBLE = 1

        const val WEEK_TYPE_ALL = 2
    }

    /**
     * Created at the end of onCreate, after initHistoryRv has attached the touch listener that
     * feeds it, so that listener reaches it through a null check.
     */
    private var gestureDetector: GestureDetector? = null

    /**
     * A single request object for the dialog's lifetime: the bind methods reset or overwrite its
     * fields rather than replace it, and the same instance goes to the confirm callback each time.
     */
    private val mBody by lazy { CreateCurriculumBody.create() }

    /**
     * One bean per teaching week, numbered from 1; the week adapter wraps this very list, so
     * changes only show after a notify call.
     */
    private val mWeekItems by lazy {
        ArrayList<LessonWeekItemBean>()
    }

    private val mWeekAdapter by lazy {
        MultiTypeAdapter(mWeekItems)
    }

    /**
     * An item's position in this list is the colorId stored in mBody and in the history map.
     */
    private val mColorItems by lazy {
        ArrayList<LessonColorItemBean>()
    }

    private val mColorAdapter by lazy {
        MultiTypeAdapter(mColorItems)
    }

    private val mHistoryItems by lazy {
        ArrayList<HistoryClassNameItemBean>()
    }

    private val mHistoryAdapter by lazy {
        MultiTypeAdapter(mHistoryItems)
    }

    private var historyClassNameItemBinder: HistoryClassNameItemBinder? = null

    /**
     * The last chosen period range and day, passed back to ChoiceLessonSortDialog so it opens on
     * the current choice; week here is a day-of-week number from CalendarHelper, not a teaching
     * week.
     */
    private var startClass: Int = 0

    private var week: Int = 0

    private var endClass: Int = 0

    private val mBinding by lazy {
        DialogAddLessonBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)

        initListener()
        initHistoryRv()
        initWeekRv()
        initColorRv()

        mBinding.etClassName.requestFocus()
        // Only a long press does anything: it switches on delete mode for every history chip at
        // once. The other callbacks return false so the touch stream is not consumed.
        gestureDetector = GestureDetector(context, object : GestureDetector.OnGestureListener {
            override fun onDown(p0: MotionEvent?): Boolean {
                return false
            }

            override fun onShowPress(p0: MotionEvent?) {

            }

            override fun onSingleTapUp(p0: MotionEvent?): Boolean {
                return false;
            }

            override fun onScroll(p0: MotionEvent?, p1: MotionEvent, p2: Float, p3: Float): Boolean {
                return false
            }

            override fun onLongPress(p0: MotionEvent) {
                historyClassNameItemBinder?.showDelete = true
                mHistoryAdapter.notifyDataSetChanged()
            }

            override fun onFling(p0: MotionEvent?, p1: MotionEvent?, p2: Float, p3: Float): Boolean {
                return false
            }

        })
    }

    /**
     * Resets the form for a new lesson: all weeks selected with the all-weeks box checked and the
     * first color chosen. Detail id, period range, day and week list are copied from a freshly
     * created body, so values left over from an earlier edit are not submitted.
     */
    fun bindViewsByCreate(data: ScheduleData) {
        mBinding.etClassName.clearText()
        mBinding.etTeacher.clearText()
        mBinding.etClassRoom.clearText()
        mBinding.tvLessonDate.clearText()

        setWeekCount(data.weeksNum)
        // performClick toggles the box, so it is clicked only while unchecked; its listener then
        // clears the other two pattern boxes.
        if (!mBinding.rbAll.isChecked) {
            mBinding.rbAll.performClick()
        }
        // Applied again directly because the click above is skipped when the box was already
        // checked.
        selectedWeek(WEEK_TYPE_ALL)
        setColorData(data.themeId, 0)
        // 重置数据
        mBody.colorId = 0
        val fresh = CreateCurriculumBody.create()
        mBody.apply {
            detailsId = fresh.detailsId
            startClassSort = fresh.startClassSort
            endClassSort = fresh.endClassSort
            week = fresh.week
            weekDataList = fresh.weekDataList
        }
        bindHistoryLessonViews()
    }

    /**
     * Fills the form from an existing lesson and copies its id, color index, day, period range and
     * week list into mBody, so submitting without changes sends the same values back.
     */
    fun bindViewsByUpdate(data: ScheduleData, item: ScheduleData.DetailsData) {
        mBinding.etClassName.setText(item.className)
        mBinding.etClassRoom.setText(item.classroom)
        mBinding.etTeacher.setText(item.teacherName)
        setLessonTimeText(
            item.week,
            item.startClassSort,
            item.endClassSort,
        )

        setWeekCount(data.weeksNum)
        // Stored week numbers are 1-based, hence it - 1. With 16 weeks, a list of [1, 3, 20]
        // selects the first and third items and skips 20, because return@forEach only leaves the
        // current iteration.
        item.weekDataList.forEach {
            if (it <= mWeekItems.size) {
                mWeekItems[it-1].isSelected = true
            } else {
                return@forEach
            }
        }
        mWeekAdapter.notifyDataSetChanged()

        setColorData(data.themeId, item.colorId)
        bindHistoryLessonViews()

        mBody.apply {
            detailsId = item.id
            colorId = item.colorId
            startClassSort = item.startClassSort
            endClassSort = item.endClassSort
            week = item.week
            weekDataList = item.weekDataList
        }
    }

    private fun initHistoryRv() {
        // Tapping a chip marks only that chip and copies its name into the name field. When
        // schedule data is loaded, it also restores the color index saved with that name (0 if
        // none) into both the grid and mBody.
        historyClassNameItemBinder = HistoryClassNameItemBinder({ item ->
            val lessonName = item.className
            mHistoryItems.forEach {
                it.isSelected = false
            }
            item.isSelected = true
            mHistoryAdapter.notifyDataSetChanged()

            mBinding.etClassName.setText(lessonName)

            // 设置上次颜色
            UserHelper.getScheduleData()?.let {
                // If the saved index is past the end of the color list, no color item shows as
                // selected, but mBody.colorId still takes that index.
                val colorId = AppConfig.getHistoryMap("history_lesson_name_new")[lessonName] ?: 0
                mColorItems.forEachIndexed { i, bean ->
                    bean.isSelected = false
                    if (i == colorId) {
                        bean.isSelected = true
                    }
                }
                mBody.colorId = colorId
                mColorAdapter.notifyDataSetChanged()
            }
        }, delete = { item, index ->
            mHistoryAdapter.notifyItemRemoved(index)
            mHistoryItems.remove(item)
            AppConfig.removeLesson(item.className, "history_lesson_name_new")
        })
        // The binder instance is kept so that showDelete can be toggled on it later from the
        // gesture detector, the background tap and dismiss.
        mHistoryAdapter.register(HistoryClassNameItemBean::class, historyClassNameItemBinder!!)
        mBinding.rvClassNameHistory.apply {
            addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
                override fun onInterceptTouchEvent(p0: RecyclerView, p1: MotionEvent): Boolean {
                    // Events are only observed for long presses; returning false lets the chips
                    // still get their own clicks.
                    gestureDetector?.onTouchEvent(p1)
                    return false
                }

                override fun onTouchEvent(p0: RecyclerView, p1: MotionEvent) {

                }

                override fun onRequestDisallowInterceptTouchEvent(p0: Boolean) {
                }

            })
        }.layoutManager = ChipsLayoutManager.newBuilder(mBinding.rvClassNameHistory.context).build()
        mBinding.rvClassNameHistory.adapter = mHistoryAdapter
    }

    private fun bindHistoryLessonViews() {
        // The map's keys are the saved lesson names and its values their color indexes; the chips
        // are rebuilt from the keys each time the form is bound.
        val set = AppConfig.getHistoryMap("history_lesson_name_new").keys
        LogHelper.debug("history names = $set")

        mHistoryItems.clear()
        set.forEach { item ->
            mHistoryItems.add(HistoryClassNameItemBean(item))
        }
        mHistoryAdapter.notifyDataSetChanged()
    }

    private fun initListener() {
        // 关闭弹窗
        mBinding.ivClose.singleClick {
            dismiss()
        }

        // 点击空白取消编辑名称
        mBinding.dialogWrap.singleClick {
            // Tapping the background leaves delete mode for all history chips.
            historyClassNameItemBinder?.showDelete = false
            mHistoryAdapter.notifyDataSetChanged()
        }

        // 选择周类型
        mBinding.rbOddWeek.setOnClickListener { // 单周
            clearButtonSelected(mBinding.rbOddWeek)
            if (!mBinding.rbOddWeek.isChecked) {
                unSelectedAll()
                return@setOnClickListener
            }
            selectedWeek(WEEK_TYPE_ODD)
        }
        mBinding.rbDoubleWeek.setOnClickListener { // 双周
            clearButtonSelected(mBinding.rbDoubleWeek)
            if (!mBinding.rbDoubleWeek.isChecked) {
                unSelectedAll()
                return@setOnClickListener
            }
            selectedWeek(WEEK_TYPE_DOUBLE)
        }
        mBinding.rbAll.setOnClickListener { // 全部周
            clearButtonSelected(mBinding.rbAll)
            if (!mBinding.rbAll.isChecked) {
                unSelectedAll()
                return@setOnClickListener
            }
            selectedWeek(WEEK_TYPE_ALL)
        }

        // 修改上课时间范围
        mBinding.viewLessonTime.singleClick {
            showLessonTimeDialog()
        }

        // 课程名称输入框变化时，控制提示信息的显隐
        mBinding.etClassName.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // tvTips becomes INVISIBLE rather than GONE so the layout keeps its space. The toast
            // only warns once the name reaches 30 characters and does not shorten the text.
            override fun afterTextChanged(text: Editable?) {
               text?.let {
                   if (it.isNotEmpty()) {
                       mBinding.tvTips.visibility = View.INVISIBLE
                   } else {
                       mBinding.tvTips.visibility = View.VISIBLE
                   }

                   // 课程名称不超过30个字
                   if (it.length >= 30) {
                       ToastHelper.show("课程名称不能超过30个字符")
                   }
               }
            }
        })
    }

    /**
     * 初始化周时间 Rv
     */
    private fun initWeekRv() {
        mWeekAdapter.register(LessonWeekItemBean::class, LessonWeekItemBinder())
        // Six week cells per row.
        mBinding.rvWeek.layoutManager = GridLayoutManager(context, 6)
        mBinding.rvWeek.adapter = mWeekAdapter
    }

    /**
     * Rebuilds the list with week numbers 1 to count. A count of 0 or less gives an empty list,
     * which checkBody then rejects.
     */
    private fun setWeekCount(count: Int) {
        mWeekItems.clear()
        for (i in 1..count) {
            mWeekItems.add(LessonWeekItemBean(i))
        }
        mBinding.rvWeek.adapter?.notifyDataSetChanged()
    }

    /**
     * 清除其它的radio button
     */
    private fun clearButtonSelected(button: CompoundButton) {
        // Casts every child of the group to CheckBox, so the group is expected to hold only
        // CheckBoxes.
        mBinding.rgLessonWeek.children.forEach {
            if (it.id != button.id) {
                (it as CheckBox).isChecked = false
            }
        }
    }

    /**
     * 取消所有选中的周
     */
    private fun unSelectedAll() {
        mWeekItems.forEach {
            it.isSelected = false
        }
        mWeekAdapter.notifyDataSetChanged()
    }

    /**
     * 选中相应的周
     */
    private fun selectedWeek(type: Int) {
        mWeekItems.forEach {
            // Week numbers start at 1, so isEven is true for even weeks. With 4 weeks, ODD selects 1
            // and 3, DOUBLE selects 2 and 4, and ALL selects 1 to 4.
            val isEven = (it.index % 2) == 0
            when (type) {
                WEEK_TYPE_ODD -> {
                    it.isSelected = !isEven
                }

                WEEK_TYPE_DOUBLE -> {
                    it.isSelected = isEven
                }

                WEEK_TYPE_ALL -> {
                    it.isSelected = true
                }
            }
        }
        mWeekAdapter.notifyDataSetChanged()
    }

    /**
     * 初始化颜色选择Rv
     */
    private fun initColorRv() {
        mColorAdapter.register(LessonColorItemBean::class, LessonColorItemBinder {
            onColorItemClick(it)
        })
        mBinding.rvColor.layoutManager = MaxHeightGridLayoutManager(context, 7, 2)
        mBinding.rvColor.adapter = mColorAdapter
    }

    /**
     * clickIndex is the item's position, and it is stored as mBody.colorId as is; the color value
     * itself stays in the bean.
     */
    private fun onColorItemClick(clickIndex: Int) {
        mColorItems.forEachIndexed { index, bean ->
            bean.isSelected = false
            if (clickIndex == index) {
                bean.isSelected = true
            }
        }
        mBody.colorId = clickIndex
        mColorAdapter.notifyDataSetChanged()
    }

    /**
     * When the theme has no colors, hides the whole color section and returns early, leaving
     * mColorItems and mBody.colorId as they were.
     */
    private fun setColorData(themeId: Int, checkedColorId: Int) {
        val colorList = ThemeConfig.getLessonColorList(themeId)

        if (colorList.isNullOrEmpty()) {
            mBinding.tvLessonColor.gone()
            mBinding.viewLineLessonColor.gone()
            mBinding.rvColor.gone()
            return
        } else {
            mBinding.tvLessonColor.visible()
            mBinding.viewLineLessonColor.visible()
            mBinding.rvColor.visible()
        }

        mColorItems.clear()
        colorList.forEachIndexed { _, id ->
            mColorItems.add(LessonColorItemBean(id))
        }
        // runCatching swallows the out-of-range index, so with five colors a checkedColorId of 7
        // leaves nothing selected.
        runCatching {
            mColorItems[checkedColorId].isSelected = true
        }
        mColorAdapter.notifyDataSetChanged()
    }

    /**
     * 显示选择上课节次对话框
     */
    private fun showLessonTimeDialog() {
        // The current day and period range are passed in so the picker opens on them; the chosen
        // day string is turned back into a number before being stored.
        val dialog = ChoiceLessonSortDialog(context, startClass, week, endClass)
        dialog.show()
        dialog.setOnSureListener { weekStr, newStartClass, newEndClass ->
            val newWeek = CalendarHelper.getDayOfWeek(weekStr)
            setLessonTimeText(newWeek, newStartClass, newEndClass)
        }
    }

    /**
     * Keeps the dialog fields and mBody in step. Periods 3 to 4 give the getWeekStr text followed
     * by 第3-4节, and periods 2 to 2 collapse to 第2节.
     */
    fun setLessonTimeText(week: Int, startClass: Int, endClass: Int) {
        val weekStr = CalendarHelper.getWeekStr(week)
        this.startClass = startClass
        this.week = week
        this.endClass = endClass
        var text = "$weekStr ${if (startClass == endClass) "第${startClass}节" else "第${startClass}-${endClass}节"}"
        text = if (text.isBlank()) "点击选择" else text
        mBinding.tvLessonDate.text = text

        mBody.week = week
        mBody.startClassSort = startClass
        mBody.endClassSort = endClass
    }

    /**
     * 确定按钮点击事件
     */
    fun setOnSureClickListener(block: (CreateCurriculumBody) -> Unit) {
        // Each call replaces the click handler; validation runs on every tap before block is
        // called.
        mBinding.ivSure.singleClick{
            checkBody(block)

        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast: a non-empty trimmed name, at
     * least one week, a non-negative day and period range, then a non-negative color index.
     * Classroom and teacher may be empty.
     */
    private fun checkBody(block: (CreateCurriculumBody) -> Unit) {
        val className = mBinding.etClassName.text.toString().trim()
        if (className.isEmpty()) {
            ToastHelper.show("课程名称不能为空")
            return
        }
        val classRoom = mBinding.etClassRoom.text.toString().trim()
        val teacherName = mBinding.etTeacher.text.toString().trim()
        val weekList = getWeekList()
        if (weekList.isEmpty()) {
            ToastHelper.show("上课周数不能空")
            return
        }
        if (mBody.week < 0 || mBody.startClassSort < 0 || mBody.endClassSort < 0) {
            ToastHelper.show("未选择上课时间")
            return
        }

        if (mBody.colorId < 0) {
            ToastHelper.show("未选择课程主题色")
            return
        }

        // Text fields and weeks are written only after every check passes, and mBody gets its own
        // mutable copy of the week list.
        mBody.run {
            this.className = className
            this.classroom = classRoom
            this.teacherName = teacherName
            this.weekDataList = weekList.toMutableList()
        }
        // block receives the live mBody, which later binds and edits keep changing.
        block(mBody)
    }

    /**
     * Returns the selected week numbers in ascending order; with 16 weeks and the odd pattern this
     * is [1, 3, ..., 15].
     */
    private fun getWeekList(): List<Int> {
        val list = ArrayList<Int>()
        mWeekItems.forEach {
            if (it.isSelected) {
                list.add(it.index)
            }
        }
        return list
    }

    /**
     * Delete mode is cleared on every dismissal so the next showing starts with plain chips.
     */
    override fun dismiss() {
        super.dismiss()
        historyClassNameItemBinder?.showDelete = false
        mHistoryAdapter.notifyDataSetChanged()
    }
}
