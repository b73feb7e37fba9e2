/*
 * Screen for importing a timetable from a school's web page: it loads the school's page in a
 * WebView, parses the courses it shows, and uploads them into one of the user's schedules. The
 * school comes from the launching intent; initData prefetches the user's schedule list and fetches
 * the school's parsing script, which then loads the school URL. Tapping parse calls the parser
 * bridge, whose listener routes the result: courses go to the schedule-choice dialog and then the
 * import request, found tags go to a tag dialog, and errors retry with bundled fallback scripts.
 * When every fallback fails, the page HTML can be sent to the server as an adaptation request.
 */
package com.solnevik.schedule.activities.imc

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import app.prefs.AppPrefs
import app.dialog.AlertCommonDialog
import app.dialog.ImportTagDialog
import app.dialog.ImportCreateScheduleDialog
import app.dialog.ScheduleImportDialog
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.push.EventLogger
import app.push.EventTracker
import app.push.LogUtil
import app.push.StatusBarUtil
import app.push.ToastHelper
import app.schedule.webparse.ParseState
import app.schedule.webparse.ParserResultListener
import app.schedule.webparse.WebTimetableParser
import com.solnevik.schedule.BuildConfig
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.ParseResult
import com.solnevik.schedule.beans.event.NeedScheduleDetailDataEvent
import com.solnevik.schedule.beans.req.Classe
import com.solnevik.schedule.beans.req.ImportScheduleDataReq
import com.solnevik.schedule.beans.req.ScheduleApplyReq
import com.solnevik.schedule.beans.resp.ImportSchoolResp
import com.solnevik.schedule.beans.resp.ScheduleListResp
import com.solnevik.schedule.databinding.ActivityScheduleAnalysisBinding
import com.solnevik.schedule.widgets.ScheduleImportWebSettingWindow
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.blankj.utilcode.util.ActivityUtils
import me.simple.nm.NiceActivity
import okio.buffer
import okio.source
import t.ext.setClickDebounced
import t.ext.showView
import me.simple.nsv.NiceStateView

class ScheduleAnalysisActivity : NiceActivity<ActivityScheduleAnalysisBinding>() {
    /**
     * Set from the "school" intent extra in initWebBridge; its id, url, names, credentials and
     * timeMill feed the requests and duration events below.
     */
    private var school: ImportSchoolResp? = null

    /**
     * Index of the next bundled fallback script to inject after a parse error; reset to 0 on every
     * parse tap so each attempt starts from the first script.
     */
    private var methodIndex = 0
    private var webBridge: WebTimetableParser? = null
    /**
     * Filled once, on the first parse error, with the text of every file in the assets folder
     * "parseSchedule"; later errors reuse it.
     */
    private var parseScripts = mutableListOf<String>()
    /**
     * Cache of the user's schedules; getScheduleList only requests the server while it is empty.
     */
    private val scheduleList = mutableListOf<ScheduleListResp>()
    private var userAgent = ""

    override fun initView() {
        EventLogger.logUiLaunch("课程表-课表导入-选择学校-适配主页")
        StatusBarUtil.setStatusBarTransparent(this)
        // Remote WebView debugging is turned on only in debug builds.
        WebView.setWebContentsDebuggingEnabled(BuildConfig.DEBUG)
        initWebBridge()
    }
    /**
     * Built on first use; it wraps binding.flError so loading, error and empty layouts replace
     * that container's content.
     */
    private val loadingController: NiceStateView by lazy {
        NiceStateView.newBuilder()
            .registerError(R.layout.web_loading_white_fail)
            .registerLoading(R.layout.layout_loading)
            .registerEmpty(R.layout.simple_empty_view)
            .wrapContent(binding.flError)
    }
    override fun initData() {
        // Prefetches the schedule cache with an empty callback, so the import dialog after a
        // successful parse can usually open without waiting.
        getScheduleList {
        }
        // No school id means no parsing script is fetched and the page is never loaded.
        school?.id?.let { getJsContent(it) }
    }

