/*
 * Shows one lesson's details in a dialog whose layout comes from view binding, with a close icon
 * that dismisses it. setData fills a building list with five rows (class name, classroom, teacher,
 * class periods with their clock times, and weeks), all using one item layout and one divider. The
 * period row looks up clock times in the schedule data cached by UserHelper. Delete and edit
 * actions are handed to callers through the two listener setters.
 */
package com.solnevik.schedule.dialogs

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.ScheduleData.DetailsData
import com.solnevik.schedule.databinding.DialogLessonDetailBinding
import com.solnevik.schedule.helpers.UserHelper
import me.jessyan.autosize.utils.AutoSizeUtils
import me.simple.building.BuildingRecyclerView
import t.divider.Divider
import t.ext.singleClick

class LessonDetailDialog(context: Context) : BindingDialog(context) {

    private val buildRv by lazy { findViewById<BuildingRecyclerView>(R.id.buildRv) }
    private val btnDel by lazy { findViewById<TextView>(R.id.btnDel) }
    private val btnEdit by lazy { findViewById<TextView>(R.id.btnEdit) }
    /**
     * Lazy, so the listener setters and onCreate share one inflated binding even if the setters
     * run before the dialog is shown.
     */
    private val mBinding by lazy {
        DialogLessonDetailBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setData looks up buildRv by id, so this content view must already be set, that is, the
        // dialog created, before setData is called.
        setContentView(mBinding.root)
        initView()
    }

    private fun initView() {
        mBinding.apply {
            closeImage.singleClick {
                dismiss()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun setData(item: DetailsData) {
        // One 15dp spacing, converted to pixels, is used for both divider arguments and shared by
        // every row.
        val space = AutoSizeUtils.dp2px(context, 15f)
        val divider = Divider(space, space)

        buildRv.register(R.layout.item_lesson_detail)
            .withDivider(divider)
            .withBindBlock { h ->
                h.setTextValue(R.id.tvItem, item.className)
            }

        buildRv.register(R.layout.item_lesson_detail)
            .withDivider(divider)
            .withBindBlock { h ->
                h.setTextValue(R.id.tvItem, "上课教室：")
                // orEmpty shows a missing classroom as blank text, not as the word null; the
                // teacher row below does the same.
                h.setTextValue(R.id.tvSubItem, item.classroom.orEmpty())
            }

        buildRv.register(R.layout.item_lesson_detail)
            .withDivider(divider)
            .withBindBlock { h ->
                h.setTextValue(R.id.tvItem, "任课老师：")
                h.setTextValue(R.id.tvSubItem, item.teacherName.orEmpty())
            }

        buildRv.register(R.layout.item_lesson_detail)
            .withDivider(divider)
            .withBindBlock { h ->
                val timeData = UserHelper.getScheduleData()?.timeData
                var time = ""
                // Out-of-range class sorts simply leave the time range empty
                runCatching {
                    // Class sorts are 1-based, so sorts 3 to 4 read timeData[2].startTime and
                    // timeData[3].endTime to build the bracketed range.
                    if ((timeData?.size ?: 0) > 0) {
                        time = String.format(
                            "（%s-%s）", timeData!![item.startClassSort - 1].startTime,
                            timeData[item.endClassSort - 1].endTime
                        )
                    }
                }
                // Equal sorts give a single-period label such as period 3; otherwise a range such
                // as 3-4, each followed by the time text, which may be empty.
                val classSort = if (item.startClassSort == item.endClassSort) {
                    String.format("第%s节%s", item.startClassSort, time)
                } else {
                    String.format("%s-%s节%s", item.startClassSort, item.endClassSort, time)
                }
                h.setTextValue(R.id.tvItem, "节数：")
                h.setTextValue(R.id.tvSubItem, classSort)
            }

        buildRv.register(R.layout.item_lesson_detail)
            .withDivider(divider)
            .withBindBlock { h ->
                val weeks = item.weekDataList.joinToString("、")
                h.setTextValue(R.id.tvItem, "周数：")
                h.setTextValue(R.id.tvSubItem, weeks)
            }

        // Rows appear in the order they were registered above.
        buildRv.build()
    }

    fun setOnDelListener(onDel: () -> Unit) {
        // singleClick wraps the callback, so the dialog does not dismiss itself on delete; the
        // caller decides.
        mBinding.deleteButton.singleClick {
            onDel()
        }
    }

    fun setOnEditListener(onEdit: () -> Unit) {
        mBinding.editButton.singleClick {
            onEdit()
        }
    }
}
