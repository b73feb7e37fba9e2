/*
 * Shows a settings screen whose account, self-study, authorization, privacy and sign-in rows are
 * all registered on one list view and rendered by a single build call. The profile request packs
 * seven display flags into displaySettings, which an "updateSwitch" bus message can also replace,
 * and the privacy row hands that string on. Switch rows read and flip AppPrefs values directly
 * when their container is clicked. The calendar switch is tied to runtime permissions through
 * handleRequestPermission, onRequestPermissionsResult and onResume. Rows given a type
 * ("bind_phone", "bind_account", "calendar") are refreshed by that type after a preference or an
 * account changes.
 */
package com.solnevik.schedule.activities

import com.solnevik.schedule.activities.signInPark.ParkOfSignInActivityV269
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import ad.ttad.helper.TTAdHelper
import app.dialog.BindAccountDialog
import app.dialog.PermissionDialog2
import app.format.launchWithLifecycle
import app.login.onekey.OneKeyLoginHelper
import app.net.common.ApiManager
import app.prefs.AppPrefs
import app.push.EventTracker
import app.push.ToastHelper
import app.push.UserManager
import com.umeng.socialize.UMShareAPI
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.bindPhone.ChangeBindPhoneActivity
import com.solnevik.schedule.databinding.ActivityMineMoreBinding
import com.solnevik.schedule.im_lib.event.LiveDataBus
import com.solnevik.schedule.widgets.switcher.SwitchButton
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.blankj.utilcode.util.ShadowUtils
import com.blankj.utilcode.util.SizeUtils
import me.jessyan.autosize.utils.AutoSizeUtils
import me.simple.nm.NiceActivity
import app.format.dpToPxInt
import t.ext.setClickDebounced

class MineMoreActivity : NiceActivity<ActivityMineMoreBinding>() {

    /**
     * Launches the screen with a plain intent that carries no extras.
     */
    companion object Launcher {
        fun start(context: Context) {
            context.startActivity(Intent(context, MineMoreActivity::class.java))
        }
    }

    //我的设置页面数据
    private var displaySettings = ""

    /**
     * Starts the profile request that fills displaySettings.
     */
    override fun initData() {
        getUserProfile()
    }

    /**
     * Observing with the activity as owner ties the subscription to its lifecycle. Payloads that
     * are not strings are ignored, and whichever of the bus value and the profile result arrives
     * last wins.
     */
    override fun initListener() {
        LiveDataBus.get()
            .with("updateSwitch")
            .observe(this) { bus ->
                if (bus is String) {
                    displaySettings = bus
                }
            }
    }

    /**
     * Builds the list rows, then sets the title and makes its back action close the screen.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun initView() {
        setupSettingsList()
        binding.commonTitle.setTitle("设置")
        binding.commonTitle.onBack {
            finish()
        }
    }

    /**
     * Only reached while the calendar preference is off. If either calendar permission is missing
     * it asks for both under request code 100, and the answer arrives in
     * onRequestPermissionsResult. If both are already granted, the flip turns the preference on
     * and the "calendar" row is redrawn rather than the switch being set directly.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun handleRequestPermission() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_CALENDAR
            ) != PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_CALENDAR
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions(
                arrayOf(
                    Manifest.permission.READ_CALENDAR,
                    Manifest.permission.WRITE_CALENDAR
                ), 100
            )
        } else {
            AppPrefs.instance.isCalendarOpen = !AppPrefs.instance.isCalendarOpen
            binding.rvMenu.notifyItemChanged("calendar")
        }
    }

    /**
     * Forwards every activity result to the UMeng social SDK instance for this activity after the
     * normal handling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The request code is not checked, so any permission result goes through this logic.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty grant array, as when the request is interrupted, leaves the preference
        // unchanged.
        if (grantResults.isEmpty()) return
        when {
            // Any single denial takes this branch and the preference stays off.
            grantResults.contains(PackageManager.PERMISSION_DENIED) -> {
                //权限被拒绝了
                if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_CALENDAR)
                    || !shouldShowRequestPermissionRationale(Manifest.permission.WRITE_CALENDAR)
                ) {
                    // Android returns false from shouldShowRequestPermissionRationale once the
                    // user has chosen not to be asked again. In that case the dialog is shown.
                    // When both permissions still allow a rationale, nothing is shown.
                    PermissionDialog2.showClassPermission(this)
                }
            }
            else -> {
                // Both permissions granted, so the preference is turned on and the switch row is
                // redrawn to match.
                AppPrefs.instance.isCalendarOpen = true
                binding.rvMenu.notifyItemChanged("calendar")
            }
        }
    }

    /**
     * Redraws the phone row when the user comes back to this screen, so a number changed or bound
     * in the next screen shows up.
     */
    override fun onRestart() {
        super.onRestart()
        // This uses notifyItemChangeByType, while the other refreshes use notifyItemChanged.
        binding.rvMenu.notifyItemChangeByType("bind_phone")
    }