    override fun initListener() {
        binding.requestAdapterTv.setClickDebounced {
            ApplyAdapterActivity.start(this, school)
        }
        binding.toolbarTitle.rightOptionImage.apply {
            showView()
            setImageResource(R.drawable.ic_import_schedule_setting)
            setClickDebounced {
                ScheduleImportWebSettingWindow(this@ScheduleAnalysisActivity) { type ->
                    onUserAgentTypeSelected(type)
                }.showAsDropDown(binding.toolbarTitle.rightOptionImage)
            }
        }
        binding.toolbarTitle.backImage.apply {
            showView()
            setClickDebounced {
                finish()
            }
        }
        binding.btnParse.setClickDebounced {
            // Starting from 0 means a new parse attempt tries the fallback scripts again from the
            // first one.
            methodIndex = 0
            EventTracker.trackParseClicked()
            loadingController.showLoading()
            webBridge?.requestParseHtml()
        }
    }

    private fun initWebBridge() {
        // Reading the school here, inside initView, is what lets initData and the listeners use
        // it; the key must match the one written by start().
        school = intent.getParcelableExtra<ImportSchoolResp?>("school")
        webBridge = WebTimetableParser(binding.wvHtml)
        // Uses the bridge's mobile agent string when it has one, otherwise the WebView's default
        // agent.
        userAgent = webBridge?.mobileUserAgent?:binding.wvHtml.settings.userAgentString
        webBridge?.setupWebView(this,"PARSE")
        webBridge?.setParserListener(object : ParserResultListener{
            override fun onPageStart() {
                loadingController.showLoading()
            }

            override fun onPageFinished(webView: WebView?) {
                binding.toolbarTitle.titleText.apply {
                    // Falls back to the school name when the page has no title.
                    text = webView?.title?:school?.schoolName
                    showView()
                }
                loadingController.showContent()
            }

            override fun onParseSuccess(type: ParseState, courseResult: MutableList<ParseResult>?) {
                loadingController.showContent()
                EventTracker.trackParseSucceeded(school?.schoolName?:"")
                handleParsedCourses(courseResult)
            }

            override fun onParseError(
                type: ParseState,
                errorText: String
            ) {
                val schoolName = school?.schoolName?:""
                EventTracker.trackParseFailed(schoolName)
                // Scripts are read as UTF-8 text in the order assets.list returns the file names.
                if(parseScripts.isEmpty()){
                    assets.list("parseSchedule")?.forEach { filename ->
                        assets.open("parseSchedule/$filename").source().use {
                            parseScripts?.add(it.buffer().readByteArray().toString(Charsets.UTF_8))
                        }
                    }
                }
                LogUtil.logAlertWithTag("${methodIndex + 1}个方法，总共${parseScripts.size}", "")
                // Example with 3 scripts: the first error injects script 0 and sets methodIndex to
                // 1, later errors inject scripts 1 and 2, and the error after that finds
                // methodIndex 3 outside 0..2 and shows the failure dialog. With no scripts the
                // range 0..-1 is empty, so the dialog appears at once.
                if (methodIndex in 0..parseScripts.lastIndex) {
                    webBridge?.injectParseScript(this@ScheduleAnalysisActivity,parseScripts[methodIndex])
                    methodIndex++
                }else{
                    LogUtil.logAlertWithTag("", "")
                    loadingController.showContent()
                    showParseFailedDialog()
                }
            }

            override fun onTagsFound(tags: Array<out String>) {
                loadingController.showContent()
                // The chosen tag is parsed by the bridge, and its result comes back through this
                // same listener.
                ImportTagDialog(this@ScheduleAnalysisActivity, tags.toList()) { tag ->
                    EventTracker.trackTagSelected()
                    loadingController.showLoading()
                    webBridge?.parseTag(tag)
                }.show()
            }

            override fun onParseReset() {
            }

        })
    }

    private fun showParseFailedDialog() {
        // Confirming sends the current page HTML to the server with isCorrect false.
        AlertCommonDialog(
            this,
            title = "解析失败\n确定当前在网页课表界面吗？",
            cancelText = "",
            sureText = "",
            sureClick = {
                EventTracker.trackParseFailedDialog("")
                webBridge?.getParsedHtml()?.let { doc ->
                    applySchedule(doc,false)
                }
            },
            cancelClick = {
                EventTracker.trackParseFailedDialog("")
            }
        ).show()
    }

