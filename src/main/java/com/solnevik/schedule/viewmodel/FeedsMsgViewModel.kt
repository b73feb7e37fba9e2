package com.solnevik.schedule.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.push.ToastHelper
import com.solnevik.schedule.beans.resp.FeedsMsgResp
import com.solnevik.schedule.beans.resp.MsgData
import com.solnevik.schedule.im_lib.IMHandleManager
import com.solnevik.schedule.im_lib.event.LiveDataBus
import com.solnevik.schedule.im_lib.helper.ConversationHelper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds the paged praise, comment and at message lists. type picks which of the three refresh and
 * markCurrentRead act on: 0 praise, 1 comment, 2 at. Any other value makes both do nothing.
 */
class FeedsMsgViewModel : ViewModel() {

    val praiseResult = MutableLiveData<FeedsMsgResp>()
    val commentResult = MutableLiveData<FeedsMsgResp>()
    val atResult = MutableLiveData<FeedsMsgResp>()

    // 1 可继续加载 2 没有更多
    val praiseError = MutableLiveData<Int>()
    val commentError = MutableLiveData<Int>()
    val atError = MutableLiveData<Int>()

    val unreadCounts = MutableLiveData<List<Int>>()

    /**
     * Each counter is the next page to request. It advances only after a successful response, so a
     * failed or thrown load retries the same page. For example, after pages 1 and 2 load,
     * praisePage is 3.
     */
    var praisePage = 1
    var commentPage = 1
    var atPage = 1

    val commentList = mutableListOf<MsgData>()
    val praiseList = mutableListOf<MsgData>()
    val atList = mutableListOf<MsgData>()

    var position = 0

    public var autoMarkRead = false

    public var type = 0

    fun updateUnreadCount() {
        val praise = IMHandleManager.getInstance().getChatManager()
            .getConversation("pro_praise_0")
        val comment = IMHandleManager.getInstance().getChatManager()
            .getConversation("pro_comment_0")
        val at =
            IMHandleManager.getInstance().getChatManager().getConversation("pro_at_0")
        // A conversation that isn't present counts as 0 unread.
        val pCount = if (praise != null) praise.unreadMsgCount else 0
        val cCount = if (comment != null) comment.unreadMsgCount else 0
        val aCount = if (at != null) at.unreadMsgCount else 0
        // The list order is praise, comment, at, the same as type 0, 1, 2.
        LiveDataBus.get().with("EVENT_UPDATE_UNREAD").postValue(listOf(pCount, cCount, aCount))
    }


    fun loadAt(activity: FragmentActivity) {
        // Any exception from the request is reported and posts 1, so the list can still load more.
        activity.launchWithLifecycle(CoroutineExceptionHandler { _, exception ->
            ApiManager.handleError(exception)
            atError.postValue(1)
        }) {
            val result = withContext(Dispatchers.IO) {
                ApiManager.getApiService().fetchAtLog(
                    mapOf(
                        "pageIndex" to atPage,
                        "pageSize" to 20
                    )
                )
            }
            if (result.isSuccessful) {
                // Page 1 means a fresh start, so old items are dropped first. If data is null, the
                // list is left empty but the page still advances.
                if (atPage == 1) {
                    atList.clear()
                }
                result.data?.data?.let {
                    atList.addAll(it)
                }
                // The list is filled before the result is posted, so observers see the accumulated
                // items.
                atResult.postValue(result.data)
                atPage++
                if (result.data?.hasNext == true) {
                    atError.postValue(1)
                } else {
                    atError.postValue(2)
                }
                // This marks the tab chosen by type, which may not be the tab that was just
                // loaded.
                if (autoMarkRead) {
                    markCurrentRead()
                }
            } else {
                ToastHelper.showLongToast(result.msg)
                // A failed response also posts 1, leaving the list loadable so the user can retry.
                atError.postValue(1)
            }
        }
    }

