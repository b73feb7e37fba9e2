/*
 * Binds a phone number to the current account. The user enters a phone number and an SMS code, and
 * the confirm button sends both to the bind endpoint. On success the stored user's phone is
 * updated and the screen closes. start either launches the activity plainly or, when a callback is
 * given, through ActivityStarter with request code 100, so the callback receives the bound number
 * from the result intent. Loading is shown before the request and dismissed either on the normal
 * path or in the coroutine exception handler.
 */
package com.solnevik.schedule.activities.bindPhone

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import com.blankj.utilcode.util.KeyboardUtils
import com.solnevik.schedule.databinding.ActivityBindphoneActivityBinding
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import app.base.common.login.phone.PhoneTextWatcher
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.push.EventLogger
import app.push.EventTracker
import app.push.ToastHelper
import app.push.UserManager
import app.result.ActivityStarter
import t.ext.clickDebounced

/**
 * 绑定手机号
 */
class BindPhoneActivity : CommonBindPhoneActivity<ActivityBindphoneActivityBinding>() {

    companion object {

        /**
         * A FROM_TYPE_MAIN caller also makes a successful bind report a tracking event; any other
         * value skips it.
         */
        const val FROM_TYPE_MAIN = 1
        const val FROM_TYPE_DEFAULT = 2

        /**
         * Only RESULT_OK results reach func, which gets the "phone" extra, or an empty string when
         * the intent or the extra is null.
         */
        private class ResultCallback(private val func: (phone: String) -> Unit) : ActivityStarter.Callback {
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                if (resultCode == Activity.RESULT_OK) {
                    func(data?.getStringExtra("phone") ?: "")
                }
            }
        }

        @JvmStatic
        fun start(
            context: Context,
            resToast: String = "绑定成功",
            fromType: Int = FROM_TYPE_DEFAULT,
            func: ((String) -> Unit)? = null
        ) {
            // With a callback, the activity must be started for a result so the bound number can
            // be handed back; without one, a plain startActivity is enough.
            if (func != null) {
                ActivityStarter.from(context, BindPhoneActivity::class.java)
                    .putExtra("toastStr", resToast)
                    .putExtra("fromType", fromType)
                    .startActivityForResult(100, ResultCallback(func))
            } else {
                val intent = Intent(context, BindPhoneActivity::class.java).apply {
                    putExtra("toastStr", resToast)
                    putExtra("fromType", fromType)
                }
                context.startActivity(intent)
            }
        }

    }

    private var toastStr: String = "绑定成功"
    private var fromType: Int = FROM_TYPE_DEFAULT

    override fun getPhoneText() = phoneInput.text.toString()

    override fun initData() {
        // Falls back to the same defaults as the field initializers when the extras are missing.
        toastStr = intent?.getStringExtra("toastStr") ?: "绑定成功"
        fromType = intent?.getIntExtra("fromType", FROM_TYPE_DEFAULT) ?: FROM_TYPE_DEFAULT
    }

    override fun initView() {
        super.initView()
        titleBar.setBackClick {
            KeyboardUtils.hideSoftInput(titleBar)
            finish()
        }
        phoneInput.requestFocus()
        KeyboardUtils.showSoftInput()
        titleBar.setToolbarTitle("设置绑定手机")
        codeInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // Confirm is enabled only when the code is non-empty and the phone has at
                    // least 11 characters once spaces are removed, e.g. "138 0013 8000" becomes 11
                    // digits and qualifies.
                    sureButton.isEnabled = it.length > 0 && phoneInput.text.toString().isNotEmpty()
                            && phoneInput.text.toString().replace(" ", "").length >= 0xb
                }
            }
        })
        // Changes to the phone field are handled by PhoneTextWatcher, which is given the clear
        // view, the confirm button and the code field.
        phoneInput.addTextChangedListener(PhoneTextWatcher(phoneInput, clearView, sureButton, codeInput, true))
    }

    override fun initListener() {
        sureButton.clickDebounced {
            val code = codeInput.text.toString()
            // Spaces are stripped because the phone field shows the number in groups.
            val phone = phoneInput.text.toString().replace(" ", "")
            bindPhone(code, phone)
        }
    }

    /**
     * Needed because a thrown request skips the dismissLoading in bindPhone, so this handler must
     * dismiss the loading itself after passing the error to ApiManager.
     */
    private class BindErrorHandler(
        key: CoroutineContext.Key<*>,
        private val activity: BindPhoneActivity
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ApiManager.handleError(exception)
            activity.dismissLoading()
        }
    }

    private fun bindPhone(code: String, phone: String) {
        this.showLoading()
        launchWithLifecycle(this, BindErrorHandler(CoroutineExceptionHandler.Key, this)) {
            val response = withContext(Dispatchers.IO) {
                ApiManager.getApiService().bindPhone(mapOf("phone" to phone, "code" to code))
            }
            this@BindPhoneActivity.dismissLoading()
            if (response.isSuccessful()) {
                EventLogger.logBindCellphone("绑定", EventLogger.roomTitle)
                ToastHelper.showLongToast(toastStr)
                if (fromType == FROM_TYPE_MAIN) {
                    EventTracker.reportXztBdPhoneWinReqs()
                }
                UserManager.user?.let {
                    it.phone = phone
                    UserManager.saveUser(it)
                }
                // The "phone" extra set here is what ResultCallback passes to the caller's
                // function.
                setResult(RESULT_OK, Intent().apply {
                    UserManager.user?.let {
                        it.phone = phone
                        UserManager.saveUser(it)
                    }
                    putExtra("phone", phone)
                })
                // Hiding the keyboard and finishing are posted to the main looper with a 100 ms
                // delay rather than run at once.
                Handler(Looper.getMainLooper()).postDelayed({
                    hideKeyboard()
                    finish()
                }, 0x64)
            } else {
                ToastHelper.showLongToast(response.msg)
            }

        }
    }

    private fun hideKeyboard() {
        KeyboardUtils.hideSoftInput(this)
    }
}
