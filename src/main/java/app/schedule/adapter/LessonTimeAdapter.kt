/*
 * Binds each time-section row of the add-lesson list: weeks, class time, classroom, teacher,
 * conflict colors and a delete button. A full bind builds a LessonDetailPresenter over the row's
 * views and item. Its callback sends the "cancleConflict" payload to every other row whose
 * binderType is neither 0 nor 2. A payload bind only refreshes the delete button and, for that
 * payload, the conflict colors. Week lists in all rows share one RecycledViewPool, and detached
 * rows drop their classroom and teacher history views.
 */
package app.schedule.adapter

import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.push.ToastHelper
import com.solnevik.schedule.R
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.item.AddLessonColorItem
import com.solnevik.schedule.databinding.ItemAddLessonTimeBinding
import kotlin.math.max
import ui.binding.BaseBindingAdapter
import t.ext.ViewUtils

class LessonTimeAdapter(
    val context: Context,
    private val recyclerPool: RecyclerView.RecycledViewPool
) :
    BaseBindingAdapter<AddLessonColorItem, ItemAddLessonTimeBinding>() {

    /**
     * 绑定删除按钮并设置其点击监听器和可见性。
     */
    private fun bindDeleteButton(
        viewHolder: BindingViewHolder<ItemAddLessonTimeBinding>,
        viewItem: AddLessonColorItem,
    ) {
        // The removal is announced first, then the rows after it are marked changed, and only then
        // is the item taken out of the list. Example: with 5 items (lastIndex 4) and a delete at
        // position 2, rows from 3 are changed with count max(0, 4-2-1) = 1. So only row 3
        // relabels, and max keeps the count from going negative.
        viewHolder.binding.delete.setOnClickListener {
            adapter.notifyItemRemoved(viewHolder.adapterPosition)

            @Suppress("UNCHECKED_CAST")
            val items = adapterItems as MutableList<AddLessonColorItem>
            adapter.notifyItemRangeChanged(
                viewHolder.adapterPosition + 1,
                max(0, adapterItems.lastIndex - viewHolder.adapterPosition - 1),
                ""
            )
            items.remove(viewItem)
        }
        // The delete button shows only when the list has more than 3 items. Its label includes the
        // position, for example "时间段1" at position 1, which is why the rows after a removed one
        // must rebind.
        if (adapterItems.size > 3) {
            ViewUtils.showView(viewHolder.binding.delete)
            viewHolder.binding.delete.text = "时间段" + viewHolder.adapterPosition
        } else {
            ViewUtils.hideView(viewHolder.binding.delete)
        }
    }

    /**
     * 根据冲突状态更新视图颜色。
     * @param viewHolder ViewHolder实例
     * @param isConflict 是否存在冲突
     */
    private fun updateConflictColors(
        viewHolder: BindingViewHolder<ItemAddLessonTimeBinding>,
        isConflict: Boolean,
    ) {
        // 定义颜色常量
        val defaultTextColor = Color.parseColor("#32323E")
        val defaultIconColor = Color.parseColor("#6275CE")
        val conflictColor = Color.RED

        // 根据冲突状态确定颜色
        val textColor: Int
        val iconColor: Int
        // A long toast appears on every call with a conflict, so each conflicting row that
        // receives the payload shows one.
        if (isConflict) {
            ToastHelper.instance.showLongToast("设置的课程冲突")
            textColor = conflictColor
            iconColor = conflictColor
        } else {
            textColor = defaultTextColor
            iconColor = defaultIconColor
        }

        // 更新星期文本颜色
        viewHolder.binding.tvLessonWeek.setTextColor(textColor)

        // 遍历课表视图中的子视图并更新颜色
        for (child in viewHolder.binding.viewLessonTime.children) {
            // A TextView still showing the "点击选择" placeholder takes the icon color, other
            // TextViews take the text color, and each ImageView is tinted with the icon color.
            when (child) {
                is TextView -> child.setTextColor(if ("点击选择" == child.text) iconColor else textColor)
                is ImageView -> child.setColorFilter(iconColor)
            }
        }
    }

    override fun getItemId(item: AddLessonColorItem): Long {
        return item.itemId
    }


    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemAddLessonTimeBinding>,
        item: AddLessonColorItem,
    ) {
        val binding = holder.binding
        // The row position is stored on the item only during a full bind; payload binds leave it
        // unchanged.
        item.lessonPos = holder.adapterPosition

        // 绑定删除按钮
        bindDeleteButton(holder, item)

        // 设置周列表
        binding.rvWeek.setRecycledViewPool(recyclerPool)

        val lessonDetailViewHolder =
            LessonDetailPresenter.LessonDetailViewHolder(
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
            )
        // 创建LessonDetailPresenter实例
        val lessonDetailPresenter = LessonDetailPresenter(
            item,
            context,
            lessonDetailViewHolder,
            item
        ) {
            // 更新其他项冲突状态
            @Suppress("UNCHECKED_CAST")
            var items = adapterItems as MutableList<AddLessonColorItem>
            for (i in items.indices) {
                if (items[i].binderType != 0 && items[i].binderType != 2) {
                    // The row that triggered the callback is skipped; only the other matching rows
                    // are asked to recolor.
                    if (i != holder.adapterPosition) {
                        adapter.notifyItemChanged(i, "cancleConflict")
                    }
                }
            }
        }
        // 设置周列表、绑定监听器、检查周单选按钮、同步选择的周、设置颜色项
        lessonDetailPresenter.setupWeekList()
        // 设置周数量
        lessonDetailPresenter.setWeekCount(item.weeksNum)
        // Order: week list, week count, week buttons, listeners, radio state for weekType, then
        // week sync.
        lessonDetailPresenter.bindWeekButtons()
        lessonDetailPresenter.bindListeners()
        lessonDetailPresenter.checkWeekRadio(item.weekType)
        lessonDetailPresenter.syncWeekSelection()
        @Suppress("UNCHECKED_CAST")
        val items = adapterItems as MutableList<AddLessonColorItem>
        // The presenter receives the same list object the adapter holds, not a copy.
        lessonDetailPresenter.setColorItems(items)
        // 显示教室和教师信息
        binding.etClassRoom.setText(item.classroom)
        binding.etTeacher.setText(item.teacherName)

        // A week above 0 means a class time has been chosen. Otherwise the placeholder text is
        // shown, which updateConflictColors recognizes.
        if (item.week > 0) {
            lessonDetailPresenter.displayClassTime(
                item.week, item.startClassSort, item.endClassSort
            )
        } else {
            binding.tvLessonDate.text = "点击选择"
        }
        // 遍历周数据列表并更新选择状态
        for (it in item.weekDataList) {
            // Week numbers are 1-based, so week n selects weekItems[n-1]. Numbers larger than the
            // week count are skipped.
            if (it.toInt() > lessonDetailPresenter.weekItems.size) {
                continue
            }

            lessonDetailPresenter.weekItems[it.toInt() - 1].isSelected = true
        }
        // 更新冲突样式
        lessonDetailPresenter.updateConflictStyle(item.isConflict)
        // 设置阴影效果
        setShadow(
            binding.shadowLayout, 8f, ContextCompat.getColor(
                context, R.color.add_lesson_shadow_color
            ), 6f
        )
    }


    /**
     * 当需要重新绑定数据时调用。
     *
     * @param holder ViewHolder实例
     * @param item 要绑定的数据项
     * @param payloads 包含要更新的数据
     */
    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemAddLessonTimeBinding>,
        item: AddLessonColorItem,
        payloads: List<Any>,
    ) {
        if (payloads.isNotEmpty()) {
            // 绑定删除按钮
            bindDeleteButton(holder, item)
            for (payload in payloads) {
                // Each payload is cast to String. The empty string sent on row changes matches no
                // branch, so for it only the delete button is refreshed.
                when (payload as String) {
                    "cancleConflict" -> {
                        // 更新冲突颜色
                        updateConflictColors(holder, item.isConflict)
                    }
                }
            }
        } else {
            // 没有payload，执行全量绑定
            super.onBindViewHolder(holder, item, payloads)
        }
    }


    override fun onViewDetachedFromWindow(holder: BindingViewHolder<ItemAddLessonTimeBinding>) {
        super.onViewDetachedFromWindow(holder)
        // History views are removed only when present, so the next bind starts with empty
        // containers.
        if (holder.binding.historyOfRoom.childCount > 0) {
            holder.binding.historyOfRoom.removeAllViews()
        }
        if (holder.binding.historyOfTeacher.childCount > 0) {
            holder.binding.historyOfTeacher.removeAllViews()
        }

    }
}
