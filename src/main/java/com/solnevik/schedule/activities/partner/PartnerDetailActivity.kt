package com.solnevik.schedule.activities.partner

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.hyphenate.chat.EMConversation
import com.solnevik.schedule.activities.DressStoreActivity
import com.solnevik.schedule.activities.OtherStudyFocusActivity
import com.solnevik.schedule.activities.ScripChatActivity
import com.solnevik.schedule.activities.UserInfoActivity
import me.simple.nm.NiceActivity
import com.solnevik.schedule.beans.resp.BaseResp
import com.solnevik.schedule.beans.resp.UserData
import com.solnevik.schedule.beans.resp.partner.PartnerDetailViewModel
import com.solnevik.schedule.databinding.ActivityPartnerDetailBinding
import com.solnevik.schedule.adapter.partner.PartnerDetailVpAdapter
import com.solnevik.schedule.im_lib.helper.ConversationUtil
import app.net.common.ApiManager
import t.ext.gone
import app.partner.PartnerMoreDialog
import app.partner.PartnerPkResultDialog
import app.partner.PartnerTipsDialog
import app.format.ImageLoader
import com.solnevik.schedule.beans.common.PartnerGiftWrapper
import com.solnevik.schedule.beans.event.partner.PartnerDialogDismissEvent
import com.solnevik.schedule.beans.event.partner.UpdatePartnerHoneyEvent
import com.solnevik.schedule.beans.resp.partner.PartnerDetailResp
import com.solnevik.schedule.beans.resp.partner.TargetInfo
import com.solnevik.schedule.beans.event.RefreshTodoListEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.push.Analytics
import app.push.PartnerHelper
import app.push.PartnerTodoHelper
import com.solnevik.schedule.dialogs.partner.SquareUserInfoDialog
import app.push.ToastHelper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.LinkedHashMap

/**
 * 结伴详情
 */
class PartnerDetailActivity : NiceActivity<ActivityPartnerDetailBinding>() {

    /**
     * Null until initView assigns it; every use goes through a safe call, so any call made before
     * then does nothing.
     */
    private var viewModel: PartnerDetailViewModel? = null

    /**
     * 结伴关系 id，送心意时使用
     */
    private var buddyId: String = ""

    /** Set once the todo area has been opened past half way, so that opening is logged once. */
    var hasPendingRequest = false

    /** Set once the first detail has shown its dialog (or the unopened gifts). */
    private var firstDetailShown = false

