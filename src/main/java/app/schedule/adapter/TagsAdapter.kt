/*
 * Binds each tag string directly into the row's single text view, with no state or click handling.
 */
package app.schedule.adapter

import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.databinding.IncludeTagsBinding
import ui.binding.BaseBindingAdapter

/**
 * 标签
 */
class TagsAdapter : BaseBindingAdapter<String, IncludeTagsBinding>() {



    override fun onBindViewHolder(holder: BindingViewHolder<IncludeTagsBinding>, item: String) {
        holder.binding.tagTv2.text = item

    }
}
