/*
 * Shows a notice dialog that explains why push notifications are needed and sends the user to the
 * system notification settings when they confirm. The constructor's type picks the message text
 * and which of its characters are colored. Confirming reports an event and opens settings.
 * addPlaceAndShow lets callers show the dialog only once for each place key.
 */
package app.dialog

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import app.prefs.AppPrefs
import app.push.EventTracker
import com.solnevik.schedule.R
import app.dialog.BaseDialog3
import t.ext.setClickDebounced

class NotificationGuideDialog(val activity: Activity,val type:Int = 0) : BaseDialog3(activity) {

    private val titleView: TextView by lazy {
        findViewById(R.id.tv_notice_title)
    }

    private val dialogRoot: View by lazy {
        findViewById(R.id.dialog_root)
    }

    private val confirmView: TextView by lazy {
        findViewById(R.id.tv_confirm)
    }
    override fun getLayoutId(): Int {
        return R.layout.dialog_push_permisson_notice
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A tap anywhere on the root dismisses without opening settings.
        dialogRoot.setClickDebounced {
            dismiss()
        }

        // start and end are character offsets into tips for the colored span, with end exclusive;
        // for type 2 it covers characters 9 to 12. Types other than 1, 2, 3 and 6, including the
        // default 0, keep this fallback text and range. Each pair must stay within its text's
        // length, or setSpan throws.
        var start  =8
        var end  = 12
        var tips = "为了确保推送消息能够收到请开启推送哦"
        when(type) {
            1 ->{
                tips = "为了在专注时间到了提醒你请开启推送哦~"
                start = 3
                end = 9
            }
            6 -> {
                // With start equal to end the span is empty, so this message shows with no colored
                // part.
                tips = "为了后台生成视频，请开启通知权限"
                start = 0
                end = 0
            }
            2 ->{
                tips = "为了确保小纸条能够正常收到，请开启推送哦"
                start = 9
                end = 13
            }
            3 ->{
                tips = "为了确保上课提醒能够提醒到你，请开启推送哦"
                start = 10
                end = 14
            }
        }
        val spannable: Spannable = SpannableStringBuilder(tips)
        spannable.setSpan(
            ForegroundColorSpan(Color.parseColor("#6275CE")),
            start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        ) //颜色
        titleView.text = spannable

        confirmView.setClickDebounced {
            dismiss()
            openNotificationSettings()
            EventTracker.reportZztsOk()
        }


    }

    /**
     * Opens the app's own notification settings, passing the package under both the standard extra
     * and the app_package and app_uid keys. If starting that screen throws, the same intent is
     * switched to the app details screen for this package.
     */
    private fun openNotificationSettings() {
        val mIntent = Intent()
        val mPackageName: String = activity.packageName
        val mApplicationInfo: ApplicationInfo = activity.applicationInfo
        try {
            mIntent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            mIntent.putExtra(Settings.EXTRA_APP_PACKAGE, mPackageName)
            mIntent.putExtra(Settings.EXTRA_CHANNEL_ID, mApplicationInfo.uid)
            mIntent.putExtra("app_package", mPackageName)
            mIntent.putExtra("app_uid", mApplicationInfo.uid)
            activity.startActivity(mIntent)
        } catch (e: Exception) {
            e.printStackTrace()
            //如果出现异常，便跳转到应用设置界面
            mIntent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            mIntent.putExtra("package", mPackageName)
            mIntent.data = Uri.fromParts("package", mPackageName, null)
            activity.startActivity(mIntent)
        }
    }
    
    /**
     * Shows the dialog at most once per place. The place is checked against
     * AppPrefs.focusAppVersion and, if not already present, the impression is reported and the
     * place is added before show, so a second call with the same place does nothing.
     */
    fun addPlaceAndShow(place: String) {
        val appPrefs = AppPrefs
        if (!appPrefs.focusAppVersion.contains(place)) {
            EventTracker.reportZztsIm()
            appPrefs.focusAppVersion += place
            show()
        }
    }

}
