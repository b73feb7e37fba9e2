/*
 * Shows one comment and its reply, loaded by post, comment and source ids. start puts the three
 * ids into the intent, and initData reads them back and sets a refresh listener. Refreshing calls
 * getComment, which fetches on IO, fixes nicknames off the main thread, then rebuilds recy.mItems
 * as the comment, an optional reply and a trailing item. initListener answers the
 * "goDetailComment" bus event by opening the detail screen for the first list item, which depends
 * on getComment having put the comment first.
 */
package com.solnevik.schedule.activities.feeds

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Observer
import app.format.launchWithLifecycle as launchWithCatch
import app.net.common.ApiManager
import app.push.ToastHelper
import com.dravevik.friend.FriendShipAndMasterManager
import com.solnevik.schedule.beans.resp.feeds.BaseFeedsImpl
import com.solnevik.schedule.beans.resp.feeds.FeedsCommentDetailResp
import com.solnevik.schedule.databinding.ActivityFeedsCommentDetailBinding
import com.solnevik.schedule.im_lib.event.LiveDataBus
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * 有关评论
 */
class RelevanceCommentActivity : BaseFeedsCommentActivity<ActivityFeedsCommentDetailBinding>() {

    companion object {

        @kotlin.jvm.JvmStatic
        fun start(context: Context, postId: Int, commentId: Int, from: Int) {
            val intent = Intent(context, RelevanceCommentActivity::class.java)
            // initData reads these keys back, and each one falls to 0 when the extra or the intent
            // is missing.
            intent.putExtra("commentId", commentId)
            intent.putExtra("postId", postId)
            intent.putExtra("from", from)
            context.startActivity(intent)
        }
    }

    override fun initData() {
        val postId = intent?.getIntExtra("postId", 0) ?: 0
        val commentId = intent?.getIntExtra("commentId", 0) ?: 0
        val from = intent?.getIntExtra("from", 0) ?: 0
        // The listener captures the ids read once here, so every pull-to-refresh reloads the same
        // comment.
        binding.refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                getComment(postId, commentId, from)
            }
        })
        // autoRefresh fires the listener above, which does the first load.
        binding.refreshLayout.autoRefresh()
    }

    override fun initListener() {
        super.initListener()
        LiveDataBus.get().with("goDetailComment").observe(
            this,
            object : Observer<Any?> {
                override fun onChanged(o: Any?) {
                    // Only the first item is checked. After a load it is the comment, so its
                    // detail opens; before any load the list is empty and the event does nothing.
                    val item: BaseFeedsImpl? =
                        if (binding.recy.mItems.isNotEmpty()) binding.recy.mItems.get(0) as BaseFeedsImpl else null
                    val commentDetailResp = item as? FeedsCommentDetailResp
                    commentDetailResp?.let {
                        FeedsCommentDetailActivity.launch(this@RelevanceCommentActivity, it)
                    }
                }
            },
        )
    }

    override fun initView() {
        super.initView()
        binding.recy.needSeeMore = true
        // Load-more is off because the list holds one fixed set: comment, reply and end item.
        binding.refreshLayout.setEnableLoadMore(false)
    }


    /**
     * @param postId 动态id
     * @param commentId 评论id
     * @param from 消息来源
     */
    private fun getComment(postId: Int, commentId: Int, from: Int) {
        // Failures go to ApiManager.handleError and end the refresh as failed, leaving the
        // previous list in place.
        launchWithCatch(CoroutineExceptionHandler { _, throwable ->
            ApiManager.handleError(throwable)
            binding.refreshLayout.finishRefresh(false)
        }) {
            val res = withContext(Dispatchers.IO) {
                ApiManager.getApiService().getLearnLogDetail(postId, commentId, from)
            }
            // The refresh is marked successful as soon as a response arrives, even if the check
            // below then rejects it.
            binding.refreshLayout.finishRefresh(true)

            if (!res.isSuccessful || res.data == null) {
                ToastHelper.show(res.msg)
                return@launchWithCatch
            }

            // Nicknames are resolved from the sender id and the server nickname, both as text,
            // before anything is shown.
            withContext(Dispatchers.Default) {
                res.data?.comment?.let { comment ->
                    run {
                        comment.fromNickname = FriendShipAndMasterManager.getNickName(comment.fromUserId.toString(), comment.fromNickname.toString())
                    }
                }
                res.data?.reply?.let { reply ->
                    run {
                        reply.fromNickname = FriendShipAndMasterManager.getNickName(reply.fromUserId.toString(), reply.fromNickname.toString())
                    }
                }
            }
            // This runs before the null check below, so it receives null when a successful
            // response has no comment.
            setCurrentComment(res.data?.comment)

            val list = mutableListOf<FeedsCommentDetailResp>()
            // Without a comment the list is not rebuilt at all, even when a reply exists.
            if (res.data?.comment != null) {
                res.data?.comment?.let { comment ->
                    run {
                        // Only the comment carries the post; the reply item gets none.
                        comment.feedsData = res.data?.post
                        comment.feedsType = 9
                        list.add(comment)
                    }
                }
                res.data?.reply?.let { reply ->
                    run {
                        reply.feedsType = 8
                        list.add(reply)
                    }
                }

                // 列表末尾项
                val resp = FeedsCommentDetailResp(
                    null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null
                )
                resp.feedsType = 10
                list.add(resp)

                // Clearing first makes each refresh replace the items rather than append to them.
                binding.recy.mItems.clear()
                binding.recy.addFeedsCommentOfReplyMe(list)
            }

        }
    }
}
