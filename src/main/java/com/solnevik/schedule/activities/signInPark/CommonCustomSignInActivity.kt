/*
 * Base activity for a custom sign-in card form. Subclasses supply the ViewBinding, and the form
 * views are looked up lazily by id. Form state lives in plain mutable fields: cover URL, name,
 * completion counts, date range, reminder clock and repeat mode. Each lazy picker's callback
 * writes both the field and its label. initView runs setupViews, and initListener wires the click
 * areas, the name length limit and three LiveDataBus channels. The reminder switch is wired
 * through bindRemindSwitch, whose permission request continues in onRequestPermissionsResult. The
 * lazy lookups are cached on first use, so that first use must come after the content view is set.
 */
package com.solnevik.schedule.activities.signInPark

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import t.ext.gone
import t.ext.setClickDebounced
import t.ext.visible
import app.format.launchWithLifecycleDefaults
import app.dialog.SelectStartTimeDialog
import app.dialog.PermissionDialog2
import app.net.common.ApiManager
import app.prefs.AppPrefs
import app.schedule.signin.ui.CustomSignInIconDialog
import app.schedule.signin.ui.TimeRemindDialog
import app.schedule.signin.ui.WeekItemAdapter
import app.schedule.signin.ui.WeekPickerDialog
import app.push.DateUtils
import app.format.ImageLoader
import app.push.ToastHelper
import app.push.UserManager
import app.push.VipPageLauncher
import app.calendar.store.CalendarManager
import com.blankj.utilcode.util.KeyboardUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.item.LessonWeekItemBean
import com.solnevik.schedule.beans.resp.SignInItem
import com.solnevik.schedule.im_lib.event.LiveDataBus
import com.solnevik.schedule.widgets.SToolbar
import com.solnevik.schedule.widgets.SquareRoundImageView
import com.solnevik.schedule.widgets.switcher.SwitchButton
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.jessyan.autosize.utils.AutoSizeUtils
import me.simple.nm.NiceActivity
import java.util.Calendar
import java.util.Date

abstract class CommonCustomSignInActivity<V : ViewBinding> : NiceActivity<V>() {
    /**
     * 0 while fixDayCheckBox is checked, which shows the week grid; 1 while everyWeekCheckBox is
     * checked, which shows the per-week day count group. Only those two listeners change it.
     */
    var repeatMode: Int = 0 // 默认固定天数模式

    // VIEWS
    val coverClickArea by lazy { findViewById<View>(R.id.selectCoverClickArea) }
    val completeNumClickArea by lazy { findViewById<View>(R.id.selectCompleteNumClickArea) }
    /**
     * The switch is never toggled by its own listener; code sets it from bindRemindSwitch, the
     * permission result and the closeRemind bus event.
     */
    val remindSwitch by lazy { findViewById<SwitchButton>(R.id.switcherRemind) }
    val switchClickArea by lazy { findViewById<View>(R.id.switchClickArea) }
    val coverImage by lazy { findViewById<SquareRoundImageView>(R.id.customCoverImage) }
    val nameInput by lazy { findViewById<EditText>(R.id.nameInputEdt) }
    val weekRecycler by lazy { findViewById<RecyclerView>(R.id.weekRecyclerView) }
    val startTimeClickArea by lazy { findViewById<View>(R.id.startTimeClickArea) }
    val startTimeValue by lazy { findViewById<TextView>(R.id.starTimeValueTv) }
    val toolbar by lazy { findViewById<SToolbar>(R.id.toolbar) }
    val endTimeClickArea by lazy { findViewById<View>(R.id.endTimeClickArea) }
    val fixDayClickArea by lazy { findViewById<View>(R.id.fixDayClickArea) }
    val endTimeValue by lazy { findViewById<TextView>(R.id.endTimeValueTv) }
    val signTimeValue by lazy { findViewById<TextView>(R.id.signTimeTv) }
    val fixDayValue by lazy { findViewById<TextView>(R.id.fixDayValueTv) }
    val everyWeekCheckBox by lazy { findViewById<RadioButton>(R.id.everyWeekCheckBox) }
    val fixDayCheckBox by lazy { findViewById<RadioButton>(R.id.fixDayCheckBox) }
    val fixDayGroup by lazy { findViewById<Group>(R.id.fixDayGroup) }
    val remindTimeView by lazy { findViewById<TextView>(R.id.remindTime) }

    // DATA
    val lessonWeekItems = mutableListOf<LessonWeekItemBean>()
    /**
     * Cache of cover icon options, filled once by fetchSignInItems; while it is non-empty, later
     * cover clicks reuse it without a request.
     */
    val signInItems = mutableListOf<SignInItem>()

