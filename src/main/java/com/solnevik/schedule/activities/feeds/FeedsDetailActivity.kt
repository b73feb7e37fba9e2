/*
 * Shows one learning-circle post with its comment list and a comment input bar. The screen starts
 * either from a full FeedsDetailResp in the intent, which is rendered at once and then reloaded,
 * or from bare ids, in which case a placeholder holding only the post id is made and the refresh
 * layout's auto refresh leads to reload. reload resets paging and either fetches the post and then
 * a page of comments, or fetches the post together with one given comment. The comment total is
 * kept in list items 1 and 2 and in feedsDetail, and every change is published on the
 * "updateHomeComment" LiveDataBus channel. Sending passes the activity to BindPhoneGate; the
 * activity's own PostCheckListener override sendCommentCheck posts the comment.
 */
package com.solnevik.schedule.activities.feeds

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.prefs.AppPrefs
import app.format.loadHeadDefault
import app.format.launchWithLifecycle
import app.schedule.ui.post.BindPhoneGate
import app.schedule.ui.post.PostCheckListener
import app.push.DisciplineTipGate
import app.push.EventLogger
import app.push.EventTracker
import app.push.LogUtil
import app.push.ToastHelper
import app.push.UserManager
import app.unlock.level.CommentLevelUnlockDialog
import com.blankj.utilcode.util.KeyboardUtils
import com.dravevik.friend.FriendShipAndMasterManager
import com.dravevik.friend.event.UpdateNickNameEvent
import com.solnevik.schedule.App
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.UserInfoActivity
import com.solnevik.schedule.beans.resp.feeds.FeedsCommentDetailResp
import com.solnevik.schedule.beans.resp.feeds.FeedsCommentResp
import com.solnevik.schedule.beans.resp.feeds.FeedsCommentTitle
import com.solnevik.schedule.beans.resp.feeds.FeedsDetailResp
import com.solnevik.schedule.beans.resp.feeds.FeedsFooterData
import com.solnevik.schedule.databinding.ActivityFeedsDetailBinding
import com.solnevik.schedule.im_lib.event.LiveDataBus
import com.solnevik.schedule.im_lib.helper.ImUserRelationHelper
import com.solnevik.schedule.beans.req.PraiseReq
import me.simple.nsv.NiceStateView
import t.ext.hideView
import t.ext.setClickDebounced
import t.ext.showView
import kotlinx.coroutines.CoroutineExceptionHandler
import me.jessyan.autosize.utils.AutoSizeUtils
import me.simple.nm.NiceActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.net.common.ApiManager
import app.push.LevelBadgeHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * 学习圈-贴子详情页
 */
class FeedsDetailActivity : NiceActivity<ActivityFeedsDetailBinding>(), PostCheckListener {

    /**
     * The post currently shown. It may wrap the real post in feedsData (see resolveFeedsDetail),
     * and loadFeedsDetail replaces it with the server's response.
     */
    internal var feedsDetail: FeedsDetailResp? = null
    /**
     * Wraps binding.cover in a state view whose empty state is the deleted-post layout. It is only
     * built the first time renderFeeds meets a deleted post.
     */
    private val deleteLayout by lazy {
        NiceStateView.newBuilder().registerEmpty(R.layout.layout_feeds_delete).wrapContent(binding.cover)
    }

    /**
     * Returns the nested feedsData when it is set, otherwise feedsDetail itself. The level badge,
     * the post id sent with a comment and the locally bumped comment count are all read through
     * it.
     */
    private val resolveFeedsDetail: FeedsDetailResp?
        get() {
            return if (feedsDetail?.feedsData != null) {
                feedsDetail?.feedsData
            } else {
                feedsDetail
            }
        }

    /**
     * Sort order sent as "sortType". The sort channels in initData change it, and loadComments
     * uses it as its default.
     */
    internal var sortType = SORT_HOT
    /**
     * One-based index of the next comment page to request. resetPage sets it back to 1, and
     * showComments advances it only after a non-empty page.
     */
    internal var page = 1
    /**
     * Stays -1 unless the screen was started by ids. A value above 0 makes reload fetch the post
     * together with that comment.
     */
    private var commentId = -1
    private var fromSource = -1
    private val levelProvider by lazy { LevelBadgeHelper() }
    /**
     * checkAndShowTips returning true blocks sending (see correctCommentInput).
     */
    private val inputHelper by lazy { DisciplineTipGate(CommentLevelUnlockDialog(this)) }

