/*
 * Runs a diamond recharge screen. It loads purchase options and account state from getPayOptions,
 * shows the options in a three-column grid, and on a tap starts payment through whichever of the
 * three payment radio buttons is checked. Alipay and WeChat orders are created on the server and
 * handed to a PayManager channel, whose callback posts a PayResultEvent on EventBus; the scan
 * option opens a web page instead. payResult receives those events, asks PayHelper to verify the
 * trade number with the server, and on success credits the diamonds and shows the reward dialog.
 * firstChargeStatus, tradeNo, payUrl, billUrl and selectedIndex are mutable state shared by these
 * flows.
 */
package com.solnevik.schedule.activities

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.SpanUtils
import com.drakeet.multitype.MultiTypeAdapter
import app.pay.PayManager
import com.solnevik.PayReqData
import app.pay.alipay.PayCallback
import com.solnevik.schedule.R
import app.schedule.adapter.DiamondAdapter
import com.solnevik.schedule.beans.event.BuyRoomGoodsEvent
import com.solnevik.schedule.beans.event.PayResultEvent
import com.solnevik.schedule.beans.req.CreateOrderReqData
import com.solnevik.schedule.beans.resp.CheckPaySuccessResp
import com.solnevik.schedule.beans.resp.DiamondOption
import com.solnevik.schedule.beans.resp.DiamondResp
import com.solnevik.schedule.databinding.ActivityChargeCenterBinding
import app.dialog.GetGoodsDialog
import app.dialog.ChargeTipsDialog
import app.format.launchWithLifecycle
import app.format.replaceParams
import app.push.EventTracker
import app.push.PayHelper
import app.push.ToastHelper
import app.push.UserManager
import app.push.VipPageLauncher
import app.net.common.ApiManager
import com.solnevik.schedule.activities.WebActivity
import java.net.URLEncoder
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import me.simple.nm.NiceActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.format.dp
import t.ext.gone
import t.ext.onClick
import me.simple.ktx.registerOnCreate
import t.ext.visible
import me.simple.nsv.NiceStateView

class ChargeCenterActivity : NiceActivity<ActivityChargeCenterBinding>() {
    /**
     * Holds one of the companion STATUS_ values as read from the server's isFirst field.
     * loadDiamondData sets it, closing successDialog moves NONE to AVAILABLE, and a successful
     * firstChargeDonate sets it to 2, which equals STATUS_CLAIMED.
     */
    private var firstChargeStatus = STATUS_NONE

    private var billUrl = ""

    private var animator: ValueAnimator? = null

    private var payUrl = ""

    private val payManager: VipPageLauncher by lazy {
        VipPageLauncher()
    }
    /**
     * Trade number that payResult verifies for WeChat and Alipay results. Each successful order
     * creation overwrites it, and a scan-pay event replaces it with the event's own number, so a
     * result is checked against whatever value is stored when the event arrives.
     */
    private var tradeNo = ""

    /**
     * Position in diamondOptions of the last option tapped in the grid, -1 until then. Payments
     * started from chargeDialog always use the first option and leave this value unchanged.
     */
    private var selectedIndex = -1

    //支付结果
    private val paymentHelper: PayHelper by lazy(LazyThreadSafetyMode.NONE) {
        PayHelper(this)
    }

    /**
     * The first lambda claims the first-charge gift. The second pays for the first option in the
     * adapter with the checked method and passes isFirst true, so payWithSdk reports the outcome
     * to EventTracker; an empty list does nothing.
     */
    private val chargeDialog: ChargeTipsDialog by lazy {
        ChargeTipsDialog(
            this,
            {
                firstChargeDonate()
            },
            {
                val list = adapter.items as List<DiamondOption>
                if (!list.isNullOrEmpty()) {
                    if (binding.rbAlipay.isChecked) {
                        createAliPayOrder(list[0], true)
                    }
                    if (binding.rbWechat.isChecked) {
                        createWxOrder(list[0], true)
                    }
                    if (binding.rbScanPay.isChecked) {
                        openScanPayPage(list[0], true)
                    }
                }
            })
    }

