/*
 * Binds each background-sound item with a rounded cover, an optional progress bar, a name, a VIP
 * flag and a bordered background when the item is selected. A tap reports an event and sends
 * non-VIP users who tap a VIP-only item to the VIP page. Otherwise the tap makes the tapped item
 * the selected one: it clears the previous selection and refreshes both rows with a payload. The
 * payload overload of onBindViewHolder then swaps only the background and leaves the other views
 * untouched.
 */
package app.room.bedroom

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import ui.binding.BaseBindingAdapter
import app.format.dp
import app.push.EventTracker
import app.format.ImageLoader
import app.push.UserManager
import app.push.VipPageLauncher
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.sleep.SleepingBgmResp
import com.solnevik.schedule.databinding.ItemSleepingBgmBinding
import t.ext.hideView
import t.ext.setClickDebounced
import t.ext.showView

class SleepingBgmAdapter(
    val ctx: Context, val select: (SleepingBgmResp, position: Int) -> Unit
) : BaseBindingAdapter<SleepingBgmResp, ItemSleepingBgmBinding>() {
    private val player by lazy { VipPageLauncher() }

    private var selectedPosition = -1

    /**
     * Built once and shared by every row: a 2dp stroke with 12dp corners draws the border of the
     * selected item.
     */
    private val selectedBg by lazy {
        GradientDrawable().apply {
            setColor(ColorStateList.valueOf(Color.TRANSPARENT))
            setStroke(2.dp, ColorStateList.valueOf(Color.parseColor("#6275CE")))
            cornerRadius = 12.dp.toFloat()
        }
    }

    /**
     * Transparent with no stroke, so unselected rows show no border.
     */
    private val unselectedBg by lazy {
        GradientDrawable().apply {
            setColor(ColorStateList.valueOf(Color.TRANSPARENT))
        }
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemSleepingBgmBinding>, item: SleepingBgmResp
    ) {
        val binding = holder.binding
        ImageLoader.loadRounded(binding.coverImg, item.picture, 0, 12.dp)
        // A null progress shows as 0.
        binding.pbBar.progress = item.progress ?: 0
        // showPb and isVip are nullable, so only an explicit true shows the view and null hides
        // it.
        if (item.showPb == true) {
            binding.pbBar.showView()
        } else {
            binding.pbBar.hideView()
        }
        binding.nameTv.text = item.name
        if (item.isVip == true) {
            binding.vipFlagImage.showView()
        } else {
            binding.vipFlagImage.hideView()
        }
        binding.bgView.background = if (item.selected) selectedBg else unselectedBg
        binding.rootClView.setClickDebounced {
            EventTracker.reportSleepWhitenoiseCk(item.name, item.isVip)
            if (item.isVip == true) {
                // A null user counts as non-VIP and is sent to the VIP page.
                UserManager.user.let {
                    if (it?.isVip == true) {
                        // no-op: VIP 用户允许继续
                    } else {
                        // 非 VIP 用户：打开 VIP 页面并终止
                        player.launch(ctx = ctx, key = "furniture", detailFrom = "睡眠白噪音")
                        return@setClickDebounced
                    }
                }
            }
            // 查找当前选中的位置
            selectedPosition = -1
            // Finds the first item flagged selected, or leaves -1 when none is. forEach cannot
            // break, so the labelled run lets the return end the scan.
            run loop@{
                adapterItems.forEachIndexed { index, r ->
                    if ((r as SleepingBgmResp).selected) {
                        selectedPosition = index
                        return@loop
                    }
                }
            }
            // Tapping the already selected item skips the redraw but still invokes the callback.
            if (selectedPosition == holder.absoluteAdapterPosition) {
                select(item, holder.absoluteAdapterPosition)
                return@setClickDebounced
            }
            // The old flag is cleared before the new one is set, so a single prior selection stays
            // single.
            if (selectedPosition != -1) {
                (adapterItems[selectedPosition] as SleepingBgmResp).selected = false
                // The non-empty "update" payload sends this refresh to the payload overload, which
                // redraws only the background.
                adapter.notifyItemChanged(selectedPosition, "update")
            }
            item.selected = true
            adapter.notifyItemChanged(holder.absoluteAdapterPosition, "update")
            select(item, holder.absoluteAdapterPosition)
        }
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemSleepingBgmBinding>, item: SleepingBgmResp, payloads: List<Any>
    ) {
        // Empty payloads mean a full bind, which falls through to the base class.
        if (payloads.isNotEmpty()) {
            val binding = holder.binding
            binding.bgView.background = if (item.selected) selectedBg else unselectedBg
        } else {
            super.onBindViewHolder(holder, item, payloads)
        }
    }
}
