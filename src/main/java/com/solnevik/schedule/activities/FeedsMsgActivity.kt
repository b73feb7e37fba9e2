package com.solnevik.schedule.activities

import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.solnevik.schedule.R
import com.solnevik.schedule.databinding.ActivityFeedsMsgBinding
import com.solnevik.schedule.fragments.FeedsMsgFragment
import com.solnevik.schedule.im_lib.event.LiveDataBus
import com.solnevik.schedule.viewmodel.FeedsMsgViewModel
import app.push.EventLogger
import app.push.EventTracker
import me.simple.nm.NiceActivity
import t.ext.gone
import t.ext.setClickDebounced
import t.ext.visible

class FeedsMsgActivity : NiceActivity<ActivityFeedsMsgBinding>() {

    private val viewModel by lazy {
        ViewModelProvider.NewInstanceFactory().create(FeedsMsgViewModel::class.java)
    }

    private var praiseFragment: FeedsMsgFragment? = null
    private var commentFragment: FeedsMsgFragment? = null
    private var atFragment: FeedsMsgFragment? = null

    private fun initFragments() {
        // 0: 点赞, 1: 回复我的, 其他: 收到的@
        val fragment =  when (viewModel.type) {
            0 -> FeedsMsgFragment.newInstance(0).also { praiseFragment = it }
            1 -> FeedsMsgFragment.newInstance(1).also { commentFragment = it }
            else -> FeedsMsgFragment.newInstance(2).also { atFragment = it }
        }
        updateTabStyle(viewModel.type)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.fl_content, fragment).commitAllowingStateLoss()
    }

    private fun updateTabStyle(pos: Int) {
        when (pos) {
            0 -> {
                EventTracker.reportXztHdTab("点赞")
                binding.praiseTab.setBackgroundResource(R.drawable.ic_script_tab_sel)
                binding.commentTab.setBackgroundResource(R.drawable.ic_script_tab_nor)
                binding.atTab.setBackgroundResource(R.drawable.ic_script_tab_nor)
            }
            1 -> {
                EventTracker.reportXztHdTab("回复我的")
                binding.commentTab.setBackgroundResource(R.drawable.ic_script_tab_sel)
                binding.praiseTab.setBackgroundResource(R.drawable.ic_script_tab_nor)
                binding.atTab.setBackgroundResource(R.drawable.ic_script_tab_nor)
            }
            2 -> {
                EventTracker.reportXztHdTab("收到的@")
                binding.atTab.setBackgroundResource(R.drawable.ic_script_tab_sel)
                binding.praiseTab.setBackgroundResource(R.drawable.ic_script_tab_nor)
                binding.commentTab.setBackgroundResource(R.drawable.ic_script_tab_nor)
            }
        }
    }

    private fun updateRedPots(count: MutableList<Int>) {
        setRedPot(binding.praiseRedDot, count[0])
        setRedPot(binding.commentRedDot, count[1])
        setRedPot(binding.atRedDot, count[2])
    }

    private fun setRedPot(view: TextView, count: Int) {
        view.text = "$count"
        if (count > 0) {
            view.visible()
        } else {
            view.gone()
        }
    }

    override fun initData() {
        LiveDataBus.get().with("EVENT_UPDATE_UNREAD").observe(this, Observer {
            updateRedPots(it as MutableList<Int>)
        })

        LiveDataBus.get().with("message_change").observe(this, Observer {
            viewModel.updateUnreadCount()
        })
        viewModel.updateUnreadCount()
    }

    override fun initListener() {
        binding.titleView
            .setTitle("互动消息")
            .onBack {
                finish()
            }

        binding.praiseTab
            .setClickDebounced {
                viewModel.position = 0
                updateTabStyle(0)
                val transaction = supportFragmentManager.beginTransaction()
                if (praiseFragment == null) {
                    praiseFragment = FeedsMsgFragment.newInstance(0)
                    transaction.add(R.id.fl_content,praiseFragment !!)
                }
                transaction.show(praiseFragment!!)
                commentFragment?.let { transaction.hide(it) }
                atFragment?.let { transaction.hide(it) }
                transaction.commitAllowingStateLoss()
            }

        binding.commentTab
            .setClickDebounced {
                viewModel.position = 1
                updateTabStyle(1)
                val transaction = supportFragmentManager.beginTransaction()
                if (commentFragment == null) {
                    commentFragment = FeedsMsgFragment.newInstance(1)
                    transaction.add(R.id.fl_content,commentFragment !!)
                } else transaction.show(commentFragment!!)
                atFragment?.let { transaction.hide(it) }
                praiseFragment?.let { transaction.hide(it) }
                transaction.commitAllowingStateLoss()
            }

        binding.atTab.setClickDebounced {
            viewModel.position = 2
            updateTabStyle(2)
            val transaction = supportFragmentManager.beginTransaction()
            if (atFragment == null) {
                atFragment = FeedsMsgFragment.newInstance(2)
                transaction.add(R.id.fl_content,atFragment !!)
            } else transaction.show(atFragment !!)
            commentFragment?.let { transaction.hide(it) }
            praiseFragment?.let { transaction.hide(it) }
            transaction.commitAllowingStateLoss()
        }
    }

    override fun initView() {
        EventLogger.logUiClick("纸条-互动消息")
        viewModel.type = intent.getIntExtra(TYPE_REPLY_KEY,0)
        initFragments()
    }

    companion object{
        const val TYPE_REPLY_KEY = "type_reply"

        @JvmStatic
        fun start(context: Context,type: Int) {
            val intent = Intent(context,FeedsMsgActivity::class.java)
            intent.putExtra(TYPE_REPLY_KEY, type)
            context.startActivity(intent)
        }
    }
}
