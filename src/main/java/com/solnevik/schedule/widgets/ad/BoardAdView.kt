/*
 * Shows a dismissible banner ad on the board tab from an AdConfigResp, and keeps it hidden for the
 * rest of the day once the user closes it. bindData first checks the stored close date, then shows
 * the view, wires the close button, loads the image and sets the image's aspect ratio from the
 * configured width and height. clickDataReport logs a click event and, for some configs, a launch
 * event.
 */
package com.solnevik.schedule.widgets.ad

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.format.ImageLoader
import app.prefs.AppPrefs
import app.push.DateUtils
import app.push.EventLogger
import com.solnevik.schedule.beans.resp.partner.AdConfigResp
import com.solnevik.schedule.databinding.ViewBoardCountDownAdBinding
import java.util.Date
import t.ext.hideView
import t.ext.setClickDebounced
import t.ext.showView

class BoardAdView@JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    OriginAdContainerView(context, attrs) {

    /**
     * Inflated on first access and attached straight into this container, so the layout exists
     * before any child is touched.
     */
    private val rootView: ViewBoardCountDownAdBinding by lazy {
        ViewBoardCountDownAdBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }


    override fun bindData(bean: AdConfigResp?) {
        // The stored close date and today's date are compared as formatted text, so the banner
        // shows again once the formatted date changes.
        val closeTimeStr: String = AppPrefs.countDownBannerCloseTime
        // 今天已关闭过则不再展示
        if (closeTimeStr.isNotEmpty() && DateUtils.dashDateFormat().format(Date()) == closeTimeStr) {
            hideView(this)
            return
        }
        if (bean == null) {
            hideView(this)
            return
        } else {
            showView(this)
        }

        // Tapping close records today's date, so any later bindData call on the same day takes the
        // early hide path above.
        rootView.closeClickView.setClickDebounced {
            AppPrefs.countDownBannerCloseTime = DateUtils.dashDateFormat().format(Date())
            hideView(this)
        }
        ImageLoader.load(rootView.adView, bean.image)
        // The ratio is applied in a posted runnable that runs after the current work; for example,
        // width 750 and height 300 give "750:300".
        rootView.adView.post {
            val params = rootView.adView.layoutParams as ConstraintLayout.LayoutParams
            params.dimensionRatio = bean.width.toString() + ":" + bean.height.toString()
            rootView.adView.layoutParams = params
        }
    }

    /**
     * The click event is logged on every call. The launch event is logged only when the name is
     * non-empty, origin is false and h5 is non-null without "vip_center". A null origin or a null
     * h5 skips it.
     */
    override fun clickDataReport(bean: AdConfigResp) {
        EventLogger.instance.logUiClick("广告位banner", "看板tab")
        if (bean.name.isNullOrEmpty()) return
        if (bean.origin == false && bean.h5?.contains("vip_center") == false) {
            EventLogger.instance.logUiLaunch(bean.name ?: "", bean.position)
        }
    }

    override fun onDestroy() {
    }

    override fun getPosition(): String =
        "countDown"
}
