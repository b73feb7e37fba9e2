/*
 * Shows a user's profile page, either the signed-in user's own or another user's, and handles
 * every action on it. The userId comes from the intent extra or falls back to the signed-in user.
 * It feeds the view model, the four pager fragments and each relation action. Profile data arrives
 * through view-model LiveData observed in initData, and onUserInfoLoaded stores it in userInfo
 * before rendering the header, counters, level and labels. The shared isSelfProfile flag is
 * recomputed in readUserId and onResume, and it chooses between self-only controls and the
 * relation menu. The chat, tap and add-classmate paths run phone-binding, mute and level-guard
 * checks before they call the view model.
 */
package com.solnevik.schedule.activities

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SpanUtils
import com.google.android.material.appbar.AppBarLayout
import com.hyphenate.easeui.model.EaseEvent
import com.dravevik.friend.FriendShipAndMasterManager
import com.dravevik.friend.event.UpdateNickNameEvent
import com.solnevik.schedule.R
import com.solnevik.schedule.adapter.EFragmentPagerAdapter
import com.solnevik.schedule.adapter.UserInfoTagAdapter
import com.solnevik.schedule.beans.resp.Label
import com.solnevik.schedule.beans.resp.UserInfoResp
import com.solnevik.schedule.beans.resp.config.CommonConfig
import com.solnevik.schedule.databinding.ActivityUserinfoActivityNewBinding
import com.solnevik.schedule.fragments.UserFeedsFragment
import com.solnevik.schedule.fragments.UserFeedsPraiseFragment
import com.solnevik.schedule.fragments.UserInfoDreamFragment
import com.solnevik.schedule.fragments.UserInfoTrendsFragment
import com.solnevik.schedule.helpers.UserInfoViewModel
import com.solnevik.schedule.im_lib.event.LiveDataBus
import com.solnevik.schedule.im_lib.helper.MessageSendHelper
import com.solnevik.schedule.im_lib.user.ImUserProvider
import com.solnevik.schedule.activities.WebActivity
import com.solnevik.schedule.widgets.UserInfoTabView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.config.GetConfigHelper
import app.login.onekey.OneKeyLoginHelper
import app.schedule.ui.post.BindPhoneGate
import app.dialog.AlertCommonDialog
import app.dialog.EditFriendNameDialog
import app.dialog.FriendQaDialog
import app.dialog.PicPreviewDialog
import lib.core.app.dialogs.SendPostPopup
import app.dialog.ReportDialog
import app.dialog.UserActionPopup
import app.unlock.level.ChatLevelUnlockDialog
import app.unlock.level.TapLevelUnlockDialog
import app.format.DayConverter
import app.core.common.ext.loadPreview
import app.format.formatHms
import app.format.formatHoursMinutes
import app.format.launchWithLifecycle
import app.format.replaceParams
import app.prefs.AppPrefs
import app.push.DisciplineTipGate
import app.push.EventLogger
import app.push.EventTracker
import app.format.ImageLoader
import app.push.PartnerTodoHelper
import app.push.ToastHelper
import app.push.UserManager
import app.format.dpToPxInt
import t.ext.hideView as hideGroup
import t.ext.hideView
import t.ext.screenWidth
import t.ext.setOnClickDebounced
import t.ext.showView
import me.jessyan.autosize.utils.AutoSizeUtils
import me.simple.nm.NiceActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.abs

/**
 * initView must run readUserId before setupPager, because setupPager reads viewModel.userId with
 * !! and builds every fragment from it.
 */
class UserInfoActivity : NiceActivity<ActivityUserinfoActivityNewBinding>() {

