/*
 * Base screen for binding a phone number: it finds the shared views by id, strips whitespace typed
 * into the phone field, checks the phone before asking the server for an SMS code, and counts down
 * 60 seconds on the send view after a successful request. Subclasses must supply getPhoneText and
 * may override the code type and the input filter. The request is signed with an MD5 of deviceId,
 * a fixed string and a seconds timestamp that is saved to AppPrefs first. One timer field is
 * replaced on each successful send and cancelled when the activity is destroyed.
 */
package com.solnevik.schedule.activities.bindPhone

import android.os.CountDownTimer
import android.text.InputFilter
import android.text.Spanned
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.prefs.AppPrefs
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.push.ToastHelper
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.req.PhoneVerification
import com.solnevik.schedule.im_lib.common.util.MD5
import com.solnevik.schedule.widgets.SToolbar
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.blankj.utilcode.util.BarUtils
import t.ext.setClickDebounced
import me.simple.nm.NiceActivity

abstract class CommonBindPhoneActivity<V : ViewBinding> : NiceActivity<V>() {

    private object WhitespaceFilter : InputFilter {

        override fun filter(
            sequence: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int,
        ): CharSequence? {
            // Returning "" drops the insertion, but only when the whole inserted text is one space
            // or one newline. Pasted text such as "138 0013" does not match and is kept unchanged,
            // because returning null accepts the source as it is.
            if (sequence == " " || sequence.toString().contentEquals("\n")) return ""
            return null
        }
    }

    /**
     * These lookups run on first access, so every subclass layout must contain these ids.
     */
    val phoneInput by lazy { findViewById<EditText>(R.id.phoneEdt) }
    val codeInput by lazy { findViewById<EditText>(R.id.phoneVerificationEdt) }
    val sendCodeView by lazy { findViewById<TextView>(R.id.sendCodeTv) }
    val descView by lazy { findViewById<TextView>(R.id.bindPhoneDesc) }
    val clearView by lazy { findViewById<ImageView>(R.id.clearImage) }
    val titleBar by lazy { findViewById<SToolbar>(R.id.titleBar) }
    val sureButton by lazy { findViewById<Button>(R.id.sureBtn) }

    abstract fun getPhoneText(): String

    /**
     * The value is passed into the request as it is, and null is allowed.
     */
    open fun getVerifyCodeType(): Int? = 0

    override fun initView() {
        BarUtils.setStatusBarLightMode(this, true)
        setupPhoneFilter(phoneInput)
        titleBar.apply {
            setStatesBarHeight()
            title.setBackgroundResource(R.drawable.none)
            setBackClick {
                finish()
            }
        }
        clearView.setClickDebounced {
            phoneInput.setText("")
            codeInput.setText("")
        }
        sendCodeView.setClickDebounced {
            if (getPhoneText().isEmpty()) {
                ToastHelper.showLongToast("手机号不能为空")
                return@setClickDebounced
            }
            // Only characters are counted, after spaces are removed. For example, "138 0013 8000"
            // gives 11 and passes, while "1380013" gives 7 and is rejected.
            if (getPhoneText().replace(" ", "").length < 11) {
                ToastHelper.showLongToast("手机号不正确")
                return@setClickDebounced
            }
            getPhoneVerificationCode(getPhoneText().replace(" ", "").trim())
        }
    }

    open fun setupPhoneFilter(editText: EditText) {
        editText.filters = arrayOf(WhitespaceFilter)
    }


    private var codeTimer: CodeCountDownTimer? = null

    /**
     * Ticks arrive every 1000 ms for 60000 ms. onFinish re-enables the view that the successful
     * send disabled.
     */
    class CodeCountDownTimer(val textView: TextView) : CountDownTimer(60_000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            textView.text = "${millisUntilFinished / 1000}秒后重新获取"
        }

        override fun onFinish() {
            textView.isEnabled = true
            textView.text = "获取验证码"
        }
    }

    /**
     * The default type is read from getVerifyCodeType each time the method is called without an
     * explicit type.
     */
    private fun getPhoneVerificationCode(phone: String, type: Int? = getVerifyCodeType()) {
        showLoading()
        // The loading indicator is dismissed here because a thrown error skips the dismissLoading
        // call after the request.
        val exceptionHandler = CoroutineExceptionHandler { _, e ->
            dismissLoading()
            ApiManager.handleError(e)
        }
        // The timestamp is stored in seconds before the signature is built, so the saved value and
        // the signed value are the same.
        AppPrefs.smsCodeStamp = System.currentTimeMillis() / 1000
        val req =
            PhoneVerification(
                phone,
                type,
                MD5.encrypt2MD5(AppPrefs.deviceId + "YOUR_SMS_SIGN_SALT" + AppPrefs.smsCodeStamp)
            )
        launchWithLifecycle(exceptionHandler) {
            val res = withContext(Dispatchers.IO) {
                ApiManager.apiService.sendSmsCode(req)
            }
            dismissLoading()
            if (res.isSuccessful()) {
                ToastHelper.showLongToast("验证码发送成功")
                sendCodeView.isEnabled = false
                // Any running timer is cancelled before it is replaced, so two timers never write
                // to the label at once.
                codeTimer?.cancel()
                codeTimer = CodeCountDownTimer(sendCodeView)
                codeTimer?.start()
            } else {
                ToastHelper.showLongToast(res.msg)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops further ticks from updating views of the destroyed activity.
        codeTimer?.cancel()
    }
}
