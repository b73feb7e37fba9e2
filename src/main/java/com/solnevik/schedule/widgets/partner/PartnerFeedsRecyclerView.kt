/*
 * Shows a partner's feed posts in a RecyclerView, turning each post into consecutive rows: an
 * author header (left out when isMine is true), the post content and a footer with the actions.
 * setFeedsData converts posts and appends them to mItems, and one MultiTypeAdapter picks each
 * row's binder from its feedsType. Deleting from the footer menu posts the feed on the
 * "removePartnerFeeds" bus, whose observer drops that post's rows, and then asks the server to
 * delete it. The empty-state Group in the host activity is updated after each load or removal.
 */
package com.solnevik.schedule.widgets.partner

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.feeds.comment.FeedsTextContentBinder
import app.partner.adapter.FeedHeaderBinder
import app.partner.adapter.PartnerFeedsFooterAdapter
import app.dialog.ReportDialog
import app.partner.FeedActionDialog
import app.format.launchWithLifecycle
import app.push.Analytics
import app.push.ToastHelper
import app.net.common.ApiManager
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.req.ReportSpecialRoomReq
import com.solnevik.schedule.beans.resp.feeds.BaseFeedsImpl
import com.solnevik.schedule.beans.resp.feeds.FeedsDetailResp
import com.solnevik.schedule.beans.resp.feeds.FeedsHeaderData
import com.solnevik.schedule.beans.resp.partner.PartnerFeedsFooterData
import com.solnevik.schedule.im_lib.event.LiveDataBus
import com.solnevik.schedule.widgets.BaseFeedsRecyclerView
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import t.ext.hideView
import t.ext.showView

class PartnerFeedsRecyclerView : BaseFeedsRecyclerView {

    /**
     * When true, posts get no header row, so each post spans two rows instead of three. It is read
     * both when rows are built and when rows are removed.
     */
    var isMine = false

    private val moreOptionDialog by lazy { FeedActionDialog(context) }

