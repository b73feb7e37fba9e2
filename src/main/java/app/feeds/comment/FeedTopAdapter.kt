/*
 * Binds the header row of a feed post: author avatar, name, timestamp with IP, a row of tag chips
 * followed by a level badge, and an add-friend button. The bind fills the views and stores the row
 * data in view tags, and the single onClick reads those tags back to open a profile or the post
 * detail screen. A payload bind only recomputes the add-friend button's visibility, so a
 * friend-relation change can be refreshed without rebuilding the tags. showAddFriendBtn is a
 * mutable switch that every visibility update reads.
 */
package app.feeds.comment

import android.annotation.SuppressLint
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.push.EventLogger
import app.push.EventTracker
import app.format.ImageLoader
import app.push.LevelBadgeHelper
import app.push.LogUtil
import app.push.UserManager
import com.solnevik.schedule.App
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.TopicDetailActivity
import com.solnevik.schedule.activities.UserInfoActivity
import com.solnevik.schedule.activities.feeds.FeedsDetailActivity
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.feeds.BaseFeedsImpl
import com.solnevik.schedule.beans.resp.feeds.FeedsDetailResp
import com.solnevik.schedule.beans.resp.feeds.FeedsHeaderData
import com.solnevik.schedule.databinding.ItemFeedTopBinding
import com.solnevik.schedule.im_lib.helper.ImUserRelationHelper
import com.blankj.utilcode.util.ActivityUtils
import me.jessyan.autosize.utils.AutoSizeUtils
import t.ext.hideView
import t.ext.showView
import ui.binding.BaseBindingAdapter

