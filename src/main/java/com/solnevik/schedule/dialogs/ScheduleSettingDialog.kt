/*
 * A full-screen settings dialog that lists schedule options as rows in a BuildingRecyclerView:
 * first day of the week, total weeks, term start date, themes, sharing and a "center" switch. Most
 * row clicks report an event, open a follow-up dialog or activity, then dismiss this dialog.
 * Choices come back to the host through onChangeWeekNumListener and onChangeOpenSchoolListener.
 * The host feeds current values in with setFirstDayOfWeek and setTotalWeek, which refresh rows by
 * type key.
 */
package com.solnevik.schedule.dialogs

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.ThemeListActivity
import com.solnevik.schedule.beans.event.ScheduleCenterEvent
import com.solnevik.schedule.beans.req.SettingScheduleBody
import com.solnevik.schedule.configs.AppConfig
import com.solnevik.schedule.helpers.CalendarHelper
import com.solnevik.schedule.helpers.DataReportHelper
import com.solnevik.schedule.helpers.LogHelper
import app.push.ToastHelper
import com.solnevik.schedule.helpers.UserHelper
import com.solnevik.schedule.ktxs.launchFix
import com.solnevik.schedule.net.NetHelper
import com.solnevik.schedule.widgets.switcher.SwitchButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.jessyan.autosize.utils.AutoSizeUtils
import me.simple.building.BuildingRecyclerView
import t.divider.Divider
import me.simple.ktx.registerOnCreate
import t.ext.singleClick
import me.simple.nicedialog.NiceFullScreenDialog
import org.greenrobot.eventbus.EventBus

class ScheduleSettingDialog(private val context: FragmentActivity) : NiceFullScreenDialog(context) {

    /**
     * Lazy, so each view is looked up on first use, after the layout from setLayoutRes has been
     * inflated.
     */
    private val mDialogRoot by lazy { findViewById<View>(R.id.dialogRoot) }
    private val mBuildRv by lazy { findViewById<BuildingRecyclerView>(R.id.buildRv) }
    private val mIvClose by lazy { findViewById<ImageView>(R.id.ivClose) }

    override fun setLayoutRes(): Int {
        return R.layout.dialog_schedule_setting
    }

    /**
     * 总周数 / 每周起始日变化回调 (总周数, 每周起始日)
     */
    var onChangeWeekNumListener: ((Int?, Int?) -> Unit)? = null
    /**
     * Receives the chosen term start date, already reformatted with CalendarHelper.df_yyyy_MM_dd.
     */
    var onChangeOpenSchoolListener: ((String) -> Unit)? = null

    /**
     * Label shown in the "firstDay" row until setFirstDayOfWeek replaces it.
     */
    private var mFirstDayOfWeek = "周一"
    /**
     * Shown as "0周" until the host calls setTotalWeek.
     */
    private var mTotalWeek = 0

    override fun onCreateAfter(savedInstanceState: Bundle?) {

        mIvClose.singleClick {
            dismiss()
        }

        EventBus.getDefault().registerOnCreate(context)

        // One 19dp divider is shared by every row except the last switch row, which is registered
        // without one.
        val dividerHeight = AutoSizeUtils.dp2px(context, 19f)
        val dividerColor = Color.parseColor("#F3EFE5")
        val divider = Divider(
            dividerHeight,
            0,
            dividerColor
        )

        // The "firstDay" type key is what setFirstDayOfWeek passes to notifyItemChangeByType to
        // redraw only this row.
        mBuildRv.register(R.layout.item_schedule_dialog_setting)
            .withType("firstDay")
            .withDivider(divider)
            .withBindBlock {
                it.setTextValue(R.id.tvItem, "每周起始日")
                it.setTextValue(R.id.tvSubItem, mFirstDayOfWeek)
            }
            .withItemClickBlock {
                DataReportHelper.onEvent("setbegin.ck")
                showFirstDayDialog(mFirstDayOfWeek)
                dismiss()
            }

        mBuildRv.register(R.layout.item_schedule_dialog_setting)
            .withType("totalWeek")
            .withDivider(divider)
            .withBindBlock {
                it.setTextValue(R.id.tvItem, "本学期总周数")
                it.setTextValue(R.id.tvSubItem, "${mTotalWeek}周")
            }
            .withItemClickBlock {
                DataReportHelper.onEvent("setzzs.ck")
                showTotalWeekDialog()
                dismiss()
            }

        // This row has no type key, so it cannot be refreshed by key; instead each bind reads
        // firstDay from the user info and reformats it for display.
        mBuildRv.register(R.layout.item_schedule_dialog_setting)
            .withDivider(divider)
            .withBindBlock {
                it.setTextValue(R.id.tvItem, "设置开学时间")
                UserHelper.bindScheduleView { userInfo ->
                    var calendar = CalendarHelper.parse(userInfo.firstDay)
                    val dateStr = CalendarHelper.format(calendar, CalendarHelper.df_yyyy_MM_dd)
                    it.setTextValue(R.id.tvSubItem, dateStr)
                }
            }
            .withItemClickBlock {
                DataReportHelper.onEvent("settime.ck")
                showChangeFirstDayDialog()
                dismiss()
            }

        mBuildRv.register(R.layout.item_schedule_dialog_setting)
            .withDivider(divider)
            .withBindBlock {
                it.setTextValue(R.id.tvItem, "个性化设置")
            }
            .withItemClickBlock {
                DataReportHelper.onEvent("setgxh.ck")
                ThemeListActivity.start(context)
                dismiss()
            }

        // The click is bound to the inner share_constraint view rather than the whole row, and the
        // listener is set again on every bind.
        mBuildRv.register(R.layout.item_share_schedule)
            .withDivider(divider)
            .withBindBlock { it ->
                val btn = it.findView<ConstraintLayout>(R.id.share_constraint)
                btn?.setOnClickListener {
                    DataReportHelper.onEvent("setQR.ck")
                    QRCodeDialog.show()
                    dismiss()
                }
            }

        mBuildRv.register(R.layout.item_setting_center) // 日程设置中心
            .withBindBlock {
                var switcher = it.findView<SwitchButton>(R.id.switcher)
                switcher?.setChecked(AppConfig.getScheduleIsCenter())
                // On toggle, the flag is saved to AppConfig first, then a ScheduleCenterEvent is
                // posted, then the value is sent to the server.
                switcher?.setOnCheckedChangeListener { btView, isChecked ->
                    AppConfig.setScheduleIsCenter(isChecked)
                    ScheduleCenterEvent().postEvent()
                    setSchduleCenter(isChecked)
                }
            }

        mBuildRv.build()
    }