    private fun dealEmptyView() {
        // The Group is found only when the context is an AppCompatActivity; otherwise the empty
        // state is left as it is.
        val group = (context as? AppCompatActivity)?.findViewById<Group>(R.id.emptyGroup)
        if (mItems.isEmpty()) {
            group?.let { showView(it) }
        } else {
            group?.let { hideView(it) }
        }
    }

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        // Secondary constructor bodies run after all property initializers, so mItems, mAdapter
        // and the lazy binder declared below are ready here.
        initFeedsData(context)
    }

    private fun getFeedsList(data: List<FeedsDetailResp>): Collection<BaseFeedsImpl> {
        val feedsList = mutableListOf<BaseFeedsImpl>()

        for (item in data) {
            //添加Header
            if (!isMine) {
                feedsList.add(
                    FeedsHeaderData(
                        item.avatar,
                        item.nickname,
                        item.userId?.toString(),
                        item.createAt,
                        item.ipAddress,
                        item.tags
                    ).apply {
                        this.type = item.type
                        // feedsType 0 sends this row to FeedHeaderBinder in the linker; the header
                        // takes the post's id so it can be matched with its post.
                        this.feedsType = 0
                        this.id = item.id
                        this.feedsData = item
                    })
            }
            //添加busiContent布局
            item.feedsType = feedsHelper.getViewType(item)
            feedsList.add(item)
            //添加底部操作模块
            feedsList.add(getFooterData(item, 2))
        }

        return feedsList
    }

    val mItems = mutableListOf<BaseFeedsImpl>()
    val mAdapter = MultiTypeAdapter(mItems)
    private val binderHeader by lazy { FeedHeaderBinder(context, false) }

    private fun initFeedsData(context: Context) {
        // One row class is registered to three binders, and the linker below chooses one per row
        // by feedsType.
        mAdapter.register(BaseFeedsImpl::class.java).to(
            binderHeader,
            FeedsTextContentBinder(Int.MAX_VALUE),
            PartnerFeedsFooterAdapter(::moreOption)
        ).withKotlinClassLinker { position, item ->
            when (item.feedsType) {
                0 -> FeedHeaderBinder::class
                1 -> FeedsTextContentBinder::class
                else -> PartnerFeedsFooterAdapter::class
            }
        }

        adapter = mAdapter
        layoutManager = LinearLayoutManager(context)

        // ctx serves as the lifecycle owner for the observer; when it is null no observer is
        // registered and removals posted on the bus leave this list unchanged.
        ctx?.let {
            LiveDataBus.get().with("removePartnerFeeds").observe(it, Observer {
                val feed = it as? BaseFeedsImpl
                if (mItems.isNullOrEmpty() || feed == null) {
                    return@Observer
                }
                var index = -1
                // The footer row (feedsType 2) is searched because it is the last row of a post,
                // so the post's other rows sit just before it.
                for (i in mItems.indices) {
                    val item = mItems[i]
                    if (item.feedsType == 2 && item.id == feed.id) {
                        index = i
                        break
                    }
                }
                // 未找到对应的底部操作项时不做处理
                if (index == -1) {
                    return@Observer
                }
                // Example: with isMine false and the footer at index 5, rows 5, 4 and 3 (footer,
                // content, header) are removed; with isMine true only rows 5 and 4 are.
                val startIndex = index - (if (isMine) 1 else 2)//减去多余的header或text or image

                //通过倒序删除
                for (i in index downTo startIndex) {
                    mAdapter.notifyItemRemoved(i)
                    mItems.removeAt(i)
                }
                dealEmptyView()
                mAdapter.notifyDataSetChanged()
            })
        }
    }

    private fun moreOption(itemData: BaseFeedsImpl, moreOption: Int) {
        moreOptionDialog.bindAndShow(itemData, moreOption)
        // The first callback handles delete and the second handles report. Posting to the bus
        // removes the rows locally before the server request is sent, and a failed request only
        // shows a toast without restoring them.
        moreOptionDialog.setListeners({
            LiveDataBus.get().with("removePartnerFeeds").value = it
            Analytics.instance.logUiClick("结伴-伙伴动态-删除")
            deleteFeeds(it)
        }, {
            Analytics.instance.logUiClick("举报","结伴伙伴动态")
            report(context, it)
        })
    }

    /**
     * Only the list is refreshed; the empty-state Group is not updated here.
     */
    fun clearFeedsData() {
        mItems.clear()
        mAdapter.notifyDataSetChanged()
    }

    override fun getFooterData(
        itemData: FeedsDetailResp,
        footerType: Int
    ): BaseFeedsImpl {
        return PartnerFeedsFooterData(
            itemData.title,
            try {
                // If converting createAt throws, the current time in seconds is used instead; a
                // null createAt stays null.
                itemData.createAt?.toLong()
            } catch (e: Exception) {
                System.currentTimeMillis() / 1000
            },
            itemData.userId

        ).apply {
            this.type = itemData.type
            this.feedsType = footerType
            this.id = itemData.id
            this.feedsData = itemData
        }
    }

    override fun deleteFeeds(data: BaseFeedsImpl) {
        // Without a lifecycle owner the delete request is skipped with no message.
        val lifecycleOwner = ctx ?: return
        lifecycleOwner.launchWithLifecycle {
            val result = withContext(Dispatchers.IO) {
                // A missing id is sent as 0.
                val params = mapOf("id" to (data.id ?: 0))
                ApiManager.apiService.deleteBuddyMoment(params)
            }
            if (!result.isSuccessful()) {
                ToastHelper.instance.showLongToast(result.msg)
            }
        }
    }

    override fun report(context: Context, feedsData: BaseFeedsImpl) {
        ReportDialog(
            context,
            "PARTNER_UPDATES"
        ) { type, reason, reasonStr, reportImageUrls ->
            this.waiting?.showWaiting()
            // When the request throws, the waiting indicator is closed here, because the close
            // after the request is never reached.
            val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
                this.waiting?.closeWaiting()
                ApiManager.handleError(throwable)
            }
            ctx?.launchWithLifecycle(exceptionHandler) {
                val result = withContext(Dispatchers.IO) {
                    ApiManager.apiService.reportSpecial(
                        ReportSpecialRoomReq(
                            feedsData.id ?: 0,
                            type,
                            reasonStr,
                            reason,
                            reportImageUrls
                        )
                    )
                }
                // The indicator is closed before the result is checked, so it is cleared on both
                // success and failure.
                this@PartnerFeedsRecyclerView.waiting?.closeWaiting()
                if (result.isSuccessful()) {
                    ToastHelper.instance.showLongToast(context.getString(R.string.report_success))
                } else {
                    ToastHelper.instance.showLongToast(result.msg)
                }
            }
        }.show()
    }

    fun setFeedsData(data: List<FeedsDetailResp>) {
        // With nothing loaded and nothing new, only the empty state and the list are refreshed.
        if (data.isNullOrEmpty() && mItems.isNullOrEmpty()) {
            dealEmptyView()
            adapter?.notifyDataSetChanged()
            return
        }
        val feedsList = getFeedsList(data)

        // This always equals mItems.size, the position where the new rows begin.
        val startIndex = if (mItems.isNotEmpty()) mItems.size - 1 + 1 else 0
        mItems.addAll(feedsList)

        //列表原本为空时整体刷新
        if (mItems.size == feedsList.size) {
            // The sizes match only when mItems was empty before the append, so the whole list is
            // refreshed. Otherwise only the appended range is announced, for example 6 rows
            // starting at 9 when 9 rows were already shown.
            adapter?.notifyDataSetChanged()
        } else {
            adapter?.notifyItemRangeInserted(startIndex, feedsList.size)
        }
        // This runs after the append, so the empty state matches the new contents.
        dealEmptyView()
    }
}
