/*
 * Shows rows whose only per-item view is a background reflecting the selected flag, with the same
 * bordered and unbordered drawables as the sound list. A tap finds the first selected item, clears
 * and refreshes it, marks the tapped item selected, refreshes it too, and calls select with no
 * arguments. Tapping the already selected row clears and reselects it, refreshing it twice, and
 * the callback still fires.
 */
package app.room.bedroom

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import ui.binding.BaseBindingAdapter
import app.format.dp
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.sleep.SleepingBgmResp
import com.solnevik.schedule.databinding.ItemSleepingNoneBgmBinding
import t.ext.setClickDebounced

class SleepingNoneBgmAdapter(
    val select: () -> Unit
) : BaseBindingAdapter<SleepingBgmResp, ItemSleepingNoneBgmBinding>() {

    /**
     * Recomputed from the items on every tap, so its value between taps plays no part.
     */
    private var selectedPosition = -1


    private val selectedBg by lazy {
        GradientDrawable().apply {
            setColor(ColorStateList.valueOf(Color.TRANSPARENT))
            cornerRadius = 12.dp.toFloat()
            setStroke(2.dp, ColorStateList.valueOf(Color.parseColor("#6275CE")))

        }
    }

    private val unselectedBg by lazy {
        GradientDrawable().apply {
            setColor(ColorStateList.valueOf(Color.TRANSPARENT))
        }
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemSleepingNoneBgmBinding>,
        item: SleepingBgmResp
    ) {
        val binding = holder.binding
        binding.bgView.background = if (item.selected) selectedBg else unselectedBg
        binding.rootClView.setClickDebounced {
            // 查找当前选中的位置
            selectedPosition = -1
            // The labelled run lets return stop at the first selected item; -1 remains when
            // nothing is selected.
            run loop@{
                adapterItems.forEachIndexed { index, r ->
                    if ((r as SleepingBgmResp).selected) {
                        selectedPosition = index
                        return@loop
                    }
                }
            }
            if (selectedPosition != -1) {
                (adapterItems[selectedPosition] as SleepingBgmResp).selected = false
                // The "update" payload routes to the payload overload below, which redraws only
                // the background.
                adapter.notifyItemChanged(selectedPosition, "update")
            }
            item.selected = true
            adapter.notifyItemChanged(holder.absoluteAdapterPosition, "update")
            select()
        }
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemSleepingNoneBgmBinding>, item: SleepingBgmResp,
        payloads: List<Any>
    ) {
        if (payloads.isNotEmpty()) {
            val binding = holder.binding
            binding.bgView.background = if (item.selected) selectedBg else unselectedBg
        } else {
            super.onBindViewHolder(holder, item, payloads)
        }
    }
}
