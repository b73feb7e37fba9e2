/*
 * Shows a searchable, pageable list of topics in one of two modes chosen by the launching intent:
 * mode 1 browses, where tapping a topic opens its detail screen, and mode 2 picks, where tapping
 * fills the search box and the complete button hands the chosen topic back to the caller. The
 * adapter shows the view model's own topics list, so list content changes in the view model and is
 * redrawn only when statusLiveData delivers a code to handleState. Every text edit in the search
 * box, including the text set by code, starts a keyword reload, which is why hasMore is set around
 * those writes. The selected topic lives in the view model and is read back when returning a
 * result.
 */
package com.solnevik.schedule.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.feeds.TopicsResp
import com.solnevik.schedule.databinding.ActivityTopicBinding
import com.solnevik.schedule.itembinders.RecommendTopicBinder
import com.solnevik.schedule.viewmodel.TopicViewModel
import com.blankj.utilcode.util.ShadowUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import app.result.ActivityStarter
import app.push.EventLogger
import app.push.EventTracker
import app.push.ToastHelper
import me.simple.nm.NiceActivity
import t.ext.dpToPxFloat
import app.format.dpToPxInt
import t.ext.hideView
import t.ext.setClickDebounced
import t.ext.showView

class TopicActivity : NiceActivity<ActivityTopicBinding>() {

