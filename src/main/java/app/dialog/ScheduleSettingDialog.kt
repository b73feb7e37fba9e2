/*
 * Shows a list of schedule settings on a recycler view. Each row is registered under a type
 * string, and its bind block reads AppPrefs and UserManager. Most rows open a picker, a screen or
 * the share dialog and then dismiss this dialog, and the choice is reported through
 * firstDayCallback or weekCallback. updateFirstWeek and setTotalWeek let the caller push values
 * back and rebind one row by its type. The class-reminder row needs a VIP user, at least one
 * course and calendar access before it toggles, and saveScheduleRemind stores the result locally
 * and on the server, reverting the local flag on failure.
 */
package app.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity

import com.solnevik.schedule.R
import com.solnevik.schedule.activities.MineMoreActivity
import com.solnevik.schedule.activities.ThemeListActivity
import com.solnevik.schedule.beans.event.ScheduleCenterEvent
import com.solnevik.schedule.beans.req.SettingScheduleBody
import com.solnevik.schedule.widgets.CanClearBuildingRecyclerView
import com.solnevik.schedule.widgets.switcher.SwitchButton

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import me.jessyan.autosize.utils.AutoSizeUtils

import app.dialog.BaseDialog3
import me.simple.nm.dialog.LoadingDialog
import com.solnevik.schedule.dialogs.ShareDialog
import t.divider.Divider
import t.ext.showView
import t.ext.hideView
import me.simple.ktx.registerOnCreate
import t.ext.setClickDebounced
import t.ext.showView

import org.greenrobot.eventbus.EventBus

import com.blankj.utilcode.util.ActivityUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.permission.notice.StoragePermissionHandler
import app.prefs.AppPrefs
import app.push.DateUtils
import app.push.EventLogger
import app.push.EventTracker
import app.push.LogUtil
import app.push.ToastHelper
import app.push.UserManager
import app.push.VipPageLauncher
import com.blankj.utilcode.util.PermissionUtils

/**
 * onRemindChange is called only after the server accepts a reminder save, and it receives the
 * stored remind flag at that moment.
 */
class ScheduleSettingDialog(val context: FragmentActivity, val onRemindChange: (Boolean) -> Unit) : BaseDialog3(context) {
    private val rootView by lazy { findViewById<View>(R.id.dialogRoot) }
    private val recyclerView by lazy { findViewById<CanClearBuildingRecyclerView>(R.id.buildRv) }
    private val closeIcon by lazy { findViewById<ImageView>(R.id.ivClose) }
    /**
     * Created lazily on the first share tap, then the same instance is shown on later taps.
     */
    private val shareDialog by lazy { ShareDialog(context) }
    /**
     * Label shown on the firstDay row; updateFirstWeek replaces it, giving the Monday label for 1
     * and the Sunday label for any other number.
     */
    private var firstDay = "周一"
    /**
     * Receives the chosen term start date, already converted to the dash date format by
     * showFirstDayPicker.
     */
    var firstDayCallback: ((String) -> Unit)? = null
    //全局弹层
    private val popupDialog by lazy { LoadingDialog(ActivityUtils.getTopActivity()) }
    // 获取传递过来的教学周
    private var totalWeek: Int = 0
    // 更新第一周是哪一周的内容
    var weekCallback: ((totalWeek : Int?, firstDayOfWeek : Int?) ->Unit)? = null

