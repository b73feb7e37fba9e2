/*
 * Shows a chat settings screen that combines a friend configuration held on the server with a
 * message-notification config stored locally. The friend config is fetched in initData and kept in
 * friendConfig. The question switch and the questions editor both read and update it, and turning
 * questions off clears them and sends the config back through saveConfig. The notification config
 * is parsed lazily from preferences, copied into three switches in initView, and saved locally
 * after each change. Voice and shake toggles are refused while receiving is off.
 */
package com.solnevik.schedule.activities

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import app.prefs.AppPrefs
import app.format.launchInScope
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.push.EventTracker
import com.solnevik.schedule.helpers.MoshiHelper
import app.push.ToastHelper
import com.solnevik.schedule.App
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.common.ImMessageConfig
import com.solnevik.schedule.beans.resp.FriendConfigResp
import com.solnevik.schedule.databinding.ActivityChatSettingCenterBinding
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.withContext
import com.blankj.utilcode.util.ShadowUtils
import me.jessyan.autosize.utils.AutoSizeUtils
import me.simple.nm.NiceActivity
import t.ext.setClickDebounced

class ChatSettingCenterActivity: NiceActivity<ActivityChatSettingCenterBinding>() {

    companion object {

        @JvmStatic
        fun start(context: Context) {
            // Starts the screen with no extras, since the screen loads all its own state.
            context.startActivity(Intent(context, ChatSettingCenterActivity::class.java))
        }

    }

    /**
     * Falls back to default values when the stored JSON is empty or parses to null.
     */
    private val messageConfig: ImMessageConfig by lazy {
        if (AppPrefs.imMessageConfig.isNotEmpty()) {
            MoshiHelper.getAdapter(ImMessageConfig::class.java)
                .fromJson(AppPrefs.imMessageConfig) ?: ImMessageConfig()
        } else {
            ImMessageConfig()
        }
    }

    /**
     * 好友配置，未获取到时为空
     */
    private var friendConfig: FriendConfigResp? = null

