// Stand-in for two members of the app's customised EaseIMKit that the served ease-im-kit 3.9.2 lacks, written as extensions:
// sending an image with its size and format, and switching the input menu between can-send and read-only.
package com.hyphenate.easeui.modules.chat

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import com.hyphenate.chat.EMMessage

/** Sends the image to this chat; its size and format travel as attributes (read back as "thumbnailWidth"/"thumbnailHeight"). */
fun EaseChatLayout.sendImageMessage(imageUri: Uri, width: Int, height: Int, format: String?, sendOriginalImage: Boolean) {
    val message = EMMessage.createImageSendMessage(imageUri, sendOriginalImage, chatMessageListLayout.currentConversation.conversationId())
    message.setAttribute("thumbnailWidth", width)
    message.setAttribute("thumbnailHeight", height)
    if (!format.isNullOrEmpty()) message.setAttribute("imageFormat", format)
    sendMessage(message)
}

/** Enables or disables every control of the input menu. */
fun EaseChatInputMenu.setCanSend(canSend: Boolean) {
    fun apply(view: View) {
        view.isEnabled = canSend
        if (view is ViewGroup) for (i in 0 until view.childCount) apply(view.getChildAt(i))
    }
    apply(this)
    alpha = if (canSend) 1f else 0.5f
}
