/*
 * Shows one sign-in group: its header, rank avatars, clock-in stats, the current user's clock-in
 * card and a chat-style log list that grows upward. The group arrives through the launch intent
 * either as a full detail object or as an id; with only an id, the detail and the first log page
 * are requested in parallel. Every log page goes through appendLogs, which inserts time-divider
 * entries (type 7) and prepends the page to logList. logList is shared with the MultiTypeAdapter,
 * so each change to it has to be followed by the matching notify call. Once loaded, the list ends
 * with a type-8 spacer entry, and locally added messages are placed above that spacer.
 */
package com.solnevik.schedule.activities.signInPark

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.SparseArray
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.group.binders.GroupLogBottomSpaceAdapter
import app.group.binders.GroupLogMessageBinder
import app.group.binders.GroupLogTimeBinder
import app.group.binders.MineGroupLogBinder
import app.group.binders.OtherGroupLogBinder
import app.schedule.signin.ui.ShareSignInDialog
import app.dialogs.signGroup.SignGroupMemberDialog
import app.signgroup.dialog.GroupMessagePickerDialog
import app.signgroup.dialog.JoinGroupSuccessDialog
import app.format.DayConverter
import app.format.DimenUtils
import app.format.launchWithLifecycle
import app.format.replaceParams
import app.net.common.ApiManager
import app.push.DateUtils
import app.push.EventLogger
import app.push.EventTracker
import app.format.ImageLoader
import app.push.ToastHelper
import app.push.UserManager
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SpanUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.dravevik.friend.event.UpdateNickNameEvent
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.common.SignGroupSignInfoBean
import com.solnevik.schedule.beans.event.UpdateGroupDetailEvent
import com.solnevik.schedule.beans.event.UpdateGroupEvent
import com.solnevik.schedule.beans.event.signGroup.AddOrRemoveGroupToMineEvent
import com.solnevik.schedule.beans.resp.BaseResp
import com.solnevik.schedule.beans.resp.SignInShareResp
import com.solnevik.schedule.beans.resp.group.AvailableSignResp
import com.solnevik.schedule.beans.resp.group.LastClockText
import com.solnevik.schedule.beans.resp.group.SignGroupDetailResp
import com.solnevik.schedule.beans.resp.group.SignGroupLogResp
import com.solnevik.schedule.beans.resp.group.SignItemResp
import com.solnevik.schedule.beans.resp.group.UserRank
import com.solnevik.schedule.databinding.ActivitySignGroupDetailBinding
import com.solnevik.schedule.im_lib.event.LiveDataBus
import com.solnevik.schedule.activities.WebActivity
import java.util.Calendar
import java.util.Date
import kotlin.math.abs
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.nm.NiceActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import me.simple.nsv.NiceStateView
import t.ext.setClickDebounced as addThrottleClick
import t.ext.gone
import t.ext.invisible
import t.ext.visible
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Open, so bindSignInfo can be overridden. EventBus subscriptions and LiveDataBus observers finish
 * or refresh this screen when a group or profile change is reported elsewhere.
 */
open class SignGroupDetailActivity : NiceActivity<ActivitySignGroupDetailBinding>() {

    companion object {
        /**
         * Passes the whole detail object under "groupInfo"; initData then binds it at once and
         * only fetches logs.
         */
        @JvmStatic
        fun startWithInfo(context: Context, data: SignGroupDetailResp) {
            context.startActivity(Intent(context, SignGroupDetailActivity::class.java).apply {
                putExtra("groupInfo", data)
            })
        }


        /**
         * Passes only the id under "groupId"; initData then loads the detail and the first log
         * page together.
         */
        @JvmStatic
        fun startWithId(context: Context, groupId: String) {
            context.startActivity(Intent(context, SignGroupDetailActivity::class.java).apply {
                putExtra("groupId", groupId)
            })
        }

        /**
         * Largest gap, in seconds, between neighbouring log entries that needs no time divider; a
         * gap of 61 s or more adds one.
         */
        const val MAX_GAP_SECONDS = 60
    }

    /**
     * Set from the intent or from a successful detail response; updateClockStats and the click
     * handlers read it instead of a parameter.
     */
    var groupInfo: SignGroupDetailResp? = null
    private val signDialog by lazy { JoinGroupSuccessDialog(this) }
    private val moreDialog by lazy { SignGroupMemberDialog(this) }
    /**
     * Shifted back one day in initView; appendLogs compares its DAY_OF_YEAR with each message's to
     * choose the "昨天" label.
     */
    private val yesterday = DateUtils.newCalendar()
    private val today = DateUtils.newCalendar()
    /**
     * tempCalendar and messageDate are scratch objects that appendLogs overwrites for every log
     * item.
     */
    private val tempCalendar = DateUtils.newCalendar()
    private val messageDate = Date()

    private val shareDialog by lazy { GroupMessagePickerDialog(this) }

