/*
 * Shows group category tabs as rounded chips, tracking one selected position and giving selected
 * and unselected chips different text and background colours. A tap logs a UI click event with the
 * item's name. If the row is not already selected, the tap moves the isSelect flag from the old
 * row to the tapped row and refreshes both with an "update" payload. It then stores the new
 * position and posts it on the "selectGroupCategory" LiveDataBus channel. The payload overload
 * applies only the styling, so partial refreshes skip rebinding the text and listener.
 */
package app.group.binders

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import app.format.DimenUtils
import app.push.EventLogger
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.group.GroupCategoryResp
import com.solnevik.schedule.databinding.ItemGroupCategoryBinding
import com.solnevik.schedule.im_lib.event.LiveDataBus
import t.ext.setOnDebouncedClickListener
import ui.binding.BaseBindingAdapter

class GroupCategoryAdapter : BaseBindingAdapter<GroupCategoryResp, ItemGroupCategoryBinding>() {

    /**
     * Private, so only taps change it; starts at 0, treating row 0 as the initial selection.
     */
    private var selectedPosition: Int = 0

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemGroupCategoryBinding>,
        item: GroupCategoryResp,
    ) {
        val binding = holder.binding

        binding.text.text = item.name
        // Each bind builds a fresh GradientDrawable with a 12 dp corner radius, so no two chips
        // share one drawable.
        if (item.isSelect) {
            binding.text.setTextColor(Color.parseColor("#6275CE"))
            val corner = GradientDrawable()
            corner.setColor(
                ColorStateList.valueOf(
                    Color.parseColor("#D6DDFF")
                )
            )
            corner.cornerRadius = DimenUtils.dp(12).toFloat()
            binding.text.background = corner
        } else {
            val corner = GradientDrawable()
            corner.setColor(ColorStateList.valueOf(Color.WHITE))
            corner.cornerRadius = DimenUtils.dp(12).toFloat()
            binding.text.background = corner
            binding.text.setTextColor(Color.parseColor("#A5A5A5"))
        }
        binding.text.setOnDebouncedClickListener {

            // Logged on every tap, including taps on the already selected chip.
            EventLogger.logUiClick("打卡组-打卡大厅-${item.name}")

            if (holder.absoluteAdapterPosition != selectedPosition) {

                // The bounds check skips clearing when the stored position is out of range, for
                // example after the list shrinks.
                if (selectedPosition >= 0 && selectedPosition <= (adapterItems
                        .lastIndex)
                ) {
                    (adapterItems[selectedPosition] as GroupCategoryResp).isSelect = false
                    adapter.notifyItemChanged(selectedPosition, "update")
                }
                item.isSelect = true
                adapter.notifyItemChanged(holder.absoluteAdapterPosition, "update")

                selectedPosition = holder.absoluteAdapterPosition

                // Posts only when the selection actually changes, with the tapped row's position
                // as the value.
                LiveDataBus.get().with("selectGroupCategory")
                    .value = holder.absoluteAdapterPosition
            }
        }
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemGroupCategoryBinding>,
        item: GroupCategoryResp,
        payloads: List<Any>,
    ) {
        // The styling here mirrors the full bind; a change to one branch needs the same change in
        // the other to keep chips consistent.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, item, payloads)
        } else {
            val binding = holder.binding
            if (item.isSelect) {
                binding.text.setTextColor(Color.parseColor("#6275CE"))
                val corner = GradientDrawable()
                corner.setColor(
                    ColorStateList.valueOf(
                        Color.parseColor("#D6DDFF")
                    )
                )
                corner.cornerRadius = DimenUtils.dp(12).toFloat()
                binding.text.background = corner
            } else {
                binding.text.setTextColor(Color.parseColor("#A5A5A5"))
                val corner = GradientDrawable()
                corner.setColor(ColorStateList.valueOf(Color.WHITE))
                corner.cornerRadius = DimenUtils.dp(12).toFloat()
                binding.text.background = corner
            }
        }
    }
}