    /**
     * The request runs on the IO dispatcher. Thrown errors go to ApiManager.handleError, and a
     * non-success response only shows its message and leaves friendConfig null.
     */
    private fun loadFriendConfig() {
        launchWithLifecycle(CoroutineExceptionHandler { _, throwable ->
            ApiManager.handleError(throwable)
        }) {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.getApiService().getFriendConfig()
            }
            if (resp.isSuccessful) {
                friendConfig = resp.data
                // The question switch starts on only when the server already holds at least one
                // question.
                binding.questionSwitcher.isChecked = !resp.data?.friendQuestions.isNullOrEmpty()
            } else {
                ToastHelper.showLongToast(resp.msg)
            }
        }
    }

    /**
     * With no loaded config there is nothing to send, so the screen is simply closed. Otherwise
     * the update runs on GlobalScope, which is not tied to this activity, and the server message
     * is shown whether or not the update succeeds.
     */
    private fun saveConfig() {
        if (friendConfig == null) {
            finish()
        } else {
            GlobalScope.launchInScope(CoroutineExceptionHandler { _, throwable ->
                ApiManager.handleError(throwable)
            }) {
                val resp = withContext(Dispatchers.IO) {
                    ApiManager.getApiService().setFriendConfig(friendConfig!!)
                }
                if (resp.isSuccessful) {
                    ToastHelper.showLongToast(resp.msg)
                } else {
                    ToastHelper.showLongToast(resp.msg)
                }
            }
        }
    }

    override fun initData() {
        loadFriendConfig()
    }

    override fun initListener() {
        binding.blackListClickArea.setClickDebounced {
            EventTracker.reportXztBlackIm()
            BlackFriendsListActivity.start(this)
        }

        // SwitchButton 切换有动画，isChecked 在切换后仍是原来的状态
        binding.questionView.setClickDebounced {
            // The branch is picked from the value read right after this toggle. Per the note
            // above, that read still gives the old state, so the editor path runs when the switch
            // was off and the clearing path runs when it was on.
            binding.questionSwitcher.isChecked = !binding.questionSwitcher.isChecked
            if (!binding.questionSwitcher.isChecked) {
                // Without a loaded config the editor has nothing to edit, so only a toast is
                // shown.
                if (friendConfig == null) {
                    ToastHelper.showLongToast("未获取到好友配置，请检查网络")
                    return@setClickDebounced
                }
                // The lambda parameter shadows the field, hence this.friendConfig below. A null
                // result leaves the config and switch untouched; otherwise the switch shows
                // whether any question came back.
                InputFriendQuestionActivity.launchForResult(this, friendConfig!!) { friendConfig ->
                    if (friendConfig != null) {
                        this.friendConfig?.friendQuestions = friendConfig.friendQuestions
                        binding.questionSwitcher.isChecked =
                            !friendConfig.friendQuestions.isNullOrEmpty()
                        if (binding.questionSwitcher.isChecked) {
                            EventTracker.reportXztSetWt("开启")
                        } else {
                            EventTracker.reportXztSetWt("关闭")
                        }
                    }
                }
            } else {
                EventTracker.reportXztSetWt("关闭")
                // Turning questions off is sent through saveConfig as an empty question list.
                friendConfig?.friendQuestions = kotlin.collections.ArrayList()
                saveConfig()
            }
        }

        binding.questionFlag.setClickDebounced {
            // Taps before the config loads are ignored silently, unlike the switch path, which
            // shows a toast.
            if (friendConfig == null)
                return@setClickDebounced
            InputFriendQuestionActivity.launchForResult(this, friendConfig!!) { friendConfig ->
                if (friendConfig != null) {
                    this.friendConfig?.friendQuestions = friendConfig.friendQuestions
                    binding.questionSwitcher.isChecked =
                        !friendConfig.friendQuestions.isNullOrEmpty()
                    if (binding.questionSwitcher.isChecked) {
                        EventTracker.reportXztSetWt("开启")
                    } else {
                        EventTracker.reportXztSetWt("关闭")
                    }
                }
            }
        }

        // Turning receive off also forces voice and shake off. The config is saved only when
        // messageReceive actually changes, so a repeated unchecked state does not rewrite it.
        binding.receiveMessageSwitcher.setOnCheckedChangeListener { view, isChecked ->
            if (!isChecked) {
                binding.voiceMessageSwitcher.isChecked = false
                binding.shakeMessageSwitcher.isChecked = false
                messageConfig.messageVoice = false
                messageConfig.messageShark = false
            }
            if (messageConfig.messageReceive != isChecked) {
                messageConfig.messageReceive = isChecked
                messageConfig.saveToLocal()
            }
        }
        binding.voiceClickArea.setClickDebounced {
            // Voice can only change while receiving is on, matching the forced-off rule in the
            // receive listener.
            if (binding.receiveMessageSwitcher.isChecked) {
                binding.voiceMessageSwitcher.isChecked = !binding.voiceMessageSwitcher.isChecked
                // Per the animation note above, the read after the toggle still gives the old
                // state, so its negation is stored as the new one.
                messageConfig.messageVoice = !binding.voiceMessageSwitcher.isChecked
                messageConfig.saveToLocal()
            } else {
                ToastHelper.showLongToast("请先开启\"聊天消息提醒\"")
            }
        }
        binding.shakeClickArea.setClickDebounced {
            // Shake follows the same rule as voice and needs receiving to be on before it can
            // change.
            if (binding.receiveMessageSwitcher.isChecked) {
                binding.shakeMessageSwitcher.isChecked = !binding.shakeMessageSwitcher.isChecked
                // Same inversion as the voice flag: the stored value is the negation of the state
                // read after the toggle.
                messageConfig.messageShark = !binding.shakeMessageSwitcher.isChecked
                messageConfig.saveToLocal()
            } else {
                ToastHelper.showLongToast("请先开启\"聊天消息提醒\"")
            }
        }
    }

    override fun initView() {
        EventTracker.reportXztSetIm()
        binding.commonTitle.setTitle("设置中心")
        binding.commonTitle.onBack {
            onBackPressed()
        }
        // The shadow uses one color for both of its color arguments, with an 8dp radius and a 6dp
        // size, each converted to pixels through AutoSizeUtils.
        ShadowUtils.apply(
            binding.bgView,
            ShadowUtils.Config()
                .setShadowColor(
                    ContextCompat.getColor(App.app, R.color.chat_center_shadow_color),
                    ContextCompat.getColor(App.app, R.color.chat_center_shadow_color)
                )
                .setShadowRadius(AutoSizeUtils.dp2px(App.app, 8f).toFloat())
                .setShadowSize(AutoSizeUtils.dp2px(App.app, 6f))
        )
        // The switches are set from the stored config so the screen opens showing the saved
        // notification choices.
        messageConfig.run {
            binding.shakeMessageSwitcher.isChecked = messageShark
            binding.voiceMessageSwitcher.isChecked = messageVoice
            binding.receiveMessageSwitcher.isChecked = messageReceive
        }
    }
}