    /**
     * Backing list of the adapter, ordered oldest first; pages of older logs are prepended at
     * index 0.
     */
    internal val logList = arrayListOf<SignGroupLogResp>()
    private val adapter = MultiTypeAdapter(logList)

    /**
     * Next log page to request (page size 30); appendLogs increments it only after a non-empty
     * page.
     */
    private var pageIndex = 1

    private val messageDialog by lazy { ShareSignInDialog(this) }

    /**
     * Lazy, so binding.loadingContent exists before the state view wraps it.
     */
    private val loadingHolder by lazy {
        NiceStateView.newBuilder()
            .registerError(R.layout.web_loading_fail)
            .registerLoading(R.layout.layout_loading)
            .wrapContent(binding.loadingContent)
    }

    /** The detail request failed: the error page replaces the loading one. */
    fun showLoadFailure() {
        loadingHolder.showError()
    }

    /** A page of older logs failed to load: the pull ends as failed. */
    fun onRequestError() {
        binding.refreshLayout.finishRefresh(false)
    }

    private fun loadGroupDetail() {
        // The loading layout stays up until getGroupInfo calls showContent or showLoadFailure.
        loadingHolder.showLoading()

        launchWithLifecycle(CoroutineErrorHandler(CoroutineExceptionHandler, this)) {
            getGroupInfo()
        }
    }

    private fun loadLogs() {
        launchWithLifecycle {
            getLogInfo()
        }
    }

    /**
     * Triggered by pull-to-refresh; fetches the next older page and ends the refresh state in
     * getMoreLog.
     */
    private fun loadLatestMessages() {
        launchWithLifecycle(SignGroupDetailExceptionHandler(CoroutineExceptionHandler, this)) {
            getMoreLog()
        }
    }

    /**
     * Called from onRestart and on UpdateGroupDetailEvent so the header reflects changes made on
     * other screens.
     */
    internal fun refreshGroupDetail() {

        launchWithLifecycle {
            refreshGroupInfo()
        }
    }

    /**
     * Adds the user's own message to the end of the list without a server round trip; the entry
     * has no id and takes the avatar, id and nickname from UserManager.
     */
    internal fun appendLocalMessage(messageStr: String, messageType: Int, progress: String?) {
        val currentSeconds = System.currentTimeMillis() / 1000
        val physicMessage =
            SignGroupLogResp(
                createdTime = currentSeconds,
                id = null,
                headimgurl = UserManager.instance.user?.headimgurl,
                groupId = null,
                text = messageStr,
                type = messageType,
                progress = progress,
                userId = UserManager.instance.user?.id,
                nickname = UserManager.instance.user?.nickName
            )
        var hasAddTime = false
        // Precondition: the list is non-empty and ends with the type-8 spacer added by the log
        // loaders. The spacer is notified as removed and dropped so the new entries go in before
        // it is re-added.
        adapter.notifyItemRemoved(logList.lastIndex)
        logList.removeAt(logList.lastIndex)
        // 添加分割线
        if (logList.isNotEmpty()) {
            val lastItem = logList[logList.lastIndex]
            // A previous entry without createdTime counts as sent now, giving a gap of 0 and no
            // divider.
            val gap = abs((lastItem.createdTime ?: currentSeconds) - currentSeconds)
            if (gap > MAX_GAP_SECONDS) {
                hasAddTime = true
                logList.add(
                    SignGroupLogResp(
                        createdTime = currentSeconds,
                        id = null,
                        type = 7,
                        timeStr = DateUtils.hourMinuteFormat().format(currentSeconds * 1000)
                    )
                )
            }
        }


        // The spacer goes back at the end so the list keeps ending with a type-8 entry.
        logList.add(physicMessage)
        logList.add(
            SignGroupLogResp(
                type = 8
            )
        )
        // Example: the last message was at 1000 s and now is 1100 s; the gap of 100 exceeds 60, so
        // a divider, the message and the spacer are added, and the range starts at size - 3 with 3
        // items. Without a divider only the message and the spacer are notified.
        if (hasAddTime) {
            adapter.notifyItemRangeInserted(logList.size - 3, 3)
        } else {
            adapter.notifyItemRangeInserted(logList.size - 2, 2)
        }
        // Posted so the scroll happens after the RecyclerView has laid out the inserted rows.
        binding.listView.post { binding.listView.scrollToPosition(logList.lastIndex) }
    }


    /**
     * Server-bound messages (the common-message picker sends type 3) are handed to
     * SendMessageTask. Local ones are appended at once and announced through UpdateGroupEvent as
     * the group's last message.
     */
    internal fun sendMessage(messageStr: String, messageType: Int, needSendToServer: Boolean, progress: String? = null) {
        if (needSendToServer) {
            launchWithLifecycle { SendMessageTask(this@SignGroupDetailActivity, messageStr, messageType, progress ?: "").run() }
        } else {
            appendLocalMessage(messageStr, messageType, progress)
            UpdateGroupEvent(
                lastMessage = LastClockText(
                    nickname = UserManager.instance.user?.nickName,
                    text = messageStr
                ), id = try {
                    // A groupId that does not parse as an Int is sent as -1.
                    this@SignGroupDetailActivity.groupId.toInt()
                } catch (e: Exception) {
                    -1
                }
            ).post()
        }
    }

