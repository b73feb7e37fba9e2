/*
 * Binds a history class-name bean into a list row. It shows the name and selection state, applies
 * one of the companion style codes and optional single-line truncation, and routes row taps and
 * delete-icon taps to the constructor callbacks. The mutable showDelete flag is read only during
 * binding, so toggling it changes rows only once they are rebound.
 */
package com.solnevik.schedule.itembinders

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import com.solnevik.schedule.R
import com.solnevik.schedule.base.BindingItemBinder
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.item.HistoryClassNameItemBean
import com.solnevik.schedule.databinding.ItemHistoryClassNameBinding
import t.ext.singleClick

class HistoryClassNameItemBinder(
    val onItemClick: (historyClassNameItemBean: HistoryClassNameItemBean) -> Unit,
    private val style: Int? = NORMAL,
    private val singleLine: Boolean? = false,
    val delete: ((historyClassNameItemBean: HistoryClassNameItemBean, pos: Int) -> Unit)? = null
) :
    BindingItemBinder<HistoryClassNameItemBean, ItemHistoryClassNameBinding>() {
    /**
     * Style codes compared against the style argument. NORMAL and null match no branch, leaving
     * text color and background as inflated.
     */
    companion object {
        const val YELLOW_DIALOG = 1
        const val BLUE_DIALOG = 2
        const val NORMAL = 3
    }

    var showDelete = false

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemHistoryClassNameBinding>,
        item: HistoryClassNameItemBean
    ) {
        val binding = holder.binding
        if (showDelete) {
            binding.deleteImage.visibility = View.VISIBLE
            binding.deleteImage.singleClick {
                // The position is read when the icon is tapped, so it follows later moves. The
                // delete callback is optional, and nothing happens if it is null.
                delete?.invoke(item, holder.bindingAdapterPosition)
            }
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the text does not shift when
            // delete mode toggles.
            binding.deleteImage.visibility = View.INVISIBLE
        }

        binding.itemText.text = item.className
        binding.itemText.isSelected = item.isSelected
        when (style) {
            YELLOW_DIALOG -> {
                binding.itemText.setTextColor(Color.parseColor("#85633E"))
                binding.itemText.setBackgroundResource(R.drawable.sp_focus_item)
            }

            BLUE_DIALOG -> {
                binding.itemText.setTextColor(Color.parseColor("#6275CE"))
                binding.itemText.setTextColor(Color.parseColor("#6275CE"))
            }
        }
        // Only true enables truncation; a null flag counts as false.
        if (singleLine == true) {
            binding.itemText.isSingleLine = true
            binding.itemText.ellipsize = TextUtils.TruncateAt.END
        }
        holder.itemView.singleClick {
            onItemClick.invoke(item)
        }
    }
}
