/*
 * Shows a paged, pull-to-refresh list of the user's gifts, loading each page from the API with a
 * cursor taken from the last loaded item's id and created time. Setup happens on the first
 * onResume: the binder is registered, the adapter is attached, the refresh and load-more listeners
 * are set, and a refresh starts. A successful response has its nicknames resolved before it is
 * appended. The finish helpers then close the refresh or load-more state, depending on whether
 * pageIndex is still 0. Event bus subscriptions are registered in init and released in onDestroy;
 * they trigger a full reload, mark one gift opened, or re-resolve nicknames on the current list.
 */
package com.solnevik.schedule.fragments.partner

import androidx.lifecycle.ViewModelProvider
import com.drakeet.multitype.MultiTypeAdapter
import com.dravevik.friend.FriendShipAndMasterManager
import com.dravevik.friend.event.UpdateNickNameEvent
import com.solnevik.schedule.activities.partner.PartnerInteractionViewModel
import com.solnevik.schedule.beans.event.partner.OpenGiftEvent
import com.solnevik.schedule.beans.event.partner.RefreshMyGiftEvent
import com.solnevik.schedule.beans.resp.partner.MyGiftResp
import com.solnevik.schedule.databinding.FragmentPartnerMessageBinding
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.partner.adapter.GiftBinder
import app.push.ToastHelper
import com.scwang.smartrefresh.layout.api.RefreshLayout
import me.simple.nm.ELazyFragment
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import t.ext.hideView
import t.ext.showView

class MyGiftFragment : ELazyFragment<FragmentPartnerMessageBinding>() {


    companion object {
        fun newInstance(): MyGiftFragment {
            return MyGiftFragment()
        }
    }

    private var viewModel: PartnerInteractionViewModel? = null

    override fun initView() {

    }




    override fun init() {
        EventBus.getDefault().run {
            if (!this.isRegistered(this@MyGiftFragment)) {
                this.register(this@MyGiftFragment)
            }
        }
        // The ViewModel is scoped to the host activity, so every requester in the same activity
        // gets this same instance and shares its count and completeFlag.
        viewModel = ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(
            PartnerInteractionViewModel::class.java
        )
    }



    override fun initData() {
    }

    /**
     * Despite the name, this holds the id of the last loaded gift, sent as a cursor; 0 means the
     * next request loads the first page.
     */
    private var pageIndex: Int = 0
    private var lastCreatedTime = 0L
    /**
     * The adapter wraps this exact list, so every change to gifts must be followed by a matching
     * notify call.
     */
    private val gifts = mutableListOf<MyGiftResp>()
    private val adapter = MultiTypeAdapter(gifts)
    private var firstLoad = true
    override fun lazyLoad() {

    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().run {
            if (this.isRegistered(this@MyGiftFragment)) {
                this.unregister(this@MyGiftFragment)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (firstLoad) {
            if (isAdded) {
                // The isAdded check guards requireActivity, which throws when the fragment is
                // detached.
                adapter.register(MyGiftResp::class.java, GiftBinder(requireActivity()))
            }
            binding.listView.adapter = adapter

            binding.refreshLayout.autoRefresh()
            binding.refreshLayout.setOnRefreshListener(object : com.scwang.smartrefresh.layout.listener.OnRefreshListener {
                override fun onRefresh(it: RefreshLayout) {
                    // A pull-to-refresh resets both cursor values so the request starts from the
                    // first page again.
                    pageIndex = 0
                    lastCreatedTime = 0L
                    refreshData()
                }
            })
            binding.refreshLayout.setOnLoadMoreListener(object : com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
                override fun onLoadMore(it: RefreshLayout) {
                    getMyGiftRecord()
                }
            })
            firstLoad = false
        } else {
            // On later resumes, completeFlag is set to true only when the shared count equals 2.
            val value = viewModel?.count?.value
            if (value == 2) {
                viewModel?.completeFlag?.value = true
            }
        }
    }

    private fun getMyGiftRecord(){
        // On a thrown error, the handler reports it and closes whichever indicator is active, so
        // the spinner does not hang.
        val handler = CoroutineExceptionHandler { coroutineContext, throwable ->
            ApiManager.handleError(throwable)
            finishRefreshLayout()
        }
        launchWithLifecycle(handler) {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.getApiService().getUserGifts(pageIndex, 20, lastCreatedTime)
            }
            if (resp.isSuccessful) {
                val data = resp.data
                dealNickName(data)
                // On the first page, old items are cleared and the list is redrawn before the new
                // ones are inserted at position 0.
                if (pageIndex == 0) {
                    gifts.clear()
                    adapter.notifyDataSetChanged()
                }
                gifts.addAll(if (data.isNullOrEmpty()) arrayListOf() else data)
                if (pageIndex == 0) {
                    adapter.notifyItemRangeInserted(0, data?.size ?: 0)
                } else {
                    // The start is computed after addAll: for example, 20 existing items plus 20
                    // new ones gives a size of 40, so insertion starts at 40 - 20 = 20.
                    adapter.notifyItemRangeInserted(
                        gifts.size - (data?.size ?: 0),
                        data?.size ?: 0)
                }
                if (!data.isNullOrEmpty()) {
                    // A page shorter than the request size of 20, or an empty page, is treated as
                    // the last one, and load-more is disabled.
                    if (data.size < 20) {
                        finishLoadingPage()
                    } else {
                        finishLoadMoreLayout()
                    }
                } else {
                    finishLoadingPage()
                }
                updateEmptyView()
                // The cursor is advanced only after the finish helpers run, so they still see the
                // pageIndex used for this request. An empty list resets it to 0, and a null id or
                // time also falls back to 0.
                pageIndex = if (gifts.isEmpty()) 0 else gifts[gifts.lastIndex].id?:0
                lastCreatedTime = if (gifts.isEmpty()) 0L else gifts[gifts.lastIndex].createdTime?:0L
            } else {
                ToastHelper.showLongToast(resp.msg)
                finishRefreshLayout()
            }
        }
    }

