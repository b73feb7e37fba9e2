/*
 * Shows one category's goods in a three-column grid and loads them from the API twenty per page,
 * on refresh or load-more. The fragment shares state with sibling pages through an activity-scoped
 * RoomStoreViewModel. The category id comes from the arguments set by create, and -1 turns loading
 * off. A refresh sets page back to 1 and clears the list. Each successful response appends its
 * items, notifies the inserted range and then advances page. The finish helpers read page to tell
 * a first load from later ones. After a first load, they either pass the first item's view to the
 * view model or raise the hint flag.
 */
package com.solnevik.schedule.activities.room

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.room.widget.RoomStoreGoodsItemDivider
import com.solnevik.schedule.beans.resp.room.RoomBagGoods
import com.solnevik.schedule.databinding.FragmentRoomStoreGoodsBinding
import com.solnevik.schedule.im_lib.event.LiveDataBus
import lib.common.app.dialog.RechargeDialog
import app.dialog.RoomGoodsDetailDialog
import app.room.bag.StoreGoodsAdapter
import app.net.common.ApiManager
import app.push.ToastHelper
import app.push.UserManager
import app.format.launchWithLifecycle
import me.jessyan.autosize.utils.AutoSizeUtils
import me.simple.nm.ELazyFragment
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RoomStoreGoodsFragment : ELazyFragment<FragmentRoomStoreGoodsBinding>() {

    /**
     * Created on first use, so requireActivity runs only after the fragment is attached.
     */
    private val purchaseHelper by lazy { RoomGoodsDetailDialog(requireActivity()) }
    private val rechargeDialog by lazy { RechargeDialog(requireActivity()) }
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Scoped to the activity, so all goods pages share one instance. It is null if the
        // fragment is not added yet, and then every viewModel call below is skipped.
        if (isAdded) ViewModelProvider(requireActivity()).get(RoomStoreViewModel::class.java) else null
    }
    /**
     * Backs the adapter directly, so each change here must be followed by the matching notify
     * call.
     */
    private val goods = mutableListOf<RoomBagGoods>()
    private val adapter = MultiTypeAdapter(goods)

    /**
     * The next page to request. The value 1 marks the coming load as a refresh, and the finish
     * helpers depend on that.
     */
    private var page = 1

    private var sortId: Int = -1

    override fun init() {
        sortId = arguments?.getInt("sortedId") ?: -1
        // On a refresh signal, binds the first item to the purchase dialog again with the true
        // flag. Nothing happens while the list is empty.
        viewModel?.refreshLiveData?.observe(this, {
            if (goods.isNotEmpty()) {
                purchaseHelper.bindGoods(goods[0], true)
            }
        })
        viewModel?.notifyLiveData?.observe(this, {
            adapter.notifyDataSetChanged()
        })

        // Each attribute-6 item is removed from the goods list and the adapter is told of its
        // position.
        LiveDataBus.get().with("goOnGuide").observe(this, {
            // Walks from the end, so a removal does not shift the indices still to visit.
            for (i in goods.indices.reversed()) {
                if (goods[i].attribute == 6) {
                    goods.removeAt(i)
                    adapter.notifyItemRemoved(i)
                }
            }
        })
    }

    override fun initView() {
        adapter.register(RoomBagGoods::class.java, StoreGoodsAdapter { b ->
            val diamond = UserManager.user?.diamond ?: 0
            // Attribute-1 items always open the purchase dialog. Other items with pay type 1 open
            // recharge when their price exceeds the user's diamonds. A null price counts as 0, and
            // so does a missing user. Example: price 50 with 30 diamonds shows recharge.
            if (b.attribute == 1) {
                purchaseHelper.bindGoods(b)
            } else if (b.payType == 1 && (b.salePrice ?: 0) > diamond) {
                rechargeDialog.showForGoods(b)
            } else {
                purchaseHelper.bindGoods(b)
            }
        })
        binding.refreshLayout.setOnRefreshListener {
            binding.refreshLayout.resetNoMoreData()
            // Page and list are reset before loading, so the response is handled as a first page
            // and appended to an empty list.
            page = 1
            goods.clear()
            adapter.notifyDataSetChanged()
            if (sortId != -1) {
                loadGoods()
            }
        }
        binding.refreshLayout.setOnLoadMoreListener {
            if (sortId != -1) {
                loadGoods()
            }
        }
        binding.goodsRecyclerView.run {
            adapter = this@RoomStoreGoodsFragment.adapter
            addItemDecoration(RoomStoreGoodsItemDivider(AutoSizeUtils.dp2px(requireContext(), 18f)))
            layoutManager = GridLayoutManager(requireActivity(), 3)
        }
    }

    override fun initData() {
    }

    override fun lazyLoad() {
    }

    private var needsRefresh = true
    override fun onResume() {
        super.onResume()
        // Only the first resume calls autoRefresh, which runs the refresh listener above.
        if (needsRefresh) {
            binding.refreshLayout.autoRefresh()
            needsRefresh = false
        }
    }

    private fun loadGoods() {
        // Exceptions thrown by the request go to this handler, which reports them and ends the
        // refresh or load-more as failed.
        launchWithLifecycle(
            CoroutineExceptionHandler { coroutineContext, e ->
                ApiManager.handleError(e)
                finishLoadingFailed()
            }) {
            // The request runs on the IO dispatcher. List and adapter updates happen back in the
            // launching context.
            val response = withContext(Dispatchers.IO) {
                val params = mapOf(
                    "id" to sortId.toString(),
                    "page" to page.toString(),
                    "size" to "20".toString()
                )
                return@withContext ApiManager.apiService.getTableGoods(params)
            }
            if (response.isSuccessful) {
                response.data?.let {
                    if (it.isNotEmpty()) {
                        // The inserted range starts at the old size. Example: 20 items plus 20
                        // more notifies positions 20 to 39.
                        val size = goods.size
                        goods.addAll(it)
                        adapter.notifyItemRangeInserted(size, it.size)
                        // A page shorter than the 20 requested means there are no further pages.
                        if (it.size < 20) {
                            finishLoadingNoMore()
                        } else {
                            finishLoadingMore()
                        }
                    } else {
                        finishLoadingNoMore()
                    }
                } ?: finishLoadingNoMore()
                // page advances only after the finish helpers have run, so they still see the page
                // just loaded. A failed response leaves page unchanged.
                page++
            } else {
                ToastHelper.showLongToast(response.msg)
                finishLoadingFailed()
            }
        }
    }

    private fun finishLoadingMore() {
        if (page == 1) {
            binding.refreshLayout.finishRefresh(true)
            if (goods.isNotEmpty()) {
                // Guide running or first item is a guide item: hand its view over after layout
                if (viewModel?.guideLiveData?.value == true || goods[0].attribute == 6) {
                    Handler().postDelayed({
                        findFirstItemView()
                    }, 1000)
                } else {
                    viewModel?.hintLiveData?.postValue(true)
                }
            }
        } else {
            binding.refreshLayout.finishLoadMore(true)
        }
    }

    private fun finishLoadingFailed() {
        if (page == 1) {
            binding.refreshLayout.finishRefresh(false)
        } else {
            binding.refreshLayout.finishLoadMore(false)
        }
    }

    /**
     * Handles a first page like finishLoadingMore, but also marks the layout as having no more
     * data so load-more stops.
     */
    private fun finishLoadingNoMore() {
        if (page == 1) {
            binding.refreshLayout.finishRefresh(true)
            binding.refreshLayout.setNoMoreData(true)
            if (goods.isNotEmpty()) {
                if (viewModel?.guideLiveData?.value == true || goods[0].attribute == 6) {
                    Handler().postDelayed({
                        findFirstItemView()
                    }, 1000)
                } else {
                    viewModel?.hintLiveData?.postValue(true)
                }
            }
        } else {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    private fun findFirstItemView() {
        val recyclerView = binding.goodsRecyclerView
        recyclerView.post {
            // Yields nothing if position 0 has no bound view holder, for example when it has not
            // been laid out yet.
            recyclerView.findViewHolderForAdapterPosition(0)?.run {
                itemView.findViewById<View>(R.id.rootLayout)?.let {
                    viewModel?.rootViewLiveData?.postValue(it)

                }
            }
        }
    }

    companion object {
        /**
         * init reads the id back under the same key, and -1 there turns loading off.
         */
        fun create(id: Int): RoomStoreGoodsFragment {
            return RoomStoreGoodsFragment().apply {
                arguments = Bundle().apply {
                    putInt("sortedId", id)
                }
            }
        }
    }
}
