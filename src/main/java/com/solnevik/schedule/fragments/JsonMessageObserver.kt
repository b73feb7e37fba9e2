/*
 * Reacts to a fastjson JSONObject by sending an encourage-answer request for its id on the IO
 * dispatcher within the fragment's lifecycle scope. On success it clears the stored message's
 * response attribute and saves it. In every case it then refreshes that message's row in the chat
 * adapter and toasts the response message. Values that are not a JSONObject are ignored.
 */
package com.solnevik.schedule.fragments

import androidx.lifecycle.Observer
import app.net.common.ApiManager
import app.push.EventLogger
import app.push.ToastHelper
import app.format.launchWithLifecycle
import com.alibaba.fastjson.JSONObject
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 回应鼓励消息后更新本地消息
 */
class JsonMessageObserver(private val fragment: ChatFragment) : Observer<Any> {
    override fun onChanged(t: Any) {
        if (t is JSONObject) {
            launchWithLifecycle(fragment) {
                val resp = withContext(Dispatchers.IO) {
                    ApiManager.getApiService().encourageAnswer(
                        mapOf(
                            "id" to t.getIntValue("id")
                        )
                    )
                }
                //更新本地数据
                var message: EMMessage =
                    EMClient.getInstance().chatManager().getMessage(t.getString("msgId"))
                // The local flag is cleared only when the request succeeded, so a refused answer
                // can be sent again.
                if (resp.isSuccessful) {
                    message.setAttribute("response", false)
                    EMClient.getInstance().chatManager().updateMessage(message)
                    EventLogger.instance.logPairOp("回应鼓励", "纸条")
                }
                //找到本地数据更新
                var ad = fragment.chatLayout.chatMessageListLayout.messageAdapter
                // indexOf relies on EMMessage equality and gives -1 when the message is not among
                // the adapter's loaded rows, so no row is refreshed; the refresh runs even after a
                // failed request.
                val pos: Int = ad.data.indexOf(message)
                if (pos != -1 && pos <= fragment.chatLayout.chatMessageListLayout.messageAdapter.data.lastIndex) {  //校验消息位置正确
                    fragment.chatLayout.chatMessageListLayout.messageAdapter.notifyItemChanged(
                        pos,
                        "update"
                    )
                }
                // The toast shows resp.msg whether or not the request succeeded.
                ToastHelper.instance.showLongToast(resp.msg)
            }

        }
    }
}