    /**
     * Each tap reports the option's yuan amount (empty when null), remembers its index for
     * onChargeSuccess, then pays with isFirst false.
     */
    private val optionBinder: DiamondAdapter by lazy {
        DiamondAdapter { item ->
            EventTracker.reportMyCzGradeCk(item.rmbOfYuan ?: "")
            selectedIndex = diamondOptions.indexOf(item)
            // The checked radio button picks the route; scan pay opens a web page rather than
            // creating an order through the API.
            if (binding.rbAlipay.isChecked) {
                createAliPayOrder(item, false)
            }
            if (binding.rbWechat.isChecked) {
                createWxOrder(item, false)
            }
            if (binding.rbScanPay.isChecked) {
                openScanPayPage(item, false)
            }
        }
    }

    /**
     * Closing the success dialog offers the first-charge dialog only while the status is
     * STATUS_NONE. The status first moves to STATUS_AVAILABLE, so a later success skips the offer
     * unless loadDiamondData resets the status.
     */
    private val successDialog: GetGoodsDialog by lazy {
        GetGoodsDialog(this) {
            if (firstChargeStatus == STATUS_NONE) {
                firstChargeStatus = STATUS_AVAILABLE
                chargeDialog.chargeState = firstChargeStatus
                chargeDialog.show()
            }
        }
    }

    /**
     * Backing list shared by reference with adapter. loadDiamondData appends to it and
     * onChargeSuccess edits items in place, and each change is followed by a notify call so the
     * grid redraws.
     */
    val diamondOptions: MutableList<DiamondOption> = ArrayList()

    val adapter: MultiTypeAdapter = MultiTypeAdapter(diamondOptions)

    /**
     * Wraps stateWrapper with loading and error layouts; the error layout's retry_tv is wired to
     * loadDiamondData by both failure paths.
     */
    private val statusLayout: NiceStateView by lazy {
        NiceStateView.newBuilder().registerError(R.layout.web_loading_fail)
            .registerLoading(R.layout.layout_loading).wrapContent(binding.stateWrapper)
    }

    /**
     * Maps an option to the order request. A missing id or rmb becomes 0, a missing title becomes
     * the app name, the order type is always "Charge", and the entrance scenario falls back to a
     * fixed label when EventTracker.payType is empty.
     */
    private fun buildOrderRequest(orderParams: DiamondOption): CreateOrderReqData {
        return CreateOrderReqData(
            orderParams.id ?: 0,
            "Charge",
            EventTracker.payType.ifEmpty { "装扮商城" },
            orderParams.title ?: getString(R.string.app_name),
            orderParams.rmb ?: 0
        )
    }

    /**
     * Registers the DiamondOption binder on the adapter before the RecyclerView is attached;
     * initView calls this before any options are loaded.
     */
    private fun setupOptionList() {
        adapter.register(DiamondOption::class.java, optionBinder)
        binding.diamondRecy.run {
            adapter = this@ChargeCenterActivity.adapter
            layoutManager = GridLayoutManager(this@ChargeCenterActivity, 3)
        }
    }

    /**
     * Applies a confirmed purchase of count diamonds. The local user is updated without reloading:
     * a user holding 100 diamonds who buys 60 is saved with 160, and a null balance counts as 0.
     */
    private fun onChargeSuccess(count: Int) {
        BuyRoomGoodsEvent().postEvent()
        successDialog.show()
        successDialog.showDiamonds(count)
        ToastHelper.showLongToast("支付成功")
        EventTracker.reportCzZfYes()
        UserManager.getUser()?.apply {
            diamond = (diamond ?: 0) + count
            UserManager.saveUser(this)
        }
        // The tapped option's isDouble flag is cleared after one purchase, and only that row is
        // rebound with the "update" payload.
        if (selectedIndex >= 0 && diamondOptions[selectedIndex].isDouble == true) {
            diamondOptions[selectedIndex].isDouble = false
            adapter.notifyItemChanged(selectedIndex, "update")
        }
    }

