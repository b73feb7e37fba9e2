/*
 * Presents a dialog for choosing how widely a lesson is deleted, with one selectable row per
 * scope. bindLesson registers the rows in the recycler and then builds it. Tapping a row records
 * its scope in delType and moves the single check mark through checkedStates. The delete button
 * later passes delType to the callback given to setOnDeleteListener. setCurrentWeek stores a week
 * and refreshes the first row so its label shows that week.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import app.push.DateUtils
import com.solnevik.schedule.dialogs.BindingDialog
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.ScheduleData
import com.solnevik.schedule.databinding.DialogLessonDelBinding
import t.divider.Divider
import t.ext.setClickDebounced
import me.jessyan.autosize.utils.AutoSizeUtils
import me.simple.building.BuildingViewHolder

class DeleteLessonDialog(context: Context) : BindingDialog(context) {

    /**
     * One check flag per row, indexed by adapter position. The first flag starts set to match
     * delType = 1. Without a teacher row only indices 0 and 1 are used, so the course-wide row
     * reads index 1.
     */
    private val checkedStates = mutableListOf(true, false, false)
    private var currentWeek = 0
    private val mBinding by lazy { DialogLessonDelBinding.inflate(layoutInflater) }
    // 1: only this lesson in the current week, 2: all lessons of this teacher, 3: all time slots of this course
    private var delType = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        initButtons()
    }

    private fun initButtons() {
        mBinding.cancelButton.setClickDebounced {
            dismiss()
        }
        mBinding.closeImage.setClickDebounced {
            dismiss()
        }
    }

    fun setCurrentWeek(currentWeek: Int) {
        this.currentWeek = currentWeek
        mBinding.buildRecycler.notifyItemChangeByType("currentWeek")
    }

    fun bindLesson(item: ScheduleData.DetailsData): Unit = with(mBinding.buildRecycler) {
        // 19dp is converted to pixels for both divider sizes; at a density factor of 3 that gives
        // about 57px.
        val spacing = AutoSizeUtils.dp2px(this@DeleteLessonDialog.context, 19f)
        val divider = Divider(spacing, spacing)
        // The "currentWeek" type lets setCurrentWeek refresh this row. Its label is built at bind
        // time from the latest currentWeek and the weekday name for item.week.
        register(R.layout.item_del_lesson).withDivider(divider).withType("currentWeek").withItemClickBlock { holder ->
            delType = 1
            selectPosition(holder.adapterPosition)
        }.withBindBlock { holder ->
            val value = DateUtils.getChineseWeekdayByIndex(item.week)
            holder.setTextValue(R.id.tvItem, "仅第${currentWeek}周${value}这节课")
            bindCheckIcon(checkedStates[holder.adapterPosition], holder)
        }

        val teacherName = item.teacherName
        // The teacher row is added only when the name is non-null and non-empty; otherwise the
        // course row moves up to position 1.
        if (!teacherName.isNullOrEmpty()) {
            register(R.layout.item_del_lesson).withDivider(divider).withItemClickBlock { holder ->
                delType = 2
                selectPosition(holder.adapterPosition)
            }.withBindBlock { holder ->
                holder.setTextValue(R.id.tvItem, "该老师所有的课程")
                bindCheckIcon(checkedStates[holder.adapterPosition], holder)
            }
        }

        register(R.layout.item_del_lesson).withDivider(divider).withItemClickBlock { holder ->
            delType = 3
            selectPosition(holder.adapterPosition)
        }.withBindBlock { holder ->
            holder.setTextValue(R.id.tvItem, "这门课的全部时间段")
            bindCheckIcon(checkedStates[holder.adapterPosition], holder)
        }
        build()
    }

    /**
     * Each call replaces the delete button's action. The callback gets the scope of the last
     * tapped row, or 1 if no row was tapped, and the dialog is not dismissed here.
     */
    fun setOnDeleteListener(onDel: (delFlag: Int) -> Unit) {
        mBinding.deleteButton.setClickDebounced { onDel.invoke(delType) }
    }

    /**
     * Sets only the flag at position to true, then rebinds every row so each check icon matches. A
     * position outside 0..2 clears all flags.
     */
    private fun selectPosition(position: Int) {
        checkedStates.forEachIndexed { index, _ ->
            checkedStates[index] = position == index
        }
        mBinding.buildRecycler.adapter?.notifyDataSetChanged()
    }

    private fun bindCheckIcon(checked: Boolean, holder: BuildingViewHolder) {
        if (!checked) {
            holder.setImage(R.id.ivChecked, R.drawable.sp_del_lesson)
        } else {
            holder.setImage(R.id.ivChecked, R.drawable.ic_del_checked)
        }
    }
}
