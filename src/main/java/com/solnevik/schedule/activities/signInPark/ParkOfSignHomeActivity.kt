/*
 * Shows a horizontal strip of group categories above a paged list of the groups in the selected
 * category. getSort loads the categories, selects the first one and requests page 1 of its groups
 * through getGroupList. Pull to refresh, load more and the "selectGroupCategory" LiveDataBus
 * message all go through getGroupList, which shares pageNumber, categoryId and isFirstLoad with
 * them. EventBus handlers, registered in initView and unregistered in onDestroy, keep the loaded
 * groups in step with removals, updates and nickname changes.
 */
package com.solnevik.schedule.activities.signInPark

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.group.binders.GroupCategoryAdapter
import app.group.binders.ParkSignHomeBinder
import app.push.EventTracker
import app.push.ToastHelper
import app.group.update.GroupUpdater
import app.net.common.ApiManager
import app.format.dp
import app.format.launchWithLifecycle
import com.drakeet.multitype.MultiTypeAdapter
import com.dravevik.friend.FriendShipAndMasterManager
import com.dravevik.friend.event.UpdateNickNameEvent
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.event.UpdateGroupEvent
import com.solnevik.schedule.beans.event.signGroup.AddOrRemoveGroupToMineEvent
import com.solnevik.schedule.beans.resp.group.GroupCategoryResp
import com.solnevik.schedule.beans.resp.group.GroupList
import com.solnevik.schedule.databinding.ActivityParkOfSignHomeBinding
import com.solnevik.schedule.im_lib.event.LiveDataBus
import com.solnevik.schedule.widgets.CenterLayoutManager
import com.solnevik.schedule.widgets.itemDecoration.FirstItemDecoration
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.nsv.NiceStateView
import t.ext.hideView
import t.ext.setClickDebounced
import t.ext.showView
import me.simple.nm.NiceActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ParkOfSignHomeActivity : NiceActivity<ActivityParkOfSignHomeBinding>() {

    companion object {

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, ParkOfSignHomeActivity::class.java))
        }
    }

    /**
     * Next page to request. Page 1 replaces the list and any later page appends to it. It goes up
     * by one after each successful response.
     */
    private var pageNumber = 1

    /**
     * -1 means no category is known yet, and getGroupList sends no request while it holds.
     */
    private var categoryId = -1

    /**
     * Stays true until the first successful group response. That response hides the loading
     * overlay and replaces the list whatever its size, without updating the footer state.
     */
    private var isFirstLoad = true

    private val searchState: GroupUpdater by lazy { GroupUpdater() }

    private val categories: MutableList<GroupCategoryResp> = mutableListOf()

    private val groups: MutableList<GroupList> = mutableListOf()

    /**
     * Both adapters wrap these exact list instances, so changing categories or groups and then
     * calling a notify method is what updates the screen.
     */
    private val categoryAdapter = MultiTypeAdapter(categories)

    private val groupAdapter = MultiTypeAdapter(groups)

    private val pageLoader = ParkSignHomeBinder(this@ParkOfSignHomeActivity)

    /**
     * Wraps binding.loadingContent with loading and error layouts. It is lazy so the binding is
     * touched only on first use.
     */
    private val loadingService by lazy {
        NiceStateView.newBuilder().registerError(R.layout.web_loading_fail)
            .registerLoading(R.layout.layout_loading)
            .wrapContent(binding.loadingContent)
    }


    override fun initData() {
        getSort()
    }

    override fun initListener() {
        // Non-Int or out-of-range positions are ignored. A category with a null id sets categoryId
        // to -1, so the request below does nothing. The strip is then scrolled to the chosen
        // position.
        LiveDataBus.get().with("selectGroupCategory").observe(this, Observer {
            val position = it as? Int
            if (position != null && position >= 0 && position <= categories.lastIndex) {
                categoryId = categories[position].id ?: -1
                pageNumber = 1
                binding.refreshLayout.resetNoMoreData()
                getGroupList()
                binding.sortList.layoutManager?.smoothScrollToPosition(
                    binding.sortList,
                    RecyclerView.State(),
                    position
                )
            }
        })


        binding.refreshLayout.apply {
            // pull to refresh
            setOnRefreshListener {
                // Clearing the no-more-data flag and going back to page 1 lets load more work
                // again after the end was reached.
                it.resetNoMoreData()
                pageNumber = 1
                getGroupList()
            }
            // load more
            setOnLoadMoreListener {
                // pageNumber already points past the last page loaded, so this asks for the next
                // one.
                getGroupList()
            }
        }
    }

    override fun initView() {

        EventTracker.reportGroupHallIm()

        initRecyclerViews()

        // The guard avoids registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }


        binding.listBg.background = GradientDrawable().also {
            it.color = ColorStateList.valueOf(Color.WHITE)
            // cornerRadii holds x/y pairs for top-left, top-right, bottom-right and bottom-left.
            // The first four values round only the top two corners by 14dp.
            it.cornerRadii = floatArrayOf(
                dp(14).toFloat(), dp(14).toFloat(), dp(14).toFloat(), dp(14).toFloat(),
                0f, 0f, 0f, 0f
            )
        }

        binding.toolbarBack.setClickDebounced {
            finish()
        }
        binding.toolbarSure.setClickDebounced {
            SignGroupSearchActivity.start(this)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Asks the group binder to reload when the activity comes back from the stopped state.
        pageLoader.reload()
    }

    /**
     * Called when the server has no further pages. pageNumber still holds the page just requested,
     * because the increment happens after this.
     */
    private fun updateRefreshState() {
        if (pageNumber == 1) {
            binding.refreshLayout.also {
                it.finishRefresh(true)
                it.setNoMoreData(true)
            }
        } else {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    private fun finishRefreshOrLoadMore() {
        if (pageNumber == 1) {
            binding.refreshLayout.finishRefresh(true)
        } else {
            binding.refreshLayout.finishLoadMore(true)
        }
    }


    /**
     * Marks the running indicator as failed. pageNumber is not advanced, so the next attempt asks
     * for the same page again.
     */
    private fun finishLoadingFailure() {
        if (pageNumber == 1) {
            binding.refreshLayout.finishRefresh(false)
        } else {
            binding.refreshLayout.finishLoadMore(false)
        }
    }

    /**
     * Swaps each group's last-clock nickname for the value from FriendShipAndMasterManager,
     * passing "" for a missing userId or nickname. The items are changed in place on the Default
     * dispatcher, so callers must notify the adapter afterwards. Null data does nothing.
     */
    suspend fun dealNickName(data: List<GroupList>?) {
        withContext(Dispatchers.Default) {
            data?.forEach {
                it.lastClockText?.nickname =
                    FriendShipAndMasterManager.getNickName(it.lastClockText?.userId ?: "", it.lastClockText?.nickname ?: "")
            }
        }
    }

    private fun getGroupList() {

        if (categoryId == -1) return

        // On an exception the error is reported, the overlay is dropped if nothing has loaded yet,
        // and the indicator is finished as failed.
        launchWithLifecycle(CoroutineExceptionHandler { _, throwable ->
            ApiManager.handleError(throwable)
            if (isFirstLoad) loadingService.showContent()
            finishLoadingFailure()
        }) {
            val result = withContext(Dispatchers.IO) {
                ApiManager.getApiService().getClockGroupList(
                    mapOf(
                        "myGroup" to 0,
                        "categoryId" to categoryId,
                        "page" to pageNumber,
                        "pageSize" to 20
                    )
                )
            }
            // Example with pageSize 20: page 1 returns 20 items, so the list is replaced, the
            // refresh finishes and pageNumber becomes 2. Page 2 then returns 7 items, which are
            // appended at index 20 with count 7, the end is marked and pageNumber becomes 3.
            if (result.isSuccessful()) {
                dealNickName(result.data)
                if (isFirstLoad) {
                    isFirstLoad = false
                    loadingService.showContent()
                    groups.clear()
                    result.data?.let { groups.addAll(it) }
                    groupAdapter.notifyDataSetChanged()
                } else {
                    // An empty page marks the end. On page 1 it also clears the list, so groups
                    // from the previous category do not remain.
                    if (result.data.isNullOrEmpty()) {
                        updateRefreshState()
                        if (pageNumber == 1) {
                            groups.clear()
                            groupAdapter.notifyDataSetChanged()
                        }
                    } else {
                        if (pageNumber == 1) {
                            groups.clear()
                            groups.addAll(result.data!!)
                            groupAdapter.notifyDataSetChanged()
                        } else {
                            groups.addAll(result.data!!)
                            // The insertion start is the new size minus the appended count, which
                            // is the size before appending.
                            groupAdapter.notifyItemRangeInserted(
                                groups.size - result.data!!.size,
                                result.data!!.size
                            )
                        }

                        // A page shorter than the requested pageSize of 20 is taken as the last
                        // one.
                        if (result.data!!.size < 20) updateRefreshState()
                        else finishRefreshOrLoadMore()

                    }
                }
                // This runs after empty pages as well as full ones.
                pageNumber++
                if (groups.isEmpty()) {
                    binding.searchEmptyImg.showView()
                } else {
                    binding.searchEmptyImg.hideView()
                }
            } else {
                // A non-success result shows the server message and fails the indicator, leaving
                // pageNumber unchanged.
                ToastHelper.instance.showLongToast(result.msg)
                finishLoadingFailure()
            }
        }
    }


    private fun getSort() {

        // The overlay shown here is hidden once group loading settles, or here on failure.
        loadingService.showLoading()

        launchWithLifecycle(CoroutineExceptionHandler { _, throwable ->
            ApiManager.handleError(throwable)
            loadingService.showContent()
        }) {
            val result = withContext(Dispatchers.IO) {
                ApiManager.getApiService().getGroupCategories()
            }
            if (result.isSuccessful()) {
                if (!result.data.isNullOrEmpty()) {
                    // The first category becomes the current one and is marked selected, so the
                    // strip and the list start in agreement.
                    categoryId = result.data!![0].id ?: -1
                    with(categories) {
                        clear()
                        addAll(result.data!!)
                        if (categories.isNotEmpty()) {
                            categories[0].isSelect = true
                        }
                    }
                    // The list was cleared just before, so every item counts as newly inserted.
                    categoryAdapter.notifyItemRangeInserted(0, categories.size)
                    getGroupList()
                }
            } else {
                ToastHelper.instance.showLongToast(result.msg)
                loadingService.showContent()
            }
        }
    }

    private fun initRecyclerViews() {
        // Groups are drawn by pageLoader, the same binder that onRestart asks to reload.
        groupAdapter.register(GroupList::class.java, pageLoader)
        categoryAdapter.register(GroupCategoryResp::class.java, GroupCategoryAdapter())
        binding.sortList.run {
            layoutManager = CenterLayoutManager(
                this@ParkOfSignHomeActivity,
                RecyclerView.HORIZONTAL,
                false
            )
            adapter = categoryAdapter
            hasFixedSize()
        }

        binding.groupList.run {
            layoutManager = LinearLayoutManager(this@ParkOfSignHomeActivity)
            adapter = groupAdapter
            addItemDecoration(FirstItemDecoration(dp(18)))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun addOrRemove(event: AddOrRemoveGroupToMineEvent) {

        // Only removals are handled and add events are ignored. The lookup uses a GroupList
        // holding just the event id, so whether it matches depends on how GroupList defines
        // equality.
        if (!event.isAdd) {
            val group = GroupList(id = event.id)
            val removeIndex = groups.indexOf(group)
            if (removeIndex >= 0) {
                groups.removeAt(removeIndex)
                groupAdapter.notifyItemRemoved(removeIndex)
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateGroup(event: UpdateGroupEvent) {
        val group = GroupList(id = event.id)
        val updateIndex = groups.indexOf(group)
        if (updateIndex >= 0) {
            // The event's changes are applied to the stored item, and the "update" payload is
            // passed to the binder with the change notice.
            searchState.applyUpdate(event, groups[updateIndex])
            groupAdapter.notifyItemChanged(updateIndex, "update")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateNickName(event: UpdateNickNameEvent) {

        // Rewrites the nicknames of every loaded group and then redraws the whole list.
        launchWithLifecycle {
            dealNickName(groups)
            groupAdapter.notifyDataSetChanged()
        }
    }


}
