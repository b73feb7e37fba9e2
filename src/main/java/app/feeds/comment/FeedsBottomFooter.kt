/*
 * Binds the footer row of a feed card (like count and icon, comment count, official-praise flag
 * and location) and routes taps on it. Each bind stores the FeedsFooterData on the clickable views
 * as tags. The single onClick reads that tag back to find which item was tapped. Like taps go to
 * the favorite callback, and the more button goes to moreOption with an ownership code. Comment or
 * root taps copy the footer's like state into feedsData, then open FeedsDetailActivity. Partial
 * rebinds keyed by the "favorite" and "comment" payload strings redraw just one of the two
 * counters.
 */
package app.feeds.comment

import android.view.View
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.TopicDetailActivity
import com.solnevik.schedule.activities.UserInfoActivity
import com.solnevik.schedule.activities.feeds.FeedsDetailActivity
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.feeds.BaseFeedsImpl
import com.solnevik.schedule.beans.resp.feeds.FeedsFooterData
import com.solnevik.schedule.databinding.ItemFeedBottomBinding
import app.push.EventLogger
import app.push.EventTracker
import app.push.LevelBadgeHelper
import app.push.LogUtil
import app.push.UserManager
import com.blankj.utilcode.util.ActivityUtils
import ui.binding.BaseBindingAdapter
import t.ext.hideView
import t.ext.showView

/**
 * favorite receives the tapped item. moreOption receives the item plus an action code: 1 when its
 * userId matches the signed-in user's id, otherwise 2.
 */
