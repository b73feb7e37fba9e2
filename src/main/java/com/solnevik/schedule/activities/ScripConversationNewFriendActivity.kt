/*
 * Shows the "new friends" conversations held by ConversationViewModel in a RecyclerView, opening a
 * chat on tap and deleting on long press after confirmation. The adapter's item list is the view
 * model's own newConversations list, so any change the view model or a delete makes there appears
 * on the next notifyDataSetChanged. initView creates the tip gate and wires the adapter. initData
 * subscribes to LiveDataBus events that trigger reloads, observes the view model's change signals
 * to redraw, and then starts the first load.
 */
package com.solnevik.schedule.activities

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.drakeet.multitype.MultiTypeAdapter
import com.hyphenate.chat.EMConversation
import com.solnevik.schedule.databinding.ActivityScripConversationNewFriendBinding
import com.solnevik.schedule.helpers.hx.ConversationViewModel
import com.solnevik.schedule.im_lib.IMHandleManager
import com.solnevik.schedule.im_lib.bean.ScEMConversation
import com.solnevik.schedule.im_lib.binder.ConversationBinder
import com.solnevik.schedule.im_lib.event.LiveDataBus
import com.solnevik.schedule.im_lib.helper.ConversationUtil
import com.solnevik.schedule.widgets.RecyclerviewDivider
import app.unlock.level.ChatLevelUnlockDialog
import app.login.onekey.OneKeyLoginHelper
import app.dialog.AlertCommonDialog
import app.prefs.AppPrefs
import app.push.DisciplineTipGate
import app.push.EventLogger
import app.push.EventTracker
import app.push.ToastHelper
import app.push.UserManager
import me.simple.nm.NiceActivity
import app.format.dpToPxInt
import t.ext.hideView
import t.ext.showView

/**
 * 新的朋友会话列表页。
 */
class ScripConversationNewFriendActivity : NiceActivity<ActivityScripConversationNewFriendBinding>() {

    /**
     * Created in initView; while it is null, the safe call compared to true is false, so taps open
     * the chat without any gate check.
     */
    private var tipGate: DisciplineTipGate? = null

    /**
     * NewInstanceFactory.create just instantiates the class, so this instance is not kept in the
     * activity's ViewModelStore and a new one is built each time the activity is created.
     */
    private val viewModel: ConversationViewModel by lazy {
        ViewModelProvider.NewInstanceFactory().create(ConversationViewModel::class.java)
    }

