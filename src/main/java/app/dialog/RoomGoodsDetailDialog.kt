/*
 * Shows a purchase dialog for one room goods item and builds its action buttons at bind time,
 * according to the item's attribute, pay type and the user's balance. Callers use bindGoods, which
 * shows the dialog first and then fills in the price, name, image and a freshly cleared option
 * container. A buy click runs a balance check that either opens the diamond shortage popup or
 * calls buyGoods. buyGoods requests the purchase on the IO dispatcher and reports the outcome
 * through LiveDataBus keys and toasts. The guideActive flag is set on each bind; while it is true,
 * back presses are ignored and buy clicks also report a guide event.
 */
package app.dialog

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.TaskActivity
import com.solnevik.schedule.beans.resp.room.RoomBagGoods
import com.solnevik.schedule.beans.resp.room.RoomBagTitle
import com.solnevik.schedule.databinding.DialogRoomGoodsDetailBinding
import com.solnevik.schedule.im_lib.event.LiveDataBus
import app.push.EventLogger
import app.push.EventTracker
import app.format.ImageLoader
import app.push.ToastHelper
import app.push.UserManager
import app.push.VipPageLauncher
import app.prefs.AppPrefs
import app.room.guide.media.RoomConfigHelper
import app.net.common.ApiManager
import app.format.launchWithLifecycleDefaults
import app.dialog.BaseDialog3
import t.ext.setClickDebounced as addOnClickListener2
import t.ext.hideView
import t.ext.showView
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.jessyan.autosize.utils.AutoSizeUtils

