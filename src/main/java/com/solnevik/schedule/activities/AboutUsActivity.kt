/*
 * Shows the About screen as two card lists of tappable rows: feedback, sharing, rating, version,
 * legal pages, copying the user ID and logging out. A separate logoutTv view starts account
 * cancellation. initData parses any cached version record from AppPrefs into appVersion. Each bind
 * of the version row runs a silent check that can reveal a new-version flag, and tapping that row
 * repeats the check and shows a reusable update dialog. initView returns early when no user is
 * signed in, which skips list setup and leaves logoutDialog unset, so the logout row checks it
 * before use.
 */
package com.solnevik.schedule.activities

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import app.config.GetConfigHelper
import app.dialog.ConfirmDialog
import app.dialog.LogoutDialog
import app.dialog.ShareDialog5
import com.solnevik.schedule.dialogs.UpdateAppDialog
import app.format.replaceParams
import app.prefs.AppPrefs
import app.push.EventTracker
import com.solnevik.schedule.helpers.MoshiHelper
import t.ext.openMarket
import app.push.ToastHelper
import app.push.UserManager
import t.ext.copyText
import app.format.dpToPxInt
import t.ext.hide
import t.ext.show
import com.solnevik.schedule.App
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.AppVersionResp
import com.solnevik.schedule.databinding.ActivityAboutUsBinding
import com.solnevik.schedule.activities.WebActivity
import com.blankj.utilcode.util.ShadowUtils
import com.blankj.utilcode.util.SizeUtils
import me.simple.nm.NiceActivity

class AboutUsActivity : NiceActivity<ActivityAboutUsBinding>() {
    /**
     * Created on the first manual check that finds a newer version, then reused so repeated taps
     * never stack dialogs; dismissed in onDestroy.
     */
    private var versionDialog: UpdateAppDialog? = null
    /**
     * Assigned only at the end of initView; if initView returned early for a missing user it stays
     * uninitialized, so the logout row guards with isInitialized.
     */
    lateinit var logoutDialog: LogoutDialog
    /**
     * Cached version record, set from prefs in loadAppVersion or by the GetConfigHelper callback;
     * null means neither has produced one.
     */
    private var appVersion: AppVersionResp? = null

    override fun initData() {
        loadAppVersion()
    }


    override fun initListener() {
        val binding = this.binding
        // Despite the view's name, this opens the account-cancellation confirm dialog rather than
        // logoutDialog, and also reports a logout event.
        binding.logoutTv.setOnClickListener {
            showCancelAccountDialog()
            EventTracker.instance.reportLogout()
        }

        binding.commonTitle.setTitle("关于我们").onBack {
            finish()
        }
    }

    /**
     * 加载当前app最新版本信息
     */
    private fun loadAppVersion() {
        // An empty cache leaves appVersion null; malformed JSON is swallowed and also yields null,
        // so checkVersion then asks GetConfigHelper instead.
        val json = AppPrefs.instance.appVersionData
        if (json.isNotEmpty()) {
            appVersion = try {
                MoshiHelper.getAdapter(AppVersionResp::class.java).fromJson(json)
            } catch (e: Exception) {
                null
            }

        }
    }