    /**
     * Lazy, so repeated share clicks reuse one ShareDialog.
     */
    internal val QRCodeDialog by lazy { ShareDialog(context) }

    /**
     * 显示第一天是周日or周一
     */
    private fun showFirstDayDialog(firstDay: String) {
        FirstDayOfWeekDialog(context).apply {
            show()
            setFirstDayOfWeek(firstDay)
            setOnSureListener {
                // Only the second argument is filled, so the listener must treat null as
                // "unchanged". The row's own label is updated too.
                onChangeWeekNumListener?.invoke(null, it)
                this@ScheduleSettingDialog.setFirstDayOfWeek(it)
            }
        }
    }

    /**
     * 学期周数
     */
    private fun showTotalWeekDialog() {
        SelectCountWeekDialog(context) {
            // The selection is converted with toInt and passed as total weeks, with null for the
            // first day.
            onChangeWeekNumListener?.invoke(it.toInt(), null)
        }.show()
    }

    fun setFirstDayOfWeek(firstWeek: Int) {
        // Only 1 maps to the Monday label; any other value, for example 7, shows the Sunday label.
        mFirstDayOfWeek = if (firstWeek == 1) "周一" else "周日"
        mBuildRv.notifyItemChangeByType("firstDay")
    }

    fun setTotalWeek(totalWeek: Int) {
        mTotalWeek = totalWeek
        mBuildRv.notifyItemChangeByType("totalWeek")
    }

    /**
     * 修改开学时间
     */
    private fun showChangeFirstDayDialog() {

        val selectStartStudyDialog = SelectStartStudyDialog(context) {
            // The picker returns a Chinese-pattern date, which is reparsed and reformatted to
            // yyyy_MM_dd before it reaches the listener.
            var calendar = CalendarHelper.parse(it, CalendarHelper.df_yyyy_MM_dd_chinese)
            val dateStr = CalendarHelper.format(calendar, CalendarHelper.df_yyyy_MM_dd)
            LogHelper.debug("openSchoolDay = $dateStr")
            onChangeOpenSchoolListener?.invoke(dateStr)
        }
        selectStartStudyDialog.show()

        // Pre-selects the user's current start date after the picker is shown. runCatching
        // discards any exception thrown by setFirstDay.
        UserHelper.bindScheduleView { userInfo ->
            runCatching {
                selectStartStudyDialog.setFirstDay(userInfo.firstDay)
            }
        }
    }

    /**
     * Sends only the center flag, with the other body fields null. The request runs on
     * Dispatchers.IO, and a failed response shows its msg as a toast.
     */
    internal fun setSchduleCenter(center: Boolean) {
        context.launchFix {
            val resp = withContext(Dispatchers.IO) {
                NetHelper.apis.settingSchedule(
                    SettingScheduleBody(null, null, center)
                )
            }
            if (!resp.isSuccessful) {
                ToastHelper.show(resp.msg)
            }
        }

    }

    /**
     * Returns the activity given to the constructor.
     */
    fun getHostActivity(): FragmentActivity {
        return context
    }
}
