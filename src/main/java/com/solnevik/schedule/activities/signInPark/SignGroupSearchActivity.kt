/*
 * Lets the user search groups: on start it loads a hot-group list, restores saved search history
 * from a JSON string in AppPrefs, and then reacts to the search field. Each edit, IME search
 * action or refresh resets page to 1 and calls requestGroups. requestGroups asks the API for pages
 * of 20 on the IO dispatcher, fixes nicknames on the Default dispatcher, and applies the reply
 * only if its generation number still matches searchGeneration. Load-more reuses requestGroups
 * with the current text, and page advances after each successful reply. EventBus events patch rows
 * in the hot and search lists in place, and onRestart asks both row binders to refresh.
 */
package com.solnevik.schedule.activities.signInPark

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.google.gson.Gson
import com.dravevik.friend.FriendShipAndMasterManager
import com.dravevik.friend.event.UpdateNickNameEvent
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.event.UpdateGroupEvent
import com.solnevik.schedule.beans.resp.group.GroupList
import com.solnevik.schedule.databinding.ActivitySearchSignGroupBinding
import com.solnevik.schedule.im_lib.event.LiveDataBus
import com.solnevik.schedule.widgets.itemDecoration.FirstItemDecoration
import com.solnevik.schedule.widgets.itemDecoration.SearchSignGroupHistoryItemDecoration
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import me.simple.nm.NiceActivity
import org.greenrobot.eventbus.ThreadMode
import me.simple.nsv.NiceStateView
import t.ext.hideView
import t.ext.setClickDebounced
import t.ext.showView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.ArrayList
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import app.format.dp
import app.format.launchWithLifecycle
import app.group.binders.ParkSignHomeBinder
import app.group.binders.SearchHistoryBinder
import app.group.binders.SignGroupHotBinder
import app.group.update.GroupUpdater
import app.net.common.ApiManager
import app.prefs.AppPrefs
import app.push.ToastHelper

class SignGroupSearchActivity : NiceActivity<ActivitySearchSignGroupBinding>() {

    //小组更新
    private val groupUpdater by lazy {
        GroupUpdater()
    }
    /**
     * Row binder for searchItems; initView registers this same instance with searchAdapter, and
     * onRestart calls reload on it.
     */
    private val searchHelper: ParkSignHomeBinder by lazy { ParkSignHomeBinder(this) }

    /**
     * Next page to request. Fresh searches and refreshes set it to 1, and each successful reply
     * increments it, even a reply with no rows. finishLoadMore, finishRefresh and
     * setRefreshEnabled read it before that increment to tell the first page from later ones.
     */
    private var page = 1

    /**
     * Each requestGroups call increments this, and its coroutine keeps its own copy. Typing "a"
     * then "ab" starts generations 1 and 2; if reply 1 arrives last, 1 != 2 and it is dropped.
     */
    private var searchGeneration = 0

    /**
     * Oldest entry first, capped at 10 by saveAndSearch. historyAdapter is built on this same list
     * object, so the list must be changed in place, never reassigned.
     */
    private var historyItems  = mutableListOf<String>()
    private var hotItems = mutableListOf<GroupList>()
    private var searchItems = mutableListOf<GroupList>()
    /**
     * 搜索历史
     */
    private val historyAdapter = MultiTypeAdapter(historyItems)

    /**
     * 找小组联想
     */
    private val hotAdapter = MultiTypeAdapter(hotItems)

    /**
     * 搜索小组
     */
    private val searchAdapter = MultiTypeAdapter(searchItems)

    private val groupHelper:SignGroupHotBinder by lazy { SignGroupHotBinder(this) }

    //显示加载失败
    private val loadingHelper by lazy {
        // Only loadHotGroups shows the loading view; both its normal path and
        // CoroutineErrorHandler switch back to content.
        NiceStateView.newBuilder().registerError(R.layout.web_loading_fail).registerLoading(R.layout.layout_loading).wrapContent(binding.loadingContent)
    }

