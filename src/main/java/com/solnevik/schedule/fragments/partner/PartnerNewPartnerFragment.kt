/*
 * Shows the list of incoming buddy applications in a paged, pull-to-refresh list, with an
 * empty-state prompt that opens the square screen. The first onResume wires the adapter, the click
 * handler and the refresh and load-more listeners, and each refresh or load-more goes through
 * fetchNewPartners. reload resets paging and bumps a generation counter, so a response that comes
 * back after a newer reload is discarded. It reloads when the shared view model's loadingFlag
 * emits or when a RemoveByPartnerEvent is posted. formatBuddyTimes labels each item with a day
 * header only where its day differs from the item before it.
 */
package com.solnevik.schedule.fragments.partner

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.activities.partner.PartnerInteractionViewModel
import com.solnevik.schedule.activities.partner.PartnerSquareActivity
import com.solnevik.schedule.beans.event.partner.RemoveByPartnerEvent
import com.solnevik.schedule.beans.resp.partner.Buddy
import com.solnevik.schedule.databinding.FragmentPartnerMessageBinding
import com.solnevik.schedule.widgets.itemDecoration.TopBottomItemDecoration
import app.partner.adapter.PartnerBuddyAdapter
import app.format.DimenUtils.dpToPx
import app.format.launchWithLifecycle
import com.solnevik.schedule.helpers.CalendarHelper
import app.push.EventLogger
import app.push.PageRefreshHelper
import app.push.PartnerTodoHelper
import app.push.ToastHelper
import app.net.common.ApiManager
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import t.ext.hideView
import t.ext.setClickDebounced
import t.ext.showView
import me.simple.nm.ELazyFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.push.DateUtils

/**
 * Partner-新的伙伴 页
 */
class PartnerNewPartnerFragment : ELazyFragment<FragmentPartnerMessageBinding>() {

    /**
     * Taken from the activity's scope in init, so the fragment shares loadingFlag and count with
     * whatever else uses that activity's view model.
     */
    private var viewModel: PartnerInteractionViewModel? = null

    /**
     * The adapter holds this same list, so every change here must be followed by a matching notify
     * call.
     */
    private val buddies = mutableListOf<Buddy>()

    private val adapter: MultiTypeAdapter = MultiTypeAdapter(buddies)

    private var firstLoad = true

    private val pagingHelper by lazy {
        // The page size of 20 must match the size passed to getBuddyApplies, so a short page can
        // be treated as the last one.
        PageRefreshHelper(binding.refreshLayout, 20)
    }
    private var page = 1
    /**
     * Captured by each request and compared when it finishes; reload increments it, so only the
     * newest load may touch the list or the footer.
     */
    private var loadGeneration = 0

    override fun init() {
        viewModel = ViewModelProvider(
            requireActivity(),
            ViewModelProvider.NewInstanceFactory()
        )[PartnerInteractionViewModel::class.java]
    }

