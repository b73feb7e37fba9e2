/*
 * Shows a study package's daily new-card and review limits, lets the user change them through
 * popups, and can reset the package's progress. The package id arrives as an intent extra and is
 * read in initData, which closes the screen if the study database is not ready and otherwise loads
 * the package info off the main thread. The loaded info is kept in packageInfo and feeds the limit
 * popups. An EditSettingsEvent received through EventBus reloads the display, so the activity
 * stays registered from initView until onDestroy.
 */
package com.solnevik.schedule.activities.anki

import android.content.Context
import android.content.Intent
import app.format.launchInScope
import app.format.launchWithLifecycle
import app.push.EventLogger
import app.push.ToastHelper
import app.room.popup.cardlimit.NewCardLimitItem
import app.room.popup.cardlimit.ReviewLimitItem
import app.room.popup.cardlimit.TitledConfirmDialog
import app.study.cards.StudyPackageManager
import com.dravevik.studypackage.database.entity.PackageInfoData
import com.solnevik.schedule.beans.event.anki.EditSettingsEvent
import com.solnevik.schedule.databinding.ActivityStudySettingBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.nm.NiceActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import t.ext.setClickDebounced

class StudySettingActivity : NiceActivity<ActivityStudySettingBinding>() {

    companion object {

        /**
         * Puts the id under the "packageId" key, the same key initData reads back.
         */
        @JvmStatic
        fun start(context: Context, packageId: String) {
            val intent = Intent(context, StudySettingActivity::class.java)
            intent.putExtra("packageId",packageId)
            context.startActivity(intent)
        }
    }

    /**
     * Stays empty when the launching intent carries no id.
     */
    private var packageId: String = ""

    /**
     * Null until showSettings finishes loading; the limit click handlers ignore taps while it is
     * null.
     */
    private var packageInfo:PackageInfoData?=null

    /**
     * Built on the first tap and reused for later taps.
     */
    private var newCardSetting:NewCardLimitItem?=null

    private var reviewCardSetting:ReviewLimitItem?=null

    /**
     * 重置进度
     */
    private fun resetPackage(packageId:String){
        // Runs the reset on the IO dispatcher, then handles the result on Main.
        launchInScope(CoroutineScope(Dispatchers.Main)) {
            val res = withContext(Dispatchers.IO) {
                StudyPackageManager.resetPackage(packageId)
            }
            // Only a successful reset closes the screen; on failure the user stays here.
            if (res){
                ToastHelper.showLongToast("")
                finish()
            }else {
                ToastHelper.showLongToast("")
            }
        }
    }

    private fun showSettings(){
        launchWithLifecycle(this) {
            val info=withContext(Dispatchers.IO){
                StudyPackageManager.getPackageInfo(packageId)
            }
            packageInfo=info
            // If info or its settings is null, Kotlin's toString on a nullable value puts the text
            // "null" in the view.
            binding.newCardNumberTv.text=info?.settings?.maxNumberEveryDayNewCard.toString()
            binding.reviewCardNumberTv.text=info?.settings?.reviewCardMaxNumberEveryDay.toString()
        }
    }

    /**
     * Reloads from the database on the main thread; the event's contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun editSetting(event: EditSettingsEvent){
        showSettings()
    }

    override fun initData() {
        packageId= intent.getStringExtra("packageId") ?: ""
        // Closes before any load, so no query is made against an uninitialized database.
        if (!StudyPackageManager.isDatabaseInitialized()){
            finish()
            return
        }
        showSettings()
    }

    override fun initListener() {
        binding.resetBg.setClickDebounced{
            TitledConfirmDialog(
                this,
                "进度重置将清除该卡包当前\n所有学习记录并重新开始学习",
                "", "", "",
                {
                    EventLogger.logPackageOp("学习设置重置学习",null)
                    resetPackage(packageId)
                }
            ).show()
        }

        binding.newCardNumberTv.setClickDebounced {
            if (packageInfo==null)return@setClickDebounced
            var settingLimit=newCardSetting
            if (settingLimit==null){
                settingLimit= NewCardLimitItem(this, packageInfo!!)
                newCardSetting=settingLimit
            }
            // Opens at 20 when the stored limit or settings is missing.
            settingLimit.showWithNumber(packageInfo?.settings?.maxNumberEveryDayNewCard?:20)
        }

        binding.reviewCardNumberTv.setClickDebounced {
            if (packageInfo==null)return@setClickDebounced
            var settingLimit=reviewCardSetting
            if (settingLimit==null){
                settingLimit=ReviewLimitItem(this,packageInfo!!)
                reviewCardSetting=settingLimit
            }
            // Opens at 200 when the stored review limit is missing.
            settingLimit.showWithNumber(packageInfo?.settings?.reviewCardMaxNumberEveryDay?:200)
        }
    }

    override fun initView() {
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        EventLogger.logUiLaunch("卡包详情-学习设置")

        binding.toolbar.apply {
            setBackClick {
                finish()
            }
            setToolbarTitleNoBig("")
            setStatesBarHeight()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters so the destroyed activity receives no further events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
