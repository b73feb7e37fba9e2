/*
 * Lets the user edit a school's portal address, filled in from the caller's value, and hands it
 * back as the activity result. start opens the screen with request code 100, and Submit returns
 * RESULT_OK with the trimmed address under "url". Leaving through the back button sets no result.
 */
package com.solnevik.schedule.activities.imc

import android.app.Activity
import android.content.Intent
import android.os.Handler
import androidx.fragment.app.FragmentActivity
import app.push.ToastHelper
import com.blankj.utilcode.util.KeyboardUtils
import com.solnevik.schedule.databinding.ActivityImportScheduleUrlBinding
import me.simple.nm.NiceActivity

class ImportScheduleUrlActivity : NiceActivity<ActivityImportScheduleUrlBinding>() {

    private var schoolUrl = ""

    override fun initListener() {
        binding.ivToolbarBack.setOnClickListener {
            finish()
        }

        // An empty address keeps the screen open and returns nothing. Otherwise the result is set
        // before finish so the caller receives it.
        binding.tvSubmit.setOnClickListener {
            val url = binding.etSchoolUrl.text.toString().trim()
            if (url.isEmpty()) {
                ToastHelper.showLongToast("请输入学校教务处地址")
                return@setOnClickListener
            }

            setResult(Activity.RESULT_OK, Intent().apply {
                putExtra("url", url)
            })

            finish()
        }

        Handler().postDelayed({
            binding.etSchoolUrl.requestFocus()
            KeyboardUtils.showSoftInput(binding.etSchoolUrl)
        }, 100)
    }

    override fun initView() {
        // A missing extra becomes an empty field rather than null.
        schoolUrl = intent.getStringExtra(KEY_SCHOOL_URL) ?: ""
        binding.etSchoolUrl.setText(schoolUrl)
    }

    override fun initData() {

    }

    companion object {
        private const val KEY_SCHOOL_URL = "school_url"

        fun start(context: FragmentActivity, schoolUrl: String) {
            // The caller must handle request code 100 in onActivityResult to read the "url" extra.
            context.startActivityForResult(Intent(context, ImportScheduleUrlActivity::class.java).apply {
                putExtra(KEY_SCHOOL_URL, schoolUrl)
            }, 100)
        }
    }
}
