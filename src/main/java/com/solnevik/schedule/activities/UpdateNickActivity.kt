/*
 * Lets the user edit their nickname. The field starts with the cached user's nickname, and a text
 * watcher shows or hides the clear button and caps input at 13 characters. Confirming trims the
 * text and sends it to the server on the IO dispatcher inside a coroutine started by
 * launchWithLifecycle. On success the cached user is updated and saved, and the screen closes. The
 * loading indicator shown before the request is dismissed after any response, or by the exception
 * handler if the call throws.
 */
package com.solnevik.schedule.activities

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import com.solnevik.schedule.beans.req.NickRequestBody
import com.solnevik.schedule.databinding.ActivityUpdateNickBinding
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

class UpdateNickActivity :
    NiceActivity<ActivityUpdateNickBinding>() {
    companion object {
        const val REQUEST_CODE = 1

        /**
         * Uses a plain startActivity call, so no result is passed back to the caller.
         */
        fun start(context: Context) {
            val intent = Intent(context, UpdateNickActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        StatusBarUtil.setStatusBarTransparent(this)
        binding.stTitle.setToolbarTitle("")
    }

    override fun initData() {
        // If there is no cached user or no nickname, the field starts empty instead of showing
        // "null".
        val nickName = UserManager.user?.nickName
        binding.etNick.setText(nickName ?: "")
        binding.etNick.requestFocus()
    }

    override fun initListener() {
        binding.stTitle.setBackClick {
            finish()
        }

        binding.stTitle.setSureClick { updateUserNick() }

        // Clearing the field fires afterTextChanged with empty text, which hides this button
        // again.
        ViewUtils.setClickDebounced(binding.ivClear) {
            binding.etNick.setText("")
        }
        binding.etNick.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Runs after every edit, including the setText calls made by the clear button and by
            // the truncation below.
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    if (s.isNotEmpty()) {
                        ViewUtils.showView(binding.ivClear)
                    } else {
                        ViewUtils.hideView(binding.ivClear)
                    }

                    // Cut the nickname down to at most 13 characters
                    if (s.length > 13) {
                        val truncated = s.toString().substring(0, 13)
                        binding.etNick.setText(truncated)
                        binding.etNick.setSelection(13)
                        ToastHelper.showLongToast("")
                    }
                }
            }

        })
    }

    /**
     * Trimming happens before the empty check, so input of only spaces is rejected before any
     * request starts or any loading indicator appears.
     */
    private fun updateUserNick() {
        val userNick = binding.etNick.text.toString().trim()
        if (userNick.isEmpty()) {
            ToastHelper.showLongToast("")
            return
        }

        showLoading()

        launchWithLifecycle(NickExceptionHandler(this)) {
            // Only the network call moves to the IO dispatcher; the code after it resumes on the
            // coroutine's own dispatcher, where it updates the UI and the cached user.
            val resp = withContext(Dispatchers.IO) {
                ApiManager.getApiService()
                    .updateNickName(NickRequestBody(userNick))
            }

            if (resp.isSuccessful) {
                UserManager.run {
                    user?.run {
                        // Uses the nickname returned by the server and falls back to the trimmed
                        // local value when the response has no data.
                        nickName = resp.data?.nickName ?: userNick
                        saveUser(this)
                    }
                }
                ToastHelper.showLongToast(resp.msg)
                finish()
            } else {
                ToastHelper.showLongToast(resp.msg)
            }
            // Reached after both successful and failed responses; a thrown exception skips this
            // line, so the handler also dismisses the indicator.
            dismissLoading()
        }
    }

    /**
     * Registered under the CoroutineExceptionHandler key so the coroutine context picks it up; it
     * passes the exception to ApiManager and hides the loading indicator.
     */
    private class NickExceptionHandler(private val activity: UpdateNickActivity) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ApiManager.handleError(exception)
            activity.dismissLoading()
        }
    }

}
