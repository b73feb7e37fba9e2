/*
 * Shows a paged list of partner encouragements, loaded twenty per page from the API into a
 * pull-to-refresh list. The first resume registers the item binder, attaches the adapter, wires
 * the refresh and load-more listeners and starts an automatic refresh. Later resumes may set the
 * activity-shared view model's completeFlag, whose observer reloads from page one. Each load takes
 * a new generation number, and only the newest request's response changes the list, the page
 * number or the footer.
 */
package com.solnevik.schedule.fragments.partner

import androidx.lifecycle.ViewModelProvider
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.activities.partner.PartnerInteractionViewModel
import com.solnevik.schedule.beans.resp.partner.PartnerEncourageResp
import com.solnevik.schedule.databinding.FragmentPartnerMessageBinding
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.nm.ELazyFragment
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.partner.adapter.EncourageBinder
import app.push.EventLogger
import app.push.PageRefreshHelper
import app.push.PartnerTodoHelper
import app.push.ToastHelper
import t.ext.hideView
import t.ext.showView

class PartnerReceiveEncourageFragment : ELazyFragment<FragmentPartnerMessageBinding>() {
    private var viewModel: PartnerInteractionViewModel? = null
    private val encourageList = mutableListOf<PartnerEncourageResp>()
    private val encourageAdapter = MultiTypeAdapter(encourageList)
    private var firstResume = true
    /**
     * Holds the next page to request. It advances only after a successful response, so a failed
     * load-more asks for the same page again.
     */
    private var page = 1
    /**
     * Raised by every load. A response whose captured number no longer matches is discarded.
     */
    private var loadGeneration = 0
    private val pageHelper by lazy {
        PageRefreshHelper(binding.refreshLayout, 20)
    }

    override fun initData() {
    }

    override fun lazyLoad() {
    }

    override fun init() {
        // Using the activity as owner gives this fragment the same view model instance as anything
        // else scoped to that activity.
        viewModel = ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(PartnerInteractionViewModel::class.java)
    }

    override fun initView() {
        // Each value posted to completeFlag, from here or elsewhere, restarts loading at page one.
        viewModel?.completeFlag?.observe(this) { refreshData() }
    }

    private fun refreshData() {
        page = 1
        // A load-more still in flight is dropped when it returns, so its footer is finished here.
        binding.refreshLayout.finishLoadMore()
        binding.refreshLayout.resetNoMoreData()
        loadEncourage()
    }

    private fun updateEmptyView() {
        if (encourageList.isEmpty()) {
            binding.emptyGroup.showView()
            binding.emptyText.text = "暂时还没人鼓励你呢~"
        } else {
            binding.emptyGroup.hideView()
        }
    }

    private fun loadEncourage() {
        // Captured before the request, so the check after the network call can tell whether a
        // later load has started.
        val generation = ++loadGeneration
        launchWithLifecycle(CoroutineExceptionHandler { _, throwable ->
            ApiManager.handleError(throwable)
            // page has not been advanced on failure, so the helper is told about the page that
            // actually failed.
            pageHelper.finishWithError(page)
        }) {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.getApiService().getBuddyEncourage(page, 20)
            }
            // A newer load has started since this one, so its result is no longer current.
            if (generation != loadGeneration) return@launchWithLifecycle
            if (resp.isSuccessful) {
                // On page one the old items are cleared before the new ones are appended, so a
                // refresh replaces the list instead of growing it.
                if (page == 1) {
                    encourageList.clear()
                    encourageAdapter.notifyDataSetChanged()
                    PartnerTodoHelper.loadUnRed(this@PartnerReceiveEncourageFragment)
                }
                encourageList.addAll(resp.data ?: mutableListOf())
                // For example, with 20 items shown and a second page of 20 arriving, the list
                // grows to 40 and the inserted range starts at 40 - 20 = 20.
                if (page == 1) {
                    encourageAdapter.notifyItemRangeInserted(0, resp.data?.size ?: 0)
                } else {
                    // new items start right after the previously loaded ones
                    encourageAdapter.notifyItemRangeInserted(encourageList.size - (resp.data?.size ?: 0), resp.data?.size ?: 0)
                }
                pageHelper.finishWithList(page, resp.data)
                updateEmptyView()
                page += 1
            } else {
                ToastHelper.showLongToast(resp.msg)
                pageHelper.checkResponse(page, resp)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The adapter and listeners are set up only once, because onResume runs again each time
        // the fragment returns to the foreground.
        if (firstResume) {
            EventLogger.logUiClick("结伴-互动-谁看过我")
            if (isAdded) {
                encourageAdapter.register(PartnerEncourageResp::class.java, EncourageBinder(requireActivity()))
            }
            with(binding) {
                listView.adapter = encourageAdapter
                refreshLayout.autoRefresh()
                refreshLayout.setOnRefreshListener {
                    refreshData()
                }
                refreshLayout.setOnLoadMoreListener {
                    loadEncourage()
                }
            }
            firstResume = false
        } else {
            // Setting completeFlag here runs the observer from initView, which reloads from page
            // one.
            if (viewModel?.count?.value == 2) {
                viewModel?.completeFlag?.value = true
            }
        }
    }

    companion object {
        fun newInstance(): PartnerReceiveEncourageFragment {
            return PartnerReceiveEncourageFragment()
        }
    }
}
