/*
 * Pages through the list of users who cheered the current user on, 20 per request, inside a
 * refresh layout. Pull-to-refresh reloads page 1 and replaces the list; load-more asks for the
 * page after the last one that succeeded and appends it. Both paths go through loadPage, which
 * ends the layout's refresh and load-more states, shows the server message on failure, and toggles
 * the empty image. Either click on a row opens the user's page when it has a user id.
 */
package com.solnevik.schedule.activities

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.push.ToastHelper
import com.solnevik.schedule.adapter.TapListAdapter
import com.solnevik.schedule.beans.resp.Data
import com.solnevik.schedule.databinding.ActivityTapListBinding
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.nm.NiceActivity
import t.ext.hideView
import t.ext.showView

/**
 * Who cheered the user on, newest first, a page at a time; a row opens that user's home page.
 */
class TapListActivity : NiceActivity<ActivityTapListBinding>() {

    private val adapter = TapListAdapter()
    /**
     * Set only after a page loads successfully. If load-more fails on page 3, this stays 2 and the
     * next attempt asks for 3 again.
     */
    private var page = 1

    override fun initView() {
        binding.toolbar.setToolbarTitle("谁为我加油")
        binding.toolbar.setBackClick(this)
        binding.tapList.layoutManager = LinearLayoutManager(this)
        binding.tapList.adapter = adapter
    }

    override fun initData() {
        // autoRefresh fires the refresh listener below, so the first load is loadPage(1).
        binding.refreshLayout.autoRefresh()
    }

    override fun initListener() {
        binding.refreshLayout.setOnRefreshListener { loadPage(1) }
        binding.refreshLayout.setOnLoadMoreListener { loadPage(page + 1) }
        adapter.setOnItemClickListener(object : TapListAdapter.OnTapActionListener {
            override fun onItemClick(item: Data, pos: Int, view: View) = openUser(item)

            override fun onFindClick(item: Data, pos: Int, view: View) = openUser(item)
        })
    }

    private fun openUser(item: Data) {
        // A row with a null user id does nothing.
        item.userId?.let { UserInfoActivity.startForOther(this, it) }
    }

    private fun loadPage(index: Int) {
        // The handler cannot tell which gesture started the load, so it ends both refresh and
        // load-more as failed.
        launchWithLifecycle(CoroutineExceptionHandler { _, e ->
            ApiManager.handleError(e)
            binding.refreshLayout.finishRefresh(false)
            binding.refreshLayout.finishLoadMore(false)
        }) {
            val res = withContext(Dispatchers.IO) { ApiManager.getApiService().getPaiLog(index, PAGE_SIZE) }
            // This is called for load-more responses too; it only has an effect while a refresh is
            // running.
            binding.refreshLayout.finishRefresh(res.isSuccessful)
            val data = res.data
            if (!res.isSuccessful || data == null) {
                binding.refreshLayout.finishLoadMore(false)
                ToastHelper.showLongToast(res.msg)
                return@launchWithLifecycle
            }
            page = index
            // Page 1 replaces the list; any later page is appended.
            if (index == 1) adapter.items.clear()
            adapter.items.addAll(data.data)
            adapter.notifyDataSetChanged()
            // hasNext decides whether load-more stays available or the footer shows there is no
            // more data.
            if (data.hasNext) {
                binding.refreshLayout.finishLoadMore(true)
            } else {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
            if (adapter.items.isEmpty()) binding.emptyImage.showView() else binding.emptyImage.hideView()
        }
    }

    companion object {
        private const val PAGE_SIZE = 20

        fun start(context: Context) {
            context.startActivity(Intent(context, TapListActivity::class.java))
        }
    }
}
