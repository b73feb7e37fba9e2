/*
 * Shows one home-screen board, chosen from a cached layout type, as a child fragment in
 * R.id.container. The fragment registers on the default EventBus in init, and in onDestroy it
 * unregisters and resets BoardHelper. Both lazyLoad and each UpdateBoardLayoutEvent lead to
 * loadBoard. loadBoard waits for BoardHelper.refreshBoards to call back before it picks a board
 * and swaps it in.
 */
package com.solnevik.schedule.fragments

import app.push.BoardHelper
import app.push.EventLogger
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.event.board.UpdateBoardLayoutEvent
import com.solnevik.schedule.databinding.FragmentHomeV292Binding
import com.solnevik.schedule.fragments.board.BoardCountDownFragment
import com.solnevik.schedule.fragments.board.BoardImplFragment
import com.solnevik.schedule.fragments.board.BoardNoteFragment
import com.solnevik.schedule.fragments.board.BoardScheduleFragment
import com.solnevik.schedule.fragments.board.BoardTodoFragment
import me.simple.nm.ELazyFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 首页看板
 */
class HomeV292Fragment : ELazyFragment<FragmentHomeV292Binding>() {
    override fun init() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun initData() {
    }

    override fun initView() {
        userVisibleHint = true
    }

    override fun lazyLoad() {
        loadBoard()
    }

    /**
     * 加载看板
     */
    private fun loadBoard() {
        BoardHelper.instance.refreshBoards {
            //获取当前展示看板
            val layoutType = BoardHelper.instance.getCachedMenu()?.layoutType ?: 1
            //创建看板Fragment
            val fragment: BoardImplFragment<*> = when (layoutType) {
                0 -> {
                    //事件统计
                    EventLogger.logUiClick("看板-待办")
                    //待办看板
                    BoardTodoFragment.create()
                }
                1 -> {
                    //事件统计
                    EventLogger.logUiClick("看板-倒数日")
                    //倒数日看板
                    BoardCountDownFragment.create()
                }
                2 -> {
                    //事件统计
                    EventLogger.logUiClick("看板-今日课表")
                    //今日课表看板
                    BoardScheduleFragment.newInstance()
                }
                3 -> {
                    //事件统计
                    EventLogger.logUiClick("看板-笔记本")
                    //笔记本看板
                    BoardNoteFragment.create()
                }
                else -> BoardTodoFragment.create()
            }
            // Replacing under the single tag "board" keeps one board at a time.
            // commitAllowingStateLoss lets the swap go through even if the callback arrives after
            // the fragment's state was saved.
            childFragmentManager.beginTransaction()
                .replace(R.id.container, fragment, "board")
                .commitAllowingStateLoss()
        }
    }

    /**
     * 看板布局变更事件接收
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun update(event: UpdateBoardLayoutEvent) {
        // The new menu is stored before reloading because loadBoard reads the layout type from the
        // cached menu.
        BoardHelper.instance.saveBoardMenu(event.params)
        loadBoard()
    }

    override fun onDestroy() {
        super.onDestroy()
        BoardHelper.instance.reset()
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this)
        }
    }
}