    override fun initView() {
        // The isRegistered check keeps a repeated initView from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        viewModel = ViewModelProvider(this)[PartnerDetailViewModel::class.java]
        viewModel?.partnerDetailData?.observe(this) {
            bindHeader(it)
            if (!firstDetailShown) {
                firstDetailShown = true
                // viewType 1 is a new partnership's tips, 2 the PK result; the unopened gifts follow the dialog.
                if (!it.isShowDialog()) showUnopenedGifts(it)
                else if (it.viewType == 1) PartnerTipsDialog(this).show()
                else PartnerPkResultDialog(this, it).show()
            }
        }
        // Study data changes reuse the same header binding, so the header is rebuilt from the
        // whole response rather than patched.
        viewModel?.myStudyDataChange?.observe(this) { bindHeader(it) }
        binding.apply {
            // 仅拦截点击
            toolBarLayout.setOnClickListener {
            }
            toolbarBackIcon.setOnClickListener { onBackPressed() }
            giftClickArea.setOnClickListener {
                Analytics.logUiClick("结伴-送心意")
                // 防止连续点击
                giftClickArea.isEnabled = false
                giftClickArea.postDelayed({ giftClickArea.isEnabled = true }, 500L)
                // Before the detail loads, the nickname is empty and the target id becomes the
                // string "null", because a null Int? prints as "null".
                PartnerTodoHelper.loadGiftGoods(
                    this@PartnerDetailActivity,
                    viewModel?.partnerDetailData?.value?.targetInfo?.nickname ?: "",
                    buddyId,
                    viewModel?.partnerDetailData?.value?.targetInfo?.id.toString()
                )
            }
            toolbarThirdIcon.setOnClickListener {
                // The dot is hidden before the null check, so a tap with no detail loaded yet
                // clears it without opening the chat.
                pointView.gone()
                viewModel?.partnerDetailData?.value?.let { data ->
                    Analytics.logUiLaunch("纸条-聊天展示页", "搭子详情页")
                    // Opens a one-to-one chat keyed by the partner's IM id, or by an empty id if
                    // the partner has none.
                    ScripChatActivity.start(
                        this@PartnerDetailActivity,
                        data.targetInfo?.imId ?: "",
                        ConversationUtil.getConversationTypeToInt(EMConversation.EMConversationType.Chat)
                    )
                }
            }
            addViewButton.setOnClickListener { PartnerDetailAddOrUpdateTodoActivity.startCreate(this@PartnerDetailActivity) }
            moreClickArea.setOnClickListener {
                // The lambda is what the dialog runs when the user confirms; it is the only path
                // here to unbindPartner.
                PartnerMoreDialog(this@PartnerDetailActivity) {
                    Analytics.logUiClick("结伴详情页-解除关系")
                    unbindPartner()
                }.show()
            }

            // 各区域的触摸处理
            val arrayMap = LinkedHashMap<View, (MotionEvent) -> Unit>()
            // LinkedHashMap keeps insertion order, so the actions reach clickViews in the
            // order they are added here. This entry forwards raw touch events to toolbarThirdIcon so
            // that its own click listener handles the tap.
            arrayMap[toolbarThirdIcon] = {
                toolbarThirdIcon.dispatchTouchEvent(it)
            }
            // With no detail loaded the id falls back to -1, and that value is still sent to the
            // study-scene request.
            arrayMap[desktopImage] = {
                Analytics.logUiLaunch("专注自习页", "结伴详情页")
                getUserStudyScene(viewModel?.partnerDetailData?.value?.targetInfo?.id ?: -1)
            }
            arrayMap[myPhotoImage] = {
                Analytics.logUiLaunch("装扮商城", "结伴详情页")
                DressStoreActivity.start(this@PartnerDetailActivity)
            }
            arrayMap[partnerPhotoImage] = {
                Analytics.logUiLaunch("个人主页", "搭子详情页")
                UserInfoActivity.startForOther(
                    this@PartnerDetailActivity,
                    viewModel?.partnerDetailData?.value?.targetInfo?.id ?: -1
                )
            }
            arrayMap[myHeadImage] = {
                Analytics.logUiLaunch("结伴详情页-头像-个人信息弹窗")
                showUserInfoDialog(viewModel?.partnerDetailData?.value?.userInfo?.id ?: -1)
            }
            arrayMap[partnerHeadImage] = {
                Analytics.logUiLaunch("他人信息弹窗", "结伴详情页")
                showUserInfoDialog(viewModel?.partnerDetailData?.value?.targetInfo?.id ?: -1)
            }
            // Assigned only after every entry is added, so the placeholder receives the complete
            // map in insertion order.
            collapsedPlaceholderView.clickViews = arrayMap
            // The listener is given both the binding and the activity, so it can change views and
            // read or set this activity's public state.
            appBar.addOnOffsetChangedListener(AppBarOffsetListener(this, this@PartnerDetailActivity))
            // Posted rather than run now so that it runs after the current layout pass, when view
            // heights are known.
            collapsedPlaceholderView.post(PlaceholderHeightUpdater(this))
        }
    }

    override fun initListener() {}

    override fun initData() {
        // A missing extra gives an empty id, which is still passed unchanged to the adapter, the
        // detail request and later gift and unbind calls.
        buddyId = intent.getStringExtra("pairId") ?: ""
        binding.viewPager.adapter = PartnerDetailVpAdapter(this, buddyId)
        viewModel?.getPartnerDetail(this, buddyId)
    }

    /**
     * 获取对方的自习场景并跳转
     */
    private fun getUserStudyScene(userId: Int) {
        // The handler catches failures of the whole coroutine, including the network call,
        // dismissing any loading indicator before handing the error to ApiManager.
        lifecycleScope.launch(CoroutineExceptionHandler { _, e ->
            dismissLoading()
            ApiManager.handleError(e)
        }) {
            // The request runs on the IO dispatcher and the response returns to the main thread,
            // so the views below are touched on the UI thread.
            val resp: BaseResp<UserData> = withContext(Dispatchers.IO) {
                ApiManager.getApiService().getSelfStudyLogInfo(userId)
            }
            dismissLoading()
            if (resp.isSuccessful()) {
                // A successful response without data does nothing; only a failed one shows its
                // message.
                if (resp.data != null) {
                    OtherStudyFocusActivity.launch(this@PartnerDetailActivity, resp.data!!)
                }
            } else {
                ToastHelper.show(resp.msg)
            }
        }
    }