    /**
     * Built lazily with an explanation text and a confirm label, and shown only from the note icon
     * on the reminder row.
     */
    private val calendarPermissionDialog by lazy{
        ClassRemindDialog(context,"为了上课提醒更及时，八点课程表需要您授权日历访问权限，届时八点课程表会读取或写入提醒数据到您的日历中。\n"+
                                "提醒失败的原因排查：\n"+
                                "1、确认已授权应用日历访问权限\n"+
                                "2、打开设置中的允许读写日历开关\n"+
                                "3、完成上述步骤后，关闭再打开提醒开关\n"+
                                "注意事项：\n"+
                                "如若您需要删除日历中的上课提醒数据，请在确保八点课程表获得您的日历访问授权的情况下，关闭上课提醒开关即可。如有疑问请联系客服处理。"
                ,"知道了,继续"
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        closeIcon.setClickDebounced { dismiss() }
        EventBus.getDefault().registerOnCreate(context)
        // The 19dp inset is converted with AutoSizeUtils so it scales with the screen; only rows
        // registered with withDivider use it, and the two switch rows at the end have none.
        val dividerInset = AutoSizeUtils.dp2px(context, 19f)
        val dividerColor = Color.parseColor("#F3EFE5")
        val divider = Divider(dividerInset, 0, dividerColor)

        recyclerView.register(R.layout.item_schedule_dialog_setting)
            .withType("firstDay").withDivider(divider)
            .withBindBlock { h ->
                h.setTextValue(R.id.tvItem, "每周起始日")
                // Reads firstDay on every bind, so the rebind in updateFirstWeek shows the new
                // label.
                h.setTextValue(R.id.tvSubItem, firstDay)
            }.withItemClickBlock {
                EventTracker.reportSimpleEvent("setbegin.ck")
                // The picker is built on the activity rather than on this dialog, so it stays open
                // after the dismiss below and reports back through weekCallback.
                showWeekStartPicker(firstDay)
                dismiss()
            }

        recyclerView.register(R.layout.item_setting_class_notice)
            .withType("classNotice").withDivider(divider)
            .withBindBlock {
                it.setTextValue(R.id.tvItem, "上课提醒")
                // Shows the stored minutes, e.g. a stored 15 gives "15分钟".
                it.setTextValue(R.id.tvSubItem, "${AppPrefs.scheduleRemindTime}分钟")
                // Each view is looked up with a nullable cast, so a layout without that view only
                // skips the matching step.
                val tag = it.findView<View>(R.id.iv_vip_tag) as ImageView?
                val central = it.findView<View>(R.id.switcher) as SwitchButton?
                val timeGroup = it.findView<View>(R.id.timeGroup) as Group?
                val v_switch = it.findView<View>(R.id.v_switch)
                val noteImage = it.findView<View>(R.id.noteImage) as ImageView?

                //是否是VIP  是则打开VIP标识  否则不打开VIP标识
                if (UserManager.user?.isVip == true) {
                    tag?.showView()
                } else {
                    tag?.hideView()
                }
                central?.setChecked(AppPrefs.isScheduleIsRemind)
                // True only when the reminder is stored as on and the user is VIP. The click
                // closures below capture this local and onAllowed flips it, so successive taps
                // within one bind alternate.
                var isOpen = AppPrefs.isScheduleIsRemind && UserManager.user?.isVip == true
                if (isOpen) {
                    timeGroup?.hideView()
                } else {
                    timeGroup?.showView()
                }
                // Only explains the calendar requirement; it does not request any permission.
                noteImage?.setClickDebounced {
                    calendarPermissionDialog.show()
                    calendarPermissionDialog.setTitleGravity(android.view.Gravity.LEFT)
                }
                // Runs in a fixed order: tracking, the VIP gate, the course check, then the
                // calendar permission. An early gate returns before any permission prompt appears.
                v_switch?.setClickDebounced {

                    EventLogger.logUiClick("课程表-设置-上课提醒开关")
                    EventTracker.reportKcbClassTx()
                    //非VIP用户持久化按钮,并提示开通VIP
                    if (UserManager.user?.isVip == false && isOpen == false) {
                        EventTracker.reportKcbClassTxStartCk()
                        val vipManager = VipPageLauncher()
                        vipManager.launch(this@ScheduleSettingDialog.context, "classes", "上课提醒")
                        dismiss()
                        return@setClickDebounced
                    }

                    // A null schedule and an empty detail list are treated the same: a toast and
                    // no toggle.
                    val details = UserManager.scheduleData?.detailsData
                    if (details.isNullOrEmpty() == true){
                        ToastHelper.showLongToast("还没有课程，快去添加吧")
                        return@setClickDebounced
                    }

                    // Switching on only opens the minute picker, and nothing is saved until a time
                    // is confirmed there. Switching off resets the prefs to off and 10 minutes and
                    // saves that at once. A denial leaves the row as it was.
                    requestCalendarAccess(
                        onAllowed = {
                            isOpen = !isOpen
                            central?.setChecked(isOpen)
                            if (isOpen) {
                                timeGroup?.hideView()
                                showRemindTimePicker(AppPrefs.scheduleRemindTime)
                            } else {
                                timeGroup?.showView()
                                AppPrefs.isScheduleIsRemind = false
                                AppPrefs.scheduleRemindTime = 10
                                saveScheduleRemind(false, 10)
                            }
                        },
                        onDenied = {
                        },
                    )
                }
                (it.findView<View>(R.id.tvSubItem) as TextView?)?.setOnClickListener {
                    // Tapping the minutes text opens the picker with the stored value, whether or
                    // not the switch is on.
                    showRemindTimePicker(AppPrefs.scheduleRemindTime)
                }
            }


        recyclerView.register(R.layout.item_schedule_dialog_setting)
            .withType("totalWeek").withDivider(divider)
            .withBindBlock { h ->
                h.setTextValue(R.id.tvItem, "本学期总周数")
                // Shows 0 weeks until setTotalWeek is called.
                h.setTextValue(R.id.tvSubItem, "${totalWeek}周")
            }.withItemClickBlock {
                EventTracker.reportSimpleEvent("setzzs.ck")
                showTotalWeekPicker()
                dismiss()
            }

        recyclerView.register(R.layout.item_schedule_dialog_setting)
            .withType("startTime").withDivider(divider)
            .withBindBlock { h ->
                h.setTextValue(R.id.tvItem, "设置开学时间")
                // The date text is set inside withScheduleData's block: the stored firstDay is
                // parsed and then reformatted with the dash date format.
                UserManager.withScheduleData {
                    val date = DateUtils.formatCalendarWith(DateUtils.parseCalendar(it.firstDay), DateUtils.dashDateFormat())
                    h.setTextValue(R.id.tvSubItem, date)
                }
            }.withItemClickBlock {
                EventTracker.reportSimpleEvent("settime.ck")
                showFirstDayPicker()
                dismiss()
            }

        recyclerView.register(R.layout.item_schedule_dialog_setting)
            .withType("personalSetting").withDivider(divider)
            .withBindBlock { h ->
                h.setTextValue(R.id.tvItem, "个性化设置")
            }.withItemClickBlock {
                EventTracker.reportSimpleEvent("setgxh.ck")
                ThemeListActivity.start(context)
                dismiss()
            }

        recyclerView.register(R.layout.item_share_schedule)
            .withType("qrCode").withDivider(divider)
            .withBindBlock { h ->
                h.findView<View>(R.id.share_constraint)?.setOnClickListener {
                    EventTracker.reportSimpleEvent("setQR.ck")
                    shareDialog.show()
                    dismiss()
                }
            }

        recyclerView.register(R.layout.item_setting_center)
            .withType("textCenterSetting")
            .withBindBlock { h ->
                val sw = h.findView<View>(R.id.switcher) as SwitchButton?
                sw?.setChecked(AppPrefs.isScheduleIsCenter)
                // Writes the pref, posts ScheduleCenterEvent so listeners redraw, then saves to
                // the server. On a failed save only a toast appears and the local pref keeps the
                // new value.
                sw?.setOnCheckedChangeListener { _, isChecked ->
                    AppPrefs.isScheduleIsCenter = isChecked
                    ScheduleCenterEvent().postEvent()
                    saveSchoolCenter(isChecked)
                }
            }


        recyclerView.register(R.layout.item_setting_center)
            .withType("weekendSetting")
            .withBindBlock { h ->
                h.setTextValue(R.id.tvItem, "显示周末")
                h.setTextValue(R.id.tvSubItem, "开启后，会显示周末的课程")
                val sw = h.findView<View>(R.id.switcher) as SwitchButton?
                sw?.setChecked(AppPrefs.isScheduleWeekendSetting(AppPrefs.scheduleId))
                sw?.setOnCheckedChangeListener { _, isChecked ->
                    AppPrefs.setScheduleWeekendSetting(AppPrefs.scheduleId, isChecked)
                    ScheduleCenterEvent().postEvent()
                }
            }


        // Called once, after every row type has been registered.
        recyclerView.build()
    }

    fun updateFirstWeek(firstWeek : Int){
        firstDay = if(firstWeek == 1) "周一" else "周日"
        // Rebinds only the firstDay row, so the other rows keep their bound views.
        recyclerView.notifyItemChangeByType("firstDay")
    }

    // MARK: 设置总周数
    fun setTotalWeek(total: Int) {
        this.totalWeek = total
        // The type string must match the one given to .withType() in initView, or no row is rebound.
        recyclerView.notifyItemChangeByType("totalWeek")
    }


    /**
     * Has three outcomes. If permission is granted and the in-app calendar flag is on, onAllowed
     * runs. If permission is granted but the flag is off, onDenied runs and the MineMoreActivity
     * screen opens. If permission is not granted, both calendar permissions are requested.
     */
    private fun requestCalendarAccess(onAllowed: () -> Unit, onDenied: () -> Unit) {
        if (XXPermissions.isGranted(
                context,
                Permission.Group.CALENDAR
            )
        ) {
            // A system grant alone is not enough; AppPrefs.isCalendarOpen acts as a separate
            // in-app switch.
            if (AppPrefs.isCalendarOpen) {
                onAllowed()
            } else {
                onDenied()
                ToastHelper.showLongToast("上课提醒需要打开日历读写权限")
                MineMoreActivity.start(context)
            }
        } else {
            ToastHelper.showLongToast("权限申请中，请稍等")
            XXPermissions.with(context)
                    .permission(android.Manifest.permission.WRITE_CALENDAR, android.Manifest.permission.READ_CALENDAR)
                    .interceptor(StoragePermissionHandler())
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                            // When only some permissions are granted, neither callback runs and
                            // the flag stays unchanged.
                            if(allGranted){
                                AppPrefs.isCalendarOpen = true
                                onAllowed()
                            }
                        }
                        override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                            super.onDenied(permissions, doNotAskAgain)
                            // When the user chose not to be asked again, the app's system settings
                            // page opens instead of showing a toast.
                            if (doNotAskAgain) {
                                PermissionUtils.launchAppDetailsSettings()
                            } else {
                                ToastHelper.showLongToast("使用上课提醒需授权日历访问权限")
                            }
                            onDenied()
                        }
                    })
        }
    }

    private fun saveSchoolCenter(isCenter: Boolean) {
        // The request runs on Dispatchers.IO, and the result is checked back in the coroutine
        // started by launchWithLifecycle.
        context.launchWithLifecycle {
            val result = withContext(Dispatchers.IO) {
                // Only fontCenter is set in the body; the first two arguments are null.
                ApiManager.apiService.setRemind(SettingScheduleBody(null, null, fontCenter = isCenter))
            }
            if (!result.isSuccessful()) {
                ToastHelper.showLongToast(result.msg)
            }
        }
    }

    private fun saveScheduleRemind(checked: Boolean, time: Int) {
        // A thrown error gets the same rollback as a failed response, but without the toast. The
        // flag is set to the opposite of checked and the row is rebound.
        val exceptionHandler = CoroutineExceptionHandler { _, e ->
            ApiManager.handleError(e)
            AppPrefs.isScheduleIsRemind = !checked
            recyclerView.notifyItemChangeByType("classNotice")
        }
        context.launchWithLifecycle(exceptionHandler) {
            val result = withContext(Dispatchers.IO) {
                ApiManager.apiService.setRemind(SettingScheduleBody(null, null, isRemind = checked, remindTime = time))
            }
            if (!result.isSuccessful()) {
                AppPrefs.isScheduleIsRemind = !checked
                recyclerView.notifyItemChangeByType("classNotice")
                ToastHelper.showLongToast(result.msg)
            } else {
                // Turning off stores false and 10 minutes without rebinding. Turning on stores the
                // new time and rebinds. For example, checked true with time 15 stores true and 15,
                // and the row then shows "15分钟".
                if (checked == false) {
                    EventTracker.reportKcbClassTxState("off")
                    AppPrefs.isScheduleIsRemind = false
                    AppPrefs.scheduleRemindTime = 10
                } else {
                    EventTracker.reportKcbClassTxState("on")
                    AppPrefs.isScheduleIsRemind = true
                    AppPrefs.scheduleRemindTime = time

                    recyclerView.notifyItemChangeByType("classNotice")
                }
                // Reached only after a successful response.
                onRemindChange(AppPrefs.isScheduleIsRemind)
            }
        }
    }

    private fun showFirstDayPicker() {
        // The picker returns its date in the Chinese date format, which is converted to the dash
        // format before it reaches firstDayCallback.
        val selectTimeDialog = SelectStartTimeDialog(context) {
            val date = DateUtils.formatCalendarWith(DateUtils.parseCalendarWith(it, DateUtils.chineseDateFormat()), DateUtils.dashDateFormat())
            LogUtil.logMessage("openSchoolDay = $date")
            firstDayCallback?.invoke(date)
        }
        selectTimeDialog.show()
        // Scrolls after show(). runCatching means a stored date that cannot be scrolled to leaves
        // the picker at its default position.
        UserManager.withScheduleData {
            runCatching {
                selectTimeDialog.scrollToDate(it.firstDay)
            }
        }

    }

    // 设置起始周
    private fun showWeekStartPicker(weekFirstDay : String) {
        val dlg = FirstDayOfWeekDialog(context)
        dlg.show()
        dlg.selectFirstDayOfWeek(weekFirstDay)
        // weekCallback gets null for the week total and the chosen first day, and the row label is
        // updated locally too.
        dlg.setOnSure {
            weekCallback?.invoke(null , it)
            updateFirstWeek(it)
        }
    }

    // 设置上课提醒分钟
    private fun showRemindTimePicker(ruzzs: Int) {
        // The first callback stores the confirmed minutes and saves with the reminder on. If the
        // reminder is still off when the second callback runs, the row is rebound so the switch
        // goes back to the stored off state set before onAllowed's change.
        val dialog =  RemindTimePickerDialog(context, ruzzs, { time ->
            AppPrefs.scheduleRemindTime = time
            saveScheduleRemind(true, time)
        }, {
            if (AppPrefs.isScheduleIsRemind == false) {
                //提醒未开启时刷新开关状态
                recyclerView.notifyItemChangeByType("classNotice")
            }
        })
        dialog.show()
    }


    // 设置总周数，回调周数
    private fun showTotalWeekPicker() {
        // The picked total is converted with toInt() and sent as the first weekCallback argument,
        // with null for the first day.
        WeekCountDialog2(context) { total ->
            weekCallback?.invoke(total.toInt() , null)
        }.show()
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_schedule_setting
    }

    /**
     * Reports true when notifications are enabled. Otherwise it reports false first and then shows
     * NotificationGuideDialog on the top activity, skipping that step when there is no top
     * activity or it is finishing.
     */
    private fun checkNotificationEnabled(isOpen : (Boolean) -> Unit) {
        val notificationManagerCompat = NotificationManagerCompat.from(context)
        val enable = notificationManagerCompat.areNotificationsEnabled()
        if (enable) {
            isOpen(true)
        } else {
            isOpen(false)
            val topActivity = ActivityUtils.getTopActivity() ?: return
            if (topActivity.isFinishing) return
            NotificationGuideDialog(topActivity, 3).addPlaceAndShow("4")

        }
    }
}
