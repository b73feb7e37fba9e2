/*
 * Shows the user's friends in a pull-to-refresh list and keeps it in step with the local friend
 * store and the server. Every list update reads the local store through FriendDataHelper into
 * friendList, which the adapter displays, and then runs on the UI thread. A pull-to-refresh either
 * always runs the full friend sync (allSync) or runs it only when no friends are stored
 * (refreshFriendList), depending on the activity's shared friendLoading flag. Both then fetch
 * syncFriends, write the result into FriendShipAndMasterManager and reload the list. EventBus sync
 * events and LiveDataBus contact events also trigger reloads.
 */
package com.solnevik.schedule.fragments

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.push.EventLogger
import com.dravevik.friend.FriendSyncManager
import app.push.ToastHelper
import com.drakeet.multitype.MultiTypeAdapter
import com.dravevik.friend.FriendShipAndMasterManager
import com.dravevik.friend.bean.FriendResp
import com.dravevik.friend.event.StartSyncFriendEvent
import com.dravevik.friend.event.SyncFriendCompleteEvent
import com.dravevik.friend.event.UpdateNickNameEvent
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.UserInfoActivity
import com.solnevik.schedule.databinding.FragmentScripFriendBinding
import com.solnevik.schedule.im_lib.database.ImUserInfoEntity
import com.solnevik.schedule.im_lib.event.LiveDataBus
import com.solnevik.schedule.im_lib.helper.FriendDataHelper
import com.solnevik.schedule.im_lib.user.ImUserProvider
import com.solnevik.schedule.itembinders.ScripFriendBinder
import com.solnevik.schedule.viewmodel.FriendListViewModel
import com.solnevik.schedule.widgets.RecyclerviewDivider
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.nm.ELazyFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import t.ext.setClickDebounced
import t.ext.hideView
import t.ext.showView
import app.format.dpToPxInt
import me.simple.nsv.NiceStateView

class ScripFriendFragment : ELazyFragment<FragmentScripFriendBinding>() {
    /**
     * Used only for its syncFriendList call, which runs on the IO dispatcher before the
     * syncFriends request.
     */
    private val requestThrottle = FriendSyncManager(false)
    /**
     * The ViewModel is scoped to the activity, so its friendLoading flag is shared with anything
     * else in that activity that uses FriendListViewModel.
     */
    private val viewModelLazy: Lazy<FriendListViewModel> = lazy { ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(FriendListViewModel::class.java) }
    private val friendListViewModel get() = viewModelLazy.value

    /**
     * Kept lazy because binding does not exist when the fragment is constructed. It is a var so
     * initView can swap in a fresh lazy once the view is recreated.
     */
    private var loadingHolderLazy = lazy {
        NiceStateView.newBuilder()
            .registerLoading(R.layout.layout_loading)
            .wrapContent(binding.loadingContent)
    }


    private val loadingHolder get() = loadingHolderLazy.value


    private val friendList: ArrayList<ImUserInfoEntity> = ArrayList()
    /**
     * The adapter's items are the friendList instance itself. Clearing and refilling friendList
     * and then calling notifyDataSetChanged is all a refresh needs. A tapped row logs a UI launch
     * and opens the profile of the user id derived from the row's imId.
     */
    private val adapter = MultiTypeAdapter().apply {
        register(ImUserInfoEntity::class)
            .to(ScripFriendBinder {
                EventLogger.logUiLaunch("个人主页", "纸条聊天页")
                UserInfoActivity.startForOther(requireContext(), ImUserProvider.getUserIdByConversationId(it.imId))
            })
            .withKotlinClassLinker { _, _ -> ScripFriendBinder::class }
        this.items = friendList
    }

    /**
     * 加载好友列表
     */
    private fun getFriendList() {
        launchWithLifecycle {
            showFriendLoading()
            withContext(Dispatchers.Default) {
                // The callback can arrive after the fragment is detached. The isAdded check keeps
                // requireActivity from throwing, and runOnUiThread moves the view updates to the
                // main thread.
                FriendDataHelper.instance.getFriend {
                    if (isAdded) {
                        requireActivity().runOnUiThread {
                            loadingHolder.showContent()
                            updateFriendList()
                        }
                    }
                }
            }

        }
    }

    private fun setupRecyclerView() {
        binding.conversationList.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = this@ScripFriendFragment.adapter
            addItemDecoration(RecyclerviewDivider(false, 15.dpToPxInt(), 0))
            // All item animator durations are zero and change animations are off, so the full
            // notifyDataSetChanged redraw in updateFriendList appears without animation.
            itemAnimator?.changeDuration = 0
            itemAnimator?.addDuration = 0
            itemAnimator?.moveDuration = 0
            itemAnimator?.removeDuration = 0
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }

