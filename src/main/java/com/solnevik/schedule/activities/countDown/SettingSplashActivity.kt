/*
 * Sets a countdown as the app's start screen. initData takes the countdown from the "data" extra
 * and seeds the base class's picture, brightness, blur and text colour from its open-screen fields
 * before super.initData runs. The sure button requires VIP and then a picture; a network path is
 * saved as it is, while a local file is uploaded first and its URL saved. buildOpenRequest keeps
 * the countdown's other fields and adds the chosen open-screen values, and onSaved writes a
 * SplashResp as JSON into AppPrefs. The reset button clears that stored value and closes the
 * screen.
 */
package com.solnevik.schedule.activities.countDown

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.prefs.AppPrefs
import app.push.ToastHelper
import app.push.UserManager
import com.alibaba.fastjson.JSON
import com.solnevik.schedule.beans.req.EditCountDownTimeReq
import com.solnevik.schedule.beans.resp.CountDownTimeResp
import com.solnevik.schedule.beans.resp.MaterialResp
import com.solnevik.schedule.beans.resp.SplashResp
import com.solnevik.schedule.databinding.ActivitySettingCountDownBgBinding
import app.result.ActivityStarter
import t.ext.setClickDebounced

/**
 * Makes a countdown the app's start screen: its open background (a VIP right), brightness, blur and
 * text colour are saved on the countdown, and the start screen reads them from the stored splash.
 */
class SettingSplashActivity : CommonSettingBgActivity<ActivitySettingCountDownBgBinding>() {

    companion object {
        @JvmStatic
        fun start(context: Context, data: CountDownTimeResp, resData: (CountDownTimeResp) -> Unit) {
            val intent = Intent(context, SettingSplashActivity::class.java)
            intent.putExtra("data", data)
            // Request code 301; the callback receives the countdown only for RESULT_OK with a
            // CountDownTimeResp in "data".
            ActivityStarter.of(context, intent).startActivityForResult(301, object : ActivityStarter.Callback {
                override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                    val saved = data?.getSerializableExtra("data") as? CountDownTimeResp
                    if (resultCode == Activity.RESULT_OK && saved != null) resData(saved)
                }
            })
        }
    }

    /** The start-screen backgrounds. */
    override val bgType: Int = 7

    override fun getFetchMaterialResp(): MaterialResp? = null

    /**
     * Saving a start screen requires VIP.
     */
    override fun needsVip(): Boolean = true

    override fun initData() {
        countDown = intent.getSerializableExtra("data") as? CountDownTimeResp
        val bg = countDown?.openBg ?: ""
        // The selected picture and the path to save start as the same value, empty when the
        // countdown has no open background.
        selectedPicture = bg
        picturePath = bg
        countDown?.run {
            brightness = opBrightness ?: 1f
            clarity = opClarity ?: 0
            // Missing values fall back to brightness 1, blur 0 and the base's default text colour.
            textColor = opTextColor ?: defaultTextColor
        }
        // The fields are seeded first, so the bind and the base's initData see the countdown's
        // values.
        bindCountDownBg()
        super.initData()
    }

    override fun initView() {
        super.initView()
        binding.toolBar.setToolbarTitle("设置开屏")
    }

    override fun initListener() {
        binding.toolBar.setSureClick {
            when {
                // A non-VIP user is sent to the VIP flow instead of saving; this is checked before
                // the picture.
                UserManager.user?.isVip != true -> repositoryHolder.launch(this, "countDown", "倒数日开屏")
                countDown == null || picturePath.isEmpty() -> ToastHelper.showLongToast("请选择背景")
                // A network path is already hosted, so it is saved without uploading.
                isNetworkPath(picturePath) -> editCountDown(buildOpenRequest(picturePath))
                else -> uploadAndSave()
            }
        }
        binding.resetSplash.setClickDebounced {
            // An empty stored splash brings back the default start screen.
            AppPrefs.setSplashPic("")
            ToastHelper.showLongToast("已恢复默认开屏")
            finish()
        }
    }

    private fun uploadAndSave() {
        showLoading()
        launchWithLifecycle {
            // Failure here hides the loading view and shows the server's message.
            val resp = ApiManager.uploadFile(picturePath, this@SettingSplashActivity)
            val url = resp.data?.url
            if (resp.isSuccessful && !url.isNullOrEmpty()) {
                editCountDown(buildOpenRequest(url))
            } else {
                dismissLoading()
                ToastHelper.showLongToast(resp.msg)
            }
        }
    }

    private fun buildOpenRequest(openBg: String): EditCountDownTimeReq {
        // The sure-click checks have already made sure countDown is not null.
        val item = countDown!!
        // editOpen is true, the id string becomes an Int (0 if null), the background fields keep
        // the countdown's values with defaults, and the open-screen values come from this screen.
        return EditCountDownTimeReq(
            id = item.id?.toInt() ?: 0,
            name = item.name ?: "",
            endTime = item.endTime ?: 0L,
            bg = item.bg ?: "",
            editOpen = true,
            isDefaultBg = item.isDefaultBg ?: false,
            openBg = openBg,
            bgBrightness = item.bgBrightness ?: 1f,
            bgClarity = item.bgClarity ?: 0,
            bgTextColor = item.bgTextColor ?: defaultTextColor,
            opBrightness = brightness,
            opClarity = clarity,
            opTextColor = textColor,
            wgBg = item.wgBg,
            wgTextColor = item.wgTextColor,
            midBg = item.midBg,
            midTextColor = item.midTextColor
        )
    }

    /** The saved countdown becomes the stored splash that the start screen shows. */
    override fun onSaved(params: EditCountDownTimeReq) {
        // The base class's save handling runs before the splash is stored.
        super.onSaved(params)
        // Only the date, name, id and open-screen values go into the splash, with the id turned
        // back into a string.
        val splash = SplashResp(
            endTime = params.endTime,
            opBrightness = params.opBrightness,
            opClarity = params.opClarity,
            opTextColor = params.opTextColor,
            name = params.name,
            id = params.id.toString(),
            openBg = params.openBg
        )
        // The splash is stored as a fastjson string.
        AppPrefs.setSplashPic(JSON.toJSONString(splash))
    }
}
