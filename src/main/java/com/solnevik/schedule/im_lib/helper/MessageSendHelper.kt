/*
 * Builds chat messages for the app's social features and hands them to the chat SDK. Custom
 * messages carry a JSON body whose "type" key (request_friend, request_buddy, invite_study,
 * invite_clock, invite_join, packageDetail, tap_message) tells the receiving side how to render
 * them. Text messages carry fixed notices, and one command message carries only a type. Each
 * message is built fresh and sent through EMClient, a passed-in EaseChatLayout, or
 * IMHandleManager's chat manager. Several senders then attach CommonMsgStateCalBack and push
 * extras from setPushType, and after sending add the target as a contact with failures ignored; a
 * local-only notice is saved instead and announced through LiveDataBus.
 */
package com.solnevik.schedule.im_lib.helper

import android.content.Context
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMCmdMessageBody
import com.hyphenate.chat.EMCustomMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMMessageBody
import com.hyphenate.chat.EMTextMessageBody
import com.hyphenate.easeui.EaseIM
import com.hyphenate.easeui.model.EaseEvent
import com.hyphenate.easeui.modules.chat.EaseChatLayout
import com.hyphenate.easeui.utils.EaseCommonUtils
import com.solnevik.schedule.im_lib.IMHandleManager
import com.solnevik.schedule.im_lib.event.LiveDataBus
import java.util.UUID
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds no fields; every method builds a new EMMessage, so calls need no particular order.
 */
object MessageSendHelper {
    /**
     * Returns without sending when either id is null or empty. The message is created as a
     * received text message, from userName to imId, and carries em_notification_type set to true,
     * the same attribute the local accepted-friend notice uses.
     */
    fun sendAcceptBuddyMsg(imId:String?,userName:String?){
        if(imId.isNullOrEmpty() || userName.isNullOrEmpty()){
            return
        }
        val message = EMMessage.createReceiveMessage(EMMessage.Type.TXT)
        message.chatType = EMMessage.ChatType.Chat
        message.to = imId
        message.from = userName
        message.setAttribute("em_notification_type", true)
        val textBody: EMMessageBody = EMTextMessageBody("结伴成功啦，未来一起努力吧～")
        message.addBody(textBody)
        EMClient.getInstance().chatManager().sendMessage(message)
    }

    /**
     * Writes a notice into the conversation with userName without sending anything: the message is
     * created as received, addressed from userName to the current user, and stored with
     * saveMessage.
     */
    fun sendFriendAcceptedLocalMessage(userName: String) {
        val userSelf = IMHandleManager.instance.eMClient.currentUser
        val message =
            EMMessage.createReceiveMessage(EMMessage.Type.TXT)
        message.chatType = EMMessage.ChatType.Chat
        message.to = userSelf
        message.from = userName
        // A random UUID gives each call's saved notice its own message id.
        message.msgId = UUID.randomUUID().toString()
        message.setAttribute("em_notification_type", true)
        val textBody: EMMessageBody = EMTextMessageBody("已通过了同学请求，现在可以开始聊天了")
        message.addBody(textBody)
        // Set before saveMessage so the stored copy carries SUCCESS rather than whatever status
        // createReceiveMessage left.
        message.status = EMMessage.Status.SUCCESS
        EMClient.getInstance().chatManager().saveMessage(message)
        // Since the notice never passes through the receive path, the tone or vibration and the
        // message_change event below are raised here by hand so the user and any observers of that
        // LiveDataBus key see it.
        EaseIM.getInstance().notifier.vibrateAndPlayTone(message)
        val event = EaseEvent.create("message_change", EaseEvent.TYPE.MESSAGE)
        LiveDataBus.get().with("message_change").postValue(event)
    }

    /**
     * Variant for an open chat screen: sent through chatLayout, with no status callback or push
     * extras. A non-empty answer replaces the default text verbatim, unlike the two-argument
     * overload, which prefixes it; answer "x" gives content "x" here and "问题：x" there.
     */
    fun sendFriendRequestMsg(answer: String, conversationId: String, chatLayout:EaseChatLayout) {
        val message = EMMessage.createSendMessage(EMMessage.Type.CUSTOM)
        val bodyJson = JSONObject()
        var content = "我想成为你的同学,你能通过一下吗？"
        if (answer.isNotEmpty()) {
            content = answer
        }
        bodyJson.put("type", "request_friend")
        bodyJson.put("content", content)
        val body = EMCustomMessageBody(bodyJson.toString())
        message.addBody(body)
        message.to = conversationId
        // 发送消息
        chatLayout.sendMessage(message)
        // Runs after the send; any exception from addContact is caught and dropped, so a contact
        // failure does not affect the message already handed off.
        try {
            IMHandleManager.instance.contactManager.addContact(conversationId,"")
        }catch (e:Exception){

        }
    }

