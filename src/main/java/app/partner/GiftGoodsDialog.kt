/*
 * Shows the partner gift shop as a full-screen dialog over a LoadingActivity, with the user's
 * credit and diamond balances and a grid of GiftGoods. showGoods shows the dialog, stores the
 * partner's name and ids, and replaces the list. The ids are used later by item taps and the
 * detail link. A tapped gift goes to PartnerTodoHelper.showGiftView, unless it is a VIP gift and
 * the user is not VIP. consumeGoods lowers the first item's count and shares the list with
 * AppPrefs and PartnerTodoHelper. Lifecycle callbacks on the host activity call update on resume
 * and unhook on destroy.
 */
package app.partner

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.activities.ChargeCenterActivity
import com.solnevik.schedule.activities.TaskActivity
import com.solnevik.schedule.activities.partner.PartnerDetailActivity
import com.solnevik.schedule.activities.partner.PartnerInterActionActivity
import com.solnevik.schedule.beans.common.PartnerGiftWrapper
import com.solnevik.schedule.beans.resp.partner.GiftGoods
import com.solnevik.schedule.databinding.DialogGiftGoodsLayoutBinding
import com.solnevik.schedule.activities.WebActivity
import com.solnevik.schedule.widgets.GridSpaceItemSpanDecoration
import app.format.dp
import app.format.replaceParams
import app.prefs.AppPrefs
import app.push.EventLogger
import app.push.EventTracker
import app.push.PartnerTodoHelper
import app.push.UserManager
import app.schedule.gift.partner.GiftGoodsAdapter
import app.dialog.BaseDialog
import t.ext.setClickDebounced
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.hi.dhl.binding.viewbind.DialogViewBinding
import me.simple.nm.LoadingActivity

/**
 * 礼物商城
 */

class GiftGoodsDialog(ctx: LoadingActivity) : BaseDialog(ctx) {

    val activity = ctx

    /**
     * Backing list shared by reference with goodsAdapter, so it is changed in place and the
     * adapter is then notified.
     */
    private val goods = arrayListOf<GiftGoods>()
    private var nickName = ""
    private var userId = ""
    private var partnerId = ""

    private val goodsAdapter = MultiTypeAdapter(goods)

    private val bindingDelegate = DialogViewBinding(DialogGiftGoodsLayoutBinding::class.java)
    private val binding: DialogGiftGoodsLayoutBinding by bindingDelegate

    private fun applyTransparentStatusBar() {
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window?.statusBarColor = android.graphics.Color.TRANSPARENT
    }

    /**
     * Returns early while hidden, so update calls from activity resumes leave the views alone
     * until the dialog is shown. A missing user shows 0 for both balances.
     */
    private fun refreshCoinCounts() {
        if (!isShowing) return
        val user = UserManager.getUser()
        binding.coinNumTv.text = "${user?.credit ?: 0}"
        binding.diamondCountTv.text = "${user?.diamond ?: 0}"
    }

