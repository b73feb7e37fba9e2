/*
 * Shows an account-deletion agreement page in a WebView and, once the user ticks the agreement
 * checkbox and taps the button, asks the server to delete the account. On success it shows a
 * toast, logs the user out through UserManager and closes the screen. On a failed response it
 * shows the server message and stays open.
 */
package com.solnevik.schedule.activities

import android.content.Context
import android.content.Intent
import android.webkit.WebSettings
import app.format.launchWithLifecycle
import app.push.ToastHelper
import app.push.UserManager
import app.net.common.ApiManager
import com.solnevik.schedule.databinding.ActivityUserLogOffProtocolBinding
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.nm.NiceActivity
import t.ext.setClickDebounced as doOnClick

class UserLogOffProtocolActivity:NiceActivity<ActivityUserLogOffProtocolBinding>() {
    companion object{
        fun start(context: Context) {
            val starter = Intent(context, UserLogOffProtocolActivity::class.java)
            context.startActivity(starter)
        }
    }

    override fun initView() {
        binding.commonTitle.setTitle("账号注销")
        // Wide viewport with overview mode fits the page to the WebView width; zoom is off, and no
        // cache is used, so the page is fetched fresh on each load.
        binding.webView.settings.apply {
            //自适应父控件
            useWideViewPort = true
            loadWithOverviewMode = true
            setSupportZoom(false)
            builtInZoomControls = false
            javaScriptCanOpenWindowsAutomatically = false
            domStorageEnabled = true
            javaScriptEnabled = true
            cacheMode = WebSettings.LOAD_NO_CACHE
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            setSupportMultipleWindows(true)
        }
    }

    override fun initData() {
        binding.webView.loadUrl("https://mobile.schedule.example:12443/class-schedule-h5/agreement/unregist.html")
    }

    override fun initListener() {
        binding.btnLogOff.doOnClick {
            // The delete request is sent only when the checkbox is ticked; otherwise a toast asks
            // the user to accept the agreement first.
            if (binding.cbAgree.isChecked){
                postDelAccount()
            }else ToastHelper.showLongToast("请先阅读并同意《注销协议》")
        }
        binding.commonTitle.onBack{
            finish()
        }
    }

    private fun postDelAccount(){
        // If the call throws, the handler reports the error and hides the loading indicator,
        // because the hideLoading after the request is then skipped.
        this.launchWithLifecycle(CoroutineExceptionHandler { _, exception ->
            ApiManager.handleError(exception)
            hideLoading()
        }) {
            showLoading()
            val resp = withContext(Dispatchers.IO) {
                ApiManager.apiService.delAccount()
            }
            hideLoading()
            // A failed response returns early, so logout and finish run only after a successful
            // deletion.
            if (resp.isDefeated()) {
                ToastHelper.showLongToast(resp.msg)
                return@launchWithLifecycle
            }
            ToastHelper.showLongToast("注销账号成功")
            UserManager.logoutOnMainThread()
            finish()
        }
    }
}
