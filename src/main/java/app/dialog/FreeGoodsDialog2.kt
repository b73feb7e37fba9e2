/*
 * Shows free goods in two four-column grids, VIP goods and the rest, and lets the user claim them.
 * showGoods caches the response in RoomConfigHelper.freeGoods when nothing is cached yet, fills
 * each list, and picks the visible buttons from receiveStatus and the user's VIP flag. The
 * put-to-bag button runs putToBag, which posts a loading flag, calls saveDefaultGoods, and on
 * success notifies afterGetAll and bus listeners, dismisses, and writes the new receiveStatus into
 * the cache. onBackPressed reads that same cache to decide whether the dialog may close.
 */
package app.dialog

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.room.FreeGoodsResp
import com.solnevik.schedule.beans.resp.room.RoomBagGoods
import com.solnevik.schedule.databinding.DialogFreeGoodsBinding
import com.solnevik.schedule.im_lib.event.LiveDataBus
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.push.EventLogger
import app.push.EventTracker
import app.push.ToastHelper
import app.push.UserManager
import app.push.VipPageLauncher
import app.room.bag.FreeGoodsAdapter
import app.room.bag.RoomBagGoodsAdapter
import app.room.guide.media.RoomConfigHelper
import app.dialog.BaseDialog3
import t.ext.setClickDebounced as clickDebounce
import t.ext.hideView
import t.ext.showView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.hi.dhl.binding.viewbind.DialogViewBinding

