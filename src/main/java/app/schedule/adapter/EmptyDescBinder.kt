/*
 * Binds a CallStudentResp item's emptyDesc text into the descText view of an empty-state row; no
 * other field of the item is read.
 */
package app.schedule.adapter

import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.CallStudentResp
import com.solnevik.schedule.databinding.ItemEmptyDescBinding
import ui.binding.BaseBindingAdapter

class EmptyDescBinder : BaseBindingAdapter<CallStudentResp, ItemEmptyDescBinding>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemEmptyDescBinding>, item: CallStudentResp
    ) {
        holder.binding.descText.text = item.emptyDesc
    }


}
