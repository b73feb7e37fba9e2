/*
 * Binds comment rows in a feed comment list and sends their taps either to the caller's callbacks
 * or to app-wide actions. A full bind fills the avatar, name, level badge, author mark, spanned
 * comment text and time, then calls bindInteractionState for the like icon and counters. A bind
 * with payloads reruns only bindInteractionState, so a like change can refresh the counts without
 * rebuilding the row. Every clickable view is tagged with the bound comment, and the single
 * onClick reads that tag back to know which comment was tapped.
 */
package app.feeds.comment

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SpanUtils
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.UserInfoActivity
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.feeds.BaseFeedsImpl
import com.solnevik.schedule.beans.resp.feeds.FeedsCommentDetailResp
import com.solnevik.schedule.databinding.ItemFeedsCommentLayoutBinding
import com.solnevik.schedule.im_lib.event.LiveDataBus
import app.push.EventTracker
import app.push.Analytics
import app.push.LevelBadgeHelper
import app.format.ImageLoader
import ui.binding.BaseBindingAdapter
import me.jessyan.autosize.utils.AutoSizeUtils
import t.ext.hideView
import t.ext.showView

/**
 * favorite receives the tapped comment plus a flag that this adapter always passes as false;
 * moreOption receives the tapped comment alone.
 */
class CommentItemAdapter(
    private val favorite: (FeedsCommentDetailResp, Boolean) -> Unit,
    private val moreOption: (FeedsCommentDetailResp) -> Unit
) : BaseBindingAdapter<BaseFeedsImpl, ItemFeedsCommentLayoutBinding>(), View.OnClickListener {

    /**
     * Created on the first bind and then reused to build the level badge for every row.
     */
    private val levelTagBuilder: LevelBadgeHelper by lazy { LevelBadgeHelper() }

    /**
     * Binds the part of a row that changes after a like. The icon follows isPraise, and null
     * praise or reply counts show as 0. The root is re-tagged here too, so a partial bind keeps
     * root taps pointing at the newest item.
     */
    @SuppressLint("SetTextI18n")
    private fun bindInteractionState(
        binding: ItemFeedsCommentLayoutBinding,
        item: FeedsCommentDetailResp
    ) {
        binding.rootLayout.tag = item
        binding.rootLayout.setOnClickListener(this)
        // This only hides the reply area when extra is null or empty; nothing here shows it again.
        if (item.extra.isNullOrEmpty()) {
            hideView(binding.commentResponseLayout)
        }
        if (item.isPraise == true) {
            binding.favoriteImage.setImageResource(R.drawable.icon_favorite_feed)
        } else {
            binding.favoriteImage.setImageResource(R.drawable.icon_un_favorite_feed)
        }
        binding.favoriteNumberText.text = (item.praise ?: 0).toString()
        binding.commentNumberText.text = (item.reply ?: 0).toString()

    }

    /**
     * Rows whose item is not a FeedsCommentDetailResp are left untouched.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemFeedsCommentLayoutBinding>,
        item: BaseFeedsImpl
    ) {
        if (item is FeedsCommentDetailResp) {
            val binding = holder.binding
            // Clearing first stops a recycled row from piling up one badge per bind, so each row
            // ends with exactly one level view.
            binding.tagsLayout.removeAllViews()
            val layoutPrams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            if (binding.tagsLayout.childCount > 0) {
                layoutPrams.marginStart =
                    AutoSizeUtils.dp2px(binding.tagsLayout.context, 5f)
            }
            binding.tagsLayout.addView(
                levelTagBuilder.createLevelView(
                    binding.tagsLayout.context,
                    item.level
                ), layoutPrams
            )
            binding.rootLayout.setBackgroundColor(Color.parseColor("#F3F5F9"))
            ImageLoader.load(binding.headerImage, item.fromAvatar)
            binding.nameText.setFriendName(
                "${item.fromNickname}",
                "${item.fromUserId}",
                true
            )

            if (item.isAuthor == true) {
                showView(binding.authorText)
            } else {
                hideView(binding.authorText)
            }
            // SpanUtils applies each setForegroundColor to the segment appended just before it.
            // With atNickname "Ann" and content "ok", the text reads as the reply prefix, then
            // "@Ann:", then "ok". The prefix is dark gray, the mention blue and the content dark
            // gray.
            val builder = SpanUtils()
            if (!item.atNickname.isNullOrEmpty()) {
                builder.append("回复").setForegroundColor(Color.parseColor("#333333")).append("@${item.atNickname ?: ""}:")
                    .setForegroundColor(Color.parseColor("#6275CE"))
            }
            builder.append(item.content ?: "").setForegroundColor(Color.parseColor("#333333"))
            binding.mainCommentText.text = builder.create()
            // With createAt null and ipAddress empty, this shows "--   IP:" followed by the
            // unknown placeholder.
            binding.timeText.text = "${item.createAt ?: "--"}   IP:${if (item.ipAddress.isNullOrEmpty()) "未知" else item.ipAddress}"
            bindInteractionState(binding, item)
            // The tags let the shared onClick recover the comment behind whichever view was
            // tapped.
            binding.favoriteClickArea.tag = item
            binding.moreOptionImage.tag = item
            binding.headerImage.tag = item
            binding.favoriteClickArea.setOnClickListener(this)
            binding.headerImage.setOnClickListener(this)
            binding.moreOptionImage.setOnClickListener(this)
        }
    }

    /**
     * Empty payloads fall back to the base adapter's full bind. Any payload only refreshes the
     * like icon and counters.
     */
    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemFeedsCommentLayoutBinding>,
        item: BaseFeedsImpl,
        payloads: List<Any>
    ) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, item, payloads)
        } else {
            if (item is FeedsCommentDetailResp) {
                bindInteractionState(holder.binding, item)
            }

        }
    }

    /**
     * Each branch casts the view's tag back to a comment, and a view whose tag is not a comment is
     * ignored.
     */
    override fun onClick(v: View?) {
        if (v == null) return
        when (v.id) {
            R.id.rootLayout -> {
                (v.tag as? FeedsCommentDetailResp)?.apply {
                    // Opens the keyboard and posts the comment on the "reply" bus channel, so a
                    // listener elsewhere can start a reply to it. Assigning value needs the main
                    // thread, which is where click callbacks run.
                    KeyboardUtils.showSoftInput()
                    LiveDataBus.get().with("reply").value = this
                }
            }
            R.id.favoriteClickArea -> {
                (v.tag as? FeedsCommentDetailResp)?.apply {
                    favorite.invoke(this, false)
                }
            }
            R.id.moreOption -> {
                (v.tag as? FeedsCommentDetailResp)?.apply {
                    moreOption.invoke(this)
                }
            }
            R.id.headerImage -> {
                (v.tag as? FeedsCommentDetailResp)?.apply {
                    EventTracker.instance.reportStudyCircleTab()
                    Analytics.instance.logUiLaunch("个人主页", "学习圈")
                    // A null fromUserId opens the profile for user id 0.
                    UserInfoActivity.startForUser(v.context, this.fromUserId ?: 0)
                }
            }
        }
    }
}
