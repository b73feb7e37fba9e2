/*
 * Shows one list of feed notification messages (likes, replies or mentions), chosen by the integer
 * type passed to newInstance and backed by FeedsMsgViewModel. initView stores that type in the
 * view model and wires the refresh layout and adapter to the view model's list for that type.
 * initData then observes result and error LiveData, starts an automatic refresh and marks the
 * current messages read. Result events only redraw the shared list, while error events end the
 * refresh or load-more animation and toggle the empty image. autoMarkRead follows visibility, so
 * "message_change" bus events mark items read only while the fragment is shown.
 */
package com.solnevik.schedule.fragments

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.activities.UserInfoActivity
import com.solnevik.schedule.activities.feeds.FeedsDetailActivity
import com.solnevik.schedule.activities.feeds.RelevanceCommentActivity
import com.solnevik.schedule.beans.resp.MsgData
import com.solnevik.schedule.databinding.FragmentFeedsMsgBinding
import com.solnevik.schedule.im_lib.event.LiveDataBus
import com.solnevik.schedule.itembinders.FeedsMsgBinder
import com.solnevik.schedule.viewmodel.FeedsMsgViewModel
import com.solnevik.schedule.widgets.RecyclerviewDivider
import app.push.EventLogger
import app.push.EventTracker
import me.simple.nm.ELazyFragment
import t.ext.ViewUtils
import app.format.dpToPxInt

class FeedsMsgFragment : ELazyFragment<FragmentFeedsMsgBinding>() {

