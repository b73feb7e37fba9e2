/*
 * Shows a paged list of the user's sign groups (the request sets myGroup=1), loaded 20 at a time
 * through a pull-to-refresh layout, with a banner and an entry to the hall above it. fetchGroups
 * is the single loading path: refresh resets page to 1, load-more reuses the current page, and
 * each successful response advances page by one. groupList is shared by the adapter and by three
 * EventBus handlers that remove, patch or rename rows on the main thread, so each list change is
 * followed by the matching adapter notify call.
 */
package com.solnevik.schedule.activities.signInPark

import android.os.Bundle
import app.format.launchWithLifecycle
import app.format.replaceParams
import app.group.binders.SignGroupBinder
import app.net.common.ApiManager
import app.prefs.AppPrefs
import app.push.EventLogger
import app.push.EventTracker
import app.push.ToastHelper
import app.group.update.GroupUpdater
import com.drakeet.multitype.MultiTypeAdapter
import com.dravevik.friend.FriendShipAndMasterManager
import com.dravevik.friend.event.UpdateNickNameEvent
import com.solnevik.schedule.beans.event.UpdateGroupEvent
import com.solnevik.schedule.beans.event.signGroup.AddOrRemoveGroupToMineEvent
import com.solnevik.schedule.beans.resp.group.GroupList
import com.solnevik.schedule.databinding.FragmentParkOfSignGroupBinding
import com.solnevik.schedule.activities.WebActivity
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import me.simple.nm.ELazyFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import t.ext.ViewUtils
import t.ext.setClickDebounced as setOnClickListenerDebounced

