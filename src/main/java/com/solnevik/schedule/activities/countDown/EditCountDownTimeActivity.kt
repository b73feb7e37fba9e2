/*
 * Edits an existing countdown and hands the result back to the screen that opened it. start()
 * sends a CountDownTimeResp under "data" with request code 600, and on return passes any
 * CountDownTimeResp it gets to the callback. initView loads that extra into the shared countdown
 * through setCountDown and fills in the name, end date and background. The sure button builds an
 * EditCountDownTimeReq for editCountDown, and onSaved then logs the edit, posts an update event
 * and patches the stored splash entry. Back, from either the system or the toolbar, returns the
 * current countdown as the result.
 */
package com.solnevik.schedule.activities.countDown

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.ImageView
import app.format.ImageLoader.loadImage
import app.prefs.AppPrefs
import app.push.DateUtils
import app.push.EventLogger
import app.push.EventTracker
import com.solnevik.schedule.helpers.MoshiHelper
import app.push.ToastHelper
import com.alibaba.fastjson.JSON
import com.solnevik.schedule.beans.event.CountDownDataUpdateEvent
import com.solnevik.schedule.beans.req.EditCountDownTimeReq
import com.solnevik.schedule.beans.resp.CountDownTimeResp
import com.solnevik.schedule.beans.resp.SplashResp
import com.solnevik.schedule.databinding.ActivityNewCountDownBinding
import app.result.ActivityStarter
import t.ext.setClickDebounced

class EditCountDownTimeActivity : NewCommonCountDownTimeActivity<ActivityNewCountDownBinding>() {

    companion object {
        fun start(
            context: Context,
            params: CountDownTimeResp,
            resData: (CountDownTimeResp) -> Unit
        ) {
            val intent = Intent(context, EditCountDownTimeActivity::class.java)
            intent.putExtra("data", params)
            // The callback runs only for RESULT_OK with a non-null result intent; a missing "data"
            // extra skips resData, and a value of another type fails the cast.
            ActivityStarter.of(context, intent).startActivityForResult(600) { _, resultCode, result ->
                if (resultCode == Activity.RESULT_OK && result != null) {
                    val data = result.getSerializableExtra("data")
                    data?.let { d -> resData(d as CountDownTimeResp) }
                }
            }
        }
    }

    private fun finishWithData() {
        // Returns the in-memory countdown, so an end time picked in the dialog or a background
        // changed here comes back even if the edit was never sent.
        setResult(Activity.RESULT_OK, Intent().putExtra("data", getCountDown()))
        finish()
    }

    override fun onSaved(params: EditCountDownTimeReq) {
        // Extends the base onSaved: the base work runs first, then the steps below.
        super.onSaved(params)
        //上传日志
        EventLogger.logCountdownOp("编辑", "", "")
        // The !! throws if no countdown has been set.
        CountDownDataUpdateEvent(getCountDown()!!).postEvent()
        //检测开机页有没有,有的话修改参数
        val prefs = AppPrefs
        val splashPers = prefs.getSplashPic()
        // An empty stored value means there is no splash entry, so nothing is parsed.
        if (splashPers.isNotEmpty()) {
            try {
                val splash: SplashResp? =
                    MoshiHelper.getAdapter(SplashResp::class.java).fromJson(splashPers)
                // The stored id string is compared with the request's numeric id as text, so id 42
                // matches "42". Only on a match are the name and end time copied and the entry
                // re-serialized, here with fastjson although it was read with Moshi.
                if (splash?.id == "${params.id}") {
                    splash?.name = params.name
                    splash?.endTime = params.endTime
                    val perBgsStr = JSON.toJSONString(splash)
                    prefs.setSplashPic(perBgsStr)
                }
            } catch (e: Exception) {
                EventTracker.logCustomError(e.message.toString())
            }
        }
    }


    override fun initListener() {
        super.initListener()
        // The picker's returned countdown replaces the current one as a whole, and the tapped view
        // shows its new bg.
        binding.bgValueImage.setClickDebounced { view ->
            EventTracker.reportDaoshuBj("设置背景")
            getCountDown()?.let {
                ChangeCountDownBgActivity.start(this@EditCountDownTimeActivity, it) { resData ->
                    (view as? ImageView)?.let { image -> loadImage(image, resData.bg) }
                    setCountDown(resData)
                }
            }

        }
        binding.toolbar.setSureClick {
            // An empty name shows the message and sends no request.
            val errMsg = validateName()
            if (errMsg.isNotEmpty()) {
                ToastHelper.showLongToast(errMsg)
                return@setSureClick
            }
            // Most fields come from the current countdown, not the form; only the name is read
            // from the input. A missing id becomes 0, and openBg is always empty.
            getCountDown()?.let {
                editCountDown(
                    EditCountDownTimeReq(
                        id = getCountDown()?.id?.toInt() ?: 0,
                        name = binding.nameEdt.text.toString(),
                        endTime = getCountDown()?.endTime ?: 0L,
                        bg = getCountDown()?.bg ?: "",
                        isDefaultBg = getCountDown()?.isDefaultBg ?: false,
                        openBg = "",
                        bgBrightness = getCountDown()?.bgBrightness ?: 1f,
                        bgClarity = getCountDown()?.bgClarity ?: 0,
                        bgTextColor = getCountDown()?.bgTextColor ?: defaultTextColor,
                        opBrightness = getCountDown()?.opBrightness ?: 1f,
                        opClarity = getCountDown()?.opClarity ?: 0,
                        opTextColor = getCountDown()?.opTextColor ?: defaultTextColor,
                        wgBg = getCountDown()?.wgBg,
                        wgTextColor = getCountDown()?.wgTextColor,
                        midBg = getCountDown()?.midBg,
                        midTextColor = getCountDown()?.midTextColor
                    )
                )
            }
        }
    }

    override fun onBackPressed() {
        // No super call, so back always finishes with the current countdown as the result instead
        // of the default behaviour.
        finishWithData()
    }

    override fun initView() {
        super.initView()
        // The as? cast gives null for a missing or mistyped extra; the fields then stay blank.
        setCountDown(intent.getSerializableExtra("data") as? CountDownTimeResp)
        getCountDown()?.let {
            binding.nameEdt.setText(it.name)
            val calendar = DateUtils.newCalendar()
            // endTime is stored in seconds, so 1,700,000,000 becomes 1,700,000,000,000 ms. A
            // missing value shows the epoch.
            calendar.timeInMillis = (it.endTime ?: 0L) * 1000
            binding.timeTv.text = DateUtils.dashDateFormat().format(calendar.time)
            loadImage(binding.bgValueImage, it.bg)
        }

        binding.toolbar.setBackClick {
            finishWithData()
        }
    }


}