    /**
     * Imports the parsed courses into the schedule scheduleId. A null id only shows a toast.
     * showLoading is false when the caller already shows the loading view, as addSchedule does.
     */
    private fun uploadClassToImport(scheduleId: Int?, courseResult: List<ParseResult>?, showLoading : Boolean){
        if(scheduleId == null){
            ToastHelper.show("")
            return
        }
        if(showLoading){
            loadingController.showLoading()
        }
        launchWithLifecycle(
            this,
            CoroutineExceptionHandler {_, throwable ->
                ApiManager.handleError(throwable)
                loadingController.showContent()
                val currentTime = System.currentTimeMillis()
                // The import duration is reported in whole seconds since school.timeMill, e.g.
                // 90,500 ms gives "90"; the success and failure branches report it the same way.
                EventTracker.trackImportDuration("", ((currentTime - school?.timeMill!!)/1000).toString())
            }
        ) {
            val result = withContext(Dispatchers.Main) {
                ApiManager.getApiService().importTeaching(buildImportRequest(scheduleId, courseResult))
            }
            ToastHelper.show(result.msg)
            if(result.isSuccessful){
                // On success the imported schedule becomes the stored current schedule, listeners
                // are told to reload schedule details, and both the school search screen and this
                // one close.
                AppPrefs.scheduleId = scheduleId
                val currentTime = System.currentTimeMillis()
                EventTracker.trackImportDuration("", ((currentTime - school?.timeMill!!)/1000).toString())
                loadingController.showContent()
                NeedScheduleDetailDataEvent().postEvent()
                ActivityUtils.finishActivity(SearchSchoolActivity::class.java)
                finish()
            }else{
                loadingController.showContent()
                val currentTime = System.currentTimeMillis()
                EventTracker.trackImportDuration("", ((currentTime - school?.timeMill!!)/1000).toString())
            }
        }
    }

    /**
     * Menu choice from the settings window: 1 opens the URL entry screen with the current school
     * URL, 2 reloads in desktop agent mode, 3 in mobile agent mode; other values do nothing.
     */
    private fun onUserAgentTypeSelected(type: Int) {
        when(type){
            1 -> {
                ImportScheduleUrlActivity.start(this,school?.url?:"")
            }
            2 -> {
                webBridge?.switchAgent(WebTimetableParser.AgentMode.PC)
            }
            3 -> {
                webBridge?.switchAgent(WebTimetableParser.AgentMode.MOBILE)
            }
        }
    }

    /**
     * Creates the schedule entered in the create dialog, then imports the courses into it using
     * the id the server returns.
     */
    private fun addSchedule(it: ScheduleListResp, courseResult: List<ParseResult>?){
        loadingController.showLoading()
        launchWithLifecycle(
            this,
            CoroutineExceptionHandler {_, throwable ->
                loadingController.showContent()
                ApiManager.handleError(throwable)
            }
        ) {
            val res = withContext(Dispatchers.IO) {
                ApiManager.getApiService().postTimeTable(it)
            }
            if(res.isSuccessful){
                EventLogger.logMultipleTimetableOp("")
                res.data?.let { schedule ->
                    uploadClassToImport(schedule.id,courseResult,false)
                }

            }else{
                loadingController.showContent()
                ToastHelper.show(res.msg)
            }
        }
    }

    /**
     * Sends a page's HTML plus the school's name, URL and account details to the server. isCorrect
     * false comes from the parse-failed dialog and shows a toast on success; true comes from a
     * changed URL in onActivityResult, where doc is empty and success stays silent.
     */
    private fun applySchedule(doc: String,isCorrect : Boolean) {
        loadingController.showLoading()
        launchWithLifecycle(
            this,
            CoroutineExceptionHandler {_, throwable ->
                ApiManager.handleError(throwable)
                loadingController.showContent()
            }
        ) {
            val result = withContext(Dispatchers.IO) {
                ApiManager.getApiService().applyTeaching(ScheduleApplyReq(doc,school?.name?:"",school?.schoolName,school?.url,isCorrect,school?.account?:"",school?.pwd?:""))
            }
            if(result.isSuccessful){
                if(!isCorrect){
                    ToastHelper.show("")
                }
            } else{
                ToastHelper.show(result.msg)
            }
            loadingController.showContent()
        }
    }

