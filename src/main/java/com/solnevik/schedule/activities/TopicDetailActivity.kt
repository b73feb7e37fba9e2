/*
 * Shows one topic's header and a paged feed of its posts, and collapses the header as the app bar
 * scrolls. The topic comes from the launching intent and is rebound from the server on each
 * resume. A refresh, a sort switch or a publish event sets pageIndex back to 1, and loadFeeds then
 * fetches that page with the current sortType. Each successful response advances pageIndex for
 * load-more. The add button reads the system config (cached or fetched) and may require a bound
 * phone before it opens the post editor.
 */
package com.solnevik.schedule.activities

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.dialog.AlertCommonDialog
import app.format.DayConverter
import app.format.launchWithLifecycle
import app.config.GetConfigHelper
import app.login.onekey.OneKeyLoginHelper
import app.net.common.ApiManager
import app.prefs.AppPrefs
import app.push.EventTracker
import app.push.LogUtil
import app.push.ToastHelper
import app.push.UserManager
import com.google.android.material.appbar.AppBarLayout
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.config.CommonConfig
import com.solnevik.schedule.beans.resp.feeds.FeedsResp
import com.solnevik.schedule.beans.resp.feeds.TopicsResp
import com.solnevik.schedule.databinding.ActivityTopicDetailBinding
import com.solnevik.schedule.im_lib.event.LiveDataBus
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import me.simple.nm.NiceActivity
import t.ext.dpToPxFloat
import app.format.dpToPxInt
import t.ext.setClickDebounced as setOnClickDebounceListener

class TopicDetailActivity : NiceActivity<ActivityTopicDetailBinding>() {

    /**
     * Built lazily, so the config helper exists only once the add button needs a config that is
     * not cached.
     */
    private val presenterHolder = lazy {
        GetConfigHelper(this)
    }

    /**
     * Starts as the intent extra and is replaced by the server copy in loadTopicDetail; loadFeeds
     * reads its id with !!, so it must be set before any feed load.
     */
    private var topic: TopicsResp? = null

    private val presenter: GetConfigHelper
        get() = presenterHolder.value

    /**
     * Starts at -1 so the first offset callback, normally 0, is not skipped.
     */
    private var scrollOffset = -1
    /**
     * Next page to request: set to 1 for a fresh load and incremented after each successful
     * response.
     */
    private var pageIndex = 1
    /**
     * 1 while the hot button is checked, 0 for any other choice; sent to the server as "sortType".
     */
    private var sortType = 1
    override fun initData() {

        LiveDataBus.get().with<Any>("EVENT_PUBLISH_SUCCESS").observe(this, Observer {
            // Reloads from the first page directly, without the refresh animation.
            pageIndex = 1
            loadFeeds()
        })
        // Contact add and delete events only redraw the current items; the payload is ignored.
        LiveDataBus.get().with<Any>("contact_add").observe(this, { list ->
            binding.feedsList.mAdapter.notifyDataSetChanged()
        })

        LiveDataBus.get().with<Any>("contact_delete").observe(this, { list ->
            binding.feedsList.mAdapter.notifyDataSetChanged()
        })
        // Fires the onRefresh of the listener set in initListener, so the first load takes the
        // same path as a pull-to-refresh.
        binding.refreshLayout.autoRefresh()
    }

