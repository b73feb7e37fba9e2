/*
 * Binds schedule list entries to rows with a swipe menu, writing expand state and position back
 * into each entry so they survive recycling and reach the callbacks. A full bind sets click
 * handlers, swipe state, default marking, name, date and edit-mode icons. The payload overload
 * instead refreshes one part when notified with "delete", "afterEdit" or "default". Deleting
 * reports a tracking event, then refuses the default schedule with a toast and otherwise passes
 * the id and position to onDelClick.
 */
package app.schedule.adapter

import app.push.DateUtils
import app.push.EventTracker
import app.push.ToastHelper
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.ScheduleListResp
import com.solnevik.schedule.databinding.ItemScheduleNameBinding
import com.solnevik.schedule.widgets.AllScheduleSwipMenuLayout
import t.ext.ViewUtils
import t.ext.setClickDebounced
import ui.binding.BaseBindingAdapter

class ScheduleNameAdapter(
    private val onDelClick: (Int, Int) -> Unit,
    private val itemClick: (ScheduleListResp) -> Unit,
    private val expandClick: (AllScheduleSwipMenuLayout) -> Unit,
) :
    BaseBindingAdapter<ScheduleListResp, ItemScheduleNameBinding>() {
    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemScheduleNameBinding>,
        item: ScheduleListResp
    ) {
        holder.binding.outLayout.setClickDebounced {
            // The position is stored on the item at click time, so the receiver of itemClick can
            // read it from the item.
            item.pos = holder.adapterPosition
            itemClick(item)
        }
        // The item holds the swipe layout it is currently bound to, so callers reach this row's
        // menu through the item.
        item.view = holder.binding.swipeMenu
        // Expand state lives on the item and is updated by the listener below, so a rebound row
        // reopens or closes to match; null counts as closed.
        if (item.isExpand == true) {
            holder.binding.swipeMenu.smoothExpand()
        } else {
            holder.binding.swipeMenu.quickClose()
        }
        holder.binding.swipeMenu.setSwipeListener(object : AllScheduleSwipMenuLayout.SwipeListener {
            override fun isExpand(isExpand: Boolean) {
                item.isExpand = isExpand
            }
        })
        updateDefault(item, holder.binding)
        bindNameAndTime(item, holder.binding)
        // Edit mode, with null treated as off, disables swiping and hides the minus and arrow
        // icons.
        holder.binding.swipeMenu.setSwipeEnable(!(item.isEdit ?: false))
        if (item.isEdit == true) {
            ViewUtils.hideView(holder.binding.minusIcon)
            ViewUtils.hideView(holder.binding.arrowIcon)
        } else {
            ViewUtils.showView(holder.binding.minusIcon)
            ViewUtils.showView(holder.binding.arrowIcon)
        }
        holder.binding.minusIcon.setClickDebounced {
            expandClick(holder.binding.swipeMenu)
        }
        holder.binding.deleteIcon.setClickDebounced {
            // A null id ignores the tap. The tracking event is sent before the default check, so
            // it fires even when the toast blocks deletion.
            item.id?.let { id ->
                EventTracker.reportKcbDeleteCk()
                if (item.default == true) {
                    ToastHelper.instance.showLongToast("当前课表不能删除哦~")
                    return@let
                }
                onDelClick(
                    id.toInt(),
                    holder.adapterPosition
                )
            }
        }
    }

    /**
     * 设置默认课表
     */
    private fun updateDefault(item: ScheduleListResp, binding: ItemScheduleNameBinding) {
        binding.outLayout.isSelected = item.default == true
        if (item.default == true) {
            ViewUtils.hideView(binding.currentText)
        } else {
            ViewUtils.showView(binding.currentText)
        }
    }


    /**
     * 课表名和时间
     */
    private fun bindNameAndTime(item: ScheduleListResp, binding: ItemScheduleNameBinding) {
        binding.scheduleNameText.text =
            item.name.takeIf { !it.isNullOrEmpty() } ?: "默认课表"
        // A null firstDay clears the text so a recycled row does not keep an earlier date.
        // Otherwise the string is parsed and formatted again with the same dash format.
        if (item.firstDay == null) binding.timeText.text = ""
        item.firstDay?.let {
            val date = DateUtils.dashDateFormat().parse(it)
            binding.timeText.text = DateUtils.dashDateFormat().format(date)
        }
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemScheduleNameBinding>,
        item: ScheduleListResp,
        payloads: List<Any>
    ) {
        // Without payloads, the call goes to the base class unchanged.
        if (payloads.isNullOrEmpty()) {
            super.onBindViewHolder(holder, item, payloads)
        } else {
            // Only the first payload is read, and it is cast to String, so other payload types
            // throw ClassCastException; unknown flags change nothing.
            val flag = payloads[0] as String
            if ("delete" == flag) {
                // 更新编辑状态下的滑动和图标显示
                holder.binding.swipeMenu.setSwipeEnable(!(item.isEdit ?: false))
                if (item.isEdit == true) {
                    ViewUtils.hideView(holder.binding.minusIcon)
                    ViewUtils.hideView(holder.binding.arrowIcon)
                } else {
                    ViewUtils.showView(holder.binding.minusIcon)
                    ViewUtils.showView(holder.binding.arrowIcon)
                }
            } else if ("afterEdit" == flag) {
                // 编辑后课表名和时间更新
                bindNameAndTime(item, holder.binding)
            } else if ("default" == flag) {
                // 更新默认课表状态
                updateDefault(item, holder.binding)
            }
        }
    }
}
