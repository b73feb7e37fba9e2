/*
 * Shows a confirm dialog whose confirm button stays disabled and dimmed for a set number of
 * seconds while it shows the remaining count, then becomes usable. initView fills in the texts and
 * wires debounced clicks that run the matching callback and then dismiss. If secondsLeft is not
 * zero, it disables the confirm button and starts the countdown. A Timer task on a background
 * thread decrements secondsLeft each second and posts the value to a Handler, which updates the
 * button. At zero the button is re-enabled, and below zero the timer cancels itself.
 */
package app.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.widget.TextView
import java.util.Timer
import java.util.TimerTask
import app.dialog.BaseDialog
import t.ext.ViewUtils
import com.solnevik.schedule.R

// 通用弹框
open class CountdownDialog(
    context: Context,
    private val title: CharSequence? = null,
    private val sureText: String? = null,
    private val cancelText: String? = null,
    private var secondsLeft: Int = 3, // 确定按钮倒计时秒数
    private val sureClick: (() -> Unit)? = null,
    private val cancelClick: (() -> Unit)? = null,
    private val cancelable: Boolean = true
) : BaseDialog(context) {

    /**
     * Each view is looked up on first access rather than when the dialog is constructed.
     */
    private val titleView by lazy { this.findViewById<TextView>(com.gd.glrecord.R.id.tvTitle) }
    private val cancelButton by lazy { this.findViewById<TextView>(com.gd.glrecord.R.id.btnCancel) }
    private val sureButton by lazy { this.findViewById<TextView>(com.gd.glrecord.R.id.btnSure) }
    /**
     * Created by startCountdown and set back to null by its own task once the count drops below
     * zero.
     */
    private var timer: Timer? = null
    /**
     * The remaining seconds arrive in msg.what, and the no-argument Handler is bound to the thread
     * that constructed the dialog, so button changes posted from the Timer thread run there.
     */
    private val countdownHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // With secondsLeft = 3 the button shows "确定(2)" and then "确定(1)", and the message with
            // what = 0 restores full alpha and enables it.
            if (msg.what > 0) {
                sureButton.text = "${sureText.orEmpty().ifEmpty { "确定" }}(${msg.what})"
                sureButton.alpha= 0.6F
            } else {
                sureButton.alpha= 1F
                sureButton.text = sureText.orEmpty().ifEmpty { "确定" }
                sureButton.isEnabled = true
            }
        }
    }

    /**
     * 倒计时
     */
    private fun startCountdown() {
        sureButton.text = sureText
        sureButton.alpha = 0.6f
        if (timer == null) {
            timer = Timer()
        }
        timer?.schedule(object : TimerTask() {
            override fun run() {
                // The task both updates the field and reads it: 3 becomes 2, 1 and 0 on the first
                // three ticks, each sent on; the fourth tick gives -1 and stops the timer.
                --secondsLeft
                if (secondsLeft >= 0) {
                    countdownHandler.sendEmptyMessage(secondsLeft)
                } else {
                    timer?.cancel()
                    timer = null
                }
            }

        }, 1 * 1000, 1 * 1000)
    }

    override fun initView(savedInstanceState: Bundle?) {
        setCancelable(cancelable)
        setCanceledOnTouchOutside(cancelable)
        titleView.text = title
        sureButton.text = sureText
        cancelButton.text = cancelText
        if (sureText.isNullOrEmpty()) {
            ViewUtils.showView(sureButton)
            cancelButton.setBackgroundResource(R.drawable.shape_fafafa_bottom_rd10)
        }
        if (cancelText.isNullOrEmpty()) {
            ViewUtils.showView(cancelButton)
            sureButton.setBackgroundResource(R.drawable.shape_ebefff_bottom_rd10)
        }
        ViewUtils.setClickDebounced(sureButton) {
            sureClick?.invoke()
            dismiss()
        }
        ViewUtils.setClickDebounced(cancelButton) {
            cancelClick?.invoke()
            dismiss()
        }
        // A zero count skips the countdown, so the button keeps the enabled state it was created
        // with.
        if (secondsLeft != 0) {
            sureButton.isEnabled = false
            startCountdown()
        } else {
            sureButton.alpha = 1f
        }
    }

    override fun getLayoutId() = R.layout.dialog_alert_common

    /**
     * Returns the same dialog so that it can be chained after construction.
     */
    fun applyYellowTheme(): CountdownDialog {
        titleView.setTextColor(Color.parseColor("#AB9073"))
        sureButton.background = context.getDrawable(R.drawable.sp_yellow_dialog_btn_sure)
        sureButton.setTextColor(Color.parseColor("#85633E"))
        cancelButton.background = context.getDrawable(R.drawable.sp_yellow_dialog_btn_cancel)
        return this
    }

}
