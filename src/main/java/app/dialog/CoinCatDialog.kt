/*
 * Shows a cat that builds up credits over time and lets the user collect them. It works out the
 * current count from the server response, then shows count/limit, a countdown, the cat animation
 * and a bonus rate. Collect, over-collect and speed-up requests go to the API, and over-collect
 * and speed-up run only after an ad. State is shared through the fenroVioData field and the
 * FenroVioTimer singleton, which holds the response, the speed-up flag, the tick callback and the
 * cat animations. showWithData installs the tick callback before bindCoinData restarts the timer,
 * and dismiss removes that callback.
 */
package app.dialog

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import app.fenrovio.FenroVioTimer
import app.format.dp
import app.format.launchWithLifecycleDefaults
import app.grayscale.GrayscaleHelper
import app.net.common.ApiManager
import app.push.AppUtil
import app.push.EventLogger
import app.push.EventTracker
import app.push.ToastHelper
import app.push.UserManager
import ad.ttad.helper.FenroVioPresenter
import com.blankj.utilcode.util.SpanUtils
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.fenroVio.FenroVioResp
import com.solnevik.schedule.databinding.DialogFenroVioBinding
import com.solnevik.schedule.fragments.MineFragment
import com.solnevik.schedule.im_lib.event.LiveDataBus
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.hi.dhl.binding.viewbind.DialogViewBinding as ViewBindingDelegate
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Date
import app.dialog.BaseDialog3
import t.ext.click
import t.ext.hideView
import t.ext.showView

/**
 * @Description: Coin Cat Dialog
 */
class CoinCatDialog(val ctx: FragmentActivity, val fragment: MineFragment) : BaseDialog3(ctx) {

    /**
     * Views are reached through this delegate; onCreate makes binding.root the content view, so
     * every other binding access assumes the dialog has been created.
     */
    private val bindingDelegate = ViewBindingDelegate(DialogFenroVioBinding::class.java)
    private val binding: DialogFenroVioBinding by bindingDelegate

    /**
     * Holds the latest response. The tick callback reads its pool limit and over-collect credit.
     * showWithData, updateData, collectCoin and accelerate replace it.
     */
    private var fenroVioData: FenroVioResp? = null

    //广告预加载
    private val presenterLazy by lazy {
        // Built on first use, when either the speed-up button or the over-collect button asks for
        // an ad.
        FenroVioPresenter(ctx)
    }

    /**
     * isOverCollect is sent as 1 or 0. On success the response is stored both here and in the
     * timer singleton, the view is rebound, and then the dialog closes.
     */
    private fun collectCoin(isOverCollect: Boolean) {
        if (ctx is LifecycleOwner) {
            fragment.showLoading()
            // The error handler also hides the loading view, so a failed request does not leave
            // the spinner showing.
            ctx.launchWithLifecycleDefaults(CoroutineExceptionHandler { _, exception ->
                ApiManager.handleError(exception)
                fragment.dismissLoading()
            }) {
                val resp = withContext(Dispatchers.IO) {
                    ApiManager.apiService.postCreditCat(mapOf("isOverCollect" to if (isOverCollect) 1 else 0))
                }
                fragment.dismissLoading()

                if (resp.isSuccessful) {
                    // If a successful response has no data, nothing else happens and the dialog
                    // stays open.
                    resp.data?.let {
                        LiveDataBus.get().with("collectFenroVio").postValue(true)

                        //领取后更新用户学分
                        if ((it.userTotalCredit ?: 0) > 0) {
                            UserManager.updateCredit(it.userTotalCredit ?: 0)
                        }

                        ToastHelper.showLongToast(it.credit)
                        fenroVioData = it
                        FenroVioTimer.getInstance().resp = it
                        bindCoinData(it)
                        // dismiss comes after bindCoinData, so the tick callback is cleared even
                        // though bindCoinData may have restarted the timer.
                        dismiss()
                    }
                } else {
                    ToastHelper.showLongToast(resp.msg)
                }
            }
        }
    }

