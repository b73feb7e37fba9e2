/*
 * Shows a full-height bottom sheet for checking out a cart of dress goods. It totals their cost in
 * diamonds and credits and turns that into a purchase request. loadGoods fills the list and
 * selects every good. Each selection or pay-type change from the adapter reruns recalculateTotals,
 * which rebuilds the totals, payList and names buffer and rewrites the pay button. The pay
 * button's text serves as the checkout state: its click handler branches on that exact string,
 * either routing to the recharge or task screens or handing a BuyStoreDressReq to onPay.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.push.EventLogger
import app.push.EventTracker
import app.push.ToastHelper
import app.push.UserManager
import com.solnevik.schedule.activities.ChargeCenterActivity
import com.solnevik.schedule.activities.TaskActivity
import com.solnevik.schedule.adapter.DressStoreBuyDialogAdapter
import com.solnevik.schedule.beans.req.BuyStoreDressReq
import com.solnevik.schedule.beans.req.Pay
import com.solnevik.schedule.beans.resp.GoodsBean
import com.solnevik.schedule.databinding.DialogDressStoreBuyBinding
import com.solnevik.schedule.widgets.RecyclerviewDivider
import t.ext.ViewUtils
import app.format.dpToPxInt

class DressStoreBuyDialog(
	ctx: FragmentActivity,
	var score: Int,
	var diamond: Int,
	val goods: MutableList<GoodsBean>,
	val userDressedIds: MutableList<Int>,
	val onPay: (BuyStoreDressReq, Dialog, String) -> Unit,
	val onHandSelect: (GoodsBean) -> Unit,
	val onCloseClick: (Boolean) -> Unit,
	var classifyType: Int,
) : NiceBottomDialog(ctx) {

	/**
	 * Diamond and credit sums, reset to zero and rebuilt by each recalculateTotals call.
	 */
	var creditTotal = 0
	var diamondTotal = 0
	val activity: FragmentActivity = ctx
	/**
	 * Rebuilt on each recalculation: one entry per selected good, then payType 1 entries for
	 * dressed ids that the goods do not cover.
	 */
	val payList = mutableListOf<Pay>()
	/**
	 * Holds each selected good's name followed by a slash; the trailing slash is trimmed before
	 * onPay.
	 */
	private val names = StringBuffer()
	private val adapter by lazy {
		DressStoreBuyDialogAdapter()
	}

	private val binding by lazy {
		DialogDressStoreBuyBinding.inflate(layoutInflater)
	}

	override fun getHeight(): Int {
		return WindowManager.LayoutParams.MATCH_PARENT
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(binding.root)

		binding.tvCoinNum.text = score.toString()

		binding.tvDiamondCount.text = diamond.toString()

		// The recycler gets its adapter before loadGoods pushes data into it.
		setupRecycler()
		loadGoods()
		bindListeners()
	}

	/**
	 * Clears and refills the same list objects passed to the constructor, then reloads, so every
	 * good is selected again.
	 */
	fun updateData(scoreCount: Int, diamondCount: Int, goodsBeans: List<GoodsBean>, userDressed: List<Int>) {
		binding.tvCoinNum.text = scoreCount.toString()
		binding.tvDiamondCount.text = diamondCount.toString()
		this.goods.clear()
		this.goods.addAll(goodsBeans)
		this.userDressedIds.clear()
		this.userDressedIds.addAll(userDressed)
		this.score = scoreCount
		this.diamond = diamondCount
		loadGoods()
	}

	private fun loadGoods() {
		// Every good starts selected. Method 0 or 2 maps to payType 2 and method 1 to payType 1;
		// any other method keeps its existing payType.
		for (bean in goods) {
			bean.selected = true
			if (bean?.method == 0 || bean?.method == 2) {
				bean.payType = 2
			} else if (bean?.method == 1) {
				bean.payType = 1
			}
		}
		EventTracker.reportMyDressShopping("${goods.size}")
		recalculateTotals()

		// For VIP users, the shown list leaves out goods whose isVipLimit is not false.
		if (UserManager.instance.user?.isVip == true){
			val selectedGoods = goods.filter { it?.isVipLimit == false }
			adapter.setData(selectedGoods)
		}else{
			adapter.setData(goods)
		}
	}

	private fun recalculateTotals() {
		creditTotal = 0
		diamondTotal = 0
		payList.clear()
		names.setLength(0)
		val selectedGoods = goods.filter { it?.selected == true }
		for (bean in selectedGoods) {
			// Any payType other than 1 is charged in diamonds at discount, and payType 1 in
			// credits at priceCredit. A VIP-limited good adds cost only when the user is known not
			// to be VIP, so with no user it adds nothing.
			if (bean.payType != 1) {
				// 钻石支付
				if (bean.isVipLimit == false) diamondTotal += bean.discount
				else if (bean.isVipLimit == true && UserManager.instance.user?.isVip == false) {
					diamondTotal += bean.discount
				}
			} else {
				// 积分支付
				if (bean.isVipLimit == false) creditTotal += bean.priceCredit
				else if (bean.isVipLimit == true && UserManager.instance.user?.isVip == false) {
					creditTotal += bean.priceCredit
				}
			}
			// Every selected good gets a Pay entry, even one that added nothing to the totals.
			payList.add(Pay(bean.id, bean.payType!!))
			names.append("${bean.name}/")
		}

		// Holds the ids of all goods, selected or not; a dressed id found here is never added
		// again.
		val selectedIds = goods.map { it.id }.toMutableList()
		// The last good with cid 1 supplies goodsIdList, and dressed ids in it are skipped too.
		// Example: dressed id 7 is not among the goods; a list of [7] gives no entry, while an
		// empty list gives Pay(7, 1).
		val mountGoodsId = goods.findLast { it.cid == 1 }
		userDressedIds.forEach { dressedId ->
			if (mountGoodsId?.goodsIdList.isNullOrEmpty()) {
				if (!selectedIds.contains(dressedId)) payList.add(Pay(dressedId, 1))
			} else {
				if (!selectedIds.contains(dressedId)) {
					if (mountGoodsId?.goodsIdList?.contains(dressedId) == false) {
						payList.add(Pay(dressedId, 1))
					}
				}
			}
		}

		binding.tvDiamond.text = diamondTotal.toString()
		binding.tvCoin.text = creditTotal.toString()
		// Checked in order, so the first match wins. With diamond 50 and diamondTotal 80, the
		// recharge text shows even if credits also fall short. These strings must match the click
		// handler.
		if (selectedGoods.isEmpty()) {
			binding.btnPay.alpha = 0.6f
			binding.btnPay.text = "请选择商品"
		} else {
			binding.btnPay.alpha = 1f
			if (diamondTotal == 0 && creditTotal == 0) {
				binding.btnPay.text = "立即装扮"
			} else if (diamondTotal > diamond) {
				binding.btnPay.text = "钻石不足，请充值"
			} else if (creditTotal > score) {
				binding.btnPay.text = "学分不足，去赚取"
			} else {
				binding.btnPay.text = "立即支付"
			}
		}
	}

	private fun setupRecycler() {
		with(binding.rvBuyList) {
			layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
			adapter = this@DressStoreBuyDialog.adapter
			addItemDecoration(RecyclerviewDivider(false, dpToPxInt(20), 0));
			// Zero durations and no change animations, so the refresh after each recalculation
			// does not animate.
			with(itemAnimator){
				this?.changeDuration = 0
				this?.addDuration = 0
				this?.moveDuration = 0
				this?.removeDuration = 0
			}
			(itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
		}
	}

	private fun bindListeners() {
		// The flag passed to onCloseClick is true for the close icon and false for the vFake area.
		ViewUtils.setClickDebounced(binding.ivClose) {
			onCloseClick(true)
			dismiss()
		}
		ViewUtils.setClickDebounced(binding.vFake) {
			onCloseClick(false)
			dismiss()
		}

		adapter.setOnItemClickListener(object :DressStoreBuyDialogAdapter.OnGoodsActionListener{
			override fun onCheckChanged(goodsBean: GoodsBean) {
				onHandSelect.invoke(goodsBean)

				recalculateTotals()
			}

			override fun onPayTypeSelected() {
				recalculateTotals()
			}
		})
		binding.btnPay.setOnClickListener(object :View.OnClickListener{
			override fun onClick(v: View) {
				// Branches on the text recalculateTotals set; only the two pay texts fall through
				// to build the request.
				when (binding.btnPay.text.toString()) {
					"钻石不足，请充值" -> {
						EventTracker.reportMyDressLjzf("钻石不足")
						EventTracker.reportMyCz("装扮购买去充值")
						EventTracker.payType = "装扮商城购买弹窗"
						EventTracker.selectedType = if (classifyType == 0) "装扮商城" else "睡眠商城"
						EventLogger.instance.logUiLaunch("钻石充值页", "钻石不足弹窗")
						ChargeCenterActivity.start(activity)
						dismiss()
						return
					}
					"学分不足，去赚取" -> {
						EventTracker.reportMyDressLjzf("学分不足")
						EventLogger.instance.logUiLaunch("学分任务", "装扮商城")
						EventTracker.reportZszxsPayMoney()
						TaskActivity.start(activity)
						dismiss()
						return
					}
					"请选择商品" -> {
						ToastHelper.instance.showLongToast("至少选择一件商品")
						return
					}
					"立即支付", "立即装扮" -> {}
					else -> return
				}

				var buyNames = ""
				// Drops the trailing slash, so "A/B/" becomes "A/B".
				if (names.isNotEmpty() && names.contains("/")) {
					buyNames = names.substring(0, names.length - 1)
				}
				// noteTitle is set only when some total is positive; when both are zero nothing is
				// logged here.
				if (creditTotal > 0 && diamondTotal == 0){
					//学分支付
					EventLogger.instance.noteTitle = "学分"
					EventTracker.reportMyDressLjzf("学分支付")
				}
				if (creditTotal == 0 && diamondTotal > 0){
					//钻石支付
					EventLogger.instance.noteTitle = "钻石"
					EventTracker.reportMyDressLjzf("钻石支付")
				}
				if (creditTotal > 0 && diamondTotal > 0){
					//组合支付
					EventLogger.instance.noteTitle = "组合"
					EventTracker.reportMyDressLjzf("组合支付")
				}
				// Passes the dialog itself so the callback can act on it; goodsIdList is empty and
				// payList carries the items.
				onPay.invoke(
					BuyStoreDressReq(
						goodsIdList = mutableListOf(),
						payList,
						"",
						classifyType = classifyType
					),
					this@DressStoreBuyDialog, buyNames
				)
			}
		})

		// Tapping a balance opens the task or recharge screen and closes the dialog.
		ViewUtils.setClickDebounced(binding.tvCoinNum) {
			EventTracker.reportMyXf("购物车金币标签")
			EventLogger.instance.logUiLaunch("学分任务", "装扮商城")
			TaskActivity.start(activity)
			dismiss()
		}

		ViewUtils.setClickDebounced(binding.tvDiamondCount) {
			EventTracker.reportMyCz("购物车钻石标签")
			EventTracker.payType = "装扮商城购买弹窗"
			val type = if (classifyType == 0) "装扮商城" else "睡眠商城"
			EventLogger.instance.logUiLaunch("钻石充值页", type)
			EventTracker.selectedType = type
			ChargeCenterActivity.start(activity)
			dismiss()
		}
	}
}