    private fun refreshFriendList() {
        // Any exception ends the refresh with finishRefresh(false), the same as a failed response.
        launchWithLifecycle(handler = CoroutineExceptionHandler { _, exception ->
            ApiManager.handleError(exception)
            binding.refreshLayout.finishRefresh(false)
        }) {
            // The friend sync via requestThrottle runs only when the local friend store is empty.
            // The syncFriends request is sent either way.
            val res = withContext(Dispatchers.IO) {
                val friendIsEmpty = FriendShipAndMasterManager.friendIsEmpty()
                if (friendIsEmpty) {
                    requestThrottle.syncFriendList(1, 30, 0L)
                }
                ApiManager.getApiService().syncFriends()
            }
            // A failed response shows its message as a toast and stops the refresh spinner in the
            // failed state.
            if (!res.isSuccessful) {
                ToastHelper.showLongToast(res.msg)
                binding.refreshLayout.finishRefresh(false)
                return@launchWithLifecycle
            }
            // With no data from the server, the local list is reloaded only if nothing is shown
            // yet. Otherwise the current rows are kept and the refresh just finishes as
            // successful.
            if (res.data.isNullOrEmpty()) {
                if (friendList.isEmpty()) {
                    FriendDataHelper.instance.getFriend {
                        if (isAdded) {
                            requireActivity().runOnUiThread {
                                updateFriendList()
                                binding.refreshLayout.finishRefresh(true)
                            }
                        }
                    }
                } else {
                    binding.refreshLayout.finishRefresh(true)
                }

                return@launchWithLifecycle
            }
            // The whole response is added first and disabled entries are deleted afterwards, so a
            // friend the server marks as not enabled ends up removed. A nickname event is posted
            // for every entry, with an empty name when friendName is null.
            withContext(Dispatchers.Default) {
                val list = res.data as MutableList<FriendResp>? ?: ArrayList()
                FriendShipAndMasterManager.addFriend(list)

                list.forEach {
                    if (!it.isEnableFriend()) {
                        //删除好友
                        FriendShipAndMasterManager.deleteFriend(it)
                    }
                    //监听此事件，作用是更新好友的备注
                    UpdateNickNameEvent(it.friendName?:"", it.userId.toString()).postEvent()
                }
            }
            // The reload runs after the Default block has written to the store, so
            // updateFriendList reads the merged data.
            FriendDataHelper.instance.getFriend {
                if (isAdded) {
                    requireActivity().runOnUiThread {
                        updateFriendList()
                        binding.refreshLayout.finishRefresh(true)
                    }
                }
            }
        }
    }

    private fun allSync() {
        // Same flow as refreshFriendList, with two differences. The friend sync always runs before
        // syncFriends, and an empty server response always reloads the local list, even when rows
        // are already shown.
        launchWithLifecycle(handler = CoroutineExceptionHandler { _, exception ->
            ApiManager.handleError(exception)
            binding.refreshLayout.finishRefresh(false)
        }) {
            val res = withContext(Dispatchers.IO) {
                requestThrottle.syncFriendList(1, 30, 0L)
                ApiManager.getApiService().syncFriends()
            }
            if (!res.isSuccessful) {
                ToastHelper.showLongToast(res.msg)
                binding.refreshLayout.finishRefresh(false)
                return@launchWithLifecycle
            }
            if (res.data.isNullOrEmpty()) {
                FriendDataHelper.instance.getFriend {
                    if (isAdded) {
                        requireActivity().runOnUiThread {
                            updateFriendList()
                            binding.refreshLayout.finishRefresh(true)
                        }
                    }
                }

                return@launchWithLifecycle
            }
            withContext(Dispatchers.Default) {
                val list = res.data as MutableList<FriendResp>? ?: ArrayList()
                FriendShipAndMasterManager.addFriend(list)

                list.forEach {
                    if (!it.isEnableFriend()) {
                        //删除好友
                        FriendShipAndMasterManager.deleteFriend(it)
                    }
                    //监听此事件，作用是更新好友的备注
                    UpdateNickNameEvent(it.friendName?:"", it.userId.toString()).postEvent()
                }
            }
            FriendDataHelper.instance.getFriend {
                if (isAdded) {
                    requireActivity().runOnUiThread {
                        updateFriendList()
                        binding.refreshLayout.finishRefresh(true)
                    }
                }
            }
        }
    }

    private fun updateFriendList() {
        // The list is cleared and refilled from FriendDataHelper. An empty result switches ivEmpty
        // on, otherwise off.
        friendList.clear()
        // The no-argument getFriend overload is read directly here. The caller runs this on the UI
        // thread.
        friendList.addAll(FriendDataHelper.instance.getFriend())
        adapter.notifyDataSetChanged()
        if (adapter.itemCount == 0) {
            binding.emptyImage.showView()
        } else {
            binding.emptyImage.hideView()
        }
    }

    private fun showFriendLoading() {
        // The empty click listener makes the loading view clickable, so taps land on it rather
        // than passing through.
        loadingHolder.showLoading().view()?.apply {
            setOnClickListener {

            }
        }
    }

    override fun init() {

    }

    override fun lazyLoad() {

    }

    override fun initData() {
        // Both contact keys are observed with the fragment as lifecycle owner and reload the list
        // through getFriendList.
        LiveDataBus.get().with("contact_add").observe(this, Observer {
            getFriendList()
        })
        LiveDataBus.get().with("contact_delete").observe(this, Observer {
            getFriendList()
        })
        getFriendList()
        // If a sync is already flagged as loading, autoRefresh starts the refresh animation. That
        // triggers the listener below, which then picks allSync.
        if (friendListViewModel.friendLoading.value == true) {
            binding.refreshLayout.autoRefresh()
        }

        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            if (friendListViewModel.friendLoading.value == true) {
                allSync()
            } else {
                refreshFriendList()
            }
        }
    }

    override fun initView() {
        // EventBus is registered here but unregistered only in onDestroy, so initView can run
        // again while still registered. The check avoids registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // After a view recreation the old lazy still wraps the previous binding's loadingContent.
        // Replacing it makes the next access wrap the current view.
        if (loadingHolderLazy.isInitialized()) {
            loadingHolderLazy = lazy {
                NiceStateView.newBuilder()
                    .registerLoading(R.layout.layout_loading)
                    .wrapContent(binding.loadingContent)
            }
        }
        setupRecyclerView()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Runs on the main thread, so the loading view can be shown directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun startSyncFriendEvent(event: StartSyncFriendEvent) {
        showFriendLoading()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun syncFriendCompleteEvent(event: SyncFriendCompleteEvent) {
        // getFriendList shows the loading view again and reloads asynchronously. The showContent
        // call right after hides it at once, and the callback shows content again when the data
        // arrives.
        getFriendList()
        loadingHolder.showContent()
    }
}
