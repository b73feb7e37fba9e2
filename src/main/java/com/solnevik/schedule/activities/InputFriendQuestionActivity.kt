/*
 * Lets the user edit the single friend-request question held in a FriendConfigResp received under
 * the "config" extra. The question text is capped at 15 characters, saved through
 * ApiManager.apiService.setFriendConfig, and the activity then finishes with the config under
 * "configResp". Leaving from the title bar with unsaved changes shows a save-or-exit dialog, while
 * the system back key returns the config without asking. launchForResult starts the screen with
 * request code 100, and its callback passes whatever config comes back to the caller's lambda.
 */
package com.solnevik.schedule.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.dialog.ConfirmDialog
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.push.ToastHelper
import com.solnevik.schedule.App
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.FriendConfigResp
import com.solnevik.schedule.databinding.ActivityInputQuestionBinding
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.blankj.utilcode.util.ShadowUtils
import app.result.ActivityStarter
import me.jessyan.autosize.utils.AutoSizeUtils
import me.simple.nm.NiceActivity

class InputFriendQuestionActivity : NiceActivity<ActivityInputQuestionBinding>() {

    private var friendConfig: FriendConfigResp? = null
    private val dialog by lazy { ConfirmDialog(this) }

    override fun initView() {
        // The hard cast requires the "config" extra to be present; launchForResult always puts it.
        friendConfig = intent.getSerializableExtra("config") as FriendConfigResp
        // Only the first question is shown; a null or empty list shows an empty field.
        binding.questionEdt.setText(if (friendConfig?.friendQuestions.isNullOrEmpty()) "" else friendConfig?.friendQuestions?.get(0))

        binding.commonTitle.setTitle("加我成为好友的问题")
        binding.commonTitle.setRightImg(R.drawable.ic_toolbar_sure)
        binding.commonTitle.findViewById<TextView>(R.id.more_imageWord).text = "确定"
        binding.commonTitle.onRightImgClick {
            updateFriendQuestions()
        }
        binding.commonTitle.onBack {
            // The edit text is trimmed before comparing, so added leading or trailing spaces alone
            // do not count as an unsaved change.
            val text = if (friendConfig?.friendQuestions.isNullOrEmpty()) "" else friendConfig?.friendQuestions?.get(0)
            if (text != binding.questionEdt.text.toString().trim())
                showExitDialog()
            else
                setResultAndFinish()
        }

        // Shadow around the input card
        ShadowUtils.apply(
            binding.bg, ShadowUtils.Config()
                .setShadowColor(
                    ContextCompat.getColor(App.app, R.color.add_lesson_shadow_color),
                    ContextCompat.getColor(App.app, R.color.add_lesson_shadow_color)
                ).setShadowRadius(AutoSizeUtils.dp2px(App.app, 8f).toFloat())
                .setShadowMaxSize(AutoSizeUtils.dp2px(App.app, 6f))
        )

        binding.questionEdt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Pasting 20 characters keeps the first 15 and moves the cursor to the end. The
                // setText call runs this listener again, but the length is then 15, so it does not
                // loop.
                if (s != null && s.length > 15) {
                    val text = s.toString().substring(0, 15)
                    binding.questionEdt.setText(text)
                    binding.questionEdt.setSelection(15)
                    ToastHelper.showLongToast("最多输入15个字符")
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    /**
     * The system back key skips the unsaved-change check and returns the current config.
     */
    override fun onBackPressed() {
        setResultAndFinish()
    }

    override fun initData() {

    }

    override fun initListener() {

    }

    private fun setResultAndFinish() {
        val result = Intent()
        result.putExtra("configResp", friendConfig)
        setResult(Activity.RESULT_OK, result)
        finish()
    }

    private fun saveConfig() {
        // Exceptions from the request go to ApiManager.handleError, and the activity stays open.
        launchWithLifecycle(CoroutineExceptionHandler { _, t ->
            ApiManager.handleError(t)
        }) {
            // The request runs on the IO dispatcher, and the code after it resumes on the
            // launching context to update the UI.
            val friendConfigResp = withContext(Dispatchers.IO) {
                ApiManager.apiService.setFriendConfig(friendConfig!!)
            }
            // On success the locally edited friendConfig is returned, not the response object.
            if (friendConfigResp.isSuccessful) {
                ToastHelper.showLongToast(friendConfigResp.msg)
                val result = Intent()
                result.putExtra("configResp", friendConfig)
                setResult(Activity.RESULT_OK, result)
                finish()
            } else {
                ToastHelper.showLongToast(friendConfigResp.msg)
            }
        }
    }

    private fun showExitDialog() {
        // The dialog is shown first, and its message and buttons are set afterwards.
        dialog.show()
        dialog.setMessage("当前问题未保存，确定退出？")
        dialog.setConfirmButton("保存") {
            // Saving finishes the activity only if the request succeeds; the dialog is dismissed
            // either way.
            updateFriendQuestions()
            dialog.dismiss()
        }
        dialog.setCancelButton("退出") {
            dialog.dismiss()
            setResultAndFinish()
        }
    }

    /**
     * The edited question replaces the whole list in place, so at most one question is kept. For
     * example, "  hi " becomes ["hi"], and a blank field sets the list to null. Any change happens
     * before the save, whether or not the save succeeds.
     */
    private fun updateFriendQuestions() {
        val trim = binding.questionEdt.text.toString().trim()
        if (trim.isNotEmpty()) {
            val questions = friendConfig?.friendQuestions
            if (questions == null) {
                friendConfig?.friendQuestions = arrayListOf(trim)
            } else {
                questions.clear()
                questions.add(trim)
            }
        } else {
            friendConfig?.friendQuestions = null
        }
        saveConfig()
    }


    companion object {

        @JvmStatic
        fun launchForResult(context: Context, config: FriendConfigResp, func: (FriendConfigResp?) -> Unit) {
            ActivityStarter.from(context, InputFriendQuestionActivity::class.java)
                .putExtra("config", config)
                .startActivityForResult(
                    100,
                    InputFriendResultCallback(func)
                )
        }

        class InputFriendResultCallback(private val func: (FriendConfigResp?) -> Unit) : ActivityStarter.Callback {

            /**
             * resultCode is not checked. The lambda runs whenever data is non-null, and it gets
             * null if "configResp" is missing or is not a FriendConfigResp.
             */
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                data?.apply {
                    val updateConfig = getSerializableExtra("configResp") as? FriendConfigResp
                    func(updateConfig)
                }
            }
        }
    }
}
