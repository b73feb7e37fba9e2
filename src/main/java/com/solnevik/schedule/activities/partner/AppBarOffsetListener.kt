/*
 * Fades the partner detail header as the app bar collapses. Each offset is turned into a collapse
 * factor that raises the alpha of the avatar, progress, nickname and rate views on both the user's
 * and the partner's side, while their photo images fade the other way. Past half collapse it logs
 * one launch event, guarded by the activity's hasPendingRequest flag.
 */
package com.solnevik.schedule.activities.partner

import com.google.android.material.appbar.AppBarLayout
import com.solnevik.schedule.databinding.ActivityPartnerDetailBinding
import app.push.EventLogger
import app.push.LogUtil
import kotlin.math.abs

class AppBarOffsetListener(val binding : ActivityPartnerDetailBinding , val activity : PartnerDetailActivity) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, pVerticalOffset: Int) {
        LogUtil.logAlertWithTag("滚动"+pVerticalOffset,"qqqqqqqqq")
        val verticalOffset = pVerticalOffset
        // Collapse progress: 0 when expanded, 1 once the placeholder height has been scrolled away
        val factor = abs(verticalOffset).toFloat()/binding.collapsedPlaceholderView.height
        // Example: with a 200px placeholder, an offset of -120 gives 0.6, so the event is logged;
        // setting the flag stops later offsets from logging it again.
        if (factor > 0.5 && !activity.hasPendingRequest){
            EventLogger.logUiLaunch("结伴详情页-待办展开页")
            activity.hasPendingRequest = true
        }

        binding.myHeadImage.setAlpha(factor)
        binding.myProgressView.setAlpha(factor)
        binding.myNickNameText.setAlpha(factor)
        binding.myRateText.setAlpha(factor)
        binding.myPhotoImage.setAlpha(1-factor)


        binding.partnerHeadImage.setAlpha(factor)
        binding.partnerProgressView.setAlpha(factor)
        binding.partnerNickNameText.setAlpha(factor)
        binding.partnerRateText.setAlpha(factor)
        binding.partnerIsLineFlagTop.setAlpha(factor)
        binding.partnerPhotoImage.setAlpha(1-factor)
    }
}