    /**
     * Sent through the chat manager instead of a layout, so the status callback keyed by
     * conversationId and the push extras are set on the message before sendMessage, letting them
     * go out with it.
     */
    fun sendFriendRequestMsg(answer:String,conversationId: String){
        val message = EMMessage.createSendMessage(EMMessage.Type.CUSTOM)
        val bodyJson = JSONObject()
        var content = "我想成为你的同学,你能通过一下吗？"
        if(answer.isNotEmpty()){
            content = "问题："+answer
        }
        bodyJson.put("type", "request_friend")
        bodyJson.put("content", content)
        val body = EMCustomMessageBody(bodyJson.toString())
        message.addBody(body)
        message.to = conversationId
        message.messageStatusCallback = CommonMsgStateCalBack(conversationId)
        setPushType(message)
        IMHandleManager.instance.chatManager.sendMessage(message)
        try {
            IMHandleManager.instance.contactManager.addContact(conversationId,"")
        }catch (e:Exception){

        }
    }

    /**
     * Uses a fixed request text and adds the numeric userId to the body; otherwise follows the
     * same callback, push-extras, send and addContact path as the friend request.
     */
    fun sendBuddyRequestMsg(conversationId: String, userId:Int){
        val message = EMMessage.createSendMessage(EMMessage.Type.CUSTOM)
        val bodyJson = JSONObject()
        var content = "我真的很想让你做我的搭子，点击通过，和我结伴吧！"
        bodyJson.put("type", "request_buddy")
        bodyJson.put("content", content)
        bodyJson.put("userId",userId)
        val body = EMCustomMessageBody(bodyJson.toString())
        message.addBody(body)
        message.to = conversationId
        message.messageStatusCallback = CommonMsgStateCalBack(conversationId)
        setPushType(message)
        IMHandleManager.instance.chatManager.sendMessage(message)
        try {
            IMHandleManager.instance.contactManager.addContact(conversationId,"")
        }catch (e:Exception){

        }
    }

