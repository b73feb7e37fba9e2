/*
 * Asks the user to accept the user agreement and privacy policy before using the app, and cannot
 * be dismissed by back press or outside touch. Showing it, agreeing and refusing each send a
 * report through DataReportHelper. The description text has two clickable titles that open the
 * matching policy pages in WebActivity. Agreeing hands the dialog to the agree callback, which
 * decides what happens next, and refusing exits the app.
 */
package com.solnevik.schedule.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SpanUtils
import com.solnevik.schedule.R
import com.solnevik.schedule.helpers.DataReportHelper
import com.solnevik.schedule.activities.WebActivity
import me.simple.nicedialog.NiceFullScreenDialog

class PlatformPolicyDilog(
    val ctx: Context, val agree: (Dialog) -> Unit
) : NiceFullScreenDialog(ctx) {

    val mProtocolDescTv by lazy {
        findViewById<TextView>(R.id.protocol_desc_tv)
    }

    val mExitAppTv by lazy {
        findViewById<TextView>(R.id.exit_tv)
    }

    val mAgreeBtn by lazy {
        findViewById<Button>(R.id.agree_btn)
    }

    override fun onCreateAfter(savedInstanceState: Bundle?) {
        // With both flags off, the only ways out are the agree button and the exit text.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // Reported each time the dialog is created, before any user choice.
        DataReportHelper.showProtocol()
        // Opens the user agreement page with the web page's title bar visible.
        val userProtocolSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val setting = WebActivity.Builder()
                setting.url = "http://policy.example/agreement/?key=timetable_user"
                setting.setHideTitle(false)
                WebActivity.start(ctx, setting)
            }

            // Draws the link in the accent color without the default underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#6275CE")
                ds.isUnderlineText = false
            }
        }
        // Same as the agreement span but opens the privacy policy page.
        val priacySpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val setting = WebActivity.Builder()
                setting.url = "http://policy.example/agreement/?key=timetable_privacy"
                setting.setHideTitle(false)
                WebActivity.start(ctx, setting)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#6275CE")
                ds.isUnderlineText = false
            }
        }
        // Prevents a colored highlight from staying behind the tapped link.
        mProtocolDescTv.highlightColor = Color.TRANSPARENT

        // Each setClickSpan applies to the text appended just before it, so only the two bracketed
        // titles can be clicked. SpanUtils also makes the TextView respond to these clicks.
        SpanUtils.with(mProtocolDescTv)
            .append("我们非常重视您的隐私保护和个人信息保护。在你使用课程表APP服务前，请认真阅读")
            .append("《用户协议》").setClickSpan(userProtocolSpan)
            .append("和").append("《隐私政策》").setClickSpan(priacySpan).append("全部条款，你同意并接受全部条款后，再开始我们的服务。")
            .create()

        mAgreeBtn.setOnClickListener {
            DataReportHelper.agreeProtocol()
            // The dialog does not dismiss itself here.
            agree.invoke(this)
        }
        mExitAppTv.setOnClickListener {
            DataReportHelper.rejectProtocol()
            // Refusing the terms closes the whole app instead of only the dialog.
            AppUtils.exitApp()
        }
    }

    override fun setLayoutRes(): Int {
        return R.layout.dialog_platform_policy
    }
}
