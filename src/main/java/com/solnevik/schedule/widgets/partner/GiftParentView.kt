/*
 * Hosts a paged gift popup built mostly in code: showGift stores the pair and user ids, registers
 * item binders, reuses or creates a ViewPager2 and fills the shared items list that the adapter
 * renders. When the first gift has giftType 4, only that box page is shown; tapping the box swaps
 * in the remaining gifts through showRealGift and calls openGift. showOptionImage chooses the
 * arrows, close button and option button image and action from the first item. giveGift and
 * openGift make network calls whose results update the stored user, post events or show toasts.
 * dismiss clears items and hides every view in allOptionId and then the root; each added view is
 * looked up by id first, so repeated calls reuse it.
 */
package com.solnevik.schedule.widgets.partner

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.drakeet.multitype.MultiTypeAdapter
import com.dravevik.friend.FriendShipAndMasterManager
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.partner.PartnerDetailActivity
import com.solnevik.schedule.beans.common.PartnerGiftWrapper
import com.solnevik.schedule.beans.event.partner.OpenGiftEvent
import com.solnevik.schedule.beans.event.partner.RefreshMyGiftEvent
import com.solnevik.schedule.beans.event.partner.UpdatePartnerHoneyEvent
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.withContext
import me.simple.nm.LoadingActivity
import app.dialog.ScoreNotEnoughDialog
import app.format.DimenUtils
import app.format.launchInScope
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.push.EventLogger
import app.push.PartnerTodoHelper
import app.push.ToastHelper
import app.push.UserManager
import app.schedule.gift.partner.GiftBoxAdapter
import app.schedule.gift.partner.PartnerGiftReceiveAdapter
import t.ext.ViewUtils

/**
 * 结伴礼物弹窗的根 View
 * 控制赠送 赠送完成 收到礼物 查看礼物 盲盒样式等
 */
