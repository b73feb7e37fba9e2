/*
 * Loads the room's recall list on Dispatchers.IO and fills items, the list the MultiType adapter
 * renders, choosing each row's binder from the item itself. The list's isOpen decides whether the
 * recall buttons work. A recall posts one request and, on success, marks that same item object and
 * redraws only its row. A failed or thrown load swaps in the error layout, whose retry button runs
 * the whole load again.
 */
package com.solnevik.schedule.activities

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.push.ToastHelper
import app.schedule.adapter.CallStudentAdapter
import app.schedule.adapter.EmptyDescBinder
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.req.CallStudentReq
import com.solnevik.schedule.beans.resp.CallStudentResp
import com.solnevik.schedule.databinding.ActivityCallFriendBinding
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.nm.NiceActivity
import me.simple.nsv.NiceStateView
import t.ext.setClickDebounced

/**
 * 召回同学: the special room's members from its recall list, each with a recall button that works
 * while the list says recalling is open. A recalled member's row turns to "已召回"; an empty list
 * shows one line saying so.
 */
class ActivityCallFriendStudy : NiceActivity<ActivityCallFriendBinding>() {

    companion object {
        @JvmStatic
        fun start(context: Context, roomId: String) {
            // The room id travels as the "roomId" extra that the lazy roomId below reads back.
            context.startActivity(Intent(context, ActivityCallFriendStudy::class.java).putExtra("roomId", roomId))
        }
    }

    /**
     * A missing extra becomes an empty string, and that is what both API calls then receive.
     */
    private val roomId by lazy { intent.getStringExtra("roomId") ?: "" }
    /**
     * items is the adapter's own backing list, so it is changed in place and then notified rather
     * than replaced.
     */
    private val items = mutableListOf<Any>()
    private val adapter = MultiTypeAdapter(items)
    private val callAdapter = CallStudentAdapter { recall(it) }

    /**
     * Built on first use around binding.stateWrapper; the loading or error layout covers that
     * content until showContent is called.
     */
    private val stateView by lazy {
        NiceStateView.newBuilder()
            .registerLoading(R.layout.layout_loading)
            .registerError(R.layout.web_loading_fail)
            .wrapContent(binding.stateWrapper)
    }

    override fun initView() {
        binding.toolbar.titleText.text = "召回同学"
        // Both binders take CallStudentResp, so the linker splits them by emptyDesc: a non-empty
        // emptyDesc gets EmptyDescBinder, anything else a recall row.
        adapter.register(CallStudentResp::class)
            .to(callAdapter, EmptyDescBinder())
            .withKotlinClassLinker { _, item ->
                if (item.emptyDesc.isNotEmpty()) EmptyDescBinder::class else CallStudentAdapter::class
            }
        binding.recordRecy.layoutManager = LinearLayoutManager(this)
        binding.recordRecy.adapter = adapter
    }

    override fun initListener() {
        binding.toolbar.backImage.setClickDebounced { finish() }
    }

    override fun initData() {
        loadRecallList()
    }

    private fun loadRecallList() {
        stateView.showLoading()
        launchWithLifecycle(CoroutineExceptionHandler { _, e ->
            ApiManager.handleError(e)
            // A thrown failure and an unsuccessful response (below) end the same way: an error
            // page whose retry_tv reloads.
            stateView.showError().setOnViewClickListener(R.id.retry_tv) { loadRecallList() }
        }) {
            val resp = withContext(Dispatchers.IO) { ApiManager.getApiService().getRecallList(roomId) }
            if (!resp.isSuccessful) {
                ToastHelper.showLongToast(resp.msg)
                stateView.showError().setOnViewClickListener(R.id.retry_tv) { loadRecallList() }
                return@launchWithLifecycle
            }
            // Buttons are enabled only when isOpen is exactly true; null data or a null isOpen
            // disables them.
            callAdapter.enabled = resp.data?.isOpen == true
            val recalls = resp.data?.recalls.orEmpty()
            items.clear()
            if (recalls.isEmpty()) {
                // A placeholder with every field null but emptyDesc set, which the linker sends to
                // EmptyDescBinder.
                items.add(CallStudentResp(null, null, null, null, null, emptyDesc = "暂时没有可以召回的同学"))
            } else {
                items.addAll(recalls)
            }
            adapter.notifyDataSetChanged()
            stateView.showContent()
        }
    }

    private fun recall(item: CallStudentResp) {
        showLoading()
        launchWithLifecycle(CoroutineExceptionHandler { _, e ->
            ApiManager.handleError(e)
            dismissLoading()
        }) {
            val resp = withContext(Dispatchers.IO) {
                // A null userId is sent as an empty string.
                ApiManager.getApiService().call(CallStudentReq(item.userId ?: "", roomId))
            }
            dismissLoading()
            if (resp.isSuccessful) {
                // The same object held in items is changed, so indexOf finds its row and the
                // "update" payload redraws it as recalled.
                item.recalled = true
                adapter.notifyItemChanged(items.indexOf(item), "update")
            } else {
                ToastHelper.showLongToast(resp.msg)
            }
        }
    }
}