    private val dialogHelper by lazy(LazyThreadSafetyMode.NONE) { BindPhoneGate(this) }



    companion object {

        /**
         * The sort values the comment request sends as "sortType"; hot is the default.
         */
        const val SORT_NEW = 0

        const val SORT_HOT = 1

        /**
         * Threshold for the empty-comment filler. showComments compares it with the comment total,
         * and the deleteComment observer compares it with the item count. Example: a total of 2
         * comments is at most 3, so addEmptyComment is appended.
         */
        const val MAX_PREVIEW_COUNT =3

        /**
         * Puts the post in the "data" extra as a Serializable, which initView casts back.
         * needShowKeyBoard travels in the intent too.
         */
        @JvmStatic
        fun startWithData(
            context: Context,
            data: FeedsDetailResp,
            needShowKeyBoard: Boolean = false,
        ) {
            val intent = Intent(context, FeedsDetailActivity::class.java)
            intent.putExtra("data", data)
            intent.putExtra("needShowKeyBoard", needShowKeyBoard)
            context.startActivity(intent)
        }

        /**
         * Adds no "data" extra, so initView takes the id branch and reads "feedsId", "commentId"
         * and "from".
         */
        fun startByIds(
            context: Context,
            postId: Int,
            commentId: Int,
            from: Int,
        ) {
            val intent = Intent(context, FeedsDetailActivity::class.java)
            intent.putExtra("commentId", commentId)
            intent.putExtra("feedsId", postId)
            intent.putExtra("from", from)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        // Registers only when not yet registered, since greenrobot EventBus throws on a second
        // registration of the same subscriber.
        EventBus.getDefault().takeUnless {
            it.isRegistered(
                this
            )
        }?.register(this)
        EventTracker.reportXxqPostDetailsIm()
        // The input bar is hidden when commentEnable is true and shown in every other case,
        // including a missing system config.
        if (AppPrefs.getSysConfig()?.commentEnable == true) {
            binding.inputLayout.hideView()
        } else {
            binding.inputLayout.showView()
        }
        // The safe cast gives null when the extra is missing or of another type, and that selects
        // the id branch.
        feedsDetail = intent?.getSerializableExtra("data") as? FeedsDetailResp
        if (feedsDetail != null) {
            renderFeeds(feedsDetail!!)
            updateFriendButton()
            bindHeaderClick()
            reload()
        } else {
            val id: Int = intent?.getIntExtra("feedsId", 0) ?: 0
            fromSource = intent?.getIntExtra("from", 0) ?: 0
            commentId = intent?.getIntExtra("commentId", -1) ?: -1
            // The placeholder holds only the id, which is enough to pass the id checks in
            // loadFeedsDetail and loadComments. No request is made here: the refresh listener set
            // in initListener runs reload.
            feedsDetail = FeedsDetailResp().apply { this.id = id }
            binding.refreshLayout.autoRefresh()
        }
        // statusBarColor exists from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            window.statusBarColor = Color.TRANSPARENT
        }
        window.setBackgroundDrawableResource(R.drawable.icon_study_corner_bg)
        intent?.getBooleanExtra("needShowKeyBoard", false)

    }