    companion object {
        /**
         * Lives in the companion, so every instance of this activity shares it. The starters set
         * it before launch, but readUserId and onResume overwrite it by comparing userId with the
         * signed-in user's id.
         */
        private var isSelfProfile: Boolean = false

        /**
         * Passes the id but leaves isSelfProfile as it is; readUserId recomputes the flag anyway.
         */
        fun startForUser(context: Context, userId: Int) {
            val intent = Intent(context, UserInfoActivity::class.java)
            intent.putExtra("userId", userId)
            context.startActivity(intent)
        }

        fun startForOther(context: Context, userId: Int) {
            isSelfProfile = false
            val intent = Intent(context, UserInfoActivity::class.java)
            intent.putExtra("userId", userId)
            context.startActivity(intent)
        }

        /**
         * Puts no userId extra, so readUserId falls back to the signed-in user's id.
         */
        fun startForSelf(context: Context) {
            isSelfProfile = true
            context.startActivity(Intent(context, UserInfoActivity::class.java))
        }
    }

    // ── State ────────────────────────────────────────────────────────────────
    private var userId: Int = 0
    /**
     * Holds the last non-null profile received. When it is still null, showMoreMenu returns early,
     * the avatar preview gets an empty URL and the tag editor starts with an empty list.
     */
    var userInfo: UserInfoResp? = null

    /**
     * Created on the first editFriend menu action and reused on later ones.
     */
    private var helper: EditFriendNameDialog? = null
    private val fragments: MutableList<Fragment> = ArrayList()
    /**
     * Five comma-separated display values built in showUserInfo and passed to
     * UserInfoSettingActivity; a missing value becomes "false", e.g.
     * "true,false,false,true,false".
     */
    private var displayFlags = ""
    private val tagAdapter = UserInfoTagAdapter()

    // ── Guards ───────────────────────────────────────────────────────────────
    private val chatGuard: DisciplineTipGate by lazy { DisciplineTipGate(ChatLevelUnlockDialog(this)) }
    /**
     * checkAndShowTips returning true blocks the action. chatGuard gates chat and add-classmate,
     * and paperGuard gates tapping another user.
     */
    private val paperGuard: DisciplineTipGate by lazy { DisciplineTipGate(TapLevelUnlockDialog(this)) }

    /** Alert dialog prompting user to set study labels */
    private val labelDialog: AlertCommonDialog by lazy {
        // Shown from showLabelDialogIfNeeded; confirming opens UserLabelsActivity with no existing
        // labels.
        AlertCommonDialog(this,
            title = "你还没有设置学习目标\n快去设置吧",
            sureText = "去设置",
            cancelText = "没想好",
            sureClick = { UserLabelsActivity.start(this, null, null) }
        )
    }

    // ── ViewModel — created with NewInstanceFactory ─────────────────────────
    private val viewModel: UserInfoViewModel by lazy {
        // NewInstanceFactory.create only instantiates the class, so the instance is not kept in
        // this activity's ViewModelStore. The lazy delegate keeps one per activity instance, and
        // it does not survive recreation.
        ViewModelProvider.NewInstanceFactory()
            .create(UserInfoViewModel::class.java)
    }

    // ── Helper models ────────────────────────────────────────────────────────
    /** Sends study posts */
    private val studyModel by lazy(LazyThreadSafetyMode.NONE) { BindPhoneGate() }

    /** Popup for adding a study post */
    private val addPopup: SendPostPopup by lazy {
        // Both callbacks go through BindPhoneGate.sendPost, with 0 for a post and 1 for a video;
        // the video path records studyFrom in prefs first.
        SendPostPopup(this,
            onPostClick = { studyModel.sendPost(this, 0) },
            onVideoClick = {
                AppPrefs.instance.studyFrom = "学习圈"
                studyModel.sendPost(this, 1)
            }
        )
    }

    /** Fetches the common config when it is not cached */
    private val fooModel: GetConfigHelper by lazy { GetConfigHelper(owner = this) }

