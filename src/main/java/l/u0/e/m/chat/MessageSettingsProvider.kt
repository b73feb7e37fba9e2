/*
 * Answers the chat UI's notify, sound and vibrate checks from an ImMessageConfig stored as JSON in
 * app preferences. Every check re-reads and parses the stored string, so a changed setting applies
 * to the next message. The message argument is never consulted.
 */
package l.u0.e.m.chat

import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.provider.EaseSettingsProvider
import com.solnevik.schedule.beans.common.ImMessageConfig
import app.prefs.AppPrefs
import com.solnevik.schedule.helpers.MoshiHelper

class MessageSettingsProvider : EaseSettingsProvider {
  override fun isMsgNotifyAllowed(message: EMMessage?): Boolean {
    return loadMessageConfig().messageReceive
  }

  override fun isMsgSoundAllowed(message: EMMessage?): Boolean {
    return loadMessageConfig().messageVoice
  }

  override fun isMsgVibrateAllowed(message: EMMessage?): Boolean {
    return loadMessageConfig().messageShark
  }

  /**
   * This always returns true, whatever the stored config says.
   */
  override fun isSpeakerOpened(): Boolean {
    return true
  }

  private fun loadMessageConfig():ImMessageConfig{
    // An empty stored string, or JSON that parses to null, yields a default ImMessageConfig().
    return if(AppPrefs.instance.imMessageConfig.isNotEmpty())
      MoshiHelper.getAdapter(ImMessageConfig::class.java)
        .fromJson(AppPrefs.instance.imMessageConfig)?:ImMessageConfig()
    else
      ImMessageConfig()
  }
}
