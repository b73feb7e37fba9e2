/*
 * Shows a two-tab screen that swaps between a conversation list fragment and a friend list
 * fragment inside fl_content, hiding whichever is not selected. The conversation fragment is added
 * in initView, while the friend fragment is created on first selection of its tab and reused
 * afterwards. A "sync" extra, set by startSync, forces the friend tab and is written into
 * FriendListViewModel state. On every resume, a user with a phone number whose IM client is logged
 * out gets a dialog offering to reconnect.
 */
package com.solnevik.schedule.activities

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.dialog.AlertCommonDialog
import app.unlock.level.ChatLevelUnlockDialog
import app.push.ChatFriendHelper
import app.push.DisciplineTipGate
import app.push.EventLogger
import app.push.EventTracker
import app.push.UserManager
import com.solnevik.schedule.R
import com.solnevik.schedule.fragments.ScripConversationFragment
import com.solnevik.schedule.fragments.ScripFriendFragment
import com.solnevik.schedule.databinding.ActivityScripConversationBinding
import com.solnevik.schedule.im_lib.IMHandleManager
import com.solnevik.schedule.viewmodel.FriendListViewModel
import me.simple.nm.NiceActivity

class ScripConversationActivity : NiceActivity<ActivityScripConversationBinding>() {
    /**
     * Mirrors the latest intent's "sync" extra; false when absent.
     */
    private var syncRequested: Boolean = false
    private var imHelper: DisciplineTipGate? = null
    companion object {

        fun start(context: Context) {
            context.startActivity(Intent(context, ScripConversationActivity::class.java))
        }

        /**
         * FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing instance of this
         * screen in the task.
         */
        fun startSync(ctx: Context) {
            ctx.startActivity(Intent().apply {
                setClass(ctx, ScripConversationActivity::class.java)
                putExtra("sync", true)
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            })
        }
    }

    /**
     * Scoped to this activity, so fragments asking for the same class through the activity share
     * this state.
     */
    private val friendListViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[FriendListViewModel::class.java]
    }
    private val conversationFragment by lazy { ScripConversationFragment() }
    private var friendFragment: ScripFriendFragment? = null

    /**
     * Because super is skipped, fragment manager state is not saved either; after recreation
     * initView adds a new conversation fragment instead of one being restored.
     */
    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
        // Instance state is deliberately not saved.
    }

    override fun initData() {

    }

    private fun checkServiceConnection() {
        val phone = UserManager.instance.user?.phone
        // Without a phone number, the connection check is skipped entirely.
        if (phone.isNullOrEmpty()) return
        if (!IMHandleManager.getInstance().eMClient.isLoggedIn) {
            // The positive button triggers loginEaseToken; closing does nothing.
            AlertCommonDialog(this, "小纸条服务已断开，请重新连接", "连接", "关闭", { ChatFriendHelper.loginEaseToken(this) }, null, false).show()
        }
    }

    private fun handleIntent(intent: Intent?) {
        // Written to the view model even when false, so a later intent without "sync" resets the
        // earlier true value.
        syncRequested = intent?.getBooleanExtra("sync", false) ?: false
        friendListViewModel.getState().value = syncRequested
        if (syncRequested) {
            binding.rbFriend.isChecked = true
            switchTab(R.id.rb_friend)
        }
    }

    /**
     * Shows the fragment of the checked tab and hides the other one.
     */
    private fun switchTab(checkId: Int) {
        when (checkId) {
            R.id.rb_friend -> {
                EventTracker.instance.reportXztTab("通讯录")
                supportFragmentManager.beginTransaction().apply {
                    val current = friendFragment
                    // First selection creates and adds the friend fragment; later selections only
                    // show it, keeping a single instance.
                    if (current == null) {
                        ScripFriendFragment().also {
                            friendFragment = it
                            add(R.id.fl_content, it)
                        }
                    } else {
                        show(current)
                    }
                    hide(conversationFragment)
                    commitAllowingStateLoss()
                }
            }

            R.id.rb_script -> {
                EventTracker.instance.reportXztTab("小纸条")
                supportFragmentManager.beginTransaction().apply {
                    // Null until the friend tab has been opened once, in which case there is
                    // nothing to hide.
                    friendFragment?.let { hide(it) }
                    show(conversationFragment)
                    commitAllowingStateLoss()
                }
            }
        }
    }

    override fun initListener() {
        binding.rgTab.setOnCheckedChangeListener { _, checkId ->
            switchTab(checkId)
        }
    }

    override fun initView() {
        handleIntent(intent)
        EventTracker.instance.reportMineZtShow()
        EventLogger.instance.homeTabTitle = "纸条"
        // Built once per initView and kept in a field.
        imHelper = DisciplineTipGate(ChatLevelUnlockDialog(this))
        imHelper?.checkAndShowTips()
        binding.stool.apply {
            setRightImg(R.drawable.ic_im_conversation_setting)
            onBack {
                finish()
            }
            onRightImgClick {
                EventTracker.instance.reportMineZtSetting1()
                ChatSettingCenterActivity.start(this@ScripConversationActivity)
            }
        }

        // Added once here and visible by default; tab switches only hide and show it.
        supportFragmentManager.beginTransaction()
            .add(R.id.fl_content, conversationFragment)
            .commitAllowingStateLoss()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so returning to the screen prompts again while the IM client is
        // still logged out.
        checkServiceConnection()
    }
}
