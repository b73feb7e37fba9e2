/*
 * Collects a student's sex, school stage, school, major, class, term length and first day, posts
 * them to the server and, on success, updates the cached user, refreshes widgets and opens the
 * next screens. initView starts a request whose answer fills extraIntents, which decides where a
 * successful submit goes. If that request never fills it, MainActivity.launch is used instead.
 * requiredFlag comes from cached or fetched system config. It sets the hint text, picks which
 * analytics event each click reports, and is handed to validateInput before submitting. The
 * on*Changed overrides chain the pickers grade → school → major → class by simulating clicks.
 */
package com.solnevik.schedule.activities

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import app.config.GetConfigHelper
import app.dialog.SelectStartTimeDialog
import app.dialog.WeekCountDialog2
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.prefs.AppPrefs
import app.push.DateUtils
import app.push.EventTracker
import app.push.ToastHelper
import app.push.UserManager
import app.push.VipPageLauncher
import app.push.WidgetUpdater
import com.blankj.utilcode.util.KeyboardUtils
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.req.PostStudyInfo
import com.solnevik.schedule.databinding.ActivityInputStudentInfoBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 学生信息输入页面
 * 用于收集学生的基础信息，包括：
 * - 学龄阶段
 * - 性别（男/女）
 * - 学校信息（学校名称、专业、班级等）
 * - 学习信息（周数、开始时间）
 */
class InputStudentInfoActivity : CommonInputActivity<ActivityInputStudentInfoBinding>(), View.OnClickListener {

