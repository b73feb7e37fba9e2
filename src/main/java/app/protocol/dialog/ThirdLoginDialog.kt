/*
 * Shows a login dialog that offers WeChat, QQ, one-key phone and visitor login, and every option
 * is gated by a protocol checkbox whose state is saved to AppPrefs. WeChat and QQ first fetch the
 * user's profile through UMShareAPI.getPlatformInfo; the returned map is turned into a LoginBody
 * by createLoginBody and passed to startLogin. startLogin calls createOrUpdateUser on the IO
 * dispatcher, closes the shared loading dialog, and then either hands the result to LoginHelper
 * and finishes the host activity, or shows a tip or toast. ShareAuthListener supplies logging for
 * start, cancel and error, so each auth callback only has to add its own cleanup and onComplete.
 */
package app.protocol.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.SpanUtils
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.solnevik.schedule.App
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.req.LoginBody
import com.solnevik.schedule.activities.WebActivity
import com.solnevik.schedule.widgets.SToolbar
import app.format.launchWithLifecycle
import app.login.helper.LoginHelper
import app.login.onekey.OneKeyLoginHelper
import app.net.common.ApiManager
import app.prefs.AppPrefs
import app.push.EventLogger
import app.push.EventTracker
import app.push.LogUtil
import app.push.ToastHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import t.ext.hideView
import t.ext.setClickDebounced
import t.ext.showView
import app.dialog.BaseDialog
import me.simple.nm.dialog.LoadingDialog

/**
 * Subclasses can override onLoginFinished. ctx hosts the auth calls and is finished after a
 * successful login or a back press. checkAgreeProtocolListener runs each time the checkbox becomes
 * checked, including when checkProtocol checks it.
 */
