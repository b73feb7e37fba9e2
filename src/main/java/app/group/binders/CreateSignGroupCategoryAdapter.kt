/*
 * Renders selectable category chips for creating a sign group and tracks the chosen row by
 * position. A tap clears the old row's flag and sets the tapped item's flag. It then refreshes
 * both rows with an "update" payload, which the payload overload handles by restyling selection
 * only. selectedItem reads the current choice back, and the class is open so subclasses can extend
 * the tap.
 */
package app.group.binders

import app.push.UserManager
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.common.CreateSignGroupItemBean
import com.solnevik.schedule.databinding.ItemCreateGroupCategoryBinding
import t.ext.hideView
import t.ext.setOnDebouncedClickListener
import t.ext.showView
import ui.binding.BaseBindingAdapter

open class CreateSignGroupCategoryAdapter : BaseBindingAdapter<CreateSignGroupItemBean, ItemCreateGroupCategoryBinding>() {

    /**
     * Starts at 0, so row 0 counts as the prior selection before any tap; selectedItem still
     * returns null unless that item's isSelect is true.
     */
    var selectedPosition: Int = 0

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemCreateGroupCategoryBinding>,
        item: CreateSignGroupItemBean,
    ) {
        val binding = holder.binding

        binding.tvItem.isSelected = item.isSelect
        binding.tvItem.text = item.name
        // The VIP badge appears only for VIP items when the current user is not VIP; a null user
        // also shows it, since null never equals true.
        if (item.isVip == true) {
            if (UserManager.getUser()?.isVip == true) {
                binding.vipFlagImage.hideView()
            } else {
                binding.vipFlagImage.showView()
            }
        } else {
            binding.vipFlagImage.hideView()
        }

        binding.tvItem.setOnDebouncedClickListener {

            // Re-tapping the selected row changes nothing.
            if (selectedPosition == holder.absoluteAdapterPosition) {
                return@setOnDebouncedClickListener
            }

            // The range check skips the clear when the stored position is negative or past a
            // shrunken list. Example: selected 0, tap row 2 → row 0 cleared and refreshed, row 2
            // set and refreshed, selectedPosition becomes 2.
            if (selectedPosition >= 0 && selectedPosition <= (adapterItems.lastIndex)
            ) {
                (adapterItems[selectedPosition] as CreateSignGroupItemBean).isSelect = false
                adapter.notifyItemChanged(selectedPosition, "update")
            }
            item.isSelect = true
            adapter.notifyItemChanged(holder.absoluteAdapterPosition, "update")

            selectedPosition = holder.absoluteAdapterPosition
        }
    }

    val selectedItem: CreateSignGroupItemBean?
        get() = if (selectedPosition >= 0 && selectedPosition <= (adapterItems
                .lastIndex)
        ) {
            val bean = adapterItems[selectedPosition] as CreateSignGroupItemBean
            if (bean.isSelect == true) {
                bean
            } else {
                null
            }
        } else {
            null
        }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemCreateGroupCategoryBinding>,
        item: CreateSignGroupItemBean,
        payloads: List<Any>,
    ) {
        // Any non-empty payload, such as the "update" sent on tap, only restyles selection and
        // leaves text, badge and listener as they were.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, item, payloads)
        } else {
            holder.binding.tvItem.isSelected = item.isSelect
        }
    }
}
