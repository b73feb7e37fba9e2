/*
 * Runs the lesson-editing form. It copies the chosen time, weeks, classroom and teacher from the
 * views into the request bean `body`, mirroring time and week type into `data`, and flags a
 * conflict when the chosen weeks, weekday and class range overlap another lesson in the color
 * items. Week choices live in `weekItems`, shown through `adapter` in a six-column grid. The odd,
 * even and all check boxes rewrite that list, and both they and the grid binder call saveWeekData,
 * which copies the selection into `body` and rechecks conflicts. Conflict checks find nothing
 * until setColorItems has supplied the other lessons, and setWeekCount refreshes the grid only
 * after setupWeekList has installed the adapter.
 */
package app.schedule.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.LessonSortDialog
import app.prefs.AppPrefs
import app.push.DateUtils
import app.push.EventTracker
import app.push.ToastHelper
import com.drakeet.multitype.MultiTypeAdapter
import com.google.gson.Gson
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.item.AddLessonColorItem
import com.solnevik.schedule.beans.item.CommonSelectLessonImpl
import com.solnevik.schedule.beans.item.HistoryClassNameItemBean
import com.solnevik.schedule.beans.item.LessonWeekItemBean
import com.solnevik.schedule.beans.req.CommonAddLessonBean
import com.solnevik.schedule.itembinders.LessonWeekItemBinder
import com.solnevik.schedule.widgets.TeacherHistoryViewGroup
import t.ext.hideView
import t.ext.setClickDebounced
import t.ext.showView

/**
 * Takes the already-built views in a LessonDetailViewHolder and writes every user choice into the
 * shared `body`; the optional `clickListener` is invoked after week or time changes are saved.
 */
