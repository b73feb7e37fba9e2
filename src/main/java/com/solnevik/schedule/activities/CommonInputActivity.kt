/*
 * Abstract activity base that holds the user's school, major, class and grade choices, builds the
 * picker dialogs that fill them, and checks them before submission. Each dialog callback writes
 * the chosen value into the shared fields and then calls abstract hooks so the subclass can update
 * its views. Picking a school starts an asynchronous major fetch and clears the previous major
 * choice. createMajorAdapter hands a new dialog the current majorList and schoolId. validateInput
 * reads whatever the dialogs last wrote.
 */
package com.solnevik.schedule.activities

import android.view.View
import androidx.viewbinding.ViewBinding
import app.dialog.InputSchoolMajorDialog
import app.dialog.SelectClassDialog
import app.dialog.SelectGradeDialog
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.push.EventTracker
import com.solnevik.schedule.beans.resp.SchoolOrMajorResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.nm.NiceActivity

/**
 * 学校专业信息输入Activity基类
 */
abstract class CommonInputActivity<VB : ViewBinding> : NiceActivity<VB>() {

    // 基础成员变量
    var schoolId: Long = 0L
    var majorId: Long = 0L
    var gradeLevel = -1  // -1 表示尚未选择阶段
    var schoolName: String = ""
    var majorName: String = ""
    var className: String = ""
    private val majorList: MutableList<SchoolOrMajorResp> = mutableListOf()

    // 是否必填
    var requiredFlag: Boolean? = true

    // 通用的学校选择dialog
    val schoolAdapter by lazy {
        InputSchoolMajorDialog(this) {
            // A null id from the picked item falls back to 0, and a null name falls back to an
            // empty string.
            schoolId = it.id ?: 0
            schoolName = it.name ?: ""
            onSchoolSelected(schoolName)
            loadMajorList(it.id ?: 0)
            // 学校变化时，重置所有相关的选择
            resetSelection()
            onSchoolChanged()
        }
    }

    // 通用的班级选择dialog
    val classPicker by lazy {
        SelectClassDialog(this) {
            className = it
            onClassSelected(it)
        }
    }

    // 通用的年级选择dialog
    val gradePicker by lazy {
        SelectGradeDialog(this) {
            gradeLevel = it.leve
            onGradeSelected(it.gradeName)
            if(!isAdultStage()){
                EventTracker.reportStartPhaseWindow(it.gradeName)
            }else{
                EventTracker.reportMyPhaseWindow(it.gradeName)
            }
            // Only grade levels 3 and 4 show the tip and reach onGradeChanged; for example, level
            // 2 hides the tip and returns before onGradeChanged.
            if (it.leve !in 3..4) {
                setTipVisibility(View.GONE)
                return@SelectGradeDialog
            }
            setTipVisibility(View.VISIBLE)
            onGradeChanged()
        }
    }

    /**
     * 重置选择状态
     */
    private fun resetSelection() {
        majorId = 0
        majorName = ""
        majorList.clear()
        clearDependentViews()
    }

    /**
     * 加载专业列表
     */
    private fun loadMajorList(schoolId: Long) {
        launchWithLifecycle {
            // 调用获取专业接口
            val response = withContext(Dispatchers.IO) {
                ApiManager.getApiService().getSpecialties(schoolId)
            }
            // The result is kept only if schoolId still matches the currently selected school. For
            // example, if school 5 is picked and then school 7, a late response for 5 is dropped.
            if (response.isSuccessful() && schoolId == this@CommonInputActivity.schoolId) {
                response.data?.let {
                    majorList.clear()
                    majorList.addAll(it)
                }
            }
        }
    }

    /**
     * 验证输入数据
     */
    fun validateInput(must: Boolean?): ValidationResult {
        val result = ValidationResult()

        // An unset grade (-1) fails first, whatever the value of must.
        if (gradeLevel < 0) {
            result.valid = false
            result.message = "请选择所处阶段"
            return result
        }

        // 必填时验证
        if (must == true) {
            // School, major and class are checked in that order, and the first empty one sets the
            // message and returns.
            if (gradeLevel in 3..4) {
                // 阶段为3或4时：需要学校、专业、班级
                if (schoolName.isEmpty()) {
                    result.valid = false
                    result.message = "请选择你的学校"
                    return result
                }
                if (majorName.isEmpty()) {
                    result.valid = false
                    result.message = "请选择你的专业"
                    return result
                }
                if (className.isEmpty()) {
                    result.valid = false
                    result.message = "请选择你的班级"
                    return result
                }
            }
        }

        return result
    }

    /**
     * 创建专业选择Dialog
     */
    fun createMajorAdapter(): InputSchoolMajorDialog {
        // The callback stores the picked major, with 0 or an empty string when it is null, before
        // notifying the subclass.
        return InputSchoolMajorDialog(this, majorList, schoolId) {
            majorId = it.id ?: 0
            majorName = it.name ?: ""
            onMajorSelected(majorName)
            onMajorChanged()
        }
    }

    // 抽象方法，由子类实现具体的UI更新逻辑
    abstract fun onSchoolSelected(schoolName: String)

    abstract fun onMajorSelected(majorName: String)

    abstract fun onClassSelected(className: String)

    abstract fun onGradeSelected(gradeName: String)

    abstract fun setTipVisibility(goneOrVisible: Int)

    abstract fun onMajorChanged()

    abstract fun onSchoolChanged()

    abstract fun onGradeChanged()

    abstract fun isAdultStage(): Boolean

    abstract fun clearDependentViews()

    // 验证结果
    inner class ValidationResult {
        // A new result starts out valid with an empty message; validateInput only sets valid to
        // false on the first failed check.
        var valid = true
        var message = ""
    }
}