    /**
     * Ends the current request and marks that no more data exists, choosing between the refresh
     * and load-more indicators by pageIndex.
     */
    private fun finishLoadingPage() {
        if (pageIndex == 0) {
            binding.refreshLayout.finishRefresh(true)
            binding.refreshLayout.setNoMoreData(true)
        } else {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    /**
     * Ends the active indicator as failed.
     */
    private fun finishRefreshLayout() {
        if (pageIndex == 0) {
            binding.refreshLayout.finishRefresh(false)
        } else {
            binding.refreshLayout.finishLoadMore(false)
        }
    }

    /**
     * Ends the active indicator as successful, leaving load-more enabled.
     */
    private fun finishLoadMoreLayout() {
        if (pageIndex == 0) {
            binding.refreshLayout.finishRefresh(true)
        } else {
            binding.refreshLayout.finishLoadMore(true)
        }
    }


    private fun refreshData() {
        // The no-more-data flag is cleared so that load-more works again after a reload.
        binding.refreshLayout.resetNoMoreData()
        getMyGiftRecord()
    }

    private fun updateEmptyView() {
        if (gifts.isEmpty()) {
            binding.emptyGroup.showView()
            binding.emptyText.text = "这里还没有礼物~"
        } else {
            binding.emptyGroup.hideView()
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun openAllGift(event: RefreshMyGiftEvent) {
        binding.refreshLayout.autoRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun openOneGift(event: OpenGiftEvent) {
        // A linear search stops at the first matching id; the "update" payload lets the binder do
        // a partial rebind of that row.
        for ((index, value) in gifts.withIndex()) {
            if (value.id == event.giftId) {
                value.isOpen = 1
                adapter.notifyItemChanged(index, "update")
                break
            }
        }
    }

    /**
     * 更新昵称成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateNickName(event: UpdateNickNameEvent) {

        launchWithLifecycle {
            // toList copies only the list, not its items, so the nickname changes still reach the
            // objects the adapter shows.
            dealNickName(gifts.toList())
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Runs on the Default dispatcher and replaces each nickname with the manager's result for that
     * userId, passing the current nickname (or "") as the fallback. A null list does nothing.
     */
    private suspend fun dealNickName(data: List<MyGiftResp>?) {

        withContext(Dispatchers.Default) {
            (data?: arrayListOf()).forEach {
                it.nickname = FriendShipAndMasterManager.getNickName(
                    it.userId.toString(),
                    it.nickname ?: ""
                )
            }
        }
    }


}
