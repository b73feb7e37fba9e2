/*
 * Shows a scrolling list of Buddy entries for either the partner square or the partner search
 * screen, and runs the flow for asking one of them to partner. getPartnerList, refreshList and
 * queryPartner replace the contents of the shared items list that backs mAdapter, notify it, and
 * then show or hide the screen's empty group. Tapping a row fetches that buddy's details into
 * SquareUserInfoDialog. The apply action, from either the row or the dialog, first stores
 * selectPartnerData and then calls BindPhoneGate.sendCommentCheck. This view's own
 * sendCommentCheck override reads that stored buddy to send requestPartner, so the store must come
 * first.
 */
package com.solnevik.schedule.widgets.partner

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.partner.adapter.PartnerFilterController
import app.partner.adapter.PartnerSquareAdapter
import app.dialog.ScoreNotEnoughDialog
import app.partner.MorePartnerVipDialog
import app.partner.PostPartnerInfoDialog
import app.partner.UnlimitedPartnerVipDialog
import app.format.dp
import app.format.launchWithLifecycle
import app.push.Analytics
import app.push.PartnerTodoHelper
import app.push.ToastHelper
import app.net.common.ApiManager
import app.prefs.AppPrefs
import app.schedule.ui.post.BindPhoneGate
import app.schedule.ui.post.PostCheckListener
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.partner.PartnerSearchActivity
import com.solnevik.schedule.activities.partner.PartnerSquareActivity
import com.solnevik.schedule.beans.common.HighLightBean
import com.solnevik.schedule.beans.resp.partner.Buddy
import com.solnevik.schedule.dialogs.partner.SquareUserInfoDialog
import com.solnevik.schedule.widgets.EasyGuideView
import com.solnevik.schedule.widgets.itemDecoration.TopBottomItemDecoration
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.nm.NiceActivity
import t.ext.hideView
import t.ext.showView

/**
 * Implements PostCheckListener so it can pass itself to BindPhoneGate as the listener.
 */
