/*
 * Sizes the collapsed placeholder to the top image height plus the data background height, minus
 * the content layout's top, plus 5dp. It must run after layout so those values are measured;
 * AppBarOffsetListener divides by this height.
 */
package com.solnevik.schedule.activities.partner

import app.format.DimenUtils
import com.solnevik.schedule.databinding.ActivityPartnerDetailBinding

class PlaceholderHeightUpdater(val binding: ActivityPartnerDetailBinding) : Runnable {
    override fun run() {
        val layoutParams = binding.collapsedPlaceholderView.layoutParams
        layoutParams.height = binding.topBackgroundImage.height + binding.myDataBackground.height - binding.contentLayout.top + DimenUtils.dp2px(5)
        binding.collapsedPlaceholderView.layoutParams = layoutParams
    }
}