    /**
     * Permissions can be revoked in system settings while the screen is in the background. If
     * either is missing, the preference is forced off. When both are granted, the stored value is
     * kept rather than switched on.
     */
    override fun onResume() {
        super.onResume()
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_CALENDAR
            ) != PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_CALENDAR
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            AppPrefs.instance.isCalendarOpen = false
            binding.rvMenu.notifyItemChanged("calendar")
        }
    }

    /**
     * Every register call adds one row with its own bind and click blocks, and build() renders
     * them all. The 27dp divider inset is shared by every option row.
     */
    private fun setupSettingsList() {
        val dividerMarginStart = AutoSizeUtils.dp2px(this, 27F)

        // Section header: Account settings
        binding.rvMenu.register(R.layout.item_setting_title).withBindBlock {
            // The first header uses a 19dp top margin. Later headers use 13dp, since a row sits
            // above them.
            val margin = AutoSizeUtils.dp2px(this@MineMoreActivity, 19F)
            it.findView<TextView>(R.id.nameTv)?.apply {
                text = "账号设置"
                (layoutParams as ViewGroup.MarginLayoutParams).setMargins(margin, margin, 0, 0)
            }
        }

        // Bind phone number
        binding.rvMenu.register(R.layout.item_person_center_option_more)
            .withType("bind_phone")
            .withBindBlock {
                val contentView = it.findView<View>(R.id.tv_content)
                contentView?.visibility = View.VISIBLE
                // Falls back to an empty string when there is no user or the phone is empty. That
                // empty value also switches the label to the bind wording.
                val phone = if (UserManager.instance.user?.phone?.isNotEmpty() == true) {
                    UserManager.instance.user?.phone ?: ""
                } else {
                    ""
                }
                it.setTextValue(R.id.tv_content, phone)
                it.setImage(R.id.image_flag, R.drawable.icon_phone_setting)
                it.setTextValue(R.id.content_tv, if (phone.isNotEmpty()) "更换绑定手机号" else "绑定手机号")
            }
            .withItemClickBlock {
                val user = UserManager.instance.user
                // A bound number opens the change screen with the current number. Otherwise the
                // one-key bind flow starts. Each branch reports its own tracking event.
                if (user?.phone?.isNotEmpty() == true) {
                    EventTracker.instance.reportMySetGhBdPhone()
                    ChangeBindPhoneActivity.start(this@MineMoreActivity, UserManager.instance.user?.phone ?: "")
                } else {
                    EventTracker.instance.reportMySetBdPhone()
                    OneKeyLoginHelper().startBindPhone(this@MineMoreActivity)
                }
            }
            .withDivider(dividerMarginStart,
                0.dpToPxInt(),
                ContextCompat.getColor(this, R.color.light_blue_line),
                1.dpToPxInt())

        // Link WeChat/QQ
        binding.rvMenu.register(R.layout.item_person_center_option_more)
            .withType("bind_account")
            .withBindBlock {
                it.findView<View>(R.id.tv_content)?.visibility = View.VISIBLE
                val currentUser = UserManager.instance.user
                // Only the WeChat check picks the label, so any bound account that is not WeChat
                // is shown as QQ.
                if (currentUser?.bindAccount() == true) {
                    it.setTextValue(R.id.content_tv, if (currentUser.bindWeChat()) "微信（已绑定）" else "QQ（已绑定）")
                    it.setTextValue(R.id.tv_content, "去换绑")
                } else {
                    it.setTextValue(R.id.content_tv, "绑定微信/QQ")
                    it.setTextValue(R.id.tv_content, "去绑定")
                }
                it.setImage(R.id.image_flag, R.drawable.icon_bind_account)
            }
            .withItemClickBlock {
                // The dialog callback redraws this row so that the bind state updates after
                // binding or rebinding.
                BindAccountDialog(this) {
                    binding.rvMenu.notifyItemChanged("bind_account")
                }.show()
            }
            .withDivider(dividerMarginStart,
                0.dpToPxInt(),
                ContextCompat.getColor(this, R.color.light_blue_line),
                1.dpToPxInt())

        // Section header: Self-study settings
        binding.rvMenu.register(R.layout.item_setting_title).withBindBlock {
            val topMargin = AutoSizeUtils.dp2px(this@MineMoreActivity, 13F)
            val leftMargin = AutoSizeUtils.dp2px(this@MineMoreActivity, 19F)
            it.findView<TextView>(R.id.nameTv)?.apply {
                text = "自习室设置"
                (layoutParams as ViewGroup.MarginLayoutParams).setMargins(leftMargin, topMargin, 0, 0)
            }
        }

        // This row has no type, so it can only be redrawn by rebinding. Its click listener is set
        // again on each bind and always reads the current preference before flipping it.
        binding.rvMenu.register(R.layout.item_person_center_option_more_switch)
            .withBindBlock {
                val switch = it.findView<SwitchButton>(R.id.switcher)
                val switchContainer = it.findView<View>(R.id.v_switch)
                switch?.isChecked = AppPrefs.instance.isStudyRingOpen
                it.setTextValue(R.id.content_tv, "自习结束铃声提醒")
                it.setImage(R.id.image_flag, R.drawable.ic_more_setting_ring)

                switchContainer?.setClickDebounced {
                    AppPrefs.instance.isStudyRingOpen = !AppPrefs.instance.isStudyRingOpen
                    switch?.isChecked = AppPrefs.instance.isStudyRingOpen
                }
            }
            .withDivider(dividerMarginStart,
                0.dpToPxInt(),
                ContextCompat.getColor(this, R.color.light_blue_line),
                1.dpToPxInt())

        // Works like the ring row, but for the vibration preference.
        binding.rvMenu.register(R.layout.item_person_center_option_more_switch)
            .withBindBlock {
                val switch = it.findView<SwitchButton>(R.id.switcher)
                val switchContainer = it.findView<View>(R.id.v_switch)
                switch?.isChecked = AppPrefs.instance.isStudyShakeOpen
                it.setTextValue(R.id.content_tv, "自习结束震动提醒")
                it.setImage(R.id.image_flag, R.drawable.ic_more_setting_shake)

                switchContainer?.setClickDebounced {
                    AppPrefs.instance.isStudyShakeOpen = !AppPrefs.instance.isStudyShakeOpen
                    switch?.isChecked = AppPrefs.instance.isStudyShakeOpen
                }
            }
            .withDivider(dividerMarginStart,
                0.dpToPxInt(),
                ContextCompat.getColor(this, R.color.light_blue_line),
                1.dpToPxInt())

        // Section header: Authorization settings
        binding.rvMenu.register(R.layout.item_setting_title).withBindBlock {
            val topMargin = AutoSizeUtils.dp2px(this@MineMoreActivity, 13F)
            val leftMargin = AutoSizeUtils.dp2px(this@MineMoreActivity, 19F)
            it.findView<TextView>(R.id.nameTv)?.apply {
                text = "授权设置"
                (layoutParams as ViewGroup.MarginLayoutParams).setMargins(leftMargin, topMargin, 0, 0)
            }
        }

        // Registered as "calendar" so that the permission callbacks and onResume can redraw it by
        // type.
        binding.rvMenu.register(R.layout.item_person_center_option_more_switch)
            .withType("calendar")
            .withBindBlock {
                val switch = it.findView<SwitchButton>(R.id.switcher)
                val switchContainer = it.findView<View>(R.id.v_switch)
                switch?.isChecked = AppPrefs.instance.isCalendarOpen
                it.setTextValue(R.id.content_tv, "允许读写日历")
                it.setImage(R.id.image_flag, R.drawable.ic_more_setting_calendar)
                switchContainer?.setClickDebounced {
                    // Turning the switch on needs calendar permission on Android M and later.
                    // Below M, permissions are granted at install, so the preference is flipped
                    // directly.
                    if (!AppPrefs.instance.isCalendarOpen) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            handleRequestPermission()
                        } else {
                            AppPrefs.instance.isCalendarOpen = !AppPrefs.instance.isCalendarOpen
                            switch?.isChecked = AppPrefs.instance.isCalendarOpen
                        }
                    } else {
                        // Turning it off needs no permission. The permissions stay granted, so
                        // onResume does not reset this choice.
                        AppPrefs.instance.isCalendarOpen = !AppPrefs.instance.isCalendarOpen
                        switch?.isChecked = AppPrefs.instance.isCalendarOpen
                    }
                }
            }
            .withDivider(dividerMarginStart,
                0.dpToPxInt(),
                ContextCompat.getColor(this, R.color.light_blue_line),
                1.dpToPxInt())

        // The switch shows checked when the stored close-recommendation flag is true.
        binding.rvMenu.register(R.layout.item_person_center_option_more_switch_desc)
            .withType("recommend")
            .withBindBlock {
                val switch = it.findView<SwitchButton>(R.id.switcher)
                val switchContainer = it.findView<View>(R.id.v_switch)
                switch?.isChecked = AppPrefs.instance.isRecommendClose
                it.setTextValue(R.id.content_tv, "关闭广告推荐")
                it.setImage(R.id.image_flag, R.drawable.ic_ad_no_recommend)
                // Flips the flag, mirrors it on the switch, then passes the new flag value to the
                // ad helper.
                switchContainer?.setClickDebounced {
                    AppPrefs.instance.isRecommendClose = !AppPrefs.instance.isRecommendClose
                    switch?.isChecked =AppPrefs.instance.isRecommendClose
                    TTAdHelper.instance.setPersonalAdsEnabled(AppPrefs.instance.isRecommendClose)
                }

            }
            .withDivider(dividerMarginStart,
                0.dpToPxInt(),
                ContextCompat.getColor(this, R.color.light_blue_line),
                1.dpToPxInt())

        // Section header: Privacy settings
        binding.rvMenu.register(R.layout.item_setting_title).withBindBlock {
            val topMargin = AutoSizeUtils.dp2px(this@MineMoreActivity, 13F)
            val leftMargin = AutoSizeUtils.dp2px(this@MineMoreActivity, 19F)
            it.findView<TextView>(R.id.nameTv)?.apply {
                text = "隐私设置"
                (layoutParams as ViewGroup.MarginLayoutParams).setMargins(leftMargin, topMargin, 0, 0)
            }
        }

        binding.rvMenu.register(R.layout.item_person_center_option_more)
            .withBindBlock {
                it.setImage(R.id.image_flag, R.drawable.icon_privacy_flag)
                it.setTextValue(R.id.content_tv, "隐私设置")
            }
            .withItemClickBlock {
                // Passes the comma-separated flag string as it currently stands, which may still
                // be empty.
                PrivacySettingActivity.start(this@MineMoreActivity, displaySettings)
            }
            .withDivider(dividerMarginStart,
                0.dpToPxInt(),
                ContextCompat.getColor(this, R.color.light_blue_line),
                1.dpToPxInt())

        // Section header: Sign in corner
        binding.rvMenu.register(R.layout.item_setting_title).withBindBlock {
            val topMargin = AutoSizeUtils.dp2px(this@MineMoreActivity, 13F)
            val leftMargin = AutoSizeUtils.dp2px(this@MineMoreActivity, 19F)
            it.findView<TextView>(R.id.nameTv)?.apply {
                text = "打卡"
                (layoutParams as ViewGroup.MarginLayoutParams).setMargins(leftMargin, topMargin, 0, 0)
            }
        }
        binding.rvMenu.register(R.layout.item_person_center_option_more)
            .withBindBlock {
                it.setImage(R.id.image_flag, R.drawable.icon_study_sign_in)
                it.setTextValue(R.id.content_tv, "加入打卡圈")
            }
            .withItemClickBlock {
                // Reports the tap, then opens the sign-in page with "我的" as its second argument.
                EventTracker.instance.reportMyLearning()
                ParkOfSignInActivityV269.start(this@MineMoreActivity, "我的")
            }
            .withDivider(dividerMarginStart,
                0.dpToPxInt(),
                ContextCompat.getColor(this, R.color.light_blue_line),
                1.dpToPxInt())

        // Build and render list
        binding.rvMenu.build()
        // The shadow is applied to the whole list view after build. In the eight-digit form of
        // Color.parseColor, the leading byte is alpha, so 0x10 makes the shadow mostly
        // transparent.
        ShadowUtils.apply(
            binding.rvMenu,
            ShadowUtils.Config().setShadowColor(Color.parseColor("#106275CE"), Color.parseColor("#106275CE")).setShadowRadius(SizeUtils.dp2px(10F).toFloat())
        )
    }

    /**
     * The request runs on the IO dispatcher, and any thrown exception goes to
     * ApiManager.handleError through the handler. With no logged-in user, id 0 is sent. A
     * successful result with null data leaves displaySettings unchanged.
     */
    fun getUserProfile() {
        launchWithLifecycle(CoroutineExceptionHandler { _, exception ->
            ApiManager.handleError(exception)
        }) {
            val result = withContext(Dispatchers.IO) {
                val apiService = ApiManager.getApiService()
                val userId = UserManager.instance.user?.id ?: 0
                apiService.getProfile(userId)
            }

            if (result.isSuccessful) {
                result.data?.let { profile ->
                    // Comma-separated display flags handed to the privacy settings page
                    val builder = buildString {
                        // The order of the seven flags is fixed, and a missing field becomes
                        // "false". For example, a missing displayClock with the other six "true"
                        // gives "true,false,true,true,true,true,true".
                        append(profile.displaySelfStudy ?: "false").append(',')
                        append(profile.displayClock ?: "false").append(',')
                        append(profile.displayNote ?: "false").append(',')
                        append(profile.displayWish ?: "false").append(',')
                        append(profile.displaySelfStudyContent ?: "false").append(',')
                        append(profile.publicNote ?: "false").append(',')
                        append(profile.displayPraisedPost ?: "false")
                    }
                    displaySettings = builder
                }
            } else {
                // An unsuccessful result shows its message in a long toast and leaves
                // displaySettings as it was.
                ToastHelper.showLongToast(result.msg)
            }
        }
    }
}