class ParkOfSignGroupFragment : ELazyFragment<FragmentParkOfSignGroupBinding>() {
    companion object {
        fun newInstance(): ParkOfSignGroupFragment {
            val args = Bundle()
            val fragment = ParkOfSignGroupFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The adapter is given this list by reference, so change it only together with an adapter
     * notify call.
     */
    private val groupList = mutableListOf<GroupList>()
    private val adapter = MultiTypeAdapter(groupList)
    /**
     * Next page to request. A failed response leaves it unchanged, so a retry asks for the same
     * page again.
     */
    private var page = 1
    /**
     * Latest campaign time seen from the server. It is kept until the banner is tapped, and 0
     * means nothing newer than the stored time was found.
     */
    private var campaignTime: Long = 0
    private val viewModel by lazy {
        GroupUpdater()
    }

    /**
     * Ends the current refresh or load-more as a success without marking the end of data. It is
     * used when a full page of 20 arrived.
     */
    private fun startLoading() {
        if (page == 1) {
            binding.refreshLayout.finishRefresh(true)
        } else {
            binding.refreshLayout.finishLoadMore(true)
        }
    }

    override fun lazyLoad() {
    }

    override fun initView() {
        // EventBus throws if the same subscriber registers twice, so this check guards against
        // initView running again on this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        adapter.register(GroupList::class.java, SignGroupBinder())

        binding.bannerImg.setOnClickListenerDebounced {
            EventTracker.reportGroupOfficial()
            WebActivity.open(requireActivity(), WebActivity.Builder().apply {
                setUrl(AppPrefs.officialCheckinUrl.replaceParams())
                setShowTitle(true)
            })
            // The time is stored only if a newer campaign was found, so the badge stays hidden
            // until the server reports a later time.
            if (campaignTime != 0L) {
                AppPrefs.groupNewTime = campaignTime
            }
            ViewUtils.hideView(binding.groupNewsImage)
        }

        binding.enterHomeImg.setOnClickListenerDebounced {
            EventTracker.reportGroupHallCk()
            EventLogger.logUiLaunch("打卡组-打卡大厅", "打卡组")
            ParkOfSignHomeActivity.start(requireActivity())
        }

        binding.list.adapter = adapter

        //加载
        binding.refreshLayout.autoRefresh()
        binding.refreshLayout.setOnRefreshListener(
            object : OnRefreshListener {
                override fun onRefresh(it: RefreshLayout) {
                    // Clears the no-more-data flag set by finishLoad. Without this, load-more
                    // would stay disabled after the end was reached once.
                    it.resetNoMoreData()
                    page = 1
                    fetchGroups()
                }
            })

        binding.refreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // page already points at the next page here, because the previous successful load
                // incremented it.
                fetchGroups()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }


    override fun initData() {
        //埋点
        EventTracker.reportZxsDkGroup()
    }


    /**
     * Example with 45 groups: pages 1 and 2 return 20 each and keep load-more open. Page 3 returns
     * 5, which is under 20, so no-more-data is set and page becomes 4.
     */
    private fun fetchGroups() {
        launchWithLifecycle(CoroutineExceptionHandler { _, throwable ->
            ApiManager.handleError(throwable)
        }) {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.getApiService().getMyGroups(mapOf("myGroup" to 1,
                    "page" to page,
                    "pageSize" to 20))
            }
            if (!resp.isSuccessful) {
                // On failure only the spinner is closed as failed, and the list and page are left
                // as they were.
                ToastHelper.showLongToast(resp.msg)
                stopLoading()
            } else {
                val data = resp.data
                // Null data or a missing time counts as 0, so the badge appears only when the
                // server time is greater than the stored groupNewTime.
                if (AppPrefs.groupNewTime < (data?.lastCampaignTime ?: 0L)) {
                    ViewUtils.showView(binding.groupNewsImage)
                    campaignTime = data?.lastCampaignTime ?: 0L

                }

                val list = data?.list
                // Nicknames are rewritten in place before the rows reach the adapter, so the
                // binder shows the resolved names.
                dealNickname(list)
                if (list != null && list.isNotEmpty()) {
                    if (page == 1) {
                        groupList.clear()
                        groupList.addAll(list)
                        adapter.notifyDataSetChanged()
                    } else {
                        // Appended rows are announced as a range that starts at the old size, so
                        // the rows already shown are not rebound.
                        val start = groupList.size
                        groupList.addAll(list)
                        adapter.notifyItemRangeInserted(start, list.size)
                    }
                    if (list.size < 20) {
                        finishLoad()
                    } else {
                        startLoading()
                    }
                } else {
                    finishLoad()
                    // An empty first page clears the rows left from the previous refresh. An empty
                    // later page keeps what is shown.
                    if (page == 1) {
                        groupList.clear()
                        adapter.notifyDataSetChanged()
                    }
                }
                page++
            }
            if (groupList.isEmpty()) {
                ViewUtils.showView(binding.emptyGroupImage)
            } else {
                ViewUtils.hideView(binding.emptyGroupImage)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateNickName(event: UpdateNickNameEvent) {
        // Rewrites the nicknames of every shown row off the main thread, then rebinds the whole
        // list.
        launchWithLifecycle {
            dealNickname(groupList)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Replaces each row's last-clock nickname with FriendShipAndMasterManager.getNickName for that
     * row's userId, passing in the current nickname. A null list is treated as empty, rows with a
     * null lastClockText are left as they are, and an empty string is passed for a null id or
     * name.
     */
    suspend fun dealNickname(list: List<GroupList>?) {
        withContext(Dispatchers.Default) {
            val groupLists: List<GroupList> = list ?: mutableListOf()
            for (group in groupLists) {
                group.lastClockText?.nickname = FriendShipAndMasterManager.getNickName(
                    group.lastClockText?.userId ?: "",
                    group.lastClockText?.nickname ?: ""
                )
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateGroup(event: UpdateGroupEvent) {
        // The lookup builds a GroupList holding only the id, so it finds a row only if GroupList
        // equality matches on id.
        val groupList = GroupList(id = event.id)
        val indexOf = this.groupList.indexOf(groupList)
        if (indexOf >= 0) {
            // A join value of true removes the row instead of patching it. A null or false value
            // falls through to the update.
            if (event.join == true) {
                this.groupList.removeAt(indexOf)
                adapter.notifyItemRemoved(indexOf)
                if (this.groupList.isEmpty()) {
                    ViewUtils.showView(binding.emptyGroupImage)
                } else {
                    ViewUtils.hideView(binding.emptyGroupImage)
                }
                return
            }
            viewModel.applyUpdate(event, this.groupList[indexOf])
            // The "update" payload lets the binder do a partial rebind of the changed row.
            adapter.notifyItemChanged(indexOf, "update")
        }
    }

    /**
     * Closes the refresh or the load-more as failed, depending on which page was requested.
     */
    private fun stopLoading() {
        if (page == 1) {
            binding.refreshLayout.finishRefresh(false)
        } else {
            binding.refreshLayout.finishLoadMore(false)
        }
    }

    /**
     * On page 1 the refresh is closed and no-more-data is set. On later pages one call does both.
     */
    private fun finishLoad() {
        if (page == 1) {
            binding.refreshLayout.finishRefresh(true)
            binding.refreshLayout.setNoMoreData(true)
        } else {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun addOrRemove(event: AddOrRemoveGroupToMineEvent) {
        if (event.isAdd) {
            //增加
            binding.refreshLayout.autoRefresh()
        } else {
            //移除
            val groupList = GroupList(id = event.id)
            val indexOf = this.groupList.indexOf(groupList)
            if (indexOf >= 0) {
                this.groupList.removeAt(indexOf)
                adapter.notifyItemRemoved(indexOf)
                if (this.groupList.isEmpty()) {
                    ViewUtils.showView(binding.emptyGroupImage)
                } else {
                    ViewUtils.hideView(binding.emptyGroupImage)
                }
            }
        }
    }

    override fun init() {
    }


}
