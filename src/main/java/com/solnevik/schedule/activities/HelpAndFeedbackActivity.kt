/*
 * Shows a help-and-feedback screen: a title bar whose back action closes the screen, above a list
 * of two rows built through the binding's recycler helper. Tapping the first row opens an in-app
 * web page. Its query string carries the push token, OS release, manufacturer and model, user id
 * with stage name, and device id, and the tap is reported to the event tracker. Tapping the second
 * row opens the stored "my questions" URL and reports two events. Both rows use the same item
 * layout and the same inset divider.
 */
package com.solnevik.schedule.activities

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.content.ContextCompat
import app.prefs.AppPrefs
import app.push.EventTracker
import app.push.UserManager
import com.solnevik.schedule.R
import com.solnevik.schedule.databinding.ActivityHelpAndFeedbackBinding
import me.jessyan.autosize.utils.AutoSizeUtils
import me.simple.nm.NiceActivity

class HelpAndFeedbackActivity : NiceActivity<ActivityHelpAndFeedbackBinding>() {

    override fun initData() {
    }


    override fun initView() {
        binding.commonTitle
            .setTitle("")
            .onBack {
                finish()
            }
        // feedback entry: opens the feedback web page with device and user info
        binding.recy.register(R.layout.item_about_us).withBindBlock {
            it.setTextValue(R.id.content_tv, "")
            it.setImage(R.id.image_flag, R.drawable.icon_encourage)
        }.withItemClickBlock {
            com.solnevik.schedule.activities.WebActivity.open(
                this@HelpAndFeedbackActivity,
                com.solnevik.schedule.activities.WebActivity.Builder().apply {
                    setUrl(
                        "https://feedback.app.example/feedback/?appid=YOUR_APP_ID&pushToken=${
                            AppPrefs.pushToken
                        }&appver=3.0.5&osver=${Build.VERSION.RELEASE}&deviceType=${Build.MANUFACTURER}-${Build.MODEL}&userId=${
                            UserManager.user?.id
                        }-${
                            AppPrefs.getStageName(UserManager.user?.stage ?: 6)
                        }&deviceId=${AppPrefs.deviceId}"
                    )
                    // Hides the web screen's own title bar for this page.
                    setShowTitle(false)
                }
            )
            EventTracker.reportYhfk()
        }.withDivider(
            // divider inset from the left, colour and thickness
            AutoSizeUtils.dp2px(this, 62f),
            color = ContextCompat.getColor(this, R.color.divider_color),
            size = AutoSizeUtils.dp2px(this, 0.5f)
        )
        // "my questions" entry
        binding.recy.register(R.layout.item_about_us).withBindBlock {
            it.setTextValue(R.id.content_tv, "")
            it.setImage(R.id.image_flag, R.drawable.ic_mine_help)
        }.withItemClickBlock {
            WebActivity.start(this@HelpAndFeedbackActivity, AppPrefs.myQuestionUrl, "")
            // Both events are sent on the same click.
            EventTracker.reportEvent("myquestion.ck")
            EventTracker.reportEvent("myquestion.im")
        }.withDivider(
            AutoSizeUtils.dp2px(this, 62f),
            color = ContextCompat.getColor(this, R.color.divider_color),
            size = AutoSizeUtils.dp2px(this, 0.5f)
        )
        // Turns the registered rows into the list shown on screen.
        binding.recy.build()
    }

    override fun initListener() {
    }

    companion object {

        @JvmStatic
        fun start(context: Context) {
            // No extras are passed; the screen needs none.
            context.startActivity(Intent(context, HelpAndFeedbackActivity::class.java))
        }
    }
}
