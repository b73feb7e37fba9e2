/*
 * Full-width image ad shown for the "pairMain" position. A null bean hides the view. Otherwise the
 * image is loaded, and after layout the banner's aspect ratio is set from this container's size.
 * Clicks are logged only for non-origin ads that have a name.
 */
package com.solnevik.schedule.widgets.ad

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.format.ImageLoader
import app.push.EventLogger
import com.solnevik.schedule.beans.resp.partner.AdConfigResp
import com.solnevik.schedule.databinding.ViewFullWidthImageAdBinding
import t.ext.ViewUtils

class PartnerListAdView(context: Context, attributeSet: AttributeSet) :
    OriginAdContainerView(context, attributeSet) {

    private val rootView: ViewFullWidthImageAdBinding by lazy {
        ViewFullWidthImageAdBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun bindData(bean: AdConfigResp?) {
        if (bean == null) {
            ViewUtils.hideView(this)
            return
        }
        ViewUtils.showView(this)
        ImageLoader.loadImage(rootView.banner, bean.image)
        // Posted so width and height are the container's laid-out size. For example, 1080 by 360
        // gives the ratio "1080:360".
        rootView.banner.post {
            val layoutParams = rootView.banner.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.dimensionRatio = "$width:$height"
            rootView.banner.layoutParams = layoutParams
        }
    }

    override fun getPosition(): String {
        return "pairMain"
    }

    override fun onDestroy() {
    }

    override fun clickDataReport(bean: AdConfigResp) {
        // Logs only if name is non-empty, origin is false, and h5 is non-null without
        // "vip_center".
        if (!bean.name.isNullOrEmpty() && bean.origin == false && bean.h5?.contains("vip_center") == false) {
            EventLogger.logUiLaunch(bean.name ?: "", bean.position)
        }
    }
}