    @SuppressLint("SetTextI18n")
    internal fun bindGroupInfo(info: SignGroupDetailResp) {
        // Posted with join = false, so exitFromGroup, which finishes only on join == true, leaves
        // this screen open.
        UpdateGroupEvent(
            join = false,
            name = info.name,
            clockNumber = info.clockNum,
            userTotal = info.userNumber,
            lastMessage = null,
            id = info.id ?: -1
        ).post()
        binding.signParkTv.text = info.name
        binding.personNumberTv.text = info.userNumber?.toString()
        binding.rankTv.text = info.rank
        binding.createDaysTv.text = "创建${info.createdDays}天"
        // All three podium slots are hidden first, so a shorter rank list than last time leaves no
        // stale avatars.
        binding.firstGroup.gone()
        binding.secondGroup.gone()
        binding.thirdGroup.gone()
        val userRanks = info.userRankList ?: arrayListOf()
        // 排名前三
        for (i in 0..minOf(userRanks.lastIndex, 2)) {
            // The range ends at min(lastIndex, 2): an empty list gives 0..-1 and shows nothing,
            // and two entries fill only the first and second slots.
            when (i) {
                0 -> {
                    binding.firstGroup.visible()
                    setRankHead(binding.firstHeadImg, userRanks[i])
                }
                1 -> {
                    binding.secondGroup.visible()
                    setRankHead(binding.secondHeadImg, userRanks[i])
                }
                2 -> {
                    binding.thirdGroup.visible()
                    setRankHead(binding.thirdHeadImg, userRanks[i])
                }
            }
        }
        // Entries from index 3 on go to the ranks view. Example: 5 entries give 3 heads plus 2
        // rows. With fewer than 4 the ranks view is emptied.
        if ((info.userRankList ?: arrayListOf()).size >= 4) {
            val rankArray = (info.userRankList ?: arrayListOf()).subList(3, (info.userRankList ?: arrayListOf()).size)
            // Views left by an earlier bind are removed before setData receives the new sublist.
            if (binding.ranks.childCount > 0) {
                binding.ranks.removeAllViews()
            }
            binding.ranks.setData(rankArray)
        } else {
            binding.ranks.removeAllViews()
        }
        // updateClockStats reads the groupInfo field, so callers set it before calling
        // bindGroupInfo.
        updateClockStats()
        bindSignInfo(
            SignGroupSignInfoBean(
                status = info.status,
                clockCurrentCount = info.clockCurrentCount,
                clockchildNum = info.clockchildNum,
                clockchildTarget = info.clockchildTarget,
                clockId = info.clockId,
                clockIcon = info.clockIcon,
                clockName = info.clockName,
            )
        )
    }

    private fun setRankHead(firstHeadImg: ImageView, userRank: UserRank) {
        ImageLoader.loadAvatar(firstHeadImg, userRank.headimgurl)
    }

    /**
     * Swaps the clock-in row for the completed card, whose flag icon depends on signSignSuccess.
     */
    private fun showCompleteSign(info: SignGroupSignInfoBean) {

        binding.signGroup.invisible()
        binding.signTv.text = "添加新打卡项"
        binding.completeSignGroup.visible()
        ImageLoader.loadImageNoPlaceholder(binding.completeSignIcon, info.clockIcon)
        binding.completeSignNameTv.text = info.clockName
        binding.completeSignDaysTv.text = "已经坚持${info.clockCurrentCount}天"

        if (info.signSignSuccess()) {
            binding.completeSignFlagImg.setImageResource(R.drawable.icon_sign_success)
        } else {
            binding.completeSignFlagImg.setImageResource(R.drawable.icon_sign_failed)
        }
    }

    /**
     * ToSignTask gets the user's clock item id, which may be null.
     */
    private fun submitClock(userClockId: Int?) {
        launchWithLifecycle {
            ToSignTask(this@SignGroupDetailActivity, userClockId).run()
        }
    }

    /**
     * Shows the total clock count plus "今日已打卡（clockNum/userNumber人）", with the count coloured
     * differently from the bracket text.
     */
    internal fun updateClockStats() {
        binding.clockTotalTv.text = DayConverter.formatNumber(groupInfo?.clockTotal ?: 0, true)
        SpanUtils.with(binding.todaySignTv)
            .append("今日已打卡")
            .setBold()
            .append("（")
            .setForegroundColor(Color.parseColor("#949595"))
            .append(groupInfo?.clockNum.toString())
            .setForegroundColor(Color.parseColor("#6275CE"))
            .append("/${groupInfo?.userNumber}人）")
            .setForegroundColor(Color.parseColor("#949595"))
            .create()
    }

