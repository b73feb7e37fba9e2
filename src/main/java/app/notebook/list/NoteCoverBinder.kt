/*
 * Binds a grid of note covers that allows one selection. Covers that need VIP open a prompt for
 * non-VIP users instead of being selected. selectedPosition tracks the selected adapter position,
 * and updateFlags also sets it whenever it binds a selected item. Selection changes are redrawn
 * through partial rebinds with an "update" payload, which refresh only the VIP and selection
 * flags.
 */
package app.notebook.list

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import app.format.DimenUtils
import app.note.dialog.NoteCoverVipPrompt
import app.push.EventLogger
import app.format.ImageLoader
import app.push.UserManager
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.note.NoteCover
import com.solnevik.schedule.databinding.ItemNoteCoverLayoutBinding
import t.ext.hideView
import t.ext.setClickDebounced
import t.ext.showView
import ui.binding.BaseBindingAdapter

class NoteCoverBinder(
    val context: Context,
    val onSelect: (NoteCover) -> Unit
) :
    BaseBindingAdapter<NoteCover, ItemNoteCoverLayoutBinding>() {

    /**
     * 当前选中的封面位置
     */
    private var selectedPosition = -1
    /**
     * One prompt is created per binder and reused for every locked tap.
     */
    private val vipDialog = NoteCoverVipPrompt(context)
    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemNoteCoverLayoutBinding>,
        item: NoteCover,
    ) {
        val binding = holder.binding
        binding.coverContentView.apply {
            val drawable = GradientDrawable()
            drawable.color = ColorStateList.valueOf(Color.parseColor(""))
            drawable.setStroke(DimenUtils.dp(1), Color.parseColor(""))
            background = drawable
        }
        // This also writes selectedPosition when the item is already selected, so a preselected
        // cover becomes the current selection on its first bind.
        updateFlags(binding, item, holder)
        ImageLoader.loadImageNoPlaceholder(binding.imageView, item.ImageUrl)
        binding.root.setClickDebounced {
            // Non-VIP users tapping a VIP cover get a logged click and the prompt; the selection
            // is left unchanged.
            if (UserManager.user?.isVip == true || !item.needVip()) {
                // Tapping the cover that is already selected does nothing, so there is no way to
                // clear the selection.
                if (holder.absoluteAdapterPosition != selectedPosition) {
                    item.isSelected = true

                    // The range check skips the initial -1 and any position past the list end. For
                    // example, with cover 2 selected, tapping cover 5 clears and refreshes cover
                    // 2, then sets selectedPosition to 5.
                    if (selectedPosition in 0..adapter.items.lastIndex) (adapterItems[selectedPosition] as NoteCover).apply {
                        this.isSelected = false
                        adapter.notifyItemChanged(selectedPosition, "update")
                    }
                    selectedPosition = holder.absoluteAdapterPosition

                    onSelect.invoke(item)
                    // The "update" payload routes this refresh to the payload overload, which
                    // redraws only the flags and does not reload the image.
                    adapter.notifyItemChanged(holder.absoluteAdapterPosition, "update")
                }
            } else {
                EventLogger.logUiClick("")
                vipDialog.show()
            }
        }
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemNoteCoverLayoutBinding>,
        item: NoteCover,
        payloads: List<Any>,
    ) {
        // Empty payloads mean a full rebind, delegated to the base class; any payload only
        // refreshes the flags.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, item, payloads)
        } else {
            updateFlags(holder.binding, item, holder)
        }
    }

    private fun updateFlags(
        binding: ItemNoteCoverLayoutBinding,
        item: NoteCover,
        holder: BindingViewHolder<ItemNoteCoverLayoutBinding>
    ) {
        if (UserManager.user?.isVip == true || !item.needVip()) {
            binding.vipFlag.hideView()
        } else {
            binding.vipFlag.showView()
        }
        if (item.isSelected) {
            selectedPosition = holder.absoluteAdapterPosition
            binding.selectFlag.showView()
        } else {
            binding.selectFlag.hideView()
        }
    }
}
