/*
 * Lets the user pick a background for a countdown and saves that choice. start() opens the screen
 * with the countdown as the "data" extra and passes the updated countdown back through a callback.
 * initData() sets the selection and display settings from that countdown. On confirm, the toolbar
 * click decides whether to submit. submitCountDown() uploads a local image first if needed, and
 * buildEditRequest() builds the request. saveBg() then either updates a saved countdown on the
 * server or returns the edited copy to the caller.
 */
package com.solnevik.schedule.activities.countDown

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.prefs.AppPrefs
import app.push.EventLogger
import app.push.EventTracker
import com.solnevik.schedule.helpers.MoshiHelper
import app.push.ToastHelper
import app.push.UserManager
import com.solnevik.schedule.beans.req.EditCountDownTimeReq
import com.solnevik.schedule.beans.resp.CountDownTimeResp
import com.solnevik.schedule.beans.resp.MaterialData
import com.solnevik.schedule.beans.resp.MaterialResp
import com.solnevik.schedule.beans.resp.User
import com.solnevik.schedule.databinding.ActivitySettingCountDownBgBinding
import kotlin.jvm.JvmStatic
import app.result.ActivityStarter

class ChangeCountDownBgActivity: CommonSettingBgActivity<ActivitySettingCountDownBgBinding>() {

