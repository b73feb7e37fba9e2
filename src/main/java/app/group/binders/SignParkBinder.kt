/*
 * Lists parks to sign in at, with single selection. A tap marks the tapped item, unmarks the one
 * before it and refreshes both rows through the "update" payload path, which redraws only the
 * check state.
 */
package app.group.binders

import com.solnevik.schedule.R
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.group.SignItemResp
import com.solnevik.schedule.databinding.ItemAvailableParkOfSignBinding
import app.format.ImageLoader
import t.ext.ViewUtils
import ui.binding.BaseBindingAdapter

/**
 * 公园列表
 */
class SignParkBinder : BaseBindingAdapter<SignItemResp, ItemAvailableParkOfSignBinding>() {
    /**
     * Adapter position of the current choice, or -1 for none. Only taps set it, so an item that
     * arrives with isSelect true shows as checked but is not returned by getSelectedItem.
     */
    private var selectedPosition = -1
    override fun onBindViewHolder(holder: BindingViewHolder<ItemAvailableParkOfSignBinding>, item: SignItemResp) {
        val binding = holder.binding
        if(item.isSelect == true){
            binding.checkImage.setImageResource(R.drawable.icon_select_sign)
        }else {
            binding.checkImage.setImageResource(R.drawable.icon_unselect_sign)
        }
        binding.bgView.isSelected = item.isSelect == true
        ImageLoader.loadImageNoPlaceholder(binding.coverImage, item.icon)
        binding.signInNameText.text = item.name
        binding.daysText.text = "已坚持${item.cumCount}天"
        ViewUtils.setClickDebounced(binding.root) {
            val position = holder.absoluteAdapterPosition
            // Tapping the row that is already selected does nothing, so a choice cannot be undone
            // by tapping. For example, with 2 selected, tapping 5 clears item 2, notifies rows 2
            // and 5, and stores 5.
            if(position != selectedPosition){
                if(selectedPosition in adapterItems.indices){
                    (adapterItems[selectedPosition] as SignItemResp).isSelect = false
                    adapter.notifyItemChanged(selectedPosition, "update")
                }
                item.isSelect = true
                adapter.notifyItemChanged(position, "update")
                selectedPosition = position
            }
        }
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemAvailableParkOfSignBinding>,
        item: SignItemResp,
        payloads: List<Any>
    ) {
        // An empty payload means a full bind through the base class; any payload refreshes only
        // the background selection and the check icon.
        if(payloads.isEmpty()){
            super.onBindViewHolder(holder, item, payloads)
        }else {
            val binding = holder.binding
            binding.bgView.isSelected = item.isSelect == true
            if(item.isSelect == true){
                binding.checkImage.setImageResource(R.drawable.icon_select_sign)
            }else {
                binding.checkImage.setImageResource(R.drawable.icon_unselect_sign)
            }
        }
    }

    fun getSelectedItem(): SignItemResp?{
        if(selectedPosition in adapterItems.indices){
            return adapterItems[selectedPosition] as SignItemResp
        }
        return null
    }

    /**
     * Resets only the index; the last chosen item's isSelect flag stays true.
     */
    fun clearSelection(){
        selectedPosition = -1
    }
}
