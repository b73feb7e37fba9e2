/*
 * Pages through topic search results and reports each outcome as an integer status code on
 * statusLiveData. reloadTopics fetches page one with an empty name and keeps it in cachedTopics,
 * while reloadTopicsByKeyword and loadMore fill topics, and all three go through searchTopic with
 * pageIndex and keyword as shared paging state. A keyword search that returns nothing or fails
 * restores topics from cachedTopics, which only reloadTopics fills. Each successful callback
 * advances pageIndex so the next loadMore asks for the following page. createTopic and
 * setSelectedTopic keep selectedTopic current and notify observers.
 */
package com.solnevik.schedule.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.push.ToastHelper
import com.solnevik.schedule.beans.resp.FetchTopicResp
import com.solnevik.schedule.beans.resp.feeds.TopicsResp
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TopicViewModel : ViewModel() {

    var pageIndex = 1
    var pageSize = 20
    var keyword = ""
    /**
     * searchTopic returns early when this is false, and nothing in this class sets it, so callers
     * control whether requests are sent.
     */
    var hasMore = true
    /**
     * Picks STATUS_EMPTY_FIRST over STATUS_EMPTY for empty results, and only LOAD_STATE_SELECTED
     * lets setSelectedTopic post to hasTopicLiveData.
     */
    var loadState = LOAD_STATE_FIRST_PAGE

    /**
     * Holds the last non-empty reloadTopics page, so a failed or empty keyword search can restore
     * topics without a request.
     */
    private val cachedTopics = mutableListOf<TopicsResp>()
    val topics = mutableListOf<TopicsResp>()

    /**
     * Renaming the setter avoids a JVM signature clash with setSelectedTopic(TopicsResp?), which
     * the property setter would otherwise also generate.
     */
    @set:JvmName("assignSelectedTopic")
    var selectedTopic: TopicsResp? = null

    val statusLiveData = MutableLiveData<Int>()
    val hasTopicLiveData = MutableLiveData<Boolean>()
    val topicLiveData = MutableLiveData<TopicsResp>()

    fun createTopic(activity: FragmentActivity, topic: String) {
        activity.launchWithLifecycle {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.getApiService().createTopic(hashMapOf("name" to topic))
            }
            if (resp.isSuccessful) {
                topicLiveData.postValue(resp.data)
                // Assigning the field directly skips the hasTopicLiveData notification done in
                // setSelectedTopic.
                selectedTopic = resp.data
            } else {
                ToastHelper.instance.showLongToast(resp.msg)
            }
        }
    }

    fun reloadTopics(activity: FragmentActivity) {
        pageIndex = 1
        searchTopic(activity, "") { resp, _, isSuccess ->
            if (isSuccess) {
                if (resp == null || resp.data.isNullOrEmpty()) {
                    statusLiveData.postValue(
                        if (loadState == LOAD_STATE_FIRST_PAGE) {
                            STATUS_EMPTY_FIRST
                        } else {
                            STATUS_EMPTY
                        }
                    )
                } else {
                    cachedTopics.clear()
                    cachedTopics.addAll(resp.data)
                    topics.clear()
                    topics.addAll(cachedTopics)
                    statusLiveData.postValue(
                        if (resp.hasNext) {
                            STATUS_HAS_MORE
                        } else {
                            STATUS_NO_MORE
                        }
                    )
                }
                // After page 1 succeeds pageIndex becomes 2, so loadMore requests page 2 next.
                pageIndex++
            } else {
                statusLiveData.postValue(STATUS_ERROR)
            }
        }
    }

    fun reloadTopicsByKeyword(activity: FragmentActivity, topic: String) {
        pageIndex = 1
        searchTopic(activity, topic) { resp, _, isSuccess ->
            if (isSuccess) {
                topics.clear()
                if (resp == null || resp.data.isNullOrEmpty()) {
                    // Nothing matched: fall back to the unfiltered list
                    topics.addAll(cachedTopics)
                    keyword = ""
                    pageIndex = 1
                    statusLiveData.postValue(
                        if (loadState == LOAD_STATE_FIRST_PAGE) {
                            STATUS_EMPTY_FIRST
                        } else {
                            STATUS_EMPTY
                        }
                    )
                } else {
                    topics.addAll(resp.data)
                    statusLiveData.postValue(
                        if (resp.hasNext) {
                            STATUS_HAS_MORE
                        } else {
                            STATUS_NO_MORE
                        }
                    )
                }
                pageIndex++
            } else {
                // Unlike the empty case, a failure posts STATUS_RESET and leaves pageIndex at 1.
                topics.clear()
                topics.addAll(cachedTopics)
                keyword = ""
                pageIndex = 1
                statusLiveData.postValue(
                    STATUS_RESET
                )
            }
        }
    }

    fun loadMore(activity: FragmentActivity) {
        // Reuses the current keyword, and a failed request posts nothing and keeps pageIndex, so a
        // retry asks for the same page.
        searchTopic(activity, keyword) { resp, _, isSuccess ->
            if (isSuccess) {
                if (resp != null && !resp.data.isNullOrEmpty()) {
                    topics.addAll(resp.data)
                }
                if (resp?.hasNext == true) {
                    statusLiveData.postValue(STATUS_HAS_MORE)
                } else {
                    statusLiveData.postValue(STATUS_NO_MORE)
                }
                pageIndex++
            }
        }
    }

    private fun searchTopic(
        activity: FragmentActivity,
        topic: String,
        onResult: (FetchTopicResp?, Int, Boolean) -> Unit
    ) {
        // The keyword is stored before the hasMore check, so it changes even when no request is
        // sent.
        keyword = topic
        if (!hasMore) return
        // If the fetch throws, the handler gets the exception and onResult is never called, so no
        // status is posted.
        activity.launchWithLifecycle(CoroutineExceptionHandler { _, exception ->
            ApiManager.handleError(exception)
        }) {
            val topicReq = hashMapOf<String, Any>(
                "name" to topic,
                "pageIndex" to pageIndex,
                "pageSize" to pageSize
            )
            val resp = withContext(Dispatchers.IO) {
                ApiManager.getApiService().fetchTopic(topicReq)
            }
            if (resp.isSuccessful) {
                onResult(resp.data, pageIndex, true)
            } else {
                ToastHelper.instance.showLongToast(resp.msg)
                onResult(null, pageIndex, false)
            }
        }
    }

    fun setSelectedTopic(topicsResp: TopicsResp?) {
        selectedTopic = topicsResp
        // Observers hear of selection changes only in LOAD_STATE_SELECTED mode.
        if (loadState == LOAD_STATE_SELECTED) {
            hasTopicLiveData.postValue(topicsResp != null)
        }
    }

    companion object {
        /**
         * Status codes 1 to 6 share one value space on statusLiveData, while LOAD_STATE values
         * live in loadState and may overlap them.
         */
        const val STATUS_HAS_MORE = 1
        const val STATUS_RESET = 2

        const val LOAD_STATE_FIRST_PAGE = 1
        const val LOAD_STATE_SELECTED = 2

        const val STATUS_EMPTY_FIRST = 3
        const val STATUS_EMPTY = 4
        const val STATUS_NO_MORE = 5
        const val STATUS_ERROR = 6
    }

}