    override fun initView() {
        // The isRegistered check stops a repeated initView from registering twice, which the
        // EventBus library rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        binding.apply {
            // Posted so it runs after layout, when rootLayout's height is known; the list is then
            // sized to the full root height.
            rootLayout.post {
                listView.layoutParams.height = rootLayout.height
            }
        }
        viewModel?.let {
            // Any emission of loadingFlag restarts paging from page 1, including the one this
            // fragment sets in onResume.
            it.loadingFlag?.observe(this, Observer {
                reload()
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun initData() {

    }

    override fun onResume() {
        super.onResume()

        // Setup happens once, on the first resume rather than in initView; later resumes only
        // check whether a reload is needed.
        if (firstLoad) {
            EventLogger.logUiLaunch("结伴-互动-新的伙伴")
            if (isAdded) {
                adapter.register(Buddy::class.java, PartnerBuddyAdapter(requireContext()))
            }
            binding.goSquareTv.background = GradientDrawable().apply {
                setColor(ColorStateList.valueOf(Color.parseColor("#6275CE")))
                cornerRadius = dpToPx(25).toFloat()
            }
            binding.goSquareTv.setClickDebounced {
                EventLogger.logUiLaunch("结伴-广场", "新的伙伴")
                requireActivity().let { PartnerSquareActivity.start(it) }
            }
            binding.listView.addItemDecoration(
                TopBottomItemDecoration(
                    0,
                    dpToPx(20)
                )
            )
            binding.listView.adapter = adapter
            binding.refreshLayout.autoRefresh()
            binding.refreshLayout.setOnRefreshListener {
                reload()
            }
            binding.refreshLayout.setOnLoadMoreListener {
                fetchNewPartners()
            }

            firstLoad = false
        } else {
            val count = viewModel?.count?.value
            // A count of exactly 0 reloads through loadingFlag; a null count, when no value has
            // been set, does nothing.
            if (count == 0) {
                viewModel?.loadingFlag?.value = true
            }
        }

    }

    override fun lazyLoad() {

    }

    private fun fetchNewPartners() {
        // Page and generation are copied before launching, so the coroutine works with the values
        // from the moment of the request.
        val requestPage = page
        val generation = loadGeneration
        launchWithLifecycle(CoroutineExceptionHandler { _, throwable ->
            ApiManager.handleError(throwable)
            if (generation == loadGeneration) pagingHelper.finishWithError(requestPage)
        }) {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.apiService.getBuddyApplies(requestPage, 20)
            }
            // A stale response is dropped before it changes buddies, page or the footer.
            if (generation != loadGeneration) return@launchWithLifecycle
            if (resp.isSuccessful()) {
                // On page 1 the old items are removed only after the new response succeeds, so a
                // failed refresh keeps the old list on screen.
                if (requestPage == 1) {
                    buddies.clear()
                    adapter.notifyDataSetChanged()
                    PartnerTodoHelper.loadUnRed(this@PartnerNewPartnerFragment)
                }
                resp.data?.let {
                    buddies += formatBuddyTimes(it)
                }
                if (requestPage == 1) {
                    adapter.notifyItemRangeInserted(0, resp.data?.size ?: 0)
                } else {
                    // Items are appended at the end, e.g. 20 existing and 20 new items insert at
                    // position 20 with count 20.
                    adapter.notifyItemRangeInserted(
                        buddies.size - (resp.data?.size ?: 0),
                        resp.data?.size ?: 0
                    )
                }
                pagingHelper.finishWithList(requestPage, resp.data)
                updateEmptyState()
                // page moves on only after success; a failed load-more retries the same page.
                page = requestPage + 1
            } else {
                ToastHelper.showLongToast(resp.msg)
                pagingHelper.checkResponse(requestPage, resp)
            }
        }
    }

    private fun reload() {
        page = 1
        loadGeneration++
        // A load-more still in flight is dropped when it returns, so its footer is finished here.
        binding.refreshLayout.finishLoadMore()
        binding.refreshLayout.resetNoMoreData()
        fetchNewPartners()
    }

    private fun updateEmptyState() {
        if (buddies.isEmpty()) {
            binding.emptyText.text = "前往广场可以发现更多志同道合的伙伴哦~"
            binding.emptyGroup.showView()
            binding.goSquareTv.showView()
        } else {
            binding.emptyGroup.hideView()
            binding.goSquareTv.hideView()
        }
    }

    private fun formatBuddyTimes(partners: List<Buddy>): Collection<Buddy> {
        // The previous day comes from the last item already shown, so a page that continues the
        // same day adds no repeated header.
        var lastTimeStr = if (buddies.isNotEmpty()) {
            val lastModel = Date().apply {
                time =
                    (buddies.last().createdTime
                        ?: (System.currentTimeMillis() / 1000)) * 1000
            }
            CalendarHelper.df_yyyy_MM_dd.format(lastModel)
        } else {
            ""
        }

        var model = Date()
        val currentDatStr = CalendarHelper.df_yyyy_MM_dd.format(model)
        val currentYearStr = DateUtils.yearFormat().format(model)

        val yesterday = CalendarHelper.getCalendar()
        yesterday.add(Calendar.DAY_OF_YEAR, -1)
        val yesterdayStr = CalendarHelper.df_yyyy_MM_dd.format(yesterday.time)

        partners.forEach {
            // createdTime is in seconds and is turned into milliseconds; a null value counts as
            // the current time. One Date is reused and formatted before the next item changes it.
            model.time = (it.createdTime ?: (System.currentTimeMillis() / 1000)) * 1000
            val modelTimeStr = CalendarHelper.df_yyyy_MM_dd.format(model)
            // Example: items from today, today, yesterday get the labels today, null, yesterday;
            // null means no header for that item.
            if (modelTimeStr != lastTimeStr) {
                it.formatTime = when {
                    modelTimeStr == currentDatStr -> {
                        "今天"
                    }
                    modelTimeStr == yesterdayStr -> {
                        "昨天"
                    }
                    // Dates in the current year get the month/day format, and older ones get the
                    // full date.
                    currentYearStr == DateUtils.yearFormat().format(model) -> {
                        DateUtils.monthSlashDayFormat().format(model)
                    }
                    else -> {
                        DateUtils.slashDateFormat().format(model)
                    }
                }
                lastTimeStr = modelTimeStr
            } else {
                it.formatTime = null
            }

        }
        // The same Buddy objects are returned, now with formatTime set, and are appended to
        // buddies by the caller.
        return partners
    }

    companion object {
        fun newInstance() = PartnerNewPartnerFragment()
    }

    /**
     * Delivered on the main thread, so reload can touch the views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(event: RemoveByPartnerEvent) {
        reload()
    }
}
