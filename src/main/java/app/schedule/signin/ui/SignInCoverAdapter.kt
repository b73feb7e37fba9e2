/*
 * Binds sign-in cover choices as a single-select list. The checked item gets a selection flag and
 * a highlighted border, and a tap moves the check to the tapped item and reports it to onSelect.
 * selectedPosition is the state shared by full binds, payload binds and the click handler. A tap
 * sends the "select" payload so that only the selection visuals are redrawn, not the image.
 */
package app.schedule.signin.ui

import android.graphics.Color
import android.view.View
import com.solnevik.schedule.R
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.SignInItem
import com.solnevik.schedule.databinding.ItemCustomSignInCoverBinding
import ui.binding.BaseBindingAdapter
import app.format.ImageLoader
import app.push.UserManager
import t.ext.gone
import t.ext.setClickDebounced
import t.ext.visible
import me.jessyan.autosize.utils.AutoSizeUtils

class SignInCoverAdapter(private val onSelect: (SignInItem) -> Unit) :
    BaseBindingAdapter<SignInItem, ItemCustomSignInCoverBinding>() {
    /**
     * Stays -1 until a checked item is bound or tapped. Both bind paths set it whenever they bind
     * a checked item.
     */
    var selectedPosition = -1
    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemCustomSignInCoverBinding>,
        item: SignInItem
    ) {
        val binding = holder.binding
        // The VIP flag shows only on VIP items, and only when there is no user or the user is not
        // VIP.
        if (item.isVip == true) {
            UserManager.user.run {
                if (this != null && isVip) {
                    binding.vipFlag.gone()
                } else {
                    binding.vipFlag.visible()
                }
            }
        } else {
            binding.vipFlag.gone()
        }
        // Both states use a 2dp border; only the colour and the selection flag differ.
        if (item.isChecked) {
            binding.selectImageFlag.visibility = View.VISIBLE
            selectedPosition = holder.bindingAdapterPosition
            binding.coverImage.borderWidth =
                AutoSizeUtils.dp2px(binding.coverImage.context, 2F).toFloat()
            binding.coverImage.borderColor = Color.parseColor("#ff6275ce")
        } else {
            binding.selectImageFlag.visibility = View.GONE
            binding.coverImage.borderColor = Color.parseColor("#CCD4F8")
            binding.coverImage.borderWidth = AutoSizeUtils.dp2px(binding.coverImage.context, 2F).toFloat()
        }
        ImageLoader.loadRoundedCorners(
            binding.coverImage,
            item.icon,
            8f,
            R.drawable.shape_3b3b3c_rd8
        )
        // Example: with selectedPosition 2, tapping position 5 checks item 5, calls onSelect and
        // redraws 5. It then unchecks item 2 if that index is in range, redraws 2 and sets
        // selectedPosition to 5. Tapping 5 again returns at once.
        holder.itemView.setClickDebounced {
            if (selectedPosition == holder.layoutPosition) {
                return@setClickDebounced
            }
            item.isChecked = true
            onSelect(item)
            adapter.notifyItemChanged(holder.bindingAdapterPosition, "select")
            if (selectedPosition >= 0 && selectedPosition >= 0 && selectedPosition <= adapterItems.lastIndex) {
                (adapterItems[selectedPosition] as SignInItem).isChecked = false
            }
            adapter.notifyItemChanged(selectedPosition, "select")
            selectedPosition = holder.layoutPosition
        }
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemCustomSignInCoverBinding>,
        item: SignInItem,
        payloads: List<Any>
    ) {
        // Without payloads, the base implementation handles the bind. With the "select" payload,
        // only the flag, the border and selectedPosition are updated, and the image is left alone.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, item, payloads)
            return
        }
        val binding = holder.binding
        if (item.isChecked) {
            binding.selectImageFlag.visibility = View.VISIBLE
            selectedPosition = holder.bindingAdapterPosition
            binding.coverImage.borderWidth =
                AutoSizeUtils.dp2px(binding.coverImage.context, 2F).toFloat()
            binding.coverImage.borderColor = Color.parseColor("#ff6275ce")
        } else {
            binding.selectImageFlag.visibility = View.GONE
            binding.coverImage.borderColor = Color.parseColor("#CCD4F8")
            binding.coverImage.borderWidth = AutoSizeUtils.dp2px(binding.coverImage.context, 2F).toFloat()
        }
    }
}