class GiftParentView(context: Context, attrs: AttributeSet?, defStyle: Int) :
    ConstraintLayout(context, attrs, defStyle) {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    /**
     * An empty pairId makes giveGift return at once and skips the hasBuddy check in
     * showOptionImage.
     */
    private var pairId = ""

    /**
     * Read only when the response button forwards it to PartnerTodoHelper.loadGiftGoods.
     */
    private var userId = ""

    // 直接拆开礼物
    private var directOpenGift = false

    /**
     * The list handed to mAdapter and changed in place, so the adapter sees new contents after
     * notifyDataSetChanged; the arrows, canBack, showOptionImage and openGift all read it.
     */
    private val items = mutableListOf<PartnerGiftWrapper>() // 数据源

    internal val mAdapter = MultiTypeAdapter(items) // adapter

    /**
     * Assigned in registerAdapter only when the first gift is a box; onDetachedFromWindow cancels
     * its animations.
     */
    private var boxItemBinder: GiftBoxAdapter? = null // 盲盒 ItemBinder

    /**
     * The full list from showGift, with the box at index 0 when there is one; giveGift always uses
     * entry 0, and the box callback passes the entries after it to showRealGift.
     */
    private var giftData: List<PartnerGiftWrapper>? = null // 所有数据

    /**
     * Kept so that a later showGift call can unregister the previous callback before it adds a new
     * one.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * dismiss 时需要隐藏的 view
     */
    private val allOptionId = intArrayOf(
        R.id.partner_gift_container,
        R.id.partner_gift_option,
        R.id.partner_gift_left,
        R.id.partner_gift_right,
        R.id.partner_gift_close,
        R.id.partner_gift_send_complete
    )

    /**
     * 创建数据
     * 1.初始化弹窗view 添加左右箭头 按钮
     * 2.事件监听
     */
    fun showGift(giftData: List<PartnerGiftWrapper>, pairId: String, userId: String, directOpenGift: Boolean) {
        // The ids and the flag are stored before the empty check, so even an empty list overwrites
        // them.
        this.pairId = pairId
        this.userId = userId
        this.directOpenGift = directOpenGift
        if (giftData.isEmpty()) return
        ViewUtils.showView(this)
        this.giftData = giftData
        // Must run after giftData is assigned, because registerAdapter reads it to decide whether
        // a box binder is needed.
        registerAdapter()
        // The pager is created only the first time and keeps the fixed container id, so later
        // calls and the arrow handlers find it by that id.
        val viewPage = findViewById<ViewPager2>(R.id.partner_gift_container) ?: ViewPager2(context).apply {
            id = R.id.partner_gift_container
            offscreenPageLimit = 1
            this@GiftParentView.addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
        viewPage.adapter = mAdapter
        // The callback from an earlier showGift call is replaced. Each page change recomputes both arrows
        // from the current position.
        pageChangeCallback?.let { viewPage.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                EventLogger.logUiClick("结伴-收到礼物-切换")
                // Example: with three items, position 1 shows both arrows, while position 2 hides
                // the right arrow because it is the last index.
                if (canScrollToRight()) {
                    findViewById<ImageView>(R.id.partner_gift_right)?.run {
                        ViewUtils.showView(this)
                    }
                } else {
                    findViewById<ImageView>(R.id.partner_gift_right)?.run {
                        ViewUtils.hideView(this)
                    }
                }
                // The left arrow is created lazily here on the first move away from page 0;
                // showOptionImage only hides it.
                if (canScrollToLeft()) {
                    (findViewById<ImageView>(R.id.partner_gift_left) ?: ImageView(context).apply {
                        setPadding(
                            DimenUtils.dp2px(10),
                            DimenUtils.dp2px(10),
                            DimenUtils.dp2px(10),
                            DimenUtils.dp2px(10)
                        )
                        id = R.id.partner_gift_left
                        setImageResource(R.drawable.icon_left_arrow_gift)
                        val params = LayoutParams(DimenUtils.dp2px(32), DimenUtils.dp2px(59))
                        params.marginStart = DimenUtils.dp2px(36)
                        params.topToTop = LayoutParams.PARENT_ID
                        params.bottomToBottom = LayoutParams.PARENT_ID
                        params.startToStart = LayoutParams.PARENT_ID
                        params.verticalBias = 0.34f
                        addView(this, params)
                    }).run {
                        // The click action is set again on every page change; each tap moves the
                        // pager back one page with animation.
                        ViewUtils.setClickDebounced(this) {
                            EventLogger.logUiClick("结伴-收到礼物-切换")
                            this@GiftParentView.findViewById<ViewPager2>(R.id.partner_gift_container)?.run {
                                setCurrentItem(currentItem - 1, true)
                            }
                        }
                        ViewUtils.showView(this)
                    }
                } else {
                    findViewById<ImageView>(R.id.partner_gift_left)?.run {
                        ViewUtils.hideView(this)
                    }
                }
            }
        }
        viewPage.registerOnPageChangeCallback(pageChangeCallback!!)
        ViewUtils.showView(viewPage)
        // An empty click action, so tapping the pager itself does nothing.
        ViewUtils.setClickDebounced(viewPage) {
            //EMPTY
        }
        items.clear()
        //盲盒直接展示
        if (giftData[0].giftType == 4) {
            items.add(giftData[0])
        } else {
            items.addAll(giftData)
        }
        // A snapshot for the background loop, so it does not iterate the same list that the main
        // thread may clear; the wrapper objects are still shared, so the nickname writes land on
        // the shown items.
        val nickItems = items.toList()
        ((context as? LifecycleOwner)?.lifecycleScope ?: GlobalScope).launchInScope {
            withContext(Dispatchers.Default) {
                for (giftWrapper in nickItems) {
                    // The nickname is resolved off the main thread; a null result is stored as an
                    // empty string.
                    giftWrapper.nickName =
                        FriendShipAndMasterManager.getNickName(giftWrapper.userId, giftWrapper.nickName) ?: ""
                }
            }
            // The adapter refresh waits for the names to be filled in, so the pages bind with the
            // resolved nicknames.
            withContext(Dispatchers.Main) {
                mAdapter.notifyDataSetChanged()
                // A box page gets no arrows or option button until showRealGift runs.
                if (giftData[0].giftType != 4) showOptionImage()
                // 直接拆我的礼物里的礼物
                if (directOpenGift && giftData[0].giftType == 1) {
                    openGift()
                }
            }
        }
    }

    /**
     * True only with at least two items and a current page after the first; false when the pager
     * has not been created yet.
     */
    internal fun canScrollToLeft(): Boolean {
        return findViewById<ViewPager2>(R.id.partner_gift_container)?.run {
            items.size > 1 && currentItem > 0
        } ?: false
    }

    /**
     * Example: with 3 items, lastIndex is 2, so currentItem 1 gives true and currentItem 2 gives
     * false.
     */
    internal fun canScrollToRight(): Boolean {
        return findViewById<ViewPager2>(R.id.partner_gift_container)?.run {
            items.size > 1 && currentItem < items.lastIndex
        } ?: false
    }

    /**
     * 赠送礼物
     */
    private fun giveGift() {
        // Every early return re-enables the option button, because the state-3 click disabled it
        // before calling here.
        if (pairId.isEmpty()) {
            enableOptionButton()
            return
        }
        // A giftId of -1 in the first entry is treated as nothing to give.
        if (giftData.isNullOrEmpty() || giftData!![0].giftId == -1) {
            enableOptionButton()
            return
        }
        EventLogger.logUiClick("结伴-礼物商城弹窗-${giftData!![0].giftTitle}-赠送")
        // On a thrown error the button is re-enabled as well as the error being handled, since the
        // success path never runs.
        val coroutineExceptionHandler = CoroutineExceptionHandler { _, e ->
            ApiManager.handleError(e)
            findViewById<ImageView>(R.id.partner_gift_option)?.run {
                isEnabled = true
            }
        }
        (context as? LoadingActivity)?.let { activity ->
            activity.launchWithLifecycle(coroutineExceptionHandler) {
                val result = withContext(Dispatchers.IO) {
                    // The server gets the pair id and the id of the first gift only.
                    ApiManager.apiService.giftBuddy(
                        mapOf(
                            "pairId" to pairId,
                            "giftId" to giftData!![0].giftId
                        )
                    )
                }
                // The button is re-enabled as soon as any response arrives, before the result is
                // checked.
                findViewById<ImageView>(R.id.partner_gift_option)?.run {
                    isEnabled = true
                }
                if (result.isSuccessful) {
                    // Logging labels: a VIP gift is tagged as a member gift, otherwise by
                    // currency, credit for coin gifts and diamond for the rest.
                    val purchasedType = if (giftData!![0].isVipGift == true) {
                        "会员赠送"
                    } else {
                        if (giftData!![0].isCoin()) "学分" else "钻石"
                    }
                    // memoTitle is set to the return-gift label by the response button, so a
                    // non-empty value logs this send as a return gift.
                    val fromString = if (EventLogger.memoTitle.isEmpty()) "送礼" else "回礼"
                    val productType = if (giftData!![0].isVipGift == true) "会员礼物" else "普通礼物"
                    EventLogger.logMallOp(
                        "礼物商城",
                        giftData!![0].giftTitle ?: "",
                        "礼物",
                        giftData!![0].giftId.toString(),
                        purchasedType,
                        fromString,
                        productType,
                        EventLogger.groupTitle
                    )

                    // 赠送的是会员
                    if (giftData!![0].isVipGift == true) {
                        PartnerTodoHelper.refreshDialog()
                    } else if (giftData!![0].isCoin()) {//赠送的是学分
                        UserManager.user?.let {
                            // The cached balance is lowered locally, with null counted as 0; e.g.
                            // credit 100 and a gift costing 30 saves 70.
                            it.credit = (it.credit ?: 0) - (giftData!![0].credit ?: 0)
                            UserManager.saveUser(it)
                        }
                        PartnerTodoHelper.updateGiftDialog()
                    } else {//赠送的是钻石
                        UserManager.user?.let {
                            it.diamond = (it.diamond ?: 0) - (giftData!![0].diamond ?: 0)
                            UserManager.saveUser(it)
                        }
                        PartnerTodoHelper.updateGiftDialog()
                    }
                    // The popup closes before the honey event and the toast are posted.
                    dismiss()
                    // The honey update, carrying the gift's tacit value, is posted only when the
                    // host is PartnerDetailActivity.
                    if (context is PartnerDetailActivity) {
                        UpdatePartnerHoneyEvent(giftData!![0].tacit).postEvent()
                    }
                    ToastHelper.showLongToast("礼物已成功送达对方~")
                } else if (result.creditNotEnough()) {
                    ScoreNotEnoughDialog(activity, false, "学分不足 赶快去自习赚取学分吧", "去赚取", 1, 8).show()
                } else if (result.diamondNotEnough()) {
                    ScoreNotEnoughDialog(activity, false, "钻石不足", "去充值", 2, 8).show()
                } else {
                    ToastHelper.showLongToast(result.msg)
                }
            }
        } ?: enableOptionButton()
    }

    private fun enableOptionButton() {
        findViewById<ImageView>(R.id.partner_gift_option)?.isEnabled = true
    }

    /**
     * 打开礼物
     */
    internal fun openGift() {
        // firstItem is captured before launching, so a later dismiss that clears items does not
        // change the request.
        if (items.isEmpty()) return
        val firstItem = items[0]
        val coroutineExceptionHandler = CoroutineExceptionHandler { _, e ->
            ApiManager.handleError(e)
        }
        // Runs in GlobalScope, so the request is not tied to the view's lifecycle.
        GlobalScope.launchInScope(coroutineExceptionHandler) {
            val result = withContext(Dispatchers.IO) {
                // A gift with createdTime opens by gift id and time; without it, the gift is
                // opened by pair id.
                if (firstItem.createdTime != null) {
                    ApiManager.apiService.openReceivedGift(
                        mapOf(
                            "id" to firstItem.giftId,
                            "createdTime" to (firstItem.createdTime ?: 0L)
                        )
                    )
                } else {
                    ApiManager.apiService.giftOpenPair(
                        mapOf("pairId" to pairId)
                    )
                }
            }
            // Posting to the view puts the result handling back on its UI thread.
            post {
                if (!result.isSuccessful) {
                    ToastHelper.showLongToast(result.msg)
                } else {
                    // 直接拆 不用发打开礼物
                    if (!directOpenGift) {
                        // Prefers the current first item; if items has been emptied, falls back to
                        // the second entry of giftData, the first real gift after a box.
                        val wrapper = when {
                            items.isNotEmpty() -> items[0]
                            giftData.isNullOrEmpty().not() && giftData!!.size > 1 -> giftData?.get(1)
                            else -> null
                        }
                        // A createdTime marks a gift from the My Gifts tab, which posts
                        // OpenGiftEvent; otherwise the whole gift list is refreshed.
                        if (wrapper?.createdTime != null) {
                            EventLogger.logUiClick("结伴-收到礼物-打开", "我的礼物tab")
                            OpenGiftEvent(wrapper.giftId).postEvent()
                        } else {
                            EventLogger.logUiClick("结伴-收到礼物-打开", "结伴详情页")
                            RefreshMyGiftEvent().postEvent()
                        }
                        (context as? LifecycleOwner)?.run {
                            PartnerTodoHelper.loadUnRed(this)
                        }
                    }
                }
            }
        }
    }

    /**
     * 注册礼物 ItemBinder
     */
    private fun registerAdapter() {
        // 第一条是礼物盒
        giftData?.let {
            // The box binder is created only when the first entry has giftType 4.
            if (it.isNotEmpty() && it[0].giftType == 4) {
                // Tapping the box shows every gift after the box and then opens the pair's gifts
                // on the server.
                boxItemBinder = GiftBoxAdapter(context) {
                    showRealGift(giftData!!.subList(1, giftData!!.size))
                    openGift()
                }
            }
        }
        if (boxItemBinder != null) {
            // One-to-many registration: the linker sends giftType 4 to the box binder and every
            // other type to the receive binder.
            mAdapter.register(PartnerGiftWrapper::class.java)
                .to(
                    PartnerGiftReceiveAdapter(context) { dismiss() },
                    boxItemBinder!!
                )
                .withKotlinClassLinker { _, item ->
                    when (item.giftType) {
                        4 -> {
                            GiftBoxAdapter::class
                        }
                        else -> {
                            PartnerGiftReceiveAdapter::class
                        }
                    }
                }
        } else {
            // Without a box, every item uses the receive binder, whose close action dismisses the
            // popup.
            mAdapter.register(PartnerGiftWrapper::class.java, PartnerGiftReceiveAdapter(context) { dismiss() })
        }
    }

    /**
     * 放在最外层
     */
    internal fun showOptionImage() {
        //左箭头
        findViewById<ImageView>(R.id.partner_gift_left)?.run {
            // The left arrow is always hidden here, since the pager has just been given new data;
            // the page callback shows it again after a move.
            ViewUtils.hideView(this)
        }
        //右箭头
        if (canScrollToRight()) {
            (findViewById<ImageView>(R.id.partner_gift_right) ?: ImageView(context).apply {
                setPadding(
                    DimenUtils.dp2px(10),
                    DimenUtils.dp2px(10),
                    DimenUtils.dp2px(10),
                    DimenUtils.dp2px(10)
                )
                id = R.id.partner_gift_right
                setImageResource(R.drawable.icon_right_arrow_gift)
                val params = LayoutParams(DimenUtils.dp2px(32), DimenUtils.dp2px(59))
                params.marginEnd = DimenUtils.dp2px(36)
                params.topToTop = LayoutParams.PARENT_ID
                params.bottomToBottom = LayoutParams.PARENT_ID
                params.endToEnd = LayoutParams.PARENT_ID
                params.verticalBias = 0.34f
                addView(this, params)
            }).run {
                ViewUtils.showView(this)
                ViewUtils.setClickDebounced(this) {
                    EventLogger.logUiClick("结伴-收到礼物-切换")
                    this@GiftParentView.findViewById<ViewPager2>(R.id.partner_gift_container)?.run {
                        setCurrentItem(currentItem + 1, true)
                    }
                }
            }
        } else {
            findViewById<ImageView>(R.id.partner_gift_right)?.run {
                ViewUtils.hideView(this)
            }
        }
        //按钮
        val optionBtn =
            findViewById<ImageView>(R.id.partner_gift_option) ?: ImageView(context).apply {
                id = R.id.partner_gift_option
                val params = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_CONSTRAINT
                )
                params.marginStart = DimenUtils.dp2px(116)
                params.marginEnd = DimenUtils.dp2px(116)
                params.dimensionRatio = "182:54"
                params.startToStart = LayoutParams.PARENT_ID
                params.endToEnd = LayoutParams.PARENT_ID
                params.topToTop = LayoutParams.PARENT_ID
                params.bottomToBottom = LayoutParams.PARENT_ID
                params.verticalBias = 0.80f
                this@GiftParentView.addView(this, params)
            }
        ViewUtils.showView(optionBtn)
        // 已经发了就不能赠送
        if (pairId.isNotEmpty() && !PartnerTodoHelper.hasBuddy(pairId)) {
            ViewUtils.hideView(optionBtn)
        }
        // The close button and the button states below need at least one item.
        if (giftData.isNullOrEmpty() || items.isEmpty()) return
        //X关闭按钮
        if (items[0].showClose) {
            (findViewById<ImageView>(R.id.partner_gift_close) ?: ImageView(context).apply {
                // Created on first use and reused when later items also have showClose set.
                id = R.id.partner_gift_close
                setImageResource(R.drawable.icon_close_gift)
                val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                params.endToEnd = LayoutParams.PARENT_ID
                params.topToTop = LayoutParams.PARENT_ID
                params.marginEnd = DimenUtils.dp2px(46)
                params.topMargin = DimenUtils.dp2px(75)
                this@GiftParentView.addView(this, params)
            }).run {
                ViewUtils.showView(this)
                ViewUtils.setClickDebounced(this) {
                    dismiss()
                }
            }
        } else {
            findViewById<ImageView>(R.id.partner_gift_close)?.run {
                ViewUtils.hideView(this)
            }
        }
        // The button's state comes from the first item's giftType; any other value leaves the
        // image and click action from the previous call.
        when (items[0].giftType) {
            // 赠送送完成状态
            0 -> {
                // The completion text is created once and only shown again on later calls; dismiss
                // hides it.
                val completeView = findViewById<TextView>(R.id.partner_gift_send_complete)
                if (completeView == null) {
                    TextView(context).apply {
                        id = R.id.partner_gift_send_complete
                        text = "礼物已成功送达对方~"
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                        gravity = Gravity.CENTER
                        setTextColor(Color.parseColor("#A4A4A4"))
                        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                        params.topToBottom = R.id.partner_gift_option
                        params.topMargin = DimenUtils.dp2px(13)
                        this@GiftParentView.addView(this, params)
                    }
                } else {
                    ViewUtils.showView(completeView)
                }
                optionBtn.setImageResource(R.drawable.icon_gift_send_complete)
                ViewUtils.setClickDebounced(optionBtn) {
                    EventLogger.logUiClick("结伴-互动-我的礼物-礼物-好的")
                    dismiss()
                }
            }
            // 收到礼物状态
            1 -> {
                optionBtn.setImageResource(R.drawable.icon_gift_response)
                ViewUtils.setClickDebounced(optionBtn) {
                    // Guards against a click after dismiss has emptied items.
                    if (items.isEmpty()) return@setClickDebounced
                    if (items[0].createdTime != null) {
                        EventLogger.logUiClick("结伴-收到礼物-回应Ta", "我的礼物tab")
                    } else {
                        EventLogger.logUiClick("结伴-收到礼物-回应Ta", "结伴详情页")
                    }
                    (context as? LoadingActivity)?.let {
                        // Marks the next send as a return gift for giveGift's logging before the
                        // goods list is loaded.
                        EventLogger.memoTitle = "回礼"
                        PartnerTodoHelper.loadGiftGoods(it, items[0].nickName, pairId, userId)
                    }
                    dismiss()
                }
            }
            // 已回赠状态
            2 -> {
                // The returned-gift state shows its image with a click action that does nothing.
                optionBtn.setImageResource(R.drawable.icon_gift_exhaust)
                ViewUtils.setClickDebounced(optionBtn) {
                    //EMPTY
                }
            }
            // 未赠送 可以赠送状态
            3 -> {
                optionBtn.setImageResource(R.drawable.icon_give_gift)
                ViewUtils.setClickDebounced(optionBtn) {
                    // Disabled so repeated taps cannot send twice; giveGift re-enables it on every
                    // exit path.
                    optionBtn.isEnabled = false
                    giveGift()
                }
            }
        }
    }

    /**
     * 拆完礼物 显示礼物详情
     */
    private fun showRealGift(giftData: List<PartnerGiftWrapper>) {
        // An empty list leaves the box page in place.
        if (giftData.isEmpty()) return
        items.clear()
        items.addAll(giftData)
        mAdapter.notifyDataSetChanged()
        // Arrows and the option button are set up only now that the real gifts replace the box.
        showOptionImage()
        if (items.isEmpty()) return
        if (items[0].createdTime != null) {
            EventLogger.logUiLaunch("结伴-打开礼物弹窗", "我的礼物tab")
        } else {
            EventLogger.logUiLaunch("结伴-打开礼物弹窗", "结伴详情页")
        }
    }

    fun canBack(): Boolean {
        // Back is allowed unless the box page is showing; an empty popup allows it too.
        return items.isEmpty() || items[0].giftType != 4 // 不是盲盒页面
    }

    fun dismiss() {
        // Clearing items empties the pager before the controls and the root are hidden.
        items.clear()
        mAdapter.notifyDataSetChanged()
        allOptionId.forEach {
            findViewById<View>(it)?.run { ViewUtils.hideView(this) }
        }
        ViewUtils.hideView(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the box binder's animations are cancelled, and only if a box was ever registered.
        boxItemBinder?.cancelAnimations()
    }
}