    /**
     * 检查当前版本
     * @param isManual Boolean 是否是手动点击的检查版本,上面有版本弹框，则不响应
     */
    private fun checkVersion(isManual: Boolean, tipView: View?) {
        // Without a cached record, asks GetConfigHelper and stores whatever its callback delivers
        // in appVersion; the checks below only run when appVersion is non-null.
        if (appVersion == null) {
            GetConfigHelper(this).checkVersion {
                appVersion = it
            }
        }
        appVersion?.let {
            if (it.isOpen) {//若开关打开,则检查版本号
                val needUpdateVersion = try {
                    // Strips the dots and reads the rest as one integer, compared with 305, the
                    // dot-free form of the 3.0.5 version shown on this screen: "3.0.6" gives 306
                    // and counts as newer, while "3.1" gives 31 and does not.
                    it.av.replace(".", "").toInt()
                } catch (e: Exception) {
                    e.printStackTrace()
                    // An unparsable version falls back to 305, equal to the threshold, so it is
                    // treated as no update.
                    305
                }
                if (needUpdateVersion > 305) {
                    // Silent checks from the row binding pass the newFlag view; manual checks pass
                    // null and only show the dialog.
                    if (tipView != null) {
                        tipView.show()
                    }
                    if (isManual) {
                        if (versionDialog == null) {
                            versionDialog = UpdateAppDialog(this, it)
                        }
                        val dialog = versionDialog
                        // Skips show while the dialog is already up, so a manual tap does nothing
                        // when the update dialog is on screen.
                        if (dialog != null && !dialog.isShowing) {
                            versionDialog?.show()
                        }
                    }
                } else {
                    // Only manual checks toast; the silent check on bind stays quiet when no
                    // update is found.
                    if (isManual) {
                        ToastHelper.instance.showLongToast("当前已经是最新版本啦~")
                    }
                }
            }
        }
    }

    override fun initView() {
        // Leaves before any list or dialog is built when no user is signed in.
        if (UserManager.instance.user == null) {
            finish()
            return
        }
        if (intent?.data != null) {
            val shortcutData = intent?.data?.toString()
            // Launch data equal to shortcut_go_report closes the screen for isTypeTenLogin users
            // and otherwise reports the shortcut view.
            if (shortcutData == "shortcut_go_report") {
                if (UserManager.instance.isTypeTenLogin) {
                    finish()
                    return
                }
                EventTracker.instance.reportTable("关于我们页面的展示")
            }
        }
        EventTracker.instance.reportAboutUsIm()
        initFeatureItems()
        initSettingItems()
        logoutDialog = LogoutDialog(this)
    }

    /**
     * 功能
     */
    private fun initFeatureItems() {
        // Each register call adds one row with its own bind and click blocks, in registration
        // order; build() below finalises the list.
        binding.recy.register(R.layout.item_about_us)
            .withBindBlock { holder ->
                holder.setTextValue(R.id.content_tv, "用户反馈")
                holder.setImage(R.id.image_flag, R.drawable.icon_encourage)
            }
            .withItemClickBlock {
                EventTracker.instance.reportYhfk()
                // Opens the feedback page with its title hidden, also passing a 常见问题 title and a
                // FAQ URL run through replaceParams.
                WebActivity.openWithTitle(
                    this,
                    WebActivity.Builder().apply {
                        // The URL carries push token, the fixed app version 3.0.5, OS release,
                        // manufacturer-model, user id joined to the stage name (stage 6 when user
                        // or stage is null) and device id; a null user or id appears as the text
                        // null.
                        setUrl("https://mobile.feedback.example/feedback/?appid=APP_ID_PLACEHOLDER&pushToken=${AppPrefs.instance.pushToken}&appver=3.0.5&osver=${Build.VERSION.RELEASE}&deviceType=${Build.MANUFACTURER}-${Build.MODEL}&userId=${UserManager.instance.user?.id}-${AppPrefs.instance.getStageName(UserManager.instance.user?.stage ?: 6)}&deviceId=${AppPrefs.instance.deviceId}")
                        setShowTitle(false)
                    },
                    "常见问题",
                    "https://mobile.h5.example:12443/class-schedule-h5/faq/#/".replaceParams()
                )
            }
            .withDivider(56.dpToPxInt(), 0.dpToPxInt(), ContextCompat.getColor(this, R.color.light_blue_line), 1.dpToPxInt())
        binding.recy.register(R.layout.item_about_us)
            .withBindBlock { holder ->
                holder.setTextValue(R.id.content_tv, "分享八点给好友")
                holder.setImage(R.id.image_flag, R.drawable.icon_share)
            }
            .withItemClickBlock {
                EventTracker.instance.reportMine8d()
                showShareDialog()
            }
            .withDivider(56.dpToPxInt(), 0.dpToPxInt(), ContextCompat.getColor(this, R.color.light_blue_line), 1.dpToPxInt())
        // The last row of this card registers no divider.
        binding.recy.register(R.layout.item_about_us)
            .withBindBlock { holder ->
                holder.setTextValue(R.id.content_tv, "五星好评")
                holder.setImage(R.id.image_flag, R.drawable.icon_evaluate)
            }
            .withItemClickBlock {
                EventTracker.instance.reportStat5()
                // Failing to open a market is taken to mean no app market is installed.
                App.instance.openMarket {
                    ToastHelper.instance.showLongToast("当前未安装应用市场")
                }
            }
        // Runs after all three rows are registered, then gives the card its shadow.
        binding.recy.build()
        ShadowUtils.apply(
            binding.recy,
            ShadowUtils.Config().setShadowColor(Color.parseColor("#106275CE"), Color.parseColor("#106275CE")).setShadowRadius(SizeUtils.dp2px(10.0f).toFloat())
        )
    }

