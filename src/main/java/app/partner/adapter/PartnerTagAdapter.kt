/*
 * An adapter that shows each string as one tag row by writing it into the row's text view.
 */
package app.partner.adapter

import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.databinding.ItemPartnerTagsBinding
import ui.binding.BaseBindingAdapter

class PartnerTagAdapter: BaseBindingAdapter<String,ItemPartnerTagsBinding>(){
    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemPartnerTagsBinding>,
        item: String
    ) {
        holder.binding.tagTv.text = item
    }
}