class PartnerSquareListView : RecyclerView, PostCheckListener {

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)
    /**
     * Kotlin runs the property initializers below before this body. So items and mAdapter already
     * exist when they are used here, and the isSearch value set here is not overwritten
     * afterwards.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PartnerSquareListView)
        // Index 0 is the first attribute of the PartnerSquareListView styleable. If it is absent,
        // the list defaults to square mode.
        isSearch = typedArray.getBoolean(0, false)
        typedArray.recycle()
        // The dialog is only built when the view sits in a NiceActivity. Otherwise userInfoDialog
        // stays null, and tapping a row loads details that are never shown.
        val activity = context as? NiceActivity<*>
        if (activity != null) {
            // Runs when apply is tapped inside the dialog. It stores the buddy so that the later
            // sendCommentCheck override knows which id to request.
            userInfoDialog = SquareUserInfoDialog(activity) { buddy ->
                selectPartnerData = buddy
                Analytics.instance.roomTitle = "使用结伴"
                // This lambda runs later, by which time userStaManager has been assigned on the
                // line below.
                userStaManager?.sendCommentCheck(activity)
                if (context is PartnerSquareActivity) {
                    Analytics.instance.logPairSquare(null, null, "广场他人信息弹窗", buddy.id, null)
                } else if (context is PartnerSearchActivity) {
                    Analytics.instance.logPairSquare(null, null, "查找-他人信息弹窗", buddy.id, null)
                }
            }
        }
        // Gates the apply action behind phone binding, with this view as the listener that
        // receives the check.
        userStaManager = BindPhoneGate(this, "使用结伴功能需绑定手机号")
        layoutManager = LinearLayoutManager(context)
        // The first lambda handles a row tap and sends -1 when the buddy has no id. The second
        // handles the apply button.
        val partnerSquareAdapter = PartnerSquareAdapter(context, { buddy ->
            getUserInfoDetail(buddy.id ?: -1)
        }) { buddy ->
            if (context is PartnerSquareActivity) {
                Analytics.instance.logPairSquare(null, null, "广场", buddy.id, null)
            } else if (context is PartnerSearchActivity) {
                Analytics.instance.logPairSquare(null, null, "查找伙伴", buddy.id, null)
            }
            selectPartnerData = buddy
            Analytics.instance.roomTitle = "使用结伴"
            userStaManager?.sendCommentCheck(context)
        }
        itemBinder = partnerSquareAdapter
        // The linker always returns the single PartnerSquareAdapter, so every Buddy row uses the
        // same binder.
        mAdapter.register(Buddy::class.java)
            .to(partnerSquareAdapter)
            .withKotlinClassLinker { _, _ ->
                PartnerSquareAdapter::class
            }
        adapter = mAdapter

        // Search results get no decoration; only the square list gets the extra 140dp spacing.
        if (!isSearch) {
            //不是查找结果
            addItemDecoration(TopBottomItemDecoration(0, 140.dp))
        }
    }

    private var isSearch = false
    /**
     * Public and shared by reference with mAdapter. Callers that change it must notify the adapter
     * themselves.
     */
    val items = mutableListOf<Buddy>()
    private val mAdapter = MultiTypeAdapter(items)
    private var itemBinder: PartnerSquareAdapter? = null
    private var userInfoDialog: SquareUserInfoDialog? = null
    private var selectPartnerData: Buddy? = null
    private var userStaManager: BindPhoneGate? = null
    /**
     * Set from outside. After each successful list load it receives the refresh price, filter
     * visibility and pay type, and then bind() is called.
     */
    var changeHelper: PartnerFilterController? = null
    /**
     * Looks the group up in the activity's layout, so a screen without emptyGroup is simply left
     * alone.
     */
    private fun dealEmptyView(activity: NiceActivity<*>) {
        val emptyGroup = activity.findViewById<Group>(R.id.emptyGroup)
        if (items.isEmpty()) {
            emptyGroup?.let { showView(it) }
        } else {
            emptyGroup?.let { hideView(it) }
        }
    }


    /**
     * The guide view is found among this list's siblings inside its parent, not inside the list
     * itself.
     */
    private fun getGuideView(): EasyGuideView? {
        val parentView = this.parent as? ViewGroup
        return parentView?.findViewById(R.id.guideView)
    }


    /**
     * Shows loading, calls the API on the IO dispatcher and dismisses loading on both the success
     * and the error path. Analytics fields are set before the launch is logged and the dialog is
     * bound.
     */
    private fun getUserInfoDetail(buddyId: Int) {
        (context as? NiceActivity<*>)?.let { activity ->
            activity.showLoading()
            activity.launchWithLifecycle(CoroutineExceptionHandler { _, throwable ->
                ApiManager.handleError(throwable)
                activity.dismissLoading()

            }) {
                val resp = withContext(Dispatchers.IO) {
                    ApiManager.getApiService().getBuddyVisit(buddyId)
                }
                activity.dismissLoading()
                if (resp.isSuccessful) {
                    val buddy = resp.data
                    if (buddy != null) {
                        var page = ""
                        if (context is PartnerSquareActivity) {
                            page = "广场"
                            Analytics.instance.seatName = "广场"
                            Analytics.instance.groupTitle = "结伴广场"
                        } else if (context is PartnerSearchActivity) {
                            page = "查找伙伴"
                            Analytics.instance.seatName = "查找页"
                            Analytics.instance.groupTitle = "结伴查找页"
                        }
                        Analytics.instance.logUiLaunch("他人信息弹窗", page)
                        userInfoDialog?.bindBuddy(buddy)
                    }
                } else {
                    // A non-successful response only shows its message; the dialog stays unbound.
                    ToastHelper.instance.showLongToast(resp.msg);
                }
            }
        }
    }

    /**
     * With no callback, a loading indicator is shown. With a callback, for example from a
     * pull-to-refresh, none is shown. dismissLoading is still called either way, and the callback
     * runs only on success, before the items are replaced.
     */
    fun getPartnerList(resInvoke: (() -> Unit)? = null) {
        (context as? NiceActivity<*>)?.let { activity ->
            if (null == resInvoke) {
                activity.showLoading()
            }
            activity.launchWithLifecycle(CoroutineExceptionHandler { _, throwable ->
                ApiManager.handleError(throwable)
                activity.dismissLoading()
            }) {
                val resp = withContext(Dispatchers.IO) {
                    ApiManager.getApiService().getBuddySquare()
                }
                activity.dismissLoading()
                if (resp.isSuccessful) {
                    resInvoke?.invoke()
                    items.clear()
                    // A missing body or list leaves the list empty, which makes dealEmptyView show
                    // the empty group.
                    items.addAll(resp.data?.buddyList ?: mutableListOf())
                    changeHelper?.let {
                        // Missing fields fall back to 0, false and 0.
                        it.consumeAmount = resp.data?.freshPrise ?: 0
                        it.filterVisible = resp.data?.freshStatus ?: false
                        it.payType = resp.data?.freshType ?: 0
                        it.bind()
                    }
                    mAdapter.notifyDataSetChanged()
                    // The guide runs after the notify, so it can post a lookup for the freshly
                    // bound first row.
                    showPartnerGuide()
                    dealEmptyView(activity)
                } else {
                    ToastHelper.instance.showLongToast(resp.msg);
                }
            }
        }
    }

    /**
     * Searches by invite code and replaces the list with the results. Unlike getPartnerList, this
     * does not touch changeHelper or the guide.
     */
    fun queryPartner(inviteCode: String) {
        (context as? NiceActivity<*>)?.let { activity ->
            activity.showLoading()
            activity.launchWithLifecycle(CoroutineExceptionHandler { _, throwable ->
                ApiManager.handleError(throwable)
                activity.dismissLoading()
            }) {
                val resp = withContext(Dispatchers.IO) {
                    ApiManager.getApiService().searchBuddyByInvite(inviteCode)
                }
                activity.dismissLoading()
                if (resp.isSuccessful) {
                    // An empty or missing list clears the previous items, so the empty view shows.
                    val buddyList = resp.data
                    items.clear()
                    if (!buddyList.isNullOrEmpty()) {
                        items.addAll(buddyList)
                    }
                    mAdapter.notifyDataSetChanged()
                    dealEmptyView(activity)
                } else {
                    ToastHelper.instance.showLongToast(resp.msg);
                }
            }
        }
    }

    /**
     * Sends an apply request for buddyId, which is -1 when no buddy was stored.
     */
    private fun requestPartner(buddyId: Int) {
        (context as? NiceActivity<*>)?.let { activity ->
            activity.showLoading()
            activity.launchWithLifecycle(CoroutineExceptionHandler { _, throwable ->
                ApiManager.handleError(throwable)
                activity.dismissLoading()
            }) {
                val resp = withContext(Dispatchers.IO) {
                    ApiManager.getApiService().applyBuddy(mapOf("id" to buddyId))
                }
                activity.dismissLoading()
                // The info dialog is closed whatever the outcome, before any follow-up dialog or
                // toast appears.
                if (userInfoDialog?.isShowing == true) {
                    userInfoDialog?.dismiss()
                }
                // The checks are tried in order: partner limit, request limit, and then the
                // partner-info requirement. Any other response, a successful one included, only
                // toasts its msg.
                if (resp.partnerMax()) {
                    if (context is PartnerSquareActivity) {
                        Analytics.instance.logUiLaunch("添加更多搭子VIP弹窗", "广场")
                    } else if (context is PartnerSearchActivity) {
                        Analytics.instance.logUiLaunch("添加更多搭子VIP弹窗", "查找")
                    }
                    MorePartnerVipDialog(context).show()
                } else if (resp.partnerRequestToMax()) {
                    // 无限搭子vip弹窗
                    UnlimitedPartnerVipDialog(context).show()
                } else if (resp.showPartnerRequire()) {
                    // PostPartnerInfoDialog needs a FragmentActivity. If the context is not one,
                    // this branch does nothing.
                    val fragmentActivity = context as? FragmentActivity
                    if (null != fragmentActivity) {
                        //广场、查找表示
                        val cardName = Analytics.instance.cardName
                        // An empty cardName picks the square group label; any other value picks
                        // the search label.
                        val group = if (cardName.isEmpty()) {
                            "广场结伴"
                        } else {
                            "查找结伴"
                        }
                        PostPartnerInfoDialog(fragmentActivity)
                            .showWithData(PartnerTodoHelper.getRequireResp(), group)
                    }
                } else {
                    ToastHelper.instance.showLongToast(resp.msg);
                }
            }
        }
    }


    /**
     * Returns early in search mode, for an empty list, or when PartnerTodoHelper says not to show
     * the gift guide.
     */
    private fun showPartnerGuide() {
        // 如果是查找结果
        if (isSearch)
            return
        if (items.size <= 0) {
            return
        }
        if (!PartnerTodoHelper.shouldShowGift()) {
            return
        }
        val guideView = getGuideView()
        if (null != guideView) {
            showView(guideView)
            // Posted so that row 0 has been laid out after notifyDataSetChanged. If that row is
            // not attached or has no buildPartnerTv, no highlight is built.
            post obj@{
                val findViewByPosition = layoutManager?.findViewByPosition(0)
                val buildPartnerTv = findViewByPosition?.findViewById<View>(R.id.buildPartnerTv)
                if (null != buildPartnerTv) {
                    Analytics.instance.logUiLaunch("发布结伴信息引导4")
                    val highLightView = HighLightBean.Builder()
                        .setAnchorView(buildPartnerTv)
                        .setShape(0)
                        .setLayout(R.layout.guide_partner_square)
                        .setGuideLayoutWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setPaddingTopAndBottom(10.dp)
                        .setPaddingLeftAndRight(10.dp)
                        .setGuidLayoutOffsetY(110.dp)
                        .setHighLightViews(
                            mutableListOf(
                                buildPartnerTv
                            )
                        )
                        .setGuideLayoutGravityOfHorizontal(Gravity.END)
                        .setOnlyHighLightClick(true)
                        .setGuideViewClickId(R.id.iKnownClickView)
                        .setCustomHighlightClickListener {
                            // Tapping the highlighted area forwards the click to the real button
                            // under it.
                            buildPartnerTv.performClick()
                        }
                        .setClickListener {
                            // Closing the guide hides it and stores false in the new-version guide
                            // preference.
                            hideView(guideView)
                            AppPrefs.instance.setMyPartnerNewVersionGuide(false)
                        }
                        .setGrvity(Gravity.BOTTOM)
                        .setGlobalCancel(false)
                        .build()
                    guideView.showGuide(mutableListOf(highLightView))
                }
            }
        }
    }

    /**
     * Only delegates to the interface default.
     */
    override fun favoriteCheck(context: Context) {
        super.favoriteCheck(context)
    }

    /**
     * Called as the apply check. It reads selectPartnerData, so the callers above store it before
     * triggering the check.
     */
    override fun sendCommentCheck(context: Context) {
        requestPartner(selectPartnerData?.id ?: -1)
    }

    /**
     * Intentionally left empty.
     */
    override fun sendPost(context: Context, type: Int) {
    }

    /**
     * Asks the server for a fresh batch. The onlyStudying flag maps to 1 when true and to 0 when
     * false or when changeHelper is null.
     */
    fun refreshList() {
        (context as? NiceActivity<*>)?.let { activity ->
            activity.showLoading()
            activity.launchWithLifecycle(CoroutineExceptionHandler { _, throwable ->
                ApiManager.handleError(throwable)
                activity.dismissLoading()
            }) {
                val resp = withContext(Dispatchers.IO) {
                    ApiManager.getApiService().refreshPartnerSquare(
                        if (changeHelper?.onlyStudying == true)
                            1
                        else
                            0
                    )
                }
                activity.dismissLoading()
                if (resp.isSuccessful) {

                    items.clear()
                    items.addAll(resp.data?.buddyList ?: mutableListOf())
                    changeHelper?.let {
                        it.consumeAmount = resp.data?.freshPrise ?: 0
                        it.filterVisible = resp.data?.freshStatus ?: false
                        it.payType = resp.data?.freshType ?: 0
                        it.bind()
                    }
                    mAdapter.notifyDataSetChanged()
                    // Posted so the scroll to the top happens after the new data has been laid
                    // out.
                    post {
                        scrollToPosition(0)
                    }
                    dealEmptyView(activity)
                } else if (resp.status == 40002) {
                    //学分不足
                    ScoreNotEnoughDialog(
                        activity,
                        false,
                        "学分不足 赶快去自习赚取学分吧",
                        "去赚取",
                        1,
                        8
                    ).show()
                } else if (resp.status == 40001) {
                    //钻石不足
                    ScoreNotEnoughDialog(
                        activity,
                        false,
                        "钻石不足",
                        "去充值",
                        2,
                        8
                    ).show()
                } else {
                    ToastHelper.instance.showLongToast(resp.msg);
                }
            }
        }
    }
}