    /**
     * No extras are passed, so the screen builds all its state from prefs, config and the server.
     */
    companion object {
        /**
         * 启动学生信息输入页面
         * @param context 上下文
         */
        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(Intent(context, InputStudentInfoActivity::class.java))
        }
    }

    /** 输入提示 */
    private val inputHint = "请输入"

    /** 非必填项提示 */
    private val optionalHint = "非必填"

    /** 提交成功后要跳转的页面意图 */
    private var extraIntents: Array<Intent>? = null

    /** 性别：1-男，2-女 */
    private var gender: Int = 2

    /** 学习周数 */
    private var weekCount: Int = 20

    /** 配置助手 */
    val configHelper by lazy {
        // Lazy, so the helper is only created when loadSchoolConfig finds no cached system config.
        GetConfigHelper(this)
    }

    /** 默认开始时间 */
    lateinit var defaultStartTime: String

    /**
     * 必填时把学校、专业、班级的提示设为输入提示
     * @param must 是否必填
     */
    private fun resetInputHints(must: Boolean?) {
        // Comparing with true treats null like false, so the labels keep their layout text unless
        // the flag is known to be true.
        if (true == must) {
            binding.apply {
                selectSchoolTv.text = inputHint
                inputMajorTv.text = inputHint
                selectClassTv.text = inputHint
            }
        }
    }

    private fun getGradeText(): String {
        // Uses gradeLevel as an index into stageNames only when it is in range. For example, -1,
        // or an index past lastIndex, falls back to whatever the grade label currently shows.
        return if (gradeLevel >=0 && gradeLevel <= AppPrefs.instance.stageNames.lastIndex) {
            AppPrefs.instance.stageNames[gradeLevel]
        } else binding.selectLevelTv.text.toString()
    }

    /**
     * 加载学校信息配置
     * 获取系统配置，判断是否需要学校信息
     */
    private fun loadSchoolConfig() {
        // A cached config copies requireSchool as is, which may be null when extra is missing. A
        // freshly fetched config defaults to true. The fetched value arrives through the callback,
        // not before this method returns.
        AppPrefs.instance.sysConfig?.let {
            requiredFlag = it.extra?.requireSchool
        } ?: run {
            configHelper.getSysConfig {
                requiredFlag = it.extra?.requireSchool ?: true
            }
        }
    }

    /**
     * 根据服务器返回的结果决定提交成功后的跳转页面
     */
    private fun goWhereFromServer() {
        // Errors go only to ApiManager.handleError, with no loading dialog to dismiss. A failed or
        // empty response leaves extraIntents null, so a later submit falls back to
        // MainActivity.launch(this, 0).
        launchWithLifecycle(
            handler = ErrorHandler(CoroutineExceptionHandler),
        ) {
            val data =
                withContext(Dispatchers.IO) { ApiManager.getApiService().getEntryCount() }
            if (!data.isSuccessful() || null == data.data) return@launchWithLifecycle

            val mainIntent = Intent(
                this@InputStudentInfoActivity,
                MainActivity::class.java
            )

            // A count of 0 gives MainActivity alone. A count of 1 adds the VIP page when
            // createIntent returns one, and startActivities puts that last intent on top of
            // MainActivity. Any other count also gives MainActivity alone.
            extraIntents = when (data.data) {
                0 -> arrayOf(mainIntent)
                1 -> {
                    val otherIntent =
                        VipPageLauncher().createIntent(
                            this@InputStudentInfoActivity,
                            "default",
                            "新用户注册",
                            true
                        )
                    if (null != otherIntent)
                        arrayOf(mainIntent, otherIntent)
                    else
                        arrayOf(mainIntent)
                }

                else -> arrayOf(mainIntent)
            }
        }
    }

    /**
     * 选择学习周数的弹窗
     */
    private val weekPicker by lazy {
        WeekCountDialog2(this@InputStudentInfoActivity) {
            // The picker's value goes through toInt, so "18" sets weekCount to 18 and the label to
            // "18周". This number is what is sent as weeksNum.
            weekCount = it.toInt()
            binding.selectAllWeekTv.text = "${weekCount}周"
        }
    }

    private val timePicker by lazy {
        SelectStartTimeDialog(this@InputStudentInfoActivity) {
            // Only the label changes. postStudyInfo later parses the first day back out of this
            // label's text.
            binding.selectStartTimeTv.text = it
        }
    }

    /**
     * 提交学生信息到服务器
     * 包括学生基本信息和学校信息
     */
    private fun postStudyInfo() {
        EventTracker.instance.reportStartYes(getGradeText())
        // The loading dialog is dismissed both in the error handler and right after the response,
        // so it closes whether the request throws or returns.
        showLoading()
        launchWithLifecycle(
            handler = CoroutineExceptionHandler { _, exception ->
                dismissLoading()
                ApiManager.handleError(exception)
            },
            block = {
                val chineseDate = binding.selectStartTimeTv.text.toString()
                val dateFormat = DateUtils.chineseDateFormat()
                val date = dateFormat.parse(chineseDate)
                val formattedDate = SimpleDateFormat("yyyy-MM-dd").format(date)
                val ps = PostStudyInfo(
                    firstDay = formattedDate,
                    sex = gender,
                    weeksNum = weekCount,
                    stage = gradeLevel,
                    schoolId = schoolId,
                    schoolName = schoolName,
                    specialtyId = majorId,
                    specialtyName = majorName,
                    kol = binding.codeEdt.text.toString(),
                    `class` = className,
                )
                if (ps.kol.isBlank()) {
                    EventTracker.instance.reportExclusiveWrite("未填写")
                }else{
                    EventTracker.instance.reportExclusiveWrite("填写")
                }
                val resp = withContext(Dispatchers.IO) {
                    ApiManager.getApiService().createStudentInfo(ps)
                }
                dismissLoading()
                if (resp.isSuccessful()) {
                    // Mirrors the submitted fields into the cached user and marks both info flags
                    // done. When getUser returns null, nothing is saved but the success path still
                    // continues.
                    UserManager.instance.getUser()?.apply {
                        sex = gender
                        isSchoolInfo = true
                        isBasicInfo = true
                        stage = this@InputStudentInfoActivity.gradeLevel
                        schoolId = this@InputStudentInfoActivity.schoolId
                        schoolName = this@InputStudentInfoActivity.schoolName
                        specialtyId = this@InputStudentInfoActivity.majorId
                        specialtyName = this@InputStudentInfoActivity.majorName
                        `class` = this@InputStudentInfoActivity.className
                    }?.run {
                        UserManager.instance.saveUser(this)
                    }
                    WidgetUpdater.updateAllWidgets()
                    ToastHelper.instance.showLongToast("学籍信息输入成功")
                    EventTracker.instance.reportStartWinYes(getGradeText())
                    extraIntents?.let {
                        // Every array from goWhereFromServer has at least one intent, so it[0]
                        // exists.
                        if (it.size > 1) startActivities(it) else startActivity(it[0])
                    } ?: MainActivity.launch(this@InputStudentInfoActivity, 0)
                    // Finishing removes this form from the back stack once the next screens are
                    // started.
                    finish()
                }
            }
        )
    }

    /**
     * 选择女性
     */
    private fun selectFemale() {
        binding.apply {
            maleImage.isSelected = false
            femaleImage.isSelected = true
            gender = 2
            // The event is reported on every call, including the one made from initView.
            EventTracker.instance.reportXjSex(2)
        }
    }

    /**
     * 选择男性
     */
    private fun selectMale() {
        binding.apply {
            maleImage.isSelected = true
            femaleImage.isSelected = false
            gender = 1
            EventTracker.instance.reportXjSex(1)
        }
    }

    /**
     * Built with the CoroutineExceptionHandler companion as its key, so it can serve as the
     * coroutine's exception handler element.
     */
    class ErrorHandler(key: CoroutineExceptionHandler.Key) :
        AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ApiManager.handleError(exception)
        }
    }

    override fun onMajorSelected(majorName: String) {
        binding.apply {
            inputMajorTv.text = this@InputStudentInfoActivity.majorName
            inputMajorTv.setTextColor(Color.parseColor("#6275ce"))
        }
    }

    override fun onSchoolSelected(schoolName: String) {
        binding.apply {
            selectSchoolTv.text = schoolName
            selectSchoolTv.setTextColor(Color.parseColor("#6275ce"))
        }
    }

    override fun onClassSelected(className: String) {
        // Every 班 character is removed from the class name before it is reported, alongside the
        // current grade text.
        EventTracker.instance.reportStartClassWindow(mutableMapOf("Postion" to className.replace("班", "")
            , "Title" to getGradeText()))

        binding.apply {
            selectClassTv.setTextColor(Color.parseColor("#6275ce"))
            selectClassTv.text = className
        }
    }

    override fun onGradeSelected(gradeName: String) {
        binding.apply {
            selectLevelTv.text = gradeName
            selectLevelTv.setTextColor(Color.parseColor("#6275ce"))
        }
    }

    override fun setTipVisibility(goneOrVisible: Int) {
        binding.configviewGroup.visibility = goneOrVisible
    }

    override fun clearDependentViews() {
        // Resets only the major label, to the required or optional hint, in the unselected grey
        // used instead of the #6275ce selected colour.
        val cleanString = if (requiredFlag == true) inputHint
        else optionalHint
        binding.inputMajorTv.text = cleanString
        binding.inputMajorTv.setTextColor(Color.parseColor("#C8CBDB"))
    }

    override fun initData() {
        EventTracker.instance.reportTxxjIm()
        loadSchoolConfig()
        // The start date defaults to today, formatted with the same Chinese pattern that
        // postStudyInfo later parses.
        Calendar.getInstance().run {
            defaultStartTime = DateUtils.formatCalendarWith(
                this,
                DateUtils.chineseDateFormat()
            )
            binding.selectStartTimeTv.text = defaultStartTime
        }
        // Reads requiredFlag as it stands right after loadSchoolConfig returns.
        resetInputHints(requiredFlag)
    }

    override fun initListener() {
        binding.apply {
            selectAllWeekTv.setOnClickListener(this@InputStudentInfoActivity)
            selectStartTimeTv.setOnClickListener(this@InputStudentInfoActivity)
            confirmBtn.setOnClickListener(this@InputStudentInfoActivity)
            femaleImage.setOnClickListener(this@InputStudentInfoActivity)
            maleImage.setOnClickListener(this@InputStudentInfoActivity)
            selectLevelTv.setOnClickListener(this@InputStudentInfoActivity)
            selectSchoolTv.setOnClickListener(this@InputStudentInfoActivity)
            inputMajorTv.setOnClickListener(this@InputStudentInfoActivity)
            selectClassTv.setOnClickListener(this@InputStudentInfoActivity)
        }
    }

    override fun initView() {
        // The entry-count request starts as soon as the view is set up, so its result can be in
        // extraIntents before the user submits. Selecting female makes the UI match the default
        // gender of 2.
        goWhereFromServer()
        selectFemale()
    }

    /**
     * Selecting a school opens the major picker next; grade opens school and major opens class
     * below.
     */
    override fun onSchoolChanged() {
        binding.inputMajorTv.performClick()
    }

    override fun onGradeChanged() {
        binding.selectSchoolTv.performClick()
    }

    override fun onMajorChanged() {
        binding.selectClassTv.performClick()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.female_image -> selectFemale()
            R.id.male_image -> selectMale()
            R.id.select_level_tv -> {
                EventTracker.instance.reportStartPhase()
                gradePicker.show()
            }
            R.id.select_class_tv->{
                if (requiredFlag == true) {
                    EventTracker.instance.reportStartClass(getGradeText())
                }else{
                    EventTracker.instance.reportStartClass2(getGradeText())
                }
                classPicker.show()
            }
            R.id.select_school_tv -> {
                // The soft keyboard is raised before the school list is shown.
                KeyboardUtils.showSoftInput()
                if (requiredFlag == true){
                    EventTracker.instance.reportStartSchool(getGradeText())
                } else EventTracker.instance.reportStartSchool2Ck(getGradeText())
                schoolAdapter.show()
            }

            R.id.input_major_tv -> {
                if (requiredFlag == true) EventTracker.instance.reportStartMajor(getGradeText())
                else EventTracker.instance.reportStartMajor2(getGradeText())
                // Majors are only offered once a school name is set, since the major list follows
                // from the chosen school.
                if (schoolName.isEmpty()) {
                    ToastHelper.instance.showLongToast("请先选择你的学校")
                } else {
                    KeyboardUtils.showSoftInput()
                    createMajorAdapter().show()
                }
            }

            R.id.select_all_week_tv -> {
                EventTracker.instance.reportStartWeeks()
                weekPicker.show()
            }

            R.id.select_start_time_tv -> {
                EventTracker.instance.reportStartSchoolTime()
                timePicker.show()
            }

            R.id.confirm_btn -> {
                // Validation runs against requiredFlag. A failure shows its message and returns
                // before the confirm event and the post.
                validateInput(requiredFlag).run {
                    if (!valid) {
                        ToastHelper.instance.showLongToast(message)
                        return
                    }
                }
                EventTracker.instance.reportTxxjCk()
                postStudyInfo()
            }
        }
    }

    /**
     * Always false for this screen.
     */
    override fun isAdultStage(): Boolean {
        return false
    }

}
