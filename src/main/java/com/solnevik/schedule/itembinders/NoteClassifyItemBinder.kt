/*
 * Binds a note category bean to a row, coloring its label by selection state and passing taps to
 * onItemClick.
 */
package com.solnevik.schedule.itembinders

import android.graphics.Color
import com.solnevik.schedule.base.BindingItemBinder
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.item.NoteClassifyItemBean
import com.solnevik.schedule.databinding.ItemNoteClassNameBinding
import app.format.halfRoundRect
import t.ext.singleClick

class NoteClassifyItemBinder(
    val onItemClick: (noteClassifyItemBean: NoteClassifyItemBean) -> Unit,
) :
    BindingItemBinder<NoteClassifyItemBean, ItemNoteClassNameBinding>() {
    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemNoteClassNameBinding>,
        item: NoteClassifyItemBean
    ) {
        val binding = holder.binding
        binding.tvClassName.text = item.name
        // Both branches set background and text color, so a recycled row never keeps the other
        // state's look. Which item is selected is decided by the caller through isSelected.
        if (item.isSelected) {
            binding.tvClassName.halfRoundRect(Color.parseColor("#6275CE"))
            binding.tvClassName.setTextColor(Color.WHITE)
        } else {
            binding.tvClassName.halfRoundRect(Color.parseColor("#e5e9f6"))
            binding.tvClassName.setTextColor(Color.parseColor("#32323E"))
        }
        holder.itemView.singleClick {
            onItemClick.invoke(item)
        }
    }
}