    private fun bindHeaderClick() {
        // The user id comes from the nested feedsData when it is present. It is compared as a
        // string with the signed-in user's id to choose between the own profile and another
        // user's. A null id opens the other-user profile with 0.
        binding.headerInclude.headerImage.setClickDebounced {
            feedsDetail?.let { resp ->
                val userId = if (resp.feedsData == null) resp.userId else resp.feedsData?.userId

                EventLogger.logUiLaunch("个人主页","学习圈")


                if (userId.toString() == UserManager.user?.id.toString()) {
                    UserInfoActivity.startForSelf(it.context)
                } else {
                    EventTracker.reportStudyCircleTab()
                    UserInfoActivity.startForOther(it.context, userId ?: 0)
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    internal fun renderFeeds(resp: FeedsDetailResp) {
        if (resp.isDeleted == true) {
            binding.cover.hideView()
            deleteLayout.showEmpty()
        }
        binding.headerInclude.headerImage.loadHeadDefault(resp.avatar)
        binding.headerInclude.nameText.setFriendName(
            resp.nickname ?: "", resp.userId.toString(), true,
            13
        )
        // Shows the creation time followed by the IP location, with the fallback text when the
        // address is null or empty.
        binding.headerInclude.timeText.text = "${resp.createAt}     IP:${if (resp.ipAddress.isNullOrEmpty()) "未知" else resp.ipAddress}"
        binding.headerInclude.tagsLayout.removeAllViews()
        resp.tags?.takeIf { it.isNotEmpty() }?.forEach { tag ->
            val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            val textView = TextView(binding.headerInclude.tagsLayout.context)
            textView.setTextColor(Color.parseColor("#6275CE"))
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f)
            textView.text = tag
            textView.setPadding(
                AutoSizeUtils.dp2px(App.app, 7f), AutoSizeUtils.dp2px(App.app, 1f),
                AutoSizeUtils.dp2px(App.app, 7f), AutoSizeUtils.dp2px(App.app, 1f)
            )
            textView.background =
                ContextCompat.getDrawable(App.app, R.drawable.shape_strock_white_ccd4f8_rd4)
            binding.headerInclude.tagsLayout.addView(textView, lp)
        }
        val llp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        if (binding.headerInclude.tagsLayout.childCount > 0) {
            llp.marginStart = AutoSizeUtils.dp2px(this, 5f)
        }
        // The level is read through resolveFeedsDetail rather than resp, so a nested post's level
        // wins.
        binding.headerInclude.tagsLayout.addView(levelProvider.createLevelView(this,resolveFeedsDetail?.level),llp)


        binding.recy.setFeedsDetailDataJustPost(resp)
    }

    /**
     * Also rebinds the header click. The add-friend button is hidden for the user's own post or
     * when the author's username is already a friend. Tapping it opens that user's profile.
     */
    private fun updateFriendButton() {
        bindHeaderClick()
        feedsDetail?.let { detail ->
            val userName = if (detail.feedsData == null) detail.username else detail.feedsData?.username
            val userId = if (detail.feedsData == null) detail.userId else detail.feedsData?.userId
            if (userId == UserManager.user?.id || ImUserRelationHelper.instance.isFriend(userName ?: "")) {
                binding.headerInclude.addFriendBtn.hideView()
            } else {
                binding.headerInclude.addFriendBtn.showView()
            }
            binding.headerInclude.addFriendBtn.setClickDebounced {
                EventLogger.logUiLaunch("个人主页", "学习圈")
                EventTracker.reportStudyCircleTab()
                UserInfoActivity.startForOther(it.context, userId ?: 0)
            }
        }
    }

    /**
     * Resets paging and clears the no-more-data state that an empty page sets, so loading more
     * works again after a refresh.
     */
    private fun reload() {
        resetPage()
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.resetNoMoreData()
        if (commentId <= 0) {
            loadFeedsDetail(feedsDetail)
        } else {
            loadPostWithComment(feedsDetail?.id ?: 0, commentId, fromSource)
        }
    }

    /**
     * Fetches the post and one comment. On success it renders the post, hands the response's post
     * to loadFeedsDetail, and then shows the single comment as a one-item comment list. The error
     * handler only stops the refresh spinner.
     */
    private fun loadPostWithComment(postId: Int, commentId: Int, from: Int) {
        launchWithLifecycle(CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
            binding.refreshLayout.closeHeaderOrFooter()
        }) {
            val res = ApiManager.getApiService().getLearnLogDetail(postId, commentId, from)
            if(res.ok()){
                renderFeeds(res.data!!.post!!)
            }
            // This runs even when the request failed. A null post makes loadFeedsDetail show
            // the toast and close the screen.
            loadFeedsDetail(res.data?.post)
            if (res.ok() && res.data?.post != null) {
                val commentResp = FeedsCommentResp(false, res.data?.comment?.let { mutableListOf(it) })
                showComments(commentResp, false)
            }
        }
    }

    /**
     * A missing id shows a toast and closes the screen without any request.
     */
    private fun loadFeedsDetail(feedsData: FeedsDetailResp?) {
        if (feedsData?.id == null) {
            ToastHelper.showLongToast("日志状态异常，换一条看看吧~")
            finish()
            return
        }
        launchWithLifecycle(CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
            binding.refreshLayout.closeHeaderOrFooter()
        }) {
            val res = ApiManager.getApiService().getLearnPostDetail(feedsData.id ?: 0)
            if (res?.ok() == true) {
                // A post already flagged as deleted locally stays deleted even when the server's
                // response says otherwise.
                feedsDetail?.isDeleted?.takeIf { it == true }?.let {
                    res.data?.isDeleted = it
                }
                val detail = res.data
                // A successful response without an id only stops the spinner, and the current post
                // stays on screen.
                if (detail?.id == null) {
                    binding.refreshLayout.closeHeaderOrFooter()
                    return@launchWithLifecycle
                }
                // Replacing feedsDetail drops any nested feedsData wrapper, because the response
                // is stored as it arrives.
                feedsDetail = detail
                renderFeeds(detail)
                updateFriendButton()
                loadComments(detail)
            } else {
                // The "may have been deleted" toast shows only when the local post had a nested
                // post with an id. Otherwise the server's message is shown. Both paths close the
                // screen.
                if (feedsDetail?.feedsData?.id != null) {
                    ToastHelper.showLongToast("该贴子可能被删除了")
                } else {
                    ToastHelper.showLongToast(res?.msg)
                }
                finish()
            }
        }
    }

    /**
     * Requests the current page at 10 comments a page with the given sort. Reply nicknames are
     * filled in before the list is shown. A failure shows the server's message and leaves page
     * unchanged, so the next load more asks for the same page again.
     */
    private fun loadComments(feedsData: FeedsDetailResp?, resetCommentSort: Boolean = false, sortType: Int = this.sortType) {
        if (feedsData?.id == null) {
            ToastHelper.showLongToast("日志状态异常，换一条看看吧~")
            finish()
            return
        }
        launchWithLifecycle(CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
            binding.refreshLayout.closeHeaderOrFooter()
        }) {
            val order = ApiManager.getApiService().fetchComment(mapOf("postId" to (feedsData.id ?: 0), "sortType" to sortType, "pageIndex" to page, "pageSize" to 10))
            if (order?.ok() == true) {
                order.data?.data?.takeUnless { it.isEmpty() }?.let {
                    fillNickNames(it)
                }
                showComments(order.data, resetCommentSort)
            } else {
                ToastHelper.showLongToast(order?.msg)
                binding.refreshLayout.closeHeaderOrFooter()
            }
        }
    }

