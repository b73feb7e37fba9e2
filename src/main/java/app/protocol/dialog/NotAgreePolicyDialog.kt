/*
 * Tells the user that declining the agreements leaves only a basic mode, with three links that
 * open the agreement pages in WebActivity. Agreeing passes the dialog to the agree callback and
 * dismisses it; declining shows a loader and sends a login request off the main thread. On success
 * the dialog closes, basic login starts with the returned user and the host activity finishes; on
 * failure the server message is shown as a toast.
 */
package app.protocol.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.format.launchWithLifecycle
import app.login.helper.LoginHelper
import app.net.common.ApiManager
import app.prefs.AppPrefs
import app.push.ToastHelper
import app.push.EventLogger
import app.dialog.BaseDialog3
import t.ext.setClickDebounced
import me.simple.nm.dialog.LoadingDialog
import com.blankj.utilcode.util.SpanUtils
import com.solnevik.schedule.beans.req.LoginBody
import com.solnevik.schedule.databinding.DialogNotAgreePolicyLayoutBinding
import com.solnevik.schedule.activities.WebActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.hi.dhl.binding.viewbind.DialogViewBinding

/**
 * 基础模式询问弹窗
 */
open class NotAgreePolicyDialog(
    val ctx: Activity,
    val agree: (Dialog) -> Unit
) : BaseDialog3(ctx) {
    /**
     * Link span for the user agreement; updateDrawState replaces the default link look with a
     * fixed color and no underline, and the page opens with its title bar hidden.
     */
    val userAgreementSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            WebActivity.open(
                ctx, WebActivity.Builder().apply {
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
                ctx, WebActivity.Builder().apply {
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
                ctx, WebActivity.Builder().apply {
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
    internal val binding: DialogNotAgreePolicyLayoutBinding by DialogViewBinding(DialogNotAgreePolicyLayoutBinding::class.java)

    /**
     * Content must be set before initView, because initView reads its views from binding;
     * getLayoutId is not consulted in this onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        initWindow(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
    }

    override fun initView(savedInstanceState: Bundle?) {
        val binding = binding
        EventLogger.instance.logUiLaunch("登录-隐私弹窗-温馨提示")
        // Back press and outside taps are both disabled, so only the two buttons close the dialog.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        // A transparent highlight keeps a tapped link from flashing a background color.
        binding.protocolDescTv.setHighlightColor(Color.TRANSPARENT)
        binding.agreeBtn.setClickDebounced {
            agree.invoke(this)
            dismiss()
        }
        binding.notAgreeTv.setClickDebounced {
            EventLogger.instance.logUiClick("登录页-温馨提示弹窗-基础功能模式")
            retryLogin()
        }
        // Each bracketed title gets its click span and the same foreground color; the plain text
        // between them stays unstyled.
        SpanUtils.with(binding.protocolDescTv)
            .append("非常抱歉！您需要同意")
            .append("《用户协议》").setClickSpan(userAgreementSpan)
            .setForegroundColor(Color.parseColor("#6275CE"))
            .append("、")
            .append("《用户行为规范》").setClickSpan(codeOfConductSpan)
            .setForegroundColor(Color.parseColor("#6275CE"))
            .append("和")
            .append("《隐私政策》").setClickSpan(privacySpan)
            .setForegroundColor(Color.parseColor("#6275CE"))
            .append("，才能使用完整功能。\n若您不同意隐私政策和服务条款的内容，很遗憾，我们只能为您提供基础功能模式。")
            .create()
    }

    override fun getLayoutId(): Int = 0

    val loginDialog by lazy { LoadingDialog(ctx) }
    private fun retryLogin() {
        // The loader is shown only while this dialog is visible and the activity is alive; the
        // request is sent either way.
        if (isShowing && !ctx.isFinishing && !ctx.isDestroyed) {
            loginDialog.show()
        }
        requestLogin(LoginBody(loginType = 10))
    }

    private fun requestLogin(body: LoginBody) {
        // The flag is cleared before the LifecycleOwner check, so it is reset even when ctx is not
        // a LifecycleOwner and no request is sent.
        AppPrefs.instance.setAgreeDialogProtocol(false)
        val lifecycleOwner = ctx as? LifecycleOwner ?: return
        lifecycleOwner.launchWithLifecycle {
            // The API call runs on Dispatchers.IO; the code after withContext resumes on the
            // launching context, where the dialogs are touched.
            val resp = withContext(Dispatchers.IO) {
                ApiManager.apiService.createOrUpdateUser(body)
            }
            if (loginDialog.isShowing && !ctx.isFinishing && !ctx.isDestroyed) {
                loginDialog.dismiss()
            }
            if (resp.isSuccessful()) {
                val user = resp.data
                user?.let {
                    dismiss()
                    LoginHelper().startBasicLogin(ctx, it)
                }
                // The activity is finished on any successful reply, even when data is null and no
                // basic login starts.
                ctx.finish()
            } else {
                ToastHelper.showLongToast(resp.msg)
            }
        }
    }
}
