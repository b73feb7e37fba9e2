/*
 * Shows one category of dress goods as a paged four-column grid, either store goods (goodsType 0)
 * or the user's own goods. On the first resume it registers the item binders, starts observing the
 * view model, and shows cached JSON before fetching fresh data. fetchGoods requests 20 items per
 * page and passes each result to the view model's dataManager. It then updates goodsList and
 * closes the refresh or load-more indicator; page only advances after a successful response.
 * Subclasses supply the view model and sourceTag.
 */
package com.solnevik.schedule.fragments

import androidx.recyclerview.widget.GridLayoutManager
import com.drakeet.multitype.MultiTypeAdapter
import com.google.gson.Gson
import com.solnevik.schedule.App
import com.solnevik.schedule.activities.DressStoreActivity
import com.solnevik.schedule.beans.resp.GoodsBean
import com.solnevik.schedule.databinding.FragmentDressGoodsBinding
import com.solnevik.schedule.helpers.store.DressStoreViewModel
import com.solnevik.schedule.helpers.store.SleepDressStoreViewModel
import com.solnevik.schedule.itembinders.DressStoreSaleBinder
import com.solnevik.schedule.itembinders.DressStoreSelfBinder
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.push.EventTracker
import app.push.ToastHelper
import app.push.UserManager
import app.push.VipPageLauncher
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import me.simple.nm.ELazyFragment
import t.ext.hideView
import t.ext.showView