    /**
     * Only the first item's count is credited. A null or empty items list, or a null count, skips
     * onChargeSuccess entirely, so no success dialog, toast or balance change follows.
     */
    private fun paySuccess(params: CheckPaySuccessResp) {
        params.items?.takeIf { it.isNotEmpty() }?.get(0)?.count?.let {
            onChargeSuccess(it.toInt())
        }
    }
    /**
     * Refreshes only the VIP header after the screen restarts; the option list and the stored URLs
     * are left untouched.
     */
    private fun refreshTopViewStatus() {
        launchWithLifecycle {
            val json = withContext(Dispatchers.IO) {
                ApiManager.getApiService().getPayOptions()
            }
            if (json.isSuccessful) {
                updateVipView(json.data)
            }
        }
    }

    /**
     * A null response changes nothing. For members the bonus text is shown and the non-member ad
     * group is hidden; otherwise the ad group is shown and vipDiamondTv keeps whatever it showed
     * before.
     */
    private fun updateVipView(data: DiamondResp?) {
        if (data != null) {
            if (data.inLevel == true) {
                binding.vipDiamondTv.text = "钻石+${data.diamond}"
                binding.notVipAdGroup.gone()
                // The view moves from 5 to -5 px and back every 500 ms, without end, until
                // a later update replaces it or onDestroy cancels it.
                animator?.cancel()
                animator = ObjectAnimator.ofFloat(binding.vipDiamondTv, "translationY", 5f, -5f).apply {
                    duration = 500 //动画持续时间
                    repeatMode = ObjectAnimator.REVERSE //动画重复模式，此处设置为回弹
                    repeatCount = ObjectAnimator.INFINITE //控制动画重复次数，此处设置为无限次数
                }
                animator?.start()
            } else {
                binding.notVipAdGroup.visible()
            }
        }
    }

    /**
     * Picks channel 1 when Alipay is checked and 2 otherwise, so WeChat orders use channel 2. The
     * callback passed here captures this call's isFirst flag for reporting.
     */
    private fun payWithSdk(params: PayReqData, isFirst: Boolean) {
        val channel = PayManager.getPayChannel(if (binding.rbAlipay.isChecked) 1 else 2)
        channel?.resetPayCallBack(object : PayCallback {
            override fun onSuccess() {
                // Success and failure are both posted to EventBus instead of being handled here,
                // so payResult on the main thread does all follow-up work.
                EventBus.getDefault().post(PayResultEvent(0, "", 1))
                if (isFirst) {
                    EventTracker.reportFirstChargeResult("成功")
                }
            }
            override fun onError(errorCode: String) {
                if (isFirst) {
                    EventTracker.reportFirstChargeResult("失败")
                }
                // Error code "6001" becomes -2, any other numeric code is passed through, and a
                // non-numeric code becomes 500; for example "4000" posts 4000 and "abc" posts 500.
                EventBus.getDefault().post(if (TextUtils.equals(errorCode, "6001")) PayResultEvent(-2, "", 1) else
                    try {
                        PayResultEvent(errorCode.toInt(), "", 1)
                    }
                    catch (e:Exception){
                        PayResultEvent(500, "", 1)
                    }
                )
            }
        })
        // A null channel skips both the callback setup and the payment; the caller has already
        // dismissed the loading dialog, so the screen simply stays as it was.
        channel?.pay(this, params)
    }

    /**
     * Shows the loading dialog, which is dismissed after the request returns or by
     * AliPayErrorHandler if it throws. The order's extra string goes to the SDK as aliOrderInfo;
     * without it no payment starts and no message is shown.
     */
    private fun createAliPayOrder(orderParams: DiamondOption?, isFirst: Boolean) {
        if (orderParams == null) {
            ToastHelper.showLongToast("订单信息为空!")
            return
        }
        showLoading()
        val params = buildOrderRequest(orderParams)
        launchWithLifecycle(handler = AliPayErrorHandler(this)) {
            val res = withContext(Dispatchers.IO) {
                ApiManager.getApiService().createAlipayOrder(params)
            }
            dismissLoading()
            if (res.isSuccessful) {
                res.data?.tradeNo?.let { tradeNo = it }
                res.data?.extra?.let { payWithSdk(PayReqData(aliOrderInfo = it), isFirst) }
            } else {
                ToastHelper.showLongToast(res.msg)
            }
        }
    }

