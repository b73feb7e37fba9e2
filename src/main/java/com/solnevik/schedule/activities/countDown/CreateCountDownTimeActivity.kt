/*
 * Builds a new countdown on the shared countdown form. initView puts a blank CountDownTimeResp in
 * countDown, and initData gives it the server's first default background unless it already has
 * one. Tapping the background opens ChangeCountDownBgActivity, whose result replaces countDown.
 * The sure button checks the name and date, and save posts an EditCountDownTimeReq and returns the
 * created countdown through setResult. start wraps ActivityStarter so the caller receives that
 * result in a callback.
 */
package com.solnevik.schedule.activities.countDown

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.ImageView
import app.format.launchWithLifecycle
import app.format.load
import app.net.common.ApiManager
import app.push.EventLogger
import app.push.ToastHelper
import com.solnevik.schedule.beans.req.EditCountDownTimeReq
import com.solnevik.schedule.beans.resp.CountDownTimeResp
import com.solnevik.schedule.databinding.ActivityNewCountDownBinding
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.result.ActivityStarter
import t.ext.setClickDebounced

/**
 * Creates a countdown: name, end date and background on the shared countdown form. The saved
 * countdown goes back to the caller in the "data" extra.
 */
class CreateCountDownTimeActivity : NewCommonCountDownTimeActivity<ActivityNewCountDownBinding>() {

    companion object {
        /** [index] is the position the new countdown takes in the caller's list. */
        fun start(context: Context, index: Int, resData: (CountDownTimeResp) -> Unit) {
            val intent = Intent(context, CreateCountDownTimeActivity::class.java)
            intent.putExtra("index", index)
            // Request code 601; the callback passes the countdown on only for RESULT_OK with a
            // CountDownTimeResp in "data", and a cancel or missing data is ignored.
            ActivityStarter.of(context, intent).startActivityForResult(601, object : ActivityStarter.Callback {
                override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                    val created = data?.getSerializableExtra("data") as? CountDownTimeResp
                    if (resultCode == Activity.RESULT_OK && created != null) resData(created)
                }
            })
        }

        /**
         * Same as start.
         */
        fun startForResult(context: Context, index: Int, resData: (CountDownTimeResp) -> Unit) =
            start(context, index, resData)
    }

    override fun initView() {
        // The base form is set up before the blank countdown is assigned.
        super.initView()
        // A blank countdown that the date dialog and the background screen fill in.
        countDown = CountDownTimeResp(
            bg = "", days = 0, endTime = null, id = null, openBg = "", isDefaultBg = true, name = ""
        )
        binding.toolbar.setToolbarTitle("新建倒数日")
        binding.toolbar.setBackClick { finish() }
    }

    override fun initData() {
        // The first default background is the new countdown's background until one is chosen.
        launchWithLifecycle(CoroutineExceptionHandler { _, e -> ApiManager.handleError(e) }) {
            val result = withContext(Dispatchers.IO) { ApiManager.getApiService().getCountdownDefaultBgs() }
            // An empty or missing list leaves the countdown without a default background.
            val first = result.data?.firstOrNull() ?: return@launchWithLifecycle
            // Only an empty background is filled, so one already chosen on the background screen
            // is not overwritten.
            countDown?.takeIf { it.bg.isNullOrEmpty() }?.let {
                it.bg = first.bg
                // The countdown's own text colour is kept when the default background has none.
                it.bgTextColor = first.textColor ?: it.bgTextColor
                binding.bgValueImage.load(first.bg)
            }
        }
    }

    override fun initListener() {
        binding.bgValueImage.setClickDebounced { view ->
            countDown?.let {
                // The countdown the background screen returns replaces the whole countdown object,
                // not only its background.
                ChangeCountDownBgActivity.start(this, it) { resData ->
                    (view as? ImageView)?.load(resData.bg)
                    countDown = resData
                }
            }
        }
        binding.toolbar.setSureClick {
            // An empty message means the name is valid; the name is checked before the date.
            val errMsg = validateName()
            // With no countdown, the tap does nothing.
            val cd = countDown ?: return@setSureClick
            when {
                errMsg.isNotEmpty() -> ToastHelper.showLongToast(errMsg)
                cd.endTime == null -> ToastHelper.showLongToast("请选择日期")
                else -> save(cd)
            }
        }
    }

    private fun save(cd: CountDownTimeResp) {
        // id 0 marks a new countdown; null fields fall back to brightness 1, blur 0 and white
        // text.
        val params = EditCountDownTimeReq(
            id = 0,
            name = binding.nameEdt.text.toString(),
            endTime = cd.endTime ?: 0L,
            bg = cd.bg ?: "",
            isDefaultBg = cd.isDefaultBg ?: true,
            openBg = cd.openBg ?: "",
            bgBrightness = cd.bgBrightness ?: 1f,
            bgClarity = cd.bgClarity ?: 0,
            bgTextColor = cd.bgTextColor ?: "#ffffff",
            opBrightness = cd.opBrightness ?: 1f,
            opClarity = cd.opClarity ?: 0,
            opTextColor = cd.opTextColor ?: "#ffffff",
            wgBg = cd.wgBg, wgTextColor = cd.wgTextColor, midBg = cd.midBg, midTextColor = cd.midTextColor
        )
        // The loading view is dismissed on success, on failure and in the exception handler.
        showLoading()
        launchWithLifecycle(CoroutineExceptionHandler { _, e ->
            dismissLoading()
            ApiManager.handleError(e)
        }) {
            val result = withContext(Dispatchers.IO) { ApiManager.getApiService().addCountdown(params) }
            dismissLoading()
            val created = result.data
            if (result.isSuccessful && created != null) {
                EventLogger.logCountdownOp("新建", "", "")
                // The created countdown goes in "data", the key start's callback reads.
                setResult(Activity.RESULT_OK, Intent().putExtra("data", created))
                finish()
            } else {
                // A failed or empty response shows the server's message and keeps the screen open.
                ToastHelper.showLongToast(result.msg)
            }
        }
    }
}