    companion object {
        private const val EXTRA_USE_TYPE = "UseType"
        private const val EXTRA_SELECTED_TOPIC = "SelectedTopic"
        private const val EXTRA_SELECTED_TOPIC_INIT = "SelectedTopicInit"

        /**
         * Passes use type 1 (browse mode), so no result is returned and the complete button is
         * hidden.
         */
        fun start(context: Context) {
            val intent = Intent(context, TopicActivity::class.java)
            intent.putExtra(EXTRA_USE_TYPE, 1)
            context.startActivity(intent)
        }

        /**
         * Opens the screen in pick mode (use type 2) with request code 100. A non-null topicBean
         * is sent as the initial selection. onResult runs only on a RESULT_OK result.
         */
        fun startForResult(context: Context, topicBean: TopicsResp?, onResult: (topic: TopicsResp?) -> Unit) {
            val builder = ActivityStarter.from(context, TopicActivity::class.java)
            builder.putExtra(EXTRA_USE_TYPE, 2)
            topicBean?.let {
                builder.putExtra(EXTRA_SELECTED_TOPIC_INIT, it)
            }
            builder.startActivityForResult(100, TopicResultCallback(onResult))
        }

        class TopicResultCallback(private val onResult: (TopicsResp?) -> Unit) : ActivityStarter.Callback {

            /**
             * Any other result code skips onResult entirely. An OK result without the extra gives
             * onResult null, and a present extra is cast to TopicsResp.
             */
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                if (resultCode == Activity.RESULT_OK) {
                    val topic = data?.getSerializableExtra(EXTRA_SELECTED_TOPIC)
                    if (topic != null) {
                        onResult.invoke(topic as TopicsResp)
                    } else {
                        onResult.invoke(null)
                    }
                }
            }
        }
    }

    private val viewModelLazy by lazy {
        ViewModelProvider.NewInstanceFactory().create(TopicViewModel::class.java)
    }
    /**
     * Every access goes through the lazy value, so the view model is built on first use and then
     * reused for the life of this activity.
     */
    private val viewModel get() = viewModelLazy
    /**
     * Its items are bound to viewModel.topics by reference in initAdapter.
     */
    private val adapter = MultiTypeAdapter()

    override fun initData() {

        viewModel.statusLiveData.observe(this, Observer { t ->
            handleState(t)
        })

        // hasMore is set false before setText because setText fires the search watcher, whose
        // keyword reload then runs with hasMore false; the watcher sets it back to true right
        // after.
        viewModel.hasTopicLiveData.observe(this, Observer { t ->
            if (t) {
                //有选择话题
                viewModel.hasMore = false
                binding.btbComplete.setBackgroundResource(R.drawable.shape_6275ce_rd20)
                binding.etSearch.setText(viewModel.selectedTopic?.name)
            } else {
                binding.btbComplete.setBackgroundResource(R.drawable.shape_c8cbdb_rd20)
            }
        })

        // Any emission returns the current selectedTopic as an OK result and closes the screen.
        viewModel.topicLiveData.observe(this, Observer { t ->
            R()
            val intent = Intent()
            intent.putExtra(EXTRA_SELECTED_TOPIC, viewModel.selectedTopic)
            setResult(Activity.RESULT_OK, intent)
            finish()
        })

        viewModel.reloadTopics(this)
    }

    /**
     * Codes 1–6 each call notifyDataSetChanged; any other value is ignored. Codes 1 and 5 show the
     * list, and 5 also marks paging as exhausted. Codes 3 and 4 show the create-topic panel. Code
     * 4 also copies the search text into tvNewTopic and switches the complete button to the
     * enabled background.
     */
    private fun handleState(state: Int) {
        when (state) {
            1 -> {
                adapter.notifyDataSetChanged()
                binding.smlRefresh.finishLoadMore()
                showTopicList()
            }
            2 -> {
                adapter.notifyDataSetChanged()
                binding.smlRefresh.finishLoadMore()
            }
            3 -> {
                adapter.notifyDataSetChanged()
                binding.smlRefresh.finishLoadMore()
                showCreateTopic()
            }
            4 -> {
                binding.tvNewTopic.text = binding.etSearch.text.toString()
                adapter.notifyDataSetChanged()
                binding.btbComplete.setBackgroundResource(R.drawable.shape_6275ce_rd20)
                binding.smlRefresh.finishLoadMore()
                showCreateTopic()

            }
            5 -> {
                adapter.notifyDataSetChanged()
                binding.smlRefresh.finishLoadMoreWithNoMoreData()
                showTopicList()
            }

            6 -> {
                adapter.notifyDataSetChanged()
                binding.smlRefresh.finishLoadMore()
                handleEmptyResult()
            }
        }
    }

    private fun ivEmpty() {
        binding.llNewTopic.showView()
        binding.ivEmpty.hideView()
        binding.tvNewTopic.showView()
        binding.tvNewTopicTitle.text = ""
    }

    /**
     * The inverse of ivEmpty: the empty image is shown and the new-topic text hidden.
     */
    private fun showCreateTopic() {
        binding.llNewTopic.showView()
        binding.tvNewTopicTitle.text = ""
        binding.ivEmpty.showView()
        binding.tvNewTopic.hideView()
    }

    private fun showTopicList() {
        binding.tvListTitle.text = ""
        binding.llNewTopic.hideView()
    }

    private fun handleEmptyResult() {
    }

    /**
     * In pick mode, setText re-runs the watcher. With a non-empty name, selectedTopic is kept.
     * With an empty name, the watcher clears it again.
     */
    private fun handleTopicClick(topicBean: TopicsResp) {
        if (viewModel.loadState == 1) {
            EventTracker.sourceTag = ""
            EventLogger.logUiLaunch("学习圈-话题详情", "")
            TopicDetailActivity.start(this@TopicActivity, topicBean)
        } else {
            viewModel.hasMore = false
            viewModel.selectedTopic = topicBean
            binding.etSearch.setText(topicBean.name)
            showTopicList()
        }
    }

    /**
     * The linker always returns RecommendTopicBinder, so each TopicsResp row uses that one binder.
     */
    private fun initAdapter() {
        adapter.register(TopicsResp::class.java).to(RecommendTopicBinder { topicBean ->
            handleTopicClick(topicBean)
        }).withKotlinClassLinker { _, _ ->
            RecommendTopicBinder::class
        }
        adapter.items = viewModel.topics
        binding.rvRecommendList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rvRecommendList.adapter = adapter
    }

    override fun initListener() {
        // Only starts the request. The footer is finished later by handleState when the status
        // code arrives.
        binding.smlRefresh.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.loadMore(this@TopicActivity)
            }
        })

        binding.ivBack.setClickDebounced {
            finish()
        }

        // The watcher reacts to the empty text by clearing selectedTopic and hiding this icon.
        binding.ivClear.setClickDebounced {
            binding.etSearch.setText("")
        }

        // A hasTopicLiveData value of null counts the same as false, so no result is set and the
        // screen stays open.
        binding.btbComplete.setClickDebounced {
            if (viewModel.hasTopicLiveData.value == true) {
                val intent = Intent()
                intent.putExtra(EXTRA_SELECTED_TOPIC, viewModel.selectedTopic)
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else {
                ToastHelper.showLongToast("")
            }
        }

        binding.etSearch.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Runs on every change, before the edit is settled, and searches with the trimmed
            // text. For example, "  " searches with "" but is not empty, so the current selection
            // is kept and the clear icon stays visible.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.reloadTopicsByKeyword(this@TopicActivity, s.toString().trim())
                viewModel.hasMore = true

                if (s.isNullOrEmpty()) {
                    viewModel.selectedTopic = null
                    binding.ivClear.hideView()
                } else {
                    binding.ivClear.showView()
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    override fun initView() {
        EventTracker.reportXxqHtSs()
        initSelectedTopic()
        setupBackgrounds()
        initAdapter()
    }

    /**
     * Without the extra, loadState defaults to 1 (browse mode). The initial topic, when present,
     * is cast to TopicsResp and becomes the selection before any loading starts.
     */
    private fun initSelectedTopic() {
        viewModel.loadState = intent.getIntExtra(
            EXTRA_USE_TYPE, 1
        )
        if (intent.hasExtra(EXTRA_SELECTED_TOPIC_INIT)) {
            val topic = intent.getSerializableExtra(EXTRA_SELECTED_TOPIC_INIT)
            viewModel.selectedTopic = topic as TopicsResp
        }
        if (viewModel.loadState == 1) {
            binding.btbComplete.hideView()
        } else {
            binding.btbComplete.showView()
        }
    }

    /**
     * Applies the same shadow configuration, 7dp maximum size and 8dp radius, to both the
     * recommend background and the new-topic panel.
     */
    private fun setupBackgrounds() {

        ShadowUtils.apply(
            binding.vRecommendBg,
            ShadowUtils.Config().setShadowColor(
                Color.parseColor("")
            ).setShadowMaxSize(
                dpToPxInt(7), dpToPxInt(7)
            ).setShadowRadius(dpToPxFloat(8f))
        )

        ShadowUtils.apply(
            binding.llNewTopic,
            ShadowUtils.Config().setShadowColor(
                Color.parseColor("")
            ).setShadowMaxSize(
                dpToPxInt(7), dpToPxInt(7)
            ).setShadowRadius(dpToPxFloat(8f))
        )
    }
}
