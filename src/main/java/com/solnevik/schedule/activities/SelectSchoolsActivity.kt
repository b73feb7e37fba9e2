package com.solnevik.schedule.activities

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.dialog.SchoolSelectDialog
import app.format.ImageLoader
import app.push.ToastHelper
import com.solnevik.schedule.beans.resp.SchoolsData
import com.solnevik.schedule.databinding.ActivitySelectSchoolsBinding
import me.jessyan.autosize.utils.AutoSizeUtils
import me.simple.nm.NiceActivity
import t.ext.setClickDebounced

/**
 * Before a timetable photo is read: the photo, the kind of school it comes from (a university is
 * picked from the school list) and the reads left. Type 1 shows that the last read failed, with a
 * button to pick another photo. Start sends the photo to IdentifyPictureActivity.
 */
class SelectSchoolsActivity : NiceActivity<ActivitySelectSchoolsBinding>() {

    companion object {
        const val TYPE_IDENTIFY_FAILED = 1

        @JvmStatic
        fun launch(context: Context, filePath: String, type: Int, num: Int) {
            val intent = Intent(context, SelectSchoolsActivity::class.java)
            intent.putExtra("filePath", filePath)
            intent.putExtra("type", type)
            intent.putExtra("num", num)
            context.startActivity(intent)
        }
    }

    private var filePath = ""
    private var school: SchoolsData? = null

    override fun initView() {
        binding.toolbar.setToolbarTitle("拍照导入")
        binding.toolbar.setBackClick(this)
        filePath = intent.getStringExtra("filePath") ?: ""
        showPicture()
        val failed = intent.getIntExtra("type", 0) == TYPE_IDENTIFY_FAILED
        binding.identifyFailed.visibility = if (failed) View.VISIBLE else View.GONE
        binding.bgFailView.visibility = binding.identifyFailed.visibility
        binding.identifyNumberTv.text = "剩余识别次数：${intent.getIntExtra("num", 0)}"
    }

    override fun initData() {
    }

    override fun initListener() {
        // School kinds by the code the reader takes: 1 primary, 2 junior, 3 high, 4 university, 5 abroad.
        chooseOn(binding.littleStudentTv, 1)
        chooseOn(binding.juniorStudentTv, 2)
        chooseOn(binding.highStudentTv, 3)
        chooseOn(binding.foreignStudentTv, 5)
        binding.universityLl.setClickDebounced {
            SchoolSelectDialog(this) { picked ->
                school = picked.copy(SchoolCode = 4)
                binding.universityTv.text = picked.name
                markChosen(binding.universityTv)
            }.show()
        }
        binding.reselectPhotoBtn.setClickDebounced {
            ChoiceImageActivity.start(this) { item ->
                filePath = item.path ?: return@start
                showPicture()
                binding.identifyFailed.visibility = View.GONE
                binding.bgFailView.visibility = View.GONE
            }
        }
        binding.startBtn.setClickDebounced {
            val chosen = school
            when {
                filePath.isEmpty() -> ToastHelper.showLongToast("请选择课表图片")
                chosen == null -> ToastHelper.showLongToast("请选择学校类型")
                else -> {
                    // The reading screen goes on to the preview, or back here when it fails.
                    IdentifyPictureActivity.start(this, filePath, chosen) {}
                    finish()
                }
            }
        }
    }

    private fun chooseOn(view: TextView, code: Int) {
        view.setClickDebounced {
            school = SchoolsData(SchoolCode = code, code = "", name = view.text.toString())
            markChosen(view)
        }
    }

    private fun markChosen(view: TextView) {
        listOf(binding.littleStudentTv, binding.juniorStudentTv, binding.highStudentTv, binding.foreignStudentTv,
            binding.universityTv).forEach { it.isSelected = it == view }
    }

    private fun showPicture() {
        ImageLoader.loadRounded(binding.pictureImage, filePath, 0, AutoSizeUtils.dp2px(this, 8f))
    }
}