    /**
     * Returns early, without closing the spinner, when the response or its list is null. Page 1
     * replaces the comment list and later pages append to it. Items 1 and 2 are cast to the footer
     * and the comment title, so the post must already be rendered. Example: on page 1 with total
     * 2, the list is set, page becomes 2, both counts become 2, the filler is added because 2 ≤ 3,
     * and the count is published.
     */
    internal fun showComments(resp: FeedsCommentResp?, needEditUser: Boolean = true) {
        if (resp == null) return
        val data = resp.data ?: return
        launchWithLifecycle {
            data.takeIf { it.isNotEmpty() }?.let {
                if (page == 1) {
                    binding.recy.setFeedsCommentData(it)
                } else {
                    binding.recy.addFeedsDetailDataJustComment(it)
                }
                page++
                val footerData = binding.recy.mItems.get(1) as FeedsFooterData
                val titleComment = binding.recy.mItems.get(2) as FeedsCommentTitle
                footerData.comment = resp.total
                titleComment.commentNumber = resp.total ?: 0
                binding.recy.adapter?.notifyItemChanged(1, "comment")
                binding.recy.adapter?.notifyItemChanged(2, "")
                if ((footerData.comment ?: 0) <= MAX_PREVIEW_COUNT) {
                    binding.recy.addEmptyComment()
                }
                feedsDetail?.comment = footerData.comment
                postHomeCommentUpdate(feedsDetail)
                binding.refreshLayout.closeHeaderOrFooter()
            } ?: run {
                if (page == 1) {
                    binding.recy.emptyComment()
                }
                binding.refreshLayout.setNoMoreData(true)
                binding.refreshLayout.closeHeaderOrFooter()
            }
        }
    }