    /** 三点菜单 PopupWindow */
    private val menuPopup: UserActionPopup by lazy {
        // Menu for another user's profile. addStudent uses the cached sysConfig, or fetches it
        // before handleChatConfig. editFriend seeds the dialog with the name currently shown and
        // the profile's original nickname.
        UserActionPopup(
            context        = this,
            addStudent     = {
                EventLogger.instance.logUiClick("添加同学")
                val config = AppPrefs.instance.sysConfig
                if (config != null) handleChatConfig(config) else fooModel.getSysConfig { handleChatConfig(it) }
            },
            deleteStudent  = { showDeleteFriendDialog() },
            addBlack       = {
                EventTracker.instance.reportTaAddBlack("TA人主页更多", "加入")
                viewModel.addToBlacklist(userId)
            },
            cancelBlack    = {
                EventTracker.instance.reportTaAddBlack("TA人主页更多", "删除")
                viewModel.removeFromBlacklist(userId)
            },
            report         = { EventLogger.instance.logUiClick("举报", "个人主页"); showReportDialog() },
            editFriend     = {
                if (helper == null) helper = EditFriendNameDialog(this)
                helper?.showWithName(binding.ctvTitle.nameText.text.toString(),userId, viewModel.userInfo.value?.nickname.orEmpty())
            }
        )
    }

    // ────────────────────────────────────────────────────────────────────────
    // Initialise
    // ────────────────────────────────────────────────────────────────────────

