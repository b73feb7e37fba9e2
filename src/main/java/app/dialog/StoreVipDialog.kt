/*
 * Shows a limited-time VIP offer with a countdown, but only while a time window stored in AppPrefs
 * is still open. show() works out the seconds left from the stored start and duration, shows the
 * dialog, records today's date and starts the countdown; when the countdown ends, the dialog
 * dismisses.
 */
package app.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.solnevik.schedule.R
import com.solnevik.schedule.widgets.CountDownView
import app.format.getYMD
import app.push.EventTracker
import app.push.VipPageLauncher
import app.prefs.AppPrefs
import com.blankj.utilcode.util.ScreenUtils
import t.ext.setClickDebounced as clicked
import app.dialog.BaseDialog3
import java.util.Date

class StoreVipDialog(context: Context) : BaseDialog3(context) {
    private val countDownView: CountDownView by lazy { findViewById(R.id.cdv_time) }
    private val closeButton: ImageView by lazy { findViewById(R.id.iv_close_store_vip) }
    private val vipButton: TextView by lazy { findViewById(R.id.btn_get_vip) }

    private fun bindClickListeners() {
        closeButton.clicked { dismiss() }
        vipButton.clicked {
            EventTracker.reportStoreVipClick()
            val vipPageLauncher = VipPageLauncher()
            vipPageLauncher.launch(context, "mallFree", "装扮商城挽留弹窗")
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Back presses and outside taps are ignored. The close button and the countdown's
        // finishCallBack dismiss the dialog; the VIP button only launches the VIP page.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        countDownView.apply {
            setPointColor(Color.parseColor("#FF766C"))
            setTextBackground(R.drawable.shape_ff766c_rd3)
            finishCallBack = { dismiss() }
        }
        bindClickListeners()
    }

    override fun getLayoutId() = R.layout.dialog_store_vip
    override fun getWidth() = (ScreenUtils.getScreenWidth() * 0.857F).toInt()
    override fun getHeight() = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun show() {
        val sp = AppPrefs.instance
        // vipTime must be a numeric string, because toLong runs on it. It is compared with the
        // current time divided by 1000, so it is read as seconds. Null or empty means there is no
        // offer, and nothing is shown.
        val s = sp.vipTime
        if (s.isNullOrEmpty()) {
            return
        }
        var vipTime = s.toLong()
        var currentTime = System.currentTimeMillis()
        var duration = (currentTime / 1000 - vipTime).toInt()
        val timeDuration = sp.duration
        // Seconds left, traced: vipTime 1000000 and now 1000120000 ms give 120 elapsed; with
        // duration 300 the countdown is 180. At zero or below, the dialog stays hidden and no date
        // or event is recorded.
        val countDownTime = timeDuration - duration
        if (countDownTime > 0) {
            super.show()
            sp.date = Date().getYMD()
            EventTracker.reportStoreVipShow()
            countDownView.start(countDownTime)
        }
    }
}
