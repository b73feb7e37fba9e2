/*
 * Lets the user build a new course from a header item (name, color, remark), a time-slot item and
 * a footer item. These items are held in `items` and drawn by a MultiTypeAdapter that picks a
 * binder by binderType. Saving runs buildPostBean to validate the items and record room and
 * teacher history, asks the server about conflicts, and then posts the course. On success the
 * activity sets RESULT_OK and finishes, which fires the callback given to launchWithSlot or start.
 * Toolbar back and system back both check for edits first and may offer a save dialog.
 */
package com.solnevik.schedule.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.item.AddLessonColorItem
import com.solnevik.schedule.beans.req.Lessons
import com.solnevik.schedule.beans.req.PostLessonsBean
import com.solnevik.schedule.databinding.ActivityAddLessonsBinding
import com.solnevik.schedule.activities.WebActivity
import app.prefs.AppPrefs
import app.push.EventLogger
import app.push.EventTracker
import app.push.MarketPrompt
import app.push.StatusBarUtil
import app.push.ToastHelper
import app.push.UserManager
import app.result.ActivityStarter
import app.dialog.ConfirmDialog
import app.format.launchWithLifecycle
import app.format.toRect
import app.schedule.adapter.AddLessonColorAdapter
import app.schedule.adapter.AddLessonFooterBinder
import app.schedule.adapter.LessonTimeAdapter
import app.net.common.ApiManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.JvmStatic
import kotlin.properties.Delegates
import me.simple.nm.NiceActivity
import t.ext.dpToPxInt
import t.ext.setClickDebounced

/**
 * Description: 添加课程界面
 */
class AddLessonsActivity : NiceActivity<ActivityAddLessonsBinding>() {

    /**
     * Both launchers start this screen for a result and run the callback only on RESULT_OK. Only
     * postLessons sets that code, so backing out or cancelling never triggers the callback.
     */
    companion object {
        /**
         * Passes the tapped grid slot as extras. initItems applies them only when week, startSort
         * and endSort are all above -1, so week 0 is accepted but any missing value discards all
         * three.
         */
        @JvmStatic
        fun launchWithSlot(
            context: Context,
            week: Int,
            startSort: Int,
            endSort: Int,
            result: () -> Unit
        ) {
            ActivityStarter
                .of(context, Intent(context, AddLessonsActivity::class.java))
                .putExtra("week", week)
                .putExtra("startSort", startSort)
                .putExtra("endSort", endSort)
                .startActivityForResult(
                    100
                ) { _, resultCode, _ ->
                    if (resultCode == Activity.RESULT_OK) {
                        result()
                    }
                }
        }

        /**
         * Passes no extras, so the time-slot item keeps the week and sort values
         * AddLessonColorItem starts with.
         */
        @JvmStatic
        fun start(context: Context, result: () -> Unit) {
            ActivityStarter
                .of(context, Intent(context, AddLessonsActivity::class.java))
                .startActivityForResult(
                    100
                ) { _, resultCode, _ ->
                    if (resultCode == Activity.RESULT_OK) {
                        result()
                    }
                }
        }

        /**
         * Upper bound on the stored room and teacher history lists written by saveHistory.
         */
        const val MAX_HISTORY_SIZE = 35
    }

    /**
     * 进入时间
     */
    private var inTime: Long by Delegates.notNull()

    /**
     * 创建新课程颜色adapter
     */
    private val colorAdapter by lazy {
        // Created on first use, after binding exists. The same instance is registered as the
        // header binder and queried by dispatchTouchEvent for the color-picker state.
        AddLessonColorAdapter(
            this,
            binding.recyclerView
        )
    }

    /**
     * 创建新课程bean数据集合
     */
    private val items = ArrayList<AddLessonColorItem>()

    /**
     * 创建新课程rv-adapter
     */
    private val adapter: MultiTypeAdapter = MultiTypeAdapter(items)

    /**
     * One dialog shared by the conflict prompt and the unsaved-changes prompt. showSaveDialog
     * rewrites its message and buttons on every call.
     */
    private val confirmDialog: ConfirmDialog by lazy {
        ConfirmDialog(this)
    }

    /**
     * inTime is recorded here so onSaveClick can report how long the user stayed. The toolbar back
     * button goes through requestExit, the same path as the system back.
     */
    override fun initView() {
        inTime = System.currentTimeMillis()
        StatusBarUtil.setStatusBarTransparent(this)
        initRecyclerView()
        binding.toolbar.setToolbarTitle("添加课程")
        setupTitleIcon()
        binding.toolbar.setSureClick {
            onSaveClick()
        }
        binding.toolbar.title.setBackgroundResource(R.drawable.ic_theme0_week_bottom)
        binding.toolbar.setBackClick {
            requestExit()
        }
    }

