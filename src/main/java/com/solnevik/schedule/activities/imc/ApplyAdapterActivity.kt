/*
 * Lets the user ask for a school's timetable system to be supported, using a school record passed
 * in through the intent. The record is read in initView and shown by name, and the form fields for
 * the address, student number and password are filled into that same record. The record is then
 * sent as an apply request on a background coroutine, and ScheduleApplyActivity opens right away
 * without waiting for the reply. The screen also opens a QQ group link and toggles whether the
 * password is visible.
 */
package com.solnevik.schedule.activities.imc

import android.content.Intent
import android.net.Uri
import android.os.Handler
import androidx.fragment.app.FragmentActivity
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.push.ToastHelper
import com.blankj.utilcode.util.KeyboardUtils
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.req.ScheduleApplyReq
import com.solnevik.schedule.beans.resp.ImportSchoolResp
import com.solnevik.schedule.databinding.ActivityApplyAdapterBinding
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.nm.NiceActivity
import t.ext.setClickDebounced

class ApplyAdapterActivity : NiceActivity<ActivityApplyAdapterBinding>() {

    private val qqKey = "YOUR_QQ_GROUP_KEY"
    /**
     * Set in initView and then changed by validateAndApply. When it is null the request is still
     * sent with empty or null fields, but no next screen opens.
     */
    private var schoolResp: ImportSchoolResp? = null

    /**提交适配申请*/
    private fun applySchedule() {
        // Errors from the request go to ApiManager.handleError, so a failed submit does not stop
        // the navigation that validateAndApply has already started.
        launchWithLifecycle(CoroutineExceptionHandler { _, exception ->
            ApiManager.handleError(exception)
        }) {
            withContext(Dispatchers.IO) {
                // The first argument and the false flag are fixed here. Name, account and password
                // fall back to an empty string, while school name and URL may be passed as null.
                val scheduleApplyReq = ScheduleApplyReq(
                    "",
                    schoolResp?.name ?: "",
                    schoolResp?.schoolName,
                    schoolResp?.url,
                    false,
                    schoolResp?.account ?: "",
                    schoolResp?.pwd ?: ""
                )
                ApiManager.apiService.applyTeaching(scheduleApplyReq)
            }
        }
    }

    /**
     * Each check shows a toast and returns at the first failure, so nothing is sent until every
     * field passes.
     */
    private fun validateAndApply() {
        val schoolUrl = binding.etSchoolUrl.text.toString().trim()
        val schoolNumber = binding.etSchoolNumber.text.toString().trim()
        val schoolPwd = binding.etSchoolPwd.text.toString().trim()

        if (schoolUrl.isEmpty()) {
            ToastHelper.showLongToast("请输入学校教务系统地址")
            return
        }
        // "https" also passes this prefix check.
        if (!schoolUrl.startsWith("http")) {
            ToastHelper.showLongToast("地址需以http://开头")
            return
        }
        if (schoolUrl.length < 10) {
            ToastHelper.showLongToast("请输入合法地址")
            return
        }

        if (schoolNumber.isEmpty()) {
            ToastHelper.showLongToast("请输入学号")
            return
        }
        if (schoolPwd.isEmpty()) {
            ToastHelper.showLongToast("请输入密码")
            return
        }

        // These fields are set before applySchedule launches, so the request built inside the
        // coroutine carries the values from the form.
        schoolResp?.url = schoolUrl
        schoolResp?.account = schoolNumber
        schoolResp?.pwd = schoolPwd
        applySchedule()
        schoolResp?.let {
            ScheduleApplyActivity.start(this, it)
        }
    }

    private fun launchQqLink(qqgroupkey: String): Boolean {
        val intent = Intent()
        intent.setData(
            Uri.parse(
                "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + qqgroupkey
            )
        )
        // Returns false when starting the activity throws, for example when no installed app
        // handles this link scheme. The click handler ignores this result.
        return try {
            startActivity(intent)
            true
        } catch (e: Exception) {
            false
        }
    }

    override fun initListener() {
        binding.ivToolbarBack.setClickDebounced {
            finish()
        }
        binding.btnApply.setClickDebounced {
            validateAndApply()
        }
        binding.tvAddScheduleQq.setClickDebounced {
            launchQqLink(qqKey)
        }
        binding.ivEye.setClickDebounced {
            // Switches between the two input types and swaps the eye icon. The cursor is then
            // moved to the end, because changing the input type can move it.
            if (binding.etSchoolPwd.inputType == 129) {
                binding.ivEye.setImageResource(R.drawable.ic_open_eye)
                binding.etSchoolPwd.inputType = 128
            } else {
                binding.etSchoolPwd.inputType = 129
                binding.ivEye.setImageResource(R.drawable.ic_close_eye)
            }
            binding.etSchoolPwd.setSelection(binding.etSchoolPwd.text.toString().length)
        }
        // The delay lets the view settle before the address field takes focus and the keyboard
        // opens.
        Handler().postDelayed({
            binding.etSchoolUrl.requestFocus()
            KeyboardUtils.showSoftInput(binding.etSchoolUrl)
        }, 100)
    }

    override fun initData() {

    }

    override fun initView() {
        schoolResp = intent.getParcelableExtra(KEY_SCHOOL_BEAN)
        binding.tvApplyNotice.text = resources.getText(R.string.schedule_apply_notice)
        binding.tvSchoolName.text = schoolResp?.schoolName
    }

    override fun onPause() {
        super.onPause()
        KeyboardUtils.hideSoftInput(binding.etSchoolUrl)
    }

    companion object {
        private const val KEY_SCHOOL_BEAN = "schoolBean"

        /**
         * When schoolResp is null no extra is added, so the new screen starts with no school
         * record.
         */
        fun start(context: FragmentActivity, schoolResp: ImportSchoolResp?) {
            context.startActivity(Intent(context, ApplyAdapterActivity::class.java).apply {
                schoolResp?.let {
                    putExtra(KEY_SCHOOL_BEAN, schoolResp)
                }
            })
        }
    }
}
