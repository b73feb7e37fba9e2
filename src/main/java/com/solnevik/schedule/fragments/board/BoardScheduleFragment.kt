/*
 * Shows a board card with today's date and the day's classes: the class in progress if there is
 * one, otherwise the next class, otherwise a message for no classes or for all classes being over.
 * loadClassData gets the schedule either from the API or from a locally held copy, checks for
 * login timeout and failure, and then hands the data to renderSchedule. renderSchedule rebuilds
 * the container's content using filterUpcomingClasses, bindClassInfo and fillClassList. A step
 * posted to the list view then positions wordsLayout after layout. The first load comes from
 * lazyLoad, and every later onResume reloads once a render has happened.
 */
package com.solnevik.schedule.fragments.board

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.BaseResp
import com.solnevik.schedule.beans.resp.ClassData
import com.solnevik.schedule.beans.resp.HomeSchedule
import com.solnevik.schedule.databinding.FragmentBoardScheduleBinding
import com.solnevik.schedule.databinding.LayoutBoardHasScheduleBinding
import com.solnevik.schedule.databinding.LayoutBoardNoScheduleBinding
import com.solnevik.schedule.widgets.board.BoardClassListView

import java.util.Calendar
import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import app.adapter.board.BoardClassAdapter
import app.push.EventTracker
import app.format.DimenUtils
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.push.DateUtils
import com.solnevik.schedule.helpers.DealHomeDataHelper
import app.push.ToastHelper
import app.push.UserManager
import t.ext.ViewUtils

class BoardScheduleFragment : BoardImplFragment<FragmentBoardScheduleBinding>() {

    // 首次渲染后置为 true，之后每次 onResume 都重新加载
    private var pendingRefresh = false
    /**
     * Created lazily on the first click on a class card whose remark is not empty, then reused for
     * every later tip.
     */
    private var remarkTip: RemarkTip? = null

