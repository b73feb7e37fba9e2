/*
 * Shows a vertical feed by turning post responses into header, content and footer rows in the
 * shared mItems list and drawing them through one MultiTypeAdapter, whose linker picks a binder
 * from each row's feedsType. Loaders fill or extend mItems and then notify the adapter:
 * setFeedsWithTopicBlock rebuilds the list with a topic block at position 0, setFeedsData appends
 * pages, and the addLocal and refresh methods insert near the top. Changes made elsewhere arrive
 * on the LiveDataBus channels "removeFeeds" and "updateHomeComment", and each finds its post by
 * the post's footer row. A like changes the footer's counters and any visible views at once, then
 * sends the request in the background.
 */
package com.solnevik.schedule.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.FeedsMoreDialog
import app.feeds.comment.EmptyCommentBinder
import app.feeds.comment.FeedTopAdapter
import app.feeds.comment.FeedsBottomFooter
import app.feeds.comment.FeedsTextContentBinder
import app.feeds.comment.FeedsVideoContentBinder
import app.feeds.comment.TopicFeedBinder
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.push.EventLogger
import app.push.ToastHelper
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.UserInfoActivity
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.req.PraiseReq
import com.solnevik.schedule.beans.resp.feeds.BaseFeedsImpl
import com.solnevik.schedule.beans.resp.feeds.FeedsDetailResp
import com.solnevik.schedule.beans.resp.feeds.FeedsFooterData
import com.solnevik.schedule.beans.resp.feeds.FeedsHeaderData
import com.solnevik.schedule.beans.resp.feeds.HomeTopicResp
import com.solnevik.schedule.beans.resp.feeds.TopicsData
import com.solnevik.schedule.databinding.ItemFeedBottomBinding
import com.solnevik.schedule.helpers.room.DataBaseHelper
import com.solnevik.schedule.im_lib.event.LiveDataBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import t.ext.ViewUtils