    override fun initData() {
        loadHotGroups()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initListener() {
        // An empty string is what initView treats as no saved history, so nothing is parsed on the
        // next start.
        binding.clearImage.setClickDebounced{
            //删除所有历史纪录
            AppPrefs.instance.signGroupSearch = ""
            historyItems.clear()
            historyAdapter.notifyDataSetChanged()
            binding.historyGroup.hideView()
        }

        binding.cancelTv.setClickDebounced { KeyboardUtils.hideSoftInput(this);finish() }
        // Emptying the field fires afterTextChanged with empty text, which hides this button
        // without starting a search; the history group reappears only when entries remain.
        binding.clearSearchImg.setClickDebounced {
            binding.searchEdt.setText("")
            binding.noSearchGroup.showView()
            binding.refreshLayout.hideView()
            binding.clearImage.hideView()
            binding.searchEmptyImg.hideView()
            if (historyItems.isNotEmpty()){
                binding.historyGroup.showView()
            }else{
                binding.historyGroup.hideView()
            }
        }
        binding.searchEdt.addTextChangedListener (object :TextWatcher{
            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) { }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Non-empty text shows the clear button and searches. Empty text only hides the
            // button, leaving the result views to the clear handler.
            override fun afterTextChanged(s: Editable?) {
                if (s?.isNotEmpty() == true) {
                    binding.clearSearchImg.showView()
                    // This runs on every non-empty edit, so typing "abc" sends a request for each.
                    // Only the latest response is shown; history is saved on the search action.
                    searchGroups(s.toString())
                }else{
                    binding.clearSearchImg.hideView()
                }
            }

        })

        binding.searchEdt.setOnEditorActionListener(object :TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // The IME search action is the only path into saveAndSearch, so only submitted
                // terms reach history. Returning true consumes the action; any other action is
                // passed on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    val search = binding.searchEdt.text.toString()
                   saveAndSearch(search)
                    return true
                }
                return false
            }
        })

        binding.refreshLayout.setOnRefreshListener(object : com.scwang.smartrefresh.layout.listener.OnRefreshListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Clearing the no-more-data flag and resetting page makes requestGroups replace
                // the list with the first page of the current text.
                refreshLayout.resetNoMoreData()
                page = 1
                requestGroups(mutableMapOf("searchText" to binding.searchEdt.text.toString()))
            }

        })
        binding.refreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // page is still the value left by the last successful reply, so this asks for the
                // following page of whatever text the field now holds.
                requestGroups(mutableMapOf("searchText" to binding.searchEdt.text.toString()))
            }

        })

        // Any value that is not a non-empty String is ignored. LiveData delivers values only while
        // this activity is at least started.
        LiveDataBus.get().with("searchGroupHistory").observe(this, Observer{
            val keyword = it as? String
            if (!keyword.isNullOrEmpty()){
                // setText fires afterTextChanged, which runs searchGroups. Choosing a history
                // entry therefore searches it.
                binding.searchEdt.setText(keyword)
                // Moves the cursor to the end of the inserted keyword; any exception from
                // setSelection is swallowed.
                try {
                    binding.searchEdt.setSelection(keyword.length)
                }catch (e :Exception){}
                KeyboardUtils.showSoftInput()
            }
        })
    }

    override fun initView() {
        // The @Subscribe methods below receive events only while registered here. The same check guards
        // unregistering in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Each adapter gets one item type: String rows for history, GroupList rows for the hot and
        // search lists.
        historyAdapter.register(String::class.java, SearchHistoryBinder())
        hotAdapter.register(GroupList::class.java, groupHelper)
        searchAdapter.register(GroupList::class.java, searchHelper)
        val history = AppPrefs.instance.signGroupSearch
        //初始化历史记录
        if (history.isNotEmpty()){
            // saveAndSearch writes the list with Gson, and it is read back here with Moshi as a
            // List<String>. A null parse result adds nothing.
            val list = Moshi.Builder().build().adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java)).fromJson(history)
            historyItems.addAll(list ?: ArrayList())
        }
        //背景色
        binding.searchBgTv.background = (GradientDrawable().apply {
            cornerRadius = dp(30).toFloat()
            color = ColorStateList.valueOf(Color.parseColor("#99ffffff"))
        })

        //显示历史记录
        if (historyItems.isNotEmpty()){
            binding.historyGroup.showView()
        }
        binding.searchEdt.requestFocus()
        KeyboardUtils.showSoftInput()
        binding.searchBgTv.background = (GradientDrawable().apply {
            color = ColorStateList.valueOf(Color.WHITE)
            cornerRadius = dp(20).toFloat()
        })

        binding.historyList.run {
            adapter = historyAdapter
            // ChipsLayoutManager lays the history entries out as chips in wrapping rows.
            layoutManager = ChipsLayoutManager.newBuilder(this@SignGroupSearchActivity).build()
            addItemDecoration(SearchSignGroupHistoryItemDecoration())
        }

        binding.searchList.run {
            adapter = searchAdapter
            addItemDecoration(FirstItemDecoration(dp(20)))
        }
        binding.hotList.run {
            adapter = hotAdapter
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Uses the same registration check as initView, so unregister runs only if register did.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateGroup(event: UpdateGroupEvent) {
        // The probe holds only event.id. indexOf matches through GroupList.equals, and a result of
        // -1 leaves that list untouched.
        val idGroup = GroupList(id = event.id)
        val indexOfSearch = hotItems.indexOf(idGroup)
        // Search rows are patched only while the result list is visible, but hot rows are patched
        // either way. The "update" payload is passed to the binder for a partial rebind.
        if (binding.refreshLayout.isVisible) {
            val indexOf = searchItems.indexOf(idGroup)
            if (indexOf >= 0) {
                // 更新
                groupUpdater.applyUpdate(event, searchItems[indexOf])
                searchAdapter.notifyItemChanged(indexOf, "update")
            }
        }
        if (indexOfSearch>=0){
            // 更新
            groupUpdater.applyUpdate(event, hotItems[indexOfSearch])
            hotAdapter.notifyItemChanged(indexOfSearch,"update")
        }

    }

    //更新备注
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateNickName(event: UpdateNickNameEvent) {
        // toList copies the list but keeps the same row objects, so nicknames change in the rows
        // shown; the full refresh then runs back on the main thread.
        launchWithLifecycle {
            dealNickName(searchItems.toList())
            searchAdapter.notifyDataSetChanged()
        }
    }

    /**
     * 处理nickname
     */
    suspend fun dealNickName(data: List<GroupList>?) {
        // Works on the Default dispatcher. For each row with a lastClockText, the nickname is
        // replaced by FriendShipAndMasterManager.getNickName(userId, current nickname), with empty
        // strings standing in for null fields. A null list does nothing.
        withContext(Dispatchers.Default) {
            data?.forEach {
                if (it.lastClockText != null)
                    it.lastClockText!!.nickname = FriendShipAndMasterManager.getNickName(
                        it.lastClockText?.userId ?: "", it.lastClockText?.nickname ?: ""
                    )
            }
        }
    }

    /**
     * 获取热门小组
     */
    private fun loadHotGroups() {
        // Thrown errors go to CoroutineErrorHandler. An unsuccessful response still hides the
        // loading view and then shows resp.msg as a toast.
        loadingHelper.showLoading()
        launchWithLifecycle(CoroutineErrorHandler(this)) {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.getApiService().getHotGroups()
            }
            loadingHelper.showContent()
            if (resp.isSuccessful) {
                hotItems.clear()
                hotItems.addAll(resp.data ?: mutableListOf())
              hotAdapter.notifyItemRangeInserted(0,hotItems.size)
            } else {
                ToastHelper.showLongToast(resp.msg)
            }
        }
    }


    /**
     * Empty input is ignored. A new term is appended; when 10 are already stored, index 0 is
     * removed first. For example, 10 entries plus "x" gives 9 after the removal and 10 after the
     * add, with "x" last. A repeated term keeps its place but still searches. The whole list is
     * saved to AppPrefs as JSON after each change.
     */
    private fun saveAndSearch(search: String) {
        if (search.isNotEmpty()){
            if (!historyItems.contains(search)){
                if (historyItems.size >=10){
                    historyAdapter.notifyItemRemoved(0)
                    historyItems.removeAt(0)
                }
                historyItems.add(search)
                historyAdapter.notifyItemInserted(historyItems.lastIndex)
                AppPrefs.instance.signGroupSearch = Gson().toJson(historyItems)
            }
            // These re-enable the calls that an empty result switches off further down
            // (setEnableLoadMore(false), setEnableRefresh(false)).
            binding.refreshLayout.setEnableLoadMore(true)
            binding.refreshLayout.setEnableRefresh(true)
            page = 1
            requestGroups(mutableMapOf("searchText" to search))
        }
    }


    /**
     * Same reset-and-request steps as saveAndSearch, but history is not touched.
     */
    private fun searchGroups(search: String) {
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setEnableRefresh(true)
        page = 1
        requestGroups(mutableMapOf("searchText" to search))
    }

    /**
     * Adds page and pageSize 20 to params. A full page of 20 keeps load-more open, and fewer than
     * 20 marks the end. For 45 matches: page 1 gets 20, page 2 gets 20, and page 3 gets 5, which
     * ends with finishLoadMoreWithNoMoreData. A failed reply shows a toast, stops the spinner as
     * failed and leaves page unchanged.
     */
    private fun requestGroups(params: MutableMap<String, Any>) {
        params["page"] = page
        params["pageSize"] = 20
        val generation = ++searchGeneration
        launchWithLifecycle {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.getApiService().getClockGroupList(params)
            }
            //处理备注

            dealNickName(resp.data)
            // This check follows the network call and nickname work, so a stale reply still costs
            // its request but never changes the lists, page or views.
            if (generation != searchGeneration) return@launchWithLifecycle
            hideSearchViews()
            if (resp.isSuccessful) {
                if (!resp.data.isNullOrEmpty()) {
                    val groups = resp.data!!
                    if (page == 1) {
                        searchItems.clear()
                        searchItems.addAll(groups)
                        searchAdapter.notifyDataSetChanged()
                    } else {
                        searchItems.addAll(groups)
                        // Notifies the newly appended range: with 40 rows after adding 20, the
                        // range starts at 20 with count 20.
                        searchAdapter.notifyItemRangeInserted(searchItems.size - groups.size, groups.size)
                    }
                    if (groups.size < 20) {
                        finishRefresh()
                    } else {
                        setRefreshEnabled()
                    }
                } else {
                    finishRefresh()
                    if (page == 1) {
                        searchItems.clear()
                        searchAdapter.notifyDataSetChanged()
                    }
                }
                page++
            } else {
                ToastHelper.showLongToast(resp.msg)
                finishLoadMore()
            }

            // With no rows, the empty image shows and both gestures are switched off until the
            // next searchGroups or saveAndSearch switches them back on.
            if (searchItems.isEmpty()) {
                binding.searchEmptyImg.showView()
                binding.refreshLayout.setEnableLoadMore(false)
                binding.refreshLayout.setEnableRefresh(false)
            } else {
                binding.searchEmptyImg.hideView()
            }
        }
    }

    /**
     * 结束加载
     */
    private fun finishLoadMore() {
        // Failure path: ends whichever spinner belongs to the page that was requested, marking it
        // failed.
        if (page == 1) {
            binding.refreshLayout.finishRefresh(false)
        } else {
            binding.refreshLayout.finishLoadMore(false)
        }
    }

    private fun finishRefresh() {
        // Last page reached. On page 1 it ends the refresh and sets no-more-data; on later pages
        // load-more ends with no more data.
        if (page == 1) {
            binding.refreshLayout.finishRefresh(true)
            binding.refreshLayout.setNoMoreData(true)
        } else {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    private fun setRefreshEnabled() {
        // A full page arrived, so more may follow: ends the matching spinner as successful and
        // keeps load-more open.
        if (page == 1) {
            binding.refreshLayout.finishRefresh(true)
        } else {
            binding.refreshLayout.finishLoadMore(true)
        }
    }

    private fun hideSearchViews() {
        // Runs for every current reply, whether or not it succeeded: hides the keyboard and
        // switches from the idle or history views to the result list.
        KeyboardUtils.hideSoftInput(this)
        binding.noSearchGroup.hideView()
        binding.historyGroup.hideView()
        binding.refreshLayout.showView()
    }

    /**
     * 加载出错时关闭loading
     */
    private class CoroutineErrorHandler(private val activity: SignGroupSearchActivity) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        /**
         * Used only by loadHotGroups. The exception goes to ApiManager.handleError, and the
         * loading view is replaced by content through the held activity reference.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ApiManager.handleError(exception)
            activity.loadingHelper.showContent()
        }
    }

    companion object LAUNCHER {
        @JvmStatic
        fun start(context: Context) {
            // Starts the screen with a plain Intent and no extras.
            val starter = Intent(context, SignGroupSearchActivity::class.java)
            context.startActivity(starter)
        }
    }

    override fun onRestart() {
        // On return from another screen, both row binders are asked to refresh: the hot-list
        // binder through refreshAvailableSign and the search binder through reload.
        super.onRestart()
        groupHelper.refreshAvailableSign()
        searchHelper.reload()
    }
}
