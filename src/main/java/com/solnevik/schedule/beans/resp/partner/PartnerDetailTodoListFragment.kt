package com.solnevik.schedule.beans.resp.partner

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.partner.PartnerDetailAddOrUpdateTodoActivity
import com.solnevik.schedule.activities.partner.PostTodoCompleteInfoActivity
import com.solnevik.schedule.beans.database.TodoEntity
import com.solnevik.schedule.databinding.FragmentPartnerDetailTodoListBinding

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import app.format.dp
import app.format.launchWithLifecycle
import app.calendar.store.TodoManager
import app.dialog.AlertCommonDialog
import app.net.common.ApiManager
import app.partner.adapter.PartnerLastTodoAdapter
import app.partner.adapter.TodoBinder
import app.push.EventLogger
import app.push.PartnerTodoHelper
import app.push.ToastHelper
import t.ext.gone
import t.ext.onClick
import t.ext.visible

import me.simple.nm.ELazyFragment

/**
 * 搭子个人主页-待办列表
 */
class PartnerDetailTodoListFragment :
    ELazyFragment<FragmentPartnerDetailTodoListBinding>() {
    /**
     * Backing list for mMyTodoAdapter. The adapter holds this same instance, so the list is
     * changed in place and then notified, never replaced.
     */
    private val myTodoList: MutableList<TodoEntity> = mutableListOf()

    private val mMyTodoAdapter: MultiTypeAdapter = MultiTypeAdapter(myTodoList)

    /**
     * When non-empty, this list ends with a placeholder entity whose id is 0, drawn by
     * PartnerLastTodoAdapter.
     */
    private val partnerTodoList: MutableList<TodoEntity> = mutableListOf()
    private val mPartnerTodoAdapter: MultiTypeAdapter = MultiTypeAdapter(partnerTodoList)
    private var myTodoItemBinder: TodoBinder? = null
    private var partnerTodoItemBinder: TodoBinder? = null

    private var partnerViewModel: PartnerDetailViewModel? = null
    /**
     * Reused buffer for getLocationInWindow; index 1 holds the anchor row's top y in window
     * pixels.
     */
    private var location = intArrayOf(0, 0)


    override fun init() {

    }

    override fun lazyLoad() {


    }

    override fun initView() {
        binding.remindTv.onClick {
            remindAddTodo()
        }
        myTodoItemBinder =
            TodoBinder(completeTodo = { item, pos ->
                showLoading()
                completeOrCancelTodo(item, pos, false)
            }, itemClick = { item, _ ->
                if (!item.isDone) {
                    PartnerDetailAddOrUpdateTodoActivity.startWithTodo(requireActivity(), item)
                } else {
                    queryTodoMoment(item)
                }
            })
        // The bubble is looked up by the id partnerdetail_todo_pop in the activity. Only the first
        // tap creates it and adds it to the content root under that id, so later taps reuse the
        // same view.
        partnerTodoItemBinder = TodoBinder(false, itemClick = { item, anchorView ->
            val findViewById =
                requireActivity().findViewById<TextView>(R.id.partnerdetail_todo_pop)
            anchorView.getLocationInWindow(location)
            val textView = if (findViewById != null) {
                findViewById.visible()
                findViewById.text = item.name
                val layoutParams =
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                layoutParams.gravity = Gravity.END or Gravity.TOP
                // Places the bubble 25dp above the row top, aligned to the end edge with a 47dp
                // margin. For example, with the row at y=600px and density 3, topMargin is
                // 600-75=525px.
                layoutParams.topMargin = location[1] - (25.dp)
                layoutParams.marginEnd = 47.dp
                // Fresh WRAP_CONTENT params on each reuse reset any 36dp height left from an
                // earlier single-line text.
                findViewById.layoutParams = layoutParams
                findViewById
            } else {
                TextView(requireActivity()).apply {
                    text = item.name
                    id = R.id.partnerdetail_todo_pop
                    setBackgroundResource(R.drawable.icon_partner_todo_pop)
                    gravity = Gravity.START
                    setPadding(9.dp, 8.dp, 11.dp, 3.dp)
                    setTextColor(Color.parseColor("#835B3D"));
                    textSize = 14f
                    val layoutParams =
                        FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                        )
                    layoutParams.gravity = Gravity.END or Gravity.TOP
                    layoutParams.marginEnd = 47.dp
                    layoutParams.topMargin = location[1] - 25.dp
                    // If the content root cannot be found, the bubble is created but never
                    // attached.
                    requireActivity().findViewById<ViewGroup?>(android.R.id.content)
                        ?.addView(this, layoutParams)
                    this
                }
            }
            // Single-line popups get a fixed height
            textView.post {
                // Posted so the text layout exists after measuring; multi-line text keeps
                // wrap_content height.
                val layout = textView.layout
                if (layout.lineCount == 1) {
                    val layoutParams = textView.layoutParams
                    layoutParams.height = 36.dp
                    textView.layoutParams = layoutParams
                }
            }

        })
        mMyTodoAdapter.register(TodoEntity::class.java, myTodoItemBinder!!)
        // One-to-many registration: the linker below picks the binder for each item.
        val register =
            mPartnerTodoAdapter.register(TodoEntity::class.java).to(
                partnerTodoItemBinder!!,
                PartnerLastTodoAdapter()
            )

        register.let { itemtype ->
            itemtype.withKotlinClassLinker { position, item ->
        if (position == partnerTodoList.lastIndex && item.id==0 ) {
            PartnerLastTodoAdapter::class
       } else {
            TodoBinder::class
     }
      }
        }

        // Scoped to the activity, so this fragment shares data with anything else that asks the
        // same activity for this view model.
        partnerViewModel =  ViewModelProvider(
            requireActivity(),
            ViewModelProvider.NewInstanceFactory()
        )[PartnerDetailViewModel::class.java]
        binding.myTodoList.adapter = mMyTodoAdapter
        binding.partnerTodoList.adapter = mPartnerTodoAdapter
    }

    private fun remindAddTodo() {
        // No request is sent if the pairId argument is missing or empty.
        val pairId = arguments?.getString("pairId") ?: return
        if (pairId.isNullOrEmpty()) return
        EventLogger.logUiClick("提醒新建待办")
        // Errors go to ApiManager.handleError, and the button keeps its current state.
        launchWithLifecycle(this, CoroutineExceptionHandler { _, throwable ->
            ApiManager.handleError(throwable)
        }) {
            val result = withContext(Dispatchers.IO) {
                ApiManager.getApiService().noticeTodo(mapOf("pairId" to pairId))
            }
            // The server message is shown whether or not the request succeeded.
            ToastHelper.showLongToast(result.msg)
            if (result.isSuccessful) {
                setRemindEnable(false)
            }
        }
    }

    /**
     * true gives the enabled look from a drawable resource. false disables the view and draws a
     * grey rectangle with 4dp corners, with slightly smaller padding.
     */
    fun setRemindEnable(isRemind: Boolean) {
        binding.remindTv.isEnabled = isRemind

        if (isRemind) {
            binding.remindTv.setPadding(7.dp, 4.dp, 7.dp, 6.dp)
            binding.remindTv.setTextColor(Color.parseColor("#815323"))
            binding.remindTv.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.icon_remind_add_todo_bg)
        } else {
            binding.remindTv.setPadding(6.dp, 4.dp, 6.dp, 5.dp)
            binding.remindTv.setTextColor(Color.parseColor("#878787"))
            val drawable = GradientDrawable()
            drawable.setColor(ColorStateList.valueOf(Color.parseColor("#D9D9D9")))
            drawable.cornerRadius = 4.dp.toFloat()

            binding.remindTv.background = drawable
        }
    }

    private fun queryTodoMoment(item: TodoEntity) {
        launchWithLifecycle(this, CoroutineExceptionHandler { _, throwable ->
            ApiManager.handleError(throwable)
            dismissLoading()

        }) {
            val result = withContext(Dispatchers.IO) {
                ApiManager.getApiService().getBuddyTodoMoment(item.id)
            }
            dismissLoading()
            if (result.isSuccessful) {
                // The elvis binds tighter than the comparison, so null counts as 0 and is
                // rejected.
                if (result.data != null && result.data ?: 0 > 0) {
                    PostTodoCompleteInfoActivity.start(requireActivity(), item, result.data ?: -1)
                }
            } else {
                ToastHelper.showLongToast(result.msg)
            }
        }
    }

    /**
     * Callbacks in order: completion refused for too little study time, success, and the remaining
     * outcome. Each one dismisses loading; forceComplete is passed as forceDone.
     */
    private fun completeOrCancelTodo(item: TodoEntity, position: Int, forceComplete: Boolean) {
        TodoManager.instance.completeTodo(item, position,
            forceDone = forceComplete, {
                //显示时间未达标弹窗
                dismissLoading()
                showTipsDialog(item, position)
            }, { oldIndex, newTodo, newIndex ->
                partnerViewModel?.needSyncHomeTodo?.value = true
                dismissLoading()
                val data = partnerViewModel?.partnerDetailData?.value

                if (newTodo.isDone) {
                    //完成埋点
                    EventLogger.logUiClick("待办-勾选完成", "搭子详情页")
                    EventLogger.classroomName = "结伴详情页"
                    if (isAdded) {
                        PartnerTodoHelper.showCompleteButton(
                            requireActivity(),
                            newTodo,
                            newIndex
                        )
                    }
                    data?.userInfo?.todo?.todoDone = (data?.userInfo?.todo?.todoDone ?: 0) + 1
                } else {
                    data?.userInfo?.todo?.todoDone = (data?.userInfo?.todo?.todoDone ?: 0) - 1
                }
                //打卡后刷新我的自习页面
                if (data != null) {
                    partnerViewModel?.myStudyDataChange?.value = data

                }
                // Skips reordering when oldIndex is outside the list. moveTodo returns where the
                // item landed. For example, a move from 0 to 3 notifies the move and then rebinds
                // rows 0 and 3.
                if (oldIndex in 0 until myTodoList.size) {
                    val mTargetIndex = TodoManager.instance
                        .moveTodo(myTodoList, oldIndex, myTodoList[oldIndex].isDone)
                    mMyTodoAdapter.notifyItemMoved(oldIndex, mTargetIndex)
                    mMyTodoAdapter.notifyItemChanged(oldIndex)
                    mMyTodoAdapter.notifyItemChanged(mTargetIndex)

                }
            }, {
            dismissLoading()
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initData() {
        // Tied to the fragment lifecycle; null values are ignored. Both lists are cleared and
        // refilled, and a missing list counts as empty.
        partnerViewModel?.partnerDetailData?.observe(this) {
            if (it != null) {
                myTodoList.clear()
                myTodoList.addAll(it.userInfo?.todo?.todoList ?: mutableListOf())
                partnerTodoList.clear()
                partnerTodoList.addAll(it.targetInfo?.todo?.todoList ?: mutableListOf())
                if (myTodoList.isEmpty()) {
                    binding.myTodoEmptyView.visible()
                } else {
                    binding.myTodoEmptyView.gone()
                }
                if (partnerTodoList.isEmpty()) {

                    binding.otherTodoEmptyViewGroup.visible()

                    setRemindEnable(it.isNoticeTodo == false)
                } else {
                    // Placeholder item rendered by PartnerLastTodoAdapter at the end of the list
                    partnerTodoList.add(
                        TodoEntity(
                        0, false, "", 0, 0,
                        0, "", "", 0, 0,
                        startTime = 0
                    ))
                    binding.otherTodoEmptyViewGroup.gone()
                }
                mMyTodoAdapter.notifyDataSetChanged()
                mPartnerTodoAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * 未达时长提示弹窗
     */
    internal fun showTipsDialog(item: TodoEntity, position: Int) {
        // "Go study" hands the item and the value 2 to quickStudyTodo, which turns loading on and
        // off through the callback. The other button runs completion again with forceComplete
        // true.
        EventLogger.logUiLaunch("时长未达标弹窗", "搭子详情页")
        val dialog = AlertCommonDialog(
            requireActivity(),
            "自习时长未达标，是否前往自习？",
            "前往自习",
            "勾选完成",
            sureClick = {
                EventLogger.logUiClick("时长未达标弹窗-前往自习");
                TodoManager.instance.quickStudyTodo(
                    requireActivity(),
                    item, 2
                ) { isShowLoading ->
                    if (isShowLoading) {
                        showLoading()
                    } else {
                        dismissLoading()
                    }
                }

            },
            cancelClick = {
                EventLogger.logUiClick("时长未达标弹窗-勾选完成");
                completeOrCancelTodo(item, position, true)
            }
        )
        dialog.show()
    }

    companion object {
        /**
         * Stores pairId in the arguments, where remindAddTodo reads it back.
         */
        fun newInstance(pairId: String): PartnerDetailTodoListFragment {
            val bundle = Bundle()
            bundle.putString("pairId", pairId)
            val fragment = PartnerDetailTodoListFragment()
            fragment.arguments = bundle
            return fragment
        }

    }
}