@SuppressLint("InflateParams")
class LessonDetailPresenter(
    val data: CommonSelectLessonImpl,
    val context: Context,
    val viewHolder: LessonDetailViewHolder,
    val body: CommonAddLessonBean,
    private val clickListener: (() -> Unit)? = null,
) {
    /**
     * One history view is shared by the classroom and teacher fields; it is inflated without a
     * parent so it can be attached under whichever field gains focus.
     */
    private val historyView: View by lazy {
        LayoutInflater.from(context)
            .inflate(R.layout.layout_history_for_lesson, null, false)
    }
    /**
     * Other lessons checked for overlaps; while this is null, findConflictingLessons returns an
     * empty list.
     */
    private var colorItems: List<AddLessonColorItem>? = null
    /**
     * The adapter wraps this same list instance, so clearing or refilling it shows up once the
     * adapter is notified.
     */
    val weekItems: MutableList<LessonWeekItemBean> = arrayListOf()
    val adapter: MultiTypeAdapter = MultiTypeAdapter(weekItems)

    /**
     * Ignores an entry that is already selected, otherwise marks it. The text goes into the
     * teacher field if it has focus, else into the classroom field, with the cursor at the end:
     * for "A101", lastIndex is 3, so the selection is 4, the text length.
     */
    private fun roomAndTeacherHistoryClick(data: HistoryClassNameItemBean) {
        if (data.isSelected) return
        data.isSelected = true
        val teacherEdit = viewHolder.etTeacher
        if (teacherEdit != null && teacherEdit.hasFocus()) {
            teacherEdit.setText(data.className)
            teacherEdit.setSelection(data.className.lastIndex + 1)
        } else {
            viewHolder.etClassRoom?.setText(data.className)
            viewHolder.etClassRoom?.setSelection(data.className.lastIndex + 1)
        }
    }

    /**
     * History is stored as a JSON string array and parsed with Gson; a null or empty result hides
     * the history view, and empty strings are dropped from the entries shown.
     */
    private fun loadHistoryClassNames(isTeacher: Boolean) {
        val historys = if (isTeacher) {
            AppPrefs.instance.getTeacherHistory()
        } else {
            AppPrefs.instance.getRoomHistory()

        }
        val historyJson =
            Gson().fromJson(historys, ArrayList::class.java) as ArrayList<String>?;
        if (!historyJson.isNullOrEmpty()) {
            historyView.showView()
            val historyItems = mutableListOf<HistoryClassNameItemBean>()
            historyJson.forEach {
                if (it.isNotEmpty()) {
                    historyItems.add(HistoryClassNameItemBean(it))
                }

            }
            // The click handler is reassigned on every load, so taps always route to
            // roomAndTeacherHistoryClick for whichever field currently has focus.
            val historyRecy = historyView.findViewById<TeacherHistoryViewGroup>(R.id.historyRecy)
            historyRecy.clickListener = {
                roomAndTeacherHistoryClick(it)
            }
            historyRecy.setData(historyItems)
        } else {
            historyView.hideView()
        }
    }

    /**
     * A View can have only one parent, so it is detached from the previous frame first; adding it
     * while still attached would throw IllegalStateException. If the target frame is null, the
     * view stays detached but its contents are still loaded.
     */
    private fun attachHistoryView(isTeacher: Boolean) {
        if (historyView.parent != null) {
            (historyView.parent as? ViewGroup)?.removeView(historyView)
        }
        if (isTeacher) {
            viewHolder.historyOfTeacher?.addView(historyView)
        } else {
            viewHolder.historyOfRoom?.addView(historyView)
        }
        loadHistoryClassNames(isTeacher)
    }
    //region 各种方法


    /**
     * @description 更新课程时间点击事件
     */
    fun updateClassTime(week: Int, startClass: Int, endClass: Int) {
        // The order matters: displayClassTime writes body.week and the class range, which
        // findConflictingLessons then reads.
        displayClassTime(week, startClass, endClass)
        checkConflict()
    }

    /**
     * @description 查找冲突的课程
     */
    private fun findConflictingLessons(): MutableList<Int> {
        val conflictLessonList = mutableListOf<Int>()
        val data = colorItems ?: return conflictLessonList
        // Returns no conflicts unless `body` has at least one week and a positive weekday, start
        // and end; any of these at zero or below skips the search.
        if (body.weekDataList.isNotEmpty() && body.week > 0 && body.startClassSort > 0 && body.endClassSort > 0) {
            data.forEach { item ->
                if (item.binderType == 2 || item.binderType == 0) return@forEach
                if (item.lessonPos != this.data.lessonPos) {
                    val weekDataList = item.weekDataList
                    val isWeekInclude =
                        weekDataList.intersect(body.weekDataList).isNotEmpty()
                    // Only lessons sharing at least one week number and the same positive weekday
                    // are compared by class range.
                    if (isWeekInclude) {
                        if (item.week > 0 && item.week == body.week) {
                            val selectedLessonClass = mutableListOf<Int>()
                            val currentSelectClass = mutableListOf<Int>()
                            // Both ranges are expanded into lists and intersected. Existing 3–5
                            // gives [3, 4, 5] and current 5–6 gives [5, 6]; they share 5, so this
                            // is a conflict. If an end is below its start, the range is empty and
                            // nothing conflicts.
                            if (item.endClassSort > 0 && item.startClassSort > 0) {
                                //现有课程可选择的课程
                                for (i in 0..item.endClassSort - item.startClassSort) {
                                    selectedLessonClass.add(item.startClassSort + i)
                                }
                                for (i in 0..body.endClassSort - body.startClassSort) {
                                    currentSelectClass.add(body.startClassSort + i)
                                }
                                val classTimeInclude =
                                    selectedLessonClass.intersect(currentSelectClass)//判断时间是否包含
                                val isConflict = isWeekInclude && classTimeInclude.isNotEmpty()
                                if (isConflict) {
                                    conflictLessonList.add(item.lessonPos)
                                }

                            }
                        }

                    }
                }
            }
        }
        return conflictLessonList
    }

    /**
     *@description 检查课程是否冲突
     */
    private fun checkConflict() {
        // When needCheckConflict is false, body.isConflict is left as it was and the style is not
        // updated.
        if (data.needCheckConflict) {
            //需要检查冲突，则检查冲突
            body.isConflict = findConflictingLessons().isNotEmpty()
            updateConflictStyle(body.isConflict)
        }
    }

    /**
     * @description 重置周选择
     */
    private fun resetWeekSelection() {
        // Clears both the grid flags and body.weekDataList. It does not call saveWeekData, so no
        // conflict recheck or callback follows.
        this.weekItems.forEach { data -> data.isSelected = false }
        if (body.weekDataList?.isNotEmpty() == true) {
            body.weekDataList?.clear()
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * @description 保存周数据
     */
    private fun saveWeekData() {
        // Runs only when the classroom field exists. It then replaces body.weekDataList with the
        // grid's current selection, rechecks conflicts and notifies the caller.
        viewHolder.etClassRoom?.let {
            body.weekDataList = this.getSelectedWeeks()
            checkConflict()
            // 回调点击事件
            clickListener?.invoke()
        }
    }

    /**
     * @description 取消其他周选择
     */
    private fun uncheckOtherWeeks(button: CompoundButton) {
        // Every child other than the clicked one is cast to CheckBox, so any other kind of child
        // in this container would throw ClassCastException.
        val weekGroup: ViewGroup = this.viewHolder.rgLessonWeek
        weekGroup.children.forEach {
            if (it.id != button.id) {
                (it as CheckBox).isChecked = false
            }
        }
    }

    /**
     * @description 绑定文本监听器
     */
    private fun bindTextWatchers() {
        // Each edit is written straight into `body`, so the request always holds the fields'
        // latest text without a separate save step.
        viewHolder.etClassRoom?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                body.classroom = s.toString()
            }
        })
        viewHolder.etTeacher?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                body.teacherName = (s.toString())
            }
        })
        // On gaining focus, each field reports its event and moves the shared history view under
        // itself, loaded with that field's own history.
        viewHolder.etClassRoom?.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                EventTracker.reportKcbClassroom()
                attachHistoryView(false)
            }
        }
        viewHolder.etTeacher?.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                EventTracker.reportKcbTeacher()
                attachHistoryView(true)
            }
        }
    }


    /**
     * @description 更改冲突样式
     * @param isconflict 是否冲突
     */
    fun updateConflictStyle(isconflict: Boolean) {
        // A conflict turns the week label, time texts and icons red and shows a long toast on
        // every call with true. Otherwise, the placeholder text "点击选择" and the icons use the time
        // color, and the other texts use the default color.
        val defColor = Color.parseColor("#32323E")
        var timeTextColor = Color.parseColor("#6275CE")
        var color = defColor
        if (isconflict) {
            color = Color.RED
            timeTextColor = Color.RED
            ToastHelper.instance.showLongToast("设置的课程冲突")
        }
        viewHolder.tvLessonWeek?.setTextColor(color)
        viewHolder.viewLessonTime.children.forEach {
            if (it is TextView) {
                if ("点击选择" == it.text) {
                    (it as TextView).setTextColor(timeTextColor)
                } else {
                    it.setTextColor(color)
                }
            } else if (it is ImageView) {
                it.setColorFilter(timeTextColor)
            }
        }

    }