    /**
     * Same flow as createAliPayOrder, except that extra is already a PayReqData and exceptions go
     * to WxErrorHandler.
     */
    private fun createWxOrder(orderParams: DiamondOption?, isFirst: Boolean) {
        if (orderParams == null) {
            ToastHelper.showLongToast("订单信息为空!")
            return
        }
        showLoading()
        val params = buildOrderRequest(orderParams)
        launchWithLifecycle(handler = WxErrorHandler(this)) {
            val res = withContext(Dispatchers.IO) {
                ApiManager.getApiService().createWxOrder(params)
            }
            dismissLoading()
            if (res.isSuccessful) {
                res.data?.tradeNo?.let { tradeNo = it }
                res.data?.extra?.let { payWithSdk(it, isFirst) }
            } else {
                ToastHelper.showLongToast(res.msg)
            }
        }
    }

    /**
     * Opens the web payment page without creating an order or touching tradeNo; payResult later
     * takes the trade number from the scan-pay event. An empty payUrl, which stays empty until
     * loadDiamondData succeeds, stops with a toast.
     */
    private fun openScanPayPage(orderParams: DiamondOption?, isFirst: Boolean) {
        if (orderParams == null) {
            ToastHelper.showLongToast("订单信息为空!")
            return
        }
        if (payUrl.isEmpty()) {
            ToastHelper.showLongToast("支付方式不支持，请更换支付方式")
            return
        }
        val url = StringBuilder(payUrl.replaceParams()).let { builder ->
            val info = buildOrderRequest(orderParams)
            // Subject and nickname are URL-encoded as UTF-8 and the other values are appended as
            // they are; a missing nickname is encoded as the text null because toString is called
            // on a nullable value.
            val full = builder.append("&orderType=${info.orderType}")
                .append("&optionId=${info.optionId}")
                .append("&subject=${URLEncoder.encode(info.subject.toString(), "UTF-8")}")
                .append("&nickname=${URLEncoder.encode(UserManager.getUser()?.nickName.toString(), "UTF-8")}")
                .append("&entranceScenario=${info.entranceScenario}")
                .toString()
            full
        }
        val parms = WebActivity.Builder()
        parms.setUrl(url)
        parms.setFlag(true)
        WebActivity.start(this, parms)
    }

