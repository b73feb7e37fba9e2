/*
 * Loads a school's timetable page in a WebView, extracts its HTML on request, and submits that
 * HTML with the school record and login details as an adaptation request. initView reads the
 * school record from the intent before setupWebView, which needs its URL. setupWebView registers
 * the parser's callbacks: page start and finish toggle the loading view, and a successful parse
 * calls applySchedule. applySchedule sends the request and, on success, shows a dialog that closes
 * this screen and two earlier ones. A settings popup either opens a URL entry screen or switches
 * the user agent.
 */
package com.solnevik.schedule.activities.imc

import android.content.Intent
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.req.ScheduleApplyReq
import com.solnevik.schedule.beans.resp.ImportSchoolResp
import com.solnevik.schedule.databinding.ActivityScheduleApplyBinding
import com.solnevik.schedule.widgets.ScheduleImportWebSettingWindow
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.blankj.utilcode.util.ActivityUtils
import app.format.launchWithLifecycle
import app.dialog.AlertCommonDialog
import app.net.common.ApiManager
import app.push.StatusBarUtil
import app.push.ToastHelper
import app.schedule.webparse.ParseState
import app.schedule.webparse.UploadListener
import app.schedule.webparse.WebTimetableParser
import me.simple.nm.NiceActivity
import t.ext.show
import t.ext.setClickDebounced
import me.simple.nsv.NiceStateView

class ScheduleApplyActivity : NiceActivity<ActivityScheduleApplyBinding>() {

    /**
     * Built on first use, after binding exists; it swaps flError's content between the registered
     * loading, error and empty layouts and the wrapped content.
     */
    private val loadingHelper by lazy {
        NiceStateView.newBuilder()
            .registerError(R.layout.web_loading_white_fail)
            .registerLoading(R.layout.layout_loading)
            .registerEmpty(R.layout.simple_empty_view)
            .wrapContent(binding.flError)
    }

    private var webController: WebTimetableParser? = null
    /**
     * Null when the extra is absent; every read below uses safe calls, so the request then carries
     * an empty name, account and password and null URLs.
     */
    private var school: ImportSchoolResp? = null

    companion object {
        fun start(context: FragmentActivity, schoolResp: ImportSchoolResp) {
            val intent = Intent(context, ScheduleApplyActivity::class.java)
            intent.putExtra("school", schoolResp)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        StatusBarUtil.setStatusBarTransparent(this)
        // Must run before setupWebView, which checks this record's URL.
        school = intent.getParcelableExtra("school")
        setupWebView()
    }

    /**
     * 提交申请
     */
    private fun applySchedule(html: String?) {
        loadingHelper.showLoading()
        // Any exception from the request goes to ApiManager.handleError, and the loading view is
        // replaced by the content again.
        launchWithLifecycle(CoroutineExceptionHandler { _, exception ->
            ApiManager.handleError(exception)
            loadingHelper.showContent()
        }) {
            // The network call runs on Dispatchers.IO; the UI updates below run after it returns
            // to the launching context.
            val removeParseResult = withContext(Dispatchers.IO) {
                ApiManager.getApiService().applyTeaching(
                    ScheduleApplyReq(
                        doc = html,
                        name = school?.name.orEmpty(),
                        schoolName = school?.schoolName,
                        url = school?.url,
                        isRectify = false,
                        studentNo = school?.account.orEmpty(),
                        studentPwd = school?.pwd.orEmpty()
                    )
                )
            }
            // On success the loading view stays up behind the dialog; only a failure restores the
            // content and shows the server's message.
            if (removeParseResult.isSuccessful()) {
                showSuccessDialog()
            } else {
                loadingHelper.showContent()
                ToastHelper.showLongToast(removeParseResult.msg)
            }
        }

    }

    /**
     * 初始化WebView
     */
    private fun setupWebView() {
        webController = WebTimetableParser(binding.wvHtml)
        webController?.setupWebView(context = this, type = "UPLOAD")
        webController?.setUploadListener(object : UploadListener {
            override fun onPageFinished(webview: WebView?) {
                binding.toolbarTitle.titleText.show().text = webview?.title
                loadingHelper.showContent()
            }

            override fun onParseStart() {

            }

            override fun onParseError(type: ParseState, errorText: String) {
                ToastHelper.showLongToast(errorText)
            }

            // Each successful parse submits a new request, so pressing the parse button again
            // sends the HTML again.
            override fun onParseSuccess(type: ParseState, html: String) {
                applySchedule(html)
            }

            override fun onPageStart() {
                loadingHelper.showLoading()
            }

        })

        // With no URL the method stops after the toast and nothing is loaded, so the !! below only
        // runs on a non-empty URL.
        if (school?.url.isNullOrEmpty()) {
            ToastHelper.showLongToast("地址错误，请检查")
            return
        }
        webController?.loadMobileUrl(school?.url!!)
    }

    /**
     * 显示成功弹窗
     */
    private fun showSuccessDialog() {
        AlertCommonDialog(
            context = this@ScheduleApplyActivity,
            title = "适配已提交~\n适配完成后会第一时间通知您",
            sureText = "好的",
            sureClick = {
                ActivityUtils.finishActivity(ApplyAdapterActivity::class.java)
                ActivityUtils.finishActivity(SearchSchoolActivity::class.java)
                finish()
            }
        ).show()
    }

    private fun switchMode(type: Int) {
        // Codes come from the settings popup: 1 opens URL entry with the current URL, 2 and 3
        // switch the user agent, and any other value does nothing.
        when (type) {
            1 -> {//网址导入
                ImportScheduleUrlActivity.start(
                    context = this@ScheduleApplyActivity,
                    schoolUrl = school?.url.orEmpty()
                )
            }

            2 -> {//PC版
                webController?.switchAgent(type = WebTimetableParser.AgentMode.PC)
            }

            3 -> {//移动版
                webController?.switchAgent(type = WebTimetableParser.AgentMode.MOBILE)
            }
        }
    }

    override fun initListener() {
        binding.toolbarTitle.rightOptionImage.show().also {
            it.setImageResource(R.drawable.ic_import_schedule_setting)
            it.setClickDebounced {
                ScheduleImportWebSettingWindow(context = this) { type ->
                    switchMode(type = type)
                }.showAsDropDown(binding.toolbarTitle.rightOptionImage)
            }
        }
        // The extracted HTML comes back through onParseSuccess, or an error through onParseError.
        binding.btnParse.setClickDebounced {
            webController?.requestUploadHtml()
        }
        binding.toolbarTitle.backImage.show().also {
            it.setClickDebounced {
                finish()
            }
        }
    }

    override fun initData() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Applies only when the result is OK, has request code 100 and carries a url extra; a null
        // url loads an empty string but is stored as null.
        if (resultCode == RESULT_OK && requestCode == 100) {
            if (data != null && data.hasExtra("url")) {
                val url = data.getStringExtra("url")
                webController?.loadMobileUrl(url = url.orEmpty())
                school?.url = url
            }
        }
    }

    override fun onBackPressed() {
        // Back first walks the WebView history and closes the screen only when no earlier page
        // remains.
        if (binding.wvHtml.canGoBack()) {
            binding.wvHtml.goBack()
        } else {
            finish()
        }
    }
}
