package com.solnevik.schedule.activities.feeds

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.push.ToastHelper
import app.schedule.ui.post.BindPhoneGate
import app.schedule.ui.post.PostCheckListener
import com.blankj.utilcode.util.KeyboardUtils
import com.solnevik.schedule.beans.req.ReplayCommentReq
import com.solnevik.schedule.beans.resp.feeds.At
import com.solnevik.schedule.beans.resp.feeds.FeedsCommentDetailResp
import com.solnevik.schedule.databinding.ActivityFeedsCommentDetailBinding
import com.solnevik.schedule.im_lib.event.LiveDataBus
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.nm.NiceActivity
import t.ext.setClickDebounced

/**
 * A comment page: its list of replies comes from the subclass, this base sends a reply to the
 * comment (or, after a reply row was tapped, to that reply's author) and refreshes the list.
 */
abstract class BaseFeedsCommentActivity<VB : ActivityFeedsCommentDetailBinding> : NiceActivity<VB>(),
    PostCheckListener {

    /** The comment this page shows; replies go to it. */
    var commentData: FeedsCommentDetailResp? = null

    /** The reply whose author is answered with an @, or null to answer the comment itself. */
    private var replyTarget: FeedsCommentDetailResp? = null

    private val phoneGate by lazy(LazyThreadSafetyMode.NONE) { BindPhoneGate(this) }

    fun setCurrentComment(comment: FeedsCommentDetailResp?) {
        commentData = comment
        replyTo(null)
    }

    private fun replyTo(reply: FeedsCommentDetailResp?) {
        replyTarget = reply
        val name = (reply ?: commentData)?.fromNickname ?: return
        binding.commentEdt.hint = "回复@$name"
    }

    override fun initView() {}

    override fun initListener() {
        binding.backImage.setClickDebounced { finish() }
        binding.commentEdt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if ((s?.length ?: 0) > 140) {
                    ToastHelper.showLongToast("输入不能超过140个字")
                    binding.commentEdt.setText(s?.subSequence(0, 140)?.toString())
                    binding.commentEdt.setSelection(binding.commentEdt.text.length)
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.btnSend.setClickDebounced {
            if (binding.commentEdt.text.isNullOrBlank()) {
                ToastHelper.showLongToast("评论内容不能为空")
            } else {
                phoneGate.sendCommentCheck(this)
            }
        }
        // A tap on the comment answers the comment, a tap on a reply answers that reply's author.
        LiveDataBus.get().with("commentToComment").observe(this) {
            replyTo(null)
            binding.commentEdt.requestFocus()
        }
        LiveDataBus.get().with("reply").observe(this) {
            (it as? FeedsCommentDetailResp)?.let { reply -> replyTo(reply) }
            binding.commentEdt.requestFocus()
        }
    }

    /** Reached through the phone-binding gate; sends the reply. */
    override fun sendCommentCheck(context: Context) {
        val comment = commentData
        if (comment?.id == null) {
            ToastHelper.showLongToast("评论状态异常，换一条看看吧~")
            return
        }
        val req = ReplayCommentReq().apply {
            commentId = comment.id ?: 0
            postId = comment.postId ?: 0
            content = binding.commentEdt.text.toString()
            at = replyTarget?.let { At(it.fromNickname ?: "", it.fromUserId ?: 0) }
        }
        binding.btnSend.isEnabled = false
        launchWithLifecycle(CoroutineExceptionHandler { _, throwable ->
            ApiManager.handleError(throwable)
            binding.btnSend.isEnabled = true
        }) {
            val res = withContext(Dispatchers.IO) { ApiManager.getApiService().replyComment(req) }
            binding.btnSend.isEnabled = true
            if (res.isSuccessful) {
                binding.commentEdt.setText("")
                KeyboardUtils.hideSoftInput(this@BaseFeedsCommentActivity)
                replyTo(null)
                // The post's page reloads its comments too.
                LiveDataBus.get().with("updateReply").value = true
                binding.refreshLayout.autoRefresh()
            } else {
                ToastHelper.showLongToast(res.msg)
            }
        }
    }

    override fun sendPost(context: Context, type: Int) {}

    override fun favoriteCheck(context: Context) {}
}
