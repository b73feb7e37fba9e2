package com.solnevik.schedule.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import app.calendar.store.CalendarManager
import app.calendar.store.TodoManager
import app.dialog.RepeatDialog
import app.dialog.RepeatSettingDialog
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.push.ToastHelper
import app.push.UserManager
import com.solnevik.schedule.beans.database.TodoEntity
import com.solnevik.schedule.beans.event.OutRefreshHomeTodoEvent
import com.solnevik.schedule.beans.event.RefreshTodoListEvent
import com.solnevik.schedule.beans.req.AddTodoReq
import com.solnevik.schedule.beans.req.UpdateTodoReq
import com.solnevik.schedule.databinding.ActivityTodoAddUpdateBinding
import com.solnevik.schedule.helpers.CalendarHelper
import com.solnevik.schedule.widgets.FocusTimeChooseView
import com.solnevik.schedule.widgets.switcher.SwitchButton
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import l.u0.e.k.todo.SaveCustomTodoVipDialog
import me.simple.nm.NiceActivity
import t.ext.gone
import t.ext.setClickDebounced
import t.ext.show
import java.util.Date

/**
 * Creates a todo, or edits the one in the "data" extra: its name, day and reminder time, repeat
 * rule, whether it is a focus todo and for how long, whether the study partner sees it, and a
 * custom background (VIP). A saved todo is sent to the server, put in the system calendar when it
 * has a reminder, and the todo lists are told to reload its day.
 */
open class TodoAddUpdateActivity : NiceActivity<ActivityTodoAddUpdateBinding>() {

    companion object {
        /** 1: opened from the focus screen, where only focus todos are made. Reset when the screen closes. */
        private var launchType = 0

        /** 1: a new todo from the partner's page, 2: a partner todo edited. Reset when the screen closes. */
        private var partnerTodo = 0

        private const val NO_REPEAT = "0000000"
        private const val DEFAULT_FOCUS_SECONDS = 25 * 60

        @JvmStatic
        fun setLaunchType(type: Int) {
            launchType = type
        }

        @JvmStatic
        fun setPartnerTodo(type: Int) {
            partnerTodo = type
        }

        @JvmStatic
        fun startNew(context: Context, selectTime: Long) {
            val intent = Intent(context, TodoAddUpdateActivity::class.java)
            intent.putExtra("selectTime", selectTime)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startEdit(context: Context, todo: TodoEntity) {
            val intent = Intent(context, TodoAddUpdateActivity::class.java)
            intent.putExtra("data", todo)
            context.startActivity(intent)
        }
    }

    /** The todo being edited; null while a new one is made. */
    private var editing: TodoEntity? = null
    private var day: Date = Date()
    /** Seconds; 0 is no reminder. The clock time of this instant is the reminder time. */
    private var notifyTime = 0L
    private var repeatType = 0
    private var repeat = NO_REPEAT
    private var timeLimit = DEFAULT_FOCUS_SECONDS
    private var buddyViewStatus = 0
    private var backgroundImg = ""
    /** A picked picture not yet uploaded. */
    private var localBgPath: String? = null

    override fun initView() {
        binding.stbTitle.setStatesBarHeight()
        binding.stbTitle.setBackClick(this)
        binding.todoDayContainer.gone()
        binding.showToPartnerContainer.gone()
        if (launchType == 1) binding.vSwitch.show() else binding.vSwitch.gone()
        setupDayAndPartnerViews()
        setupBgPicker()
    }

    override fun initData() {
        val todo = intent.getSerializableExtra("data") as? TodoEntity
        if (todo == null) bindDefaultTodo() else bindTodo(todo)
    }

    override fun initListener() {
        binding.stbTitle.setSureClick { save() }
        setupPartnerAndDayClicks()
        binding.tvNoticeTime.setClickDebounced { openTimeDialog() }
        binding.ivNoNotice.setClickDebounced {
            notifyTime = 0L
            render()
        }
        binding.repeatValueTv.setClickDebounced {
            RepeatDialog(this, repeatType, day.time) { bean ->
                repeatType = bean?.type ?: 0
                repeat = bean?.repeat ?: NO_REPEAT
                render()
            }.show()
        }
        binding.switcher.setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener {
            override fun onCheckedChanged(view: SwitchButton?, isChecked: Boolean) {
                if (isChecked) binding.ftcvView.show() else binding.ftcvView.gone()
            }
        })
        binding.ftcvView.setOnTimeChooseListener(object : FocusTimeChooseView.OnTimeChooseListener {
            override fun onTimeBack(seconds: Int) {
                timeLimit = seconds
            }
        })
    }

    /** Shows the day row and the partner row; a partner todo keeps them hidden. */
    open fun setupDayAndPartnerViews() {
        binding.todoDayContainer.show()
        binding.showToPartnerContainer.show()
    }

    open fun setupPartnerAndDayClicks() {
        binding.todoDayContainer.setClickDebounced { openTimeDialog() }
        binding.showToPartnerContainer.setClickDebounced {
            buddyViewStatus = if (buddyViewStatus == 1) 0 else 1
            render()
        }
    }

    /** A custom background is a VIP right: others are shown the VIP offer instead of the picker. */
    open fun setupBgPicker() {
        binding.bgContainer.setClickDebounced {
            if (UserManager.getUser()?.isVip == true) {
                ChoiceImageActivity.start(this) { item -> item.path?.let { applyCustomBackground(it) } }
            } else {
                SaveCustomTodoVipDialog(this).show()
            }
        }
    }

    open fun applyCustomBackground(path: String) {
        localBgPath = path
        binding.vBg.background = Drawable.createFromPath(path)
    }