open class FeedTopAdapter(var showAddFriendBtn: Boolean) :
    BaseBindingAdapter<BaseFeedsImpl, ItemFeedTopBinding>(), View.OnClickListener {
    /**
     * Created on the first bind and reused for every level badge this adapter makes.
     */
    private val badgeFactory: LevelBadgeHelper by lazy { LevelBadgeHelper() }

    /**
     * The checks run in order and the first match wins: the switch is off, the item is not a
     * header, the post's userId equals the logged-in user's id, or the username is already a
     * friend. Each of these hides the button, and only the remaining case shows it. A missing
     * username is checked as an empty string.
     */
    private fun updateAddFriendButton(binding: ItemFeedTopBinding, item: BaseFeedsImpl) {
        val headerData = item as? FeedsHeaderData
        when {
            !showAddFriendBtn -> binding.addFriendBtn.hideView()
            headerData == null -> binding.addFriendBtn.hideView()
            headerData.feedsData?.userId == UserManager.user?.id -> binding.addFriendBtn.hideView()
            ImUserRelationHelper.instance.isFriend(headerData.feedsData?.username ?: "") -> binding.addFriendBtn.hideView()
            else -> binding.addFriendBtn.showView()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: BindingViewHolder<ItemFeedTopBinding>, item: BaseFeedsImpl) {
        val binding = holder.binding
        LogUtil.logAlertWithTag("ssssssssssssss", "ssssssssssssss")
        (item as? FeedsHeaderData)?.also { headerData ->
            with(binding) {
                // The click handler reads this tag back as FeedsDetailResp to open the detail
                // screen.
                rootLayout.setTag(R.id.feeds_go_detail, item.feedsData)
                rootLayout.setOnClickListener(this@FeedTopAdapter)
                // 标签布局
                tagsLayout.removeAllViews()
                // Null or empty tags add no chips, which leaves only the level badge.
                headerData.tags?.takeIf { it.isNotEmpty() }?.forEach {
                    val layoutPrams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    TextView(tagsLayout.context).apply {
                        setTextColor(Color.parseColor("#6275CE"))
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f)
                        setText(it)
                        gravity = Gravity.CENTER
                        setPadding(
                            AutoSizeUtils.dp2px(App.app, 7f), AutoSizeUtils.dp2px(App.app, 1f),
                            AutoSizeUtils.dp2px(App.app, 7f), AutoSizeUtils.dp2px(App.app, 1f)
                        )
                        background = ContextCompat.getDrawable(App.app, R.drawable.shape_strock_white_ccd4f8_rd4)
                    }.also { tv ->
                        tagsLayout.addView(tv, layoutPrams)
                    }
                }
                // level
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).run {
                    // The badge gets a 5dp start margin only when chips come before it. With two
                    // tags, childCount is 2 and the margin applies; with no tags, the badge sits
                    // flush.
                    if (tagsLayout.childCount > 0) {
                        // 不是第一个 需要margin
                        marginStart = AutoSizeUtils.dp2px(tagsLayout.context, 5f)
                    }
                    tagsLayout.addView(
                        badgeFactory.createLevelView(
                            tagsLayout.context,
                            headerData.feedsData?.level
                        ),
                        this
                    )
                }
                // The whole header item goes on the avatar, while rootLayout holds only its
                // feedsData. onClick reads each one back with a matching cast.
                headerImage.tag = item
                headerImage.setOnClickListener(this@FeedTopAdapter)
                ImageLoader.loadIntoView(headerData.avatar ?: "", headerImage)
                nameText.setFriendName(headerData.nickname ?: "", headerData.userId ?: "", true, 13)
                // Missing fields get placeholders: a null createAt prints "--", and a null or
                // empty ipAddress prints the fixed fallback text after "IP:".
                timeText.text = "${headerData.createAt ?: "--"}     IP:${if (headerData.ipAddress.isNullOrEmpty()) "未知" else headerData.ipAddress}"
                addFriendBtn.setTag(R.id.feeds_add_friend, headerData)
                addFriendBtn.setOnClickListener(this@FeedTopAdapter)
            }
        }
        // This runs for every item, so a non-header item still gets its button hidden.
        updateAddFriendButton(binding, item)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemFeedTopBinding>, item: BaseFeedsImpl, payloads: List<Any>) {
        // Empty payloads hand off to the base class bind. Any payload only refreshes the
        // add-friend button and leaves the tags, avatar and text as they were.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, item, payloads)
        }else{
            updateAddFriendButton(holder.binding, item)
        }
    }

    override fun onClick(v: View?) {
        v?.apply {
            when (id) {
                R.id.addFriendBtn -> {
                    EventLogger.logUiLaunch("个人主页", "学习圈")
                    // If the tag is missing or is not a header, userId is null. That fails the
                    // self check and opens the other-user profile with id 0.
                    val userId = (getTag(R.id.feeds_add_friend) as? FeedsHeaderData)?.feedsData?.userId
                    if (userId != null && userId == UserManager.user?.id) {
                        UserInfoActivity.startForSelf(context)
                    } else {
                        EventTracker.reportStudyCircleTab()
                        UserInfoActivity.startForOther(context, userId ?: 0)
                    }
                }
                R.id.headerImage -> {
                    // The logged source page depends on whether a profile screen is already in the
                    // activity stack.
                    val page = when {
                        ActivityUtils.isActivityExistsInStack(UserInfoActivity::class.java) -> "个人主页"
                        else -> "学习圈"
                    }
                    EventLogger.logUiLaunch("个人主页", page)
                    val data = tag as? FeedsHeaderData
                    data?.also {
                        if (data.feedsData?.userId != null && data.feedsData?.userId == UserManager.user?.id) {
                            UserInfoActivity.startForSelf(context)
                        } else {
                            EventTracker.reportStudyCircleTab()
                            UserInfoActivity.startForOther(context, data.feedsData?.userId ?: 0)
                        }
                    }
                }
                R.id.rootLayout -> {
                    // A null or differently typed tag makes the tap do nothing, and no event is
                    // logged.
                    val data = getTag(R.id.feeds_go_detail) as? FeedsDetailResp
                    data?.also {
                        // The profile screen is checked before topic detail, so if both are in the
                        // stack the profile label wins.
                        val page = when {
                            ActivityUtils.isActivityExistsInStack(UserInfoActivity::class.java) -> "个人主页"
                            ActivityUtils.isActivityExistsInStack(TopicDetailActivity::class.java) -> "话题详情"
                            else -> "学习圈"
                        }
                        EventLogger.logUiLaunch("学习圈-帖子详情", page)
                        FeedsDetailActivity.startWithData(context, it)
                    }
                }
            }
        }
    }
}