    private fun renderSchedule(allClassData: HomeSchedule) {
        // Setting this on every render is what turns on the reload in onResume.
        pendingRefresh = true
        val binding = this@BoardScheduleFragment.binding
        // These defaults are reset on every render because only the next-class branch changes them
        // (it hides the image and uses a 39dp margin), and a later render must not inherit that
        // state.
        ViewUtils.showView(binding.noClassResetImage)
        (binding.container.layoutParams as ConstraintLayout.LayoutParams).apply {
            topMargin = DimenUtils.dp2px(13)
        }.also {
            binding.container.layoutParams = it
        }
        (binding.wordsLayout.layoutParams as ConstraintLayout.LayoutParams).also {
            it.topMargin = DimenUtils.dp2px(295)
        }.let {
            binding.wordsLayout.layoutParams = it
        }
        val calendar: Calendar = DateUtils.newCalendar()
        binding.dayTv.text = DateUtils.dayOfMonthFormat().format(calendar.time)
        binding.weekTv.text = DateUtils.getWeekdayNameOf(calendar)
        binding.detailTv.text = DateUtils.chineseYearMonthFormat().format(calendar.time)
        // Each branch clears container before inflating, so repeated loads replace the card
        // instead of stacking a second one.
        if (allClassData.classData.isEmpty()) {// 无课程
            if (binding.container.childCount > 0) {
                binding.container.removeAllViews()
            }
            val noScheduleBinding =
                LayoutBoardNoScheduleBinding.inflate(layoutInflater, binding.container)
            noScheduleBinding.noClassDescTv.text = "今天没课耶\n找点事情做叭～"
        } else {
            for (data in allClassData.classData) {
                val dateStr = DateUtils.dashDateFormat().format(Date())
                // Start and end are parsed as today's date plus the class's time string; a null
                // parse result falls back to the current moment.
                var startTime = DateUtils.dashMinuteFormat()
                    .parse(dateStr + " " + data.startTime) ?: Date()
                var endTime = DateUtils.dashMinuteFormat()
                    .parse(dateStr + " " + data.endTime) ?: Date()
                val currentTime = Date()
                // The first class whose range contains now wins, and the return inside this branch
                // skips both the remaining classes and the next-class logic below.
                if (DateUtils.isInTimeRange(
                        currentTime,
                        startTime,
                        endTime
                    )
                ) {//当前时间正在上课
                    if (binding.container.childCount > 0) {
                        binding.container.removeAllViews()
                    }
                    val scheduleBinding =
                        LayoutBoardHasScheduleBinding.inflate(layoutInflater, binding.container)
                    scheduleBinding.classingBg.background = GradientDrawable().apply {
                        setColor(ColorStateList.valueOf(Color.parseColor("#FFF6E9")))
                        cornerRadius = DimenUtils.dp2px(6).toFloat()
                    }
                    bindRemarkTip(
                        scheduleBinding.classingBg,
                        scheduleBinding.classTipsIv,
                        data.remark
                    )
                    scheduleBinding.classStatusTv.background = GradientDrawable().apply {
                        setColor(ColorStateList.valueOf(Color.parseColor("#EF8880")))
                        // GradientDrawable takes x/y radius pairs in the order top-left,
                        // top-right, bottom-right, bottom-left, so the first three corners get
                        // 10dp and the bottom-left stays square.
                        cornerRadii = floatArrayOf(
                            DimenUtils.dp2px(10).toFloat(),
                            DimenUtils.dp2px(10).toFloat(),
                            DimenUtils.dp2px(10).toFloat(),
                            DimenUtils.dp2px(10).toFloat(),
                            DimenUtils.dp2px(10).toFloat(),
                            DimenUtils.dp2px(10).toFloat(),
                            0F,
                            0F,
                        )
                    }
                    bindClassInfo(scheduleBinding, data, "正在上课")
                    // The list shows only classes that start after now, so the class in progress
                    // is never listed below itself.
                    val classList = filterUpcomingClasses(allClassData.classData)
                    val allClass = mutableListOf<ClassData>().apply {
                        addAll(classList)
                    }
                    fillClassList(allClass, scheduleBinding)
                    scheduleBinding.classListView.adapter = MultiTypeAdapter(allClass).apply {
                        register(ClassData::class.java, BoardClassAdapter())
                    }
                    return
                }
            }
            // Reached only when no class is in progress.
            val classList = filterUpcomingClasses(allClassData.classData)
            if (classList.isEmpty()) { // 今日的课程全部上完了
                if (binding.container.childCount > 0) {
                    binding.container.removeAllViews()
                }
				val noScheduleBinding = LayoutBoardNoScheduleBinding.inflate(layoutInflater, binding.container)
                noScheduleBinding.noClassDescTv.text = "今日课已上完\n辛苦了~"
            } else {// 下一堂课
                if (binding.container.childCount > 0) {
                    binding.container.removeAllViews()
                }
                val scheduleBinding =
                    LayoutBoardHasScheduleBinding.inflate(layoutInflater, binding.container)
                scheduleBinding.classingBg.background = GradientDrawable().apply {
                    setColor(ColorStateList.valueOf(Color.parseColor("#FFF6E9")))
                    cornerRadius = DimenUtils.dp2px(6).toFloat()
                }
                scheduleBinding.classStatusTv.background = GradientDrawable().apply {
                    setColor(ColorStateList.valueOf(Color.parseColor("#91B880")))
                    cornerRadii = floatArrayOf(
                        DimenUtils.dp2px(10).toFloat(),
                        DimenUtils.dp2px(10).toFloat(),
                        DimenUtils.dp2px(10).toFloat(),
                        DimenUtils.dp2px(10).toFloat(),
                        DimenUtils.dp2px(10).toFloat(),
                        DimenUtils.dp2px(10).toFloat(),
                        0F,
                        0F,
                    )
                }
                val allClass = mutableListOf<ClassData>().apply {
                    addAll(classList)
                }
                // The earliest upcoming class becomes the main card and is removed, so the list
                // below shows only the classes after it.
                bindClassInfo(scheduleBinding, allClass.removeAt(0), "下一堂课")
                fillClassList(allClass, scheduleBinding)
				ViewUtils.hideView(binding.noClassResetImage)
				(binding.container.layoutParams as ConstraintLayout.LayoutParams).apply {
					topMargin = DimenUtils.dp2px(39)
				}.also {
					binding.container.layoutParams = it
				}
                scheduleBinding.classListView.adapter = MultiTypeAdapter(allClass).apply {
                    register(ClassData::class.java, BoardClassAdapter())
                }
            }
        }

    }