    /** Both sides' names, avatars, PK rates, today's todo progress and study time, the partner's study state, the days together and the honey. */
    private fun bindHeader(data: PartnerDetailResp) {
        binding.apply {
            myNickNameText.text = data.userInfo?.nickname
            myNickNameContentText.text = data.userInfo?.nickname
            partnerNickNameText.setFriendName(data.targetInfo?.nickname ?: "", data.targetInfo?.id.toString())
            partnerNickNameContentText.setFriendName(data.targetInfo?.nickname ?: "", data.targetInfo?.id.toString())
            ImageLoader.loadAvatar(myHeadImage, data.userInfo?.avatar)
            ImageLoader.loadAvatar(partnerHeadImage, data.targetInfo?.avatar)
            // A missing PK record shows 0% for both sides; the expanded-header copies below take
            // the text already set.
            myRateText.text = "${data.todoPK?.aUserRate ?: 0}%"
            partnerRateText.text = "${data.todoPK?.bUserRate ?: 0}%"
            myRateContentText.text = myRateText.text
            partnerRateContentText.text = partnerRateText.text
            myProgressView.setData(data.userInfo?.todo?.todoDone ?: 0, data.userInfo?.todo?.todoTotal ?: 0)
            partnerProgressView.setData(data.targetInfo?.todo?.todoDone ?: 0, data.targetInfo?.todo?.todoTotal ?: 0)
            myTodayRateText.text = "${todayRate(data.userInfo)}%"
            partnerTodayRateText.text = "${todayRate(data.targetInfo)}%"
            // Integer division drops the remainder: a studyTime of 150 shows 2min, and anything
            // under 60 shows 0min.
            myTodayTimeText.text = "${(data.userInfo?.studyTime ?: 0) / 60}min"
            partnerTodayTimeText.text = "${(data.targetInfo?.studyTime ?: 0) / 60}min"
            // Only an explicit true counts as studying; a null state shows the not-studying text.
            partnerStatusText.text = if (data.targetInfo?.isStudy == true) "自习中" else "未自习"
            completeDaysText.text = "${data.days ?: 0}"
            partnerHoneyNumberText.text = "${data.tacit ?: 0}"
        }
    }

    /** The share of today's todos done, in percent (0 with none). */
    private fun todayRate(info: TargetInfo?): Int {
        val total = info?.todo?.todoTotal ?: 0
        // Integer percent truncates: 3 done of 4 gives 300 / 4 = 75, 2 of 3 gives 66; a zero total
        // returns 0 instead of dividing by zero.
        return if (total == 0) 0 else (info?.todo?.todoDone ?: 0) * 100 / total
    }

    /** A todo saved from the detail's todo form shows in the detail's lists. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTodoSaved(@Suppress("UNUSED_PARAMETER") event: RefreshTodoListEvent) {
        // Fetches the whole detail again; the observer rebinds the header, but firstDetailShown
        // keeps the dialogs from reopening.
        viewModel?.getPartnerDetail(this, buddyId)
    }

    /** The gifts received in the partnership and not opened yet, in their box (opened by the pair). */
    private fun showUnopenedGifts(data: PartnerDetailResp?) {
        // A null detail or a null gift list both become empty here and return without showing
        // anything.
        val gifts = data?.giftOpen.orEmpty()
        if (gifts.isEmpty()) return
        val userId = data?.targetInfo?.id.toString()
        // A cover entry goes first, then one wrapper per gift, with missing counts defaulting to
        // 1, missing ids to -1 and other missing fields to 0 or empty text.
        PartnerTodoHelper.showGiftView(listOf(PartnerGiftWrapper.cover) + gifts.map {
            PartnerGiftWrapper(it.tacit ?: 0, it.message ?: "", it.effectUrl ?: "", PartnerGiftWrapper.GIFT_RECEIVE,
                data?.targetInfo?.nickname ?: "", userId, false, it.framesStart ?: 0, it.framesEnd ?: 0, it.num ?: 1,
                it.id ?: -1, true)
        }, this, buddyId, userId)
    }

    /** The tips or PK result dialog closed: what follows shows. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDialogDismissed(event: PartnerDialogDismissEvent) {
        // Uses the cached detail; if none has arrived yet, showUnopenedGifts finds no gifts and
        // returns.
        showUnopenedGifts(viewModel?.partnerDetailData?.value)
    }

    /** A gift sent from this screen adds its honey to the pair's. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun addHoney(event: UpdatePartnerHoneyEvent) {
        // The event is ignored until a detail has loaded.
        val data = viewModel?.partnerDetailData?.value ?: return
        // The stored detail is changed in place without setting the LiveData again, so observers
        // are not notified; only the honey text below updates. For example, 10 honey plus an event
        // number of 5 shows 15.
        data.tacit = (data.tacit ?: 0) + event.number
        binding.partnerHoneyNumberText.text = "${data.tacit}"
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initView so that events stop reaching a destroyed
        // activity.
        EventBus.getDefault().unregister(this)
    }

    private fun unbindPartner() {
        // Sends whatever buddyId holds, which is empty if the intent had no pair id.
        viewModel?.unbindPartner(this, buddyId)
    }

    private fun showUserInfoDialog(userId: Int) {
        // The loading indicator is shown and hidden around the fetch, and the fetched result is
        // bound into a new user info dialog.
        PartnerHelper().showPartnerInfo(this, userId, { showLoading() }, { dismissLoading() }) {
            SquareUserInfoDialog(this) {}.bindBuddy(it)
        }
    }

    companion object {
        /** Opens the detail of one partnership; its id is what gifts are sent under. */
        fun start(context: Context, pairId: String) {
            // The extra key must match the one initData reads; a different key would leave buddyId
            // empty.
            context.startActivity(Intent(context, PartnerDetailActivity::class.java).putExtra("pairId", pairId))
        }
    }
}