    /**
     * 设置组
     */
    private fun initSettingItems() {
        // The version row uses its own layout, which holds the newFlag view that checkVersion
        // reveals.
        binding.recyOfficial.register(R.layout.item_about_us_version)
            .withBindBlock { holder ->
                val version: String =
                    String.format("%s-%s", "3.0.5", AppPrefs.instance.testVersionLabel)
                holder.setTextValue(R.id.content_tv, "app版本 $version")
                holder.setImage(R.id.image_flag, R.drawable.icon_about_us)
                // Each bind runs a silent check; with a newer version it shows newFlag, otherwise
                // the flag is left as the layout sets it.
                checkVersion(false, holder.findView<View>(R.id.newFlag))
            }
            .withItemClickBlock {
                // A tap runs the manual check, which shows the update dialog or a latest-version
                // toast.
                checkVersion(true, null)
            }
            .withDivider(56.dpToPxInt(), 0.dpToPxInt(), ContextCompat.getColor(this, R.color.light_blue_line), 1.dpToPxInt())
        binding.recyOfficial.register(R.layout.item_about_us)
            .withBindBlock { holder ->
                holder.setTextValue(R.id.content_tv, "隐私政策")
                holder.setImage(R.id.image_flag, R.drawable.icon_privacy)

            }
            .withItemClickBlock {
                WebActivity.open(
                    this,
                    WebActivity.Builder().apply {
                        setUrl("https://mobile.h5.example:12443/class-schedule-h5/agreement/privacy.html")
                        setShowTitle(false)
                    }
                )
                EventTracker.instance.reportYszc()
            }
            .withDivider(56.dpToPxInt(), 0.dpToPxInt(), ContextCompat.getColor(this, R.color.light_blue_line), 1.dpToPxInt())
        binding.recyOfficial.register(R.layout.item_about_us)
            .withBindBlock { holder ->
                holder.setTextValue(R.id.content_tv, "用户行为规范")
                holder.setImage(R.id.image_flag, R.drawable.icon_user_behavior_rule)
                val redTips = holder.findView<View>(R.id.redTips)
                // The red dot follows the isShowUserBehaviorRule pref on every bind.
                if (AppPrefs.instance.isShowUserBehaviorRule) {
                    redTips?.show()
                } else {
                    redTips?.hide()
                }
            }
            .withItemClickBlock { holder ->
                AppPrefs.instance.isShowUserBehaviorRule = false
                // The pref is cleared and the dot hidden by hand, so the dot disappears at once
                // and stays hidden on later binds.
                val redTips = holder.findView<View>(R.id.redTips)
                redTips?.hide()
                WebActivity.open(
                    this,
                    WebActivity.Builder().apply {
                        setUrl("https://mobile.h5.example:12443/class-schedule-h5/agreement/code_of_conduct.html")
                        setShowTitle(false)
                    }
                )
            }
            .withDivider(56.dpToPxInt(), 0.dpToPxInt(), ContextCompat.getColor(this, R.color.light_blue_line), 1.dpToPxInt())
        binding.recyOfficial.register(R.layout.item_about_us)
            .withBindBlock { holder ->
                holder.setTextValue(R.id.content_tv, "用户协议")
                holder.setImage(R.id.image_flag, R.drawable.icon_user_protocol)
            }
            .withItemClickBlock {
                WebActivity.open(
                    this,
                    WebActivity.Builder().apply {
                        setUrl("https://mobile.h5.example:12443/class-schedule-h5/agreement/user_agreement.html")
                        setShowTitle(false)
                    }
                )
                EventTracker.instance.reportUhyy()
            }
            .withDivider(56.dpToPxInt(), 0.dpToPxInt(), ContextCompat.getColor(this, R.color.light_blue_line), 1.dpToPxInt())
        binding.recyOfficial.register(R.layout.item_about_us_id_copy)
            .withBindBlock { holder ->
                holder.setTextValue(R.id.content_tv, "我的ID：${UserManager.instance.user?.id}")
                holder.setImage(R.id.image_flag, R.drawable.ic_about_us_id)
            }
            .withItemClickBlock {
                // A null user or id is copied as the text null, since toString on a nullable value
                // yields that string.
                copyText(UserManager.instance.user?.id.toString(), "mId")
                ToastHelper.instance.showLongToast("复制成功")
            }
            .withDivider(56.dpToPxInt(), 0.dpToPxInt(), ContextCompat.getColor(this, R.color.light_blue_line), 1.dpToPxInt())
        binding.recyOfficial.register(R.layout.item_about_us)
            .withBindBlock { holder ->
                holder.setTextValue(R.id.content_tv, "退出登录")
                holder.setImage(R.id.image_flag, R.drawable.ic_logout)
            }
            .withItemClickBlock {
                // Guards against initView having returned early before logoutDialog was assigned.
                if (::logoutDialog.isInitialized) {
                    logoutDialog.show()
                }
            }
        // Runs after all six rows are registered, then gives this card the same shadow as the
        // first.
        binding.recyOfficial.build()
        ShadowUtils.apply(
            binding.recyOfficial,
            ShadowUtils.Config().setShadowColor(Color.parseColor("#106275CE"), Color.parseColor("#106275CE")).setShadowRadius(SizeUtils.dp2px(10.0f).toFloat())
        )
    }

