package com.solnevik.schedule.fragments.board

import com.solnevik.schedule.beans.event.OutRefreshHomeTodoEvent
import com.solnevik.schedule.beans.event.partner.SyncHomeTodoEvent
import com.solnevik.schedule.databinding.FragmentBoardTodoBinding
import com.solnevik.schedule.widgets.itemDecoration.RecyclerViewItemDecoration
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.format.DimenUtils
import app.push.SplashGate
import app.push.UserManager
import t.ext.gone
import t.ext.setClickDebounced as setOnDeduplicateClickListener
import t.ext.visible

class BoardTodoFragment : CommonTodoFragment<FragmentBoardTodoBinding>() {

    companion object {
        fun create(): BoardTodoFragment {
            return BoardTodoFragment()
        }
    }

    override fun getBoardType(): Int {
        return 0
    }

    override fun loadData(isNotFirstLoad: Boolean) {

    }

    override fun showTodoListView() {
        binding.emptyGroup.gone()
    }

    override fun setCurrentTime(target: Long) {
        binding.topCalendar.setDayInfo(target)
    }

    override fun showEmptyView() {
        binding.emptyGroup.visible()
    }


    override fun initListener() {
        super.initListener()
        // Each list item gets 10dp and 30dp spacing values.
        binding.rvTodoList.addItemDecoration(
            RecyclerViewItemDecoration(
                DimenUtils.dpToPx(10),
                DimenUtils.dpToPx(30)
            )
        )
        // Only a type-ten login hides the visitor cover. In every other state the cover stays
        // shown over the list.
        if (UserManager.isTypeTenLogin()) {
            binding.visitorCover.gone()
            binding.visitorCover.setOnDeduplicateClickListener {
                SplashGate.runIfLoggedIn(requireActivity()) {}
            }
        } else {
            binding.visitorCover.visible()
        }
    }

    override fun getType(): Int {
        return 0
    }

    override fun getTodoSource(): Int {
        return 1
    }

    /**
     * This and refreshTodo react to different events but do the same thing: they ask the base
     * class to refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshHomeTodoEvent(event: OutRefreshHomeTodoEvent) {
        postRefreshEvent()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshTodo(event: SyncHomeTodoEvent) {
        postRefreshEvent()
    }
}