    /**
     * Runs on the first show(), so the adapter type registration in initView happens before
     * showGoods fills the list.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        initWindow(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
    }


    override fun initView(savedInstanceState: Bundle?) {
        // Registered once per dialog creation. The destroy callback clears
        // PartnerTodoHelper.dialog and removes the callbacks for this activity, so resumes after
        // that no longer reach this dialog.
        ActivityUtils.addActivityLifecycleCallbacks(activity, object : Utils.ActivityLifecycleCallbacks() {
            override fun onActivityResumed(act: Activity) {
                super.onActivityResumed(act)
                update()
            }

            override fun onActivityDestroyed(act: Activity) {
                super.onActivityDestroyed(act)
                PartnerTodoHelper.dialog = null
                ActivityUtils.removeActivityLifecycleCallbacks(activity)
            }

        })

        binding.coinNumTv.setClickDebounced {
            TaskActivity.start(activity)
            EventLogger.logUiLaunch("学分任务", "送礼弹窗")
            dismiss()
        }

        // The tracker source is set from the host activity's class. Hosts that match none of the
        // three cases leave EventTracker.selectedType as it was.
        binding.diamondCountTv.setClickDebounced {
            EventLogger.logUiLaunch("钻石充值页", "送礼弹窗")
            when {
                activity is PartnerDetailActivity -> {
                    EventTracker.selectedType = "结伴礼物商城"
                }
                activity is PartnerInterActionActivity -> {
                    EventTracker.selectedType = "我的礼物送礼弹窗"
                }
                activity is WebActivity -> {
                    EventTracker.selectedType = "排行榜礼物商城"
                }
            }
            ChargeCenterActivity.start(activity, true)
            dismiss()
        }

        binding.rootLayout.setClickDebounced {
            dismiss()
        }

        // An empty handler makes the content area consume taps, so only taps outside it reach
        // rootLayout and close the dialog.
        binding.contentLayout.setClickDebounced { }
        binding.topDescBg.background = GradientDrawable().apply {
            setColor(
                ColorStateList.valueOf(Color.parseColor("#42EBEBEB"))
            )
            cornerRadius = 5.dp.toFloat()
        }

        goodsAdapter.register(GiftGoods::class.java, GiftGoodsAdapter(activity) {
            if (it.isVip == 1) {
                EventLogger.logUiClick("结伴-礼物商城弹窗-VIP礼物")
            }

            // A non-VIP user, or no user at all, who taps a VIP gift gets the VIP prompt instead
            // of the preview.
            if (it.isVip == 1 && UserManager.getUser()?.isVip != true) {
                PartnerGiftVipDialog(activity).show()
                return@GiftGoodsAdapter
            }

            EventLogger.logUiClick("礼物商城-礼物预览")
            // Status 2 marks a VIP gift with no stock left. For example, num 0 or a null num gives
            // 2. Every other case gives 3, including a VIP gift with num 1.
            val giftStatus =
                if (it.isVip == 1 && (it.num ?: 0) <= 0) 2
                else 3
            val gifts = arrayListOf(
                PartnerGiftWrapper(
                    it.tacit ?: 0,
                    it.message ?: "",
                    it.effectUrl ?: "",
                    giftStatus,
                    nickName,
                    userId,
                    outSideCancel = true,
                    it.framesStart ?: 0,
                    it.framesEnd ?: 0,
                    number = 1,
                    it.id ?: -1,
                    showClose = true,
                    giftTitle = it.title,
                    purchaseType = it.purchaseType,
                    credit = it.credit,
                    diamond = it.diamond,
                    isVipGift = it.isVip == 1,
                )
            )
            PartnerTodoHelper.showGiftView(gifts, activity, partnerId, userId)

        })

        binding.goodsListView.addItemDecoration(
            GridSpaceItemSpanDecoration(
                3,
                0f,
                15.dp.toFloat()
            )
        )
        binding.goodsListView.adapter = goodsAdapter

        binding.detailTv.setClickDebounced {
            WebActivity.start(activity, WebActivity.Builder().apply {
                // The stored URL has its parameters filled in first, and then the literal
                // "[pairId]" placeholder is replaced with the current partnerId.
                setUrl(AppPrefs.getTacitRecordUrl().replaceParams().replace("[pairId]", partnerId))
                setShowTitle(true)
            })
        }

    }

    override fun getDimAmount(): Float = 0.7f

    override fun getGravity(): Int = Gravity.NO_GRAVITY
    /**
     * -1 is the value of MATCH_PARENT, which matches the full-screen layout with NO_GRAVITY.
     */
    override fun getWidth(): Int = -1
    override fun getHeight(): Int = -1

    override fun dismiss() {
        super.dismiss()
        EventLogger.memoTitle = ""
    }

    override fun onBackPressed() {
        // If the helper closes an open gift view, back stops there and the shop stays open.
        // Otherwise the default handling runs.
        if (PartnerTodoHelper.dismissGiftView(activity)) return
        super.onBackPressed()
    }

    override fun show() {
        applyTransparentStatusBar()
        super.show()
    }

    fun showGoods(
        data: List<GiftGoods>,
        nickName: String,
        userId: String,
        partnerId: String,
    ) {
        // show() must come before refreshCoinCounts, which does nothing unless isShowing is true.
        show()
        if (EventLogger.groupTitle.isNotEmpty()) {
            EventLogger.logUiLaunch("结伴-礼物商城", EventLogger.groupTitle)
        }
        this.nickName = nickName
        this.userId = userId
        this.partnerId = partnerId
        goods.clear()
        goods.addAll(data)
        goodsAdapter.notifyDataSetChanged()
        refreshCoinCounts()
    }

    /**
     * 消耗了一件商品
     */

    fun consumeGoods() {
        // Only the first item is changed, and only while the dialog is visible with a non-empty
        // list. For a VIP item, num 3 becomes 2, and a null num counts as 1 and becomes 0. Non-VIP
        // items keep their count but are still redrawn, cached and pushed.
        if (goods.isNotEmpty() && isShowing) {
            val goodsItem = goods[0]
            if (goodsItem.isVip == 1) {
                goodsItem.num = (goodsItem.num ?: 1) - 1
            }
            update()
            // The whole list is saved as JSON, so the cache holds the lowered count.
            AppPrefs.setGiftCache(GsonUtils.toJson(goods))
            PartnerTodoHelper.updateGiftGoods(goods)
        }
    }

    fun update() {
        refreshCoinCounts()
        // Only position 0 is redrawn, with the "update" payload. This matches consumeGoods, which
        // only changes the first item.
        goodsAdapter.notifyItemChanged(0, "update")
    }

}