    /**
     * Shows the loading state, then on success fills payUrl, firstChargeStatus and billUrl and
     * appends the options. A failed response or a thrown exception shows the error state, whose
     * retry button calls this method again.
     */
    private fun loadDiamondData() {
        val errorHandler = DiamondDataErrorHandler(this)
        statusLayout.showLoading()
        launchWithLifecycle(errorHandler) {
            val res = withContext(Dispatchers.IO) {
                ApiManager.getApiService().getPayOptions()
            }
            if (res.isSuccessful) {
                updateVipView(res.data)
                statusLayout.showContent()
                res.data?.let {
                    payUrl = it.h5ipaynowUrl ?: ""
                    // A null isFirst counts as STATUS_NONE.
                    firstChargeStatus = it.isFirst ?: STATUS_NONE;
                    // When started with needShow true and the gift is not yet claimed, the top
                    // image click is simulated, which opens chargeDialog with the status just
                    // read.
                    intent?.takeIf {
                        it.getBooleanExtra("needShow", false)
                                && firstChargeStatus != STATUS_CLAIMED
                    }?.apply {
                       binding.topImage.performClick() //模拟点击
                    }
                    billUrl = it.billUrl ?: ""
                    it.options?.let { options ->
                        if (options.isNotEmpty()) {
                            // Options are appended, not replaced; a null or empty list leaves the
                            // grid as it was.
                            diamondOptions.addAll(options)
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            } else {
                statusLayout.showError().setOnViewClickListener(R.id.retry_tv) {
                    loadDiamondData()
                }
                ToastHelper.showLongToast(res.msg)
            }
        }
    }

    /**
     * Claims the first-charge gift. On success the status becomes 2, equal to STATUS_CLAIMED,
     * which chargeDialog receives the next time the top image is tapped.
     */
    private fun firstChargeDonate() {
        val errorHandler = FirstChargeErrorHandler(this)
        showLoading()
        launchWithLifecycle(handler = errorHandler) {
            val res = withContext(Dispatchers.IO) {
                ApiManager.getApiService().getFirstChargeDonate()
            }
            dismissLoading()

            if (res.isSuccessful) {
                firstChargeStatus = 2
                ToastHelper.showLongToast("已领取，在我的时装商城")
            } else {
                ToastHelper.showLongToast(res.msg)
            }
        }
    }

    /**
     * Values of firstChargeStatus as carried by the server's isFirst field.
     */
    companion object {
        const val STATUS_NONE = 0
        const val STATUS_AVAILABLE = 1
        const val STATUS_CLAIMED = 2

        /**
         * needShowChargeTipsDialog defaults to true and is read back as the needShow extra by
         * loadDiamondData.
         */
        @JvmStatic
        fun start(context: Context, needShowChargeTipsDialog: Boolean = true) {
            Intent(context, ChargeCenterActivity::class.java).apply {
                putExtra("needShow", needShowChargeTipsDialog)
            }.let {
                context.startActivity(it)
            }
        }
    }

    /**
     * Loads the options once when the screen is set up; onRestart later refreshes only the VIP
     * header.
     */
    override fun initData() {
        loadDiamondData()
    }

    /**
     * Tapping a row area checks its radio button, and each button's listener unchecks the other
     * two when it becomes checked, so selecting any method clears the rest.
     */
    override fun initListener() {
        binding.run {
            aliPayClickArea.onClick { rbAlipay.isChecked = true }
            wechatClickArea.onClick { rbWechat.isChecked = true }
            scanPayClickArea.onClick { rbScanPay.isChecked = true }
            rbAlipay.setOnCheckedChangeListener { _, isChecked -> if (isChecked){
                rbWechat.isChecked = false
                rbScanPay.isChecked = false
            } }
            rbWechat.setOnCheckedChangeListener { _, isChecked -> if (isChecked){
                rbAlipay.isChecked = false
                rbScanPay.isChecked = false
            } }
            rbScanPay.setOnCheckedChangeListener { _, isChecked -> if (isChecked){
                rbAlipay.isChecked = false
                rbWechat.isChecked = false
            } }
        }
    }

    override fun initView() {
        EventTracker.reportMyCzFirst()
        binding.run {
            toolbar.setBackClick {
                finish()
            }
            // The right toolbar option opens the bill page. billUrl stays empty until
            // loadDiamondData succeeds, so an early tap only shows a toast.
            toolbar.getRightOption().apply {
                text = "明细"
                setTextColor(Color.WHITE)
                setBackgroundResource(R.drawable.bg_scrip_round)
                setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                setPadding(16.dp, 5.dp, 16.dp, 5.dp)
                onClick {
                    if (billUrl.isEmpty()) {
                        ToastHelper.showLongToast("账单明细链接为空")
                        return@onClick
                    }
                    val params = WebActivity.Builder()
                    params.setUrl(billUrl.replaceParams())
                    params.setFlag(true)
                    WebActivity.start(this@ChargeCenterActivity, params)
                }
            }
            toolbar.questionWord.text = "帮助"
            toolbar.question.onClick {
                val parms = WebActivity.Builder()
                parms.setUrl("https://web.example:12443/class-schedule-h5/agreement/charge_help.html")
                parms.setFlag(false)
                WebActivity.start(this@ChargeCenterActivity, parms)
            }
            // Only the second appended segment is coloured and underlined.
            SpanUtils.with(protocolTv).append("请查看").append("《充值协议》")
                .setForegroundColor(Color.parseColor("#6275CE")).setUnderline().create()
            goVipClickArea.onClick {
                payManager.launch(this@ChargeCenterActivity, "rebate", "充值页面")
            }
            protocolTv.onClick {
                val params = WebActivity.Builder()
                params.setUrl("https://web.example:12443/class-schedule-h5/agreement/charge_agreement.html")
                params.setFlag(false)
                WebActivity.start(this@ChargeCenterActivity, params)
            }
            // Opens the first-charge dialog with the current status; loadDiamondData triggers this
            // same handler through performClick.
            topImage.onClick { chargeDialog.show();  EventTracker.reportZxsZtWindowIm(); chargeDialog.chargeState = firstChargeStatus }
            setupOptionList()
            // EventBus registration here is what lets payResult receive the PayResultEvent posts
            // from payWithSdk.
            EventBus.getDefault().registerOnCreate(this@ChargeCenterActivity)
        }
    }

    /**
     * Reports the error through ApiManager and hides the loading dialog that createAliPayOrder
     * showed, because that call's own dismissLoading is skipped when the request throws.
     */
    private inner class AliPayErrorHandler(private val activity: ChargeCenterActivity) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ApiManager.handleError(exception)
            activity.dismissLoading()
        }

    }

    /**
     * Same cleanup as AliPayErrorHandler, for exceptions thrown by createWxOrder's request.
     */
    private inner class WxErrorHandler(private val activity: ChargeCenterActivity) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ApiManager.handleError(exception)
            activity.dismissLoading()
        }

    }

    /**
     * Same cleanup for firstChargeDonate, whose loading dialog would otherwise stay on screen
     * after an exception.
     */
    private inner class FirstChargeErrorHandler(private val activity: ChargeCenterActivity) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ApiManager.handleError(exception)
            activity.dismissLoading()
        }

    }

    // Shows the error state with a retry button instead of hiding the loading dialog
    private inner class DiamondDataErrorHandler(private val activity: ChargeCenterActivity) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ApiManager.handleError(exception)
            activity.statusLayout.showError().setOnViewClickListener(R.id.retry_tv) {
                activity.loadDiamondData()
            }
        }

    }

    /**
     * Releases PayManager and cancels the endless header animation so it stops when the screen is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        PayManager.release()
        animator?.cancel()
    }

    /**
     * Runs each time the screen returns from being stopped, for example when a web page opened
     * from here is closed.
     */
    override fun onRestart() {
        super.onRestart()
        refreshTopViewStatus() //刷新顶部状态
    }

    /**
     * 支付结果回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun payResult(event: PayResultEvent) {
        //是否支付成功
        if (event.isPaySuccess()) {
            // 判断是否为微信支付结果
            if (event.isWxPay()) {
                // WeChat and Alipay results are verified against the stored tradeNo. The loading
                // callback toggles the dialog while PayHelper checks, and a confirmed result goes
                // through paySuccess.
                paymentHelper.checkWxPaySuccess(tradeNo, loading = { isLoading ->
                    if (isLoading) {
                        showLoading()
                    } else {
                        dismissLoading()
                    }
                }, result = {
                    paySuccess(it)
                })
            }
            // 判断是否为支付宝支付结果
            if (event.isAlipay()) {
                paymentHelper.checkAliPaySuccess(tradeNo, loading = { isLoading ->
                    if (isLoading) {
                        showLoading()
                    } else {
                        dismissLoading()
                    }
                }, result = {
                    paySuccess(it)
                })
            }
            //判断扫码支付结果
            if (event.isScanPay() && event.orderType == "Charge") {
                // Scan-pay events carry their own trade number, which replaces the stored one;
                // scan-pay events for order types other than "Charge" are ignored here.
                tradeNo = event.tradeNo ?: ""
                paymentHelper.checkScanPaySuccess(tradeNo, loading = { isLoading ->
                    if (isLoading) {
                        showLoading()
                    } else {
                        dismissLoading()
                    }
                }, result = {
                    paySuccess(it)
                })
            }
        } else if (event.isPayCancel()) {
            // A cancel and an outright failure are both reported to EventTracker, while a waiting
            // result only shows a toast.
            EventTracker.reportCzZfNoIm()
            ToastHelper.showLongToast("支付已取消")
        } else if (event.isPayWaiting()) {
            ToastHelper.showLongToast("支付未完成")
        } else {
            EventTracker.reportCzZfNoIm()
            ToastHelper.showLongToast("支付失败 ${event.errorMsg}")
        }
    }
}