open class FreeGoodsDialog2(
    val ctx: FragmentActivity,
    private val afterGetAll: (() -> Unit)? = null,
) : BaseDialog3(ctx) {

    /**
     * Set by showGoods; when true, a put-to-bag click first reports a guide event whose label
     * depends on isChargeVip.
     */
    private var isGuide: Boolean = false

    private var isChargeVip: Boolean = false

    internal val binding by DialogViewBinding(DialogFreeGoodsBinding::class.java)

    /**
     * showGoods fills these lists in place and then notifies the adapter that was built over each
     * one.
     */
    private val vipGoods: MutableList<RoomBagGoods> = ArrayList()
    private val notVipGoods: MutableList<RoomBagGoods> = ArrayList()

    private val vipAdapter = MultiTypeAdapter(items = vipGoods)

    private val notVipAdapter = MultiTypeAdapter(items = notVipGoods)
    override fun show() {
        super.show()
        EventLogger.instance.logUiClick("学生公寓-公寓-赠送弹窗")
    }
    /**
     * Window setup runs before the views are wired.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        initWindow(savedInstanceState)
        initView(savedInstanceState)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The claim request is sent whether or not guide mode is on; guide mode only adds the
        // report.
        binding.putToBagImage.clickDebounce {
            if (isGuide) {
                if (isChargeVip) {
                    EventTracker.instance.reportGuideCk("")
                }else {

                    EventTracker.instance.reportGuideCk("引导页-10放入背包或会员领取的点击")
                }
            }

            putToBag()
        }
        binding.vipGetGoods.clickDebounce {
            // The launcher is created on the first VIP click.
            modelLazy.launch(ctx, "furniture", "")
        }

        vipAdapter.register(RoomBagGoods::class.java, RoomBagGoodsAdapter())
        notVipAdapter.register(RoomBagGoods::class.java, FreeGoodsAdapter())

        binding.vipFreeRecyclerView.run {
            adapter = vipAdapter
            layoutManager = GridLayoutManager(context, 4)
        }

        binding.freeRecyclerView.run {
            adapter = notVipAdapter
            layoutManager = GridLayoutManager(context, 4)
        }
    }

    /**
     * Loading is signalled on the "showLoadingInStore" bus channel, so whatever observes that
     * channel draws the indicator, not this dialog.
     */
    private fun showLoading() {
        LiveDataBus.get().with("showLoadingInStore").postValue(true)
    }

    /**
     * Internal so PutToBagHandler can clear the flag when the request throws.
     */
    internal fun hideLoading() {
        LiveDataBus.get().with("showLoadingInStore").postValue(false)
    }

    private fun putToBag() {

        showLoading()

//        处理异常
        val exceptionHandler = PutToBagHandler(this)
        ctx.launchWithLifecycle(exceptionHandler) {
            // The request runs on the IO dispatcher; the lines below run only after the response
            // has arrived.
            val resp = withContext(Dispatchers.IO) {
                ApiManager.getApiService().saveDefaultGoods()
            }
            // Cleared before the result is checked, so an unsuccessful response also ends loading.
            hideLoading()

            // On an unsuccessful response nothing else happens and the dialog stays open.
            if (resp.isSuccessful()) {
                ToastHelper.instance.showLongToast("")
                afterGetAll?.invoke()
                LiveDataBus.get().with("addNewGoods").postValue("")
                dismiss()
                // If nothing was cached, there is nothing to update; otherwise the cached status
                // now matches the server, which onBackPressed relies on.
                val freeGoods = RoomConfigHelper.freeGoods
                if (freeGoods != null) {
                    freeGoods.receiveStatus = resp.data?.receiveStatus
                }
            }


        }
    }

    private val modelLazy by lazy {
        VipPageLauncher()
    }

    /**
     * With no cached response, back works normally; with one, back closes only when its
     * receiveStatus equals 2, so any other value, including null, keeps the dialog open.
     */
    override fun onBackPressed() {
        if (RoomConfigHelper.freeGoods == null) {
            super.onBackPressed()
        } else {
//            只有 receiveStatus 为 2 时才允许返回关闭
            val receiveStatus = RoomConfigHelper.freeGoods?.receiveStatus
            if (receiveStatus == 2) {
                super.onBackPressed()
            }
        }

    }

    override fun getGravity(): Int {
        return 0
    }

    override fun getWidth() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getAnimationStyle(): Int {
        return R.style.room_dialog_anim
    }

    /**
     * Flags are stored before the null check, so they change even when nothing is shown.
     */
    fun showGoods(
        value: FreeGoodsResp?,
        isGuide: Boolean = false,
        isChargeVip: Boolean = false
    ) {
        this.isGuide = isGuide
        this.isChargeVip = isChargeVip
//        保存下来
        if (RoomConfigHelper.freeGoods == null) {
            RoomConfigHelper.freeGoods = value
        }

        if (value == null) {
            return
        }

        show()

        val receiveStatus = value.receiveStatus
        // Status other than 2 hides the common section and put-to-bag, and shows the VIP claim
        // only to VIP users; status 2 shows the common section and exactly one button, the VIP
        // claim for VIP users and put-to-bag for others.
        if (receiveStatus != 2 ) {
            val user = UserManager.instance.user
            if (user != null && user.isVip) {
                binding.vipGetGoods.showView()
            } else {
                binding.vipGetGoods.hideView()
            }
            binding.CommonFreeGoods.hideView()
            binding.putToBagImage.hideView()
            // Lists are filled only while empty, so calling again keeps the first goods; a null
            // list leaves the grid empty.
            if (vipGoods.isEmpty()) {
                vipGoods.addAll(value.vip ?: arrayListOf())
                vipAdapter.notifyDataSetChanged()
            }

            if (notVipGoods.isEmpty()) {
                notVipGoods.addAll(value.notVip ?: arrayListOf())
                notVipAdapter.notifyDataSetChanged()
            }
        } else {
            binding.CommonFreeGoods.showView()
            val user = UserManager.instance.user
            if (user != null && user.isVip) {
                binding.putToBagImage.hideView()
                binding.vipGetGoods.showView()
            } else {
                binding.vipGetGoods.hideView()
                binding.putToBagImage.showView()
            }
            if (vipGoods.isEmpty()) {
                vipGoods.addAll(value.vip ?: arrayListOf())
                vipAdapter.notifyDataSetChanged()
            }
            if (notVipGoods.isEmpty()) {
                notVipGoods.addAll(value.notVip ?: arrayListOf())
                notVipAdapter.notifyDataSetChanged()
            }
        }
    }
}