    companion object Factory {
        /**
         * 点赞消息
         */
        const val TYPE_LIKE = 0

        /**
         * 回复消息
         */
        const val TYPE_REPLY = 1

        const val TYPE_AT = 2
        private const val ARG_MSG_TYPE = "msg_type"

        /**
         * The type goes into arguments so it survives fragment recreation; initView reads it back
         * and falls back to 0 (TYPE_LIKE) when arguments are missing.
         */
        fun newInstance(type: Int): FeedsMsgFragment {
            val fragment = FeedsMsgFragment()
            val args = Bundle()
            args.putInt(ARG_MSG_TYPE, type)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Calling the factory's create directly builds a plain instance outside any ViewModelStore, so
     * each fragment instance gets its own view model.
     */
    private val viewModel: FeedsMsgViewModel by lazy {
        ViewModelProvider.NewInstanceFactory().create(FeedsMsgViewModel::class.java)
    }

    private val adapter = MultiTypeAdapter()

    override fun init() {
    }

    override fun lazyLoad() {
    }

    override fun initView() {
        // Must run before setupList, because the binder and the choice of list both read
        // viewModel.type.
        viewModel.type = arguments?.getInt(ARG_MSG_TYPE) ?: 0
        viewModel.autoMarkRead = true

        setupList()
    }

    private fun setupList() {
        binding.smlLayout.setOnRefreshLoadMoreListener(object : com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener {
            override fun onRefresh(layout: com.scwang.smartrefresh.layout.api.RefreshLayout) {
                // Once the fragment is detached, requireActivity would throw, so the animation is
                // only stopped.
                if (isAdded) {
                    viewModel.refresh(true, requireActivity())
                } else {
                    layout.finishRefresh()
                }

            }

            override fun onLoadMore(layout: com.scwang.smartrefresh.layout.api.RefreshLayout) {
                if (isAdded) {
                    viewModel.refresh(false, requireActivity())
                } else {
                    layout.finishLoadMore()
                }
            }

        })

        //注册消息条目
        adapter.register(MsgData::class.java).to(FeedsMsgBinder(viewModel.type, {
            // The first binder callback handles a click on a message: it reports the tab event,
            // then opens the target chosen from jumpType.
            reportTypeEvent()
            routeToTarget(it)
        }, {
            // The second binder callback opens the profile of the message's sender (fromUserId).
            EventTracker.reportStudyCircleTab()
            EventLogger.logUiLaunch("个人主页","学习圈")
            UserInfoActivity.startForUser(requireContext(), it.fromUserId)
        })).withKotlinClassLinker { _, _ ->
            FeedsMsgBinder::class
        }
        // The adapter holds the view model's own list object, so observers only need
        // notifyDataSetChanged after the view model fills it. A type outside 0 to 2 leaves the
        // adapter's default items.
        when (viewModel.type) {
            TYPE_LIKE -> {
                adapter.items = viewModel.praiseList
            }
            TYPE_REPLY -> {
                adapter.items = viewModel.commentList
            }
            TYPE_AT -> {
                adapter.items = viewModel.atList
            }
        }

        binding.rvList.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = this@FeedsMsgFragment.adapter

            // Adds a divider line; the 16 dp argument is converted to pixels for the current
            // screen.
            addItemDecoration(RecyclerviewDivider(false, 16.dpToPxInt(), 0))
        }


    }

    private fun reportTypeEvent() {
        when (viewModel.type) {

            TYPE_LIKE -> {
                EventTracker.reportXztHdXx("点赞")
            }
            TYPE_REPLY -> {
                EventTracker.reportXztHdXx("回复我的")
            }
            TYPE_AT -> {
                EventTracker.reportXztHdXx("收到@")
            }
        }
    }


    private fun routeToTarget(it: MsgData) {
        // jumpType 0 opens the post with comment id 0, and 1 opens it with commentId or 0 when
        // that is null. Type 2 opens the comment thread only when commentId is non-null and
        // otherwise does nothing, as does any other jumpType value.
        when (it.jumpType) {
            0 -> {
                FeedsDetailActivity.startByIds(requireContext(), it.postId, 0, viewModel.type)
            }
            2 -> {
                if (it.commentId != null) {
                    RelevanceCommentActivity.start(
                        requireContext(), it.postId,
                        it.commentId, viewModel.type
                    )
                }

            }
            1 -> {
                FeedsDetailActivity.startByIds(
                    requireContext(), it.postId,
                    it.commentId ?: 0, viewModel.type
                )
            }

        }
    }



    /**
     * Runs after every error event, after the list has been redrawn, so the empty image reflects
     * the current item count.
     */
    fun updateEmptyView() {
        if (adapter.itemCount == 0) {
            ViewUtils.showView(binding.ivEmpty)
        } else {
            ViewUtils.hideView(binding.ivEmpty)
        }
    }

    override fun initData() {
        viewModel.praiseResult.observe(this, Observer {
            adapter.notifyDataSetChanged()

        })
        viewModel.commentResult.observe(this, Observer {
            adapter.notifyDataSetChanged()
        })
        viewModel.atResult.observe(this, Observer {
            adapter.notifyDataSetChanged()
        })
        // A value of 1 ends load-more normally so more pages can be requested. Any other value,
        // null included, switches the footer to no-more-data.
        viewModel.praiseError.observe(this, Observer {
            binding.smlLayout.finishRefresh()
            if (it != null && it == 1) {
                binding.smlLayout.finishLoadMore()
            } else {
                binding.smlLayout.finishLoadMoreWithNoMoreData()
            }
            updateEmptyView()
        })
        viewModel.commentError.observe(this, Observer {
            binding.smlLayout.finishRefresh()
            if (it != null && it == 1) {
                binding.smlLayout.finishLoadMore()
            } else {
                binding.smlLayout.finishLoadMoreWithNoMoreData()
            }
            updateEmptyView()
        })

        viewModel.atError.observe(this, Observer {
            binding.smlLayout.finishRefresh()
            if (it != null && it == 1) {
                binding.smlLayout.finishLoadMore()
            } else {
                binding.smlLayout.finishLoadMoreWithNoMoreData()
            }
            updateEmptyView()
        })


        // A "message_change" bus event reloads the first page, and it marks messages read only
        // while the fragment is visible.
        LiveDataBus.get().with("message_change").observe(this, Observer {
            viewModel.refresh(true, requireActivity())
            if (viewModel.autoMarkRead) {
                viewModel.markCurrentRead()
            }
        })
        // autoRefresh fires the onRefresh listener set in setupList, which loads the first page
        // through the view model.
        binding.smlLayout.autoRefresh()

        viewModel.markCurrentRead()
    }

    /**
     * Fires only on show/hide transactions, so visibility changes drive whether incoming messages
     * are marked read.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        viewModel.autoMarkRead = !hidden
        if (!hidden) {
            viewModel.markCurrentRead()
        }
    }


}
