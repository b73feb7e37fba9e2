/*
 * A list adapter that keeps a single selection in two matching records: each item's isSelect flag,
 * which draws the check image, and selectedPosition, which selectedGroup reads. A tap clears the
 * old item's flag, sets the new one and redraws both rows.
 */
package app.group.binders

import android.content.Context
import com.solnevik.schedule.R
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.group.SpecialRoomMasterGroupList
import com.solnevik.schedule.databinding.ItemRoomMasterGroupBinding
import app.format.ImageLoader
import t.ext.ViewUtils
import ui.binding.BaseBindingAdapter

/**
 * Rows of the room master's groups; one row at a time is picked, and selectedGroup is that row.
 */
class GroupSelectViewModel(val ctx: Context) : BaseBindingAdapter<SpecialRoomMasterGroupList, ItemRoomMasterGroupBinding>() {
    /**
     * Adapter position of the picked row, -1 when none is picked.
     */
    private var selectedPosition = -1

    /**
     * Null for -1 or any position outside the current items, for example after the list has
     * shrunk.
     */
    val selectedGroup: SpecialRoomMasterGroupList?
        get() = if (selectedPosition in adapterItems.indices) adapterItems[selectedPosition] as SpecialRoomMasterGroupList else null

    /**
     * Only moves the position: no isSelect flag or drawn row is changed, so the caller has to keep
     * them in step.
     */
    fun selectAt(position: Int) {
        selectedPosition = position
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemRoomMasterGroupBinding>, item: SpecialRoomMasterGroupList) {
        val binding = holder.binding
        binding.checkImg.setImageResource(if (item.isSelect == true) R.drawable.icon_select_sign else R.drawable.icon_unselect_sign)
        ImageLoader.loadImageNoPlaceholder(binding.coverImg, item.icon)
        binding.groupNameTv.text = item.name
        binding.numberTv.text = "${item.userNumber ?: 0}/${item.maxNumber ?: 0}"
        ViewUtils.setClickDebounced(binding.root) {
            // Read at tap time, not bind time, so a row that has moved since binding reports where
            // it is now.
            val position = holder.absoluteAdapterPosition
            // Tapping the row that is already picked does nothing, so a pick can't be undone by
            // tapping.
            if (position != selectedPosition) {
                // Unpicks the previous row first; when nothing was picked, selectedGroup is null
                // and only the new row is redrawn.
                selectedGroup?.let {
                    it.isSelect = false
                    adapter.notifyItemChanged(selectedPosition)
                }
                item.isSelect = true
                selectedPosition = position
                adapter.notifyItemChanged(position)
            }
        }
    }
}