    companion object {
        @JvmStatic
        fun start(
            context: Context,
            originData: CountDownTimeResp,
            resData: (CountDownTimeResp) -> Unit
        ) {
            val intent = Intent(context, ChangeCountDownBgActivity::class.java)
            intent.putExtra("data", originData)
            // The callback uses request code 300. It calls resData only when the result is
            // RESULT_OK and the "data" extra is a CountDownTimeResp, so a cancelled screen or a
            // missing extra leaves resData uncalled.
            ActivityStarter.of(context, intent).startActivityForResult(
                300,
                object : ActivityStarter.Callback {
                    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
                        if (resultCode == Activity.RESULT_OK) {
                            val serializableExtra = intent?.getSerializableExtra("data")
                            val eventData = serializableExtra as? CountDownTimeResp
                            if (eventData != null) {
                                resData.invoke(eventData)
                            }
                        }
                    }
                }
            )
        }
    }

    override val bgType: Int
        get() = 6

    override val defaultTextColor2: String get() {
        return "倒数日-倒数日详情页-更改背景-其他设置"
    }

    override fun getFetchMaterialResp(): MaterialResp? {
        // This reads the cached material list as JSON. An empty cache returns null without trying
        // to parse.
        val responseSting = AppPrefs.getCountDownBg()
        return if (responseSting.isNotEmpty()) MoshiHelper.getAdapter(MaterialResp::class.java).fromJson(
            responseSting
        ) else null
    }

    override fun initData() {
        val intent = intent
        // A missing or wrong-typed extra leaves countDown null, so the background, brightness,
        // clarity and text color below all take their fallback values.
        countDown = intent.getSerializableExtra("data") as? CountDownTimeResp
        val bg = countDown?.bg ?: ""
        // The current background is both the selected picture and the path to save, so confirming
        // without picking anything resubmits it.
        selectedPicture = bg
        picturePath = bg
        countDown?.run {
            brightness = bgBrightness ?: 0.0f
            clarity = bgClarity ?: 0
            textColor = bgTextColor ?: defaultTextColor
        }
        // The display state is set up before super.initData() runs.
        bindCountDownBg()
        super.initData()
    }

    override fun initListener() {
        binding.toolBar.setSureClick {
            if (selectedMaterial != null){
                if (selectedMaterial?.isVip != false){
                    EventTracker.reportDaoshuBjSave("")
                }else{
                    EventTracker.reportDaoshuBjSave("")
                }
            }else{
                EventTracker.reportDaoshuBjSave("")
            }
            // 获取用户信息
            val user: User? = UserManager.user
            // 检查用户是否为 VIP
            if (user != null && user.isVip) {
                // 如果用户是 VIP，直接提交
                submitCountDown()
                return@setSureClick
            }

            // From here on the user is not a VIP. With no material or a free material the save
            // goes ahead at once. A VIP material is not saved; repositoryHolder.launch is called
            // with "countDown" instead.
            val selectedMaterial: MaterialData? = selectedMaterial


            if (selectedMaterial == null) {
                // 如果用户没有选中素材，直接提交
                submitCountDown()
            } else {
                // 检查素材是否需要权限
                if (selectedMaterial.isVip) {
                    // 素材需要会员权限
                    repositoryHolder.launch(
                        this,
                        "countDown",
                        ""
                    )
                } else {
                    // 如果素材不是 VIP，直接提交
                    submitCountDown()
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        binding.toolBar.setToolbarTitle("")
    }

    private fun submitCountDown() {
        if (countDown == null) {
            ToastHelper.showLongToast("")
        } else {
            if (picturePath.isNotEmpty() && isNetworkPath(picturePath)){
                // 已是网络地址，无需上传
                val req = buildEditRequest(
                    picturePath, selectedMaterial?.isDefault == true || (selectedMaterial == null && countDown?.isDefaultBg == true)
                )
                saveBg(req)
            }else{
                // 本地背景
                // 上传背景图
                uploadBackgroundFile()
            }
        }

    }

    private fun uploadBackgroundFile() {
        launchWithLifecycle {
            // Uploads the local image. On success the returned URL becomes the background and the
            // request is always marked non-default. On failure the server message is shown as a
            // toast and nothing is saved.
            val respBody = ApiManager.uploadFile(picturePath, this@ChangeCountDownBgActivity)
            if (respBody.isSuccessful) {
                if (countDown != null) {
                    val req = buildEditRequest(respBody.data?.url ?: "", false)
                    saveBg(req)
                }
            } else {
                ToastHelper.showLongToast(respBody.msg)
            }
        }
    }

    /**
     * A countdown being created (no id yet) takes the chosen background back to the create
     * screen, which sends it with the new countdown; a saved one is updated.
     */
    private fun saveBg(req: EditCountDownTimeReq) {
        val item = countDown ?: return
        // A countdown with an id goes to the server through editCountDown, which sets the result
        // and finishes only after the update succeeds.
        if (item.id != null) return editCountDown(req)
        item.bg = req.bg
        item.isDefaultBg = req.isDefaultBg
        item.bgBrightness = req.bgBrightness
        item.bgClarity = req.bgClarity
        item.bgTextColor = req.bgTextColor
        // Uses the same "data" key that the callback in start() reads.
        setResult(Activity.RESULT_OK, Intent().putExtra("data", item))
        finish()
    }

    private fun buildEditRequest(bg: String, isDefaultBg: Boolean): EditCountDownTimeReq {
        // Callers reach this only after checking that countDown is non-null. A missing id is sent
        // as 0.
        val item = countDown!!
        val id = item.id?.toInt() ?: 0
        // Brightness, clarity and text color come from the screen's current state. The op, wg and
        // mid fields are copied from the countdown unchanged. A clarity of 1 is sent as 0, so 1
        // becomes 0 while 3 stays 3.
        val param = EditCountDownTimeReq(
            id,
            item.name ?: emptyValue,
            item.endTime ?: 0L,
            bg,
            isDefaultBg = isDefaultBg,
            openBg = item.openBg ?: emptyValue,
            bgBrightness = brightness,
            bgClarity = if(clarity ==1) 0 else clarity,
            bgTextColor = textColor,
            opBrightness = item.opBrightness ?: 1.0f,
            opClarity = item.opClarity ?: 0,
            opTextColor = item.opTextColor ?: defaultTextColor,
            wgBg = item.wgBg,
            wgTextColor = item.wgTextColor,
            midBg = item.midBg,
            midTextColor = item.midTextColor
        )
        return param
    }

    override fun onSaved(params: EditCountDownTimeReq) {
        super.onSaved(params)
        // Runs only after a successful server update, not on the path that returns an unsaved
        // countdown to the create screen.
        EventLogger.logCountdownOp(emptyValue, code, emptyValue)
    }
}