    /**
     * Processes one page oldest first: it computes the divider entries, inserts them into a copy
     * of the page, prepends the result and notifies one inserted range at 0.
     */
    private fun appendLogs(logInfoRes: BaseResp<List<SignGroupLogResp>>) {
        var lastTimeStamp: Long
        val addIndexList = SparseArray<SignGroupLogResp>()
        binding.apply {
            // The return exits appendLogs from inside the inline apply block, so an empty page
            // leaves pageIndex unchanged.
            if (logInfoRes.data.isNullOrEmpty()) {
                ToastHelper.instance.showLongToast("没有更多数据了")
                return
            }
            // Baseline for the first item's gap: now when the list is empty, otherwise the last
            // entry's createdTime, or 0 if it has none.
            lastTimeStamp = if (logList.isEmpty()) {
                System.currentTimeMillis() / 1000
            } else {
                logList[logList.lastIndex].createdTime ?: 0L
            }

            // A mutable copy, so dividers can be inserted without altering the response list.
            val sourceList = logInfoRes.data?.toMutableList() ?: arrayListOf()
            sourceList.forEach { item ->
                messageDate.time = (item.createdTime ?: (System.currentTimeMillis() / 1000)) * 1000
                tempCalendar.time = messageDate
                // 与昨天同一天
                if (yesterday[Calendar.DAY_OF_YEAR] == tempCalendar.get(Calendar.DAY_OF_YEAR)) {
                    // Each item is compared with the item before it. Example: times 1000, 1030,
                    // 1200 give gaps of 30 and 170, so only the third item gets a divider. The
                    // label is "昨天 " plus hour-minute for yesterday, hour-minute alone for today,
                    // and a dash date otherwise.
                    if (abs((item.createdTime ?: 0L) - lastTimeStamp) > MAX_GAP_SECONDS) {

                        // Dividers are keyed by the item's id (0 when missing); a second divider
                        // with the same key replaces the first.
                        addIndexList.put(
                            item.id ?: 0, SignGroupLogResp(
                                createdTime = item.createdTime,
                                id = item.id,
                                type = 7,
                                timeStr = "昨天 ${DateUtils.hourMinuteFormat().format(messageDate)}"
                            )
                        )
                    }
                } else if (today[Calendar.DAY_OF_YEAR] == tempCalendar.get(Calendar.DAY_OF_YEAR)) {
                    if (abs((item.createdTime ?: 0L) - lastTimeStamp) > MAX_GAP_SECONDS) {
                        addIndexList.put(
                            item.id ?: 0, SignGroupLogResp(
                                createdTime = item.createdTime,
                                id = item.id,
                                type = 7,
                                timeStr = DateUtils.hourMinuteFormat().format(messageDate)
                            )
                        )
                    }
                } else {
                    if (abs((item.createdTime ?: 0L) - lastTimeStamp) > MAX_GAP_SECONDS) {
                        addIndexList.put(
                            item.id ?: 0, SignGroupLogResp(
                                createdTime = item.createdTime,
                                id = item.id,
                                type = 7,
                                timeStr = DateUtils.dashDateFormat().format(messageDate)
                            )
                        )
                    }
                }

                // A missing createdTime resets the baseline to 0.
                lastTimeStamp = item.createdTime ?: 0L
            }

            // SparseArray hands the values back in ascending key order. The loop stops at the
            // first divider whose id is not positive.
            for (i in 0 until addIndexList.size()) {
                val value = addIndexList.valueAt(i)
                val valueId = value.id ?: 0
                if (valueId > 0) {
                    // The position comes from indexOf, which matches by equals. A hit at index i
                    // puts the divider at i, ahead of the matched entry, and no hit appends it to
                    // the end of the page.
                    val listIndex = sourceList.indexOf(value)
                    if (listIndex > 0) {
                        sourceList.add(listIndex, value)
                    } else if (listIndex == 0) {
                        sourceList.add(0, value)
                    } else {
                        sourceList.add(value)
                    }
                } else {
                    break
                }

            }
            // Older pages go in front of what is already shown, which keeps logList ordered oldest
            // first.
            logList.addAll(0, sourceList)
            adapter.notifyItemRangeInserted(0, sourceList.size)
            pageIndex++
        }
    }

