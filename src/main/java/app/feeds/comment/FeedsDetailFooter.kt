/*
 * Binds the footer of the feed detail screen: like and comment counters, official flag, location
 * and three tap targets. Like taps are debounced and tracked. They then either go straight to the
 * favorite callback or pass through updateFavoriteState. For a post not yet liked,
 * updateFavoriteState plays a one-shot SVGA animation and calls favorite only after it finishes.
 * Comment taps post true on the "feedsDetailComment" LiveDataBus channel instead of calling a
 * callback. The more button hands its tagged data to moreOption through onClick.
 */
package app.feeds.comment

import android.view.View
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.solnevik.schedule.R
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.feeds.BaseFeedsImpl
import com.solnevik.schedule.beans.resp.feeds.FeedsFooterData
import com.solnevik.schedule.databinding.ItemFeedsDetailFooterLayoutBinding
import com.solnevik.schedule.im_lib.event.LiveDataBus
import ui.binding.BaseBindingAdapter
import app.prefs.AppPrefs
import app.push.EventTracker
import app.push.LevelBadgeHelper
import app.push.ToastHelper
import app.push.UserManager
import t.ext.fadeInView
import t.ext.hideView
import t.ext.setClickDebounced
import t.ext.showView

/**
 * moreOption and favorite both receive the bound FeedsFooterData.
 */
class FeedsDetailFooter(
    private val moreOption: (FeedsFooterData) -> Unit,
    private val favorite: (FeedsFooterData) -> Unit
) : BaseBindingAdapter<BaseFeedsImpl, ItemFeedsDetailFooterLayoutBinding>(), View.OnClickListener {

    private var svgaDrawable: SVGADrawable? = null
    private val jsonHelper = LevelBadgeHelper()

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemFeedsDetailFooterLayoutBinding>,
        item: BaseFeedsImpl
    ) {
        val binding = holder.binding
        val footerData = item as? FeedsFooterData
        footerData?.apply {
            if (feedsData?.officialPraise == true) {
                binding.officialFlagText.showView()
            } else {
                binding.officialFlagText.hideView()
            }
            // Null praise or comment counts display as 0.
            binding.favoriteNumberText.text = "${praise ?: 0}"
            binding.commentNumberText.text = "${comment ?: 0}"
            if (isPraise == true) {
                binding.favoriteImage.setImageResource(R.drawable.icon_feeds_detail_favorite)
            } else {
                binding.favoriteImage.setImageResource(R.drawable.icon_feeds_detail_unfavorite)
            }
            if (position?.name.isNullOrEmpty()) {
                binding.locationText.hideView()
            } else {
                binding.locationText.showView()
                binding.locationText.text = position?.name
            }
            // If getSysConfig() returns null, the whole branch is skipped, so the tap only reports
            // the tracking event and nothing changes on screen.
            binding.favoriteClickArea.setClickDebounced {
                EventTracker.reportForumEvent(jsonHelper.getFeedLabel(footerData!!))
                if (AppPrefs.instance.getSysConfig() != null) {
                    // Users without a phone number skip the animation when binding is forced
                    if (AppPrefs.instance.getSysConfig()?.forceBindPhone == true) {
                        // A null or empty phone counts as missing.
                        if (UserManager.instance.getUser()?.phone.isNullOrEmpty()) {
                            favorite(footerData!!)
                        } else {
                            updateFavoriteState(footerData!!, binding)
                        }
                    } else {
                        updateFavoriteState(footerData!!, binding)
                    }
                }
            }
            binding.commentClickArea.setClickDebounced {
                EventTracker.reportForumReply(jsonHelper.getFeedLabel(footerData!!))
                // Sets the bus value rather than calling a constructor callback, so whatever
                // observes "feedsDetailComment" performs the comment action.
                LiveDataBus.get().with("feedsDetailComment").value = true
            }
            // onClick reads this tag back and passes it to moreOption only when it is a
            // FeedsFooterData.
            binding.moreOptionImage.tag = footerData
            binding.moreOptionImage.setOnClickListener(this@FeedsDetailFooter)
        }
    }

    /**
     * Decoding completes asynchronously through the callback. onComplete wraps the result in a
     * drawable with an empty dynamic entity and plays it once. Because clearsAfterStop is false,
     * the last frame stays visible.
     */
    private fun playFavoriteAnimation(svgaImage: SVGAImageView) {
        SVGAParser.shareParser().decodeFromAssets("favorite.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                val dynamicEntity = SVGADynamicEntity()
                val drawable = SVGADrawable(videoItem, dynamicEntity)
                svgaImage.setImageDrawable(drawable)
                svgaImage.loops = 1
                svgaImage.clearsAfterStop = false
                svgaImage.startAnimation()
            }

            override fun onError() {
                ToastHelper.instance.showLongToast("")
            }
        })
    }

    private fun updateFavoriteState(
        data: FeedsFooterData,
        binding: ItemFeedsDetailFooterLayoutBinding
    ) {
        // Only a post not yet liked animates, and a null isPraise counts as not liked. Unliking
        // calls favorite at once, with no animation.
        if (data.isPraise != true) {
            binding.favoriteImageSvga.showView()
            binding.favoriteImage.fadeInView()
            // Reuses svgaDrawable when it is set. Otherwise it decodes favorite.svga from assets,
            // which starts playing once parsing completes.
            svgaDrawable?.also {
                binding.favoriteImageSvga.setImageDrawable(it)
                binding.favoriteImageSvga.loops = 1
                binding.favoriteImageSvga.clearsAfterStop = false
                binding.favoriteImageSvga.startAnimation()
            } ?: run {
                playFavoriteAnimation(binding.favoriteImageSvga)
            }
            // Notify the favorite action once the animation has played
            binding.favoriteImageSvga.callback = object : SVGACallback {
                override fun onFinished() {
                    favorite(data)
                    binding.favoriteImageSvga.hideView()
                    binding.favoriteImage.showView()
                }

                override fun onPause() {
                }

                override fun onRepeat() {
                }

                override fun onStep(frame: Int, percentage: Double) {
                }
            }
        } else {
            favorite(data)
        }
    }

    override fun onClick(v: View?) {
        // Only a FeedsFooterData tag reaches moreOption. Any other tag value is ignored.
        when (v?.id) {
            R.id.moreOption -> {
                val context = v.tag
                if (context is FeedsFooterData) {
                    moreOption(context)
                }
            }
        }
    }

}
