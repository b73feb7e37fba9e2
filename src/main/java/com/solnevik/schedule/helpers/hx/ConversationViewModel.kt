package com.solnevik.schedule.helpers.hx

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.net.common.ApiManager
import com.hyphenate.chat.EMConversation
import com.hyphenate.chat.EMMessage
import com.solnevik.schedule.im_lib.IMHandleManager
import com.solnevik.schedule.im_lib.bean.ScEMConversation
import com.solnevik.schedule.im_lib.helper.ConversationHelper
import com.solnevik.schedule.im_lib.helper.ImUserRelationHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The paper-note (chat) lists. The main list holds, in order: the system messages, one row for
 * chats with people who are not friends yet ("new friends"), one row for the feed's likes,
 * comments and mentions, then the chats with friends, latest first. The new-friend screen lists
 * those other chats one by one.
 */
class ConversationViewModel : ViewModel() {

    private val conversations = mutableListOf<Any>()
    val newConversations = mutableListOf<Any>()

    /** Unread system messages: the system conversation's and the server's. */
    var unreadCount = 0
        private set

    /** The server's unread system messages (GetRed's noteCount), asked for on each reload. */
    private var noteCount = 0

    val conversationsChanged = MutableLiveData<Boolean>()
    val positionLiveData = MutableLiveData<Int>()
    val newPositionChanged = MutableLiveData<Int>()

    fun getConversations(): MutableList<Any> = conversations

    /** Reloads both lists. */
    fun loadAllConversations() {
        loadConversations()
        loadNewConversations()
        viewModelScope.launch {
            val red = runCatching { withContext(Dispatchers.IO) { ApiManager.getApiService().red() } }.getOrNull()
            if (red?.isSuccessful == true) {
                noteCount = red.data?.noteCount ?: 0
                loadConversations()
            }
        }
    }

    fun loadConversations() {
        val all = sortedConversations()
        val rows = mutableListOf<Any>()
        // The system row is always first: its conversation is made here before any message comes.
        (all.firstOrNull { it.conversationId() == SYSTEM_ID }
            ?: IMHandleManager.instance.chatManager.getConversation(SYSTEM_ID, EMConversation.EMConversationType.Chat, true))?.let {
            unreadCount = it.unreadMsgCount + noteCount
            rows.add(ScEMConversation(ScEMConversation.TYPE_SYSTEM, it, unreadCount = unreadCount))
        }
        val strangers = all.filter { isChat(it) && !isFriend(it) }
        strangers.firstOrNull()?.let {
            rows.add(
                ScEMConversation(
                    ScEMConversation.TYPE_NEW_FRIEND, it, strangers.size, strangers.sumOf { c -> c.unreadMsgCount }
                )
            )
        }
        val feeds = all.filter { it.conversationId() in FEED_IDS }
        feeds.firstOrNull()?.let {
            rows.add(ScEMConversation(ScEMConversation.TYPE_FEEDS, it, unreadCount = feeds.sumOf { c -> c.unreadMsgCount }))
        }
        all.filter { isChat(it) && isFriend(it) }
            .forEach { rows.add(ScEMConversation(ScEMConversation.TYPE_NORMAL, it, unreadCount = it.unreadMsgCount)) }
        conversations.clear()
        conversations.addAll(rows)
        conversationsChanged.postValue(true)
    }

    fun loadNewConversations() {
        val rows = sortedConversations().filter { isChat(it) && !isFriend(it) }
            .map { ScEMConversation(ScEMConversation.TYPE_NORMAL, it, unreadCount = it.unreadMsgCount) }
        newConversations.clear()
        newConversations.addAll(rows)
        conversationsChanged.postValue(true)
    }

    /** After a chat closes: its row takes the conversation's unread count again. */
    fun findConversationPosition(conversationId: String) {
        refreshRow(conversations, conversationId)?.let { positionLiveData.postValue(it) }
    }

    fun findNewConversationPosition(conversationId: String) {
        refreshRow(newConversations, conversationId)?.let { newPositionChanged.postValue(it) }
    }

    /** Which tab of the feed messages a message belongs to: 0 likes, 1 comments, 2 mentions. */
    fun getMessageType(message: EMMessage?): Int = when (message?.conversationId()) {
        COMMENT_ID -> 1
        AT_ID -> 2
        else -> 0
    }

    /** The unread paper notes shown on the tabs follow the list. */
    fun loadSelfStudyNoteStatus(activity: FragmentActivity) {
        if (!activity.isFinishing) ConversationHelper.instance.notifyUnreadCount()
    }

    private fun refreshRow(rows: MutableList<Any>, conversationId: String): Int? {
        val index = rows.indexOfFirst { (it as? ScEMConversation)?.conversation?.conversationId() == conversationId }
        if (index < 0) return null
        val row = rows[index] as ScEMConversation
        row.unreadCount = row.conversation.unreadMsgCount
        return index
    }

    private fun sortedConversations(): List<EMConversation> =
        IMHandleManager.instance.chatManager.allConversations.values
            .sortedByDescending { it.lastMessage?.msgTime ?: 0L }

    private fun isChat(conversation: EMConversation) = !conversation.conversationId().startsWith(SERVICE_PREFIX)

    private fun isFriend(conversation: EMConversation) =
        ImUserRelationHelper.instance.isFriend(conversation.conversationId())

    private companion object {
        const val SERVICE_PREFIX = "pro_"
        const val SYSTEM_ID = "pro_system_0"
        const val PRAISE_ID = "pro_praise_0"
        const val COMMENT_ID = "pro_comment_0"
        const val AT_ID = "pro_at_0"
        val FEED_IDS = setOf(PRAISE_ID, COMMENT_ID, AT_ID)
    }
}