    /**
     * needLoading = false is used from onRestart: the list is rebuilt only when signDialog is
     * already showing. The loading indicator is shown in both cases and dismissed on success or on
     * any exception.
     */
    private fun getAvailableSign(needLoading: Boolean = true) {
        showLoading()
        launchWithLifecycle(CoroutineExceptionHandler { _, _ -> dismissLoading() }) {
            val availableSignResponse = withContext(Dispatchers.IO) {
                AvailableSignRequest().run()
            }
            dismissLoading()
            if (availableSignResponse.isSuccessful) {
                if (needLoading || signDialog.isShowing) {

                    val dialogList = arrayListOf<SignItemResp>()
                    // A fixed SignItemResp whose last argument is 1 always leads the dialog list,
                    // ahead of the server items.
                    dialogList.add(SignItemResp(null, null, null, null, null, null, 1))
                    if ((availableSignResponse.data as? AvailableSignResp)?.list.isNullOrEmpty().not()) {
                        dialogList.addAll((availableSignResponse.data as? AvailableSignResp)?.list ?: arrayListOf())
                    }
                    if (availableSignResponse.data != null) {
                        (availableSignResponse.data as? AvailableSignResp)?.list = dialogList
                        EventTracker.instance.classType = "组内添加新打卡项"
                        signDialog.bindGroup((availableSignResponse.data as AvailableSignResp), false, groupInfo?.id ?: -1, 0, needLoading)
                    }
                }

            } else {
                ToastHelper.instance.showLongToast(availableSignResponse.msg)
            }
        }
    }

    fun getShareConfig() {
        showLoading()
        launchWithLifecycle(CoroutineExceptionHandler { _, _ -> dismissLoading() }) {
            val shareResponse = withContext(Dispatchers.IO) {
                fetchShareConfig()
            }
            dismissLoading()
            if (shareResponse.isSuccessful) {
                // The response can arrive after the user leaves, so the dialog is shown only while
                // the activity is still alive.
                if (shareResponse.data != null && !isFinishing && !isDestroyed) {
                    EventLogger.instance.logUiLaunch("打卡公园-分享页", "小组详情页")
                    messageDialog.showConfig(shareResponse.data as SignInShareResp)
                }
            } else {
                ToastHelper.instance.showLongToast(shareResponse.msg)
            }
        }
    }

    /**
     * Resets the button background, then applies the first matching state: signOver shows the
     * completed card and the add-item action, unSign shows an enabled clock-in button, and
     * signComplete shows a disabled one. If none matches, only the background changes.
     */
    open fun bindSignInfo(info: SignGroupSignInfoBean) {
        binding.signTv.background = ContextCompat.getDrawable(this, R.drawable.shape_6275ce_d5d5d5_rd20)
        if (info.signOver()) {
            showCompleteSign(info)
            binding.addNewSignTv.addThrottleClick {
                EventTracker.instance.reportAddNewSignCk()
                getAvailableSign()
            }
        } else if (info.unSign()) {
            binding.completeSignGroup.gone()
            binding.signGroup.visible()
            // Items that are not single show the child progress, for example "立即打卡\n(2/5)".
            binding.signTv.text = if (info.isSingle()) "立即打卡" else "立即打卡\n(${info.clockchildNum}/${info.clockchildTarget})"
            ImageLoader.loadImageNoPlaceholder(binding.icon, info.clockIcon)
            binding.signInNameTv.text = info.clockName
            binding.signDaysTv.text = "已坚持${info.clockCurrentCount}天"
            // 打卡按钮靠右对齐到消息栏
            val params = binding.signTv.layoutParams as ConstraintLayout.LayoutParams
            // -1 is ConstraintLayout's UNSET, so the start constraint is cleared and the button
            // sits at messageBg's end with a 13 dp margin.
            params.startToStart = -1
            params.endToEnd = R.id.messageBg
            params.marginEnd = DimenUtils.dp(13)
            binding.signTv.layoutParams = params
            binding.signTv.isEnabled = true
            binding.signTv.addThrottleClick {
                EventLogger.instance.logUiClick("打卡公园-打卡", "小组详情页")
                submitClock(info.clockId)
            }
        } else if (info.signComplete()) {
            binding.completeSignGroup.gone()
            binding.signGroup.visible()
            // The same layout as the unSign branch, but the button is disabled and its text
            // depends on whether today was the clock-in day.
            binding.signTv.text = if (info.signCompleteToday()) "已打卡" else "今日无需打卡"
            ImageLoader.loadImageNoPlaceholder(binding.icon, info.clockIcon)
            binding.signInNameTv.text = info.clockName
            binding.signDaysTv.text = "已坚持${info.clockCurrentCount}天"
            val params = binding.signTv.layoutParams as ConstraintLayout.LayoutParams
            params.startToStart = -1
            params.endToEnd = R.id.messageBg
            params.marginEnd = DimenUtils.dp(13)
            binding.signTv.layoutParams = params
            binding.signTv.isEnabled = false
        }
    }

