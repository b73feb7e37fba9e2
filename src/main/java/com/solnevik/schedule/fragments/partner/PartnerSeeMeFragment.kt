/*
 * Shows a paged list of visitors who viewed the current user, with VIP gating on both the list and
 * the visitor details. The first onResume wires the list adapter, the user-info dialog and the
 * refresh listeners. Refreshing or loading more calls getNewPartner, which fetches a page,
 * resolves nicknames, adds day labels and appends to visits. Tapping an item as a VIP loads that
 * visitor into SquareUserInfoDialog. The dialog's action stores selectedBuddy and goes through
 * BindPhoneGate; sendCommentCheck then sends the partner request for that buddy.
 */
package com.solnevik.schedule.fragments.partner

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import com.drakeet.multitype.MultiTypeAdapter
import com.dravevik.friend.FriendShipAndMasterManager
import com.solnevik.schedule.activities.MainActivity
import com.solnevik.schedule.activities.partner.PartnerInteractionViewModel
import com.solnevik.schedule.beans.resp.partner.Buddy
import com.solnevik.schedule.beans.resp.partner.PartnerVisitResp
import com.solnevik.schedule.databinding.FragmentPartnerVisitBinding
import com.solnevik.schedule.dialogs.partner.SquareUserInfoDialog
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.schedule.ui.post.BindPhoneGate
import app.schedule.ui.post.PostCheckListener
import com.solnevik.schedule.helpers.CalendarHelper
import app.push.EventLogger
import app.push.PageRefreshHelper
import app.push.PartnerTodoHelper
import app.push.ToastHelper
import app.push.UserManager
import app.push.VipPageLauncher
import app.partner.MorePartnerVipDialog
import app.partner.UnlimitedPartnerVipDialog
import app.partner.VisitorUnlockVipDialog
import app.partner.adapter.PartnerVisitAdapter
import app.net.common.ApiManager
import app.format.launchWithLifecycle
import me.simple.nm.ELazyFragment
import me.simple.nm.LoadingActivity
import t.ext.hideView
import t.ext.setOnClickDebounced
import t.ext.showView
import app.push.DateUtils