    override fun initData() {
        // do nothing
    }

    override fun initListener() {
        // do nothing
    }

    /**
     * setCompoundDrawables draws the drawable with the bounds it already has, so the bounds are
     * set to its intrinsic size first. A debounced tap on the title opens a tutorial web page.
     */
    private fun setupTitleIcon() {
        binding.toolbar.title.apply {
            val drawable = ContextCompat.getDrawable(this@AddLessonsActivity, R.drawable.ic_add_class_notice)
            drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            setCompoundDrawables(null, null, drawable, null)
            compoundDrawablePadding = 6.dpToPxInt
            setClickDebounced {
                WebActivity.start(
                    this@AddLessonsActivity, WebActivity.Builder().apply {
                        setUrl("https://mobile.schedule.example:12443/class-schedule-h5/v222/#/video-tutorials")
                        setShowTitle(true)
                    }
                )
            }
        }
    }

    /**
     * The request runs on the IO dispatcher, and the result is handled back in the lifecycle
     * scope. On a conflict the user must confirm overwriting before postLessons runs. With no
     * conflict it posts directly. A failed response shows resp.msg, and a successful response with
     * null data does nothing.
     */
    private fun checkConflict(lessonsData: PostLessonsBean) {
        this@AddLessonsActivity.launchWithLifecycle {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.getApiService().getV2ConflictData(lessonsData)
            }
            if (resp.isSuccessful) {
                resp.data?.let {
                    if (it.isConflict) {
                        showSaveDialog(true) { postLessons(lessonsData) }
                    } else {
                        postLessons(lessonsData)
                    }
                }
            } else {
                ToastHelper.showLongToast(resp.msg)
            }
        }
    }

    /**
     * The memo event is logged before the request, so it is recorded even if the post fails. On
     * success the class name is saved to history with its color, and the result is set before
     * finish. On failure the screen stays open for another try.
     */
    private fun postLessons(lessonsData: PostLessonsBean) {

        if (!lessonsData.remark.isNullOrEmpty()) {
            // 添加备注
            EventLogger.logTimetableMemoOp("添加")
        }

        this@AddLessonsActivity.launchWithLifecycle {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.getApiService().createOrUpdateCurriculumV2(lessonsData)
            }
            if (resp.isSuccessful) {
                EventLogger.logTimetableOp("添加")
                ToastHelper.showLongToast("添加课程成功")
                // 添加课程弹强
                MarketPrompt.instance.initFlag()
                AppPrefs.saveHistoryItem(
                    lessonsData.className,
                    lessonsData.colorId,
                    "history_lesson_name_new"
                )
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                ToastHelper.showLongToast(resp.msg)
            }
        }
    }

    /**
     * buildPostBean has already shown a toast when it returns null, so nothing more happens here.
     * The time-slot count excludes the header and footer: 4 items report "2".
     */
    private fun onSaveClick() {
        buildPostBean()?.let {
            if (adapter.items.size >= 2) {
                EventTracker.reportKcbDuoAddTimeStats((adapter.items.size - 2).toString())
            }
            // Whole seconds since initView; 12,500 ms gives 12.
            val staySecond = (System.currentTimeMillis() - inTime) / 1000
            EventTracker.reportKcbDuoYes(staySecond.toString())
            checkConflict(it)
        }
    }

    /**
     * Works in a single pass over the items. Each non-blank room or teacher is inserted at index 0
     * if not yet present, so rooms A then B become [B, A]. The header (type 0) needs a class name.
     * Every item other than types 0 and 2 needs week >= 0, a non-empty weekDataList and no
     * conflict flag. The first failing item stops the pass with a toast and returns null.
     */
    private fun buildPostBean(): PostLessonsBean? {
        val lessons = ArrayList<Lessons>()
        val roomStrings = mutableListOf<String>()
        val teacherStrings = mutableListOf<String>()
        items.forEach {
            if (!it.classroom.isNullOrBlank() && !roomStrings.contains(it.classroom)) {
                roomStrings.add(0, it.classroom!!)
            }
            if (!it.teacherName.isNullOrBlank() && !teacherStrings.contains(it.teacherName)) {
                teacherStrings.add(0, it.teacherName!!)
            }
            if (it.binderType == 0
                && it.className.isNullOrEmpty()
            ) {
                ToastHelper.showLongToast("课程名称不能为空")
                return null
            }
            if (it.binderType != 0
                && it.binderType != 2
            ) {
                if (it.week < 0) {
                    ToastHelper.showLongToast("上课时间不能为空~")
                    return null
                }
                if (it.weekDataList.isNullOrEmpty()) {
                    ToastHelper.showLongToast("上课周数不能为空~")
                    return null
                }
                if (it.isConflict) {
                    ToastHelper.showLongToast("设置的课程冲突")
                    return null
                }
                lessons.add(Lessons(
                    week = it.week,
                    startClassSort = it.startClassSort,
                    endClassSort = it.endClassSort,
                    classroom = it.classroom,
                    teacherName = it.teacherName,
                    weekDataList = it.weekDataList
                ))
            }
        }
        // Reached only when every item passed, so rejected input never enters history.
        saveHistory(roomStrings, teacherStrings)
        // The header is always items[0]. Null name or remark becomes "". The result is null only
        // when items is empty, and despite its name colorId holds the whole bean.
        val colorId = (if (items.size > 0) items[0] else null)?.let {
            PostLessonsBean(
                className = it.className ?: "",
                remark = it.remark ?: "",
                colorId = it.colorId,
                classes = lessons
            )
        }
        return colorId
    }

    /**
     * items is filled before the adapter is attached, so the first layout already shows the three
     * rows. The linker maps binderType 0 to the header, 1 to a time slot and anything else to the
     * footer. The pool handed to LessonTimeAdapter keeps up to 6 recycled views of view type 1.
     */
    private fun initRecyclerView() {

        initItems()
        adapter.register(AddLessonColorItem::class)
            .to(
                colorAdapter,
                LessonTimeAdapter(this, RecyclerView.RecycledViewPool().apply {
                    setMaxRecycledViews(1, 6)
                }),
                AddLessonFooterBinder {
                    // The footer callback scrolls to the last item 500 ms later on the current
                    // thread's looper.
                    Handler().postDelayed({
                        binding.recyclerView.smoothScrollToPosition(adapter.items.lastIndex)
                    }, 500)
                })
            .withKotlinClassLinker { _, item ->
                when (item.binderType) {
                    0 ->
                        AddLessonColorAdapter::class
                    1 ->
                        LessonTimeAdapter::class
                    else -> AddLessonFooterBinder::class
                }
            }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
    }

    /**
     * Order matters: buildPostBean reads the header at index 0, and dispatchTouchEvent looks up
     * the view at adapter position 0. itemId is a timestamp in seconds, so all three items may
     * share the same value.
     */
    private fun initItems() {
        items.add(AddLessonColorItem().apply {
            themeId = AppPrefs.themeId.toInt()
            binderType = 0
            colorId = 0
            itemId = System.currentTimeMillis() / 1000
        })
        items.add(AddLessonColorItem().apply {
            intent?.run {
                val week = getIntExtra("week", -1)
                val startSort = getIntExtra("startSort", -1)
                val endSort = getIntExtra("endSort", -1)
                if (week > -1 && startSort > -1 && endSort > -1) {
                    this@apply.week = week
                    this@apply.startClassSort = startSort
                    this@apply.endClassSort = endSort
                }
            }
            binderType = 1
            // Defaults the slot to every week of the term: weeksNum 20 gives [1..20]. Without
            // scheduleData, weeksNum and weekDataList keep their defaults.
            weekType = 2
            UserManager.scheduleData?.let {
                weeksNum = it.weeksNum
                weekDataList = mutableListOf<Int>().apply {
                    (1..(it.weeksNum)).forEach {
                        add(it)
                    }
                }
            }
            itemId = System.currentTimeMillis() / 1000
        })
        items.add(AddLessonColorItem().apply {
            itemId = System.currentTimeMillis() / 1000
            binderType = 2
        })
    }

    /**
     * New values stay in front, and stored entries are appended after removing duplicates. New [B,
     * A] with stored [A, C] gives [B, A, C]. The list is then cut to its first 35 entries. Stored
     * JSON is read with Moshi and written back with fastjson. An empty stored string skips the
     * merge.
     */
    private fun saveHistory(
        classRoomStr: MutableList<String>,
        classTeacherStr: MutableList<String>
    ) {
        // 将新搜索历史存入缓存
        if (classRoomStr.isNotEmpty()) {
            val prefs = AppPrefs
            if (prefs.roomHistory.isNotEmpty()) {
                prefs.roomHistory
                    .let {
                        com.squareup.moshi.Moshi.Builder().build().adapter<MutableList<String>>(
                            com.squareup.moshi.Types.newParameterizedType(List::class.java, String::class.java)
                        ).fromJson(it)
                    }?.let { history ->
                        history.removeAll(classRoomStr)
                        // Mutates the caller's list, which is then the merged history.
                        classRoomStr.addAll(history)
                    }

            }
            if (classRoomStr.size > MAX_HISTORY_SIZE) {
                classRoomStr.removeAll(classRoomStr.subList(MAX_HISTORY_SIZE, classRoomStr.size))
            }
            prefs.roomHistory = JSON.toJSONString(classRoomStr)
        }

        // 将新搜索历史存入缓存
        if (classTeacherStr.isNotEmpty()) {
            val prefs = AppPrefs
            if (prefs.teacherHistory.isNotEmpty()) {
                prefs.teacherHistory
                    .let {
                        com.squareup.moshi.Moshi.Builder().build().adapter<MutableList<String>>(
                            com.squareup.moshi.Types.newParameterizedType(List::class.java, String::class.java)
                        ).fromJson(it)
                    }?.let { history ->
                        history.removeAll(classTeacherStr)
                        classTeacherStr.addAll(history)
                    }

            }
            if (classTeacherStr.size > MAX_HISTORY_SIZE) {
                classTeacherStr.removeAll(
                    classTeacherStr.subList(
                        MAX_HISTORY_SIZE,
                        classTeacherStr.size
                    )
                )
            }
            prefs.teacherHistory = JSON.toJSONString(classTeacherStr)
        }
    }

    /**
     * The dialog is shown before it is configured, and both modes replace both buttons. In
     * conflict mode, confirm only posts and does not dismiss; the dialog stays until postLessons
     * finishes the activity or onDestroy closes it. In unsaved mode, confirm re-runs onSaveClick,
     * and cancel finishes without setting a result.
     */
    private fun showSaveDialog(
        isConflict: Boolean,
        postLessonFunction: (() -> Unit)? = null,
    ) {
        if (!confirmDialog.isShowing) {
            confirmDialog.show()
        }
        if (isConflict) {
            confirmDialog.apply {
                setMessage("与原有课表冲突，是否覆盖保存？")
                setConfirmButton("覆盖") {
                    postLessonFunction?.invoke()
                }
                setCancelButton("取消") {
                    dismiss()
                }
            }
        } else {
            confirmDialog.apply {
                setMessage("您的课程还没有保存，是否保存？")
                setConfirmButton("保存") {
                    onSaveClick()
                    dismiss()
                }
                setCancelButton("取消") {
                    finish()
                }
            }
        }
    }

    /**
     * The footer never counts as an edit. The header counts as edited once it has a name or
     * colorId is 1 or more, since initItems starts it at 0. Otherwise any item counts when it has
     * a room, a teacher, week > 0 or a non-empty weekDataList.
     */
    private fun requestExit() {
        val haveEditContent = items.any {
            if (it.binderType == 2) return@any false

            if (it.binderType == 0
                && (!it.className.isNullOrEmpty() || it.colorId >= 1)
            ) return@any true

            if (!it.classroom.isNullOrEmpty() || !it.teacherName.isNullOrEmpty()
                || it.week > 0 || it.weekDataList.isNotEmpty()
            ) return@any true

            return@any false
        }
        if (haveEditContent) {
            showSaveDialog(false)
        } else {
            finish()
        }
    }

    override fun onBackPressed() {
        requestExit()
    }

    /**
     * Does extra work only while the header's color picker is expanded. An ACTION_DOWN inside the
     * header row is passed through unchanged. Any other ACTION_DOWN, including one when the header
     * view is not bound, collapses the picker first. In every case the event is still dispatched,
     * so the touch also reaches its target.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (!colorAdapter.isColorPickerExpanded()) {
            return super.dispatchTouchEvent(ev)
        }
        ev?.let {
            if (it.action == MotionEvent.ACTION_DOWN) {
                val first =
                    binding.recyclerView.findViewHolderForAdapterPosition(0)?.itemView?.toRect()
                // The header row's rect is shifted by the RecyclerView's rect before it is
                // compared with the touch coordinates.
                val root = binding.recyclerView.toRect()
                if (first != null
                    && it.x >= first.left + root.left
                    && it.x < first.right + root.left
                    && it.y >= first.top + root.top
                    && it.y <= first.bottom + root.top
                ) {
                    return super.dispatchTouchEvent(it)
                } else {
                    colorAdapter.collapseColorPicker()
                }
            }

        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Dismisses a dialog that is still showing, so it is not left attached to the destroyed
     * activity's window.
     */
    override fun onDestroy() {
        if (confirmDialog.isShowing) {
            confirmDialog.dismiss()
        }
        super.onDestroy()
    }
}
