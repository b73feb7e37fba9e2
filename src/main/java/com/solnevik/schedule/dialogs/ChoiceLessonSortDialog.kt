/*
 * Shows a full-screen dialog with three wheel pickers for a weekday, a start lesson and an end
 * lesson, and reports the chosen range to a caller-supplied callback. onCreate inflates the
 * binding, reads the lesson count from the stored schedule and passes it to setData, which fills
 * the pickers, scrolls them to the constructor values and keeps a summary label in sync with each
 * selection. setOnSureListener binds the confirm button, which reads the pickers directly, rejects
 * an end lesson before the start lesson, and dismisses only after a valid choice.
 */
package com.solnevik.schedule.dialogs

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import com.solnevik.schedule.databinding.DialogChoiceLessonSortBinding
import com.solnevik.schedule.helpers.CalendarHelper
import com.solnevik.schedule.helpers.LogHelper
import app.push.ToastHelper
import com.solnevik.schedule.helpers.UserHelper
import me.jessyan.autosize.utils.AutoSizeUtils
import t.ext.singleClick
import me.simple.picker.widget.TextPickerView

/**
 * startClass, week and endClass are 1-based initial selections; a value below 1 or beyond the
 * picker's item count leaves that picker at its default position.
 */
class ChoiceLessonSortDialog(
    context: Context,
    val startClass: Int, // 开始
    val week: Int, // 星期
    val endClass: Int
) : BindingFullDialog(context) {
    private val mBinding by lazy {
        DialogChoiceLessonSortBinding.inflate(layoutInflater)
    }

    // 星期几
    private var dayOfWeek = ""

    // 开始节数
    private var start = ""

    // 结束节数
    private var end = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        initView()
        val lessonCount = UserHelper.getScheduleData()?.let {
            // A missing schedule or a classNum of 0 or less both give 30 lessons; for example,
            // classNum 12 makes the start and end pickers list "1" through "12".
            if (it.classNum <= 0) 30 else it.classNum
        } ?: 30 // 节数，默认30
        setData(lessonCount)
    }

    private fun initView() {
        mBinding.rootLayout.singleClick { dismiss() }
        mBinding.ivClose.singleClick { dismiss() }
    }

    private fun setData(lessonCount: Int) {
        val data = ArrayList<String>()
        // 1到lessonCount
        for (i in 1..lessonCount) {
            data.add(i.toString())
        }
        mBinding.pvWeek.apply { initPickerView(this) }
        mBinding.pvStart.apply { initPickerView(this) }
        mBinding.pvEnd.apply { initPickerView(this) }
        mBinding.pvWeek.setData(CalendarHelper.getWeekStrList())
        mBinding.pvStart.setData(data)
        mBinding.pvEnd.setData(data)

        // The scroll is posted so it runs after setData and the pending layout; for example, week
        // 3 scrolls to index 2.
        if (week >= 1) {
            mBinding.pvWeek.post {
                // 星期从1开始，所以减1
                if (mBinding.pvWeek.mItems.isNotEmpty() && week <= mBinding.pvWeek.mItems.size)
                    mBinding.pvWeek.scrollToPosition(week - 1)
            }
        }

        if (startClass >= 1) {
            mBinding.pvStart.post {
                if (mBinding.pvStart.mItems.isNotEmpty() && startClass <= mBinding.pvStart.mItems.size)
                    mBinding.pvStart.scrollToPosition(startClass - 1)
            }
        }

        if (endClass >= 1) {
            mBinding.pvEnd.post {
                if (mBinding.pvEnd.mItems.isNotEmpty() && endClass <= mBinding.pvEnd.mItems.size)
                    mBinding.pvEnd.scrollToPosition(endClass - 1)
            }
        }

        mBinding.pvWeek.addOnSelectedItemListener {
            // The listener argument is the selected index, so it indexes the same weekday list
            // that was handed to pvWeek.
            dayOfWeek = CalendarHelper.getWeekStrList()[it]
            mBinding.tvLessonDuration.text =
                "$dayOfWeek${mBinding.pvStart.selectedItem.toInt()}~${mBinding.pvEnd.selectedItem.toInt()}"
        }

        mBinding.pvStart.addOnSelectedItemListener {
            // data[it] is the string of it + 1, so index 0 gives "1".
            start = data[it]
            mBinding.tvLessonDuration.text =
                "${mBinding.pvWeek.selectedItem}${start}~${mBinding.pvEnd.selectedItem.toInt()}"
        }

        mBinding.pvEnd.addOnSelectedItemListener {
            end = data[it]
            mBinding.tvLessonDuration.text =
                "${mBinding.pvWeek.selectedItem}${mBinding.pvStart.selectedItem.toInt()}~${end}"
        }
    }

    private fun initPickerView(pv: TextPickerView) {
        pv.setSelectedTextColor(Color.parseColor("#32323E"))
        pv.setUnSelectedTextColor(Color.parseColor("#B7BAC3"))
        pv.setSelectedTextSize(AutoSizeUtils.dp2px(pv.context, 20f))
        pv.setUnSelectedTextSize(AutoSizeUtils.dp2px(pv.context, 18f))
        pv.setSelectedIsBold(true)
    }

    fun setOnSureListener(onSure: (dayOfWeek: String, startClass: Int, endClass: Int) -> Unit) {
        // The values here come from the pickers themselves, not from the dayOfWeek, start and end
        // fields written by the selection listeners.
        mBinding.ivSure.singleClick {
            // 选中的值：星期，开始节数，结束节数
            val dayOfWeek = mBinding.pvWeek.selectedItem // 星期
            val startClass = mBinding.pvStart.selectedItem.toInt() // 开始节数
            val endClass = mBinding.pvEnd.selectedItem.toInt() // 结束节数
            LogHelper.debug("dayOfWeek=$dayOfWeek,startClass=$startClass,endClass=$endClass")
            // With start 5 and end 3, a toast is shown and the dialog stays open; equal values are
            // accepted.
            if (endClass < startClass) {
                ToastHelper.show("结束时间不能小于开始时间")
                return@singleClick
            }
            onSure(dayOfWeek, startClass, endClass)
            dismiss()
        }
    }
}
