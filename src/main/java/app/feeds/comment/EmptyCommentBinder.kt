/*
 * Binds the empty-comment row of the feed list; onBindViewHolder leaves the view untouched, so the
 * row shows only its layout's fixed content.
 */
package app.feeds.comment

import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.feeds.BaseFeedsImpl
import com.solnevik.schedule.databinding.ItemFeedsEmptyCommentBinding
import ui.binding.BaseBindingAdapter

class EmptyCommentBinder : BaseBindingAdapter<BaseFeedsImpl, ItemFeedsEmptyCommentBinding>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemFeedsEmptyCommentBinding>,
        item: BaseFeedsImpl,
    ) {
    }
}
