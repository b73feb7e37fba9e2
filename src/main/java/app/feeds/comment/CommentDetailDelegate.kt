/*
 * Binds a FeedsCommentDetailResp into the comment row. It hides the bottom divider and fills the
 * counters, then sets the comment text either as plain content or with an appended link that opens
 * the post's detail screen. Taps on the row or the comment area post true on the
 * "commentToComment" bus key. Taps routed through onClick hand the tagged item to the favorite or
 * more-option callbacks passed to the constructor. Items of any other BaseFeedsImpl type get only
 * the base binding.
 */
package app.feeds.comment

import android.graphics.Color
import android.text.style.ClickableSpan
import android.view.View
import app.push.EventLogger
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SpanUtils
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.feeds.FeedsDetailActivity
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.feeds.BaseFeedsImpl
import com.solnevik.schedule.beans.resp.feeds.FeedsCommentDetailResp
import com.solnevik.schedule.databinding.ItemFeedsCommentLayoutBinding
import com.solnevik.schedule.im_lib.event.LiveDataBus
import t.ext.hide
import t.ext.setClickDebounced as onSingleClick

/**
 * seeMore is asked on every bind, so its answer can differ from one bind to the next.
 * favoriteAction and moreOptionAction receive the comment read from the clicked view's tag, not
 * the bound item.
 */
class  CommentDetailDelegate(
    private val seeMore:() -> Boolean,
    private val favoriteAction: (resp: FeedsCommentDetailResp,favorite:Boolean) -> Unit,
    private val moreOptionAction: (resp: FeedsCommentDetailResp) -> Unit) : BaseFeedsCommentItemBinder<BaseFeedsImpl, ItemFeedsCommentLayoutBinding>() {
    override fun onBindViewHolder(holder: BindingViewHolder<ItemFeedsCommentLayoutBinding>, item: BaseFeedsImpl) {
        super.onBindViewHolder(holder, item)
        if (item is FeedsCommentDetailResp){
           holder.binding.bottomDividerLine.hide()
            item.apply {
                bindCounters(holder.binding,this)
                //显示查看原文
                if (seeMore()){
                    // Content and link are built as one spanned text separated by a newline. A
                    // null content becomes an empty first line, so the link still shows on its
                    // own.
                    SpanUtils.with(holder.binding.mainCommentText)
                        .append("${content ?: ""}\n")
                        .append("查看原文")
                        .setForegroundColor(Color.parseColor("#6275CE"))
                        .setClickSpan(object: ClickableSpan() {
                            override fun onClick(widget: View) {
                                // Without feedsData the link tap does nothing, and no launch event
                                // is logged.
                                feedsData?.apply {
                                    EventLogger.logUiLaunch("学习圈-帖子详情","学习圈")
                                    FeedsDetailActivity.startWithData(holder.binding.mainCommentText.context,this)
                                }
                            }
                        })
                        .create()
                } else {
                    holder.binding.mainCommentText.text = content
                }
                // The row and the comment area post the same event; the comment area calls
                // KeyboardUtils.showSoftInput() first.
                holder.binding.rootLayout.onSingleClick {
                    LiveDataBus.get().with("commentToComment").value = true
                }
                holder.binding.commentClickArea.onSingleClick {
                    KeyboardUtils.showSoftInput()
                    LiveDataBus.get().with("commentToComment").value = true
                }
            }
        }
    }

    /**
     * Acts only when the clicked view's tag is a FeedsCommentDetailResp. A null tag or a tag of
     * another type leaves the tap ignored. Ids other than the two handled here fall through after
     * the base handling.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        v?.apply {
            when(id){
                R.id.favoriteClickArea->{
                    (v.tag as? FeedsCommentDetailResp)?.apply {
                        favoriteAction(this,true)
                    }
                }
                R.id.moreOption->{
                    (v.tag as? FeedsCommentDetailResp)?.apply {
                        moreOptionAction(this)
                    }
                }
            }
        }
    }
}
