/*
 * Home-page ad view that shows an image banner at a fixed dp size taken from the config. When the
 * config has a positive duration, it also shows a countdown of the seconds left. bindData always
 * binds the plain banner first and then adds the countdown. When the countdown finishes, it asks
 * OriginAdHelper to refresh the ad data, and onDestroy cancels the countdown. The close button is
 * wired once in init and calls the base class's closeAd.
 */
package com.solnevik.schedule.widgets.ad

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.format.ImageLoader
import app.push.EventLogger
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.partner.AdConfigResp
import com.solnevik.schedule.databinding.ViewMainPageAdBinding
import me.jessyan.autosize.utils.AutoSizeUtils
import t.ext.hideView
import t.ext.setClickDebounced
import t.ext.showView

/**
 * 描述：首页的广告view
 */
class MainPageAdView
@JvmOverloads constructor(context: Context, attributeSet: AttributeSet) :
    OriginAdContainerView(context, attributeSet) {

    private val rootView: ViewMainPageAdBinding by lazy {
        ViewMainPageAdBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    // Touching rootView here inflates the layout during construction, so the close listener is set
    // only once, not on every bindData call.
    init {
        rootView.close.setClickDebounced {
            closeAd()
        }
    }

    private fun bindNormalView(bean: AdConfigResp) {
        showView(this)
        hideView(rootView.countDown)
        showView(rootView.close)
        showView(rootView.activityBanner)
        ImageLoader.load(rootView.activityBanner, bean.image)
        // Width and height are taken as dp and default to 150 each when missing, so the banner
        // always gets an explicit size.
        val context = context
        //引用固定尺寸
        val viewWidth = AutoSizeUtils.dp2px(context, (bean.width ?: 150).toFloat())
        val viewHeight = AutoSizeUtils.dp2px(context, (bean.height ?: 150).toFloat())
        val params = rootView.activityBanner.layoutParams as ConstraintLayout.LayoutParams
        params.width = viewWidth
        params.height = viewHeight
        rootView.activityBanner.layoutParams = params

    }

    /**
     * VIP专享广告位
     */
    private fun bindVipCountDownAdView(bean: AdConfigResp) {
        showView(rootView.countDown)

        //sec
        var duration = 0L
        //sec
        val timeInterval = (bean.duration?.toLong() ?: 0) - //时长
                ((System.currentTimeMillis() / 1000) - (bean.registerTime ?: 0))//已播放时长=当前时间戳-注册时间戳

        // A value of 1..duration starts the countdown. Anything else, whether expired or with a
        // registerTime in the future, hides the whole view and leaves duration at 0.
        if (timeInterval in 1..(bean.duration ?: 0)) {
            duration = timeInterval//播放时长
        } else if (timeInterval <= 0) {
            hideView(this)
        } else {
            hideView(this)
        }

        //left-bottom
        rootView.countDown.let { countDown ->
            (countDown.layoutParams as ConstraintLayout.LayoutParams).also {
                // Margins are fixed fractions of the banner size. With the default 150, the start
                // margin is about 67 dp and the bottom margin is 4 dp.
                it.marginStart =
                    AutoSizeUtils.dp2px(context, (bean.width ?: 150) * 0.44666666f)
                it.bottomMargin =
                    AutoSizeUtils.dp2px(context, (bean.height ?: 150) * 0.026666667f)
                countDown.layoutParams = it
            }

            countDown.apply {
                setTextBackground(R.color.transparent)
                setTextColor(Color.parseColor("#9B4744"))//文字颜色
                setPointColor(Color.parseColor("#9B4744"))
                clearPointMargin()
                // Starts counting only when the range check above accepted the value; otherwise
                // the text is only styled.
                if (duration > 0 && duration <= (bean.duration ?: 0)) {
                    start(duration.toInt())
                }
                setStyle()
                finishCallBack = { OriginAdHelper.instance.updateData(); }
            }
        }
    }

    override fun bindData(bean: AdConfigResp?) {
        if (bean == null) {
            hideView(this)
            return
        }
        bindNormalView(bean)

        // Without a positive duration, the countdown stays hidden, as set by bindNormalView.
        if ((bean.duration ?: 0) > 0) {
            bindVipCountDownAdView(bean)
        }
    }

    // Same launch-event rule as the board banner, but this view logs no separate click event.
    override fun clickDataReport(bean: AdConfigResp) {
        if (bean.name.isNullOrEmpty()) return
        if (bean.origin == false && bean.h5?.contains("vip_center") == false) {
            EventLogger.instance.logUiLaunch(bean.name ?: "", bean.position)
        }
    }

    override fun onDestroy() {
        rootView.countDown.cancelCount()
    }

    override fun getPosition(): String =
        "mainPage"

}