    /**
     * Clicks are debounced, and an empty remark makes the click do nothing.
     */
    private fun bindRemarkTip(
        bgView: View,
        anchorView: View,
        remark: String
    ) {
        ViewUtils.setClickDebounced(bgView) {
            if (remark.isNotEmpty()) {
                if (remarkTip == null) {
                    remarkTip =
                        RemarkTip(requireActivity())
                }
                remarkTip?.showTip(remark, anchorView)
            }
        }
    }

    /**
     * Any non-empty list is padded with blank ClassData items up to three. For example, 1 real
     * class gets 2 blanks. The adapter therefore reports either 0 items or at least 3, which is
     * what the item-count check in loadClassData relies on.
     */
    private fun fillClassList(
        allClass: MutableList<ClassData>,
        scheduleBinding: LayoutBoardHasScheduleBinding
    ) {
        if (allClass.isEmpty()) {
            ViewUtils.hideView(scheduleBinding.classListView)
        } else {
            ViewUtils.showView(scheduleBinding.classListView)
            // 不足 3 项时用空课程补齐
            if (allClass.isNotEmpty() && allClass.size < 3) {
                val appendSize = 3 - allClass.size
                for (i in 0 until appendSize) {
                    allClass.add(ClassData())
                }
            }
        }
    }

    /**
     * Keeps, in input order, each class whose start time today is strictly after now, so a class
     * starting this very minute is dropped.
     */
    private fun filterUpcomingClasses(classData: List<ClassData>): List<ClassData> {
        val currentDate = DateUtils.newCalendar()
        val filteredClassData = mutableListOf<ClassData>()
        for (cd in classData) {
            val classEndTime = DateUtils.newCalendar()
            // Calendar.MONTH is zero-based, hence the +1. The month and day are not zero-padded,
            // so the result depends on dashMinuteFormat accepting that form. If the result is
            // null, the calendar keeps the value it got from newCalendar.
            DateUtils.dashMinuteFormat()
                .parse("${currentDate.get(Calendar.YEAR)}-${currentDate.get(Calendar.MONTH) + 1}-${currentDate.get(Calendar.DAY_OF_MONTH)} ${cd.startTime}")
                ?.let { classEndTime.time = it }
            if (currentDate.before(classEndTime)) {
                filteredClassData.add(cd)
            }
        }
        return filteredClassData
    }

    override fun getBoardType(): Int {
        return 2
    }

    companion object {
        fun newInstance(): BoardScheduleFragment {
            return BoardScheduleFragment()
        }
    }

    override fun initView() {
        // Marks the fragment as visible to the user from the start.
        setUserVisibleHint(true)
    }

    override fun init() {
    }

    override fun onResume() {
        super.onResume()
        // Skipped before the first render, because the initial load comes from lazyLoad.
        if (pendingRefresh) {
            loadClassData()
        }
    }

