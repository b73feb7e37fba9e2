/*
 * An abstract RecyclerView base for feed lists that deletes and reports posts, builds footer data
 * for feed items and implements PostCheckListener. Each network call runs on Dispatchers.IO inside
 * launchWithLifecycle on ctx, so when ctx is null no request is sent. Reporting goes from
 * ReportDialog's callback to showing waiting, sending the request, closing waiting, then logging
 * and a toast. The feedsType set by getFooterData later decides whether report files a post or a
 * comment.
 */
package com.solnevik.schedule.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.format.launchWithLifecycle
import app.dialog.ReportDialog
import app.push.EventLogger
import app.push.LevelBadgeHelper
import app.push.ToastHelper
import app.net.common.ApiManager
import app.schedule.ui.post.BindPhoneGate
import app.schedule.ui.post.PostCheckListener
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.feeds.FeedsCommentDetailActivity
import com.solnevik.schedule.activities.feeds.FeedsDetailActivity
import com.solnevik.schedule.beans.req.ReportSpecialRoomReq
import com.solnevik.schedule.beans.resp.feeds.BaseFeedsImpl
import com.solnevik.schedule.beans.resp.feeds.FeedsDetailResp
import com.solnevik.schedule.beans.resp.feeds.FeedsFooterData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.blankj.utilcode.util.ActivityUtils

abstract class BaseFeedsRecyclerView : RecyclerView, PostCheckListener {
    /**
     * Optional progress indicator set from outside; report shows it before its request and closes
     * it on every outcome, including an exception, and a null value simply skips both.
     */
    var waiting: Waiting? = null
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * Uses the view's own context when it is a LifecycleOwner, else the result of ActivityUtils.getTopActivity(); when
     * neither is one this is null and the launches below do nothing.
     */
    internal val ctx: LifecycleOwner?
        get() = (context as? LifecycleOwner) ?: (ActivityUtils.getTopActivity() as? LifecycleOwner)


    /**
     * Created on first access and then reused for the life of this view.
     */
    internal val feedsHelper by lazy {
        LevelBadgeHelper()
    }
    /**
     * Shows a toast only on failure; a successful delete changes nothing here, so a subclass
     * override must update the list itself.
     */
    open fun deleteFeeds(data: BaseFeedsImpl) {

        ctx?.launchWithLifecycle {
            val result = withContext(Dispatchers.IO) {
                // A null id is sent as 0.
                ApiManager.getApiService().deleteLearnPost(data.id ?: 0)
            }
            if (!result.isSuccessful) {
                ToastHelper.showLongToast(result.msg)
            }
        }
    }

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the first access must not race across threads;
     * the gate receives this view, which implements PostCheckListener.
     */
    internal val userStaManager by lazy(LazyThreadSafetyMode.NONE) {
        BindPhoneGate(this, "使用点赞请先绑定手机号")
    }

    internal var itemData: Any? = null


    /**
     * Copies position, userId, praise, comment and isPraise through the constructor, then type and
     * id, and keeps the whole item in feedsData; footerType becomes feedsType, so passing 9 here
     * later makes report send a COMMENT.
     */
    open fun getFooterData(itemData: FeedsDetailResp, footerType: Int): BaseFeedsImpl {
        val feedsFooterData =
            FeedsFooterData(
                itemData.position,
                itemData.userId,
                itemData.praise,
                itemData.comment,
                itemData.isPraise
            )
        feedsFooterData.type = itemData.type
        feedsFooterData.feedsType = footerType
        feedsFooterData.id = itemData.id
        feedsFooterData.feedsData = itemData
        return feedsFooterData
    }



    open fun report(context: Context, feedsData: BaseFeedsImpl) {
        EventLogger.instance.logUiClick("举报","帖子详情")

        // Every feedsType outside the three checked below is reported as a post.
        var type = "POST"

        // feeds types 4, 8 and 9 are reported as comments
        if(feedsData.feedsType == 4||feedsData.feedsType == 9||feedsData.feedsType == 8){
            type = "COMMENT"
        }

        // The dialog's reasonStr and reason reach the request constructor in that swapped order.
        ReportDialog(context, type) { postType, reason, reasonStr, reportImageUrls ->
            waiting?.showWaiting()
            // The handler closes waiting before delegating the error, so the indicator is not left
            // showing when the request throws.
            ctx?.launchWithLifecycle(CoroutineExceptionHandler { _, e ->
                waiting?.closeWaiting()
                ApiManager.handleError(e)
            }) {
                val result = withContext(Dispatchers.IO) {
                    ApiManager.getApiService().reportSpecial(
                        ReportSpecialRoomReq(
                            feedsData.id ?: 0,
                            postType,
                            reasonStr,
                            reason,
                            reportImageUrls
                        )
                    )
                }
                // Closed before the result is checked, so both branches run with the indicator
                // hidden.
                waiting?.closeWaiting()
                if (result.isSuccessful) {
                    // The log label is picked by the ActivityUtils.isActivityExistsInStack checks in order: comment detail first,
                    // then post detail, else the general label.
                    if(ActivityUtils.isActivityExistsInStack(FeedsCommentDetailActivity::class.java)){
                        EventLogger.instance.logReport("评论详情")
                    }else if(ActivityUtils.isActivityExistsInStack(FeedsDetailActivity::class.java)){
                        EventLogger.instance.logReport("学习圈帖子详情")
                    }else{
                        EventLogger.instance.logReport("学习圈")
                    }
                    ToastHelper.showLongToast(context.getString(R.string.report_success))
                } else {
                    ToastHelper.showLongToast(result.msg)
                }
            }
        }.show()
    }

    /**
     * Does nothing in this class; as an override it stays open to subclasses.
     */
    override fun sendCommentCheck(context: Context) {

    }


    override fun sendPost(context: Context, type: Int) {

    }


    /**
     * Only forwards to the PostCheckListener implementation.
     */
    override fun favoriteCheck(
        context: Context
    ) {
        super.favoriteCheck(context)
    }
}
