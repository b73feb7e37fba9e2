/*
 * Shows one toggle cell per weekday and changes a day's selection only after the user confirms in
 * a shared dialog. A click stores the item and its position in two fields that the dialog's
 * confirm action reads; that action flips the flag and sends a "select" payload, which the payload
 * overload turns into a refresh of the selection state only. Deselecting is refused when it would
 * leave no day selected.
 */
package app.schedule.signin.ui

import android.content.Context
import android.util.SparseArray
import app.dialog.AlertCommonDialog
import app.push.ToastHelper
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.item.LessonWeekItemBean
import com.solnevik.schedule.databinding.ItemSignFrequencyWeekBinding
import t.ext.setClickDebounced
import ui.binding.BaseBindingAdapter

class WeekItemAdapter(val context : Context): BaseBindingAdapter<LessonWeekItemBean, ItemSignFrequencyWeekBinding>() {
    /**
     * Keyed by item index, with 0 for Sunday and 1 to 6 for Monday to Saturday.
     */
    private val weekNames = SparseArray<String>()
    private var selectedItem : LessonWeekItemBean? = null
    private var selectedPosition = -1
    private val confirmDialog by lazy {
        AlertCommonDialog(
            context,
            "修改该项内容，可能会\n导致数据统计混乱，\n是否继续?",
            "修改",
            "取消",
            {
                selectedItem?.isSelected = !(selectedItem?.isSelected?: false)
                // Skips the refresh when the stored position is -1 or no longer inside the list.
                if(selectedPosition in 0..adapterItems.lastIndex)
                    adapter.notifyItemChanged(selectedPosition, "select")
            }
        )
    }
    init {
        weekNames.put(1, "周一")
        weekNames.put(2, "周二")
        weekNames.put(3, "周三")
        weekNames.put(4, "周四")
        weekNames.put(5, "周五")
        weekNames.put(6, "周六")
        weekNames.put(0, "周日")
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemSignFrequencyWeekBinding>,
        item: LessonWeekItemBean
    ) {
        holder.itemView.setClickDebounced {
            if(item.isSelected) {
                // Count selected days, stopping once more than one is found
                var tick = 0
                // tick stops at 2 and the loop exits at the next selected day, so one selected day
                // gives 1 and shows the toast, while two or more give 2 and allow the deselect.
                run exit@{
                    adapterItems.forEach {
                        if ((it as? LessonWeekItemBean)?.isSelected == true) {
                            if(tick <= 1) tick++
                            else return@exit
                        }
                    }
                }
                if(tick <= 1) {
                    ToastHelper.instance.showLongToast("至少要选择一天~")
                    return@setClickDebounced
                }
            }
            selectedItem = item
            selectedPosition = holder.bindingAdapterPosition
            confirmDialog.show()
        }
        holder.binding.tvItem.setSelected(item.isSelected)
        holder.binding.tvItem.setText(weekNames.get(item.index))
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemSignFrequencyWeekBinding>,
        item: LessonWeekItemBean,
        payloads: List<Any>
    ) {
        if(payloads.isNotEmpty()) {
            holder.binding.tvItem.setSelected(item.isSelected)
        } else {
            super.onBindViewHolder(holder, item, payloads)
        }
    }
}