    private fun handleParsedCourses(courseResult: MutableList<ParseResult>?) {
        // Loading is shown only when a request is needed; with a filled cache the callback runs at
        // once.
        if (scheduleList.isEmpty()) {
            loadingController.showLoading()
        }
        getScheduleList { isSuccess ->
            if (isSuccess) {
                EventLogger.logUiLaunch("")
                ScheduleImportDialog(
                    this,
                    scheduleList,
                    onImport = { schedule ->
                        EventTracker.trackScheduleSelected()
                        uploadClassToImport(schedule.id!!,courseResult,true)
                    },
                    onCreateNew = {
                        EventTracker.trackCreateScheduleClicked()
                        ImportCreateScheduleDialog(this) { schedule ->
                            EventTracker.trackScheduleCreated()
                            addSchedule(schedule,courseResult)
                        }.show()
                    }).show()
            }  else{
                ToastHelper.show("")
            }
            // Runs after the dialog is shown, or after the failure toast, in both branches.
            loadingController.showContent()
        }
    }

    /**
     * Fetches the school's parsing script by id and loads the school URL with it into the WebView.
     */
    private fun getJsContent(id: Int) {
        launchWithLifecycle(
            this,
            CoroutineExceptionHandler {_, throwable ->
                ApiManager.handleError(throwable)
                loadingController.showContent()
            }
        ) {
            val result = withContext(Dispatchers.IO) {
                ApiManager.getApiService().getTeachingJs(id)
            }
            if(result.isSuccessful && webBridge != null){
                webBridge!!.loadForParse(school?.url!!,result.data?.jsContent)
            }
        }
    }

    private fun getScheduleList(onDataBack: (isSuccess: Boolean) -> Unit) {
        // A filled cache answers true right away without a request, so the list is not refreshed
        // during this screen's life.
        if (scheduleList.isNotEmpty()) {
            onDataBack(true)
            return
        }
        launchWithLifecycle(
            this,
            CoroutineExceptionHandler {_, throwable ->
                ApiManager.handleError(throwable)
                onDataBack(false)
            }
        ) {
            val res = withContext(Dispatchers.IO) {
                ApiManager.getApiService().getTimeTable()
            }
            if (res.isSuccessful) {
                loadingController.showContent()
                res.data?.tables?.let { tables ->
                    scheduleList.clear()
                    scheduleList.addAll(tables)
                    onDataBack(true)
                }
            } else {
                onDataBack(false)
            }
        }
    }

    /**
     * Converts each parsed course into a Classe. The end section is start + step - 1, so start 3
     * with step 2 gives 4; step 1 gives an end equal to the start. A null result gives an empty
     * course list for the schedule.
     */
    private fun buildImportRequest(scheduleId: Int, courseResult: List<ParseResult>?): ImportScheduleDataReq {
        val courseList = mutableListOf<Classe>()
        courseResult?.forEach {
            courseList.add(
                Classe(
                    it.name,
                    it.room,
                    null,
                    null,
                    null,
                    it.start + it.step - 1,
                    it.start,
                    it.teacher,
                    it.day,
                    it.weeks
                )
            )
        }
        return ImportScheduleDataReq(
            courseList,
            scheduleId
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles the URL entry screen's result: the URL is loaded in mobile mode, and only a URL
        // that differs from the school's stored one replaces it and is reported to the server.
        if(resultCode == Activity.RESULT_OK && requestCode == 100){
            data?.let {
                if(it.hasExtra("url")){
                    val url = it.getStringExtra("url")
                    webBridge?.loadMobileUrl(url?:"")
                    if(school?.url != url){
                        school?.url = url
                        applySchedule("",true)
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // Back first walks the WebView's history, and closes the screen only when there is no
        // earlier page.
        if(binding.wvHtml.canGoBack()){
            binding.wvHtml.goBack()
        }else{
            finish()
        }
    }

    companion object {
        /**
         * Passes the school under the "school" key that initWebBridge reads.
         */
        fun start(context : FragmentActivity,school: ImportSchoolResp){
            val intent = Intent(context,ScheduleAnalysisActivity::class.java)
            intent.putExtra("school",school)
            context.startActivity(intent)
        }
    }


}
