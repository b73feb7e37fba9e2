/*
 * This is an abstract base for a one-tap phone login screen driven by GYManager. initView takes
 * its texts from subclass hooks and builds the agreement line with clickable spans. It also wires
 * the layout views into an EloginActivityParam and starts eAccountLogin with it. The SDK answers
 * through a GyCallBack: a successful response goes to the subclass's loginWithResponse, while
 * other outcomes show the message and hide the loading indicator. Loading is shown on a login
 * click only when the agreement box is checked. After handing off a success, the subclass is
 * responsible for dismissing it.
 */
package com.solnevik.schedule.activities.bindPhone

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import app.push.LogUtil
import app.push.ToastHelper
import com.blankj.utilcode.util.SpanUtils
import com.g.gysdk.EloginActivityParam
import com.g.gysdk.GYManager
import com.g.gysdk.GYResponse
import com.g.gysdk.GyCallBack
import com.solnevik.schedule.databinding.ActivityGyLoginOrBindPhoneBinding
import com.solnevik.schedule.activities.WebActivity
import t.ext.setClickDebounced as clickWithDebounce
import me.simple.nm.NiceActivity

abstract class GXPhoneCommonActivity : NiceActivity<ActivityGyLoginOrBindPhoneBinding>() {
    companion object {
        private const val TAG = "GyLoginOrBindPhoneActiv"
    }

    /**
     * This is set in initView and only read when it is handed to eAccountLogin.
     */
    private var loginParam: EloginActivityParam? = null

    /**
     * This builds "《name》" in the link color; tapping it opens WebActivity at URL t with the title
     * hidden.
     */
    private fun getClickSpan(t: String, privacyName: String): SpannableStringBuilder {
        val clickSpan = SpanUtils().append("《$privacyName》")
            .setForegroundColor(Color.parseColor("#6275CE"))
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebActivity.start(
                        this@GXPhoneCommonActivity,
                        WebActivity.Builder().apply {
                            setUrl(t)
                            setShowTitle(false)
                        }
                    )
                }

                // ClickableSpan draws underlined link-colored text by default, so the color and
                // underline are set again here.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor("#6275CE")
                    ds.isUnderlineText = false
                }
            }).create()
        return clickSpan
    }

    override fun initData() {

    }

    override fun initListener() {
        binding.toolBar.setBackClick { onBackPressed() }
        // A tap on the other-number link goes through the debounced click helper to the subclass's
        // goPhoneLogin.
        binding.otherPhoneTv.clickWithDebounce {
            goPhoneLogin()
        }

    }

    abstract fun goPhoneLogin()

    override fun initView() {
        // setupAgreementText reads the SDK's cached pre-login result for the privacy link's name
        // and URL.
        setupAgreementText(binding.privacyTextview)
        binding.toolBar.setStatesBarHeight()
        binding.loginTv.text = getLoginButtonText()
        binding.otherPhoneTv.text = getOtherPhoneText()
        loginParam = EloginActivityParam().setActivity(this) //传入当前activity
            .setNumberTextview(binding.phoneNumberTv) //传入用于显示号码的textView控件
            .setSloganTextview(binding.sloganTv) //传入用于显示提示的textView
            .setLoginButton(binding.loginTv) //传入一键登录按钮
            .setPrivacyCheckbox(binding.checkBox) //传入隐私栏勾选框
            .setPrivacyTextview(binding.privacyTextview) //传入隐私栏文本控件
            .setUiErrorListener(object : EloginActivityParam.UIErrorListener {
                override fun onError(s: String) {
                    LogUtil.logAlertWithTag(s, TAG)
                    dismissLoading()
                }
            }) //当自定义activity 跳转其他activity出错的回调
            .setLoginOnClickListener(View.OnClickListener { //用户点击登录按钮回调
                // This listener only shows loading or the hint toast; an unchecked box does not
                // show loading.
                if (binding.checkBox.isChecked) {
                    showLoading()
                }else{
                    ToastHelper.showLongToast(getAgreementHint())
                }
            }) //用户点击登录按钮回调

        GYManager.getInstance().eAccountLogin(loginParam, 8000, object : GyCallBack {
            // Failure is logged, with an empty message when res is null, and its message shown.
            override fun onFailed(res: GYResponse?) {
                LogUtil.logAlertWithTag(res?.msg ?: "", TAG)
                ToastHelper.showLongToast(res?.msg)
                dismissLoading()
            }

            override fun onSuccess(res: GYResponse?) {
                // A new pre-login is requested with callbacks that ignore its result. The login
                // response below is handled whatever that request returns.
                GYManager.getInstance().ePreLogin(8000, object : GyCallBack {
                    override fun onFailed(response: GYResponse?) {

                    }

                    override fun onSuccess(p0: GYResponse?) {
                    }

                })
                // A null response and a non-success response both take the failure path; for null,
                // the toast gets a null message.
                if (res != null && res.isSuccess) {
                    loginWithResponse(res)
                }else{
                    ToastHelper.showLongToast(res?.msg)
                    dismissLoading()
                }
            }
        })
    }

    abstract fun loginWithResponse(res: GYResponse)

    private fun setupAgreementText(tv: TextView) {
        // A transparent highlight stops tapped spans from leaving a colored background.
        // LinkMovementMethod is what lets ClickableSpan receive clicks.
        tv.setHighlightColor(Color.TRANSPARENT)
        tv.setLineSpacing(8f, 1f)
        tv.setMovementMethod(LinkMovementMethod.getInstance())
        val preLoginResult = GYManager.getInstance().preLoginResult // 获取预登录缓存数据
        // The text is cleared before appending, so a repeated call does not stack the agreement
        // line twice.
        tv.text = ""
        tv.append(
            SpanUtils()
                .append("我已阅读并同意 ")
                .setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // Tapping the leading phrase toggles the agreement checkbox, just as
                        // tapping the box itself would.
                        binding.checkBox.isChecked = !binding.checkBox.isChecked
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = Color.parseColor("#ffb9bfda")
                        ds.isUnderlineText = false
                    }
                }).create()
        )
        tv.append(getClickSpan(preLoginResult.getPrivacyUrl(), preLoginResult.getPrivacyName()))
    }

    abstract fun getLoginButtonText(): String

    abstract fun getOtherPhoneText(): String

    abstract fun getAgreementHint(): String

}