    override fun initView() {
        // EventBus throws if the same subscriber registers twice, so the check keeps registration
        // idempotent.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)

        // The steps below initialise the page. readUserId must finish before setupPager and before
        // the ivAdd and official-tag checks, since all of them read userId.
        EventTracker.instance.reportMyHomeIm()
        readUserId()
        setupChipsList()
        setupPager()
        val user = UserManager.instance.getUser()
        // The "+" starts hidden on one's own profile; the page listener in setupPager shows it
        // again on any page but the first.
        if (user != null && user.id == userId) {
            binding.ivAdd.hideView()
        } else {
            binding.ivAdd.showView()
        }

        // Official account tag
        if (FriendShipAndMasterManager.isMaster(userId.toString())){
            binding.ivOfficalTag.showView()
        }else{
            binding.ivOfficalTag.hideView()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the registration in initView so the destroyed activity receives no more
        // nickname events.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread and writes friendName straight into the title; a later loadNickName
     * result can overwrite it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateNickName(event: UpdateNickNameEvent) {
        val fullNickName:String = event.friendName
        binding.ctvTitle.nameText.text = fullNickName
    }

    override fun onResume() {
        // Recomputed before the title is drawn because another instance of this activity may have
        // changed the shared flag while this one was in the background.
        isSelfProfile = UserManager.instance.getUser()?.let { userId == it.id } == true
        super.onResume()
        showTitleInfo()
        // Profile is refetched on every resume, so edits made in settings or label screens appear
        // on return.
        viewModel.getUserProfile(this)

    }

    override fun initData() {
        // Each profile emission renders the page and then may show the one-time label prompt.
        viewModel.userInfo.observe(this) { t ->
            onUserInfoLoaded(t)
            showLabelDialogIfNeeded()
        }

        // Emits after a successful tap. It refreshes the count from the response, sends the tap
        // message with the target's nickname and username plus one's own nickname, then toasts
        // using the displayed name.
        viewModel.pai.observe(this) { t ->
            binding.tvNumber.text = DayConverter.formatCount(t.selfStudyPaiNum ?: 0)
            MessageSendHelper.sendTapMsg(
                viewModel.userInfo.value?.nickname,
                viewModel.userInfo.value?.username,
                UserManager.instance.getUser()?.nickName
            )
            ToastHelper.instance.showLongToast("你拍了拍${binding.ctvTitle.nameText.text}")
        }

        // Values 1, 3 and 4 show the chat button and 2 hides it; any other value leaves it as it
        // was. onChatClick separately refuses chat only when the value is 1.
        viewModel.relationState.observe(this) { state ->
            when(state) {
                1, 3, 4 -> binding.btnPaper.showView()
                2 -> binding.btnPaper.hideView()
            }
        }

        // Every emission opens a new question dialog; emissions come after loadFirstFriendQuestion
        // in handleChatConfig, and the typed answer goes to sendFriendRequest.
        viewModel.friendQuestion.observe(this) { question ->
            FriendQaDialog(
                context = this,
                question = question,
                onSubmit = { answer ->
                    viewModel.sendFriendRequest(answer)
                }
            ).show()
        }


        // Any delete result triggers a profile refetch, so the relation controls redraw.
        viewModel.deleteState.observe(this){
            viewModel.getUserProfile(this)
        }

        // Contact changes reported over the IM bus refetch the profile when the event message
        // contains this userId's decimal text.
        LiveDataBus.get().with("contact_add").observe(this) { t ->
            val event = t as EaseEvent
            if (event.message.contains(userId.toString())) {
                viewModel.getUserProfile(this)
            }
        }

        // Same match as contact_add, for a contact deletion.
        LiveDataBus.get().with("contact_delete").observe(this) {t ->
            val event = t as EaseEvent
            if (event.message.contains(userId.toString())) {
                viewModel.getUserProfile(this)
            }
        }

        // The IP text is requested once here, unlike the profile, which reloads on every resume.
        viewModel.ipAddress.observe(this) {
            binding.ipAddress.text = "IP:" + it
        }

        viewModel.getUserIpAddress(this, userId)

    }

    /**
     * Click targets use the debounced listener, so rapid double taps fire once.
     */
    override fun initListener() {
        // Back
        binding.ctvTitle.backImage.setOnClickDebounced {
            this.finish()
        }

        // "+" — open post-share popup
        binding.ivAdd.setOnClickDebounced {
            EventTracker.instance.reportAddClick("日志")
            // Drops the popup from the button and shifts it up by 210 dp converted to pixels.
            addPopup.showAsDropDown(binding.ivAdd, 0, -AutoSizeUtils.dp2px(this, 210f))
        }

        // 三点菜单
        binding.ctvTitle.moreImage.setOnClickDebounced { showMoreMenu() }

        // Paper note chat button
        binding.btnPaper.setOnClickDebounced {
            // Uses the cached config when present, otherwise fetches it and continues in the
            // callback.
            val prefs  = AppPrefs.instance
            val config = prefs.sysConfig
            if (config != null) onChatClick(config)
            else fooModel.getSysConfig { onChatClick(it) }
        }

        // Tap count
        binding.tvNumber.setOnClickDebounced {
            // On one's own profile the count opens the list of who tapped; on others it passes
            // paperGuard and then sends a tap.
            if (userId == UserManager.instance.getUser()?.id) {
                TapListActivity.start(this)
                EventTracker.instance.reportTapListClick()
                return@setOnClickDebounced
            }
            if (paperGuard.checkAndShowTips()) return@setOnClickDebounced
            viewModel.tap(this)
        }

        // AppBarLayout offset
        binding.appBar.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                var alpha = 1f - abs(verticalOffset) * 1f /
                        (screenWidth * 0.48f * 21 / 20)
                // verticalOffset is zero or negative, and the divisor is screenWidth × 0.504. With
                // width 1080 it is 544.32, so offset −272 gives alpha ≈ 0.5, and anything past
                // −544 clamps to 0.
                if (alpha < 0) alpha = 0f
                binding.ivUserPic.alpha = alpha
            }
        )

        // Tags edit
        binding.tvEdit.setOnClickDebounced {
            EventTracker.instance.reportMyHomeSet("编辑资料")
            // Copies the loaded labels into a fresh list; the list is empty if no profile has
            // loaded.
            val list: MutableList<Label> = ArrayList()
            userInfo?.labels?.let { list.addAll(it) }
            UserLabelsActivity.start(this, list, null)
        }

        // Level links
        binding.tvLevel.setOnClickDebounced   { openLevelPage() }
        binding.tvLevelText.setOnClickDebounced { openLevelPage() }

        // Avatar preview
        binding.ctvTitle.headImage.setOnClickDebounced {
            // Tapping the avatar or the name previews the same head image URL.
            PicPreviewDialog(this, userInfo?.headimgurl ?: "").show()
        }
        binding.ctvTitle.nameText.setOnClickDebounced {
            PicPreviewDialog(this, userInfo?.headimgurl ?: "").show()
        }


    }