open class ThirdLoginDialog(
    val ctx: AppCompatActivity,
    private val checkAgreeProtocolListener: (() -> Unit)?
) :
    BaseDialog(ctx) {

    val toolbar: SToolbar by lazy {
        findViewById<SToolbar>(R.id.toolBar)
    }
    private val policyText: TextView by lazy {
        findViewById<TextView>(R.id.policy_tv)
    }
    /**
     * The marker and the checkbox are nullable and every use is null-safe. Without a checkbox,
     * every login button only shows the refusal toast, because isChecked == true can never hold.
     */
    private val lastLoginImage: ImageView? by lazy {
        findViewById<ImageView>(R.id.lastLoginImg)
    }
    private val qqImage: ImageView by lazy {
        findViewById<ImageView>(R.id.qq_image)
    }
    private val oneKeyLoginImage: ImageView by lazy {
        findViewById<ImageView>(R.id.oneKeyLoginImage)
    }
    private val checkBox: CheckBox? by lazy {
        findViewById<CheckBox>(R.id.checkbox)
    }
    private val wechatImage: ImageView by lazy {
        findViewById<ImageView>(R.id.wechat_image)
    }

    private val protocolWrapper: LinearLayout by lazy {
        findViewById<LinearLayout>(R.id.protocol_wrapper)
    }

    private val visitorLoginText: TextView? by lazy {
        findViewById<TextView>(R.id.visitorLoginTv)
    }

    /**
     * Shown before auth or visitor login and dismissed either in the cancel and error callbacks or
     * after the network call in startLogin.
     */
    val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(ctx)
    }

    /**
     * Uses the application instance, while the install checks below pass ctx.
     */
    private fun getShareApi(): UMShareAPI {
        return UMShareAPI.get(App.get())
    }

    override fun getLayoutId() = R.layout.dialog_third_login

    override fun initView(savedInstanceState: Bundle?) {
        // Runs first so the last-login marker is placed before any click can start a login.
        processLastLoginInfo()

        // Every toggle is saved, both on and off, but the event log and the callback only run when
        // the box is checked.
        checkBox?.setOnCheckedChangeListener { _, isChecked ->
            AppPrefs.instance.isAgreeProtocol = isChecked
            if (isChecked) {
                EventLogger.instance.logUiClick("")
                checkAgreeProtocolListener?.invoke()
            }
        }
        // The dialog cannot be dismissed by back-cancel or an outside touch; back goes to
        // onBackPressed, which also finishes the activity.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val gvmUser = object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebActivity.start(ctx, WebActivity.Builder().also {
                    it.setUrl("https://h5.schedule.example:12443/class-schedule-h5/agreement/user_agreement.html")
                    it.setShowTitle(false)
                })
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("")
                ds.isUnderlineText = false
            }
        }

        val gvmPolicy = object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebActivity.start(ctx, WebActivity.Builder().also {
                    it.setUrl("https://h5.schedule.example:12443/class-schedule-h5/agreement/privacy.html")
                    it.setShowTitle(false)
                })
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("")
                ds.isUnderlineText = false
            }
        }

        // Lets taps on the leading text toggle the checkbox. Its empty updateDrawState skips
        // ClickableSpan's default link color and underline, so this text is drawn as plain text.
        val gvmAssistive = object : ClickableSpan() {
            override fun onClick(widget: View) {
                checkBox?.isChecked = !(checkBox?.isChecked ?: false)
            }

            override fun updateDrawState(ds: TextPaint) {
            }

        }
        //隐私协议点击前景色透明
        policyText.highlightColor = Color.TRANSPARENT
        // In SpanUtils, each setClickSpan applies to the segment appended just before it.
        SpanUtils.with(policyText)
            .append("")
            .setClickSpan(gvmAssistive)
            .append("《用户协议》").setClickSpan(gvmUser)
            .append("").append("")
            .setClickSpan(gvmPolicy)
            .create()

        //整个协议区域点击时切换勾选状态
        protocolWrapper.setOnClickListener {
            // Tapping anywhere in the protocol area toggles the box, which goes through the same
            // change listener as a direct tap.
            checkBox?.let {
                checkBox?.isChecked = !(checkBox?.isChecked ?: false)
            }
        }

        // The event is reported before the agreement check, so refused taps are counted too.
        oneKeyLoginImage.setClickDebounced {
            EventTracker.reportQdPhone()
            if (checkBox?.isChecked == true) {
                OneKeyLoginHelper().startPhoneLogin(ctx)
            } else {
                ToastHelper.instance.showLongToast("")
            }
        }
        qqImage.setOnClickListener {
            EventTracker.reportQq()
            if (checkBox?.isChecked == true) {
                // QQ auth starts only when the QQ app is installed; otherwise a toast is shown.
                if (UMShareAPI.get(ctx)
                        .isInstall(ctx, SHARE_MEDIA.QQ)
                ) {
                    authorizeQq()
                } else {
                    ToastHelper.instance.showLongToast("")
                    // Only leaves this click lambda; the dialog stays open.
                    return@setOnClickListener
                }
            } else {
                ToastHelper.instance.showLongToast("")
            }

        }
        wechatImage.setOnClickListener {
            EventTracker.reportWechat()
            if (checkBox?.isChecked == true) {
                if (!UMShareAPI.get(ctx).isInstall(
                        ctx,
                        SHARE_MEDIA.WEIXIN
                    )
                ) {
                    ToastHelper.instance.showLongToast("")
                    return@setOnClickListener
                }
                // The loading dialog is shown only while this dialog is on screen and the activity
                // is alive, so it is never attached to a dying window.
                if (isShowing && !ctx.isFinishing && !ctx.isDestroyed) {
                    loadingDialog.show()
                }
                getShareApi().getPlatformInfo(
                    ctx,
                    SHARE_MEDIA.WEIXIN,
                    object :
                        ShareAuthListener() {
                        override fun onCancel(p0: SHARE_MEDIA?, p1: Int) {
                            super.onCancel(p0, p1)
                            // Any exception thrown while dismissing is swallowed so the cancel
                            // callback cannot crash.
                            runCatching {
                                if (loadingDialog.isShowing && !ctx.isFinishing && !ctx.isDestroyed) {
                                    loadingDialog.dismiss()
                                }
                            }
                        }

                        override fun onError(p0: SHARE_MEDIA?, p1: Int, p2: Throwable?) {
                            super.onError(p0, p1, p2)
                            runCatching {
                                if (loadingDialog.isShowing && !ctx.isFinishing && !ctx.isDestroyed) {
                                    loadingDialog.dismiss()
                                }
                            }
                        }

                        override fun onComplete(
                            p0: SHARE_MEDIA?,
                            p1: Int,
                            p2: MutableMap<String, String>?
                        ) {
                            // Only logs whether the map is null, not its contents.
                            LogUtil.instance.logAlert("data=${p2 == null}")
                            p2?.run {
                                // WeChat uses loginType 1, which is the same value
                                // processLastLoginInfo maps to the WeChat icon.
                                startLogin(
                                    createLoginBody(this, 1)
                                )
                            }
                        }
                    })
            } else {
                ToastHelper.instance.showLongToast("")
            }
        }
        visitorLoginText?.setOnClickListener {
            EventLogger.instance.logUiClick("")
            if (checkBox?.isChecked == true) {
                if (isShowing && !ctx.isFinishing && !ctx.isDestroyed) {
                    loadingDialog.show()
                }
                // Skips third-party auth and sends a body that carries only loginType 10.
                startLogin(LoginBody(loginType = 10))
            } else {
                ToastHelper.instance.showLongToast("")
            }
        }
    }

    /**
     * Follows the same flow as the WeChat branch, but with loginType 2, which processLastLoginInfo
     * maps to the QQ icon, and without logging the map.
     */
    private fun authorizeQq() {
        if (isShowing && !ctx.isFinishing && !ctx.isDestroyed) {
            loadingDialog.show()
        }
        getShareApi().getPlatformInfo(
            ctx,
            SHARE_MEDIA.QQ,
            object :
                ShareAuthListener() {
                override fun onCancel(p0: SHARE_MEDIA?, p1: Int) {
                    super.onCancel(p0, p1)
                    runCatching {
                        if (loadingDialog.isShowing && !ctx.isFinishing && !ctx.isDestroyed) {
                            loadingDialog.dismiss()
                        }
                    }
                }

                override fun onError(p0: SHARE_MEDIA?, p1: Int, p2: Throwable?) {
                    super.onError(p0, p1, p2)
                    runCatching {
                        if (loadingDialog.isShowing && !ctx.isFinishing && !ctx.isDestroyed) {
                            loadingDialog.dismiss()
                        }
                    }
                }

                override fun onComplete(
                    p0: SHARE_MEDIA?,
                    p1: Int,
                    p2: MutableMap<String, String>?
                ) {
                    p2?.run {
                        startLogin(createLoginBody(this, 2))
                    }
                }
            })
    }

    /**
     * Called after this dialog is dismissed and before LoginHelper.startLogin; the default does
     * nothing.
     */
    open fun onLoginFinished() {

    }

    private fun processLastLoginInfo() {
        // Values 5 and 6 both point the marker at the one-key icon. Any other value, including one
        // with no saved record, hides the marker.
        when (AppPrefs.instance.lastLoginRecord) {
            1 -> alignImageTo(R.id.wechat_image)
            2 -> alignImageTo(R.id.qq_image)
            5 -> alignImageTo(R.id.oneKeyLoginImage)
            6 -> alignImageTo(R.id.oneKeyLoginImage)
            else -> lastLoginImage?.let {
                hideView(it)
            }
        }
    }

    /**
     * Constrains the marker's start and end to the same view, which centers it horizontally over
     * that icon, and then makes it visible.
     */
    private fun alignImageTo(@IdRes id: Int) {
        val layoutParams = (lastLoginImage?.layoutParams as? ConstraintLayout.LayoutParams)
        layoutParams?.startToStart = id
        layoutParams?.endToEnd = id
        lastLoginImage?.layoutParams = layoutParams
        lastLoginImage?.let {
            showView(it)
        }
    }

    /**
     * The request runs on Dispatchers.IO and the handling runs after withContext returns. The
     * loading dialog is closed whatever the outcome. On success with data, the dialog is
     * dismissed, the hook runs and LoginHelper continues the login; ctx.finish() runs on success
     * even when data is null.
     */
    private fun startLogin(queryMap: LoginBody) {
        ctx.launchWithLifecycle {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.getApiService().createOrUpdateUser(queryMap)
            }
            if (loadingDialog.isShowing && !ctx.isFinishing && !ctx.isDestroyed) {
                loadingDialog.dismiss()
            }
            if (resp.isSuccessful) {
                resp.data?.let {
                    dismiss()
                    onLoginFinished()
                    LoginHelper()
                        .startLogin(ctx, it)
                }
                ctx.finish()
            } else if (resp.userIsKilled()) {
                KilledUserTipsDialog(ctx).show()
            } else {
                ToastHelper.instance.showLongToast(resp.msg)
            }
        }
    }

    /**
     * Closing the dialog with back also closes the screen behind it.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        ctx.finish()
    }

    /**
     * Checking the box this way triggers the change listener when the box was unchecked, which
     * saves agreement and runs the callback; if it was already checked, nothing fires.
     */
    fun checkProtocol() {
        checkBox?.isChecked = true
    }
}