    /**
     * Only the reply entries in each comment's extra are changed. Their nickname and atNickname
     * are swapped for the name FriendShipAndMasterManager returns for the user id, with the
     * current name passed as the second argument.
     */
    suspend fun fillNickNames(beans: List<FeedsCommentDetailResp>) {
        beans.forEach { bean ->
            val extra = bean.extra ?: arrayListOf()
            extra.forEach {
                it.nickname = FriendShipAndMasterManager.getNickName((it.userId).toString(), it.nickname.toString())
                it.atNickname = FriendShipAndMasterManager.getNickName((it.atUserId).toString(), it.atNickname.toString())
            }
        }
    }

    /**
     * Publishes the whole post object, so observers of "updateHomeComment" get the current comment
     * count.
     */
    internal fun postHomeCommentUpdate(data: FeedsDetailResp?) {
        LiveDataBus.get().with("updateHomeComment").value = data
    }

    private fun resetPage() {
        page = 1
    }

    override fun initData() {
        // The payload is cast to Boolean only for the log line. Switching sort resets to page 1
        // and reloads comments, passing true as the reset flag.
        LiveDataBus.get().with("selectNewSorted").observe(this, Observer { it ->
            LogUtil.logAlertWithTag("ssssssssselectNewSorted--${it as Boolean}", "ssssssssssss")
            sortType = SORT_NEW
            resetPage()
            loadComments(feedsDetail, true, sortType)
        })
        LiveDataBus.get().with("selectHotSorted").observe(this, Observer { it ->
            LogUtil.logAlertWithTag("ssssssssselectHotSorted--${it as Boolean}", "ssssssssssss")
            sortType = SORT_HOT
            resetPage()
            loadComments(feedsDetail, true, sortType)
        })
    }

