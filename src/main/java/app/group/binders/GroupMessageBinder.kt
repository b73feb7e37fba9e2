/*
 * Shows one common group message per row. Tapping a row sends its name on the LiveDataBus channel
 * groupCommonMessage, for whatever observes that channel.
 */
package app.group.binders

import com.solnevik.schedule.R
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.Label
import com.solnevik.schedule.databinding.ItemCommonMessageBinding
import com.solnevik.schedule.im_lib.event.LiveDataBus
import app.format.DimenUtils
import t.ext.ViewUtils
import ui.binding.BaseBindingAdapter

/**
 * 群消息
 */
class GroupMessageBinder() : BaseBindingAdapter<Label, ItemCommonMessageBinding>() {
    override fun onBindViewHolder(holder: BindingViewHolder<ItemCommonMessageBinding>, item: Label) {
        val binding = holder.binding
        binding.tv.text = item.name
        // The last row gets an 11 dp divider with the none drawable as bottom spacing, and every
        // other row gets a 2 dp line. Both branches set the height because holders are recycled
        // between positions.
        if(holder.absoluteAdapterPosition == adapterItems.lastIndex){
            binding.divider.layoutParams.height = DimenUtils.dp(11)
            binding.divider.setBackgroundResource(R.drawable.none)
        }else{
            binding.divider.layoutParams.height = DimenUtils.dp(2)
            binding.divider.setBackgroundResource(R.drawable.bg_virtul_line_979797)
        }
        ViewUtils.setClickDebounced(binding.root) {
            LiveDataBus.get().with("groupCommonMessage").value = item.name
        }
    }
}