    private fun loadClassData() {
        launchWithLifecycle {
            // With no schedule held by UserManager the API is called. Otherwise a response is
            // built locally from DealHomeDataHelper with status 200, so it goes through the same
            // timeout and success checks as a network reply.
            val scheduleResp = if (UserManager.instance.getScheduleData() == null)
                withContext(Dispatchers.IO) {
                    val api = ApiManager.getApiService()
                    api.getHomeSchedule()
                } else withContext(Dispatchers.IO) {
                BaseResp<HomeSchedule>().apply {
                    data = DealHomeDataHelper.getData()
                    status = 200
                }
            }
            // An expired login logs the user out and nothing is rendered.
            if (scheduleResp.loginTimeOut()) {//登录状态过期
                UserManager.instance.logoutOnMainThread()
                return@launchWithLifecycle
            }
            if (!scheduleResp.isSuccessful) {
                ToastHelper.instance.showLongToast(scheduleResp.msg)
                return@launchWithLifecycle
            }
            // A successful response with null data leaves the current card unchanged.
            val allClassData = scheduleResp.data
            if (allClassData != null) {
                renderSchedule(allClassData)
                // 等待布局完成后再调整 wordsLayout 位置
                val listView = binding.container.findViewById<BoardClassListView>(R.id.classListView)
                val binding = this@BoardScheduleFragment.binding
                if (listView != null) {
                    // Posting waits until the list has been laid out and its adapter counted.
                    listView.post {
                        val itemCount = listView.adapter?.itemCount ?: 0
                        // With a filled list, wordsLayout sits directly under container. Otherwise
                        // it is pinned 295dp below the parent's top, independent of container.
                        if (itemCount >= 3) {
                            resetWordsLayout()
                        } else {
                            // 少于 3 项时按父布局顶部约束定位
                            (binding.wordsLayout.layoutParams as ConstraintLayout.LayoutParams).also {
                                it.topMargin = DimenUtils.dp2px(295)
                                it.topToBottom = ConstraintLayout.LayoutParams.UNSET
                                it.topToTop = 0
                            }.let {
                                binding.wordsLayout.layoutParams = it
                            }
                        }
                    }
                } else {
                    resetWordsLayout()
                }
            }
        }
    }

    /**
     * The time line reads like "08:00-09:40 (…第1-2节)": a single period number is shown when start
     * and end periods match, otherwise a range. Any "星期" in the weekday text is shortened to "周".
     */
    private fun bindClassInfo(
        scheduleBinding: LayoutBoardHasScheduleBinding,
        classData: ClassData,
        flagDesc: String
    ) {
        scheduleBinding.classNameTv.text = classData.className
        val classSort =
            if (classData.startClassSort == classData.endClassSort)
                classData.startClassSort else "${classData.startClassSort}-${classData.endClassSort}"
        scheduleBinding.timeTv.text =
            "${classData.startTime}-${classData.endTime} (${
                DateUtils.getWeekdayText().replace("星期", "周", false)
            }第${classSort}节)"
        // A missing or empty value falls back to the "未填写" placeholder.
        val classroom = classData.classroom.orEmpty().ifEmpty { "未填写" }
        val teacherName = classData.teacherName.orEmpty().ifEmpty { "未填写" }
        scheduleBinding.teacherNameTv.text = "$classroom $teacherName"
        // An invisible icon still keeps its space, so the row layout does not shift when a remark
        // is absent.
        if (classData.remark.isEmpty()) {
            ViewUtils.setInvisible(scheduleBinding.classTipsIv)
        } else {
            ViewUtils.showView(scheduleBinding.classTipsIv)
        }
        // Rebinds the card's click each time, so the tip always shows this class's remark.
        bindRemarkTip(
            scheduleBinding.classingBg,
            scheduleBinding.classTipsIv,
            classData.remark
        )
        scheduleBinding.classStatusTv.text = flagDesc
    }

    /**
     * Constrains wordsLayout directly below container with no margin and clears the parent-top
     * constraint set by the other path.
     */
    private fun resetWordsLayout() {
        binding.wordsLayout.layoutParams = (binding.wordsLayout.layoutParams as ConstraintLayout.LayoutParams).apply {
            topMargin = 0
            topToBottom = R.id.container
            topToTop = ConstraintLayout.LayoutParams.UNSET
        }
    }

    override fun lazyLoad() {
        // The first data load happens here. Later loads come through onResume.
        loadClassData()
    }

    override fun initData() {
    }
}
