/*
 * Shows system notices in a pull-to-refresh list that loads ten items per page, and sends the
 * unread count from the launching intent with every request. initData starts an automatic refresh.
 * The refresh listener resets page to 1 and calls loadData, while load-more calls loadData with
 * the page left by the last successful load. loadData fills the shared messages list that the
 * adapter displays, closes the refresh or load-more state, advances page and shows or hides the
 * empty image. Tapping a notice either checks the app version or hands the item to the banner jump
 * helper.
 */
package com.solnevik.schedule.activities

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.beans.common.BannerJumpParams
import com.solnevik.schedule.beans.resp.AppVersionResp
import com.solnevik.schedule.beans.resp.SystemMsgDataBean
import com.solnevik.schedule.databinding.ActivitySystemMsgBinding
import com.solnevik.schedule.im_lib.event.LiveDataBus
import com.solnevik.schedule.im_lib.helper.ConversationHelper
import com.solnevik.schedule.itembinders.SystemMsgNoticeBinder
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import app.config.GetConfigHelper
import com.solnevik.schedule.dialogs.UpdateAppDialog
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.prefs.AppPrefs
import app.push.BannerJumpHelper
import app.push.EventLogger
import app.push.EventTracker
import com.solnevik.schedule.helpers.MoshiHelper
import app.push.ToastHelper
import me.simple.nm.NiceActivity
import t.ext.hideView
import t.ext.showView

class SystemMsgActivity : NiceActivity<ActivitySystemMsgBinding>() {

    /**
     * The adapter holds the same list object as messages (set in initRecyclerView), so changes to
     * messages only show after a notify call.
     */
    private val adapter = MultiTypeAdapter()
    private val messages = mutableListOf<SystemMsgDataBean>()
    /**
     * The next page to request; it starts at 1 and grows by one after each response that carries
     * data.
     */
    private var page = 1

    /**
     * Read once from the intent, defaulting to 0 when the extra is absent.
     */
    private val unreadCount: Int by lazy { intent.getIntExtra(EXTRA_UNREAD_COUNT, 0) }

    /**
     * Created on the first version check that finds no cached version data, then reused for later
     * taps.
     */
    private var updateChecker: GetConfigHelper? = null

    override fun initView() {
        EventLogger.logUiLaunch("纸条-系统消息")
        binding.titleView.apply {
            setTitle("系统消息")
            onBack {
                finish()
            }
        }
        
        initRecyclerView()
    }

    override fun initData() {
        // autoRefresh fires the onRefresh listener, which performs the first load.
        binding.refreshLayout.autoRefresh()
        // Runs right after the refresh starts and does not wait for the load to finish.
        markConversationRead()
    }

    override fun initListener() {
        binding.refreshLayout.apply {
            setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(it: RefreshLayout) {
                    // Resetting to 1 makes loadData clear the list before adding the new results.
                    page = 1
                    loadData()
                }
            })

            setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(it: RefreshLayout) {
                    loadData()
                }
            })
        }
    }

    private fun initRecyclerView() {
        adapter.register(SystemMsgDataBean::class.java, SystemMsgNoticeBinder(onItemClick = { item ->
            EventTracker.reportSystemMessage()
            openItem(item)
        }))
        adapter.items = messages
        binding.msgList.apply {
            layoutManager = LinearLayoutManager(this@SystemMsgActivity, RecyclerView.VERTICAL, false)
            adapter = this@SystemMsgActivity.adapter
        }
    }

    private fun loadData() {
        // Keyed by CoroutineExceptionHandler so the coroutine uses it as its handler; thrown
        // errors then close both refresh states.
        val handler = ExceptionHandler(CoroutineExceptionHandler, this)
        launchWithLifecycle(handler) {
            val reportNotifyResult = withContext(Dispatchers.IO) {
                ApiManager.getApiService().getReportNotify(page, 10, unreadCount)
            }
            if (reportNotifyResult.isSuccessful()) {
                reportNotifyResult.data?.also { resp ->
                    if (page == 1) {
                        messages.clear()
                    }
                    messages.addAll(resp.data)
                    adapter.notifyDataSetChanged()

                    // For example, a first refresh with hasNext true finishes normally and page
                    // becomes 2, so the next load-more requests page 2 and appends its items; with
                    // hasNext false the layout is marked as having no more data.
                    if (page == 1) {
                        if (resp.hasNext) {
                            binding.refreshLayout.finishRefresh()
                        } else {
                            binding.refreshLayout.finishRefreshWithNoMoreData()
                        }
                    } else {
                        if (resp.hasNext) {
                            binding.refreshLayout.finishLoadMore()
                        } else {
                            binding.refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    }
                    page++
                } ?: binding.refreshLayout.apply {
                    finishRefresh()
                    finishLoadMore()
                }
                updateEmptyState()
            } else {
                ToastHelper.showLongToast(reportNotifyResult.msg)
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                updateEmptyState()
            }
        }
    }

    private fun updateEmptyState() {
        // Checks the same list as messages, so a failed first refresh leaves earlier items
        // visible.
        val isEmpty = adapter.items == null || adapter.items?.isEmpty() == true
        if (isEmpty) {
            binding.emptyImage.showView()
        } else {
            binding.emptyImage.hideView()
        }
    }

    private fun openItem(item: SystemMsgDataBean) {
        // jump type 3 opens the app version check
        if (item.jumpType == 3) {
            val appData = AppPrefs.getAppVersionData()
            // Cached version JSON is used when present; if parsing fails the result is null, and
            // checkAppVersion then returns without showing anything.
            if (appData.isNotEmpty()) {
                val appInfo = try {
                    MoshiHelper.getAdapter(AppVersionResp::class.java).fromJson(appData)
                } catch (e: Exception) {
                    null
                }
                checkAppVersion(appInfo)
            } else {
                if (updateChecker == null) {
                    updateChecker = GetConfigHelper(this)
                }
                // Without cached data, the helper fetches the version and calls checkAppVersion
                // with the result.
                updateChecker?.checkVersion(function = ::checkAppVersion)
            }
        } else {
            // Every other jump type goes to the banner helper, with jumpType 2 passed as its
            // boolean flag.
            BannerJumpHelper.handleBannerJump(
                BannerJumpParams(
                    item.jumpType == 2, item.destination, "系统消息", item.useTitle
                ), this
            )
        }
    }

    private fun checkAppVersion(appUpdateData: AppVersionResp?) {
        appUpdateData ?: return
        // the dotted version without dots is compared with the built-in version 305
        val version = appUpdateData.av.replace(".", "")
        val versionValue = try {
            // For example, "3.0.6" becomes "306", which is greater than 305, so the update dialog
            // opens; "3.0.5" shows the up-to-date toast, and an unparsable value counts as 0.
            version.toInt()
        } catch (e: Exception) {
            null
        }
        if ((versionValue ?: 0) > 305) {
            UpdateAppDialog(this, appUpdateData).show()
        } else {
            ToastHelper.showLongToast("当前已经是最新版本啦~")
        }
    }

    private fun markConversationRead() {
        ConversationHelper.instance.makeConversationRead("pro_system_0")
        // Posting the change event after marking the conversation read lets observers of this key
        // react to the new read state.
        LiveDataBus.get().with("IM_CONVERSATION_CHANGE").postValue("IM_CONVERSATION_CHANGE")
    }

    /**
     * Keeps a reference to the activity so it can close the refresh and load-more states when an
     * error occurs.
     */
    class ExceptionHandler(key: CoroutineContext.Key<*>, val activity: SystemMsgActivity) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ApiManager.handleError(exception)
            activity.binding.refreshLayout.finishRefresh()
            activity.binding.refreshLayout.finishLoadMore()
        }
    }

    companion object Creator {
        private const val EXTRA_UNREAD_COUNT = "unreadCount"
        /**
         * Puts the unread count under the extra key that unreadCount reads.
         */
        fun start(context: Context, unreadCount: Int) {
            val starter = Intent(context, SystemMsgActivity::class.java)
                .apply {
                    putExtra(EXTRA_UNREAD_COUNT, unreadCount)
                }
            context.startActivity(starter)
        }
    }

}
