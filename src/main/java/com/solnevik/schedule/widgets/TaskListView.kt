/*
 * Shows a titled vertical list of task items and forwards each item's go and reward clicks to one
 * outside listener. The constructor inflates the layout and wires the adapter. bindData replaces
 * the whole list and the title image. updateState applies a reward response to one item, either
 * removing it or refreshing it, and hides the whole view once no items remain. The adapter's data
 * list is the one piece of state that bindData, hasTask and updateState all read and change.
 */
package com.solnevik.schedule.widgets

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.push.UserManager
import com.solnevik.schedule.adapter.TaskListAdapter
import com.solnevik.schedule.beans.resp.TakeRewardResp
import com.solnevik.schedule.beans.resp.TaskItem
import com.solnevik.schedule.databinding.ViewTaskListBinding
import lib.ui.divider.DividerDecoration
import t.ext.hideView
import me.jessyan.autosize.utils.AutoSizeUtils

class TaskListView : FrameLayout {

    private var binding: ViewTaskListBinding? = null

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        binding = ViewTaskListBinding.inflate(LayoutInflater.from(context), this, true)
        initList()
    }

    /**
     * Kept apart from the adapter's listener so it can be set after construction; until it is set,
     * clicks go nowhere.
     */
    private var mOnHandleClickListener: TaskListAdapter.OnHandleClickListener? = null

    private val mAdapter = TaskListAdapter()

    private fun initList() {
        // The adapter gets a fixed relay that reads mOnHandleClickListener on each click, so a
        // listener set later still receives the clicks.
        mAdapter.setOnHandleClickListener(object : TaskListAdapter.OnHandleClickListener {
            override fun goTask(item: TaskItem, position: Int) {
                mOnHandleClickListener?.goTask(item, position)
            }

            override fun takeReward(item: TaskItem, position: Int) {
                mOnHandleClickListener?.takeReward(item, position)
            }

        })
        binding?.rvTaskList?.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = mAdapter
            // Divider lines between rows, inset at the start and end by dp sizes converted to
            // pixels for this screen.
            addItemDecoration(
                DividerDecoration().size(1).color(Color.parseColor("#E1E3EA"))
                    .marginEnd(AutoSizeUtils.dp2px(context, 13f).toFloat())
                    .marginStart(AutoSizeUtils.dp2px(context, 53f))
                    .build()
            )
        }
    }

    fun bindData(
        dataList: MutableList<TaskItem>, image: Int, type: Int
    ) {
        // Type is set before the refill so that the rebound rows see the new type.
        mAdapter.type = type
        // Clears and refills the adapter's own list instead of swapping it out, then rebinds every
        // row.
        mAdapter.mData.clear()
        mAdapter.mData.addAll(dataList)
        mAdapter.notifyDataSetChanged()
        //设置标题图片
        binding?.titleImage?.setBackgroundResource(image)
    }

    fun hasTask(): Boolean = mAdapter.mData.isNotEmpty()

    fun setOnHandleClickListener(mOnHandleClickListener: TaskListAdapter.OnHandleClickListener) {
        this.mOnHandleClickListener = mOnHandleClickListener
    }

    fun updateState(taskItem: TaskItem, data: TakeRewardResp?) {
        // There are three outcomes. If the response says the task no longer exists, the row at
        // taskItem.pos goes. For a VIP user, every row with the same code is removed. Otherwise
        // only that row's completedState changes and it is rebound with the "update" payload. A
        // null response takes the else path.
        if (data?.noThisTask() == true) {
            //没有该任务了，移除该任务
            mAdapter.mData.removeAt(taskItem.pos)
            mAdapter.notifyDataSetChanged()
        } else {
            val temp = mAdapter.mData.filter { it.code == taskItem.code }
            if (UserManager.instance.user?.isVip == true) {
                mAdapter.mData.removeAll(temp)
                mAdapter.notifyDataSetChanged()
            } else {
                mAdapter.mData[taskItem.pos].completedState = data?.completedState
                mAdapter.notifyItemChanged(taskItem.pos, "update")
            }
        }
        // Runs after whichever branch ran, so removing the last item hides this view.
        if (!hasTask()) this.hideView()

    }

}