//endregion

    fun displayClassTime(week: Int, startClass: Int, endClass: Int) {
        // Builds a label such as the weekday name plus "第3-5节", or "第3节" when start equals end. It
        // stores the weekday and range in both `data` and `body`.
        val weekTime: String = DateUtils.getChineseWeekdayByIndex(week)
        data.apply {
            this.startClass = startClass
            this.selectWeek = week
            this.endClass = endClass
            val timeRegion = if (startClass == endClass) {
                "第$startClass" + "节"
            } else {
                "第" + startClass + "-" + endClass + "节"
            }
            val text = "$weekTime $timeRegion".let {
                if (it.isBlank()) {
                    "点击选择"
                } else {
                    it
                }
            }
            viewHolder.tvLessonDate.text = text
            viewHolder.tvLessonDate.setTextColor(Color.parseColor("#6275CE"))
            body.week = week
            body.startClassSort = startClass
            body.endClassSort = endClass
        }
    }

    /**
     * @description 设置颜色项
     */
    fun setColorItems(items: List<AddLessonColorItem>?) {
        this.colorItems = items
    }

    /**
     * @description 获取颜色项
     */
    fun getColorItems(): List<AddLessonColorItem>? = colorItems

    /**
     * @description 设置周数
     */
    fun setWeekCount(count: Int) {
        // Rebuilds the grid with week numbers 1..count, dropping all selections; a count of zero
        // or less leaves it empty.
        weekItems.clear()
        for (i in 1..count) {
            weekItems.add(LessonWeekItemBean(i))
        }
        this.viewHolder.rvWeek.adapter?.notifyDataSetChanged()
    }

    /**
     * @description 检查周数单选框
     */
    fun checkWeekRadio(type: Int) {
        // Type 3 clears all three boxes; any value outside 0–3 leaves them unchanged.
        when (type) {
            0 -> {
                viewHolder.rbOddWeek.isChecked = true
                viewHolder.rbDoubleWeek.isChecked = false
                viewHolder.rbAll.isChecked = false

            }

            1 -> {
                viewHolder.rbOddWeek.isChecked = false
                viewHolder.rbDoubleWeek.isChecked = true
                viewHolder.rbAll.isChecked = false
            }

            2 -> {
                viewHolder.rbOddWeek.isChecked = false
                viewHolder.rbDoubleWeek.isChecked = false
                viewHolder.rbAll.isChecked = true
            }

            3 -> {
                viewHolder.rbOddWeek.isChecked = false
                viewHolder.rbDoubleWeek.isChecked = false
                viewHolder.rbAll.isChecked = false
            }
        }
    }

    /**
     * @description 获取选择的周数
     */
    fun getSelectedWeeks(): MutableList<Int> {
        // Returns the selected week numbers, not positions, in list order, which is ascending
        // because setWeekCount builds 1..count.
        val weekDataList = mutableListOf<Int>()
        weekItems.forEach {
            if (it.isSelected) {
                weekDataList.add(it.index)
            }
        }
        return weekDataList
    }

    /**
     * @description 同步周选择
     */
    fun syncWeekSelection() {
        // Restores grid flags from body.weekDataList; weeks missing from that list become
        // unselected.
        this.weekItems.forEach {
            // 用 body.weekDataList.contains(it.index) 去判断，而不是下标
            it.isSelected = body.weekDataList.contains(it.index)
        }
        this.adapter.notifyDataSetChanged()
    }

    /**
     * @description 应用周类型
     * @param type 类型 0: 单周 1: 双周 2: 全周
     */
    fun applyWeekType(type: Int) {
        // Selects by the parity of the week number. Type 0 keeps odd weeks such as 1, 3, 5; type 1
        // keeps even weeks; type 2 keeps all; other types leave the flags unchanged. It does not
        // touch `body`, so callers follow it with saveWeekData.
        this.data.apply { this.weekType = type }
        this.weekItems.forEach {
            val isEvenWeek = it.index % 2 == 0
            when (type) {
                0 -> it.isSelected = !isEvenWeek
                1 -> it.isSelected = isEvenWeek
                2 -> it.isSelected = true
            }
        }
        this.adapter.notifyDataSetChanged()
    }
    //region 绑定事件

    /**
     * @description 绑定监听器
     */
    fun bindListeners() {


        // 绑定文本监听
        this.bindTextWatchers()

    }

    /**
     * @description 设置周列表
     */
    fun setupWeekList() {
        //注册周 Binder
        val weekBinder = if (data.needCheckConflict) {
            // With conflict checking on, a toggled week is first removed from `body` if it was
            // deselected. saveWeekData then rebuilds body.weekDataList from the grid.
            LessonWeekItemBinder {
                // 取消选中了
                if (!it.isSelected) {
                    this.body.weekDataList.remove(it.index)
                }
                // 回调周数列表，以及检查是否冲突
                saveWeekData()
            }
        } else {
            // Without a callback, grid taps change only the item flags; `body` picks them up only
            // when a week check box triggers saveWeekData.
            LessonWeekItemBinder()
        }
        adapter.register(LessonWeekItemBean::class, weekBinder)
        //设置6列
        this.viewHolder.rvWeek.layoutManager = GridLayoutManager(context, 6)
        this.viewHolder.rvWeek.adapter = adapter
    }

    /**
     * @description 绑定周按钮及课程时间区域点击事件
     */
    fun bindWeekButtons() {
        // The box's checked state has already toggled when the click arrives. Unchecking sets
        // weekType 3 and clears every week, while checking applies the matching pattern and saves
        // it into `body`.
        this.viewHolder.rbOddWeek.setOnClickListener {
            this.uncheckOtherWeeks(this.viewHolder.rbOddWeek)
            if (!this.viewHolder.rbOddWeek.isChecked) {
                this.data.apply { this.weekType = 3 }
                this.resetWeekSelection()
                return@setOnClickListener
            }
            this.data.apply { this.weekType = 0 }
            this.applyWeekType(0)
            this.saveWeekData()
        }
        this.viewHolder.rbDoubleWeek.setOnClickListener {
            this.uncheckOtherWeeks(this.viewHolder.rbDoubleWeek)
            if (!this.viewHolder.rbDoubleWeek.isChecked) {
                this.data.apply { this.weekType = 3 }
                this.resetWeekSelection()
                return@setOnClickListener
            }
            this.data.apply { this.weekType = 1 }
            this.applyWeekType(1)
            this.saveWeekData()
        }
        this.viewHolder.rbAll.setOnClickListener {
            this.uncheckOtherWeeks(this.viewHolder.rbAll)
            if (!this.viewHolder.rbAll.isChecked) {
                this.resetWeekSelection()
                this.data.apply { this.weekType = 3 }
                return@setOnClickListener
            }
            this.data.apply { this.weekType = 2 }
            this.applyWeekType(2)
            this.saveWeekData()
        }
        // Debounced, so rapid repeated taps do not open several time dialogs.
        this.viewHolder.viewLessonTime.setClickDebounced {
            //显示课程时间选择范围对话框
            this.showClassTimeDialog()
        }
    }

    /**
     * @description 显示课程时间范围对话框
     */
    private fun showClassTimeDialog() {
        // The dialog opens on the currently chosen weekday and range. On confirm, the weekday
        // string is turned back into a number before the time is updated and the caller is
        // notified.
        val dialog = LessonSortDialog(
            context,
            startClass = data.startClass,
            week = data.selectWeek,
            endClass = data.endClass
        )
        dialog.show()
        dialog.setOnSure { weekStr, startClass, endClass ->
            val week = DateUtils.getWeekdayNumber(weekStr)
            this.updateClassTime(week, startClass, endClass)
            clickListener?.invoke()
        }
    }
    //endregion


    /**
     * @description 视图绑定辅助类
     */
    data class LessonDetailViewHolder(
        val rvWeek: RecyclerView,
        val rgLessonWeek: LinearLayout,
        val tvLessonDate: TextView,
        val rbOddWeek: CheckBox,
        val rbDoubleWeek: CheckBox,
        val rbAll: CheckBox,
        val viewLessonTime: ViewGroup,
        val etClassRoom: EditText? = null,
        val etTeacher: EditText? = null,
        val tvLessonWeek: TextView? = null,
        val historyOfRoom: FrameLayout? = null,
        val historyOfTeacher: FrameLayout? = null
    )

}
