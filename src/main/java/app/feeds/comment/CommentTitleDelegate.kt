/*
 * Binds the comment header: a count label and two sort choices, hot and new, whose highlight
 * follows the item's sortedWithHot flag. Tapping the unselected choice flips the flag on the item,
 * restyles both labels and posts true on "selectHotSorted" or "selectNewSorted". Tapping the
 * already selected choice does nothing, so no repeated event is sent.
 */
package app.feeds.comment

import android.annotation.SuppressLint
import android.graphics.Color
import android.widget.TextView
import app.push.CountFormatter
import com.solnevik.schedule.R
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.feeds.BaseFeedsImpl
import com.solnevik.schedule.beans.resp.feeds.FeedsCommentTitle
import com.solnevik.schedule.databinding.ItemFeedsCommentTitleBinding
import com.solnevik.schedule.im_lib.event.LiveDataBus
import ui.binding.BaseBindingAdapter
import t.ext.setClickDebounced as onSingleClick

class  CommentTitleDelegate: BaseBindingAdapter<BaseFeedsImpl, ItemFeedsCommentTitleBinding>() {

    @SuppressLint("SetTextI18n")
    private fun bindTitle(item: BaseFeedsImpl, holder: BindingViewHolder<ItemFeedsCommentTitleBinding>) {
        // Items of any other type are left unbound by this delegate.
        if (item is FeedsCommentTitle) {
            val hotSortedText = holder.binding.hotSortedText
            val newSortedText = holder.binding.newSortedText
            holder.binding.commentNumberText.text = "评论" + CountFormatter.formatCount(item.commentNumber)

            // The flag is written back into the item on tap, so a later rebind of the same item
            // shows the last chosen order without any extra state.
            if (item.sortedWithHot) {
                setHotSortedStyle(hotSortedText, newSortedText)
            } else {
                setNewSortedStyle(hotSortedText, newSortedText)
            }
            hotSortedText.onSingleClick {
                if (!item.sortedWithHot) {
                    item.sortedWithHot = true
                    setHotSortedStyle(hotSortedText, newSortedText)
                    LiveDataBus.get().with("selectHotSorted").value = true
                }
            }
            newSortedText.onSingleClick {
                if (item.sortedWithHot) {
                    item.sortedWithHot = false
                    setNewSortedStyle(hotSortedText, newSortedText)
                    LiveDataBus.get().with("selectNewSorted").value = true
                }
            }
        }
    }

    /**
     * The two style methods mirror each other. The chosen label gets the rounded stroke background
     * and the accent color, while the other gets R.drawable.none and grey text.
     */
    private fun setHotSortedStyle(hotSortedText: TextView, newSortedText: TextView) {
        hotSortedText.setBackgroundResource(R.drawable.shape_solide_f3f7ff_stroke_6275ce_rd12)
        newSortedText.setBackgroundResource(R.drawable.none)
        hotSortedText.setTextColor(Color.parseColor("#ff6275ce"))
        newSortedText.setTextColor(Color.parseColor("#ff949595"))
    }

    private fun setNewSortedStyle(hotSortedText: TextView, newSortedText: TextView) {
        newSortedText.setBackgroundResource(R.drawable.shape_solide_f3f7ff_stroke_6275ce_rd12)
        newSortedText.setTextColor(Color.parseColor("#ff6275ce"))
        hotSortedText.setTextColor(Color.parseColor("#ff949595"))
        hotSortedText.setBackgroundResource(R.drawable.none)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemFeedsCommentTitleBinding>, item: BaseFeedsImpl) {
        bindTitle(item, holder)
    }

    /**
     * A non-empty payload list, whatever it holds, rebinds the title in place. An empty list falls
     * back to the base adapter's handling.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<ItemFeedsCommentTitleBinding>, item: BaseFeedsImpl, payloads: List<Any>) {
        if (payloads.isNotEmpty()) {
            bindTitle(item, holder)
        } else {
            super.onBindViewHolder(holder, item, payloads)
        }
    }
}
