/*
 * Shows one post's detail page as a single vertical list: the post body, a footer bar, a comment
 * title, then comment rows. All rows live in mItems and are drawn by a MultiTypeAdapter whose
 * linker picks a binder from each item's feedsType. setFeedsDetailDataJustPost puts the three head
 * rows at the front, and the comment methods append, replace or clear everything after index 2.
 * Binder callbacks send likes and more-option taps back here: a like stores the tapped object in
 * itemData, passes userStaManager's check, and is then applied in favoriteCheck as a local count
 * change followed by a server sync. Deletes and reports go through one shared FeedsMoreDialog, and
 * LiveDataBus events let other screens react.
 */
package com.solnevik.schedule.widgets

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.FeedsMoreDialog
import app.feeds.comment.CommentDetailDelegate
import app.feeds.comment.CommentItemAdapter
import app.feeds.comment.CommentPreviewAdapter
import app.feeds.comment.CommentTitleDelegate
import app.feeds.comment.EmptyCommentBinder
import app.feeds.comment.FeedsDetailFooter
import app.feeds.comment.FeedsTextContentBinder
import app.feeds.comment.FeedsVideoContentBinder
import app.feeds.comment.NoMoreBinder
import app.feeds.comment.SeeAllCommentDelegate
import app.format.launchWithLifecycleDefaults
import app.net.common.ApiManager
import app.push.EventLogger
import app.push.ToastHelper
import app.push.UserManager
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.R
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.req.FavoriteCommentReq
import com.solnevik.schedule.beans.req.PraiseReq
import com.solnevik.schedule.beans.resp.feeds.BaseFeedsImpl
import com.solnevik.schedule.beans.resp.feeds.FeedsCommentDetailResp
import com.solnevik.schedule.beans.resp.feeds.FeedsCommentTitle
import com.solnevik.schedule.beans.resp.feeds.FeedsDetailResp
import com.solnevik.schedule.beans.resp.feeds.FeedsFooterData
import com.solnevik.schedule.databinding.ItemFeedsDetailFooterLayoutBinding
import com.solnevik.schedule.im_lib.event.LiveDataBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FeedsDetailAndCommentRecyclerView : BaseFeedsRecyclerView {

    /** 是否需要查看更多回复 **/
    var needSeeMore = false

    /** 创建多类型适配器，添加多 item 布局 **/
    val mItems: MutableList<BaseFeedsImpl> = mutableListOf()
    /**
     * Wraps the same mItems list, so every change to mItems must be followed by a notify call on
     * this adapter for the rows to stay in step.
     */
    val mAdapter: MultiTypeAdapter = MultiTypeAdapter(mItems)

    /** 懒加载菜单 **/
    private val moreOptionDialog by lazy { FeedsMoreDialog(context) }

    /** 初始化数据并更新 **/
    private fun initFeedsData(context: Context) {
        /** 添加 adapter **/
        mAdapter.register(BaseFeedsImpl::class.java)
            .to(
                FeedsTextContentBinder(textMaxNumber = Int.MAX_VALUE),
                CommentItemAdapter(favorite = { data, needNotifyDetail ->
                    favoriteComment(data, needNotifyDetail)
                }, moreOption = {
                    commentReplyMoreOption(it)
                }),
                CommentDetailDelegate({ needSeeMore }, { data, needNotifyDetail ->
                    favoriteComment(data, needNotifyDetail)
                }, {
                    // needSeeMore is read at each bind, so setting it after construction takes
                    // effect.
                    commentDetailMoreOption(it)
                }),
                CommentPreviewAdapter({ data, needNotifyDetail ->
                    favoriteComment(data, needNotifyDetail)
                }, {
                    commentMoreOption(it)
                }),
                CommentTitleDelegate(), //5
                FeedsDetailFooter({
                    // The footer binder's two callbacks open the post's more menu and toggle the
                    // post like, and both receive the FeedsFooterData row.
                    feedsDetailMoreOption(it)
                }, {
                    favorite(it)
                }),
                EmptyCommentBinder(),
                SeeAllCommentDelegate(),
                NoMoreBinder(),
                FeedsVideoContentBinder(textMaxNumber = Int.MAX_VALUE),
            )
            .withKotlinClassLinker { position, item ->
                when (item.feedsType) {
                    // Posts typed 1 are drawn as text and posts typed 12 as video;
                    // setFeedsDetailDataJustPost stores whatever feedsHelper.getViewType returns.
                    1 -> {
                        FeedsTextContentBinder::class
                    }
                    12 -> {
                        FeedsVideoContentBinder::class
                    }
                    5 -> {
                        CommentTitleDelegate::class
                    }
                    4 -> {
                        CommentPreviewAdapter::class
                    }
                    6 -> {
                        EmptyCommentBinder::class
                    }
                    7 -> {
                        FeedsDetailFooter::class
                    }
                    8 -> {
                        CommentItemAdapter::class
                    }
                    9 -> {
                        CommentDetailDelegate::class
                    }
                    10 -> {
                        SeeAllCommentDelegate::class
                    }
                    11 -> {
                        NoMoreBinder::class
                    }
                    else -> {
                        // A null or unlisted feedsType, for example 3, lands here and is drawn as
                        // the empty-comment row. addFeedsDetailDataJustComment sets null types to
                        // 4 before appending, but addFeedsCommentOfReplyMe does not.
                        EmptyCommentBinder::class
                    }
                }
            }
        /** 设置 Adapter **/
        adapter = mAdapter
        // Runs in every constructor before any data arrives, so the adapter and linear layout are
        // already in place when the setters first notify.
        layoutManager = LinearLayoutManager(context)
    }

    /**
     * 删除评论的更多操作
     */
    private fun deleteFeedsComment(data: BaseFeedsImpl) {
        // When ctx is null no request is made. The call runs on the IO dispatcher and only a
        // failure is surfaced, as a long toast with the server message. A null id is sent as 0.
        ctx?.launchWithLifecycleDefaults {
            val res = withContext(Dispatchers.IO) {
                ApiManager.apiService.deleteLearnComment(data.id ?: 0)
            }
            if (!res.isSuccessful) {
                ToastHelper.instance.showLongToast(res.msg)
            }
        }
    }

    /**
     * 删除帖子或者评论
     */
    @Deprecated("")
    private fun deleteFeedsOrFeedsComment(data: BaseFeedsImpl) {
        val feedsType = data.feedsType
        // Only type 4, the comment preview row, goes to the comment delete; any other or null type
        // deletes the post through deleteFeeds.
        if (null != feedsType && feedsType == 4) {
            deleteFeedsComment(data)
        } else {
            deleteFeeds(data)
        }
    }

    /** 帖子的点赞 **/
    private fun favorite(itemData: FeedsFooterData) {
        /** 先赋值 **/
        this.itemData = itemData
        /** 上报点赞按钮点击 **/
        EventLogger.instance.logUiClick("点赞", "帖子详情")
        /** 校验用户状态 **/
        userStaManager.favoriteCheck(context)
    }

    /** 评论的点赞 **/
    private fun favoriteComment(itemData: FeedsCommentDetailResp, needNotifyDetail: Boolean) {
        /** 先赋值 **/
        this.itemData = itemData
        /** 校验用户状态 **/
        userStaManager.favoriteCheck(context)
    }

    /**
     * Acts on whichever object favorite or favoriteComment stored in itemData last, so itemData
     * must be set before the check runs. It toggles locally first: with praise 5 and isPraise
     * true, the count becomes 4 and isPraise false. A null count gives 0 when the item was liked
     * and 1 when it was not.
     */
    override fun favoriteCheck(context: Context) {
        super.favoriteCheck(context)
        /** 帖子的点赞 **/
        if (itemData is FeedsFooterData) {
            /** 帖子的对象 **/
            val itemData = itemData as? FeedsFooterData
            itemData?.let { data ->
                if (data.isPraise == true) {
                    /** 修改已经点赞 -1 **/
                    data.praise = (data.praise ?: 1) - 1
                } else {
                    /** 未点赞 +1 **/
                    data.praise = (data.praise ?: 0) + 1
                }
                /** 首页数据同步 **/
                data.feedsData?.praise = data.praise
                /** 修改状态 **/
                data.isPraise = !(data.isPraise ?: false)
                /** 更新至首页数据 **/
                data.feedsData?.run {
                    // The post's FeedsDetailResp in feedsData gets the same count and flag, so the
                    // home list posted below shows the toggled state.
                    isPraise = data.isPraise
                }
                /** 更新 UI **/
                val mViewHolder = findViewHolderForAdapterPosition(mItems.indexOf(data)) as? BindingViewHolder<*>
                // The footer row is redrawn directly through its view binding rather than through
                // a notify. If the row is off screen or uses another binding, footerBinding is
                // null and only the data changes, to appear on the next bind.
                val footerBinding = mViewHolder?.binding as? ItemFeedsDetailFooterLayoutBinding
                if (null != footerBinding) {
                    footerBinding.favoriteNumberText.text = (data.praise ?: 0).toString()
                    if (data.isPraise == true) {
                        footerBinding.favoriteImage.setImageResource(R.drawable.icon_feeds_detail_favorite)
                    } else {
                        footerBinding.favoriteImage.setImageResource(R.drawable.icon_feeds_detail_unfavorite)
                    }
                }
                /** 发起网络请求同步数据 **/
                ctx?.launchWithLifecycleDefaults {
                    val res = withContext(Dispatchers.IO) {
                        ApiManager.apiService.praiseLearn(
                            PraiseReq().apply {
                                postId = data.id ?: 0
                            }
                        )
                    }
                    // On success the server's count overwrites the local one, and only the number
                    // label is refreshed because isPraise is left as toggled. On failure only
                    // res.msg is shown.
                    if (res.isSuccessful) {
                        /** 服务端赋值 **/
                        data.praise = res.data
                        /** 更新 UI **/
                        footerBinding?.favoriteNumberText?.text = (data.praise ?: 0).toString()
                    } else {
                        ToastHelper.instance.showLongToast(res.msg)
                    }
                }
                // Runs right after the request is launched, not after it returns, so the home list
                // receives the locally toggled values.
                updateHomeFeedsList(data.feedsData)
            }
        } else if (itemData is FeedsCommentDetailResp) {
            /** 评论的对象 **/
            val itemData = itemData as? FeedsCommentDetailResp
            // Comments use the same toggle but redraw through notifyItemChanged with the
            // "favorite" payload, so the binder gets a partial bind. indexOf finds the row by
            // equality in mItems.
            itemData?.let { data ->
                if (data.isPraise == true) {
                    /** 修改已经点赞 -1 **/
                    data.praise = (data.praise ?: 1) - 1
                } else {
                    /** 未点赞 +1 **/
                    data.praise = (data.praise ?: 0) + 1
                }
                /** 修改状态 **/
                data.isPraise = !(data.isPraise ?: false)
                /**  执行 UI 更新 **/
                mAdapter.notifyItemChanged(mItems.indexOf(data), "favorite")
                /** 发起网络请求同步数据 **/
                ctx?.launchWithLifecycleDefaults {
                    val res = withContext(Dispatchers.IO) {
                        ApiManager.apiService.praiseComment(FavoriteCommentReq(data.id ?: 0))
                    }
                    if (res.isSuccessful) {
                        /** 服务端赋值 **/
                        data.praise = res.data
                        /** 更新 UI **/
                        mAdapter.notifyItemChanged(mItems.indexOf(data), "favorite")
                    } else {
                        ToastHelper.instance.showLongToast(res.msg)
                    }
                }
            }
        }
    }

    /**
     * 通知更新首页的帖子列表
     */
    private fun updateHomeFeedsList(apply: FeedsDetailResp?) {
        /** 通知首页更新 **/
        LiveDataBus.get().with("updateHomeComment").value = apply
    }

    /** 帖子详情的更多操作 **/
    private fun feedsDetailMoreOption(itemData: FeedsFooterData) {
        // Mode 1 is passed when itemData.userId equals the logged-in user's id, and 2 otherwise.
        val userId = itemData.userId
        moreOptionDialog.bindAndShow(
            itemData, if (userId == UserManager.instance.user?.id) {
                1
            } else {
                2
            }
        )
        // The lazy dialog is one shared instance, so its listeners are set again on each call to
        // tie its delete and report actions to this item. Deleting a post announces removeFeeds,
        // sends the delete and closes the hosting Activity.
        moreOptionDialog.setListeners({
            /** 通知列表删除帖子 **/
            LiveDataBus.get().with("removeFeeds").value = it
            deleteFeeds(it)
            /** 如果是当前页 finish 关闭 **/
            (context as? Activity)?.finish()
        }, {
            report(context, it)
        })
    }

    /** 评论详情的更多操作 **/
    private fun commentDetailMoreOption(item: FeedsCommentDetailResp) {
        moreOptionDialog.bindAndShow(
            item, if (item.fromUserId == UserManager.instance.user?.id) {
                1
            } else {
                2
            }
        )
        // Deleting from the comment detail posts the row item on deleteComment, deletes the
        // dialog's object by id and then finishes the Activity; nothing happens while mItems is
        // empty.
        moreOptionDialog.setListeners({
            if (mItems.isNotEmpty()) {
                /** 删除动作 **/
                LiveDataBus.get().with("deleteComment").value = item
                deleteFeedsComment(it)
                /** 如果是当前页 finish 关闭 **/
                (context as? Activity)?.finish()
            }
        }, {
            report(context, it)
        })
    }

    /** 评论内容的更多操作 **/
    private fun commentMoreOption(item: FeedsCommentDetailResp) {
        moreOptionDialog.bindAndShow(
            item, if (item.fromUserId == UserManager.instance.user?.id) {
                1
            } else {
                2
            }
        )
        // Same as the detail menu, except the page stays open after the delete.
        moreOptionDialog.setListeners({
            if (mItems.isNotEmpty()) {
                /** 删除动作 **/
                LiveDataBus.get().with("deleteComment").value = item
                deleteFeedsComment(it)
            }
        }, {
            report(context, it)
        })
    }

    /** 评论回复的更多操作 **/
    private fun commentReplyMoreOption(item: FeedsCommentDetailResp) {
        moreOptionDialog.bindAndShow(
            item, if (item.fromUserId == UserManager.instance.user?.id) {
                1
            } else {
                2
            }
        )
        moreOptionDialog.setListeners({
            if (mItems.isNotEmpty()) {
                /** 直接移除该项数据 **/
                mAdapter.notifyItemRemoved(mItems.indexOf(item))
                mItems.indexOf(item).takeIf { it >= 0 }?.let { index ->
                    mItems.removeAt(index)
                }
                deleteFeedsComment(it)
            }
        }, {
            report(context, it)
        })
    }

    /**
     * 添加帖子详情
     */
    fun setFeedsDetailDataJustPost(feedsData: FeedsDetailResp) {
        // Builds the three fixed head rows in order: post at index 0, footer (type 7) at 1 and
        // comment title (type 5) at 2. clearComments relies on this by keeping exactly the first
        // three items.
        val tempList: MutableList<BaseFeedsImpl> = mutableListOf()
        /** 设置类型并添加帖子 **/
        feedsData.feedsType = feedsHelper.getViewType(feedsData)
        tempList.add(feedsData)
        /** 添加底部评论区 **/
        tempList.add(getFooterData(feedsData, 7))
        /** 标题 **/
        tempList.add(
            FeedsCommentTitle(
                feedsData.comment ?: 0,
                true
            ).apply {
                // The title row shows the post's comment count, 0 when null, and type 5 routes it
                // to CommentTitleDelegate.
                feedsType = 5
            }
        )
        /** 添加数据 **/
        mItems.addAll(0, tempList)
        /** 刷新 UI **/
        adapter?.run {
            // A full refresh is used because the rows are inserted at the front, ahead of any
            // comments already present.
            notifyDataSetChanged()
        }
    }

    /**
     * 添加评论详情
     */
    fun addFeedsDetailDataJustComment(
        comment: List<FeedsCommentDetailResp>
    ) {
        comment.forEach {
            // Only null types default to 4, so preset types such as the empty row's 6 survive.
            if (null == it.feedsType) {
                it.feedsType = 4
            }
        }
        // oldPos equals the current size, which is the first index the new items will take. With 3
        // head rows and 10 comments, positions 3 to 12 are announced as inserted.
        val oldPos = if (mItems.isNotEmpty()) {
            mItems.lastIndex + 1
        } else {
            0
        }
        mItems.addAll(comment)
        /** 刷新 UI **/
        if (mItems.isEmpty()) {
            // mItems is empty here only when both it and comment were empty, and then a full
            // refresh is issued. An empty comment list on a non-empty mItems announces a zero-size
            // range.
            adapter?.run {
                notifyDataSetChanged()
            }
        } else {
            adapter?.run {
                notifyItemRangeInserted(oldPos, comment.size)
            }
        }
    }

    /**
     * 第一页评论：帖子、底部栏和标题(前三项)之后的旧内容换成这一页
     */
    fun setFeedsCommentData(comment: List<FeedsCommentDetailResp>) {
        // The removal is notified before the insertion, so the adapter receives two consecutive
        // range changes it can apply in order.
        clearComments()
        addFeedsDetailDataJustComment(comment)
    }

    /**
     * 第一页没有评论：旧内容换成空态
     */
    fun emptyComment() {
        clearComments()
        addEmptyComment()
    }

    private fun clearComments() {
        // A list of three items or fewer holds only head rows or nothing. With 8 items, 5 are
        // removed: subList(3, 8) is cleared in place, shrinking mItems, and positions 3 to 7 are
        // reported as removed.
        if (mItems.size <= 3) return
        val removed = mItems.size - 3
        mItems.subList(3, mItems.size).clear()
        adapter?.notifyItemRangeRemoved(3, removed)
    }

    /**
     * 添加我回复的评论
     */
    fun addFeedsCommentOfReplyMe(comment: List<FeedsCommentDetailResp>) {
        /** 添加数据 **/
        mItems.addAll(comment)
        /** 刷新 UI **/
        adapter?.run {
            // Types are not defaulted here, so an item with a null feedsType is drawn by
            // EmptyCommentBinder.
            notifyDataSetChanged()
        }
        adapter?.run {
            notifyDataSetChanged()
        }
    }

    /**
     * 没有评论空态
     */
    fun addEmptyComment() {
        /** 判断是否已经添加过空态视图 **/
        if (hasEmptyFeedsCommentView()) {
            // Keeps at most one placeholder row in the list.
            return
        }
        val tempList: MutableList<FeedsCommentDetailResp> = mutableListOf()
        /** 添加空态 **/
        tempList.add(
            FeedsCommentDetailResp().apply {
                // Type 6 is preset, so addFeedsDetailDataJustComment keeps it and the linker draws
                // EmptyCommentBinder.
                feedsType = 6
            }
        )
        /** 统一添加数据并且调用刷新逻辑 **/
        addFeedsDetailDataJustComment(tempList)
    }

    /**
     * 判断是否已经存在空态
     */
    fun hasEmptyFeedsCommentView(): Boolean {
        var hasEmptyComment = false
        mItems.forEach {
            if (null != it.feedsType && it.feedsType == 6) {
                hasEmptyComment = true
                // return@forEach ends only the current lambda call, so every item is still
                // visited; once set, the flag stays true.
                return@forEach
            }
        }
        return hasEmptyComment
    }

    /**
     * Each constructor calls initFeedsData, so the adapter is attached whether the view is built
     * in code or inflated from XML, with or without a style.
     */
    constructor(context: Context) : super(context) {
        initFeedsData(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initFeedsData(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initFeedsData(context)
    }

}
