/*
 * Activity where the user picks a study stage and, for stages 3 and 4, a school, major and class,
 * then saves these to the server. initData fills the views from the stored user and keeps an MD5
 * digest of the selected values. The toolbar confirm validates the input and compares the digest.
 * If nothing changed it just finishes. Otherwise it submits directly, or first through a payment
 * dialog for the score and diamond types. A successful submit updates the stored user and hands
 * the stage name back through the callback given to start; leaving the screen uses the same digest
 * to decide whether to ask for confirmation.
 */
package com.solnevik.schedule.activities

import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.dialog.ConfirmDialog
import app.dialog.PaySureDialog
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.prefs.AppPrefs
import app.push.EventTracker
import app.push.StatusBarUtil
import app.push.ToastHelper
import app.push.UserManager
import com.blankj.utilcode.util.KeyboardUtils
import com.solnevik.schedule.beans.req.PostStudyInfo
import com.solnevik.schedule.databinding.ActivityStageBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.result.ActivityStarter
import app.push.DateUtils
import t.ext.setClickDebounced
import com.blankj.utilcode.util.EncryptUtils

/**
 * 所处阶段
 */
class StageActivity : CommonInputActivity<ActivityStageBinding>() {

    /**
     * The type chosen by the caller decides whether confirming goes straight to submitStudyInfo or
     * first shows the payment dialog.
     */
    companion object {
        const val TYPE_DEFAULT = 0 // 默认
        const val TYPE_FIRST = 1 // 改变阶段不需要支付的情况
        const val TYPE_SCORE = 2 // 使用学分改变阶段
        const val TYPE_DIAMOND = 3 // 使用钻石改变阶段

        fun start(
            context: FragmentActivity,
            type: Int,
            consumeScore: Int,
            onResult: (String) -> Unit
        ) {
            // Passes the type and price as extras and uses request code 100. The callback only
            // receives a stage name when the screen finishes with RESULT_OK and a "stage" extra.
            ActivityStarter.from(context, StageActivity::class.java)
                .putExtra("type", type)
                .putExtra("consumeScore", consumeScore)
                .startActivityForResult(100, object : ActivityStarter.Callback {
                    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                        // submitStudyInfo sets RESULT_OK only when gradeLevel is 0 or more, so
                        // after a save with a negative gradeLevel, onResult is never called.
                        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
                            data.getStringExtra("stage")?.let(onResult)
                        }
                    }
                })
        }
    }

    private var type = TYPE_DEFAULT
    /**
     * Fallback price, replaced in initView by the "consumeScore" extra; this value is what the
     * payment dialog shows.
     */
    private var consumeScore = 2000
    /**
     * Created on first use and reused by every showMessageDialog call.
     */
    private val dialog by lazy { ConfirmDialog(this) }

    // 进入页面时已选信息的摘要，用于判断是否有未保存的修改
    private var savedHash = ""

    /**
     * Uses the configured stage name when gradeLevel is a valid index into AppPrefs.stageNames,
     * and otherwise the text shown in the stage view. For example, with gradeLevel -1 the view's
     * current text is returned.
     */
    private fun getSelectedStageName(): String {
        return if (gradeLevel >= 0 && gradeLevel <= AppPrefs.stageNames.lastIndex)
            AppPrefs.stageNames[gradeLevel]
        else binding.selectStageTv.text.toString()
    }

    override fun initData() {
        UserManager.getUser()?.apply {
            // Prefills nothing unless the stored stage parses and maps to a non-empty stage name.
            stage?.toInt()?.let { stage ->
                val stageName = AppPrefs.getStageName(stage)
                if (stageName.isNotEmpty()) {
                    gradeLevel = stage
                    onGradeSelected(stageName)
                    // Only stages 3 and 4 show the extra group and restore school, major and
                    // class; the ids fall back to 0 and the names to empty.
                    if (stage in 3..4) {
                        setTipVisibility(View.VISIBLE)
                        schoolName?.takeIf { it.isNotEmpty() }?.let { name ->
                            this@StageActivity.schoolId = schoolId ?: 0
                            this@StageActivity.schoolName = schoolName ?: ""
                            onSchoolSelected(name)
                        }
                        specialtyName?.takeIf { it.isNotEmpty() }?.let { sName ->
                            onMajorSelected(sName)
                            majorName = sName
                            majorId = specialtyId ?: 0
                        }
                        `class`?.takeIf { it.isNotEmpty() }?.apply {
                            onClassSelected(this)
                            this@StageActivity.className = this
                        }
                    }
                }
            }
            // Computed even when no stage was restored, so the digest also covers the default
            // field values. The concatenation order must match the ones in the confirm handler and
            // confirmExit, or unchanged input would look changed.
            savedHash = EncryptUtils.encryptMD5ToString(
                "$gradeLevel${this@StageActivity.schoolId}${this@StageActivity.schoolName}$majorId$majorName$className"
            )

        }
    }

    override fun initView() {
        StatusBarUtil.setStatusBarTransparent(this)
        // The extras are read here, so type and consumeScore keep their defaults until initView
        // runs.
        type = intent.getIntExtra("type", TYPE_DEFAULT)
        consumeScore = intent.getIntExtra("consumeScore", 2000)
        binding.apply {
            toolbar.setBackClick { confirmExit() }
            toolbar.setToolbarTitle("所处阶段")
            toolbar.setSureClick {
                EventTracker.reportMyYes(getSelectedStageName())
                // Invalid input only shows a toast and returns, leaving the screen open.
                validateInput(requiredFlag).also {
                    if (!it.valid) {
                        ToastHelper.showLongToast(it.message)
                        return@setSureClick;
                    }

                    val savedHash = EncryptUtils.encryptMD5ToString(
                        "$gradeLevel$schoolId$schoolName$majorId$majorName$className"
                    )
                    // Equal digests mean the selections match what was loaded, so nothing is sent.
                    val valueSame = this@StageActivity.savedHash == savedHash


                    if (!valueSame) {
                        // TYPE_DEFAULT and TYPE_FIRST submit without a payment step.
                        if (type != TYPE_SCORE && type != TYPE_DIAMOND) {
                            submitStudyInfo(
                                PostStudyInfo(
                                    "",
                                    0,
                                    0,
                                    gradeLevel,
                                    schoolId,
                                    schoolName,
                                    majorId,
                                    majorName,
                                    kol = "",
                                    `class` = className
                                )
                            )
                        } else {
                            // Shows consumeScore as the price with the current balance: credit for
                            // TYPE_SCORE and the user's diamond count for TYPE_DIAMOND. The fourth
                            // argument is 1 for score and 2 for diamond.
                            PaySureDialog(
                                this@StageActivity,
                                consumeScore,
                                if (type == TYPE_SCORE) UserManager.getCredit()
                                    .toString() else UserManager.getUser()?.diamond.toString(),
                                if (type == TYPE_SCORE) 1 else 2,
                                readyToPay = {
                                    val tBoo =
                                        !(type == TYPE_SCORE || type == TYPE_DEFAULT)
                                    submitStudyInfo(
                                        PostStudyInfo(
                                            "",
                                            0,
                                            0,
                                            gradeLevel,
                                            schoolId,
                                            schoolName,
                                            majorId,
                                            majorName,
                                            kol = "",
                                            modifyStageType = if (tBoo) 1 else 0,
                                            `class` = className
                                        )
                                    )
                                }).show()
                        }
                    } else {
                        // Unchanged input closes the screen without setting a result.
                        finish()
                    }
                }
            }

            selectStageTv.setClickDebounced {
                EventTracker.reportMyPhase()
                gradePicker.show()
            }
            selectSchoolTv.setClickDebounced {
                EventTracker.reportMySchool(getSelectedStageName())
                // The keyboard is opened before the school list appears.
                KeyboardUtils.showSoftInput()
                schoolAdapter.show()
            }
            selectMajorTv.setClickDebounced {
                EventTracker.reportMyMajor(getSelectedStageName())
                // Choosing a major needs a school name first; the same check runs when
                // onSchoolChanged clicks this view.
                if (schoolName.isEmpty()) {
                    ToastHelper.showLongToast("请先选择你的学校")
                    return@setClickDebounced
                }

                KeyboardUtils.showSoftInput()
                createMajorAdapter().show()
            }

            selectClassTv.setClickDebounced {
                EventTracker.reportMyClassCk(getSelectedStageName())
                classPicker.show()
            }
        }
    }

    /**
     * When the stored user has isSchoolInfo false, the dialog always appears, even with unchanged
     * input. When it is true, the dialog appears only if the digest differs; otherwise the screen
     * closes at once.
     */
    private fun confirmExit() {
        val savedHash = EncryptUtils.encryptMD5ToString(
            "$gradeLevel$schoolId$schoolName$majorId$majorName$className"
        )
        val valueDiff = this@StageActivity.savedHash != savedHash
        val isSaved = UserManager.getUser()?.isSchoolInfo ?: false
        if (isSaved) {
            if (valueDiff) {
                showMessageDialog("您还没有保存信息\n确定离开么？")
            } else {
                finish()
            }
        } else {
            showMessageDialog("您还没有保存信息\n确定离开么？")
        }
    }

    /**
     * Shows loading, runs the request on the IO dispatcher and resumes in the lifecycle scope to
     * dismiss loading and update the UI. The analytics event is reported after both success and
     * failure. Its label is "钻石" for TYPE_DIAMOND and "学分" for every other type.
     */
    private fun submitStudyInfo(params: PostStudyInfo) {
        showLoading()
        launchWithLifecycle {
            val result =
                withContext(Dispatchers.IO) { ApiManager.apiService.setSchool(params) }
            dismissLoading()
            val resultMsg = if (result.isSuccessful()) {
                // The flag is saved here, and updateLocalUser saves the same user object again
                // with the submitted fields.
                UserManager.getUser()?.isSchoolInfo = true
                UserManager.getUser()?.apply {
                    UserManager.saveUser(this)
                }
                updateLocalUser(params)
                val intent = Intent()
                if (gradeLevel >= 0) {
                    intent.putExtra("stage", AppPrefs.stageNames[gradeLevel])
                    setResult(RESULT_OK, intent)
                }
                finish()
                "支付成功"
            } else {
                ToastHelper.showLongToast(result.msg)
                "支付失败"
            }
            val analyticsType = if (type == TYPE_DIAMOND) "钻石" else "学分"
            EventTracker.reportStageChangePay(
                resultMsg,
                analyticsType
            )
        }
    }

    /**
     * Confirming dismisses the dialog and closes the activity; cancelling only dismisses it.
     */
    private fun showMessageDialog(content: String) {
        dialog.apply {
            show()
            setTitle(content)
            setCancelButton("取消") {
                dismiss()
            }
            setSureButton("确定") {
                dismiss()
                finish()
            }
        }
    }

    /**
     * Copies the submitted values onto the stored user, so the next initData prefill and digest
     * start from them.
     */
    private fun updateLocalUser(params: PostStudyInfo) {
        val user = UserManager
        user.getUser()?.apply {
            stage = params.stage
            schoolId = params.schoolId
            schoolName = params.schoolName
            specialtyId = params.specialtyId
            specialtyName = params.specialtyName
            `class` = params.`class`
            UserManager.saveUser(this)
        }
    }

    /**
     * Reports the class with "班" removed, so "3班" is sent as "3", together with the current stage
     * name.
     */
    override fun onClassSelected(className: String) {
        EventTracker.reportMyClassWindow(
            mutableMapOf(
                "Postion" to className.replace("班", ""),
                "Title" to getSelectedStageName()
            )
        )
        binding.selectClassTv.setTextColor(Color.parseColor("#6275ce"))
        binding.selectClassTv.text = className

    }

    /**
     * Changing the grade opens school selection. With onSchoolChanged and onMajorChanged it forms
     * the chain grade → school → major → class, driven by performClick on the debounced listeners.
     */
    override fun onGradeChanged() {
        binding.selectSchoolTv.performClick()
    }

    override fun onGradeSelected(gradeName: String) {
        binding.selectStageTv.text = gradeName
        binding.selectStageTv.setTextColor(Color.parseColor("#6275ce"))
    }

    override fun onSchoolChanged() {
        binding.selectMajorTv.performClick()
    }

    override fun onSchoolSelected(schoolName: String) {
        binding.selectSchoolTv.text = schoolName
        binding.selectSchoolTv.setTextColor(Color.parseColor("#6275ce"))
    }

    override fun onMajorChanged() {
        binding.selectClassTv.performClick()
    }

    override fun onMajorSelected(majorName: String) {
        binding.selectMajorTv.text = majorName

        binding.selectMajorTv.setTextColor(Color.parseColor("#6275ce"))
    }

    override fun setTipVisibility(visibility: Int) {
        binding.group.visibility = visibility
    }

    /**
     * The system back action goes through the same unsaved-changes check as the toolbar back
     * button.
     */
    override fun onBackPressed() {
        confirmExit()
    }

    override fun isAdultStage(): Boolean
        = true

    override fun initListener() {
    }

    /**
     * Puts the major view back to its placeholder text and grey color.
     */
    override fun clearDependentViews() {
        binding.selectMajorTv.apply {
            text = "请输入"
            setTextColor(Color.parseColor("#D0D3E0"))
        }
    }
}