    // ────────────────────────────────────────────────────────────────────────
    // 三点菜单
    // ────────────────────────────────────────────────────────────────────────

    private fun showMoreMenu() {
        // Own profile opens settings with displayFlags and the labels; others need a loaded
        // profile before the relation menu can show.
        if (isSelfProfile) {
            EventTracker.instance.reportMyHomeSet("设置按钮")
            val info = viewModel.userInfo.value
            UserInfoSettingActivity.start(this, displayFlags, info?.labels)
            return
        }
        if (userInfo == null) return
        // The menu is refreshed with the current username and onlyFriendChat (false when absent)
        // just before each display.
        menuPopup.updateRelationState(userInfo?.username, userInfo?.onlyFriendChat  ?: false)
        menuPopup.showAsDropDown(binding.ctvTitle.moreImage)
    }


    // ────────────────────────────────────────────────────────────────────────
    // Private helpers
    // ────────────────────────────────────────────────────────────────────────

    private fun readUserId() {
        // getIntExtra returns 0 if the extra exists but holds no int; without the extra the
        // signed-in user's id is used.
        userId = if (intent.hasExtra("userId")) {
            intent.getIntExtra("userId", 0)
        } else {
            UserManager.instance.getUser()!!.id
        }
        isSelfProfile = UserManager.instance.getUser()?.let { userId == it.id } == true
        // Fragments and view-model requests read this id, so it must be set before setupPager.
        viewModel.userId = userId
    }

    private fun openLevelPage() {
        // Only the own-profile level links open a page, and only when the config has a non-empty
        // level URL; replaceParams fills its parameters.
        if (!isSelfProfile) return
        val levelUrl = AppPrefs.instance.sysConfig?.levelUrl
        if (!levelUrl.isNullOrEmpty()) {
            WebActivity.start(ActivityUtils.getTopActivity(),
                WebActivity.Builder().apply {
                    setUrl(replaceParams(levelUrl))
                    setShowTitle(true)
                })
        }
    }

    private fun setupChipsList() {
        binding.rvTag.apply {
            // ChipsLayoutManager wraps label chips across lines instead of a single row.
            layoutManager = ChipsLayoutManager.newBuilder(this@UserInfoActivity).build()
            adapter = tagAdapter
        }
    }

