/*
 * Binds a comment row. When the item is a FeedsCommentDetailResp it fills the avatar, nickname,
 * author label, level badge, content and a time/IP line. It also stores the item in the tag of the
 * avatar, like area and more button, so the shared onClick can read it back. Views are looked up
 * by id on the root, so any layout bound as VB must contain those ids. bindCounters is a separate
 * open step for the like icon and counts; onBindViewHolder does not call it, so callers decide
 * when it runs. The level badge helper is created lazily, once per binder, and reused across rows.
 */
package app.feeds.comment

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import ui.binding.BaseBindingAdapter
import app.format.ImageLoader
import app.format.launchWithLifecycleDefaults
import app.push.EventLogger
import app.push.EventTracker
import app.push.LevelBadgeHelper
import com.dravevik.friend.view.NickNameTextView
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.UserInfoActivity
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.feeds.FeedsCommentDetailResp
import com.solnevik.schedule.databinding.ItemFeedsCommentLayoutBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.jessyan.autosize.utils.AutoSizeUtils
import t.ext.ViewUtils

abstract class BaseFeedsCommentItemBinder<T,VB: ViewBinding>: BaseBindingAdapter<T,VB>(),
    View.OnClickListener {

    @get:JvmName("levelHelperValue")
    private val levelHelper by lazy { LevelBadgeHelper() }

    /**
     * Only isPraise == true shows the filled icon; false or null shows the empty one. A null
     * praise or reply count is shown as 0.
     */
    open fun bindCounters(binding: ItemFeedsCommentLayoutBinding, item:FeedsCommentDetailResp)
    {
        if (item.isPraise==true)
            binding.favoriteImage.setImageResource(R.drawable.icon_favorite_feed)
        else
            binding.favoriteImage.setImageResource(R.drawable.icon_un_favorite_feed)

        binding.favoriteNumberText.text = (item.praise ?: 0).toString()

        binding.commentNumberText.text= (item.reply?:0).toString()

    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: BindingViewHolder<VB>, item: T) {
        if(item is FeedsCommentDetailResp)
        {
            val moreOption = holder.binding.root.findViewById<ImageView>(R.id.moreOption)
            val headerImage = holder.binding.root.findViewById<ImageView>(R.id.headerImage)
            val nameTv = holder.binding.root.findViewById<NickNameTextView>(R.id.nameTv)
            val authorTv = holder.binding.root.findViewById<TextView>(R.id.authorTv)
            val mainCommentTv = holder.binding.root.findViewById<TextView>(R.id.mainCommentTv)
            val timeTv = holder.binding.root.findViewById<TextView>(R.id.timeTv)
            val favoriteClickArea = holder.binding.root.findViewById<View>(R.id.favoriteClickArea)

            // 等级标识
            val tags = holder.binding.root.findViewById<android.widget.LinearLayout>(R.id.tags)
            // Rows are recycled, so old badges are cleared before the single level badge is added;
            // without this, each rebind would append another badge.
            tags.removeAllViews()
            val levelParams = android.widget.LinearLayout.LayoutParams(
                android.widget.LinearLayout.LayoutParams.WRAP_CONTENT,
                android.widget.LinearLayout.LayoutParams.WRAP_CONTENT
            )
            val levelIsFirst = tags.childCount == 0
            if (!levelIsFirst) {
                levelParams.marginStart = AutoSizeUtils.dp2px(tags.context, 5f)
            }
            tags.addView(getLevelHelper().createLevelView(tags.context, (item as FeedsCommentDetailResp).level), levelParams)

            // The item travels in the view tag; onClick casts it back and returns if it is not a
            // FeedsCommentDetailResp.
            favoriteClickArea.tag = item
            headerImage.tag = item
            favoriteClickArea.setOnClickListener(this)
            headerImage.setOnClickListener(this)
            moreOption.tag = item
            moreOption.setOnClickListener(this)

            ImageLoader.load(headerImage, item.fromAvatar)
            nameTv.setFriendName(
                item.fromNickname ?: "",
                item.fromUserId.toString(),
                true
            )
            (headerImage.context as? LifecycleOwner)?.let { owner ->
                owner.launchWithLifecycleDefaults {
                    withContext(Dispatchers.Default) {
                    }
                }
            }
            nameTv.text = item.fromNickname
            if(item.isAuthor==true){
                ViewUtils.showView(authorTv)
            }else{
                ViewUtils.hideView(authorTv)
            }
            mainCommentTv.text= item.content

            // A missing createAt shows "--" and a null or empty ipAddress shows 未知, so a comment
            // with createAt "10:30" and no IP reads "10:30   IP:未知".
            timeTv.text ="${item.createAt ?: "--"}   IP:${if(item.ipAddress.isNullOrEmpty()) "未知" else item.ipAddress}"


        }

    }

    private fun getLevelHelper() = levelHelper

    override fun onClick(v: View?) {
        // Only the avatar id is handled in this onClick; a null view or any other id falls through
        // without action.
        when(v?.id)
        {
            R.id.headerImage ->
            {
                val item = v.tag as? FeedsCommentDetailResp ?: return
                // 点击头像：进入个人主页前上报埋点
                EventTracker.reportStudyCircleTab()
                EventLogger.logUiLaunch("个人主页", "学习圈")
                // A null fromUserId is passed on as 0.
                UserInfoActivity.startForUser(v.context, item.fromUserId?:0)

            }

        }
    }
}
