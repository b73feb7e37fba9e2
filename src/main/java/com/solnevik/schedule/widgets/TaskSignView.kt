/*
 * Shows sign-in items in a seven-column grid and relays item taps to one outside listener. A rule
 * image, when the layout has one, opens a web page with a title bar. bindData replaces the
 * adapter's list wholesale, and updateState writes a reward response's completedState into one
 * position and rebinds only that cell.
 */
package com.solnevik.schedule.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.solnevik.schedule.adapter.TaskSignAdapter
import com.solnevik.schedule.beans.resp.TakeRewardResp
import com.solnevik.schedule.beans.resp.TaskItem
import com.solnevik.schedule.databinding.ViewTaskSignBinding
import com.solnevik.schedule.activities.WebActivity
import t.ext.setClickDebounced

class TaskSignView : FrameLayout {

    private var binding: ViewTaskSignBinding? = null

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        binding = ViewTaskSignBinding.inflate(LayoutInflater.from(context), this, true)
        initList()
    }

    private var mOnSignClickListener: TaskSignAdapter.OnSignClickListener? = null

    /**
     * Internal, not private, so code elsewhere in the module can reach the adapter directly.
     */
    internal val mAdapter = TaskSignAdapter()

    private fun initList() {
        // A fixed relay that reads the outer listener at tap time, so a listener set after
        // construction still receives taps.
        mAdapter.setOnSignClickListener(object : TaskSignAdapter.OnSignClickListener {
            override fun onSignClick(pos: Int, item: TaskItem) {
                mOnSignClickListener?.onSignClick(pos, item)
            }

        })

        binding?.rvSign?.apply {
            // Seven cells per row, so each further group of seven items starts a new row.
            layoutManager = GridLayoutManager(context, 7)
            adapter = mAdapter
        }

        //点击跳转任务规则页
        binding?.let { bind ->
            bind.taskRuleImage?.let { iv ->
                iv.setClickDebounced {
                    // The debounced click opens the rules page in WebActivity with its title
                    // shown.
                    WebActivity.start(context,
                        WebActivity.Builder().apply {
                            setUrl("https://mobile.schedule.example:12443/class-schedule-h5/task_rule/#/")
                            setShowTitle(true)
                        }
                    )
                }
            }
        }

    }

    fun bindData(dataList: MutableList<TaskItem>) {
        mAdapter.mData.clear()
        mAdapter.mData.addAll(dataList)
        mAdapter.notifyDataSetChanged()
    }

    fun setOnSignClickListener(mOnSignClickListener: TaskSignAdapter.OnSignClickListener) {
        this.mOnSignClickListener = mOnSignClickListener
    }

    fun updateState(position: Int, data: TakeRewardResp?) {
        // position indexes the adapter list directly, so it must match the position the adapter
        // reported; a null response clears completedState.
        mAdapter.mData[position].completedState = data?.completedState
        mAdapter.notifyItemChanged(position)
    }
}
