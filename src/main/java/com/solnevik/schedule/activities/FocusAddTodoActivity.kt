package com.solnevik.schedule.activities

import android.content.Context
import android.content.Intent
import android.view.View
import app.dialog.FocusAddTodoDialog
import app.push.ToastHelper
import com.solnevik.schedule.R
import t.ext.gone
import t.ext.setClickDebounced

class FocusAddTodoActivity : TodoAddUpdateActivity() {

    private var stopDialog: FocusAddTodoDialog? = null

    override fun setupBgPicker() {
        // 此页面不处理
    }

    override fun applyCustomBackground(path: String) {
        // 此页面不处理
    }

    override fun setupPartnerAndDayClicks() {
        super.setupPartnerAndDayClicks()
        // 禁用"选择日期"按钮
        binding.todoDayContainer.setClickDebounced { }
    }

    override fun initData() {
        bindDefaultTodo()
    }

    override fun initListener() {
        super.initListener()

        binding.vSwitch.setClickDebounced {
            ToastHelper.showLongToast("需要使用自习才可创建成功哦~")
        }
    }

    override fun initView() {
        super.initView()
        binding.switcher.setChecked(true)
        findViewById<View>(R.id.dayArrow).gone()
    }

    override fun shouldFinishOnSave(): Boolean {
        binding.etInput.setText("")
        bindDefaultTodo()

        // Created on the first save and reused on later saves.
        if (stopDialog == null) {
            stopDialog = FocusAddTodoDialog(
                this,
                "停止添加可从「看板」-「待办事项」\n" +
                    "进入继续添加~",
                "继续添加",
                "开始学习"
            ) {
                finish()
            }
        }

        stopDialog!!.show()
        return true
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            TodoAddUpdateActivity.setLaunchType(1)
            val intent = Intent(context, FocusAddTodoActivity::class.java)
            // Uses the current time as the selectTime extra.
            intent.putExtra("selectTime", System.currentTimeMillis())
            context.startActivity(intent)
        }
    }
}
