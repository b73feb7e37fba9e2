/*
 * Late-sleep variant of SleepPlanDialog2 that swaps the title image and shows the VIP flag only
 * for VIP users. Its start button begins sleep directly for VIP users and otherwise opens the VIP
 * page. It also reports its own show event. refreshVipFlag lets the caller reveal the flag while
 * the dialog is open, for example after the user becomes VIP.
 */
package app.sleep.dialog

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import app.push.DateUtils
import app.push.EventLogger
import app.push.EventTracker
import app.push.UserManager
import app.push.VipPageLauncher
import t.ext.hideView
import t.ext.setClickDebounced
import t.ext.showView
import com.solnevik.schedule.R
import java.util.Calendar

class SleepPlanDialog(
    ctx: FragmentActivity,
    currentIsVipBedRoom: String,
    closePlanDialog: () -> Unit,
) : SleepPlanDialog2(
    ctx,
    currentIsVipBedRoom,
    closePlanDialog,
) {

    /**
     * Created lazily and used only when a non-VIP user taps the start button.
     */
    private val planManager by lazy { VipPageLauncher() }

    /**
     * Only reveals the flag, and only while the dialog is showing and the flag is hidden. It never
     * hides it.
     */
    fun refreshVipFlag() {
        if (isShowing && !binding.vipFlag.isVisible) {
            val user = UserManager.getUser()
            if (user != null && user.isVip) {
                binding.vipFlag.showView()
            }
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // The base setup runs first, so the title image and start-button listener set here come
        // after the base class's.
        super.initViews(savedInstanceState)
        binding.titleImg.setImageResource(R.drawable.icon_sleep_late)
        if (UserManager.getUser()?.isVip != true) {
            binding.vipFlag.hideView()
        }
        binding.startSleepBtn.setClickDebounced {
            EventLogger.logUiClick("晚睡特权弹窗-超时入睡")
            EventTracker.reportOvertimeSleep()
            val user = UserManager.getUser()
            if (user != null && user.isVip) {
                // 如果是 vip，直接走开始睡觉的逻辑
                startSleep()
            } else {
                planManager.launch(activity, "furniture", "超时入睡")
            }
        }
    }

    override val tomorrowCalendar: Calendar
        get() = DateUtils.newCalendar()

    override fun trackDialogShow() {
        EventTracker.reportOvertimeSleepIm()
    }
}
