/*
 * Loads the unqualified-person ranking for the shared view model's roomId once in initData,
 * driving the loading, empty, content and error states. On success, non-null entries go into
 * rankList and their count goes to unqualifiedCount. On a failed response it shows content with a
 * toast. A thrown exception goes to the handler, which reports it and shows an error view whose
 * retry runs the load again.
 */
package com.solnevik.schedule.fragments

import app.format.launchWithLifecycleDefaults
import app.net.common.ApiManager
import app.push.ToastHelper
import com.solnevik.schedule.R
import com.solnevik.schedule.databinding.FragmentSpecialRoomRankBinding
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class SpecialRoomNoQualifiedFragment: CommonSpecialRoomRankFragment<FragmentSpecialRoomRankBinding>() {
    override fun initData() {
        loadData()
    }
    override fun init() {

    }

    override fun lazyLoad() {

    }

    private fun loadData() {
        stateManager.showLoading()
        launchWithLifecycleDefaults(ExceptionHandler(this)) {
            val it = withContext(Dispatchers.IO) {
                // If roomId holds null, the template sends the text "null".
                ApiManager.apiService.getSpecialRoomPersonUnqualifiedRank("${viewModel.roomId.value}")
            }
            if (it.isSuccessful()) {
                // When data is null, nothing below runs and the loading state remains.
                it.data?.let {
                    // Appends without clearing, and a null rankData adds nothing.
                    rankList.addAll(it.rankData?.filterNotNull() ?: arrayListOf())
                    adapter.notifyDataSetChanged()
                    viewModel.unqualifiedCount.value = rankList.size
                    if (rankList.isEmpty()) {
                        stateManager.showEmpty()
                    } else {
                        stateManager.showContent()
                    }
                }
            } else {
                stateManager.showContent()
                // 请求失败
                ToastHelper.instance.showLongToast(it.msg)
            }
        }
    }

    /**
     * Receives exceptions thrown inside the launched coroutine and keeps a reference to the
     * fragment so it can switch to the error state.
     */
    private class ExceptionHandler(private val fragment: SpecialRoomNoQualifiedFragment) : AbstractCoroutineContextElement(
        CoroutineExceptionHandler
    ),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ApiManager.handleError(exception)
            fragment.bindRetryClick()
        }
    }

    private fun bindRetryClick() {
        // Tapping retry_tv reruns the whole load, starting again from the loading state.
        stateManager.showError().setOnViewClickListener(R.id.retry_tv) {
            loadData()
        }
    }

}