    private val adapter = MultiTypeAdapter()

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ScripConversationNewFriendActivity::class.java))
        }
    }

    private fun setupAdapter() {
        // This assigns the list reference, not a copy, so removeAt on newConversations in
        // confirmDelete also removes the row from the adapter.
        adapter.items = viewModel.newConversations
        // The linker returns the same binder class for every item, so every ScEMConversation row
        // is drawn by ConversationBinder.
        adapter.register(ScEMConversation::class.java).to(
            ConversationBinder(
                onItemClick = {
                    EventTracker.instance.reportZtCkMap("新的朋友")
                    openChat(it)
                },
                onLongClick = { emcon, int ->
                    confirmDelete(emcon, int)
                }
            )
        ).withKotlinClassLinker { _, _ ->
            ConversationBinder::class
        }

        // The RecyclerView is attached only after the binder is registered, so the first layout
        // can bind items.
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        binding.rvConversationList.run {
            layoutManager = LinearLayoutManager(this@ScripConversationNewFriendActivity, LinearLayoutManager.VERTICAL, false)
            adapter = this@ScripConversationNewFriendActivity.adapter
            addItemDecoration(RecyclerviewDivider(false, 15.dpToPxInt(), 0))
            // Setting every animator duration to zero, and turning off change animations, makes
            // the frequent full refreshes redraw rows instantly instead of cross-fading them.
            itemAnimator?.changeDuration = 0
            itemAnimator?.addDuration = 0
            itemAnimator?.moveDuration = 0
            itemAnimator?.removeDuration = 0
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }

    /**
     * 刷新列表，并按条目数切换空态图显隐。
     */
    private fun refreshList() {
        adapter.notifyDataSetChanged()
        // The empty-state image is shown only when the list has no rows, for example after the
        // last conversation is deleted.
        if (adapter.itemCount > 0) binding.ivEmpty.hideView() else binding.ivEmpty.showView()
    }

    private fun reloadConversations() {
        viewModel.loadAllConversations()
    }

    private fun openChat(emConversation: EMConversation) {
        // If no system config is stored, a tap does nothing.
        val config = AppPrefs.instance.getSysConfig() ?: return
        // A null forceBindPhone fails this check, so it is handled the same as false by the branch
        // below.
        if (config.forceBindPhone == true) {
            // 强制绑定手机号时，未绑定则先去绑定
            if (UserManager.instance.getUser()?.phone.isNullOrEmpty()) {
                EventTracker.instance.reportXztBdPhone()
                OneKeyLoginHelper().startBindPhone(this)
            } else {
                val currentUser = UserManager.instance.getUser()
                if (currentUser != null && currentUser.isMute) {
                    ToastHelper.instance.showLongToast("您因多次违规，已被禁言")
                } else {
                    EventLogger.instance.homeTabTitle = "纸条-新的朋友"
                    // 被拦截时不进入聊天页
                    if (tipGate?.checkAndShowTips() == true) return
                    // When the chat screen returns a conversation id, findNewConversationPosition
                    // is called with it, and newPositionChanged then triggers a full redraw.
                    ScripChatActivity.startForResult(
                        context = this,
                        conversationId = emConversation.conversationId(),
                        conversationType = ConversationUtil.getConversationTypeToInt(emConversation.type)
                    ) { cId -> viewModel.findNewConversationPosition(cId) }
                }
            }
        } else {
            val currentUser = UserManager.instance.getUser()
            if (currentUser != null && currentUser.isMute) {
                ToastHelper.instance.showLongToast("您因多次违规，已被禁言")
            } else {
                EventLogger.instance.homeTabTitle = "纸条-新的朋友"
                // 被拦截时不进入聊天页
                if (tipGate?.checkAndShowTips() == true) return
                ScripChatActivity.startForResult(
                    context = this,
                    conversationId = emConversation.conversationId(),
                    conversationType = ConversationUtil.getConversationTypeToInt(emConversation.type)
                ) { cId -> viewModel.findNewConversationPosition(cId) }
            }
        }
    }

    /**
     * pos is the row index reported by the long click, and removeAt uses it directly on
     * newConversations, so it must still match that list when the user confirms.
     */
    private fun confirmDelete(con: EMConversation, pos: Int) {
        AlertCommonDialog(
            this,
            "删除会话会同步删除聊天记录，是否删除？",
            "删除",
            "取消",
            sureClick = {
                IMHandleManager.instance.getChatManager().deleteConversation(con.conversationId(), true)
                viewModel.newConversations.removeAt(pos)
                refreshList()
            },
        ).show()
    }

    override fun initView() {
        tipGate = DisciplineTipGate(ChatLevelUnlockDialog(this))
        binding.stool.run {
            setTitle("新的朋友")
            onBack {
                finish()
            }
        }
        setupAdapter()
    }

    override fun initData() {
        // ============ 事件订阅 ============
        LiveDataBus.get().with("IM_CONVERSATION_DATA").observe(this) {
            viewModel.loadNewConversations()
        }
        LiveDataBus.get().with("message_change").observe(this) {
            reloadConversations()
        }
        LiveDataBus.get().with("IM_CONVERSATION_CHANGE").observe(this) {
            reloadConversations()
        }
        // 联系人新增/同意/删除/整体变更
        LiveDataBus.get().with("contact_add").observe(this) {
            reloadConversations()
        }
        LiveDataBus.get().with("contact_accept").observe(this) {
            reloadConversations()
        }
        LiveDataBus.get().with("contact_delete").observe(this) {
            reloadConversations()
        }
        LiveDataBus.get().with("contact_change").observe(this) {
            reloadConversations()
        }
        // ============ ViewModel LiveData ============
        viewModel.conversationsChanged.observe(this) { refreshList() }
        // Position changes redraw rows but do not call refreshList, so the empty-state image is
        // not updated here.
        viewModel.newPositionChanged.observe(this) { adapter.notifyDataSetChanged() }
        // The first load runs after all observers are registered, so its result reaches them.
        viewModel.loadNewConversations()
    }

    override fun initListener() {
    }

}
