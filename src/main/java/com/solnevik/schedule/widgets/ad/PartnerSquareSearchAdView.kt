/*
 * Shows one partner ad image for the "pairSearch" slot: bindData hides the whole container when no
 * config is given, otherwise shows it, loads the image and, after layout, gives the banner the
 * container's aspect ratio. The binding is inflated and attached to this view the first time
 * bindData reaches it.
 */
package com.solnevik.schedule.widgets.ad

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.format.load
import app.push.EventLogger
import t.ext.hideView
import t.ext.showView
import com.solnevik.schedule.beans.resp.partner.AdConfigResp
import com.solnevik.schedule.databinding.ViewFullWidthImageAdBinding

class PartnerSquareSearchAdView(context: Context, attributeSet: AttributeSet) :
    OriginAdContainerView(
        context, attributeSet
    ) {

    /**
     * Inflated lazily with attach set to true, so the banner is added as a child of this view on
     * first access.
     */
    private val rootView by lazy {
        ViewFullWidthImageAdBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun getPosition(): String {
        return "pairSearch"
    }

    override fun bindData(bean: AdConfigResp?) {
        if (bean == null) {
            hideView(this)
        } else {
            showView(this)
            rootView.banner.load(bean.image)
            // Match the banner's aspect ratio to the container's size once it is laid out
            rootView.banner.post {
                (rootView.banner.layoutParams as ConstraintLayout.LayoutParams).apply {
                    // For example, a container laid out at 1080 by 540 gives the ratio "1080:540".
                    dimensionRatio = "${this@PartnerSquareSearchAdView.width}:${this@PartnerSquareSearchAdView.height}"
                    rootView.banner.layoutParams = this
                }
            }

        }
    }

    override fun onDestroy() {
    }

    override fun clickDataReport(bean: AdConfigResp) {
        // Logging happens only when name is non-empty, origin is exactly false, and h5 is non-null
        // and lacks "vip_center"; a null origin or null h5 returns early.
        if (bean.name.isNullOrEmpty() || (bean.origin != false) || bean.h5?.contains("vip_center") != false) return
        EventLogger.logUiLaunch(bean.name ?: "", bean.position)
    }
}
