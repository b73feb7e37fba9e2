/*
 * Provides a base FrameLayout for native ad slots that borrows the hosting FragmentActivity's
 * lifecycle and keeps its ad bean in step with the shared OriginAdHelper. On attach it installs a
 * debounced click listener and a lifecycle observer. On each resume it registers for its position,
 * pulls the current bean and hands it to the subclass through bindData. Later pushes arrive
 * through onDataChange. Clicks go through SplashGate to dealClickEvent, which reports the click
 * and then routes to a banner jump, the VIP page or a web page.
 */
package com.solnevik.schedule.widgets.ad

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.format.replaceParams
import app.push.BannerJumpHelper
import app.push.SplashGate
import app.push.VipPageLauncher
import com.solnevik.schedule.beans.common.BannerJumpParams
import com.solnevik.schedule.beans.resp.partner.AdConfigResp
import com.solnevik.schedule.activities.WebActivity
import t.ext.SingleClickListener
import t.ext.ViewUtils

/***************************
 * @Package: com.solnevik.schedule.widgets.ad
 * @Description: 原生AD的容器
 ***************************/

abstract class OriginAdContainerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet
) : FrameLayout(context, attributeSet),
    LifecycleOwner,
    OriginAdHelper.OnDataChangeListener {
    //广告数据bean
    internal var adBean: AdConfigResp? = null

    //广告唯一标识
    abstract fun getPosition(): String

    //子类自己的数据更新和数据上报
    abstract fun bindData(bean: AdConfigResp?)
    /**
     * Receives the non-null stored bean and runs before any navigation starts.
     */
    abstract fun clickDataReport(bean: AdConfigResp)

    //广告数据变化回调
    override fun onDataChange(bean: AdConfigResp?) {
        // Every update replaces the stored bean, so clicks use the ad that is displayed.
        adBean = bean
        bindData(bean)
    }

    /**
     * Runs SingleClickListener with 300 and leaves the handling to SplashGate.runIfLoggedIn, which
     * is handed dealClickEvent as the action.
     */
    private val singleClickListener = SingleClickListener(300) {
        SplashGate.runIfLoggedIn(
            context = context ,
            doAfterAgree = ::dealClickEvent
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setOnClickListener(singleClickListener)
        // Reading lifecycle throws unless context is a FragmentActivity, so attaching in any other
        // context fails here.
        lifecycle.addObserver(lifecycleObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching drops the click listener, the observer and the helper listener; a later attach
        // registers them again and rebinds the data.
        setOnClickListener(null)
        lifecycle.removeObserver(lifecycleObserver)
        OriginAdHelper.instance.removeListener(getPosition())
    }

    internal fun dealClickEvent() {
        // With no bean yet, a click does nothing and reports nothing.
        adBean?.apply {
            clickDataReport(this)
            // A null origin counts as false. If origin is false and h5 is null or empty, the click
            // is only reported and nothing opens.
            if (adBean?.origin ?: false) {
                //原动力 跳转
                val params = BannerJumpParams(
                    isH5 = false,
                    destination = adBean?.destination ?: "",
                    posName = adBean?.position ?: "未知",
                    useH5Title = adBean?.useTitle == 1
                )
                BannerJumpHelper.handleBannerJump(params, context)
            } else if (!adBean?.h5.isNullOrEmpty()) {
                val helper = VipPageLauncher()
                // An h5 containing "vip_center" opens the VIP page. Any other URL passes through
                // replaceParams and opens in WebActivity, with the title shown only when useTitle
                // is 1.
                if (adBean?.h5?.contains("vip_center") == true) {
                    helper.launch(context, "default", "圆点广告位")//fixme 这里source怎么定?
                } else {
                    WebActivity.start(
                        context, WebActivity.Builder().apply {
                            val adUrl = adBean?.h5?.replaceParams()
                            url = adUrl
                            showTitle = adBean?.useTitle == 1
                        })
                }
            }
        }
    }

    fun closeAd() {
        // Uses the bean's own position, not getPosition(). With no bean or an empty position the
        // helper is left alone, but the view is still hidden.
        val position = adBean?.position ?: ""
        if (position.isNotEmpty()) {
            OriginAdHelper.instance.closeAd(adBean?.position ?: "")
            OriginAdHelper.instance.removeListener(position)
        }
        ViewUtils.hideView(this)
    }

    private val lifecycleObserver by lazy {
        LifecycleEventObserver { _, event ->
            when (event.targetState) {
                Lifecycle.State.RESUMED -> {
                    OriginAdHelper.instance.addListener(getPosition(), this@OriginAdContainerView)
                    //刷新数据
                    adBean = OriginAdHelper.instance.getDataByPosition(getPosition())
                    bindData(adBean)
                }

                Lifecycle.State.DESTROYED -> {
                    OriginAdHelper.instance.removeListener(getPosition())
                    onDestroy()
                }

                else -> {}
            }
        }
    }

    /**
     * Recomputed on every access from context rather than stored.
     */
    override val lifecycle: Lifecycle get() {
        if (context is FragmentActivity) {
            return (context as FragmentActivity).lifecycle
        } else {
            throw Exception("需要提供FragmentActivity的上下文")
        }
    }
    abstract fun onDestroy()

    companion object {
        const val AD_POSITION_MAIN_PAGE = "mainPage"//日历主页
        const val AD_POSITION_COUNT_DOWN = "countDown"//倒计时插卡
        const val AD_POSITION_BUDDY = "pairMain"//拍档主页
        const val AD_POSITION_BUDDY_SQUARE = "pairSquare"//拍档广场
        const val AD_POSITION_BUDDY_SEARCH = "pairSearch"//搜索拍档
    }
}