/**
 * Copies UMShare profile keys into LoginBody: iconurl becomes headimgurl, name becomes nickName,
 * and openid and unionid are copied as they are. Missing keys give null fields. Any gender that
 * matches no branch, including a missing one, becomes sex 0.
 */
private fun createLoginBody(map: Map<String, String>, loginType: Int): LoginBody {
    val gen = map["gender"]
    val genTemp = when (gen) {
        "" -> {
            1
        }
        "" -> {
            2
        }
        else -> {
            0
        }
    }

    return LoginBody(
        city = map["city"],
        country = map["country"],
        headimgurl = map["iconurl"],
        loginType = loginType,
        nickName = map["name"],
        openId = map["openid"],
        province = map["province"],
        sex = genTemp,
        unionId = map["unionid"]
    )
}

/**
 * Stays abstract because onComplete is left to subclasses. Overrides call super to keep the
 * onCancel and onError logging.
 */
abstract class ShareAuthListener : UMAuthListener {
    override fun onStart(platform: SHARE_MEDIA?) {
        LogUtil.instance.logAlert("onStart")
    }

    override fun onCancel(platform: SHARE_MEDIA?, action: Int) {
        LogUtil.instance.logAlert("onCancel")
    }

    override fun onError(
        platform: SHARE_MEDIA?,
        action: Int,
        throwable: Throwable?
    ) {
        LogUtil.instance.logAlert("onError")
    }
}
