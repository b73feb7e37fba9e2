/*
 * Hosts one chat conversation. It reads the conversation id, chat type and optional history
 * message id from the launching Intent, passes them as arguments to a ChatFragment placed in
 * fl_fragment, and initializes ChatViewModel with the same id and type. The view model's IM user
 * info fills the title, while the "loading_showHide" LiveDataBus channel toggles the loading
 * indicator. EventBus registration happens in handleIntent and is undone in onDestroy. onNewIntent
 * reruns the intent handling, so a new intent replaces the fragment and reinitializes the view
 * model.
 */
package com.solnevik.schedule.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.KeyboardUtils
import com.hyphenate.easeui.EaseIM
import com.dravevik.friend.FriendShipAndMasterManager
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.event.FinishTodoStudyEvent
import com.solnevik.schedule.databinding.ActivityScripChatBinding
import com.solnevik.schedule.fragments.ChatFragment
import com.solnevik.schedule.helpers.hx.ChatViewModel
import com.solnevik.schedule.im_lib.IMHandleManager
import com.solnevik.schedule.im_lib.event.LiveDataBus
import app.dialog.FocusSuccessDialog
import t.ext.setClickDebounced
import app.result.ActivityStarter
import app.push.ActivityHelper
import app.push.EventLogger
import app.push.EventTracker
import me.simple.nm.NiceActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ScripChatActivity : NiceActivity<ActivityScripChatBinding>() {

    companion object {
        /**
         * Plain launch; no result is delivered back to the caller.
         */
        fun start(context: Context, conversationId: String, conversationType: Int) {
            context.startActivity(
                Intent(context, ScripChatActivity::class.java).apply {
                    putExtra("conversationId", conversationId)
                    putExtra("chatType", conversationType)
                }
            )
        }

        /**
         * Uses request code 100. The callback fires only on RESULT_OK and passes the returned
         * "conversationId" extra, or "" when the intent or the extra is missing.
         */
        @JvmStatic
        fun startForResult(context: Context, conversationId: String, conversationType: Int, func: (String) -> Unit) {
            ActivityStarter.from(context, ScripChatActivity::class.java)
                .putExtra("conversationId", conversationId)
                .putExtra("chatType", conversationType)
                .startActivityForResult(100, object : ActivityStarter.Callback {
                    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
                        if (resultCode == Activity.RESULT_OK) {
                            val chatId: String = intent?.getStringExtra("conversationId") ?: ""
                            func(chatId)
                        }
                    }
                })
        }
    }

    /**
     * Created directly by NewInstanceFactory on first access, not fetched from a ViewModelStore,
     * so each activity instance holds its own copy.
     */
    private val chatViewModel: ChatViewModel by lazy {
        ViewModelProvider.NewInstanceFactory().create(ChatViewModel::class.java)
    }

    private var conversationId: String = ""
    /**
     * Default 1 matches the fallback passed to getIntExtra in handleIntent.
     */
    private var chatType : Int = 1
    private var historyMsgId: String = ""
    private var chatFragment : ChatFragment?=null

    override fun isStatusBarEnabled(): Boolean = true

    override fun initView() {
        handleIntent(intent)
    }

    private fun handleIntent(params: Intent) {
        // handleIntent also runs from onNewIntent, and registering the same subscriber twice makes
        // EventBus throw, hence the guard.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        ActivityHelper.setup(this)

        // Window.statusBarColor exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = Color.TRANSPARENT
            window.setBackgroundDrawableResource(R.color.chat_bg)
        }
        // A missing extra yields "", which skips the notifier call and is still sent to the
        // fragment and view model.
        this.conversationId = params.getStringExtra("conversationId") ?: ""
        if (this.conversationId.isNotEmpty()) {
            //移除环信的邀请通知
            EaseIM.getInstance().notifier.removeRequestPartner(conversationId)
        }
        chatType = params.getIntExtra("chatType",1)
        historyMsgId = params.getStringExtra("history_msg_id") ?: ""
        showChatFragment()
    }

    private fun showChatFragment() {
        // Each call builds a fresh fragment; replace with tag "chat" swaps out any earlier one, so
        // a new intent restarts the chat view.
        chatFragment = ChatFragment()
        chatFragment?.arguments = Bundle().apply {
            putString("conversationId", conversationId)
            putInt("chatType", chatType)
            putString("history_msg_id", historyMsgId)
            // Roaming is read from the IM model at fragment creation, so a later change only
            // applies to the next fragment.
            putBoolean("isRoaming", IMHandleManager.getInstance().model.isMsgRoaming)
        }
        val transaction = supportFragmentManager.beginTransaction()
        // commitAllowingStateLoss avoids the exception a plain commit throws when state was
        // already saved, for example when onNewIntent arrives after onSaveInstanceState.
        transaction.replace(R.id.fl_fragment, chatFragment!!, "chat").commitAllowingStateLoss()
    }

    override fun initData() {
        //好友详情获取成功
        chatViewModel.imUserInfoLiveData.observe(this){
            binding.titleTv.setFriendName(
                it.nickName,
                FriendShipAndMasterManager.getUserIdFromImId(it.imId),
                true
            )
        }
        LiveDataBus.get().with("loading_showHide").observe(this) {
            // The posted value is cast to Boolean; anything else posted on this key throws
            // ClassCastException.
            if(it as Boolean){
                showLoading()
            }else{
                dismissLoading()
            }
        }
        // Runs after both observers are attached, so the first user info emission has a listener.
        chatViewModel.init(conversationId, chatType)
    }

    override fun initListener() {
        binding.backImage.setClickDebounced {
            // The refresh signal is posted only from this button; the system back action finishes
            // without it.
            LiveDataBus.get().with("REFRESH_CONVERSATION_AFTER_SCRIPt_CHAT").postValue(conversationId)
            finish()
        }

        binding.moreImage.setClickDebounced {
            EventTracker.instance.reportZxsTaHome("聊天页面")
            EventLogger.instance.logUiLaunch("个人主页", "纸条聊天页")
            KeyboardUtils.hideSoftInput(this)
            UserInfoActivity.startForOther(this, chatViewModel.parseStudyId())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFinishStudy(event: FinishTodoStudyEvent) {
        // A null response shows no dialog; a null id is passed as "".
        event.studyStopResp?.let {
            FocusSuccessDialog(
                this@ScripChatActivity,
                it.actualSelfStudyTime,
                it.moreThan,
                it.selfStudyPaiNum,
                null, null, null,
                it.change, it.content,
                it.id ?: ""
            ) {
            }.show()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Observers from initData are not re-added here; only the intent state, the fragment, the
        // click handlers and the view model are refreshed for the new conversation.
        if (intent != null) {
            handleIntent(intent)
            initListener()
            chatViewModel.init(conversationId, chatType)
        }
    }

    override fun onDestroy() {
        // Unregistered before super so no event reaches the activity while it is being torn down.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
