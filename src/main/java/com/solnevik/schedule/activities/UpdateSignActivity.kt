/*
 * Lets the user edit their signature. The field starts with the cached signature, and a text
 * watcher shows or hides the clear button and caps input at 20 characters. Confirming sends the
 * trimmed text and the cached user's id to the server on the IO dispatcher inside a coroutine
 * started by launchWithLifecycle. On success the cached user's signature is replaced and saved,
 * and the screen closes. The loading indicator is dismissed after any response, or by the
 * exception handler if the request throws.
 */
package com.solnevik.schedule.activities

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import com.solnevik.schedule.databinding.ActivityUpdateSignBinding
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.format.launchWithLifecycle
import app.push.StatusBarUtil
import app.push.ToastHelper
import app.push.UserManager
import app.net.common.ApiManager
import me.simple.nm.NiceActivity
import t.ext.ViewUtils

class UpdateSignActivity : NiceActivity<ActivityUpdateSignBinding>() {
    companion object {
        const val REQUEST_CODE = 1

        /**
         * Uses a plain startActivity call, so no result is passed back to the caller.
         */
        fun start(context: Context) {
            val intent = Intent(context, UpdateSignActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        StatusBarUtil.setStatusBarTransparent(this)
        binding.stTitle.setToolbarTitle("")
    }

    override fun initData() {
        val signature = UserManager.user?.signature
        binding.etSign.setText(signature ?: "")
        binding.etSign.requestFocus()
    }

    override fun initListener() {
        binding.stTitle.setBackClick {
            finish()
        }

        // The confirm action submits the signature through the method below.
        binding.stTitle.setSureClick { updateUserNick() }

        // Clearing the field fires afterTextChanged with empty text, which hides this button.
        ViewUtils.setClickDebounced(binding.ivClear) {
            binding.etSign.setText("")
        }
        binding.etSign.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Example: typing a 21st character makes substring(0, 20) drop it. The setText call
            // re-enters with length 20, which passes the check, so this runs only once.
            // setSelection(20) restores the cursor to the end.
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    if (s.isNotEmpty()) {
                        ViewUtils.showView(binding.ivClear)
                    } else {
                        ViewUtils.hideView(binding.ivClear)
                    }

                    // Cut the signature down to at most 20 characters
                    if (s.length > 20) {
                        val truncated = s.toString().substring(0, 20)
                        binding.etSign.setText(truncated)
                        binding.etSign.setSelection(20)
                        ToastHelper.showLongToast("")
                    }
                }
            }

        })
    }

    /**
     * No empty check is made here, so whitespace-only input is trimmed and sent as an empty
     * signature.
     */
    private fun updateUserNick() {
        val userSign = binding.etSign.text.toString().trim()

        showLoading()

        launchWithLifecycle(SignExceptionHandler(this)) {
            val resp = withContext(Dispatchers.IO) {
                // The request body maps "signature" and "userId". The !! throws
                // NullPointerException if no user is cached.
                ApiManager.getApiService().setSignature(
                    mapOf(
                        "signature" to userSign,
                        "userId" to UserManager.user!!.id
                    )
                )
            }

            if (resp.isSuccessful) {
                UserManager.run {
                    user?.run {
                        // Stores the locally trimmed text, not any value read from the response.
                        signature = userSign
                        saveUser(this)
                    }
                }
                ToastHelper.showLongToast(resp.msg)
                finish()
            } else {
                ToastHelper.showLongToast(resp.msg)
            }
            // Runs after both successful and failed responses; the exception path is covered by
            // the handler below.
            dismissLoading()
        }
    }

    private class SignExceptionHandler(private val activity: UpdateSignActivity) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        /**
         * Passes the failure to ApiManager and hides the loading indicator, since a thrown
         * exception skips the dismiss call in the coroutine.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ApiManager.handleError(exception)
            activity.dismissLoading()
        }
    }

}