    /**
     * Builds em_apns_ext from the sender's nickname, looked up through EaseIM's user provider by
     * message.from, and the SDK's text digest of the message. Only JSONException is caught, which
     * leaves pushExt partly filled; both attributes are still set afterwards.
     */
    private fun setPushType(message: EMMessage){
        val pushExt = JSONObject()
        val act: Context = IMHandleManager.instance.application
        val content = EaseCommonUtils.getMessageDigest(message, act)
        try {
            val user = EaseIM.getInstance().userProvider.getUser(message.from)
            pushExt.put("em_push_name", user.nickname)
            pushExt.put("em_push_content", content)
            pushExt.put("extern", "im")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        message.setAttribute("em_force_notification", true)
        message.setAttribute("em_apns_ext", pushExt)
    }

    /**
     * The two invite_study overloads build identical bodies; this one routes through chatLayout,
     * the other through the chat manager, and neither sets push extras, a status callback or a
     * contact.
     */
    fun sendInviteMsg(chatLayout: EaseChatLayout, title: String, content:String, conversationId: String, floorId: Int, roomId: Int, seatId: Int, topic:String,invitedCode:String) {
        val message = EMMessage.createSendMessage(EMMessage.Type.CUSTOM)
        val bodyJson = JSONObject()
        bodyJson.put("type", "invite_study")
        bodyJson.put("content", content)
        bodyJson.put("title", title)
        bodyJson.put("floorId", floorId)
        bodyJson.put("roomId", roomId)
        bodyJson.put("seatId", seatId)
        bodyJson.put("topic", topic)
        bodyJson.put("invitedCode",invitedCode)
        val body = EMCustomMessageBody(bodyJson.toString())
        message.addBody(body)
        message.to = conversationId
        // 发送消息
        chatLayout.sendMessage(message)
    }

    fun sendInviteMsg(title: String, content:String, conversationId: String, floorId: Int, roomId: Int, seatId: Int, topic:String,invitedCode:String){
        val message = EMMessage.createSendMessage(EMMessage.Type.CUSTOM)
        val bodyJson = JSONObject()
        bodyJson.put("type", "invite_study")
        bodyJson.put("content", content)
        bodyJson.put("title", title)
        bodyJson.put("floorId", floorId)
        bodyJson.put("roomId", roomId)
        bodyJson.put("seatId", seatId)
        bodyJson.put("topic", topic)
        bodyJson.put("invitedCode",invitedCode)
        val body = EMCustomMessageBody(bodyJson.toString())
        message.addBody(body)
        message.to = conversationId
        // 发送消息
        IMHandleManager.instance.chatManager.sendMessage(message)
    }

    /**
     * Same fields as invite_study but typed invite_clock, so the receiver tells the two apart only
     * by the type key.
     */
    fun sendInviteJoinGroupMsg(title: String, content:String, conversationId: String, floorId: Int, roomId: Int, seatId: Int, topic:String,invitedCode:String){
        val message = EMMessage.createSendMessage(EMMessage.Type.CUSTOM)
        val bodyJson = JSONObject()
        bodyJson.put("type", "invite_clock")
        bodyJson.put("content", content)
        bodyJson.put("title", title)
        bodyJson.put("floorId", floorId)
        bodyJson.put("roomId", roomId)
        bodyJson.put("seatId", seatId)
        bodyJson.put("topic", topic)
        bodyJson.put("invitedCode",invitedCode)
        val body = EMCustomMessageBody(bodyJson.toString())
        message.addBody(body)
        message.to = conversationId
        // 发送消息
        IMHandleManager.instance.chatManager.sendMessage(message)
    }

    /**
     * Typed invite_join and, unlike the other invites, carries no invitedCode.
     */
    fun sendShareSpecialRoomMsg(title: String, content:String, conversationId: String, floorId: Int, roomId: Int, seatId: Int, topic:String){
        val message = EMMessage.createSendMessage(EMMessage.Type.CUSTOM)
        val bodyJson = JSONObject()
        bodyJson.put("type", "invite_join")
        bodyJson.put("content", content)
        bodyJson.put("title", title)
        bodyJson.put("floorId", floorId)
        bodyJson.put("roomId", roomId)
        bodyJson.put("seatId", seatId)
        bodyJson.put("topic", topic)
        val body = EMCustomMessageBody(bodyJson.toString())
        message.addBody(body)
        message.to = conversationId
        // 发送消息
        IMHandleManager.instance.chatManager.sendMessage(message)
    }

    /**
     * Body keys differ from the invites (desc, title, coverImg, shareUrl), but sending follows the
     * callback, push-extras and addContact path of the request messages.
     */
    fun sharePackageMsg(conversationId: String, shareUrl: String, coverImg: String, title: String, desc: String){
        val message = EMMessage.createSendMessage(EMMessage.Type.CUSTOM)
        val bodyJson = JSONObject()
        bodyJson.put("type", "packageDetail")
        bodyJson.put("desc", desc)
        bodyJson.put("title", title)
        bodyJson.put("coverImg", coverImg)
        bodyJson.put("shareUrl", shareUrl)
        val body = EMCustomMessageBody(bodyJson.toString())
        message.addBody(body)
        message.to = conversationId
        message.messageStatusCallback = CommonMsgStateCalBack(conversationId)
        setPushType(message)
        IMHandleManager.instance.chatManager.sendMessage(message)
        try {
            IMHandleManager.instance.contactManager.addContact(conversationId,"")
        }catch (e:Exception){

        }
    }

    /**
     * Returns early when userName or nickName is null or empty. A null nickNameSender leaves that
     * key out of the body, since org.json's put with a null value removes the name.
     */
    fun sendTapMsg(nickName: String?, userName: String?,nickNameSender: String?) {
        if(userName.isNullOrEmpty() || nickName.isNullOrEmpty()){
            return
        }
        val message = EMMessage.createSendMessage(EMMessage.Type.CUSTOM)
        val bodyJson = JSONObject()
        bodyJson.put("type", "tap_message")
        bodyJson.put("nickName", nickName)
        bodyJson.put("nickNameSender", nickNameSender)
        val body = EMCustomMessageBody(bodyJson.toString())
        message.addBody(body)
        message.to = userName
        setPushType(message)
        IMHandleManager.instance.chatManager.sendMessage(message)
        //刷新会话内容
        LiveDataBus.get().with("IM_CONVERSATION_CHANGE").postValue("IM_CONVERSATION_CHANGE")
    }

    /**
     * Sends a command message whose body holds only {"type":"studyWithFriend"}, with no status
     * callback, push extras or contact step.
     */
    fun senCmd(conversationId: String) {
        val action: String = "studyWithFriend"
        val cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD)
        val bodyJson = JSONObject()
        bodyJson.put("type", action)
        // The whole JSON string becomes the command's action, so a receiver must parse the action
        // rather than compare it with the plain name.
        val body = EMCmdMessageBody(bodyJson.toString())

        cmdMsg.addBody(body)
        //目标是对方的username，如果为群聊，这参数为群聊id
        cmdMsg.to = conversationId
        IMHandleManager.instance.chatManager.sendMessage(cmdMsg)
    }
}