class FeedsRecyclerView(
    context: Context, attrs: AttributeSet?,
    defStyle: Int
) : BaseFeedsRecyclerView(context, attrs, defStyle) {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    /**
     * Read by the lazy binderHeader only when it is first created; later changes must go through
     * setShowAddFriend.
     */
    private var needShowAddFriendBtn = false; // 是否需要添加加好友按钮

    private val moreOptionDialog by lazy { FeedsMoreDialog(context) }
    /**
     * Backing list of mAdapter, so every change to it must be followed by a matching notify call
     * on the adapter.
     */
    val mItems = mutableListOf<BaseFeedsImpl>()
    val mAdapter = MultiTypeAdapter(mItems)

    /**
     * Created during init because initFeedsData registers it, so it starts with
     * needShowAddFriendBtn still false.
     */
    private val binderHeader by lazy { FeedTopAdapter(needShowAddFriendBtn) }

    init {
        initFeedsData(context)
    }

    /** 点赞用户 */
    private fun favorite(itemData: FeedsFooterData) {
        // The click is logged only when UserInfoActivity is somewhere in the activity stack.
        if (com.blankj.utilcode.util.ActivityUtils.isActivityExistsInStack(UserInfoActivity::class.java)) {
            EventLogger.logUiClick("点赞", "个人主页")
        }
        // The favoriteCheck override below reads itemData, so it has to be set before
        // userStaManager.favoriteCheck runs.
        this.itemData = itemData
        userStaManager.favoriteCheck(context)
    }

    // 检测 mItems 当中有没有空数据显示的 item
    private fun getEmptyIndex(): Int {
        // Returns the first placeholder row (feedsType 6, as built by obtainEmptyFeeds), or -1
        // when there is none or the list is empty.
        if (mItems.lastIndex >= 0) {
            for (index in 0..mItems.lastIndex) {
                if (mItems[index].feedsType == 6) {
                    return index
                }
            }
        }
        return -1
    }

    // 拼接 FeedsData 列表
    private fun getFeedsList(data: List<FeedsDetailResp>): Collection<BaseFeedsImpl> {
        // Each post adds three rows in a fixed order: header, content, footer. Two posts give six
        // rows, which is why callers notify data.size * 3 items.
        val list = mutableListOf<BaseFeedsImpl>()
        data.forEach {
            list.add(
                FeedsHeaderData(
                    it.avatar,
                    it.nickname,
                    it.userId?.toString(),
                    it.createAt,
                    it?.ipAddress,
                    it?.tags
                ).apply {
                    this.type = it.type
                    // Header rows use type 0 and keep the same id as the post. The lookups that
                    // match rows by id depend on this.
                    this.feedsType = 0
                    this.id = it.id
                    this.feedsData = it
                })
            // The content row is the response object itself, and its view type is written onto it
            // here.
            it.feedsType = feedsHelper.getViewType(it)
            list.add(it) // Feeds 内容
            list.add(getFooterData(it, 2))
        }
        return list
    }

    private fun initFeedsData(context: Context) {
        // The linker maps feedsType to a binder: 0 header, 1 text, 12 video, 6 empty, 2 footer, 3
        // topic block. Any other value is drawn as a footer.
        mAdapter.register(BaseFeedsImpl::class.java)
            .to(
                TopicFeedBinder(),
                EmptyCommentBinder(), // 空评论
                binderHeader,
                FeedsTextContentBinder(2),
                FeedsVideoContentBinder(2),
                FeedsBottomFooter(::favorite, ::moreOption)
            ).withKotlinClassLinker { _, data ->
                when (data.feedsType) {
                    0 -> FeedTopAdapter::class
                    1 -> FeedsTextContentBinder::class
                    12 -> FeedsVideoContentBinder::class
                    6 -> EmptyCommentBinder::class
                    2 -> FeedsBottomFooter::class
                    3 -> TopicFeedBinder::class
                    else -> FeedsBottomFooter::class
                }
            }

        setAdapter(mAdapter)
        val layoutManager = LinearLayoutManager(context)
        setLayoutManager(layoutManager)
        // The two bus observers are attached only when ctx is non-null, and ctx is passed to
        // observe as their owner.
        ctx?.apply {
            LiveDataBus.get().with<Any>("removeFeeds").observe(this, object : Observer<Any?> {
                override fun onChanged(t: Any?) {
                    val data = t as? BaseFeedsImpl
                    if (mItems.isNotEmpty() && data != null) {
                        for (index in 0..mItems.lastIndex) {
                            // Footers are matched by type 2 and post id. Removal runs from the
                            // footer down to index - 2 so lower positions stay valid. For example,
                            // a footer at 3 removes rows 3, 2 and 1 and leaves the topic block at
                            // 0.
                            if (mItems[index].feedsType == 2 && mItems[index].id == data.id) {
                                // index 为 Footer，index - 1 为内容，index - 2 为 Header，三项一起删除
                                for (i in index downTo index - 2) { // 从 index 开始往前两位删除
                                    mAdapter.notifyItemRemoved(i)
                                    mItems.removeAt(i)
                                }
                                // When the last post is deleted, a placeholder row is put in so
                                // the list does not show blank.
                                if (mItems.isEmpty()) {
                                    mItems.add(obtainEmptyFeeds())
                                    mAdapter.notifyDataSetChanged()
                                }
                                break
                            }
                        }
                    }
                }
            })
            LiveDataBus.get().with<Any>("updateHomeComment")
                .observe(this, object : Observer<Any?> {
                    override fun onChanged(t: Any?) {
                        val data = (t as? FeedsDetailResp)
                        if (data != null) {
                            for (index in 0..mItems.lastIndex) {
                                if (mItems[index].feedsType == 2 && mItems[index].id == data.id) {
                                    // The shared response is updated as well as the footer, so
                                    // both copies of the counters agree.
                                    mItems[index].feedsData?.apply {
                                        this.comment = data.comment
                                        this.officialPraise = data.officialPraise
                                        this.isPraise = data.isPraise
                                        this.praise = data.praise
                                    }
                                    val feedsFooter = mItems[index] as? FeedsFooterData
                                    feedsFooter?.apply {
                                        this.comment = data.comment
                                        this.isPraise = data.isPraise
                                        this.praise = data.praise
                                    }
                                    // findViewHolderForAdapterPosition gives null for rows that
                                    // are not laid out, and then only the data is changed.
                                    val bindingViewHolder =
                                        findViewHolderForAdapterPosition(index) as? BindingViewHolder<*>
                                    val itemBinding = bindingViewHolder?.binding
                                    val binding = itemBinding as? ItemFeedBottomBinding
                                    binding?.commentNumber?.text = data.comment.toString()
                                    binding?.favoriteNumber?.text = data.praise.toString()
                                    if (data.isPraise == true) {
                                        binding?.favoriteImage?.setImageResource(R.drawable.icon_favorite_feed)
                                    } else {
                                        binding?.favoriteImage?.setImageResource(R.drawable.icon_un_favorite_feed)
                                    }
                                    // The official flag is hidden when officialPraise is true and
                                    // shown otherwise.
                                    if (data.officialPraise == true) {
                                        binding?.officialFlag?.apply {
                                            ViewUtils.hideView(this)
                                        }
                                    } else {
                                        binding?.officialFlag?.apply {
                                            ViewUtils.showView(this)
                                        }
                                    }
                                    break
                                }
                            }
                        }
                    }
                })
        }
    }

    // 弹出更多操作对话框
    private fun moreOption(item: BaseFeedsImpl, type: Int) {
        moreOptionDialog.bindAndShow(item, type)
        // Listeners are set after bindAndShow on the one lazily created dialog. The first handles
        // delete, the second handles report.
        moreOptionDialog.setListeners({
            // Posting here triggers the removeFeeds observer in initFeedsData, which removes the
            // post's three rows.
            LiveDataBus.get().with<Any>("removeFeeds").value = it
            deleteFeeds(it)
        }) {
            report(context, it)
        }
    }

    private fun obtainEmptyFeeds(): BaseFeedsImpl {
        return FeedsDetailResp().apply {
            this.feedsType = 6
        }
    }

    fun addLocalPostData(data: List<FeedsDetailResp>) {
        // Nothing is inserted when the list is empty, because then there is no topic block to
        // insert after.
        if (!mItems.isNullOrEmpty()) {
            // Position 0 holds the TopicsData block, so new posts go after it. Each feed adds
            // three items: header, content and footer.
            val topPosition = 1
            // 注意 插入的位置是跳过 topics_data 向后插入
            mItems.addAll(topPosition, getFeedsList(data))
            // For example, two posts insert six rows at positions 1 to 6.
            mAdapter.notifyItemRangeInserted(topPosition, data.size * 3)
        }
    }

    fun addLocalPostDataFromStart(data: List<FeedsDetailResp>) {
        // Rows go in at position 0, ahead of any topic block already in the list.
        if (!mItems.isNullOrEmpty()) {
            mItems.addAll(0, getFeedsList(data))
        } else {
            mItems.addAll(getFeedsList(data))
        }
        mAdapter.notifyItemRangeInserted(0, data.size * 3)
    }

    /**
     * Likes are applied first on screen, then sent to the server, and a failed request does not
     * undo them.
     */
    override fun favoriteCheck(context: Context) {
        super.favoriteCheck(context)
        val data = itemData as? FeedsFooterData
        if (data != null) {
            // A liked post with praise 5 becomes 4 and unliked, and an unliked post with 5 becomes
            // 6. A null count counts as 1 when unliking, so it ends at 0.
            if (data.isPraise == true) {
                data.praise = (data.praise ?: 1) - 1
            } else {
                data.praise = (data.praise ?: 0) + 1
            }
            data.isPraise = !(data.isPraise ?: false)
            data.feedsData?.isPraise = data.isPraise
            data.feedsData?.praise = data.praise
            // Only the footer row of the post is redrawn, and only if it is currently laid out.
            for (index in 0..mItems.lastIndex) {
                if (mItems[index].id == data.id && mItems[index].feedsType == 2) {
                    val binding =
                        (findViewHolderForAdapterPosition(index) as? BindingViewHolder<*>)?.binding as? ItemFeedBottomBinding
                    binding?.apply {
                        this.favoriteNumber.text = (data.praise ?: 0).toString()
                        if (data.isPraise == true) {
                            this.favoriteImage.setImageResource(R.drawable.icon_favorite_feed)
                        } else {
                            this.favoriteImage.setImageResource(R.drawable.icon_un_favorite_feed)
                        }
                    }
                    break
                }
            }
            // The request runs on Dispatchers.IO inside ctx's lifecycle scope. A failure shows the
            // server message in a toast.
            ctx?.launchWithLifecycle {
                val baseResp = withContext(Dispatchers.IO) {
                    ApiManager.getApiService().praiseLearn(PraiseReq().apply {
                        // A post without an id is sent as 0.
                        this.postId = data.id ?: 0
                    })
                }
                if (!baseResp.isSuccessful) {
                    ToastHelper.showLongToast(baseResp.msg)
                }
            }
        }
    }

    fun getLastContentItem(): BaseFeedsImpl? {
        // At least two rows are needed, since the result is taken from the second-to-last row.
        if (mItems.isNullOrEmpty() || mItems.size <= 1) {
            return null // 不存在内容
        }
        // When the list ends with a footer, this is the last post's content row.
        val baseFeedsImpl = mItems[mItems.lastIndex - 1]
        // The row itself is returned when feedsHelper accepts its type (a null type is checked as
        // 1). Otherwise the response it carries is returned.
        return if (feedsHelper.isSupportedViewType(
                baseFeedsImpl?.feedsType ?: 1
            )
        ) {
            return baseFeedsImpl
        } else {
            baseFeedsImpl?.feedsData
        }
    }

    fun refreshAddNewFeedsToTop(newFeedsData: List<FeedsDetailResp>) {
        if (newFeedsData.isEmpty()) return
        val list = ArrayList<BaseFeedsImpl>()
        list.addAll(getFeedsList(newFeedsData))
        if (!mItems.isNullOrEmpty()) {
            // New posts go in after the topic block at 0 and the whole list is redrawn. Nothing is
            // added when mItems is empty.
            this.mItems.addAll(1, list)
            adapter?.notifyDataSetChanged()
        }
    }

    // 设置动态数据
    fun setFeedsData(data: List<FeedsDetailResp>) {
        // An empty page on an empty list shows only the placeholder row.
        if (data.isEmpty() && mItems.isEmpty()) {
            // 当前列表没有动态数据
            mItems.add(obtainEmptyFeeds())
            adapter?.notifyDataSetChanged()
            return
        }
        // Any placeholder is removed before real posts are appended, so it never sits among them.
        val emptyIndex = getEmptyIndex()
        if (emptyIndex >= 0) {
            mItems.removeAt(emptyIndex)
        }
        val feedsList = getFeedsList(data)
        // With seven rows (a topic block and two posts), new rows start at 7. Three more posts
        // notify nine rows from 7.
        val lastIndex = if (mItems.isNotEmpty()) mItems.lastIndex + 1 else 0
        mItems.addAll(feedsList)
        // When the list held nothing before, or only a placeholder, the whole list is redrawn
        // instead.
        if (mItems.size == feedsList.size) {
            adapter?.notifyDataSetChanged()
        } else {
            adapter?.notifyItemRangeInserted(lastIndex, feedsList.size)
        }
    }


    /**
     * With needCache, posts and topics are stored through DataBaseHelper before the list is
     * rebuilt.
     */
    fun setFeedsWithTopicBlock(data: HomeTopicResp, needCache: Boolean = true) {
        if (needCache) {
            // 先缓存
            data?.posts?.data?.let { DataBaseHelper.instance.cacheFeeds(it) }
            data?.topics?.let { DataBaseHelper.instance.addTopic(it.toList()) }
        }
        // The list is replaced entirely, and the topic row of type 3 is always placed at 0, even
        // when posts are null.
        mItems.clear()
        val list = ArrayList<BaseFeedsImpl>()
        list.add(TopicsData(data.topics).apply { this.feedsType = 3 })
        if (data.posts != null && data.posts.data != null) {
            list.addAll(getFeedsList(data.posts.data))
        }
        mItems.addAll(list)
        adapter?.notifyDataSetChanged()
    }

    /**
     * Updates the existing header binder too, since it has already been created during init.
     */
    fun setShowAddFriend(show: Boolean) {
        this.needShowAddFriendBtn = show
        binderHeader.showAddFriendBtn = show
    }

}
