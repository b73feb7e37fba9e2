/*
 * Dialog that asks which scope of lessons to delete and reports that choice as type 1, 2 or 3.
 * setData registers one row per option on a building recycler: a week row, a teacher row only when
 * teacherName is non-empty, and a course row. Tapping a row stores its type and moves the single
 * check mark. setOnDelListener hands the stored type to the caller when the delete button is
 * clicked. setCurrentWeek rebinds only the week row.
 */
package com.solnevik.schedule.dialogs

import android.content.Context
import android.os.Bundle
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.ScheduleData
import com.solnevik.schedule.databinding.DialogLessonDelBinding
import com.solnevik.schedule.helpers.CalendarHelper
import me.jessyan.autosize.utils.AutoSizeUtils
import me.simple.building.BuildingViewHolder
import t.divider.Divider
import t.ext.singleClick

class DelLessonDialog(context: Context) : BindingDialog(context) {

    private val mBinding by lazy { DialogLessonDelBinding.inflate(layoutInflater) }
    /**
     * Check state is indexed by adapter position, and the first row starts checked to match the
     * default mType of 1. Without a teacher row only two rows exist, so index 2 is never read.
     */
    private val mCheckedList = mutableListOf(true, false, false)
    private var mType = 1
    /**
     * Stays 0 in the week row's text until setCurrentWeek is called.
     */
    private var mCurrentWeek = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        initView()
    }

    private fun initView() {
        mBinding.cancelButton.singleClick {
            dismiss()
        }
        mBinding.closeImage.singleClick {
            dismiss()
        }
    }

    fun setData(item: ScheduleData.DetailsData) {
        val half = AutoSizeUtils.dp2px(context, 19f)
        val divider = Divider(half, half)
        // This row is tagged "currentWeek" so that setCurrentWeek can refresh it alone.
        mBinding.buildRecycler.register(R.layout.item_del_lesson)
            .withDivider(divider)
            .withType("currentWeek")
            .withItemClickBlock {
                mType = 1
                // Position and type differ once the teacher row is absent: the course row then
                // sits at position 1 but sets mType to 3.
                checked(it.adapterPosition)
            }
            .withBindBlock {
                // The text combines mCurrentWeek with the weekday string for item.week.
                val s = CalendarHelper.getWeekStr(item.week)
                it.setTextValue(R.id.tvItem, "仅第${mCurrentWeek}周${s}这节课")
                notifyChecked(mCheckedList[it.adapterPosition], it)
            }
        if (!item.teacherName.isNullOrEmpty()) {
            mBinding.buildRecycler.register(R.layout.item_del_lesson)
                .withDivider(divider)
                .withItemClickBlock {
                    mType = 2
                    checked(it.adapterPosition)
                }
                .withBindBlock {
                    it.setTextValue(R.id.tvItem, "该老师所有的课程")
                    notifyChecked(mCheckedList[it.adapterPosition], it)
                }
        }
        mBinding.buildRecycler.register(R.layout.item_del_lesson)
            .withDivider(divider)
            .withItemClickBlock {
                mType = 3
                checked(it.adapterPosition)
            }
            .withBindBlock {
                it.setTextValue(R.id.tvItem, "这门课的全部时间段")
                notifyChecked(mCheckedList[it.adapterPosition], it)
            }
        // Rows appear in the order they were registered above.
        mBinding.buildRecycler.build()
    }

    private fun checked(position: Int) {
        for (i in mCheckedList.indices) {
            // Leaves exactly one true entry, so only one option is ever checked.
            mCheckedList[i] = i == position
        }
        // A full refresh is needed so that the previously checked row also redraws as unchecked.
        mBinding.buildRecycler.adapter?.notifyDataSetChanged()
    }

    private fun notifyChecked(isChecked: Boolean, h: BuildingViewHolder) {
        if (!isChecked) h.setImage(R.id.ivChecked, R.drawable.sp_del_lesson)
        else h.setImage(R.id.ivChecked, R.drawable.ic_del_checked)
    }

    fun setOnDelListener(onDel: (Int) -> Unit) {
        // The delete button does nothing until this listener is set, and clicking it does not
        // dismiss the dialog.
        mBinding.deleteButton.singleClick {
            onDel(mType)
        }
    }

    fun setCurrentWeek(currentWeek: Int) {
        this.mCurrentWeek = currentWeek
        // Rebinds the tagged row so its text shows the new week.
        mBinding.buildRecycler.notifyItemChangeByType("currentWeek")
    }

}