    /**
     * Changes data.rank in place to "第N名", using the current user's own entry, only when the user
     * is not master (null does not count) and the group reports userIsAdmin == 1. The search stops
     * at the first matching userId; without a match the rank is left as it was.
     */
    suspend fun dealMasterName(data: SignGroupDetailResp?) {
        if (data != null) {
            withContext(Dispatchers.Default) {
                val userManager = UserManager.instance
                if (userManager.isMaster == false && data.userIsAdmin == 1) {
                    if (data.userRankList.isNullOrEmpty() == false) {
                        data.userRankList?.forEach {
                            if (it.userId == userManager.user?.id) {
                                data.rank = "第${it.groupRanking}名"
                                return@withContext
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Despite the name it appends nothing: it writes the current user's nickname into each entry
     * that user wrote, so a name change shows on old messages too.
     */
    suspend fun appendLogsInBackground(logInfoRes: BaseResp<List<SignGroupLogResp>>) {
        withContext(Dispatchers.Default) {
            val user = UserManager.instance.user
            // 同步当前用户的昵称
            logInfoRes.data?.forEach {
                if (it.userId == user?.id) {
                    it.nickname = user?.nickName
                }
            }
        }

    }

    override fun initData() {
        // When no serializable "groupInfo" extra is present, the cast gives null and the id path
        // below is taken.
        groupInfo = intent?.getSerializableExtra("groupInfo") as? SignGroupDetailResp
        launchWithLifecycle {
            if (groupInfo != null) {
                // The toolbar button stays hidden until dealMasterName has adjusted the rank text.
                binding.ivToolbarSure.invisible()
                dealMasterName(groupInfo)
                binding.ivToolbarSure.visible()
            }
        }

        // An explicit "groupId" extra wins; otherwise the id comes from groupInfo.
        groupId = intent?.getStringExtra("groupId") ?: ""
        if (groupInfo != null && groupId.isEmpty()) {
            groupId = groupInfo?.id.toString()
        }
        // Without any id nothing can be requested, so the screen closes.
        if (groupId.isEmpty()) {
            finish()
            return
        }
        // Only the id was given, so the detail and the first log page are fetched together; with a
        // detail object it is bound at once and only logs are loaded.
        if (groupInfo == null) {
            loadGroupDetail()
        } else {
            bindGroupInfo(groupInfo!!)
            loadLogs()
        }
    }

    internal var groupId = ""
    override fun initListener() {
        binding.apply {
            ivToolbarBack.addThrottleClick {
                finish()
            }
            personClickArea.addThrottleClick {
                SignGroupAllMemberActivity.start(this@SignGroupDetailActivity, groupInfo?.id ?: -1, false)
            }
            todayRankClickArea.addThrottleClick {
                WebActivity.start(this@SignGroupDetailActivity, WebActivity.Builder().apply {
                    // The H5 base is chosen by comparing ApiManager.baseUrl with a fixed test
                    // host. replaceParams runs on the template, then [GROUPID] is replaced with
                    // the group id, which becomes "null" when groupInfo is missing.
                    url = if (ApiManager.baseUrl == "https://curriculum-test.example/") "http://testmobile.example/class-schedule-h5/checkin-group/#/group-rank?groupId=[GROUPID]&userId=[USERID]&token=[TOKEN]&phone=[PHONE]&av=[AV]&cid=[CID]&did=[DID]&chn=[CHN]&lang=[LANG]&deviceType=[DT]".replaceParams().replace("[GROUPID]", groupInfo?.id.toString()) else "https://mobile.example:12443/class-schedule-h5/checkin-group/#/group-rank?groupId=[GROUPID]&userId=[USERID]&token=[TOKEN]&phone=[PHONE]&av=[AV]&cid=[CID]&did=[DID]&chn=[CHN]&lang=[LANG]&deviceType=[DT]".replaceParams().replace("[GROUPID]", groupInfo?.id.toString())
                    fullScreen = true
                })
            }
            groupRankClickArea.addThrottleClick {
                WebActivity.start(
                    this@SignGroupDetailActivity, WebActivity.Builder().apply {
                        // The same selection as the today-rank page, built with the total-rank
                        // path.
                        url = if (ApiManager.baseUrl == "https://curriculum-test.example/") "http://testmobile.example/class-schedule-h5/checkin-group/#/total-rank?groupId=[GROUPID]&userId=[USERID]&token=[TOKEN]&phone=[PHONE]&av=[AV]&cid=[CID]&did=[DID]&chn=[CHN]&lang=[LANG]&deviceType=[DT]".replaceParams().replace("[GROUPID]", groupInfo?.id.toString()) else "https://mobile.example:12443/class-schedule-h5/checkin-group/#/total-rank?groupId=[GROUPID]&userId=[USERID]&token=[TOKEN]&phone=[PHONE]&av=[AV]&cid=[CID]&did=[DID]&chn=[CHN]&lang=[LANG]&deviceType=[DT]".replaceParams().replace("[GROUPID]", groupInfo?.id.toString())
                        fullScreen = true
                    }
                )
            }
            ivToolbarSure.addThrottleClick {
                if (groupInfo == null) return@addThrottleClick
                // The group's creator (groupInfo.userId equals the current user id) opens the
                // admin settings screen; anyone else opens the member screen.
                if (groupInfo?.userId == UserManager.instance.user?.id) {
                    AdminSignGroupInfoActivity.start(this@SignGroupDetailActivity, groupInfo!!)
                } else {
                    MemberGroupInfoActivity.launch(this@SignGroupDetailActivity, groupInfo!!)
                }

            }
            messageImg.addThrottleClick {
                if (groupInfo == null) return@addThrottleClick
                // A null textStatus counts as not allowed, just like false.
                if (groupInfo!!.textStatus != true) {
                    ToastHelper.instance.showLongToast("该小组不支持发布常用语~")
                    return@addThrottleClick
                }
                shareDialog.show()
            }
            remindPersonTv.addThrottleClick {
                EventTracker.instance.reportGroupReminderCk()

                moreDialog.showGroup(groupId)
            }

            // Pull-down loads older messages, which are prepended; load-more is disabled in
            // initView.
            refreshLayout.setOnRefreshListener {
                loadLatestMessages()
            }

            LiveDataBus.get().with("updateGroupName").observe(this@SignGroupDetailActivity, Observer {
                (it as? String)?.let { newName ->
                    if (newName.isNotEmpty()) {
                        signInNameTv.text = newName
                    }
                }
            })
            // A common message chosen in the picker closes the picker if it is still open and is
            // sent to the server as type 3.
            LiveDataBus.get().with("groupCommonMessage").observe(this@SignGroupDetailActivity, Observer { them ->
                (them as? String)?.let {
                    if (it.isNotEmpty()) {
                        if (shareDialog.isShowing && !isFinishing && !isDestroyed) {
                            shareDialog.dismiss()
                        }
                        sendMessage(it, 3, true, null)
                    }
                }
            })

        }
    }

    override fun initView() {
        // Guarded so a second registration of the same subscriber is not attempted.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Turns yesterday into the previous day before appendLogs compares dates with it.
        yesterday.add(Calendar.DAY_OF_YEAR, -1)
        binding.apply {
            topStateBarHeight.layoutParams.height = BarUtils.getStatusBarHeight()
            messageBg.background = GradientDrawable().apply {
                setColor(ColorStateList.valueOf(Color.WHITE))
                cornerRadius = DimenUtils.dp(29).toFloat()
            }
            remindPersonTv.background = GradientDrawable().apply {
                setColor(ColorStateList.valueOf(Color.TRANSPARENT))
                setStroke(DimenUtils.dp(1), Color.parseColor("#6275CE"))
                cornerRadius = DimenUtils.dp(13).toFloat()
            }
            listView.adapter = adapter

            // Older history comes only from pull-down refresh, so bottom load-more stays off.
            refreshLayout.setEnableLoadMore(false)
            // The linker returns an index into the five binders: type 7 uses GroupLogTimeBinder
            // (4), type 8 uses GroupLogBottomSpaceAdapter (2), the current user's entries use
            // MineGroupLogBinder (1), and all others use OtherGroupLogBinder (0).
            adapter.register(SignGroupLogResp::class.java)
                .to(
                    OtherGroupLogBinder(),
                    MineGroupLogBinder(),
                    GroupLogBottomSpaceAdapter(),
                    GroupLogMessageBinder(),
                    GroupLogTimeBinder()
                )
                .withLinker { _, item ->
                    when (item.type) {
                        7 -> 4
                        8 -> 2
                        else -> if (item.userId == UserManager.instance.user?.id) 1 else 0
                    }
                }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Returning from another screen refreshes the header, and also reloads the sign items when the
     * sign dialog was left open.
     */
    override fun onRestart() {
        super.onRestart()
        refreshGroupDetail()
        if (signDialog.isShowing) {
            getAvailableSign(false)
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun addOrRemove(event: AddOrRemoveGroupToMineEvent) {
        // getGroupInfo posts this event type with isAdd = false for status 60008.
        if (!event.isAdd) {
            finish()
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun exitFromGroup(event: UpdateGroupEvent) {
        // Any UpdateGroupEvent with join == true closes this screen; bindGroupInfo's own events
        // carry false.
        if (event.join == true) {
            finish()
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateInfo(event: UpdateGroupDetailEvent) {
        refreshGroupDetail()

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateNickName(event: UpdateNickNameEvent) {

        // The whole logList is wrapped in a BaseResp so the nickname rewrite can reuse
        // appendLogsInBackground; a full redraw follows because any row may change.
        launchWithLifecycle {
            val data = BaseResp<List<SignGroupLogResp>>()
            data.data = logList
            appendLogsInBackground(logInfoRes = data)
            adapter.notifyDataSetChanged()

        }
    }



    /**
     * The detail and the first log page are requested in parallel on IO, and both are awaited
     * before either is handled. A failed detail does not stop the log response from being
     * processed.
     */
    private suspend fun getGroupInfo() {
        coroutineScope {
            val resInfo = async(Dispatchers.IO) {
                ApiManager.getApiService().getSignGroupDetail(groupId)
            }
            val logInfo = async(Dispatchers.IO) {
                ApiManager.getApiService().getSignGroupLog(groupId, pageIndex, 30)
            }
            val res = resInfo.await()
            val logInfoRes = logInfo.await()
            if (!res.isSuccessful) {
                when (res.status) {
                    // Per the comment this status means the group was disbanded, and it is
                    // reported with isDisband = true and the parsed id, or -1.
                    60007 -> {
                        ToastHelper.showLongToast(res.msg) //小组被解散
                        UpdateGroupEvent(isDisband = true, id = try {
                            groupId.toInt()
                        } catch (e: Exception) {
                            -1
                        }).post()
                    }
                    60008 -> {
                        ToastHelper.showLongToast(res.msg) //小组被移出
                        AddOrRemoveGroupToMineEvent(false, try {
                            groupId.toInt()
                        } catch (e: Exception) {
                            -1
                        }).postEvent()
                    }
                    else -> {
                        ToastHelper.showLongToast(res.msg)
                    }
                }
                // Every failed detail status, including the two handled above, ends on the error
                // page.
                showLoadFailure()
            } else {
                // 获取最新群主
                dealMasterName(res.data)
                // 隐藏加载状态
                loadingHolder.showContent()
                // groupInfo is assigned before bindGroupInfo because updateClockStats reads the
                // field.
                res.data?.let {
                    // 初始化群信息
                    groupInfo = it
                    // 绑定群信息
                    bindGroupInfo(it)
                }
            }


            if (!logInfoRes.isSuccessful) {
                ToastHelper.showLongToast(logInfoRes.msg)
            } else {

                // 通知小组更新
                logInfoRes.data?.takeIf { it.isNotEmpty() }?.let {
                    val lastLog = it[it.lastIndex]
                    // Only a last entry of type 4 or 1 is reported as the group's latest message,
                    // carrying its nickname and text.
                    if (lastLog.type == 4 || lastLog.type == 1) {
                        val lastClockText =
                            LastClockText(
                                lastLog.nickname,
                                lastLog.text
                            )
                        UpdateGroupEvent(
                            lastMessage = lastClockText, id = try {
                                groupId.toInt()
                            } catch (e: Exception) {
                                -1
                            }
                        ).post()
                    }
                }

                // Nicknames are fixed before appendLogs, because appendLogs inserts the same item
                // objects into logList.
                appendLogsInBackground(logInfoRes)

                appendLogs(logInfoRes)
                // Appends the trailing spacer that appendLocalMessage expects; no separate notify
                // follows.
                logList.add(SignGroupLogResp(type = 8))
                binding.listView.post(ScrollToPositionRunnable(this@SignGroupDetailActivity))
            }
        }
    }

    /**
     * 加载日志
     */
    private suspend fun getLogInfo() {

        // Loads the first page when the detail came with the intent; the handling matches the log
        // half of getGroupInfo.
        val logInfoRes = withContext(Dispatchers.IO) {
            ApiManager.getApiService().getSignGroupLog(groupId, pageIndex, 30)
        }
        if (!logInfoRes.isSuccessful) {
            ToastHelper.showLongToast(logInfoRes.msg)
        } else {
            // 通知小组更新
            logInfoRes.data?.takeIf { it.isNotEmpty() }?.let {
                val lastLog = it[it.lastIndex]
                if (lastLog.type == 4 || lastLog.type == 1) {
                    val lastClockText =
                        LastClockText(
                            lastLog.nickname,
                            lastLog.text
                        )
                    UpdateGroupEvent(
                        lastMessage = lastClockText, id = try {
                            groupId.toInt()
                        } catch (e: Exception) {
                            -1
                        }
                    ).post()
                }
            }

            appendLogsInBackground(logInfoRes)

            appendLogs(logInfoRes)
            logList.add(SignGroupLogResp(type = 8))
            binding.listView.post {
                binding.listView.scrollToPosition(logList.lastIndex)
            }
        }
    }

    private suspend fun getMoreLog() {

        // Uses the current pageIndex, which appendLogs advanced after the previous non-empty page.
        val res = withContext(Dispatchers.IO) {
            ApiManager.getApiService().getSignGroupLog(groupId, pageIndex, 30)
        }

        if (!res.isSuccessful) {
            ToastHelper.showLongToast(res.msg)
            // The refresh is ended as failed so the pull indicator stops.
            binding.refreshLayout.finishRefresh(false)
        } else {
            appendLogsInBackground(res)
            // The refresh is ended before the page is prepended, and an empty page still ends it
            // as successful.
            binding.refreshLayout.finishRefresh(true)
            appendLogs(res)
        }
    }


}
