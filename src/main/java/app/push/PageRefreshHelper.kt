/*
 * Ends a SmartRefreshLayout refresh or load-more after a page request, treating page 1 as
 * pull-to-refresh and any other page as load-more. checkResponse can screen a response first; when
 * it returns true, finishWithList compares the list size with maxPageSize to decide whether more
 * pages may exist. Failed responses end the gesture as unsuccessful, and empty or null results
 * close off further loading.
 */
package app.push

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.solnevik.schedule.beans.resp.BaseResp

class PageRefreshHelper(
    val refreshLayout: SmartRefreshLayout,
    val maxPageSize: Int
) {


    private fun finishWithMoreData(page: Int) {
        if (page == 1) {
            refreshLayout.finishRefresh(true)
        } else {
            refreshLayout.finishLoadMore(true)
        }
    }

    fun finishWithError(page: Int) {
        if (page == 1) {
            refreshLayout.finishRefresh(false)
        } else {
            refreshLayout.finishLoadMore(false)
        }
    }

    fun finishNoMoreData(page: Int) {
        if (page == 1) {
            refreshLayout.finishRefresh(true)
            // A short first page also closes off load-more.
            refreshLayout.setNoMoreData(true)
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    fun <T> finishWithList(page: Int, list: List<T>?) {
        if (!list.isNullOrEmpty()) {
            // A full page keeps load-more open, for example 20 of 20 with maxPageSize 20, while 19
            // of 20 ends it.
            if (list.size < maxPageSize) {
                finishNoMoreData(page)
            } else {
                finishWithMoreData(page)
            }
        } else {
            finishNoMoreData(page)
        }
    }

    /**
     * 网络结果验证
     */
    fun <T> checkResponse(page: Int, res: BaseResp<T>): Boolean {
        when {
            !res.isSuccessful -> {
                finishWithError(page)
                return false
            }
            res.data == null -> {
                finishNoMoreData(page)
                return false
            }
            else -> {
                return true
            }
        }
    }
}