    /**
     * Has the shape showAd expects for its reward callback. The ad arguments are ignored, and
     * every reward leads to an over-collect request.
     */
    private fun collectCoinAd(
        studyId: String,
        adPassCode: String,
        showLoading: () -> Unit,
        dismissLoading: () -> Unit
    ) {
        collectCoin(true)
    }

    private fun requestAccelerate() {
        // The first lambda runs once the ad has loaded and shows it with collectCoinAd as the
        // reward, the second hides loading, and the third shows loading.
        presenterLazy.requestWithLoading(
            {
                fragment.dismissLoading()
                //预加载成功，展示广告
                presenterLazy.showAd("none", {
                    fragment.dismissLoading()
                }, {
                    fragment.showLoading()
                }, {}, ::collectCoinAd, 3)
            },
            {
                fragment.dismissLoading()
            },
            {
                fragment.showLoading()
            }
        )
    }

    private fun startCountdown() {
        // Each tick passes a colon-separated time string and the current count. Views are only
        // touched while the dialog is showing.
        FenroVioTimer.getInstance().callback = { time, remain ->
            if (isShowing) {
                // Posting to the main looper keeps the view updates on the main thread, whichever
                // thread the timer calls from.
                Handler(Looper.getMainLooper()).post {
                    val list = time.split(":")
                    // If the string has fewer than three parts, the digit views keep their
                    // previous values.
                    if (list.size > 2) {
                        binding.hourTv.text = list[0]
                        binding.minTv.text = list[1]
                        binding.secondTv.text = list[2]
                    }

                    SpanUtils.with(binding.coinNumberTv)
                        .append(remain.toString()).setFontSize(16, true)
                        .append("/" + fenroVioData?.collectPoolLimit)
                        .setFontSize(14, true).create()

                    //加速
                    binding.accelerateTv.text = if (FenroVioTimer.getInstance().speedingUp) {
                        "加速中"
                    } else {
                        "立即\n加速"
                    }

                    // A missing pool limit is treated as 40 here, the same fallback bindCoinData
                    // uses when it clamps the count.
                    val limit = fenroVioData?.collectPoolLimit ?: 40

                    //修改猫的图片
                    if (remain >= limit) {
                        updateCatImage(true)
                    } else {
                        updateCatImage(false)
                    }

                    // These branches match bindCoinData: a positive count shows the rate and
                    // enables both buttons, and zero shows rateTv with the disabled images.
                    if (remain > 0) {
                        showRate(remain.toInt(), fenroVioData?.overCollectCredit ?: 40)
                        binding.getImg.setImageResource(R.drawable.icon_cat_get_coin_enable)
                        binding.adGetImg.setImageResource(R.drawable.icon_cat_get_more_enable)
                    } else {
                        binding.rateTv.showView()
                        binding.getImg.setImageResource(R.drawable.icon_cat_get_coin_unable)
                        binding.adGetImg.setImageResource(R.drawable.icon_cat_get_more_unable)
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindCoinData(resp: FenroVioResp) {
        // The running timer is cancelled first, so only the timer started at the end of this
        // method is left driving the callback.
        FenroVioTimer.getInstance().cancelTimer()
        binding.hourTv.text = "00"
        binding.minTv.text = "00"
        binding.secondTv.text = "00"

        val catStartTime = Date()
        // Server times are in seconds and are turned into milliseconds. A missing value counts as
        // now, which gives zero elapsed time.
        catStartTime.time = (resp.lastCollectTime ?: (System.currentTimeMillis() / 1000)).toInt() * 1000L

        //猫停止加速时间
        val speedUpEndTime = Date()
        try {
            speedUpEndTime.time =
                (resp.speedUpEndTime ?: (System.currentTimeMillis() / 1000).toInt()) * 1000L
        } catch (e: Exception) {
        }

        //判断是否全勤: 当前时间与开始时间差值 >= 单次收集时间 * 单池蓄能上限
        val totalSeconds = (Date().time - catStartTime.time) / 1000L

        //总耗时
        val duration =
            (totalSeconds - (resp.currentSpeedUpTimes ?: 0) + (resp.currentSpeedUpTimes
                ?: 0) * 10).toLong()

        //加速结束时间大于当前时间，说明正在加速中
        val singleCreditSeconds = if (speedUpEndTime.after(Date())) {
            FenroVioTimer.getInstance().speedingUp = true
            100L
        } else {
            FenroVioTimer.getInstance().speedingUp = false
            1000L
        }

        binding.accelerateTv.text = if (FenroVioTimer.getInstance().speedingUp) {
            "加速中"
        } else {
            "立即\n加速"
        }

        //如果currentTime与catStartTime时间差大于等于 积分领取次数 * 积分上限，说明已蓄满
        if ((Date().time - catStartTime.time) >= (resp.creditCollectTimes ?: 0) * (resp.collectPoolLimit ?: 0) * 1000L) {
            updateCatImage(true)
            showFullState(resp)
            binding.hourTv.text = "00"
            binding.minTv.text = "00"
            binding.secondTv.text = "00"
            if (resp.isFull == true) {
                showMaxLimit()
            }
            return
        }

        //停留的总耗时/单次积极得到积分上限时长，即是当前积分值
        var count = (duration / (resp.creditCollectTimes ?: 1)).toInt()
        count = count.coerceAtMost(resp.collectPoolLimit ?: 40).coerceAtLeast(0)

        SpanUtils.with(binding.coinNumberTv)
            .append(count.toString()).setFontSize(16, true)
            .append("/" + resp.collectPoolLimit)
            .setFontSize(14, true).create()
        if (count >= (resp.collectPoolLimit ?: 0)) {
            updateCatImage(true)
            LiveDataBus.get().with("coinFull").postValue(true)
        } else {
            updateCatImage(false)
            LiveDataBus.get().with("coinFull").postValue(false)
        }

        // Only when the server has not set the daily-limit flag are the buttons updated from the
        // count and the limit description shown.
        if (resp.isFull != true) {
            if (count > 0) {
                showRate(count, resp.overCollectCredit ?: 40)
                binding.getImg.setImageResource(R.drawable.icon_cat_get_coin_enable)
                binding.adGetImg.setImageResource(R.drawable.icon_cat_get_more_enable)
            } else {
                binding.rateTv.showView()
                binding.getImg.setImageResource(R.drawable.icon_cat_get_coin_unable)
                binding.adGetImg.setImageResource(R.drawable.icon_cat_get_more_unable)
            }

            binding.maxLimitDescTv.showView()
            binding.normalGroup.hideView()
        }

        //积分正在上升中，需要启动倒计时
        val limitTimes = (resp.collectPoolLimit ?: 0) * (resp.creditCollectTimes ?: 0) - duration
        if (limitTimes > 0) {
            FenroVioTimer.getInstance().startTimer(
                singleCreditSeconds,
                limitTimes,
                duration
            )
        } else {
            binding.hourTv.text = "00"
            binding.minTv.text = "00"
            binding.secondTv.text = "00"
        }
        // The daily-limit state is applied last, so it overrides the button images set above.
        if (resp.isFull == true) {
            showMaxLimit()
        }
    }

    private fun updateCatImage(isFull: Boolean) {
        val animation = if (isFull) {
            FenroVioTimer.getInstance().fullAnim
        } else {
            FenroVioTimer.getInstance().workingAnim
        }

        // Without a loaded animation a static placeholder is shown.
        if (animation == null) {
            binding.catImg.setImageResource(R.drawable.icon_cat_placeholder)
            return
        }

        // The call returns if the same drawable is already set, so repeated ticks do not restart
        // the animation.
        if (binding.catImg.drawable == animation) {
            return
        }
        binding.catImg.setImageDrawable(animation)
        binding.catImg.startAnimation()
    }

    /**
     * Also a showAd reward callback with its arguments ignored. The speed-up response is rebound,
     * so bindCoinData works out the speed-up state and timer pace again.
     */
    private fun accelerate(
        studyId: String,
        adPassCode: String,
        showLoading: () -> Unit,
        dismissLoading: () -> Unit
    ) {
        if (ctx is LifecycleOwner) {
            fragment.showLoading()
            ctx.launchWithLifecycleDefaults(CoroutineExceptionHandler { _, exception ->
                ApiManager.handleError(exception)
                fragment.dismissLoading()
            }) {
                val resp = withContext(Dispatchers.IO) {
                    ApiManager.apiService.speedUpCreditCat()
                }
                fragment.dismissLoading()

                if (resp.isSuccessful) {
                    resp.data?.let {
                        fenroVioData = it
                        FenroVioTimer.getInstance().resp = it
                        bindCoinData(it)
                    }
                } else {
                    ToastHelper.showLongToast(resp.msg)
                }
            }
        }
    }

    /**
     * Non-VIP users get overCollect / remain and VIP users get (overCollect + remain) / remain.
     * The division rounds HALF_UP to a whole number before × 100, so the rate is always a multiple
     * of 100. For example, a non-VIP with 40 over-collect credits and remain 5 gets 8 × 100 = 800.
     */
    private fun showRate(remain: Int, overCollectCredit: Int) {
        binding.rateTv.hideView()
        val rate = if (UserManager.getUser()?.isVip == true) {
            AppUtil.formatDecimal(
                overCollectCredit.plus(remain)
                    .toBigDecimal()
                    .divide(
                        (if (remain == 0) 1 else remain).toBigDecimal(),
                        0,
                        RoundingMode.HALF_UP
                    )
                    .multiply(BigDecimal("100")).toFloat(), 0
            )
        } else {
            AppUtil.formatDecimal(
                overCollectCredit.toBigDecimal()
                    .divide(
                        (if (remain == 0) 1 else remain).toBigDecimal(),
                        0,
                        RoundingMode.HALF_UP
                    )
                    .multiply(BigDecimal("100")).toFloat(), 0
            )
        }

        //rate 大于等于1000时按倍数显示，否则按百分比显示
        val outPutRate = try {
            // Values of 1000 or more are shown as a multiple, for example 1300 becomes 13倍. If the
            // formatted rate cannot be parsed, it is shown as a percentage.
            val outRate = rate.toInt()
            if (outRate >= 1000) {
                "学分+${outRate / 100}倍"
            } else {
                "学分+${rate}%"
            }
        } catch (e: Exception) {
            "学分+${rate}%"
        }
        binding.rateTv.text = outPutRate
    }

    /**
     * A full pool displays limit/limit and tells listeners it is full. The collect buttons are
     * enabled only if the daily limit has not been reached, and the rate is then based on the
     * whole pool.
     */
    private fun showFullState(resp: FenroVioResp) {
        SpanUtils.with(binding.coinNumberTv)
            .append((resp.collectPoolLimit).toString()).setFontSize(16, true)
            .append("/" + resp.collectPoolLimit).setFontSize(14, true).create()
        LiveDataBus.get().with("coinFull").postValue(true)

        if (resp.isFull != true) {
            //展示已满并且点击领取
            binding.maxLimitDescTv.showView()
            binding.normalGroup.hideView()
            binding.getImg.setImageResource(R.drawable.icon_cat_get_coin_enable)
            binding.adGetImg.setImageResource(R.drawable.icon_cat_get_more_enable)

            showRate(resp.collectPoolLimit ?: 1, resp.overCollectCredit ?: 40)
        }
    }


    /**
     * Daily-limit state: the description is hidden, the normal group and rate are shown, and both
     * buttons use their disabled images.
     */
    private fun showMaxLimit() {
        binding.maxLimitDescTv.hideView()
        binding.normalGroup.showView()
        binding.rateTv.showView()

        binding.getImg.setImageResource(R.drawable.icon_cat_get_coin_unable)
        binding.adGetImg.setImageResource(R.drawable.icon_cat_get_more_unable)
    }

    fun showWithData(fenroVioData: FenroVioResp) {
        // show() comes first because it creates the dialog and sets up the binding. startCountdown
        // runs before bindCoinData so the timer it starts reports to this dialog.
        this.show()
        EventTracker.reportFenroVioShow()
        this.fenroVioData = fenroVioData

        startCountdown()

        binding.catImg.setImageResource(R.drawable.icon_cat_placeholder)

        bindCoinData(fenroVioData)
    }

    fun updateData(fenroVioData: FenroVioResp) {
        // Updates that arrive while the dialog is hidden are dropped; showWithData supplies fresh
        // data the next time.
        if (this.isShowing) {
            this.fenroVioData = fenroVioData
            bindCoinData(fenroVioData)
        }
    }

    override fun getLayoutId(): Int {
        // No layout resource is used; onCreate sets the content from binding.root.
        return 0
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Tapping outside the content closes the dialog. The empty listener on contentLayout
        // consumes taps, so taps inside the content do not reach the root.
        binding.rootLayoutRef.click {
            dismiss()
        }
        binding.contentLayout.click {

        }

        //配置猫动画资源
        binding.catImg.clearsAfterDetached = false

        binding.accelerateTv.click {
            EventLogger.logUiClick("我的-学分喵-立即加速")
            EventTracker.reportMyCatQuick()
            // While a speed-up is running, no new ad is requested.
            if (FenroVioTimer.getInstance().speedingUp) return@click

            // After the ad loads it is shown with accelerate as its reward. The loading lambdas
            // work the same way as in requestAccelerate.
            presenterLazy.requestWithLoading(
                {
                    EventTracker.reportBadianGgReqs("学分喵加速")
                    EventLogger.classTitle = "学分喵加速"
                    fragment.dismissLoading()
                    //预加载成功，展示广告
                    presenterLazy.showAd("none", {
                        fragment.dismissLoading()
                    }, {
                        fragment.showLoading()
                    }, {}, ::accelerate, 3)
                },
                {
                    fragment.dismissLoading()
                },
                {
                    fragment.showLoading()
                }
            )
        }
        binding.getImg.click {
            EventLogger.logUiClick("我的-学分喵-直接领取")
            EventTracker.reportMyCatReceive()
            if (FenroVioTimer.getInstance().resp?.isFull == true) {
                ToastHelper.showLongToast("今日学分领取已达上限")
                return@click
            }

            // The count is read back from the "count/limit" text. Text without a slash is ignored,
            // a positive count is collected, and a count that cannot be parsed is still sent to
            // the server.
            val count = binding.coinNumberTv.text.toString()
            if (count.isEmpty()) return@click
            val list = count.split("/")
            if (list.size <= 1) return@click
            try {
                if (list[0].toInt() > 0) {
                    collectCoin(false)
                } else {
                    ToastHelper.showLongToast("暂无学分可领取~")
                }
            } catch (e: Exception) {
                collectCoin(false)
            }
        }

        binding.adGetImg.click {
            EventLogger.logUiClick("我的-学分喵-超额领取")
            EventLogger.classTitle = "学分喵超额"
            EventTracker.reportBadianGgReqs("学分喵超额")
            if (FenroVioTimer.getInstance().resp?.isFull == true) {
                ToastHelper.showLongToast("今日学分领取已达上限")
                return@click
            }

            EventTracker.reportMyCatExcess(if (FenroVioTimer.getInstance().speedingUp) {
                "加速中"
            } else {
                "正常领取"
            })
            // Same count check as the direct collect, but the request goes through an ad that ends
            // in an over-collect.
            val count = binding.coinNumberTv.text.toString()
            if (count.isEmpty()) return@click
            val list = count.split("/")
            if (list.size <= 1) return@click
            try {
                if (list[0].toInt() > 0) {
                    requestAccelerate()
                } else {
                    ToastHelper.showLongToast("暂无学分可领取~")
                }
            } catch (e: Exception) {
                requestAccelerate()
            }
        }

        //自定义背景
        binding.contentBg.background = GradientDrawable().apply {
            setColor(ColorStateList.valueOf(Color.parseColor("#FFEED1")))
            setStroke(1.dp(), Color.parseColor("#8AD8B17C"))
            cornerRadius = 5.dp().toFloat()
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Clearing the callback stops timer ticks from reaching a hidden dialog. Clearing the
        // image means updateCatImage sets and starts the animation again on the next show.
        FenroVioTimer.getInstance().callback = null
        binding.catImg.setImageDrawable(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initWindow(savedInstanceState)
        // The content view must be set before initView adds its click handlers; the grayscale
        // effect is applied to the same root.
        setContentView(binding.root)
        // 应用全局变灰效果
        GrayscaleHelper().applyGrayscaleIfEnabled(binding.root)

        initView(savedInstanceState)
    }
}
