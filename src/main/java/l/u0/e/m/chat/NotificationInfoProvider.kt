/*
 * Supplies notification content for chat messages. Title and displayed text are always null.
 * Custom messages get summary text from their event string. A tap opens the splash screen with an
 * extra that tells it the launch came from IM or from a buddy request.
 */
package l.u0.e.m.chat

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.alibaba.fastjson.JSON
import com.hyphenate.chat.EMCustomMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.model.EaseNotifier
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.SplashActivity

class NotificationInfoProvider(val context:Context) : EaseNotifier.EaseNotificationInfoProvider {
  override fun getTitle(message: EMMessage?): String? {
    return null
  }

  override fun getDisplayedText(message: EMMessage?): String? {

    return null
  }

  override fun getLatestText(
    message: EMMessage?,
    fromUsersNum: Int,
    messageNum: Int,
    requestPartnerNum:Int
  ): String? {

    if(message != null && message.type == EMMessage.Type.CUSTOM){
      val event =(message.body as? EMCustomMessageBody)?.event()
      // Events are matched by substring. For a web_link event, the content field of the parsed
      // JSON becomes the text.
      if(event != null && event.contains("web_link")){
        var text=""
        try {
          text = JSON.parseObject(event).getString("content")
        } catch (e: Exception) {

        }
        // If parsing or reading content threw, text is still empty and the method falls through to
        // return null.
        if(text.isNotEmpty()){
          return text
        }
      }else if(event != null && event.contains("request_buddy")){
        // The same count fills both slots. For example, requestPartnerNum 3 gives "3人向你发来3条结伴请求".
        return "${requestPartnerNum}人向你发来${requestPartnerNum}条结伴请求"
      }

    }

    return null
  }

  override fun getSmallIcon(message: EMMessage?): Int {
    return R.mipmap.app_icon
  }

  override fun getLaunchIntent(message: EMMessage):Intent {
    val intent = Intent()
    // The class name falls back to a literal if canonicalName is null.
    intent.setComponent(ComponentName(
      context.packageName,
     SplashActivity::class.java.canonicalName?:"com.solnevik.schedule.activities.SplashActivity"
    ))
    // "IM" is the default and is overwritten below when the custom event contains request_buddy.
    intent.putExtra("outOpenAppKey","IM")
    if(message.body is EMCustomMessageBody){
      (message.body as? EMCustomMessageBody)?.event()?.let {
          if(it.contains("request_buddy")){
            intent.putExtra("outOpenAppKey","IM_BUDDY_REQUEST")
          }
      }
    }
    // NEW_TASK lets the activity start from outside an existing activity task.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    return intent
  }

}
