/*
 * A screen that fetches the wish list from the API and shows it in a RecyclerView. initData calls
 * loadWishes, which shows a loading state and fetches on the IO dispatcher. On success it fills
 * the list and appends an all-null placeholder that WishViewTypeSelector renders with
 * AllWishLastBinder. A thrown exception or an unsuccessful response shows an error view whose
 * retry button calls loadWishes again.
 */
package com.solnevik.schedule.activities.wish

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.push.ToastHelper
import app.wish.binder.AllWishItemBinder
import app.wish.binder.AllWishLastBinder
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.AllWishResp
import com.solnevik.schedule.databinding.ActivityAllWishBinding
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.nm.NiceActivity
import t.ext.hideView
import me.simple.nsv.NiceStateView

class AllWishActivity : NiceActivity<ActivityAllWishBinding>() {
    /**
     * The adapter reads this same list, so changes show only after a notify call.
     */
    private val wishes: MutableList<AllWishResp> = ArrayList()
    private val adapter = MultiTypeAdapter(wishes)
    /**
     * Wraps loadingParent with the registered loading and error layouts.
     */
    private val loaderLazy = lazy {
        NiceStateView.newBuilder()
            .registerError(R.layout.web_loading_fail)
            .registerLoading(R.layout.layout_loading)
            .wrapContent(binding.loadingParent)
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, AllWishActivity::class.java))
        }
    }

    override fun initView() {
        binding.toolbar.apply {
            this.setBackClick { finish() }
            this.setToolBarTitleBg(R.drawable.icon_all_wish_title_bg)
            this.setToolbarTitleNoBig("愿望")
            this.setStatesBarHeight()
        }
        // A single item class is mapped to two binders, and WishViewTypeSelector picks one for
        // each item.
        adapter.register(AllWishResp::class)
            .to(AllWishItemBinder(this), AllWishLastBinder())
            .withKotlinClassLinker(WishViewTypeSelector)
        binding.list.apply {
            layoutManager = LinearLayoutManager(this@AllWishActivity)
            adapter = this@AllWishActivity.adapter
        }
    }

    private fun loadWishes() {
        loaderLazy.value.showLoading()
        // Exceptions thrown in the block, such as network failures, are passed to ApiManager and
        // then show the retry view.
        this.launchWithLifecycle(CoroutineExceptionHandler{_, e ->
            ApiManager.handleError(e)
            loaderLazy.value.showError().setOnViewClickListener(R.id.retry_tv) {
                loadWishes()
            }
        }) {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.getApiService().getWishData()
            }

            if(resp.isSuccessful()) {
                loaderLazy.value.showContent()
                binding.loadingParent.hideView()
                // Null data leaves the list untouched and adds no placeholder.
                resp.data?.apply {
                    wishes.clear()
                    wishes.addAll(this)
                    // A placeholder with every field null, so the selector sends it to the
                    // last-item binder.
                    wishes.add(AllWishResp(null, null, null, null, null, null,null,null))
                    // Five fetched wishes give six inserted rows, counting the placeholder.
                    adapter.notifyItemRangeInserted(0, wishes.size)
                }
            } else {
                loaderLazy.value.showError().setOnViewClickListener(R.id.retry_tv) {
                    loadWishes()
                }
                // Shows the message from the response.
                ToastHelper.showLongToast(resp.msg)
            }
        }
    }

    override fun initData() {
        loadWishes()
    }

    override fun initListener() {

    }
}
