/*
 * Shows the chat conversation list in a RecyclerView through a MultiTypeAdapter whose items come
 * from ConversationViewModel. Events on several LiveDataBus channels make the view model reload,
 * and its conversationsChanged LiveData redraws the list, loads the note status and toggles the
 * empty image. The type of each row selects one of four binders, and their click handlers open the
 * chat, new-friend, feeds or system-message screens. Opening a chat first checks the forced phone
 * binding, the mute flag and DisciplineTipGate. setupBinders, called from initView, attaches the
 * items and configures the RecyclerView.
 */
package com.solnevik.schedule.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.drakeet.multitype.MultiTypeAdapter
import com.hyphenate.chat.EMConversation
import com.solnevik.schedule.activities.FeedsMsgActivity
import com.solnevik.schedule.activities.ScripChatActivity
import com.solnevik.schedule.activities.ScripConversationNewFriendActivity
import com.solnevik.schedule.activities.SystemMsgActivity
import com.solnevik.schedule.databinding.FragmentScripConversationBinding
import com.solnevik.schedule.helpers.hx.ConversationViewModel
import com.solnevik.schedule.im_lib.bean.ScEMConversation
import com.solnevik.schedule.im_lib.binder.ConversationBinder
import com.solnevik.schedule.im_lib.binder.ConversationFeedsBinder
import com.solnevik.schedule.im_lib.binder.ConversationNewFriendBinder
import com.solnevik.schedule.im_lib.binder.ConversationSystemBinder
import com.solnevik.schedule.im_lib.event.LiveDataBus
import com.solnevik.schedule.im_lib.helper.ConversationUtil
import com.solnevik.schedule.widgets.RecyclerviewDivider
import app.login.onekey.OneKeyLoginHelper
import app.prefs.AppPrefs
import app.push.DisciplineTipGate
import app.push.EventLogger
import app.push.EventTracker
import app.push.ToastHelper
import app.push.UserManager
import app.unlock.level.ChatLevelUnlockDialog
import me.simple.nm.ELazyFragment
import app.format.dpToPxInt
import t.ext.hideView
import t.ext.showView

class ScripConversationFragment : ELazyFragment<FragmentScripConversationBinding>() {
    companion object Factory {
        fun newInstance(): Fragment = ScripConversationFragment()

        /**
         * Second handler given to ConversationBinder; it ignores the conversation and the index
         * and does nothing.
         */
        private val NoopConversationHandler = { _: EMConversation, _: Int -> }
    }

    /**
     * NewInstanceFactory just calls the constructor, so this model is owned by this fragment
     * instance rather than a ViewModelStore, and it is built on first use.
     */
    private val viewModel: ConversationViewModel by lazy {
        ViewModelProvider.NewInstanceFactory().create(ConversationViewModel::class.java)
    }

    /**
     * Lazy because requireActivity() throws until the fragment is attached.
     */
    private val helper: DisciplineTipGate by lazy { DisciplineTipGate(ChatLevelUnlockDialog(requireActivity())) }

    private val adapter: MultiTypeAdapter = MultiTypeAdapter()

    override fun lazyLoad() {

    }

    override fun init() {

    }

    override fun initData() {
        // All observers are bound to this fragment's lifecycle; this channel calls
        // loadConversations, while the next four use refreshData, which calls
        // loadAllConversations.
        LiveDataBus.get().with("IM_CONVERSATION_DATA").observe(this, Observer { viewModel.loadConversations() })
        LiveDataBus.get().with("message_change").observe(this, Observer { refreshData() })
        LiveDataBus.get().with("IM_CONVERSATION_CHANGE").observe(this, Observer { refreshData() })
        LiveDataBus.get().with("contact_add").observe(this, Observer { refreshData() })
        LiveDataBus.get().with("contact_delete").observe(this, Observer { refreshData() })

        // The whole list is redrawn on every change; the empty image is shown when the adapter has
        // zero items afterwards and hidden otherwise.
        viewModel.conversationsChanged.observe(this, Observer {
            adapter.notifyDataSetChanged()
            viewModel.loadSelfStudyNoteStatus(requireActivity())
            if (adapter.itemCount == 0) {
                showView(binding.emptyImage)
            } else {
                hideView(binding.emptyImage)
            }
        })

        // The position value is not used; the whole list is redrawn rather than one row.
        viewModel.positionLiveData.observe(this, Observer { position -> adapter.notifyDataSetChanged() })

        // The payload is cast to String before it is passed on, so any other payload type throws
        // ClassCastException.
        LiveDataBus.get().with("REFRESH_CONVERSATION_AFTER_SCRIPt_CHAT").observe(this, Observer { event ->
            viewModel.findConversationPosition(event as String)
        })

        // Initial load, so the list fills even before any bus event arrives.
        refreshData()
    }

