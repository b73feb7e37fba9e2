/*
 * Shows a non-cancellable dialog where the user picks a number of minutes on a wheel and confirms
 * it. initView fills the title with a remaining count or an unlimited label, depending on the
 * user, and wires both buttons. The sure button parses the chosen entry and passes the dialog and
 * the minute value to sureClick. It does not dismiss the dialog itself. setupTimeOptions fills the
 * wheel and is a separate public call made by the owner.
 */
package app.dialog

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.widget.FrameLayout
import com.blankj.utilcode.util.SpanUtils
import com.solnevik.schedule.R
import me.simple.picker.widget.TextPickerView
import com.solnevik.schedule.widgets.MediumBoldTextView
import app.dialog.BaseDialog3
import t.ext.setClickDebounced
import app.push.UserManager
import app.push.EventTracker
import com.blankj.utilcode.util.ScreenUtils

class ParseTimeDialog(
    context: Context,
    val parseTime: Int,
    val orientation: Int,
    val sureClick: (ParseTimeDialog, Int) -> Unit
) : BaseDialog3(context) {

    private val timePicker by lazy { findViewById<TextPickerView>(R.id.picker_time) }

    private val titleView by lazy {
        findViewById<MediumBoldTextView>(
            com.gd.glrecord.R.id.tv_title
        )
    }

    private val cancelView by lazy {
        findViewById<MediumBoldTextView>(
            R.id.tv_cancel
        )
    }

    private val sureView by lazy {
        findViewById<MediumBoldTextView>(
            R.id.tv_sure
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val user = UserManager.getUser()
        // A null user also takes the else branch, so only a known non-VIP user sees the numeric
        // parseTime.
        if (user != null && !user.isVip) {
            SpanUtils.with(titleView).append("暂停器剩余：").append("$parseTime")
                .setForegroundColor(Color.parseColor("#6275CE"))
                .create()
        } else {
            SpanUtils.with(titleView).append("暂停器剩余：").append("无限制").setForegroundColor(Color.parseColor("#6275CE"))
                .create()
        }
        cancelView.setClickDebounced {
            dismiss()
        }
        sureView.setClickDebounced {
            // A null selection becomes an empty string, so the check below skips it.
            val text = timePicker.selectedItem?:""
            if (text.isNotEmpty() && text.contains("分")) {
                // Takes the text before the first minute character, so "3分钟" yields 3.
                val num = text.split("分")[0].toInt()
                sureClick(
                    this@ParseTimeDialog,
                    num
                )
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_parse_time_use
    }

    override fun getHeight(): Int {
        return FrameLayout.LayoutParams.WRAP_CONTENT
    }

    override fun getWidth(): Int {
        // In landscape the screen height is used, so the dialog keeps the width it would have in
        // portrait; a 1080 px side gives (1080 * 0.864).toInt() = 933.
        val screenWidth = if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            ScreenUtils.getScreenWidth()
        } else {
            ScreenUtils.getScreenHeight()
        }
        return (screenWidth * 0.864f).toInt()
    }

    override fun show() {
        super.show()
        // Records the event on every show call, after the dialog is displayed.
        EventTracker.trackEvent("有次数")
    }

    fun setupTimeOptions() {
        val options = listOf("1分钟", "2分钟", "3分钟", "4分钟", "5分钟")
        timePicker.setData(options)
        // Posting defers the default selection until the picker has handled the new data on a
        // later message-loop pass.
        timePicker.post {
            timePicker.selectedItem("1分钟")
        }
    }

}