    private fun showShareDialog() {
        // Showing a dialog on an activity that is already closing can fail or leak its window, so
        // it bails out first.
        if (isFinishing) {
            return
        }
        ShareDialog5(this).show()
        EventTracker.instance.reportMineShareIm()
    }

    /**
     * 申请注销
     */
    private fun showCancelAccountDialog() {
        // Shown before its title and buttons are set; both buttons dismiss it, and 确定 first opens
        // UserLogOffProtocolActivity to continue the cancellation.
        val confirmDialog = ConfirmDialog(this)
        confirmDialog.show()
        confirmDialog.setTitle("注销账号将删除账号所有信息，且不可恢复，请谨慎操作")
        confirmDialog.setCancelButton("取消") {
            confirmDialog.dismiss()
        }
        confirmDialog.setSureButton("确定") {
            UserLogOffProtocolActivity.start(this)
            confirmDialog.dismiss()
        }
    }

    public override fun onDestroy() {
        // Dismisses the update dialog before teardown so its window is not leaked past the
        // activity.
        versionDialog?.dismiss()
        super.onDestroy()
    }

    companion object Launcher {
        @JvmStatic
        fun start(context: Context) {
            // Plain intent with no data, so the shortcut branch in initView does not apply to
            // launches from here.
            val intent = Intent(context, AboutUsActivity::class.java)
            context.startActivity(intent)
        }
    }
}
