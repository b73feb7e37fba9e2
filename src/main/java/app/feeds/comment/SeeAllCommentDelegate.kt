/*
 * Binds a row that, when the item is a FeedsCommentDetailResp, posts true on the "goDetailComment"
 * bus key when tapped, for whichever observer listens to it. For other item types no click
 * listener is set during this bind.
 */
package app.feeds.comment

import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.feeds.BaseFeedsImpl
import com.solnevik.schedule.beans.resp.feeds.FeedsCommentDetailResp
import com.solnevik.schedule.databinding.ItemSeeAllCommentBinding
import com.solnevik.schedule.im_lib.event.LiveDataBus
import ui.binding.BaseBindingAdapter
import t.ext.setClickDebounced as onSingleClick

class  SeeAllCommentDelegate: BaseBindingAdapter<BaseFeedsImpl, ItemSeeAllCommentBinding>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemSeeAllCommentBinding>,
        item: BaseFeedsImpl
    ) {
        if (item is FeedsCommentDetailResp){
            holder.binding.layout.onSingleClick {
                LiveDataBus.get().with("goDetailComment").value = true
            }
        }
    }
}