class FeedsBottomFooter(
    private val favorite: (FeedsFooterData) -> Unit,
    private val moreOption: (FeedsFooterData, Int) -> Unit
) : BaseBindingAdapter<BaseFeedsImpl, ItemFeedBottomBinding>(), View.OnClickListener {

    /**
     * Builds the label that each tracked click passes to EventTracker.
     */
    private val jsonHelper = LevelBadgeHelper()

    /**
     * The tag is keyed by the view's own id, so onClick can fetch it with
     * getTag(R.id.favoriteClickArea). A null praise count shows as 0. Only isPraise == true picks
     * the filled icon, so null is drawn as not liked.
     */
    private fun bindFavorite(item: FeedsFooterData, binding: ItemFeedBottomBinding) {
        binding.favoriteClickArea.setTag(R.id.favoriteClickArea, item)
        binding.favoriteClickArea.setOnClickListener(this)
        binding.favoriteNumber.text = "${item.praise ?: 0}"
        if (item.isPraise == true) {
            binding.favoriteImage.setImageResource(R.drawable.icon_favorite_feed)
        } else {
            binding.favoriteImage.setImageResource(R.drawable.icon_un_favorite_feed)
        }
    }

    /**
     * A null comment count shows as "0".
     */
    private fun bindComment(data: FeedsFooterData, binding: ItemFeedBottomBinding) {
        binding.commentNumber.text = "${data.comment ?: 0}"
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemFeedBottomBinding>,
        item: BaseFeedsImpl
    ) {
        val binding = holder.binding
        LogUtil.instance.logAlertWithTag(
            "执行footer--onBindViewHolder“---" + holder.absoluteAdapterPosition,
            "ssssssssssss"
        )
        // Items in the BaseFeedsImpl list that are not FeedsFooterData bind nothing here.
        val footerData = item as? FeedsFooterData
        footerData?.apply {
            // This cast smart-casts item to FeedsFooterData for the rest of the block, so the bind
            // helpers accept it.
            item as FeedsFooterData
            bindFavorite(item, binding)
            bindComment(item, binding)
            if (item.feedsData?.officialPraise == true) {
                binding.officialFlag.showView()
            } else {
                binding.officialFlag.hideView()
            }
            // Inside apply, position resolves to footerData's property. A null or empty name hides
            // the location label.
            if (position?.name.isNullOrEmpty()) {
                binding.location.hideView()
            } else {
                binding.location.showView()
                binding.location.text = position?.name
            }
            // commentClickArea uses a keyed tag, while rootContainer and moreOption use the plain
            // tag, matching how each onClick branch reads it back.
            binding.commentClickArea.setTag(R.id.commentClickArea, item)
            binding.rootContainer.tag = item
            binding.commentClickArea.setOnClickListener(this@FeedsBottomFooter)
            binding.rootContainer.setOnClickListener(this@FeedsBottomFooter)
            binding.moreOption.tag = footerData
            binding.moreOption.setOnClickListener(this@FeedsBottomFooter)
        }
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemFeedBottomBinding>,
        item: BaseFeedsImpl,
        payloads: List<Any>
    ) {
        // Empty payloads mean a full rebind, handed to the base adapter. Otherwise only the
        // counters named by the payload strings redraw, and unrecognised payloads change nothing.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, item, payloads)
        } else {
            LogUtil.instance.logAlertWithTag(
                "执行onBindViewHolder局部刷新“---" + holder.absoluteAdapterPosition,
                "ssssssssssss"
            )
            if (payloads.contains("favorite")) {
                val footerData = item as? FeedsFooterData
                footerData?.apply {
                    bindFavorite(this, holder.binding)
                }
            }
            if (payloads.contains("comment")) {
                val footerData = item as? FeedsFooterData
                footerData?.apply {
                    bindComment(this, holder.binding)
                }
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.favoriteClickArea -> {
                // The tag is read with the same key bindFavorite used. A missing or wrong-typed
                // tag makes the tap do nothing.
                val footerData = view.getTag(R.id.favoriteClickArea) as? FeedsFooterData
                footerData?.apply {
                    EventTracker.reportForumEvent(jsonHelper.getFeedLabel(this))
                    favorite(this)
                }
            }

            R.id.commentClickArea -> {
                val footerData = view.getTag(R.id.commentClickArea) as? FeedsFooterData
                // Returns before any logging or navigation when the tag or its feedsData is null,
                // so the later !! operators cannot fail.
                if (footerData?.feedsData == null) {
                    return
                }
                // The launch event is logged according to which activity is in the back stack.
                // Only the UserInfoActivity case also logs a click event.
                if (ActivityUtils.isActivityExistsInStack(UserInfoActivity::class.java)) {
                    EventLogger.instance.logUiClick("个人主页-评论")
                    EventLogger.instance.logUiLaunch("学习圈-帖子详情","")                } else if (ActivityUtils.isActivityExistsInStack(TopicDetailActivity::class.java)) {
                    EventLogger.instance.logUiLaunch("学习圈-帖子详情","")
                } else {
                    EventLogger.instance.logUiLaunch("学习圈-帖子详情","")
                }
                EventTracker.reportForumReply(jsonHelper.getFeedLabel(footerData!!))
                // Copies the footer's like flag and count into feedsData, so the detail screen
                // opens with the same values the list shows.
                footerData?.feedsData?.isPraise = footerData.isPraise

                footerData?.feedsData?.praise = footerData.praise
                // Passes an extra true argument that the root-container branch omits.
                FeedsDetailActivity.startWithData(view.context, footerData!!.feedsData!!, true)
            }


            R.id.moreOption -> {
                val footerData = view.tag
                if (footerData is FeedsFooterData) {

                    // 1 for the author's own post, 2 for someone else's
                    val action = if (footerData.userId == UserManager.instance.getUser()?.id) {
                        EventTracker.reportPostMoreTcIm("")
                        1
                    } else {
                        EventTracker.reportPostMoreTcIm("")
                        2
                    }
                    moreOption.invoke(footerData, action)
                }
            }

            // Applies the same null guard and like-state copy as the comment branch, but opens the
            // detail screen without the extra flag.
            R.id.rootLayout -> {
                val footerData = view.tag as? FeedsFooterData
                if (footerData?.feedsData == null) return
                if (ActivityUtils.isActivityExistsInStack(UserInfoActivity::class.java)) {
                    EventLogger.instance.logUiLaunch("学习圈-帖子详情", "")
                } else if (ActivityUtils.isActivityExistsInStack(TopicDetailActivity::class.java)) {
                    EventLogger.instance.logUiLaunch("学习圈-帖子详情", "")
                } else {
                    EventLogger.instance.logUiLaunch("学习圈-帖子详情", "")
                }
                footerData?.feedsData?.isPraise = footerData.isPraise
                footerData?.feedsData?.praise = footerData.praise
                FeedsDetailActivity.startWithData(view.context, footerData!!.feedsData!!)
            }
        }
    }
}