    fun loadComment(activity: FragmentActivity) {
        activity.launchWithLifecycle(CoroutineExceptionHandler { _, exception ->
            ApiManager.handleError(exception)
            commentError.postValue(1)
        }) {
            val result = withContext(Dispatchers.IO) {
                ApiManager.getApiService().fetchCommentLog(
                    mapOf(
                        "pageIndex" to commentPage,
                        "pageSize" to 20
                    )
                )
            }
            if (result.isSuccessful) {
                if (commentPage == 1) {
                    commentList.clear()
                }
                result.data?.data?.let {
                    commentList.addAll(it)
                }
                commentResult.postValue(result.data)
                commentPage++
                if (result.data?.hasNext == true) {
                    commentError.postValue(1)
                } else {
                    commentError.postValue(2)
                }
                if (autoMarkRead) {
                    markCurrentRead()
                }
            } else {
                ToastHelper.showLongToast(result.msg)
                commentError.postValue(1)
            }
        }
    }

    fun loadPraise(activity: FragmentActivity) {
        activity.launchWithLifecycle(CoroutineExceptionHandler { _, exception ->
            ApiManager.handleError(exception)
            praiseError.postValue(1)
        }) {
            val result = withContext(Dispatchers.IO) {
                ApiManager.getApiService().fetchPraiseLog(
                    mapOf(
                        "pageIndex" to praisePage,
                        "pageSize" to 20
                    )
                )
            }
            if (result.isSuccessful) {
                if (praisePage == 1) {
                    praiseList.clear()
                }
                result.data?.data?.let {
                    praiseList.addAll(it)
                }
                praiseResult.postValue(result.data)
                praisePage++
                if (result.data?.hasNext == true) {
                    praiseError.postValue(1)
                } else {
                    praiseError.postValue(2)
                }
                if (autoMarkRead) {
                    markCurrentRead()
                }
            } else {
                ToastHelper.showLongToast(result.msg)
                praiseError.postValue(1)
            }
        }
    }

    fun markCurrentRead() {
        var canUpdate = false
        when (type) {
            0 -> {
                val conversation =
                    IMHandleManager.getInstance().getChatManager()
                        .getConversation("pro_praise_0")
                // Marking and notifying happen only when something is unread, so repeated loads
                // don't fire change events for nothing.
                if (conversation != null && conversation.unreadMsgCount > 0) {
                    canUpdate = true
                    conversation.markAllMessagesAsRead()
                }
            }
            1 -> {
                val conversation =
                    IMHandleManager.getInstance().getChatManager()
                        .getConversation("pro_comment_0")
                if (conversation != null && conversation.unreadMsgCount > 0) {
                    canUpdate = true
                    conversation.markAllMessagesAsRead()
                }
            }
            2 -> {
                val conversation =
                    IMHandleManager.getInstance().getChatManager()
                        .getConversation("pro_at_0")
                if (conversation != null && conversation.unreadMsgCount > 0) {
                    canUpdate = true
                    conversation.markAllMessagesAsRead()
                }
            }
        }
        // The global unread count is updated first, then the conversation-change event is sent,
        // then this screen's per-tab counts.
        if (canUpdate) {
            ConversationHelper.getInstance().notifyUnreadCount()
            LiveDataBus.get().with("IM_CONVERSATION_CHANGE").postValue("IM_CONVERSATION_CHANGE")
            updateUnreadCount()
        }
    }

    /**
     * When isRefresh is true, loading restarts at page 1 and the next success clears the list.
     * When false, it loads the page after the last successful one.
     */
    fun refresh(isRefresh: Boolean, activity: FragmentActivity) {
        when (type) {
            0 -> {
                if (isRefresh) {
                    praisePage = 1
                }
                loadPraise(activity)
            }
            1 -> {
                if (isRefresh) {
                    commentPage = 1
                }
                loadComment(activity)
            }
            2 -> {
                if (isRefresh) {
                    atPage = 1
                }
                loadAt(activity)
            }
        }
    }
}
