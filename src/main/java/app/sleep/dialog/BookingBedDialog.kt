/*
 * Lets the user drag to pick a sleep start time and reserve a bed. VIP users send the reservation
 * to the server; other users are sent to a VIP page instead. onCreate sets up the window, inflates
 * the binding and then calls initViews. initViews wires the clicks and uses sleepConfig's
 * openStart and openEnd to set up the drag bar and its labels. bookBed reads the bar's current
 * drag time and the reminder switch when the button is tapped. On a successful reservation it can
 * also add a one-time calendar reminder.
 */
package app.sleep.dialog

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.SpanUtils
import com.hi.dhl.binding.viewbind
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.solnevik.schedule.activities.sleep.MySleepingActivity
import com.solnevik.schedule.activities.sleep.NormalBedRoomDetailActivity
import com.solnevik.schedule.beans.req.AddNewSignInReq
import com.solnevik.schedule.databinding.DialogBookingBedBinding
import app.format.DimenUtils
import app.format.launchWithLifecycle
import app.dialog.PermissionDialog2
import app.net.common.ApiManager
import app.permission.notice.StoragePermissionHandler
import app.prefs.AppPrefs
import com.solnevik.schedule.helpers.CalendarHelper
import app.push.EventLogger
import app.push.EventTracker
import app.push.SleepManager
import app.push.ToastHelper
import app.push.UserManager
import app.push.VipPageLauncher
import app.calendar.store.CalendarManager
import t.ext.hideView
import t.ext.setClickDebounced
import t.ext.showView
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

/**
 * isVipRoom is not used for display; it is only written into sleepConfig after a successful
 * reservation. closePlanDialog is passed straight to ReleaseBedDialog.
 */
