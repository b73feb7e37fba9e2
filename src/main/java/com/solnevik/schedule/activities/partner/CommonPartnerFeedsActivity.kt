/*
 * Shows a paged list of partner moments with pull-to-refresh and load-more, and subclasses choose
 * through isMyFeeds which feed is requested. The autoRefresh call in initView depends on the
 * refresh listener from initListener to reset paging and call getData. Load-more calls getData
 * with the current page. getData fetches on the IO dispatcher, replaces the list on page 1 and
 * appends otherwise, then advances the shared page counter only on success.
 */
package com.solnevik.schedule.activities.partner

import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.push.PageRefreshHelper
import app.push.ToastHelper
import com.solnevik.schedule.databinding.ActivityPartnerFeedsBinding
import kotlinx.coroutines.CoroutineExceptionHandler
import com.blankj.utilcode.util.BarUtils
import t.ext.setClickDebounced
import me.simple.nm.NiceActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 伙伴时刻公共Activity
 */
abstract class CommonPartnerFeedsActivity :
    NiceActivity<ActivityPartnerFeedsBinding>() {
    /**
     * Next page to request: set to 1 on refresh and advanced only after a successful load, so a
     * failed page is requested again.
     */
    private var page = 1 //页码
    private val refreshHelper by lazy {
        // The 20 matches the page size passed to getBuddyMoments, so the helper can judge whether
        // more pages exist.
        PageRefreshHelper(binding.refreshLayout, 20) //刷新列表辅助类
    }

    abstract fun isMyFeeds(): Boolean

    override fun initListener() {
        binding.run {
            refreshLayout.run {
                setOnRefreshListener {
                    page = 1
                    // Clears a previous no-more-data state so load-more works again after
                    // refreshing.
                    refreshLayout.resetNoMoreData()
                    getData()
                }
                setOnLoadMoreListener {
                    getData()
                }
            }
        }
    }

    override fun initView() {
        binding.run {
            ivBack.setClickDebounced {
                finish()
            }
            statusBar.layoutParams.height = BarUtils.getStatusBarHeight()
            refreshLayout.setEnableLoadMore(true)
            refreshLayout.autoRefresh()
        }
    }

    override fun initData() {

    }

    //获取动态数据
    private fun getData() {
        launchWithLifecycle(handler = CoroutineExceptionHandler { _, exception ->
            ApiManager.handleError(exception)
            refreshHelper.finishWithError(page)
        }) {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.getApiService().getBuddyMoments(isMyFeeds(), page, 20)
            }
            if (resp.isSuccessful) {
                // Page 1 replaces the shown feeds, and later pages append to them.
                if (page == 1) {
                    binding.listView.clearFeedsData()
                }
                binding.listView.setFeedsData(resp.data ?: ArrayList())
                refreshHelper.finishWithList(page, resp.data)

                // For example, after page 1 loads, page becomes 2 for the next load-more.
                page++
            } else {
                ToastHelper.showLongToast(resp.msg)
                refreshHelper.checkResponse(page, resp)
            }
        }
    }
}
