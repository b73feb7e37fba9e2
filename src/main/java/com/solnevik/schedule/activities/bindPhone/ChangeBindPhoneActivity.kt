/*
 * First step of changing the bound phone number. The screen shows the current number from the
 * "phone" extra, asks for an SMS code and verifies the code against that number. On success it
 * opens the bind flow through OneKeyLoginHelper and finishes. All setup, including the confirm
 * click, happens in initView, so initListener and initData stay empty. getPhoneText returns the
 * current number and getVerifyCodeType returns 1 for CommonBindPhoneActivity to use.
 */
package com.solnevik.schedule.activities.bindPhone

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.util.ArrayMap
import com.blankj.utilcode.util.KeyboardUtils
import com.solnevik.schedule.databinding.ActivityBindphoneActivityBinding
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import app.format.launchWithLifecycle
import app.login.onekey.OneKeyLoginHelper
import app.net.common.ApiManager
import app.push.EventLogger
import app.push.ToastHelper
import t.ext.clickDebounced
import t.ext.hideView
import t.ext.showView

/**
 * 更换绑定手机号
 */
class ChangeBindPhoneActivity : CommonBindPhoneActivity<ActivityBindphoneActivityBinding>() {

    companion object {

        @JvmStatic
        fun start(context: Context, phone: String) {
            val intent = Intent(context, ChangeBindPhoneActivity::class.java).apply {
                putExtra("phone", phone)
            }
            context.startActivity(intent)
        }

    }

    private var phone = ""

    override fun initView() {
        super.initView()
        codeInput.requestFocus()
        KeyboardUtils.showSoftInput()
        titleBar.setToolbarTitle("更换绑定手机")
        // Read here rather than in initData, because the display logic below needs it straight
        // away.
        phone = intent?.getStringExtra("phone") ?: ""
        sureButton.text = "下一步"
        val _phoneTv = binding.phoneTv
        showView(_phoneTv)
        hideView(phoneInput)
        showView(descView)
        // An empty number leaves the phone text view with its layout text.
        if (phone.isNotEmpty()) {
            val sb = StringBuilder()
            val mArr = phone.toMutableList()
            // Show the number grouped as 3-4-4
            if (mArr.size >= 11 && mArr.isNotEmpty()) {
                // Index 8 counts the space already inserted at 3, so "13800138000" becomes "138
                // 0013 8000".
                mArr.add(0x3, ' ')
                mArr.add(0x8, ' ')
                mArr.forEach {
                    sb.append(it)
                }
                _phoneTv.text = sb.toString()
            } else {
                // Numbers shorter than 11 characters are shown unchanged.
                _phoneTv.text = phone
            }
        }
        codeInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // A non-empty code is the only condition, because the phone number is fixed
                    // and not edited here.
                    sureButton.isEnabled = it.length > 0
                }
            }
        })
        sureButton.clickDebounced {
            verifyPhone()
        }
    }

    override fun initListener() {
    }

    /**
     * Needed because a thrown request skips the dismissLoading in verifyPhone, so this handler
     * must dismiss the loading itself after passing the error to ApiManager.
     */
    private class VerifyErrorHandler(
        key: CoroutineContext.Key<*>,
        private val activity: ChangeBindPhoneActivity
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ApiManager.handleError(exception)
            activity.dismissLoading()
        }
    }

    private fun verifyPhone() {
        this.showLoading()
        launchWithLifecycle(this, VerifyErrorHandler(CoroutineExceptionHandler.Key, this)) {
            // Sends the stored number without spaces, not the grouped text shown in phoneTv.
            val params = ArrayMap<String, String>().apply {
                put("phone", phone)
                put("code", codeInput.text.toString())
            }
            val response = withContext(Dispatchers.IO) {
                ApiManager.getApiService().verifyPhone(params)
            }
            this@ChangeBindPhoneActivity.dismissLoading()
            if (response.isSuccessful()) {
                EventLogger.logBindCellphone("换绑", null)
                // Opens the bind flow for the new number and closes this screen, so going back
                // does not return to verification.
                OneKeyLoginHelper().startBindPhone(this@ChangeBindPhoneActivity)
                finish()
            } else {
                ToastHelper.showLongToast(response.msg)
            }
        }
    }

    override fun getPhoneText() = phone

    override fun getVerifyCodeType() = 1

    override fun initData() {

    }
}
