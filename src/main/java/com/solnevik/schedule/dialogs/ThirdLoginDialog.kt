/*
 * Shows a bottom sheet that cannot be cancelled and signs the user in through QQ or WeChat, but
 * only once the agreement checkbox is ticked. Each platform button checks the box, then checks
 * that the app is installed, shows the shared loading dialog and asks UMShareAPI for the platform
 * profile. A completed callback maps that profile into a LoginBody through getReqBody and hands it
 * to login. login registers on the IO dispatcher, saves the user and opens the next screen. The
 * checkbox state is persisted in AppConfig, and ticking the box runs the caller's listener and
 * starts push setup.
 */
package com.solnevik.schedule.dialogs

import android.graphics.Color
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.SpanUtils
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.solnevik.schedule.App
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.req.LoginBody
import com.solnevik.schedule.activities.InputStudentInfoActivity
import com.solnevik.schedule.activities.MainActivity
import com.solnevik.schedule.configs.AppConfig
import com.solnevik.schedule.helpers.DataReportHelper
import com.solnevik.schedule.helpers.LogHelper
import app.push.ToastHelper
import com.solnevik.schedule.helpers.UserHelper
import com.solnevik.schedule.helpers.WidgetHelper
import com.solnevik.schedule.ktxs.launchFix
import com.solnevik.schedule.net.NetHelper
import app.push.PushHelper
import com.solnevik.schedule.activities.WebActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.nicedialog.NiceBottomDialog
import me.simple.nm.dialog.LoadingDialog

/**
 * ctx is the host activity: it opens the web pages and the next screens, and it is finished on
 * back press or after a successful register. checkAgreeProtocolListenner may be null; when set, it
 * runs every time the box becomes checked.
 */