abstract class DressGoodsFragment : ELazyFragment<FragmentDressGoodsBinding>() {
    /**
     * Built on first access through viewModel and reused after that; a direct call to
     * createViewModel builds a separate instance.
     */
    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) { createViewModel() }
    abstract val sourceTag:String
    val viewModel get() = viewModelLazy.value
    val goodsList = mutableListOf<GoodsBean>()
    /**
     * The adapter wraps goodsList itself, so every change to the list needs a matching notify
     * call.
     */
    val adapter = MultiTypeAdapter(goodsList)
    abstract fun createViewModel(): DressStoreViewModel?
    private var needsLoad = true
    /**
     * One-based number of the next page to request; 1 means a refresh, anything higher means
     * load-more.
     */
    private var page = 1
    var goodsType = 1 //0为商城商品 1为我的
    var categoryId = -1 //分类id
    override fun initView() {
        binding.refreshLayout.setOnRefreshListener {
            // Clears an earlier no-more-data state so load-more works again after a
            // pull-to-refresh.
            binding.refreshLayout.resetNoMoreData()
            refresh()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // -1 means no category is known, so no request is made.
            if (categoryId != -1)
                fetchGoods()
        }
    }

    override fun initData() {

    }

    override fun lazyLoad() {

    }

    override fun init() {
        // Bundle.getInt returns 0 for a missing key, so -1 only applies when arguments is null.
        goodsType = arguments?.getInt("type") ?: -1
        categoryId = arguments?.getInt("typeId") ?: -1
    }


    private fun stopLoading() {
        // page still holds the page that was just requested, because it only increments on
        // success, so it picks the indicator that is currently running.
        if (page == 1) {
            binding.refreshLayout.finishRefresh(false)
        } else
            binding.refreshLayout.finishLoadMore(false)
    }

    private fun finishLoading() {
        if (page == 1) {
            binding.refreshLayout.finishRefresh(true)
        } else
            binding.refreshLayout.finishLoadMore(true)
    }

    private fun finishLoadingNoMore() {
        if (page == 1) {
            binding.refreshLayout.finishRefresh(true)
            binding.refreshLayout.setNoMoreData(true)
        } else
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
    }

    override fun onResume() {
        super.onResume()
        // onResume runs on every return to the fragment; this flag makes the setup steps run only
        // once.
        if (needsLoad) {
            setupRecyclerView()
            observeViewModel()
            loadCachedGoods()
            needsLoad = false
        }
    }


    private fun setupRecyclerView() {
        // One item class has two binders; the linker chooses by goodsType, so one fragment shows
        // only one layout. Both binders get the selfDress goodsIds as they are when setup runs.
        adapter.register(GoodsBean::class)
            .to(
                DressStoreSaleBinder(viewModel?.dataManager?.selfDress?.goodsIds) { item ->
                    if (createViewModel() is SleepDressStoreViewModel) {
                        (requireActivity() as? DressStoreActivity)?.sleepStoreRadio?.let {
                            if (it.isChecked) {
                                EventTracker.reportDressFitting(item.name, sourceTag)
                            }
                        }
                    } else {
                        (requireActivity() as? DressStoreActivity)?.storeRadio?.let {
                            if (it.isChecked) {
                                EventTracker.reportDressFitting(item.name, sourceTag)
                            }
                        }
                    }
                    // A null user makes isVip null rather than false, so the item is selected.
                    // Only a known non-VIP who taps an item with giftStatus 1 and a false status
                    // is sent to the VIP page.
                    if (UserManager.user?.isVip == false && item.giftStatus == 1 && !item.status) {
                        VipPageLauncher().launch(requireActivity(), "dressUp", "装扮商城VIP装扮")
                        EventTracker.reportMyDressHyZb()
                    } else
                        viewModel?.selectGoods(item)
                },
                DressStoreSelfBinder(viewModel?.dataManager?.selfDress?.goodsIds) {
                    viewModel?.selectGoods(it)
                })
            .withKotlinClassLinker { _, _ ->
                if (goodsType == 0) {
                    DressStoreSaleBinder::class
                } else {
                    DressStoreSelfBinder::class
                }
            }

        binding.goodsRecyclerView.layoutManager = GridLayoutManager(requireActivity(), 4)
        binding.goodsRecyclerView.adapter = adapter
    }

    private fun observeViewModel() {
        // Any change in the enabled state redraws every item.
        viewModel?.enabledLiveData?.observe(this) {
            adapter.notifyDataSetChanged()
        }
        viewModel?.buySuccessLiveData?.observe(this) {
            // A purchase changes the user's own list, so that list reloads; the store list only
            // redraws.
            if (goodsType == 1) {
                if (!needsLoad) {
                    binding.refreshLayout.autoRefresh()
                }
            } else {
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun updateEmptyView() {
        if (adapter.items.isEmpty()) {
            binding.tvEmpty.showView()
        } else {
            binding.tvEmpty.hideView()
        }
    }

    private fun fetchGoods() {
        launchWithLifecycle(ExceptionHandler()) {
            val resp = withContext(Dispatchers.IO) {
                val map = mutableMapOf<String, String>()
                map["type"] = goodsType.toString()
                map["t"] = "0"
                // Reported as "1" only when App.mineRedResp has mallRed set to true.
                map["mallChecked"] =
                    if (App.mineRedResp?.mallRed == true) {
                        "1"
                    } else "0"
                map["pageIndex"] = "$page"
                map["cid1"] = "$categoryId"
                // Must match the 20 in the end-of-data check below.
                map["pageSize"] = "${20}"
                ApiManager.apiService.getCoserPageGoods(map)
            }
            if (resp.isSuccessful) {
                // A null or empty goods list is treated as the end of the data.
                if (resp.data?.goods != null && resp.data!!.goods!!.isNotEmpty()) {
                    if (goodsType == 0) {
                        if (page == 1) {
                            // Page 1 replaces the category's pending list and later pages append
                            // to it; if no list exists yet, get returns null and nothing is
                            // appended.
                            viewModel?.dataManager?.pendingGoods?.put(categoryId, resp.data!!.goods!!)
                        } else {
                            viewModel?.dataManager?.pendingGoods?.get(categoryId)
                                ?.addAll(resp.data!!.goods!!)
                        }
                    }
                    if (goodsType == 0) {
                        viewModel?.dataManager?.putGoodsByType(
                            categoryId,
                            resp.data!!.goods!!,
                            page
                        )
                    } else {
                        viewModel?.dataManager?.putSecondaryGoods(
                            categoryId,
                            resp.data!!.goods!!,
                            page
                        )
                    }
                    // Only page 1 is cached, written with Gson; loadCachedGoods reads it back with
                    // Moshi.
                    if (page == 1) {
                        goodsList.clear()
                        goodsList.addAll(resp.data!!.goods!!)
                        adapter.notifyDataSetChanged()
                        viewModel?.dataManager?.saveTypeData(
                            goodsType,
                            categoryId,
                            Gson().toJson(resp.data?.goods)
                        )
                    } else {
                        goodsList.addAll(resp.data!!.goods!!)
                        // For example, 20 items followed by a page of 20 gives a size of 40, so 20
                        // items are inserted starting at position 20.
                        adapter.notifyItemRangeInserted(
                            goodsList.size - resp.data!!.goods!!.size,
                            resp.data!!.goods!!.size
                        )
                    }
                    // A short page marks the last one; 13 items, for example, ends loading with no
                    // more data.
                    if (resp.data!!.goods!!.size < 20) {
                        finishLoadingNoMore()
                    } else {
                        finishLoading()
                    }
                } else {
                    finishLoadingNoMore()
                }
                updateEmptyView()
                // Advances even after an empty page, so the next load-more asks for the page after
                // it.
                page += 1
            } else {
                // page is left unchanged, so a retry requests the same page again.
                ToastHelper.showLongToast(resp.msg)
                stopLoading()
            }
        }
    }

    open fun loadCachedGoods() {
        val cachedData = viewModel?.dataManager?.getCachedGoodsTypeData(goodsType, categoryId)
        // autoRefresh fires the refresh listener, which resets page and fetches.
        if (cachedData == null || cachedData.isEmpty()) {
            binding.refreshLayout.autoRefresh()
        } else {
            val goods =
                Moshi.Builder().build().adapter<List<GoodsBean>>(Types.newParameterizedType(List::class.java, GoodsBean::class.java))
                    .fromJson(
                        cachedData
                    )
            goodsList.clear()
            goodsList.addAll(goods ?: arrayListOf())
            adapter.notifyDataSetChanged()
            // A non-empty cache stays visible while refresh fetches page 1 without the pull
            // animation.
            if (goodsList.isEmpty()) {
                binding.refreshLayout.autoRefresh()
            } else {
                refresh()
            }
        }
    }

    fun refresh() {
        page = 1
        // Without a category this only resets page.
        if (categoryId != -1) {
            fetchGoods()
        }
    }

}

/**
 * Sends exceptions from fetchGoods coroutines to ApiManager.handleError.
 */
private class ExceptionHandler :
    AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        ApiManager.handleError(exception)
    }
}