class BookingBedDialog(
    ctx: FragmentActivity,
    private val isVipRoom: Boolean,
    closePlanDialog: () -> Unit
) : ReleaseBedDialog(ctx, closePlanDialog) {

    /**
     * Only used when a non-VIP user taps the booking button.
     */
    private val controller by lazy { VipPageLauncher() }

    private val binding: DialogBookingBedBinding by viewbind()

    /**
     * Created on the first tap of the question icon and reused on later taps.
     */
    private val bookingDialog by lazy {
        BookingBedPushDialog(ctx)
    }

    /**
     * Shows the recycle deadline in highlight colour between fixed text. The deadline is openStart
     * moved forward by the expiry offset from formatSleepTime.
     */
    private fun showBedRecycleTip(openStart: String) {
        SpanUtils.with(binding.tipsTv).append("未在")
            .append(formatSleepTime(openStart))
            .setForegroundColor(Color.parseColor("#6275CE"))
            .append("前入睡，床位会被回收").create()
    }

    private fun bookBed() {
        // Loading is shown only when the host is NormalBedRoomDetailActivity. Under any other host
        // these calls are skipped.
        val detailActivity = activity as? NormalBedRoomDetailActivity
        detailActivity?.showLoading()
        // The time is captured before launching, so the request and the reminder use the value
        // from the moment of the tap.
        val selectTime = binding.progressBar.currentDragTime
        // Any exception in the coroutine lands here and clears the loading state. In that path
        // dismiss() at the end of the block is not reached, so the dialog stays open.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            ApiManager.handleError(throwable)
            detailActivity?.dismissLoading()
        }
        activity.launchWithLifecycle(exceptionHandler) {
            val resp = withContext(Dispatchers.Main) {
                ApiManager.apiService.subscribeSleep(
                    mapOf(
                        "sleepStartTime" to selectTime
                    )
                )
            }
            detailActivity?.dismissLoading()
            // sleepConfig is updated locally only on success. A failed response just shows its
            // message.
            if (resp.isSuccessful()) {
                SleepManager.getInstance().sleepConfig?.showFindMed = true
                SleepManager.getInstance().sleepConfig?.isVip = isVipRoom
                if (binding.switcher.isChecked) {
                    // The reminder starts on today's date, formatted as yyyy-MM-dd.
                    val calendarStartTime = CalendarHelper.df_yyyy_MM_dd.format(Date())
                    // Turns "HH:mm" into a number, so "23:30" becomes 2330.
                    val calendarReminderTime = selectTime.replace(":", "").toInt()
                    val calendarEventReq = AddNewSignInReq(
                        100,
                        null,
                        null,
                        null,
                        calendarReminderTime,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        calendarStartTime,
                        null
                    )
                    // The rule FREQ=DAILY;COUNT=1 creates a single occurrence, not a repeating
                    // alarm.
                    CalendarManager.addSignInEvent(
                        activity,
                        calendarEventReq,
                        "八点课程表「入睡提醒」",
                        "睡眠时间到！",
                        "FREQ=DAILY;COUNT=1"
                    )
                }
                // The status is set before MySleepingActivity starts, so that screen sees the
                // reserved state.
                SleepManager.getInstance().sleepConfig?.sleepStatus = -2
                MySleepingActivity.start(activity)
            } else {
                ToastHelper.showLongToast(resp.msg)
            }
            // Runs after both a successful and a failed response.
            dismiss()
        }
    }

    /**
     * The time is parsed on a fixed date and shifted by subscribeExpireTime seconds. For example,
     * "22:00" with 1800 gives "22:30". If parsing fails, the current time is shifted instead. A
     * null config adds no offset.
     */
    private fun formatSleepTime(openStart: String): CharSequence {
        // Only the time of day matters; the date part is a fixed placeholder.
        var date = try {
            CalendarHelper.df_yyyy_MM_dd_HH_mm.parse("2022-02-02 $openStart") ?: Date()
        } catch (ex: Exception) {
            Date()
        }
        date.time = date.time + (SleepManager.getInstance().sleepConfig?.subscribeExpireTime
            ?: 0) * 1000
        return CalendarHelper.df_HH_mm.format(date)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        with(binding) {
            // Closing goes through the parent's releaseBed rather than a plain dismiss.
            closeImg.setClickDebounced { releaseBed() }
            // The flag is hidden for non-VIP users at setup. refreshVipFlag can show it again
            // later.
            if (UserManager.user?.isVip != true) {
                vipFlag.hideView()
            }

            bookingBtn.setClickDebounced {
                EventTracker.reportPopupReserve()
                EventLogger.logUiClick("床位预定弹窗-预定床位")
                if (UserManager.user?.isVip == true) {
                    bookBed()
                } else {
                    controller.launch(activity, "furniture", "预定睡眠")
                }
            }

            switcherClickArea.setClickDebounced {
                // Turning the switch off needs no checks. Turning it on needs both calendar
                // permissions and the AppPrefs calendar flag; without the flag, the permission
                // dialog is shown instead.
                if (!switcher.isChecked) {
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED
                    ) {
                        if (AppPrefs.isCalendarOpen()) {
                            switcher.isChecked = true
                        } else {
                            PermissionDialog2.showSleepPermission(activity)
                        }
                    } else {
                        // Skips the permission request when the activity is finishing or
                        // destroyed.
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            XXPermissions.with(activity)
                                .permission(Permission.Group.CALENDAR)
                                .interceptor(StoragePermissionHandler())
                                .request(object : OnPermissionCallback {
                                    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean, ) {
                                        super.onDenied(
                                            permissions,
                                            doNotAskAgain
                                        )
                                        PermissionDialog2.showSleepPermission(activity)
                                    }

                                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean, ) {
                                        // A partial grant leaves both the pref and the switch
                                        // unchanged.
                                        if (allGranted) {
                                            AppPrefs.setCalendarOpen(true)
                                            switcher.isChecked = true
                                        }
                                    }
                                })
                        }
                    }
                } else {
                    switcher.isChecked = false
                }
            }

            questionImg.setClickDebounced {
                bookingDialog.show()
            }

            // If sleepConfig is null, this whole block is skipped and the bar keeps its defaults.
            SleepManager.getInstance().sleepConfig?.run {
                val startTime = try {
                    CalendarHelper.df_yyyy_MM_dd_HH_mm.parse("2022-02-02 $openStart")
                } catch (ex: Exception) {
                    Date()
                }
                val endTime = try {
                    CalendarHelper.df_yyyy_MM_dd_HH_mm.parse("2022-02-02 $openEnd")
                } catch (ex: Exception) {
                    Date()
                }
                // Converts to minutes: opening 20:00 and closing 23:00 give 180. An openEnd
                // earlier than openStart gives a negative value, because both use the same
                // placeholder date.
                val diff = (endTime.time - startTime.time).run {
                    this / 1000 / 60
                }
                // Each drag updates the sleep time label and the recycle deadline.
                progressBar.endTimeListener = { time ->
                    SpanUtils.with(sleepTimeTv)
                        .append("入睡时间：").appendSpace(DimenUtils.dp2px(6))
                        .append(time)
                        .create()
                    showBedRecycleTip(time)
                }
                // A zero or negative span leaves the bar's own totalMin in place.
                if (diff > 0) {
                    progressBar.totalMin = diff.toInt()
                }
                // "20:00" is used for a null openStart here and in both labels below.
                progressBar.startTimeStr = openStart ?: "20:00"
                SpanUtils.with(sleepTimeTv)
                    .append("入睡时间：").appendSpace(DimenUtils.dp2px(6))
                    .append(openStart ?: "20:00")
                    .create()
                showBedRecycleTip(openStart ?: "20:00")
                SpanUtils.with(rangeTimeTv)
                    .append("注意：寝室开放时间为${openStart}-${openEnd}")
                    .create()
            }
        }
    }

    override fun getThemeResId(): Int = 0

    /**
     * initWindow runs before setContentView, and the content is set before initViews touches the
     * views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        initWindow(savedInstanceState)
        setContentView(binding.root)
        initViews(savedInstanceState)
    }

    /**
     * Both tracking events fire on every show, not only the first.
     */
    override fun show() {
        super.show()
        EventTracker.reportPopupReserveIm()
        EventLogger.logUiLaunch("床位预定弹窗")
    }

    /**
     * The flag is revealed only while the dialog is showing, the flag is not yet visible, and the
     * user is now VIP. It is never hidden again here.
     */
    fun refreshVipFlag() {
        if (isShowing && binding.vipFlag.visibility != View.VISIBLE && UserManager.user?.isVip == true) {
            binding.vipFlag.showView()
        }
    }
}
