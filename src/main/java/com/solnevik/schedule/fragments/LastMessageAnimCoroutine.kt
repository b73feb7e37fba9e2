/*
 * Loads every message of the current conversation on the IO dispatcher and searches backwards for
 * the newest custom message whose event mentions partner_emoji_tips or partner_encourage. If that
 * message has not played its animation yet and its event JSON has an icon, Glide loads the icon
 * and redraws it into a 37dp square bitmap. A LikeAnimationView added to the activity's content
 * view then plays it. The message's showAnim attribute is set false and saved, so each message
 * animates once.
 */
package com.solnevik.schedule.fragments

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import app.format.DimenUtils
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMCustomMessageBody
import com.hyphenate.chat.EMMessage
import com.solnevik.schedule.widgets.LikeAnimationView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 最近一条消息动画
 */
suspend fun ChatFragment.lastMessageAnimCoroutine() {
    val allMessages = withContext(Dispatchers.IO) {
         EMClient.getInstance().chatManager()
             .getConversation(conversationId).allMessages
    }
    if (!allMessages.isNullOrEmpty()) {
        for (i in allMessages.lastIndex downTo 0) {
            val emMessage = allMessages.get(i)
            if (emMessage.type == EMMessage.Type.CUSTOM) {
                val eventJson =
                    (emMessage.body as? EMCustomMessageBody)?.event()
                // contains is a plain substring test on the raw event string, not a check of a
                // parsed field.
                if (eventJson?.contains("partner_emoji_tips") == true || eventJson?.contains("partner_encourage") == true) {
                    // A missing showAnim attribute defaults to true, so a message never marked
                    // still animates.
                    val showAnim = emMessage.getBooleanAttribute("showAnim", true)
                    if (showAnim) {
                        var json = JSON.parseObject(eventJson)
                        // Without an icon nothing is shown and the message stays unmarked.
                        if (json.containsKey("icon")) {
                            val activity = requireActivity()
                            var likeAnimationView = LikeAnimationView(activity)
                            Glide.with(this)
                                .asDrawable()
                                .load(json.getString("icon"))
                                .dontAnimate()
                                .into(object : CustomTarget<Drawable>() {
                                    override fun onResourceReady(
                                        resource: Drawable,
                                        transition: Transition<in Drawable>?
                                    ) {
                                        val findViewById =
                                            requireActivity().findViewById<ViewGroup>(android.R.id.content)
                                        // If the content view is not found, no view is added and
                                        // the message is not marked, so a later call can try
                                        // again.
                                        if (findViewById != null) {
                                            findViewById.addView(likeAnimationView)
                                            val newBit: Bitmap =
                                                Bitmap.createBitmap(
                                                    DimenUtils.dp(37),
                                                    DimenUtils.dp(37),
                                                    Bitmap.Config.ARGB_8888
                                                ) //创建一个指定大小的位图
                                            val canvas = Canvas(newBit)
                                            // Bounds match the bitmap, so the drawable is scaled
                                            // to fill exactly 37dp by 37dp whatever its own size.
                                            resource.setBounds(0, 0, DimenUtils.dp(37), DimenUtils.dp(37)) //设置图片的宽与高
                                            resource.draw(canvas) //将ardwable的内容 画到 位图上

                                            likeAnimationView.setImageDrawableAndCount(
                                                BitmapDrawable(
                                                    requireActivity().resources,
                                                    newBit
                                                ), 50, 1.5f
                                            )
                                            likeAnimationView.start()
                                            //更新本次消息
                                            emMessage.setAttribute("showAnim", false)
                                            EMClient.getInstance().chatManager()
                                                .updateMessage(emMessage)
                                        }
                                    }

                                    // The drawable is used only inside onResourceReady, so nothing
                                    // needs releasing here.
                                    override fun onLoadCleared(placeholder: Drawable?) {
                                    }
                                })
                        }
                    }
                    // The loop stops at the newest matching message even when it was already shown
                    // or has no icon, so older messages are never animated.
                    break
                }
            }
        }

    }
}