    override fun initView() {
        setupBinders()
    }

    /**
     * Vertical list with a 15 dp divider; every animation duration is zero and change animations
     * are off, so the frequent full refreshes redraw rows without a cross-fade.
     */
    private fun setupRecyclerView() {
        val recyclerView = binding.conversationList
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(RecyclerviewDivider(false, 15.dpToPxInt(), 0))
        recyclerView.itemAnimator?.changeDuration = 0
        recyclerView.itemAnimator?.addDuration = 0
        recyclerView.itemAnimator?.moveDuration = 0
        recyclerView.itemAnimator?.removeDuration = 0
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    private fun refreshData() {
        viewModel.loadAllConversations()
    }

    /**
     * Does nothing when no system config is stored. If forceBindPhone is true and the user has no
     * phone, phone binding starts instead. Otherwise a muted user gets a toast, and the chat opens
     * only when DisciplineTipGate shows no tips. Both branches that follow the phone check run the
     * same steps.
     */
    private fun openConversation(conversation: EMConversation) {
        val mConfig = AppPrefs.instance.getSysConfig()
        mConfig?.let { appConfig ->
            if(appConfig.forceBindPhone == true){
                val mUser = UserManager.instance!!.getUser()
                // With no user, mUser?.phone is null, so a missing user is treated like a user
                // without a phone.
                if(mUser?.phone.isNullOrEmpty()) {
                    EventTracker.reportXztBdPhone()

                    OneKeyLoginHelper().startBindPhone(requireActivity())
                }else{
                    if (UserManager.instance!!.getUser()?.isMute == true) {
                        ToastHelper.instance.showLongToast("您因多次违规，已被禁言")
                    }else{
                        val logger = EventLogger.instance
                        // The tab title is set before the tip check, so it stays set even when the
                        // chat is not opened.
                        logger.homeTabTitle = "纸条"
                        // True means tips were shown, so this tap opens nothing.
                        if (helper.checkAndShowTips()) {
                            return
                        }
                        logger.logUiLaunch("纸条-聊天展示页", "纸条")
                        // The chat screen gets the conversation id and the conversation type
                        // converted to an int.
                        ScripChatActivity.start(
                            requireContext(),
                            conversation.conversationId(),
                            ConversationUtil.getConversationTypeToInt(conversation.type)
                        )
                    }

                }
            }else{
                if (UserManager.instance!!.getUser()?.isMute == true) {
                    ToastHelper.instance.showLongToast("您因多次违规，已被禁言")
                }else{
                    val logger = EventLogger.instance
                    logger.homeTabTitle = "纸条"
                    if (helper.checkAndShowTips()) {
                        return
                    }
                    logger.logUiLaunch("纸条-聊天展示页", "纸条")
                    ScripChatActivity.start(
                        requireContext(),
                        conversation.conversationId(),
                        ConversationUtil.getConversationTypeToInt(conversation.type)
                    )
                }
            }

        }

    }

    /**
     * Registers ScEMConversation against four binders, and the linker picks one from item.type: 1
     * new friend, 2 chat, 3 feeds, 4 system, with any other value falling back to
     * ConversationBinder. For example, an item of type 4 is drawn by ConversationSystemBinder, and
     * a tap on it opens SystemMsgActivity.
     */
    private fun setupBinders() {
        adapter.items = viewModel.getConversations()
        adapter.register(ScEMConversation::class.java)
            .to(
                ConversationBinder({ conversation ->
                    EventTracker.reportZtCkMap("同学")
                    openConversation(conversation)
                }, NoopConversationHandler),
                ConversationNewFriendBinder({
                    EventTracker.reportXztNewFriend()
                    ScripConversationNewFriendActivity.start(requireContext())
                }),
                ConversationFeedsBinder({ message ->
                    EventTracker.reportXztHdCk()
                    FeedsMsgActivity.start(requireContext(), viewModel.getMessageType(message))
                }),
                ConversationSystemBinder({
                    // Zeroes the unread count held on the first item and redraws only that row;
                    // the empty check keeps an empty list from throwing.
                    if (viewModel.getConversations().isNotEmpty()) {
                        (viewModel.getConversations()[0] as ScEMConversation).unreadCount = 0
                        adapter.notifyItemChanged(0)
                    }
                    SystemMsgActivity.start(requireContext(),viewModel.unreadCount)
                })
            ).withKotlinClassLinker { _, item ->
                when (item.type) {
                    1 -> ConversationNewFriendBinder::class
                    2 -> ConversationBinder::class
                    3 -> ConversationFeedsBinder::class
                    4 -> ConversationSystemBinder::class
                    else -> ConversationBinder::class
                }
            }
        // Runs after registration, so the RecyclerView receives an adapter that already knows
        // every item type.
        setupRecyclerView()
    }
}