    private fun setupPager() {
        // This order fixes tab positions 0 to 3; position 0, the feeds page, is the one where
        // own-profile ivAdd stays hidden.
        fragments.add(UserFeedsFragment.newInstance(viewModel.userId!!))
        fragments.add(UserInfoTrendsFragment.newInstance(viewModel.userId!!))
        fragments.add(UserInfoDreamFragment.newInstance(viewModel.userId!!))
        fragments.add(UserFeedsPraiseFragment.newInstance(viewModel.userId!!))

        val adapter = EFragmentPagerAdapter(supportFragmentManager)
        adapter.fragments.addAll(fragments)
        binding.rvPager.adapter = adapter
        // A limit of 4 exceeds the last index 3, so all four pages stay alive once created.
        binding.rvPager.offscreenPageLimit = 4
        // Cleared first so repeated setup never stacks page listeners.
        binding.rvPager.clearOnPageChangeListeners()
        val profileUserId = userId
        val user = UserManager.instance.getUser()
        if (user != null && profileUserId == user.id) {
            // Only the own profile tracks page changes to toggle the "+" button.
            binding.rvPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }


                override fun onPageSelected(position: Int) {

                    // Page 0 repeats the self check and hides the button; every other page shows
                    // it.
                    if (position == 0) {
                        val user = UserManager.instance.getUser()
                        if (user != null && user.id == userId) {
                            binding.ivAdd.hideView()
                        } else {
                            binding.ivAdd.showView()
                        }
                    } else {
                        binding.ivAdd.showView()
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {


                }

            })
        }
        // The tab view drives the pager and labels its tabs for either "me" or "TA" by comparing
        // ids.
        binding.uitvView.setPager(binding.rvPager)
        binding.uitvView.setRole(if (profileUserId == UserManager.instance.getUser()?.id) "我" else "TA")
    }

    private fun showTitleInfo() {
        // Draws name and avatar from the cached local user at once, before the network profile
        // arrives.
        if (isSelfProfile) {
            UserManager.instance.getUser()?.let { user ->

                binding.ctvTitle.nameText.text = user.nickName
                ImageLoader.loadColoredBorder(binding.ctvTitle.headImage, user.headimgurl,2.dpToPxInt(), Color.parseColor("#FFFFFF"))
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun onUserInfoLoaded(info: UserInfoResp?) {
        // Null emissions are ignored and leave the previous profile on screen.
        info?:return
        if (isSelfProfile) {
            // For the own profile, copies the fresh labels into the cached partner-requirement
            // object and saves it back to prefs as JSON.
            PartnerTodoHelper.getRequireResp()?.let {
                it.labelsArr = info.labels?.toMutableList()
                val json = GsonUtils.toJson(it)
                AppPrefs.instance.myPartnerInfo =json
            }
        }
        userInfo = info
        // IM bindings need a username; profiles without one are not bound.
        if (userInfo?.username.isNullOrEmpty().not()) {
            ImUserProvider.bindUserInfo(userInfo?.username!!,userInfo?.headimgurl?:"",userInfo?.nickname?:"")
        }
        // Rendering runs before updateEditVisibility, which reads the userInfo set just above.
        showUserInfo(userInfo!!)
        updateEditVisibility()
    }

    private fun loadNickName(originNickName:String?) {
        // The stored friend nickname is looked up on the IO dispatcher and written to the title on
        // the main thread within the lifecycle scope.
        launchWithLifecycle {
            val nickName = withContext(Dispatchers.IO) {
                FriendShipAndMasterManager.getNickName(userId.toString(),originNickName?:"")
            }
            binding.ctvTitle.nameText.text = nickName
        }
    }
    private fun updateEditVisibility() {
        // Self: shows edit, hides the study-state group and uses the settings icon. Others: the
        // chat-more icon plus the live study state.
        if (isSelfProfile) {
            binding.tvEdit.showView()
            binding.gpStudy.hideGroup()
            binding.ctvTitle.moreImage.setImageResource(R.drawable.ic_im_conversation_setting)
        } else {
            binding.tvEdit.hideView()
            binding.ctvTitle.moreImage.setImageResource(R.drawable.ic_im_chat_more)
            userInfo?.let { showStudyState(it) }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showUserInfo(info: UserInfoResp) {

        loadNickName(info.nickname)

        // Stores the head image for friend records off the main thread; nothing waits for it.
        launchWithLifecycle {
            withContext(Dispatchers.Default) {
                FriendShipAndMasterManager.updateFriendHeadImage(userId.toString(),info.headimgurl ?: "")
            }
        }


        ImageLoader.loadColoredBorder(binding.ctvTitle.headImage, info.headimgurl,2.dpToPxInt(), Color.parseColor("#FFFFFF"))
        loadPreview(binding.ivUserPic, info.preview)

        // Missing display values default to "false" so the string always has five fields.
        displayFlags = StringBuilder().apply {
            append(info.displaySelfStudy ?: "false").append(',')
            append(info.displayClock      ?: "false").append(',')
            append(info.displayNote       ?: "false").append(',')
            append(info.displayWish       ?: "false").append(',')
            append(info.displaySelfStudyContent ?: "false")
        }.toString()

        // Keeps the cached user's signature in sync, only for one's own profile.
        if (isSelfProfile) saveSignature(info.signature ?: "")
        // A null clock-day count renders as "0", followed by "DAY" and the label in smaller text.
        SpanUtils.with(binding.tvCardDay)
            .append(info.clockDays?.toString() ?: "0").setBold().setFontSize(16, true)
            .setForegroundColor(Color.parseColor("#FF32323E")).append("DAY")
            .setForegroundColor(Color.parseColor("#FF32323E")).setFontSize(15, true).append("打卡").create()

        SpanUtils.with(binding.tvStudyDay)
            .append("${info.selfStudyDays}").setBold().setFontSize(16, true)
            .setForegroundColor(Color.parseColor("#FF32323E")).append("DAY")
            .setForegroundColor(Color.parseColor("#FF32323E")).setFontSize(15, true).append("自习").create()

        showStudyDuration(info.selfStudySeconds)

        // The VIP badge shows only when isVip is true; null hides it.
        if (info.isVip == true) {
            ImageLoader.loadImage(binding.ivVipTag, R.drawable.vip)
            binding.ivVipTag.showView()
        } else {
            binding.ivVipTag.hideView()
        }
        // Counter text is formatted by DayConverter; a null count shows as 0.
        binding.tvNumber.text = DayConverter.formatCount(info.selfStudyPaiNum?:0)

        showLevel()
    }

    private fun saveSignature(signature:String){
        val user = UserManager.instance.getUser()
        user?.let {
            it.signature = signature
            UserManager.instance.saveUser(user)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showLevel() {
        userInfo?.let {
            // A missing level shows as Lv1 and missing level text as dashes.
            binding.tvLevel.text = "Lv${it.level ?: 1}"
            binding.tvLevelText.text = it.lvText ?: "----"
            // The adapter gets labels together with the stage; null labels leave the chips
            // unchanged.
            it.labels?.let { labels -> tagAdapter.setStageLabels(it.stage, labels) }
        }
    }

    private fun showStudyState(info: UserInfoResp) {
        // No study state, or one not in self-study, hides the group and stops here.
        val state = info.studyState ?: run {
            binding.gpStudy.hideGroup()
            return
        }

        if (state.isSelfStudy){
            binding.gpStudy.showView()
        }else {
            binding.gpStudy.hideGroup()
            return
        }
        // Study content is masked as "***" unless the user chose to display it; a null content
        // shows empty.
        val content = if (info.displaySelfStudyContent == true) state.content ?: "" else "***"
        binding.tvTimeState.text = viewModel.getStatusText(state.status)
        binding.tvTimeInfo.text  = state.selfStudyTime.formatHms()
        binding.studyGoalTv.text = content
    }

    private fun showStudyDuration(totalSeconds: Int) {
        // formatHoursMinutes yields comma-separated parts, index 0 for hours and 1 for minutes.
        // Under 60 seconds only index 1 is shown with "min"; otherwise both parts are parsed to
        // Int and reformatted.
        if (totalSeconds < 60) {
            SpanUtils.with(binding.tvStudyTime)
                .append(totalSeconds.formatHoursMinutes().split(",")[1]).setBold()
                .setFontSize(16,true)
                .setForegroundColor(Color.parseColor("#FF32323E"))
                .append("min").setFontSize(12,true)
                .setFontSize(15, true).append("时长").create()
        } else {
            SpanUtils.with(binding.tvStudyTime)
                .append(DayConverter.formatNumber(Integer.parseInt(totalSeconds.formatHoursMinutes().split(",")[0]))).setBold()
                .setForegroundColor(Color.parseColor("#FF32323E"))
                .setFontSize(16,true)
                .append("H").setFontSize(12,true)
                .append(DayConverter.formatNumber(Integer.parseInt(totalSeconds.formatHoursMinutes().split(",")[1]))).setBold()
                .setFontSize(16,true)
                .setForegroundColor(Color.parseColor("#FF32323E"))
                .append("MIN").setFontSize(12,true)
                .append("时长").setFontSize(15,true).create()
        }
    }

    // ── Label / chat / delete / report dialogs ──────────────────────────────

    private fun showLabelDialogIfNeeded() {
        // Prompts only on one's own profile, only until the prefs flag is set, and only when the
        // cached label list is empty but non-null. Showing it sets the flag, so it appears once.
        if (!isSelfProfile) return
        val prefs = AppPrefs.instance
        if (prefs.isLabelsUnRed) return
        val user = UserManager.instance.getUser() ?: return
        if (user.labels?.isEmpty() == true) {
            labelDialog.show()
            prefs.setLabelsUnRed(true)
        }
    }

    private fun handleChatConfig(config: CommonConfig) {
        // Order: the phone-binding requirement, then mute, then the level guard, and only then the
        // friend question is loaded.
        if (config.forceBindPhone == true) {
            val user = UserManager.instance.getUser()
            if (user == null || user.phone.isNullOrEmpty()) {
                showBindPhoneDialog()
                return
            }
        }
        UserManager.instance.getUser()?.let { user ->
            if (user.isMute) { ToastHelper.instance.showLongToast("您因多次违规，已被禁言"); return }
        }
        EventLogger.instance.homeTabTitle = "个人主页"
        if (chatGuard.checkAndShowTips()) return
        viewModel.loadFirstFriendQuestion()
    }


    // ── 纸条聊天 ─────────────────────────────────────────────────────────────
    private fun onChatClick(config: CommonConfig) {
        // Checks mute before phone binding, the reverse of handleChatConfig. Without a username it
        // toasts; a relation state of 1 refuses; any other value, including null, opens the note
        // chat.
        UserManager.instance.getUser()?.let { user ->
            if (user.isMute) { ToastHelper.instance.showLongToast("您因多次违规，已被禁言"); return }
        }
        if (config.forceBindPhone == true) {
            val user = UserManager.instance.getUser()
            if (user?.phone.isNullOrEmpty()) { showBindPhoneDialog(); return }
        }
        EventLogger.instance.homeTabTitle = "个人主页"
        if (chatGuard.checkAndShowTips()) return
        val username = userInfo?.username
        if (username.isNullOrEmpty()) {
            ToastHelper.instance.showLongToast(" 对方版本暂不支持传纸条")
        } else if (viewModel.relationState.value != 1) {
            EventLogger.instance.logUiLaunch("纸条-聊天展示页", "个人主页")
            ScripChatActivity.start(this, userInfo?.username!!, 1)
        } else {
            ToastHelper.instance.showLongToast("对方设置了仅同学聊天")
        }
    }

    private fun showBindPhoneDialog() {
        val user = UserManager.instance.getUser()
        // Rechecks the phone itself, so it starts binding only when no phone is stored.
        if (user == null || user.phone.isNullOrEmpty()) {
            EventTracker.instance.reportXztBdPhone()
            OneKeyLoginHelper().startBindPhone(this)
        }
    }

    private fun showDeleteFriendDialog() {
        // Both buttons are tracked; confirming deletes the friend, and the deleteState observer
        // then refetches the profile.
        AlertCommonDialog(
            context = this,
            title = "删除好友会同步删除聊天记录，是否删除？",
            sureText = "删除",
            cancelText = "取消",
            sureClick = {
                EventTracker.instance.reportTaDeleteFriend("删除")
                viewModel.deleteFriend(userId, viewModel.userInfo.value?.nickname.orEmpty()) },
            cancelClick = {EventTracker.instance.reportTaDeleteFriend("取消")}
        ).show()
    }

    private fun showReportDialog() {
        EventTracker.instance.reportTaReport("TA人主页更多")
        // The dialog's results are forwarded to reportUser, with reasonStr passed ahead of reason.
        ReportDialog(this, "USER_INFO") { type, reason, reasonStr, images ->
            viewModel.reportUser(this, type, reasonStr, reason, images)
        }.show()
    }

}