    /**
     * Lists day numbers 1 through 6 and then 0, so 0 comes last.
     */
    val weekDays = arrayOf(1, 2, 3, 4, 5, 6, 0)
    val selectedDays = mutableListOf<Int>()

    /**
     * The adapter wraps lessonWeekItems itself, so items added to that list appear once the
     * adapter is notified; the item type is registered in setupViews.
     */
    val adapter = MultiTypeAdapter(lessonWeekItems)

    var coverUrl = ""
    var cardName: String = ""
    /**
     * Kept as strings because the WeekPickerDialog callbacks deliver strings; the default "1" is
     * the first option of each picker.
     */
    var completeCount = "1"
    var completeDays = "1"
    /**
     * Both dates are held in dashDateFormat and stay empty until a picker sets them.
     */
    var startDate = ""
    var endDate = ""
    /**
     * Parsed with toInt() for the dialog's initial value and for display, so it must stay a
     * digits-only string.
     */
    var remindClock: String = "0000"

    // DIALOGS
    private val signInDialog: CustomSignInIconDialog by lazy { CustomSignInIconDialog(this) }
    val dataHelper: VipPageLauncher by lazy {
        VipPageLauncher()
    }

    // TOP-LEVEL PICKERS
    val startTimePicker: SelectStartTimeDialog by lazy {
        // Parses the picked text with chineseDateFormat, falling back to now on a null result. If
        // the new start lies after the current end, the end moves to exactly two years after the
        // new start. Any parse exception is swallowed, leaving both dates and labels unchanged.
        SelectStartTimeDialog(this, title = "开始时间") { dateTimeStr ->
            try {
                val newPickDate = DateUtils.chineseDateFormat().parse(dateTimeStr) ?: Date()
                val curEndDate = DateUtils.dashDateFormat().parse(endDate)
                if (newPickDate.after(curEndDate)) {
                    val calendar = DateUtils.newCalendar()
                    calendar.time = newPickDate
                    calendar.add(Calendar.YEAR, 2)
                    endDate = DateUtils.dashDateFormat().format(calendar.time)
                    endTimeValue.text = endDate
                }
                startDate = DateUtils.dashDateFormat().format(newPickDate)
                startTimeValue.text = startDate
            } catch (e: Exception) {
            }
        }
    }
    /**
     * Created once on first access, so the dialog's initial value is whatever remindClock held at
     * that moment. The callback stores the raw string and shows it formatted with a colon.
     */
    val calendarDialog: TimeRemindDialog by lazy {
        TimeRemindDialog(this, remindClock.toInt()) {
            remindClock = it
            remindTimeView.text = "${CalendarManager.formatHourMinute(it.toInt(), ":")}"
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result means the request was interrupted, so the switch and label are left as
        // they were.
        if (grantResults.isEmpty()) {
            return
        }
        // The request code is not checked, so every permission result in this activity takes this
        // path. One denial shows the toast only if a rationale is due for both calendar
        // permissions; otherwise it opens the permission dialog.
        if (grantResults.contains(PackageManager.PERMISSION_DENIED)) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_CALENDAR)
                && shouldShowRequestPermissionRationale(Manifest.permission.WRITE_CALENDAR)
            ) {
                ToastHelper.showLongToast("设置提醒需要日历读写权限")
            } else {
                PermissionDialog2.showCheckInPermission(this)
            }
        } else {
            // Once all are granted, the pref is stored before the time dialog opens, so later
            // clicks in bindRemindSwitch take the open branch.
            AppPrefs.setCalendarOpen(true)
            calendarDialog.show()
            remindTimeView.visible()
            remindSwitch.isChecked = true
        }
    }


    /**
     * No ordering check happens here; the allowed range is passed in by the end-time click handler
     * through setRange.
     */
    val endTimePicker: SelectStartTimeDialog by lazy {
        SelectStartTimeDialog(this, title = "结束时间") { dateTimeStr ->
            try {
                val newPickDate = DateUtils.chineseDateFormat().parse(dateTimeStr)
                endDate = DateUtils.dashDateFormat().format(newPickDate ?: Date())
                endTimeValue.text = endDate
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Offers "1" to "30"; the chosen string goes to completeCount and the label adds a count
     * suffix.
     */
    val completeCountPicker: WeekPickerDialog by lazy {
        val times = mutableListOf<String>()
        (1..30).forEach { days ->
            times.add(days.toString())
        }
        WeekPickerDialog(this, "每天完成次数", times) {
            completeCount = it
            signTimeValue.text = "${it}次"
        }
    }

    /**
     * Same pattern with "1" to "7", stored in completeDays.
     */
    val weekCountPicker: WeekPickerDialog by lazy {
        val times = mutableListOf<String>()
        (1..7).forEach { days ->
            times.add(days.toString())
        }
        WeekPickerDialog(this, "每周完成天数", times) {
            completeDays = it
            fixDayValue.text = "${it}天"
        }
    }

    /**
     * If the list is cached it shows at once. Otherwise a loading view is shown, the category
     * config is fetched on the IO dispatcher, and loading is dismissed on both the success path
     * and in the exception handler. Each category's items are merged into one flat list.
     */
    private fun fetchSignInItems() {
        if (signInItems.isNotEmpty()) {
            signInDialog.showItems(signInItems)
            return
        }
        showLoading()
        val errorHandler = CoroutineExceptionHandler { _, err ->
            ApiManager.handleError(err)
            this@CommonCustomSignInActivity.dismissLoading()
        }
        this.launchWithLifecycleDefaults(errorHandler) {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.getApiService().getSignCategoryConfig()
            }
            this@CommonCustomSignInActivity.dismissLoading()
            if (resp.isSuccessful) {
                val respList = resp.data
                // A null or empty response shows nothing and leaves the cache empty, so the next
                // cover click requests again.
                if (!respList.isNullOrEmpty()) {
                    respList.forEach {
                        signInItems.addAll(it.items ?: mutableListOf<SignInItem>())
                    }
                    // Preselects the first merged item so the dialog opens with a checked option.
                    signInItems.firstOrNull()?.isChecked = true
                    signInDialog.showItems(signInItems)
                }
            } else {
                ToastHelper.showLongToast(resp.msg)
            }
        }
    }

    /**
     * 返回是否有日历读或写权限
     */
    private fun hasCalendarPermission(context: Context): Boolean {
        val isCanRead = ContextCompat.checkSelfPermission(
            context, Manifest.permission.READ_CALENDAR
        ) == PackageManager.PERMISSION_GRANTED
        val isCanWrite = ContextCompat.checkSelfPermission(
            context, Manifest.permission.WRITE_CALENDAR
        ) == PackageManager.PERMISSION_GRANTED
        // Either permission is enough here, whereas bindRemindSwitch requires both.
        return isCanRead || isCanWrite
    }

    /**
     * Rebuilt on each access from the items' isSelected flags, in list order, as a new list, so
     * changing it does not change the items.
     */
    val selectedLessonIndexes: MutableList<Int>
        get() {
            val selectedIndexes = mutableListOf<Int>()
            lessonWeekItems.forEach {
                if (it.isSelected) {
                    selectedIndexes.add(it.index)
                }
            }
            return selectedIndexes
        }

    fun setupViews() {
        // Runs 500 ms later on the main thread, focusing the name field and raising the soft
        // keyboard.
        Handler(Looper.getMainLooper()).postDelayed({
            nameInput.requestFocus()
            KeyboardUtils.showSoftInput()
        }, 500.toLong())
        toolbar.setToolBarTitleBg()
        toolbar.title.setBackgroundResource(R.drawable.none)
        // MultiTypeAdapter needs the item type registered before it binds items, so this precedes
        // attaching it to the recycler.
        adapter.register(LessonWeekItemBean::class.java, WeekItemAdapter(this))
        weekRecycler.run {
            // Five columns per row in the week grid.
            layoutManager = GridLayoutManager(this@CommonCustomSignInActivity, 5)
            adapter = this@CommonCustomSignInActivity.adapter
        }

    }

    fun bindRemindSwitch() {
        // The click area, not the switch, drives the reminder. A checked switch is turned off and
        // its label cleared. On API 23 and above with both calendar permissions granted, the
        // stored pref decides between opening the time dialog and showing the permission dialog.
        // Without both permissions, the request uses code 100 and continues in
        // onRequestPermissionsResult. Below API 23 only the dialog and label are shown.
        switchClickArea.setClickDebounced {
            if (!remindSwitch.isChecked) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(
                            this, Manifest.permission.WRITE_CALENDAR
                        ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                            this, Manifest.permission.READ_CALENDAR
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        if (AppPrefs.isCalendarOpen()) {
                            // 开启
                            remindSwitch.isChecked = true
                            calendarDialog.show()
                            remindTimeView.visible()
                        } else {
                            remindSwitch.isChecked = false
                            remindTimeView.gone()
                            remindTimeView.text = ""
                            PermissionDialog2.showCheckInPermission(this)
                        }
                    } else {
                        remindTimeView.gone()
                        remindTimeView.text = ""
                        requestPermissions(
                            arrayOf(
                                Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR
                            ), 100
                        )
                    }
                } else {
                    calendarDialog.show()
                    remindTimeView.visible()
                }
            } else {
                remindTimeView.gone()
                remindTimeView.text = ""
                remindSwitch.isChecked = false
            }
        }
    }

    /**
     * 校验名称和图标，有误时返回提示文字，否则返回空串
     */
    fun validateInput(): String {
        // Holds the text length, not the name; only an empty name is rejected here, and the
        // 10-character cap is kept by the text watcher.
        val name = nameInput.text.toString().length
        if (name == 0) {
            return "打卡名称不能为空"
        }
        if (coverUrl.isEmpty()) {
            return "打卡图标不能为空"
        }

        if (coverUrl.isEmpty()) {
            return "打卡图标不能为空"
        }
        // An empty string means the input passed; callers compare against it.
        return ""
    }

    override fun initListener() {
        fixDayClickArea.setClickDebounced {
            weekCountPicker.show()
        }
        // Both radio listeners act only on isCheck true, so the callback for the radio being
        // unchecked does nothing; each sets repeatMode and swaps which group is visible.
        fixDayCheckBox.setOnCheckedChangeListener { _, isCheck ->
            if (isCheck) {
                repeatMode = 0
                fixDayGroup.visibility = View.GONE
                weekRecycler.visibility = View.VISIBLE
            }
        }
        everyWeekCheckBox.setOnCheckedChangeListener { _, isCheck ->
            if (isCheck) {
                repeatMode = 1
                fixDayGroup.visibility = View.VISIBLE
                weekRecycler.visibility = View.GONE
            }
        }
        coverClickArea.setClickDebounced {
            fetchSignInItems()
        }
        completeNumClickArea.setClickDebounced {
            completeCountPicker.show()
        }
        // Minimum is the start date or now if unset; the end is the current end date or now if
        // unset or unparsable.
        endTimeClickArea.setClickDebounced {
            val minCalendar = DateUtils.newCalendar()
            val startDateInstance =
                if (startDate.isNullOrEmpty()) Date() else (DateUtils.dashDateFormat().parse(
                    startDate
                ) ?: Date())
            minCalendar.time = startDateInstance
            val endDateInstance =
                if (endDate.isNullOrEmpty()) Date() else (DateUtils.dashDateFormat().parse(
                    endDate
                ) ?: Date())
            endTimePicker.setRange(minCalendar, endDateInstance)
        }
        nameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int, count: Int
            ) {
            }

            // Pasting 12 characters keeps the first 10, moves the cursor to the end and toasts.
            // The setText call fires this watcher again, but the length is then 10, so it returns
            // early.
            override fun afterTextChanged(editable: Editable?) {
                if ((editable?.length ?: 0) <= 10) {
                    return
                }
                nameInput.setText(editable!!.toString().substring(0, 10))
                nameInput.setSelection(nameInput.text.length)
                ToastHelper.showLongToast("最多输入10个字符")
            }
        })
        // Only unchecks the switch; the reminder label and remindClock stay as they are.
        LiveDataBus.get().with("closeRemind").observe(this) {
            if ((it as? Boolean) == true) {
                remindSwitch.isChecked = false
            }
        }
        // A string payload becomes coverUrl, which validateInput checks, and the image is drawn
        // with 8dp corners and a 2dp border.
        LiveDataBus.get().with("customCover").observe(this) {
            if (it is String) {
                coverUrl = it
                ImageLoader.loadRoundedCorners(coverImage, coverUrl, 8f)
                coverImage.setBorderWidth(AutoSizeUtils.dp2px(this@CommonCustomSignInActivity, 2f).toFloat())
                coverImage.setBorderColor(Color.parseColor("#ff6275ce"))
                coverImage.setCornerRadius(AutoSizeUtils.dp2px(this@CommonCustomSignInActivity, 8f).toFloat())
            }
        }

        // A payload that is not a SignInItem clears cardName and hides the VIP flag. The flag
        // shows only when the item is VIP and there is no user or a non-VIP user.
        LiveDataBus.get().with("customCoverBean").observe(this) {
            val item = it as? SignInItem
            cardName = item?.name ?: ""
            if (item?.isVip == true) {
                val user = UserManager.getUser()
                if (user == null || !user.isVip) {
                    toolbar.vipFlag.visible()
                    return@observe
                }
            }
            toolbar.vipFlag.gone()
        }
    }

    override fun initView() {
        setupViews()
    }

    /**
     * On return to this activity, a VIP user hides any visible VIP flag; a non-VIP user leaves it
     * unchanged.
     */
    override fun onRestart() {
        super.onRestart()
        val user = UserManager.getUser()
        if (user != null && user.isVip) {
            if (toolbar.vipFlag.visibility == View.VISIBLE) {
                toolbar.vipFlag.gone()
            }
        }

    }
}