    override fun initListener() {
        binding.ivBack.setOnClickDebounceListener {
            finish()
        }

        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageIndex = 1
                loadFeeds()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadFeeds()
            }
        })

        binding.rgSwitch.setOnCheckedChangeListener { group, checkedId ->
            sortType = if (checkedId == R.id.rb_hot) {
                1
            } else {
                0
            }
            // A new sort must start from page 1, so the refresh clears the old list.
            pageIndex = 1
            binding.refreshLayout.autoRefresh()
        }

        binding.aplLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                // Repeated offsets are dropped so the header layout is not recomputed for nothing.
                if (scrollOffset == verticalOffset){
                    return
                }
                scrollOffset = verticalOffset
                updateHeaderScroll(verticalOffset)
            }
        })

        binding.ivAdd.setOnClickDebounceListener {
            EventTracker.reportXxqReleaseCk("")
            // Uses the cached config when there is one and fetches it otherwise; both paths
            // continue in checkBindPhoneAndPublish.
            val sysConfig = AppPrefs.instance.getSysConfig()
            if (sysConfig != null) {
                checkBindPhoneAndPublish(sysConfig)
            } else {
                presenter.getSysConfig {
                    checkBindPhoneAndPublish(it)
                }
            }

        }
    }


    override fun initView() {
        EventTracker.reportXxqHtDetailsIm()
        readIntentTopic()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the header counts each time the screen becomes visible. A null id shows a
        // toast and loads nothing.
        loadTopicDetail(topic?.id)
    }

    private fun openBindPhone(){
        EventTracker.reportXztBdPhone()
        if (!isFinishing){
            OneKeyLoginHelper().startBindPhone(this)
        }
    }

    @SuppressLint("")
    private fun bindTopicInfo() {
        binding.tvTopic.text = "#${topic?.name}"
        binding.tvTopic.applyTagIcon(topic?.tag ?: 0)
        val count = DayConverter.formatCount(topic?.count ?: 0)
        val view = DayConverter.formatCount(topic?.view ?: 0)
        // Both formatted numbers are joined with no separator.
        binding.tvCount.text = "$count$view"
    }

    private fun loadFeeds() {
        // RefreshErrorHandler stops both indicators on an exception so the spinner does not stay
        // visible.
        launchWithLifecycle(this, handler = RefreshErrorHandler(this)) {
            val response = withContext(Dispatchers.IO) {
                ApiManager.getApiService().fetchPostByHot(
                    mapOf(
                        "sortType" to sortType,
                        "topicId" to topic?.id!!,
                        "pageIndex" to pageIndex,
                        "pageSize" to 20
                    )
                )
            }
            if (response.isSuccessful) {
                // A response with no data stops both indicators and turns off load-more.
                if (response.dataIsNull()) {
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    //刷新
                    if (pageIndex == 1) {
                        // Only the first page clears the old items, so a refresh does not keep
                        // stale posts.
                        binding.feedsList.mItems.clear()
                    }
                    val data: FeedsResp? = response.data
                    // An empty page still calls setFeedsData, with an empty list.
                    if (data?.data.isNullOrEmpty()) {
                        binding.feedsList.setFeedsData(ArrayList())
                    } else {
                        binding.feedsList.setFeedsData(data!!.data!!)
                    }
                    binding.refreshLayout.finishRefresh()
                    // hasNext alone decides whether load-more stays available.
                    if (data?.hasNext == true) {
                        binding.refreshLayout.finishLoadMore()
                    } else {
                        binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }
                // Runs on every successful response, including one with no data. Example: after a
                // refresh pageIndex goes from 1 to 2, so the next onLoadMore requests page 2.
                pageIndex++
            } else {
                // A failed response only stops the indicators and leaves pageIndex as it was, so a
                // retry asks for the same page.
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
            }
        }
    }

    private fun loadTopicDetail(topicId: Int?) {
        if (topicId == null) {
            ToastHelper.instance.showLongToast("")
            return
        }
        // Errors are only reported, and the header keeps its previous values.
        launchWithLifecycle(this, handler = LogErrorHandler()) {
            val response = withContext(Dispatchers.IO) {
                ApiManager.getApiService().getTopicById(mapOf("" to topicId))
            }
            if (response.isSuccessful) {
                topic = response.data
                bindTopicInfo()
            }
        }
    }


    private fun openPublish() {
        val savedUnPublishPost = AppPrefs.instance.getSavedUnPublishPost()
        // A non-empty saved draft makes the user choose: confirm opens the draft, cancel clears it
        // and starts a new post for this topic.
        if (savedUnPublishPost.isNullOrEmpty()) {
            PostPublishActivity.startWithTopic(this, topic)
        } else if (!isFinishing) {
            AlertCommonDialog(
                context = this,
                "上一次编辑未发布\n是否打开草稿？", sureText = "",
                cancelText = "",
                sureClick = {
                    PostPublishActivity.start(this)
                },
                cancelClick = {
                    AppPrefs.instance.setSavedUnPublishPost("")
                    PostPublishActivity.startWithTopic(this, topic)
                }).show()
        }
    }

    private fun checkBindPhoneAndPublish(sysConfig: CommonConfig) {
        // Only an explicit true requires a phone; false or null goes straight to publishing.
        if (sysConfig.forceBindPhone == true) {
            val phone = UserManager.instance.getUser()?.phone
            if (phone.isNullOrEmpty()){
                openBindPhone()
            }else {
                openPublish()
            }
        } else {
            openPublish()
        }
    }

    private fun TextView.applyTagIcon(tag: Int) {
        // Tag 1 gets the hot icon and tag 2 the new icon; -1 marks every other tag, which clears
        // the end drawable.
        val drawableRes = when (tag) {
            1 -> R.drawable.ic_topic_hot_tag_big
            2 -> R.drawable.ic_topic_new_tag_big
            else -> -1
        }

        if (drawableRes != -1) {
            val drawable = ContextCompat.getDrawable(context, drawableRes)
            // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
            // intrinsic size.
            drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            setCompoundDrawables(null, null, drawable, null)
        } else {
            setCompoundDrawables(null, null, null, null)
        }
    }

    private fun readIntentTopic() {
        // The non-null cast needs the extra to be present, as start puts it.
        topic = intent.getSerializableExtra(EXTRA_TOPIC_INFO) as TopicsResp
        bindTopicInfo()
    }

    private fun updateHeaderScroll(verticalOffset: Int) {
        // Collapse progress over a 68dp range. An offset of -34dp gives 0.5; the value is not
        // clamped, so offsets past 68dp give more than 1.
        val rawProgress = abs(verticalOffset).toFloat() / (68.0f.dpToPxFloat)
        LogUtil.instance.logAlert("${68.dpToPxInt()}$rawProgress")
        // The snap to 1 at 0.9 affects only the title alpha; margins and scales still use
        // rawProgress.
        val progress = if (rawProgress >= 0.9f) 1.0f else rawProgress//比较小的误差忽略
        binding.tvPageTitle.alpha = 1 - progress

        (binding.tvTopic.layoutParams as ConstraintLayout.LayoutParams).let {
            // Goes from 20dp at progress 0 to ivBack.right at 1, while the top margin goes from
            // 29dp to 9dp.
            it.leftMargin =
                (rawProgress * (binding.ivBack.right - 20.dpToPxInt())).toInt() + 20.dpToPxInt()
            it.topMargin =
                (29.dpToPxInt() - rawProgress * 20.dpToPxInt()).toInt()
            binding.tvTopic.layoutParams = it

        }

        (binding.tvCount.layoutParams as ConstraintLayout.LayoutParams).let {
            // Goes from 63dp at progress 0 to 30dp at 1.
            it.topMargin = (63.dpToPxInt() - rawProgress * 33.dpToPxInt()).toInt()
            binding.tvCount.layoutParams = it
        }

        // At full collapse the topic scales to 0.62 and the count to 0.86.
        binding.tvTopic.applyScale(1 - 0.38f * rawProgress)
        binding.tvCount.applyScale(1 - 0.14f * rawProgress)
    }

    private fun TextView.applyScale(scale: Float) {
        // A top-left pivot keeps the scaled text anchored at its margins.
        pivotX = 0f
        pivotY = 0f
        scaleX = scale
        scaleY = scale
    }

    /**
     * Used for the topic detail request, where there is no indicator to stop.
     */
    private class LogErrorHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ApiManager.handleError(exception)
        }
    }

    /**
     * Holds the activity to reach its refresh layout from the coroutine error path.
     */
    private class RefreshErrorHandler(private val activity: TopicDetailActivity) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ApiManager.handleError(exception)
            activity.binding.refreshLayout.finishRefresh()
            activity.binding.refreshLayout.finishLoadMore()
        }
    }

    companion object {

        const val EXTRA_TOPIC_INFO = "topic_info"

        /**
         * Puts the topic in as a Serializable extra under EXTRA_TOPIC_INFO, where readIntentTopic
         * reads it.
         */
        fun start(context: Context, topicsResp: TopicsResp) {
            val intent = Intent(context, TopicDetailActivity::class.java)
            intent.putExtra(EXTRA_TOPIC_INFO, topicsResp)
            context.startActivity(intent)
        }
    }
}