    override fun initListener() {
        binding.backImage.setClickDebounced {
            finish()
        }
        // Load more requests the current page, which showComments has already advanced past the
        // last page shown.
        binding.refreshLayout.setOnLoadMoreListener {
            loadComments(feedsDetail)
        }
        binding.refreshLayout.setOnRefreshListener {
            reload()
        }
        binding.commentEdt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val len = s?.length ?: 0
                // Going past 140 characters cuts the text back to its first 140. The nested
                // onTextChanged then sees 140 and does not cut again.
                if (len > 140) {
                    ToastHelper.showLongToast("输入不能超过140个字")
                    binding.commentEdt.setText(s?.subSequence(0, 140)?.toString())
                    binding.commentEdt.setSelection(binding.commentEdt.text.length)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        // reportCommentEvent runs before validation, so the event is reported even when the
        // comment is then rejected.
        binding.btnSend.setClickDebounced {
            fun reportCommentEvent() {
                EventLogger.logUiClick("个人主页-帖子详情页-评论发布")
                // Side effect: if detail has no feedsData, a copy of detail is stored there. From
                // then on resolveFeedsDetail returns that copy instead of detail; the copy keeps the
                // post's id (a base-class field that copy() leaves out), which the comment is sent with.
                feedsDetail?.let { detail ->
                    // 确保 feedsData 不为 null
                    val data = detail.feedsData ?: detail.copy().also { it.id = detail.id; detail.feedsData = it }
                    // 获取互动事件参数
                    val interactionParams = levelProvider.getFeedLabel(detail)
                    // 上报互动事件
                    EventTracker.reportInteractionEvent(interactionParams)

                }
                // 设置主页标题
                EventLogger.homeTabTitle = "个人主页"
            }

            // Returns false when the level gate shows its tips or the text is empty. Text made
            // only of spaces passes.
            fun correctCommentInput(): Boolean {
                // 校验评论输入内容是否有效
                if (inputHelper.checkAndShowTips()) return false

                val input = binding.commentEdt.text
                if (input.isNullOrEmpty()) {
                    ToastHelper.showLongToast("评论内容不能为空")
                    return false
                }
                return true
            }

            reportCommentEvent()

            if (correctCommentInput()) {
                sendComment()
            }


        }
        // Another part of the screen asks for the input by posting on this channel. The input is
        // focused and the keyboard opened.
        LiveDataBus.get().with("feedsDetailComment").observe(this) {
            binding.commentEdt.requestFocus()
            KeyboardUtils.showSoftInput()
        }
        // A reply change reloads the post and its comments from page 1.
        LiveDataBus.get().with("updateReply").observe(this) {
            reload()
        }
        // The comment is found by equality among the list items, then removed. Example: with items
        // [post, footer, title, c1], deleting c1 leaves 3 items, so the filler is added and the
        // footer count goes from 1 to 0. Counts change only while items 1 and 2 exist, and the new
        // total is published.
        LiveDataBus.get().with("deleteComment").observe(this) {
            (it as? FeedsCommentDetailResp)?.let { comment ->
                val recyclerView = binding.recy
                if (recyclerView.mItems.isEmpty()) return@let
                val index = recyclerView.mItems.indexOf(comment)
                if (index >= 0 && index <= recyclerView.mItems.lastIndex) {
                    recyclerView.mAdapter.notifyItemRemoved(recyclerView.mItems.indexOf(comment))
                    recyclerView.mItems.removeAt(index)
                }
                if (recyclerView.mItems.size <= MAX_PREVIEW_COUNT) {
                    recyclerView.addEmptyComment()
                }
                if (binding.recy.mItems.lastIndex >= 2) {
                    val data = binding.recy.mItems[1] as FeedsFooterData
                    val titleComment = binding.recy.mItems[2] as FeedsCommentTitle
                    titleComment.commentNumber -= 1
                    data.comment = (data.comment ?: 0) - 1
                    binding.recy.adapter?.notifyItemChanged(1, "comment")
                    binding.recy.adapter?.notifyItemChanged(2, "")
                    feedsDetail?.comment = data.comment
                    postHomeCommentUpdate(feedsDetail)
                }
            }
        }

    }

    /**
     * Matches the registration in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun sendPost(context: Context, type: Int) {
    }

    override fun favoriteCheck(context: Context) {
        super.favoriteCheck(context)
    }

    /**
     * 发送评论
     */
    private fun sendComment() {
        EventLogger.roomTitle = "使用发帖"
        dialogHelper.sendCommentCheck(this)
    }

    /**
     * A missing post id shows a toast and sends nothing. The send button stays disabled while the
     * request runs, and both the failure branch and the error handler enable it again.
     */
    override fun sendCommentCheck(context: Context) {
        if (feedsDetail?.id == null) {
            ToastHelper.showLongToast("日志状态异常，换一条评论吧~")
            return
        }
        binding.btnSend.isEnabled = false
        launchWithLifecycle(CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
            binding.btnSend.isEnabled = true
        }) {
            // The content is the raw input text. The post id is read through resolveFeedsDetail,
            // which after reportCommentEvent is the nested copy carrying the post's id.
            val order = ApiManager.getApiService().commentLearn(PraiseReq().apply { content = binding.commentEdt.text.toString(); postId = resolveFeedsDetail?.id ?: 0 })
            if (order?.ok() == true) {
                binding.commentEdt.setText("")
                binding.refreshLayout.setEnableLoadMore(true)
                binding.refreshLayout.resetNoMoreData()
                ToastHelper.showLongToast("评论成功")
                val resolvedDetail = resolveFeedsDetail
                // Example: a resolved count of 4 becomes 5. The same 5 is stored on both the
                // resolved post and feedsDetail, which can be one object, and is then published.
                val count = (resolvedDetail?.comment ?: 0) + 1
                resolvedDetail?.let {
                    resolvedDetail.comment = count
                }
                feedsDetail?.comment = count
                postHomeCommentUpdate(feedsDetail)

                // After a successful send, comments are reloaded from page 1 so the new comment
                // appears in the current sort.
                resetPage()
                loadComments(resolveFeedsDetail, true)
                binding.btnSend.isEnabled = true
            } else {
                binding.btnSend.isEnabled = true
                order?.msg?.let {
                    ToastHelper.showLongToast(it)
                }

            }

        }
    }

    override fun isStatusBarEnabled(): Boolean {
        return false
    }