class RoomGoodsDetailDialog(val ctx: FragmentActivity) :
    BaseDialog3(ctx) {
    private val binding: DialogRoomGoodsDetailBinding by com.hi.dhl.binding.viewbind.DialogViewBinding(DialogRoomGoodsDetailBinding::class.java)
    /**
     * True only while the current binding was made in guide mode for an attribute 6 item.
     * onBackPressed and the buy click in bindBuyButton both read it.
     */
    private var guideActive = false
    /**
     * Built on first use and then reused for every later bind; its callback dismisses this dialog
     * as well.
     */
    private val popup by lazy {
        DiamondShortagePopup(
            ctx
        ) {
            dismiss()
        }
    }
    /**
     * Each call rebuilds the option container from scratch, so the dialog can be re-bound to
     * another item without stale buttons. The order of the branches matters: the attribute 1
     * branch returns early, and the payType switch after it adds nothing for pay types other than
     * 1 and 2.
     */
    public fun bindGoods(goods: RoomBagGoods, guide: Boolean = false) {
        // show() runs first so that the dialog's onCreate, and with it initView, has run before
        // the bound views are filled.
        show()
        // Reset on every bind so a previous guide binding does not keep blocking the back button.
        guideActive = false
        binding.rootLayout.addOnClickListener2 {
            dismiss()
        }
        // In guide mode the root click is registered again with an empty handler, and the guide
        // view is hidden until dismiss shows it again.
        if (guide && goods.attribute == 6) {
            binding.rootLayout.addOnClickListener2 {  }
            guideActive = true
            binding.guideView.hideView()
        }

        binding.payNumberTv.text = goods.salePrice?.toString()

        // Pay type 1 gets the diamond icon; every other value, including null, gets the coin icon.
        val drawableId = when (goods.payType) {
            1 -> R.drawable.icon_zoom_diamond
            else -> R.drawable.ic_mine_score_coin
        }
        val drawable = ContextCompat.getDrawable(context, drawableId)
        binding.payNumberTv.compoundDrawablePadding =
            AutoSizeUtils.dp2px(context, 3f)
        binding.payNumberTv
            .setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        binding.goodsNameDescTv.text = goods.describe
        binding.goodsNameTv.text = goods.name
        ImageLoader.loadImageNoPlaceholder(binding.goodsImage, goods.previewImage)
        // Clearing here keeps buttons from a previous bind from piling up in the container.
        binding.optionContainer.removeAllViews()
        // Taken when attribute is 1 and freeGoods is null or hasGetAllGoods() returns false. It
        // places a buy button at the start and a VIP button at the end, then returns before the
        // payType switch.
        if (goods.attribute == 1 && RoomConfigHelper.freeGoods?.hasGetAllGoods() != true) {
            val buyBtn = TextView(context).apply {
                text = "购买"
                addOnClickListener2 {
                    //购买物品
                    var diamond = UserManager.user?.diamond ?: 0
                    if (goods.attribute == 6) {
                        buyGoods(goods)
                    } else {
                        //普通物品
                        if (goods.payType == 1 && (goods.salePrice ?: 0) > diamond) {
                            popup.showFor(goods)
                        } else {
                            buyGoods(goods)
                        }

                    }
                }

                setTextColor(Color.parseColor("#62513E"))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 19f)
                background = GradientDrawable().also {
                    it.setColor(Color.parseColor("#FFE39C"))
                    // 设置边框颜色和宽度
                    val strokeWidth = AutoSizeUtils.dp2px(context, 2f) // 转换dp为像素
                    val strokeColor = Color.parseColor("#FFD56A")
                    it.setStroke(strokeWidth, strokeColor)
                    it.cornerRadius = AutoSizeUtils.dp2px(context, 19f).toFloat()
                }
                typeface = ResourcesCompat.getFont(context, R.font.sctext)
                gravity = Gravity.CENTER
            }
            val height = AutoSizeUtils.dp2px(context, 38f)
            // Width scales with height so the button keeps the same proportion on every screen; a
            // height of 100 px gives a width of 289 px.
            val width = (height * 2.8947368f).toInt()
            val buyBtnLayoutParam = RelativeLayout.LayoutParams(
                width, height
            )

            binding.optionContainer.addView(
                buyBtn, buyBtnLayoutParam
            )


            val openRoomVipBtn = TextView(context).apply {
                addOnClickListener2 {
                    //点击事件处理
                    vipPageLauncher.launch(
                        context,
                        "furniture",
                        "家具商城购买弹窗"
                    )
                    dismiss()
                }
                text = "会员免费"
                background = GradientDrawable().also {

                    // 设置边框颜色和宽度
                    val strokeWidth = AutoSizeUtils.dp2px(context, 2f) // 转换dp为像素
                    val strokeColor = Color.parseColor("#F5695F")
                    it.setStroke(strokeWidth, strokeColor)
                    it.setColor(Color.parseColor("#FF776D"))
                    it.cornerRadius = AutoSizeUtils.dp2px(context, 19f).toFloat()
                }
                setTextColor(Color.WHITE)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 19f)
                typeface = ResourcesCompat.getFont(context, R.font.sctext)
                gravity = Gravity.CENTER
            }
            // Same size as the buy button; ALIGN_PARENT_END pins it to the opposite edge from the
            // buy button, which keeps the default start position.
            val buyVipLayoutParam = RelativeLayout.LayoutParams(
                width, height
            )
            buyVipLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_END)
            binding.optionContainer.addView(openRoomVipBtn, buyVipLayoutParam)
            (binding.optionContainer.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                AutoSizeUtils.dp2px(context, 41f)
            return
        }
        when (goods.payType) {
            1 -> {
                //直接钻石购买
                val buyBtn = createPriceView()
                bindBuyButton(buyBtn, goods)
            }

            2 -> {
                //学分购买
                val buyBtn = createPriceView()
                //先判断资格

                val userCredit = UserManager.user?.credit ?: 0
                val needCredit = goods.salePrice ?: 0
                // For example, 30 credits against a price of 50 turns the button into the earn
                // button with a hint below it; 50 credits or more gives the normal buy button.
                if (userCredit < needCredit) {
                    // The id is given so that the hint's BELOW rule below can refer to this button
                    // inside the RelativeLayout.
                    buyBtn.id = R.id.goTask
                    buyBtn.background = GradientDrawable().also {
                        // 设置边框颜色和宽度
                        val strokeWidth = AutoSizeUtils.dp2px(buyBtn.context, 2f) // 转换dp为像素
                        val strokeColor = Color.parseColor("#E8DBBA")
                        it.setStroke(strokeWidth, strokeColor)
                        it.setColor(Color.parseColor("#F7EFDB"))
                        it.cornerRadius = AutoSizeUtils.dp2px(buyBtn.context, 19f).toFloat()

                    }
                    buyBtn.text = "去赚取"
                    buyBtn.addOnClickListener2 {

                        //去任务系统
                        //暂停音效
                        RoomConfigHelper.selectStrategy(AppPrefs.isRoomBgm()).pause()

                        EventLogger.logUiLaunch("学分任务","公寓商城")
                        TaskActivity.start(buyBtn.context)
                        dismiss()
                    }
                    //添加提示
                    val tip = TextView(context)
                    tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                    tip.text = "学分不足哟~"
                    tip.setTextColor(Color.parseColor("#62513E"))
                    val layoutParams2 =
                        RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                        )
                    layoutParams2.addRule(
                        RelativeLayout.BELOW,
                        R.id.goTask
                    )
                    layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL)
                    layoutParams2.topMargin = AutoSizeUtils.dp2px(context, 6f)
                    binding.optionContainer.addView(
                        tip,
                        layoutParams2
                    )

                    (binding.optionContainer.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                        AutoSizeUtils.dp2px(context, 18f)

                } else {
                    bindBuyButton(buyBtn, goods)
                }

            }
        }
    }

    /**
     * The store screen listens on this key; true asks it to show its loading state and false asks
     * it to hide it.
     */
    private fun showStoreLoading(){
        LiveDataBus.get().with("showLoadingInStore").postValue(true)
    }

    private  fun hideStoreLoading(){
        LiveDataBus.get().with("showLoadingInStore").postValue(false)
    }

    /**
     * Adds a centred button sized like the attribute 1 buttons and returns it. Callers then set
     * its background, text and click action.
     */
    private fun createPriceView(): TextView {
        val buyBtn = TextView(context)
        buyBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19f)
        buyBtn.typeface = ResourcesCompat.getFont(buyBtn.context, R.font.sctext)
        buyBtn.gravity = Gravity.CENTER
        buyBtn.setTextColor(Color.parseColor("#62513E"))
        val height = AutoSizeUtils.dp2px(context, 38f)
        val width = (2.8947368f * height).toInt()
        val buyBtnLayoutParam = RelativeLayout.LayoutParams(
            width,
            height
        )
        buyBtnLayoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL)
        binding.optionContainer.addView(
            buyBtn, buyBtnLayoutParam
        )
        return buyBtn
    }

    override fun initView(savedInstanceState: Bundle?) {
        // An empty handler on the wrapper keeps taps on the content from reaching the root
        // layout's dismiss handler.
        binding.layoutWrapper.addOnClickListener2 { }
        binding.bg.background = GradientDrawable().also {
            // 设置边框颜色和宽度

            val strokeWidth = AutoSizeUtils.dp2px(context, 2f) // 转换dp为像素
            val strokeColor = Color.parseColor("#FFE5A7")
            it.setStroke(strokeWidth, strokeColor)
            it.cornerRadius = AutoSizeUtils.dp2px(context, 6f).toFloat()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initWindow(savedInstanceState)
        initView(savedInstanceState)
    }

    override fun getLayoutId(): Int {
        return 0
    }

    /**
     * Restores the guide view that bindGoods hides in guide mode.
     */
    override fun dismiss() {
        super.dismiss()
        binding.guideView.showView()
    }

    /**
     * Back presses are swallowed while guideActive is true, so a guide-mode purchase cannot be
     * left this way.
     */
    override fun onBackPressed() {
        if(!guideActive){
            super.onBackPressed()
        }
    }



    /**
     * Shows loading first. The result handler and the exception handler each hide it again, so the
     * loading state ends after either a response or a failure. When findLifecycleOwner returns
     * null, no request is launched.
     */
    private fun buyGoods(goods: RoomBagGoods) {
        EventTracker.reportPayDiamonds(
            goods.name ?: ""
        )
        showStoreLoading()
        val exceptionHandler = CoroutineExceptionHandler { coroutineContext, throwable ->
            ApiManager.handleError(throwable)
            hideStoreLoading()
        }
        findLifecycleOwner()?.apply {
            launchWithLifecycleDefaults(exceptionHandler) {
                // The network call runs on Dispatchers.IO; the code after it resumes in the
                // launching scope, where the toasts and dismiss run.
                val result = withContext(Dispatchers.IO) {
                    ApiManager.apiService.payFurnish(
                        RoomBagTitle(goods.id ?: 0, null)
                    )
                }
                hideStoreLoading()
                if (result.isSuccessful) {
                    EventLogger.logMallOp(
                        "公寓商城",
                        goods.name ?: "",
                        EventLogger.timetableName,
                        goods.id?.toString() ?: "",
                        if (goods.payType == 1) "钻石"
                        else "学分"
                    )
                    // Passes the bought item to whoever observes this key so it can be added to
                    // their list.
                    LiveDataBus.get().with("addNewGoods")
                        .postValue(goods)
                    ToastHelper.showLongToast("商品已放入背包啦~")
                    dismiss()
                    // For attribute 6 the guide is continued through the goOnGuide key and the
                    // hosting activity is finished after the dialog is dismissed.
                    if (goods.attribute == 6) {
                        //这里需要处理引导操作
                        LiveDataBus.get().with("goOnGuide").postValue(goods)
                        ctx.finish()
                    }
                } else {
                    ToastHelper.showLongToast(result.msg)
                }


            }
        }

    }

    /**
     * Applies the buy style and click action to a button made by createPriceView. The attribute 6
     * check comes before the diamond check, so those items skip the balance test.
     */
    private fun bindBuyButton(
        buyBtn: TextView,
        goods: RoomBagGoods
    ) {
        buyBtn.background = GradientDrawable().also {
            // 设置边框颜色和宽度
            val strokeWidth = AutoSizeUtils.dp2px(buyBtn.context, 2f) // 转换dp为像素
            val strokeColor = Color.parseColor("#FFD56A")
            it.setStroke(strokeWidth, strokeColor)
            it.setColor(Color.parseColor("#FFE39C"))
            it.cornerRadius = AutoSizeUtils.dp2px(buyBtn.context, 19f).toFloat()
        }
        buyBtn.text = "购买"
        buyBtn.addOnClickListener2 {
            //购买物品
            if(guideActive){
                EventTracker.reportGuideCk("引导页-4购买")
            }
            var diamond = UserManager.user?.diamond ?: 0
            if (goods.attribute == 6) {
                buyGoods(goods)
            } else {
                //普通物品
                if (goods.payType == 1 && (goods.salePrice ?: 0) > diamond) {
                    popup.showFor(goods)

                } else {
                    buyGoods(goods)
                }


            }
        }
        (binding.optionContainer.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
            AutoSizeUtils.dp2px(context, 41f)
    }

    /**
     * Because bindGoods calls show, the page launch is logged once for each bind.
     */
    override fun show() {
        super.show()
        EventLogger.logUiLaunch("学生公寓-公寓-家具商城-购买弹窗")

    }

    /**
     * Prefers ctx. Otherwise it falls back to the result of getTopActivity() if that is a LifecycleOwner, and
     * returns null when neither is one.
     */
    private fun findLifecycleOwner(): LifecycleOwner? {
        //首先看activity是否是
        if (ctx is LifecycleOwner) {
            return ctx
        }
        val currentActivity = com.blankj.utilcode.util.ActivityUtils.getTopActivity()
        if (currentActivity is LifecycleOwner) {
            return currentActivity
        }
        return null
    }

    /**
     * The launcher is created only when the VIP button is first tapped.
     */
    private val vipPageLauncher by lazy { VipPageLauncher() }

}