class PartnerSeeMeFragment : ELazyFragment<FragmentPartnerVisitBinding>(),
    PostCheckListener {

    companion object {
        fun newInstance(): PartnerSeeMeFragment {
            return PartnerSeeMeFragment()
        }
    }

    /**
     * Obtained from the activity's ViewModelProvider, so other fragments of the same activity
     * share its refreshFlag, noticeFlag and count.
     */
    private var viewModel: PartnerInteractionViewModel? = null
    /**
     * Set by the dialog callback and read in sendCommentCheck; when it is null the request is sent
     * with id -1.
     */
    private var selectedBuddy: Buddy? = null
    private var userInfoDialog: SquareUserInfoDialog? = null
    private var promptDialog: BindPhoneGate? = null

    private val visits = mutableListOf<PartnerVisitResp>()
    /**
     * The adapter holds the visits list itself, so every change to visits must be followed by a
     * notify call.
     */
    private val adapter = MultiTypeAdapter(visits)
    /**
     * Setup in onResume runs only while this is true; later resumes only check the view model's
     * count.
     */
    private var firstResume = true
    /**
     * The next page to request, starting at 1. It advances only after a successful response, so a
     * failed page is requested again.
     */
    private var page = 1
    private val pager by lazy {
        // Lazy because binding is not available when the fragment is constructed. The 20 matches
        // the page size sent to getBuddyVisits.
        PageRefreshHelper(binding.refreshLayout, 20)
    }

    override fun initView() {
        viewModel = ViewModelProvider(
            requireActivity(),
            ViewModelProvider.NewInstanceFactory()
        ).get(PartnerInteractionViewModel::class.java)
        binding.unlockImage.setOnClickDebounced {
            EventLogger.logUiClick("结伴-互动-谁看过我-立即解密")
            VipPageLauncher().launch(requireActivity(),"partner" , "解密谁看过我")
        }
        // A true value hides the VIP upsell and redraws the rows, for example after the user's VIP
        // state changes elsewhere.
        viewModel?.refreshFlag?.observe(this) {
            if (it == true) {
                binding.noVipGroup.hideView()
                adapter.notifyDataSetChanged()
            }
        }
        // Any value posted here, including the one onResume posts, reloads the list from page 1.
        viewModel?.noticeFlag?.observe(this) {
            reloadFromFirstPage()
        }
    }

    /**
     * An empty list shows only the empty state. A non-empty list shows the upsell group on top
     * unless the user is VIP.
     */
    private fun updateEmptyViews() {
        if (visits.isEmpty()) {
            binding.emptyGroup.showView()
            binding.noVipGroup.hideView()
        } else {
            binding.emptyGroup.hideView()
            if (UserManager.user?.isVip == true) {
                binding.noVipGroup.hideView()
            } else {
                binding.noVipGroup.showView()
            }
        }
    }

    // Only the first visit of each day carries a day label; the rest get null
    private fun formatVisitTimes(mutableList: List<PartnerVisitResp>): Collection<PartnerVisitResp> {
        // Starts from the day of the last item already shown, so a page that continues the same
        // day adds no second label. The createdTime values are seconds, hence the multiplication
        // by 1000, and a missing value falls back to now.
        var lastData = if (visits.isEmpty()) "" else {
            val dateLast = Date()
            dateLast.time = (visits.last().createdTime ?: System.currentTimeMillis() / 1000) * 1000
            CalendarHelper.df_yyyy_MM_dd.format(dateLast)
        }
        val calendar = Date()
        val today = CalendarHelper.df_yyyy_MM_dd.format(calendar)
        val year = DateUtils.yearFormat().format(calendar)
        val dateInstance = CalendarHelper.getCalendar()
        // Yesterday's date string is built from a calendar moved back one day, which handles month
        // and year boundaries.
        dateInstance.add(Calendar.DAY_OF_YEAR, -1)
        val yesterday = CalendarHelper.df_yyyy_MM_dd.format(dateInstance.time)
        for (item in mutableList) {
            calendar.time = (item.createdTime ?: System.currentTimeMillis() / 1000) * 1000
            val createDayStr = CalendarHelper.df_yyyy_MM_dd.format(calendar)
            // Example: visits ends with an item from yesterday, and the new page holds two more
            // from yesterday, then one from an earlier day of this year. The first two get null,
            // and the third gets the month/day form and becomes lastData.
            if (createDayStr != lastData) {
                item.formatTime = when {
                    createDayStr == today -> "今天"
                    createDayStr == yesterday -> "昨天"
                    year == DateUtils.yearFormat().format(calendar) -> DateUtils.monthSlashDayFormat()
                        .format(calendar)
                    else -> DateUtils.slashDateFormat().format(calendar)
                }
                lastData = createDayStr
            } else {
                item.formatTime = null
            }
        }
        return mutableList
    }

    private fun getNewPartner() {
        // On any thrown error the pager is told which page failed, and page stays the same.
        launchWithLifecycle(handler = CoroutineExceptionHandler { _, it ->
            ApiManager.handleError(it)
            pager.finishWithError(page)
        }) {
            val res = withContext(Dispatchers.IO) {
                ApiManager.apiService.getBuddyVisits(page, 20)
            }
            // A response that is not successful shows its message, hands the response to the pager
            // and leaves the list unchanged.
            if (!res.isSuccessful()) {
                ToastHelper.showLongToast(res.msg)
                pager.checkResponse(page, res)
                return@launchWithLifecycle
            }

            val data = res.data
            dealNickName(data)
            // Page 1 replaces the list, so the old rows are cleared and removed from the adapter
            // before the new ones are inserted.
            if (page == 1) {
                PartnerTodoHelper.loadUnRed(this@PartnerSeeMeFragment)
                visits.clear()
                adapter.notifyDataSetChanged()
            }
            visits.addAll(formatVisitTimes(data ?: arrayListOf()))
            if (page == 1) {
                adapter.notifyItemRangeInserted(0, data?.size ?: 0)
            } else {
                // New rows sit at the end. With 25 visits after adding 5, the range starts at 20
                // and covers 5 rows.
                adapter.notifyItemRangeInserted(visits.size - (data?.size ?: 0), data?.size ?: 0)
            }
            pager.finishWithList(page, data)
            updateEmptyViews()
            page++
        }
    }

    /**
     * Runs only when the host activity is a LoadingActivity, and a loading indicator is shown for
     * the whole request.
     */
    private fun getUserInfoDetail(id: Int) {
        (requireActivity() as? LoadingActivity)?.run {
            showLoading()
            launchWithLifecycle(handler = CoroutineExceptionHandler { _, it ->
                ApiManager.handleError(it)
                dismissLoading()
            }) {
                val res = withContext(Dispatchers.IO) {
                    ApiManager.apiService.getBuddyVisit(id)
                }
                dismissLoading()
                if (res.isSuccessful()) {

                    res.data?.let {
                        EventLogger.currentTab = "谁看过我tab"
                        EventLogger.currentPosition = "互动-谁看过我"
                        EventLogger.logUiLaunch("他人信息弹窗", "互动-谁看过我")
                        // The dialog exists only if onResume found a LoadingActivity context.
                        // Otherwise the data is fetched but not shown.
                        userInfoDialog?.bindBuddy(it)
                    }
                } else {
                    ToastHelper.showLongToast(res.msg)
                }
            }
        }
    }

    private fun reloadFromFirstPage() {
        page = 1;
        binding.refreshLayout.resetNoMoreData()
        getNewPartner()
    }

    /**
     * Runs only when the context is MainActivity. The user-info dialog is closed before the result
     * is shown.
     */
    private fun requestPartner(id: Int) {
        (context as? MainActivity)?.run {
            showLoading()
            launchWithLifecycle(handler = CoroutineExceptionHandler { _, it ->
                ApiManager.handleError(it)
                dismissLoading()
            }) {

                val res = withContext(Dispatchers.IO) {
                    ApiManager.apiService.applyBuddy(
                        mapOf(
                            "id" to id
                        )
                    )
                }
                dismissLoading()
                if (userInfoDialog?.isShowing == true) {
                    userInfoDialog?.dismiss()
                }
                // Each of the two limit results opens a VIP dialog. Any other result, success
                // included, just shows the server message.
                if (res.partnerMax()) {
                    MorePartnerVipDialog(requireActivity()).show()
                } else if (res.partnerRequestToMax()) {
                    UnlimitedPartnerVipDialog(requireActivity()).show()
                } else {
                    ToastHelper.showLongToast(res.msg)
                }
            }
        }
    }

    override fun init() {

    }

    override fun onResume() {
        super.onResume()
        if (firstResume) {
            EventLogger.logUiLaunch("结伴-互动-谁看过我")
            if (isAdded) {
                promptDialog = BindPhoneGate(this, "使用结伴功能需绑定手机号")
                // A visit row tapped by a VIP opens that visitor's details, with a missing id sent
                // as -1. A tap by any other user opens the unlock dialog.
                adapter.register(PartnerVisitResp::class.java).to(PartnerVisitAdapter {
                    if (UserManager.user?.isVip == true) {
                        getUserInfoDetail(it.id ?: -1)
                    } else {
                        VisitorUnlockVipDialog(requireActivity()).show()
                    }
                }).withKotlinClassLinker { _, _ ->
                    PartnerVisitAdapter::class
                }
                (context as? LoadingActivity)?.let { ctx ->
                    userInfoDialog = SquareUserInfoDialog(ctx) { buddy ->
                        selectedBuddy = buddy
                        EventLogger.roomTitle = "使用结伴"
                        // Confirming in the dialog passes through the phone-binding gate, which
                        // was created with this fragment as its listener.
                        promptDialog?.sendCommentCheck(ctx)
                        EventLogger.logPairSquare(null, null, "谁看过我他人信息弹窗", buddy.id, null)
                    }
                }
            }
            // Posted so the root layout has been measured first; the list is then set to the
            // root's full height.
            binding.rootLayout.post {
                binding.listView.layoutParams.height = binding.rootLayout.height
            }

            binding.listView.adapter = adapter
            binding.refreshLayout.autoRefresh()
            binding.refreshLayout.setOnRefreshListener {
                reloadFromFirstPage()
            }
            binding.refreshLayout.setOnLoadMoreListener {
                getNewPartner()
            }
            firstResume = false
        } else {
            // On later resumes a count of exactly 1 posts noticeFlag, and the observer in initView
            // reloads page 1.
            if (viewModel?.count?.value != null && viewModel?.count?.value == 1) {
                viewModel?.noticeFlag?.value = true
            }

        }

    }


    override fun lazyLoad() {

    }

    override fun initData() {

    }

    /**
     * Listener callback that sends the partner request for the buddy the dialog last stored.
     */
    override fun sendCommentCheck(context: Context) {
        requestPartner(selectedBuddy?.id ?: -1)
    }

    override fun sendPost(context: Context, type: Int) {

    }

    override fun favoriteCheck(context: Context) {
        super.favoriteCheck(context)
    }

    /**
     * Runs off the main thread and replaces each visitor's nickname with the one
     * FriendShipAndMasterManager returns for that userId. The current nickname, or an empty
     * string, is passed along with the key.
     */
    suspend fun dealNickName(data: List<PartnerVisitResp>?) {
        withContext(Dispatchers.Default) {
            data?.forEach {
                it.buddyInfo?.nickname = FriendShipAndMasterManager.getNickName(it.userId.toString(), it.buddyInfo?.nickname ?: "")
            }
        }
    }

}