    /** A blank todo on the day the caller picked; a focus todo when opened from the focus screen. */
    fun bindDefaultTodo() {
        editing = null
        day = Date(intent.getLongExtra("selectTime", System.currentTimeMillis()))
        notifyTime = 0L
        repeatType = 0
        repeat = NO_REPEAT
        timeLimit = DEFAULT_FOCUS_SECONDS
        buddyViewStatus = if (partnerTodo != 0) 1 else 0
        backgroundImg = ""
        localBgPath = null
        binding.etInput.setText("")
        binding.switcher.isChecked = launchType == 1
        binding.stbTitle.setToolbarTitle("新建待办")
        render()
    }

    private fun bindTodo(todo: TodoEntity) {
        editing = todo
        day = Date((todo.startTime ?: System.currentTimeMillis() / 1000) * 1000)
        notifyTime = todo.notifyTime
        repeatType = todo.repeatType
        repeat = todo.repeat.ifEmpty { NO_REPEAT }
        timeLimit = if (todo.timeLimit > 0) todo.timeLimit else DEFAULT_FOCUS_SECONDS
        buddyViewStatus = todo.buddyViewStatus ?: 0
        backgroundImg = todo.backgroundImg
        binding.etInput.setText(todo.name)
        binding.switcher.isChecked = todo.type == 1
        binding.stbTitle.setToolbarTitle("编辑待办")
        render()
    }

    private fun render() {
        binding.tvTime.text = CalendarHelper.df_yyyy_MM_dd.format(day)
        if (notifyTime > 0) {
            binding.tvNoticeTime.text = CalendarHelper.df_HH_mm.format(Date(notifyTime * 1000))
            binding.ivNoNotice.show()
        } else {
            binding.tvNoticeTime.text = "不提醒"
            binding.ivNoNotice.gone()
        }
        binding.repeatValueTv.text = when (repeatType) {
            1 -> "每天"
            2 -> "周一至周五"
            3 -> "周末"
            4 -> "每周"
            else -> "不重复"
        }
        if (binding.switcher.isChecked) binding.ftcvView.show() else binding.ftcvView.gone()
        binding.ftcvView.setMin(timeLimit / 60)
        binding.showToPartnerContainer.isSelected = buddyViewStatus == 1
    }

    /** One dialog picks the day, the reminder time and the repeat rule. */
    private fun openTimeDialog() {
        RepeatSettingDialog(this, day, repeatType, repeat) { date, type, rule ->
            day = date
            notifyTime = date.time / 1000
            repeatType = type
            repeat = rule
            render()
        }.show()
    }

    /**
     * Returns true when the subclass keeps the screen open after a save (it then closes it
     * itself); false lets the screen close with RESULT_OK.
     */
    open fun shouldFinishOnSave(): Boolean = false

    private fun save() {
        val name = binding.etInput.text.toString().trim()
        if (name.isEmpty()) {
            ToastHelper.showLongToast("请输入待办内容")
            return
        }
        val type = if (binding.switcher.isChecked) 1 else 0
        val limit = if (type == 1) timeLimit else 0
        val startTime = day.time / 1000
        showLoading()
        launchWithLifecycle(CoroutineExceptionHandler { _, e ->
            dismissLoading()
            ApiManager.handleError(e)
        }) {
            localBgPath?.let { path ->
                val upload = ApiManager.uploadFile(path, this@TodoAddUpdateActivity)
                val url = upload.data?.url
                if (!upload.isSuccessful || url.isNullOrEmpty()) {
                    dismissLoading()
                    ToastHelper.showLongToast(upload.msg)
                    return@launchWithLifecycle
                }
                backgroundImg = url
                localBgPath = null
            }
            val old = editing
            val color = old?.color ?: TodoManager.instance.randomColor()
            val order = old?.order ?: 0
            val saved = withContext(Dispatchers.IO) {
                if (old == null) {
                    val result = ApiManager.getApiService().addTodo(
                        AddTodoReq(name, notifyTime, startTime, buddyViewStatus, repeat, backgroundImg,
                            repeatType, limit, type, order, color)
                    )
                    result.data?.takeIf { result.isSuccessful } to result.msg
                } else {
                    val result = ApiManager.getApiService().updateTodo(
                        UpdateTodoReq(old.id, name, backgroundImg, notifyTime, repeatType, repeat, limit,
                            type, order, startTime, buddyViewStatus)
                    )
                    (if (result.isSuccessful) old.id else null) to result.msg
                }
            }
            dismissLoading()
            val id = saved.first
            if (id == null) {
                ToastHelper.showLongToast(saved.second)
                return@launchWithLifecycle
            }
            val todo = TodoEntity(
                id = id, isDone = old?.isDone ?: false, name = name, notifyTime = notifyTime,
                order = order, repeatType = repeatType, repeat = repeat, backgroundImg = backgroundImg,
                timeLimit = limit, type = type, doneTime = old?.doneTime ?: 0, color = color,
                startTime = startTime, createTime = old?.createTime ?: 0, buddyViewStatus = buddyViewStatus
            )
            CalendarManager.addTodoEvent(this@TodoAddUpdateActivity, todo)
            RefreshTodoListEvent(CalendarHelper.df_yyyy_MM_dd.format(day)).postEvent()
            OutRefreshHomeTodoEvent().postEvent()
            if (!shouldFinishOnSave()) {
                setResult(Activity.RESULT_OK, Intent().putExtra("data", todo))
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isFinishing) {
            launchType = 0
            partnerTodo = 0
        }
    }
}
