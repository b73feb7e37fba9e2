/*
 * Shows the first-run policy dialog, whose text links to the user agreement, code-of-conduct and
 * privacy pages opened in WebActivity. The layout comes from getLayoutId and its views are looked
 * up lazily by id; initView makes the dialog non-cancelable, reports an event, builds the linked
 * text and wires the two buttons to the caller's callbacks. Agreeing leaves closing the dialog to
 * the agree callback, which receives it; exiting calls notAgree and then dismisses.
 */
package app.protocol.dialog

import android.content.Context
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.push.EventTracker
import app.dialog.BaseDialog3
import com.blankj.utilcode.util.SpanUtils
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.WebActivity

class PlatformPolicyDialog(
    val ctx: Context,
    val agree: (dialog: Dialog) -> Unit,
    val notAgree: () -> Unit
) : BaseDialog3(ctx) {

    /**
     * Each view is found on first access and then cached, so the first read must come after the
     * layout is in place.
     */
    val mProtocolDescTv by lazy { findViewById<TextView>(R.id.protocol_desc_tv) }
    val exitTv by lazy { findViewById<TextView>(R.id.exit_tv) }
    val agreeBtn by lazy { findViewById<Button>(R.id.agree_btn) }

    override fun getLayoutId(): Int {
        return R.layout.dialog_platform_policy
    }

    override fun initView(savedInstanceState: Bundle?) {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        EventTracker.instance.reportUserTkIm()
        // The spans are built on each initView call; unlike NotAgreePolicyDialog, the link color
        // here comes only from updateDrawState, since no foreground color is added to the text.
        val userAgreementSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebActivity.open(
                    ctx,
                    WebActivity.Builder().apply {
                        setUrl("https://mobile.app-host.example:12443/class-schedule-h5/agreement/user_agreement.html")
                        setShowTitle(false)
                    }
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#6275CE")
                ds.isUnderlineText = false
            }
        }
        val codeOfConductSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebActivity.open(
                    ctx,
                    WebActivity.Builder().apply {
                        setUrl("https://mobile.app-host.example:12443/class-schedule-h5/agreement/code_of_conduct.html")
                        setShowTitle(false)
                    }
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#6275CE")
                ds.isUnderlineText = false
            }
        }
        val privacySpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebActivity.open(
                    ctx,
                    WebActivity.Builder().apply {
                        setUrl("https://mobile.app-host.example:12443/class-schedule-h5/agreement/privacy.html")
                        setShowTitle(false)
                    }
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#6275CE")
                ds.isUnderlineText = false
            }
        }
        // A transparent highlight stops a tapped link from showing a background flash.
        mProtocolDescTv.setHighlightColor(Color.TRANSPARENT)
        SpanUtils.with(mProtocolDescTv)
            .append("我们非常重视您的隐私保护和个人信息保护。在你使用APP服务前，请认真阅读")
            .append("《用户协议》").setClickSpan(userAgreementSpan)
            .append("、")
            .append("《用户行为规范》").setClickSpan(codeOfConductSpan)
            .append("和")
            .append("《隐私政策》").setClickSpan(privacySpan)
            .append("全部条款，你同意并接受全部条款后，再开始我们的服务。")
            .create()
        //同意按钮被点后的事件
        agreeBtn.setOnClickListener {
            // The dialog is not dismissed here; the callback gets it and decides.
            agree.invoke(this)
        }

        //退出按钮被点后的事件
        exitTv.setOnClickListener {
            // notAgree runs before dismiss, so the callback sees the dialog still showing.
            notAgree.invoke()
            dismiss()
        }
    }

}