class ThirdLoginDialog(val ctx: AppCompatActivity, val checkAgreeProtocolListenner: (() -> Unit)?) :
    NiceBottomDialog(ctx) {

    private val mPolicyTv by lazy { findViewById<TextView>(R.id.policy_tv) }
    private val mQQ by lazy { findViewById<ImageView>(R.id.qq_image) }
    private val mWechat by lazy { findViewById<ImageView>(R.id.wechat_image) }
    private val mCheckBox by lazy { findViewById<CheckBox>(R.id.checkbox) }
    private val mProtocolWrapper by lazy { findViewById<LinearLayout>(R.id.protocol_wrapper) }
    /**
     * Both platform buttons use this one dialog, and each auth path or login ends by dismissing
     * it; being lazy, it is built on the first tap that reaches loading.show().
     */
    val loading by lazy { LoadingDialog(ctx) }

    override fun onCreateAfter(savedInstanceState: Bundle?) {
        // With cancel disabled, super.onBackPressed leaves the dialog open, so the only effect of
        // back is the ctx.finish() in onBackPressed.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        val userAgreementSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebActivity.start(ctx, WebActivity.Builder().apply {
                    url = "http://b.example/agreement/?key=timetable_user"
                    setHideTitle(false)
                })
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#6275CE")
                ds.isUnderlineText = false
            }
        }

        val privacySpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebActivity.start(ctx, WebActivity.Builder().apply {
                    url = "http://b.example/agreement/?key=timetable_privacy"
                    setHideTitle(false)
                })
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#6275CE")
                ds.isUnderlineText = false
            }
        }

        // Tapping the lead-in phrase toggles the checkbox, the same as a tap on mProtocolWrapper.
        val checkBoxSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                mCheckBox.isChecked = !mCheckBox.isChecked
            }

            // Leading text keeps the plain text style
            override fun updateDrawState(ds: TextPaint) {
            }
        }

        // Without this, tapping a clickable span leaves a visible highlight behind the text.
        mPolicyTv.highlightColor = Color.TRANSPARENT
        // Each setClickSpan applies to the text appended just before it, so the lead-in, the two
        // agreement titles and the plain connector "及" each get their own behaviour; reordering
        // the calls moves the click targets.
        SpanUtils.with(mPolicyTv).append("登录即表示同意并阅读").setClickSpan(checkBoxSpan)
            .append("《用户协议》").setClickSpan(userAgreementSpan).append("及")
            .append("《隐私政策》").setClickSpan(privacySpan).create()

        mProtocolWrapper.setOnClickListener {
            mCheckBox.isChecked = !mCheckBox.isChecked
        }

        mQQ.setOnClickListener {
            DataReportHelper.clickQQ()

            // The agreement is checked before the install check, so neither refusal shows the
            // loading dialog.
            if (!mCheckBox.isChecked) {
                ToastHelper.show("请阅读并勾选《用户协议》及《隐私政策》")
                return@setOnClickListener
            }

            // The install check uses ctx, while the profile request below goes through shareApi,
            // which is bound to the application.
            if (!UMShareAPI.get(ctx).isInstall(ctx, SHARE_MEDIA.QQ)) {
                ToastHelper.show("QQ未安装")
                return@setOnClickListener
            }

            loading.show()

            // The listener either receives the profile map or, on error or cancel, closes the
            // loading dialog.
            shareApi.getPlatformInfo(ctx, SHARE_MEDIA.QQ, object : MyAuthListenner() {
                override fun onComplete(
                    platform: SHARE_MEDIA?,
                    action: Int,
                    data: MutableMap<String, String>?
                ) {
                    data?.let {
                        // loginType 2 marks a QQ login; the WeChat path passes 1.
                        login(getReqBody(data, 2))
                    }
                }

                override fun onError(platform: SHARE_MEDIA?, action: Int, t: Throwable?) {
                    super.onError(platform, action, t)
                    // super logs first; runCatching keeps a failing dismiss, for example after the
                    // window is gone, from throwing out of the SDK callback.
                    runCatching {
                        if (loading.isShowing)
                            loading.dismiss()
                    }
                }

                override fun onCancel(platform: SHARE_MEDIA?, action: Int) {
                    super.onCancel(platform, action)
                    runCatching {
                        if (loading.isShowing)
                            loading.dismiss()
                    }
                }
            })
        }

        mWechat.setOnClickListener {
            DataReportHelper.clickWechat()

            if (!mCheckBox.isChecked) {
                ToastHelper.show("请阅读并勾选《用户协议》及《隐私政策》")
                return@setOnClickListener
            }

            if (!UMShareAPI.get(ctx).isInstall(ctx, SHARE_MEDIA.WEIXIN)) {
                ToastHelper.show("微信未安装")
                return@setOnClickListener
            }

            loading.show()

            shareApi.getPlatformInfo(ctx, SHARE_MEDIA.WEIXIN, object : MyAuthListenner() {
                override fun onComplete(
                    platform: SHARE_MEDIA?,
                    action: Int,
                    data: MutableMap<String, String>?
                ) {
                    LogHelper.error("data=${data === null}")
                    data?.let {
                        login(getReqBody(data, 1))
                    }

                }

                override fun onError(platform: SHARE_MEDIA?, action: Int, t: Throwable?) {
                    super.onError(platform, action, t)
                    runCatching {
                        if (loading.isShowing)
                            loading.dismiss()
                    }
                }

                override fun onCancel(platform: SHARE_MEDIA?, action: Int) {
                    super.onCancel(platform, action)
                    runCatching {
                        if (loading.isShowing)
                            loading.dismiss()
                    }
                }
            })
        }

        // The saved choice is restored before the listener is attached, so restoring it does not
        // call setCheckAgreeProtocol, the caller's listener or push init.
        mCheckBox.isChecked = AppConfig.getCheckAgreeProtocol()
        mCheckBox.setOnCheckedChangeListener { _, isChecked ->
            AppConfig.setCheckAgreeProtocol(isChecked)
            // Unchecking only persists false. Every change to checked, whether from a tap, a span
            // or agreeService, runs the listener and PushHelper init again.
            if (isChecked) {
                checkAgreeProtocolListenner?.invoke()
                PushHelper.instance.init(App.get())
            }
        }
    }

    // Gender from the platform profile: 1 male, 2 female, 0 unknown
    private fun getReqBody(data: MutableMap<String, String>, loginType: Int): LoginBody {
        // Missing keys become nulls in LoginBody; for example, a profile with gender "女" and no
        // unionid yields gender 2 and a null unionid, and any other gender text yields 0.
        return LoginBody(data["city"],
            data["country"],
            data["iconurl"],
            loginType,
            data["name"],
            data["openid"],
            data["province"],
            when (data["gender"]) {
                "男" -> {
                    1
                }
                "女" -> {
                    2
                }
                else -> {
                    0
                }
            },
            data["unionid"])
    }

    override fun onBackPressed() {
        super.onBackPressed()
        ctx.finish()
    }

    /**
     * Setting the box in code fires the checked-change listener, so consent is persisted and the
     * caller's listener and push init run just as for a user tap.
     */
    fun agreeService() {
        mCheckBox.isChecked = true
    }

    /**
     * Base class for both auth listeners: it only logs start, cancel and error. Subclasses supply
     * onComplete and call super before dismissing the loading dialog.
     */
    abstract class MyAuthListenner : UMAuthListener {
        override fun onStart(platform: SHARE_MEDIA?) {
            LogHelper.error("onStart")
        }

        override fun onCancel(platform: SHARE_MEDIA?, action: Int) {
            LogHelper.error("onCancel")
        }

        override fun onError(platform: SHARE_MEDIA?, action: Int, t: Throwable?) {
            LogHelper.error("onError")
        }

    }

    private fun login(body: LoginBody) {
        ctx.launchFix {
            // register runs on Dispatchers.IO, and the handling of its result resumes on the
            // coroutine's own dispatcher, where the UI calls below are made.
            val resp = withContext(Dispatchers.IO) { NetHelper.apis.register(body) }
            if (resp.isSuccessful) {
                resp.data?.let {
                    UserHelper.saveUser(it)
                    dismiss()
                    WidgetHelper.updateAll()
                    // isBasicInfo picks the next screen: a complete profile goes to MainActivity,
                    // otherwise to the student info form.
                    if (it.isBasicInfo) {
                        MainActivity.start(ctx)
                    } else {
                        InputStudentInfoActivity.launch(ctx)
                    }
                }

                // The host activity is finished after any successful response, so the login screen
                // does not stay on the back stack.
                ctx.finish()

            } else {
                ToastHelper.show(resp.msg)
            }

            // This runs for both successful and failed responses.
            loading.dismiss()
        }
    }

    /**
     * This is resolved against the application on every access rather than being cached.
     */
    private val shareApi: UMShareAPI get() = UMShareAPI.get(App.get())

    override fun setLayoutRes() = R.layout.dialog_third_login
}