    /**
     * Any nickname change, delivered on the main thread, reloads everything so names are resolved
     * again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateNickName(event: UpdateNickNameEvent) {
       reload()
    }

    private val levelBadgeHelper by lazy { LevelBadgeHelper() }

    /**
     * Fetches the post and a 20-comment page side by side on the IO dispatcher, then waits for
     * both. The post is replaced whenever its data is non-null, whatever the result code. A failed
     * comment response ends the refresh as failed. Exceptions go to DetailLoadErrorHandler.
     */
    private fun refreshAllData(feedsData: FeedsDetailResp) {
        launchWithLifecycle(DetailLoadErrorHandler(this)) {
            val feedsDetailDataAsync = async(Dispatchers.IO) {
                ApiManager.getApiService().getLearnPostDetail(feedsData.id ?: 0)
            }
            val feedsCommentAsync = async(Dispatchers.IO) {
                val params = mapOf(
                    "postId" to (feedsData.id ?: 0),
                    "sortType" to sortType,
                    "pageIndex" to page,
                    "pageSize" to 20
                )
                ApiManager.getApiService().fetchComment(params)
            }
            val feedsDetailData = feedsDetailDataAsync.await()
            val feedsComment = feedsCommentAsync.await()
            feedsDetailData.data?.let {
                feedsDetail = it
                renderFeeds(it)
            }
            if (feedsComment.isSuccessful()) {
                showComments(feedsComment.data, true)
            } else {
                binding.refreshLayout.finishRefresh(false)
            }
        }
    }

    /**
     * Loads a 20-comment page with the given sort. With resetCommentSort, the items from index 3
     * on are announced as removed to the adapter before the list is filtered, and then the page is
     * shown. A failed response ends load more as failed.
     */
    private fun getFeedsComment(
        feedsData: FeedsDetailResp,
        sortType: Int,
        resetCommentSort: Boolean
    ) {
        launchWithLifecycle(CommentLoadErrorHandler(this)) {
            val res = withContext(Dispatchers.IO) {
                val params = mapOf(
                    "postId" to (feedsData.id ?: 0),
                    "sortType" to sortType,
                    "pageIndex" to page,
                    "pageSize" to 20
                )
                ApiManager.getApiService().fetchComment(params)
            }
            if (!res.isSuccessful()) {
                ToastHelper.showLongToast(res.msg)
                binding.refreshLayout.finishLoadMore(false)
            } else {
                if (resetCommentSort) {
                    // 清除数据
                    binding.recy.apply {
                        if (mItems.size > 3) {
                            adapter?.notifyItemRangeRemoved(3, binding.recy.mItems.size - 3)
                            // Drop every item of feeds type 4 from the list
                            val iterator = mItems.iterator()
                            while (iterator.hasNext()) {
                                if (iterator.next().feedsType == 4) {
                                    iterator.remove()
                                }
                            }
                        }
                    }
                }
                showComments(res.data)
            }
        }
    }

    /**
     * Fetches the post and one comment on the IO dispatcher. On success it clears the list,
     * renders the post and shows the single comment. Otherwise it shows the server's message.
     */
    private fun getComment(postId: Int, commentId: Int, from: Int) {
        launchWithLifecycle(LoggingExceptionHandler()) {
            val res =
                withContext(Dispatchers.IO) { ApiManager.getApiService().getLearnLogDetail(postId, commentId, from) }
            if (res.isSuccessful() && res.data != null) {
                val detailResp = res.data?.post
                feedsDetail = detailResp
                updateFriendButton()
                binding.recy.mItems.clear()
                detailResp?.let {
                    feedsDetail = it
                    renderFeeds(it)
                }
                res.data?.comment?.let {
                    showComments(FeedsCommentResp(false, mutableListOf(it)))
                }
            } else {
                ToastHelper.showLongToast(res.msg)
            }
        }
    }


    /**
     * Error handlers written as context elements under the CoroutineExceptionHandler key, so one
     * can be passed straight to launchWithLifecycle. This one also ends the refresh as failed.
     */
    private class DetailLoadErrorHandler(val activity: FeedsDetailActivity) : AbstractCoroutineContextElement(
        CoroutineExceptionHandler
    ), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ApiManager.handleError(exception)
            activity.binding.refreshLayout.finishRefresh(false)
        }
    }

    /**
     * Also ends load more as failed, so the footer does not keep spinning.
     */
    private class CommentLoadErrorHandler(val activity: FeedsDetailActivity) : AbstractCoroutineContextElement(
        CoroutineExceptionHandler
    ), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ApiManager.handleError(exception)
            activity.binding.refreshLayout.finishLoadMore(false)
        }
    }

    /**
     * Only hands the error to ApiManager.handleError and leaves the refresh layout untouched.
     */
    private class LoggingExceptionHandler : AbstractCoroutineContextElement(
        CoroutineExceptionHandler
    ), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ApiManager.handleError(exception)
        }
    }
}
