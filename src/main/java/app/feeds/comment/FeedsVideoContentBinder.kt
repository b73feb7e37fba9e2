/*
 * Binds a video feed item: after the base binder runs, it rebuilds mediaContainer as a cover image
 * at the content width and a 16:9 height, with a 32dp play icon centered over it. The cover is
 * loaded from the first Medium's url, and the container is hidden when the item carries no media.
 * Tapping the cover opens VideoPreviewActivity with a transition from the cover view, passing the
 * first Medium's video and cover urls.
 */
package app.feeds.comment

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import t.ext.ViewUtils
import app.format.dpToPxInt
import app.format.ImageLoader
import app.push.LogUtil
import com.solnevik.schedule.App
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.VideoPreviewActivity
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.feeds.BaseFeedsImpl
import com.solnevik.schedule.beans.resp.feeds.FeedsDetailResp
import com.solnevik.schedule.databinding.ItemFeedContentBinding
import com.blankj.utilcode.util.ScreenUtils
import me.jessyan.autosize.utils.AutoSizeUtils

class FeedsVideoContentBinder(textMaxNumber: Int) :
    BaseFeedsDetailItemBinder<BaseFeedsImpl, ItemFeedContentBinding>(textMaxNumber) {

    private fun getVideoHeight(): Int {

        // The height is 9/16 of the content width. For example, a content width of 960px gives
        // (960 * 0.5625).toInt() = 540.
        return (getContentWidth() * 0.5625f).toInt()
    }

    private fun getContentWidth(): Int {
        // Screen width minus 40dp, the same horizontal allowance that FeedsTextContentBinder uses
        // for its image cells.
        return (ScreenUtils.getScreenWidth() -
                AutoSizeUtils.dp2px(App.app, 40f))
    }


    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemFeedContentBinding>,
        item: BaseFeedsImpl
    ) {
        super.onBindViewHolder(holder, item)
        LogUtil.logAlertWithTag("ssssssss", "FeedsTextVideoContentItemBinder")
        // 在onBindViewHolder中先清空容器

        val binding = holder.binding
        val resp = item as? FeedsDetailResp
        // Cleared before building, so a recycled holder never shows a second cover left over from
        // an earlier bind.
        binding.mediaContainer.removeAllViews()


        val relativeLayout = RelativeLayout(holder.itemView.context).apply {
            layoutParams = RelativeLayout.LayoutParams(
                getContentWidth(),
                getVideoHeight()
            )
        }

        val imageView = ImageView(holder.itemView.context).apply {
            // The cover is the view passed to launchWithTransition, so this is the view that
            // carries the transition name.
            transitionName = "video_preview"
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // The placeholder shows until the cover finishes loading.
            setImageResource(R.drawable.shape_pic_place_holder)
        }

        val playImageView = ImageView(holder.itemView.context).apply {
            layoutParams = RelativeLayout.LayoutParams(
                dpToPxInt(32),
                dpToPxInt(32)
            ).apply {
                addRule(RelativeLayout.CENTER_IN_PARENT)
            }
            setImageResource(R.drawable.ic_video_play_button)

        }

        // 将 ImageView 添加到 RelativeLayout 中
        relativeLayout.addView(imageView)

        relativeLayout.addView(playImageView)

        binding.mediaContainer.addView(relativeLayout)

        // let is called without ?. so it also runs when resp is null; isNullOrEmpty treats a null
        // and an empty list alike and hides the container.
        resp?.medium.let { it ->
            if (it.isNullOrEmpty()) {
                ViewUtils.hideView(binding.mediaContainer)
                return@let
            }

            // resp!! and medium!! are reached only after the null-or-empty check above, so neither
            // assertion can fail here.
            ImageLoader.loadRoundedCorners(
                imageView,
                resp!!.medium!![0].url,
                5f
            )

            ViewUtils.showView(binding.mediaContainer)

        }

        // Registered even when the container is hidden. The lambda repeats the media check and
        // also does nothing when the first medium's video url is null or empty.
        ViewUtils.setClickDebounced(imageView) { view ->
            resp?.medium.let { it ->
                if (it.isNullOrEmpty()) {
                    return@let
                }

                if (it[0].video.isNullOrEmpty()) {
                    return@let
                }
                // view.context is cast to FragmentActivity, so the item must be inflated with such
                // an activity's context, or the cast throws.
                VideoPreviewActivity.launchWithTransition(
                    view.context as FragmentActivity
                    ,
                    view,
                    it[0].video ?: "",
                    it[0].url ?: ""
                )
            }

        }

    }
}
