/*
 * Lays out a week grid of lesson cells as child LessonViews, placing each in a column by its week
 * value and stretching it down across its class sorts, and lets the user pick empty cells to add a
 * lesson. setData rebuilds the children; onMeasure and onLayout size them from the column width
 * and mLessonHeight, and layout also records each column's occupied rows in mLessonIndexMap.
 * Touches pass through a GestureDetector that uses this view as its listener: a tap places a
 * one-cell add-lesson block, a drag resizes it only over free rows, a second tap inside posts
 * SelectedLessonSortEvent, and a long press shows a CopyOptionTextView popup. The block is painted
 * beneath the children only while mIsAddLessonModel is true.
 */
package com.solnevik.schedule.widgets.schedule

import android.content.Context
import android.graphics.Canvas
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Looper
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import app.format.toRect
import app.prefs.AppPrefs
import app.prefs.ThemeConfig
import app.prefs.WidgetLayoutUtil
import app.push.LogUtil
import app.push.ToastHelper
import app.push.UserManager
import com.solnevik.schedule.beans.common.AddLessonDataBean
import com.solnevik.schedule.beans.event.LessonClickEvent
import com.solnevik.schedule.beans.event.SelectedLessonSortEvent
import com.solnevik.schedule.beans.resp.ScheduleData
import com.solnevik.schedule.widgets.CopyOptionTextView
import kotlin.math.max
import kotlin.math.min

open class WeekLessonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ViewGroup(context, attrs, defStyleAttr), GestureDetector.OnGestureListener {
    companion object {
        private const val TAG = "WeekLessonView"
    }

    /**
     * While true, dispatchDraw paints the add-lesson block and a tap inside it adds a lesson;
     * showGuide1 sets it and clearGuide clears it.
     */
    var mIsAddLessonModel = false
    /**
     * Read only when canSwipeSelected is false; touches are then fed to a GestureDetector built on
     * GestureListener, which shows a toast.
     */
    var needClickTips = false
    /**
     * Every x-to-column conversion divides the view width by this, e.g. a 700 px width with 7
     * columns gives 100 px columns.
     */
    private var mWeekCount = 0
    /**
     * Pixel height of one class sort row; a lesson spanning n sorts is n times this tall.
     */
    private var mLessonHeight = 0
    private var mThemeId = 0
    /**
     * Its bounds double as the current selection: touchInAddLessonDrawable, calculateLessonSort
     * and onLongPress all read them.
     */
    private var mAddLessonDrawable: Drawable? = null

    /**
     * Records whether the last draw pass painted the block; onLongPress shows the popup only when
     * it did.
     */
    private var hasDrawAddDrawable = false
    /**
     * Down point of the current gesture; dragging and calculateLessonSort take the column from
     * mDownX, not from the current pointer.
     */
    private var mDownX = 0
    private var mDownY = 0
    private var copyView: CopyOptionTextView? = null
    /**
     * Cached content FrameLayout of the hosting FragmentActivity, where the copy popup is shown.
     */
    private var androidContentView: ViewGroup? = null

    /**
     * 是否能点击、长按课程
     */
    var canClickLessonView = false

    /**
     * KEY：第几列，VALUE：节次
     */
    private val mLessonIndexMap = HashMap<Int, MutableSet<Int>>()

    /**
     * Reads the same column count and row height that setData reads, so a measure pass before
     * setData still has usable values.
     */
    init {
        mWeekCount = WidgetLayoutUtil.getColumnCount()
        mLessonHeight = WidgetLayoutUtil.getSpacingPx(context)
        canClickLessonView = true
    }

    /**
     * Listeners are attached only if canClickLessonView is true when the cell is built. A long
     * click anchors the popup at the cell's rectangle, with the column taken from frame.left
     * divided by the column width; for example, left 300 with 100 px columns gives column 3.
     */
    open fun createLessonView(lesson: ScheduleData.DetailsData): LessonView {
        val lessonView = LessonView(context)
        lessonView.setData(lesson)
        if (canClickLessonView) {
            lessonView.setOnClickListener {
                LessonClickEvent(lesson).postEvent()
            }
            lessonView.setOnLongClickListener {
                val location = IntArray(2)
                this.getLocationInWindow(location)
                val width = width / mWeekCount
                if (copyView == null) {
                    copyView = getCopyAndPasteView()
                }
                val frame = lessonView.toRect()
                val column = frame.left / width
                // Passes true with setCopyData here, while onLongPress passes false with
                // setStartAndEndData for the add-lesson block.
                copyView?.show(getAndroidContentView(), true, frame, location, column, width)
                copyView?.setCopyData(lesson)
                true
            }
        }
        return lessonView
    }

    /**
     * Rereads the column count and row height on each call, and in five-column mode drops lessons
     * whose week is 6 or 7. addViewInLayout with preventRequestLayout true adds the cells without
     * a layout request per child, and the single requestLayout at the end covers them all.
     */
    fun setData(lessonList: List<ScheduleData.DetailsData>) {
        mWeekCount = WidgetLayoutUtil.getColumnCount()
        mLessonHeight = WidgetLayoutUtil.getSpacingPx(context)
        val list = if (mWeekCount == 5)
            lessonList.filter { !(it.week in 6..7) }
        else lessonList
        removeAllViews()
        // One MATCH_PARENT params object is shared by every cell; measureChild turns it into exact
        // sizes from the EXACTLY specs built in measureChildren.
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        for (i in list.indices) {
            val lessonView = createLessonView(list[i])
            this.addViewInLayout(lessonView, -1, layoutParams, true)
        }
        this.requestLayout()
    }

    fun setLessonShape(themeId: Int, transparency: Int?) {
        for (childView in this.children) {
            // Every child is cast to LessonView, so a child of any other type throws
            // ClassCastException here and in setGravity and setTypeFace.
            val lessonView = childView as LessonView
            lessonView.setShape(themeId, lessonView.getData()?.colorId, transparency)
        }
    }

    fun setGravity(isCenter: Boolean) {
        for (childView in this.children) {
            val lessonView = childView as LessonView
            lessonView.setGravity(isCenter)
        }
    }

    fun setTheme(themeId: Int) {
        mThemeId = themeId
        val themeModel = ThemeConfig.getThemeModel(themeId)
        mAddLessonDrawable = ContextCompat.getDrawable(this.context, themeModel.addLessonBgResId)
    }

    fun setTypeFace(typeFace: Typeface) {
        for (view in children) {
            (view as LessonView).setTypeface(typeFace)
        }
    }

    /**
     * The bounds arguments are ignored; every position comes from the lesson data in
     * layoutChildren.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        layoutChildren()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        measureChildren()
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Drawing the block before super.dispatchDraw places it under the lesson cells.
        drawAddLessonDrawable(canvas)
        super.dispatchDraw(canvas)
    }

    private fun drawAddLessonDrawable(canvas: Canvas) {
        if (!mIsAddLessonModel) {
            hasDrawAddDrawable = false
            return
        }
        hasDrawAddDrawable = true
        mAddLessonDrawable?.draw(canvas)
    }

    private fun measureChildren() {
        // This uses the width just measured, so column width follows the current measure pass.
        val widthMS = measuredWidth / mWeekCount
        val heightMS = mLessonHeight

        val widthSpec = MeasureSpec.makeMeasureSpec(widthMS, MeasureSpec.EXACTLY)
        for (view in children) {
            // Children without data are skipped and keep no measured size from this pass.
            val lessonData = (view as LessonView).getData() ?: continue
            val heightSpec = MeasureSpec
                .makeMeasureSpec((lessonData.endClassSort - lessonData.startClassSort + 1) * heightMS, MeasureSpec.EXACTLY)
            measureChild(view, widthSpec, heightSpec)
        }
    }

    /**
     * Column l defaults to week - 1, so week 1 lands in column 0. When the schedule's firstWeek is
     * not 1 and seven columns are shown, week 7 moves to column 0 and every other week keeps its
     * own value as the column, so week 1 lands in column 1.
     */
    private fun layoutChildren() {
        val userManager = UserManager.instance
        val scheduleData = userManager.scheduleData
        val width = width / mWeekCount
        val height = mLessonHeight
        // The occupied-row map is rebuilt from scratch on every layout, so it always matches the
        // current children.
        mLessonIndexMap.clear()
        for (view in children) {
            view as LessonView
            view.getData()?.let { data ->
                val l = if (scheduleData != null && scheduleData.firstWeek != 1) {
                    if (WidgetLayoutUtil.getColumnCount() == 7) {
                        if (data.week == 7) 0 else data.week
                    } else data.week - 1
                } else {
                    data.week - 1
                }
                // The zero-based rows this lesson covers are merged into the column's set, and the
                // next statement creates that set when the column has none yet.
                mLessonIndexMap[l]?.apply {
                    this.addAll(createVerticalIndexList(data.startClassSort, data.endClassSort))
                }
                mLessonIndexMap[l] = mLessonIndexMap[l] ?: mutableSetOf<Int>().apply {
                    this.addAll(createVerticalIndexList(data.startClassSort, data.endClassSort))
                }
                // For sorts 3 to 4 with 60 px rows, top is 120 and bottom is 240.
                val t = (data.startClassSort - 1) * height
                val r = l * width + width
                val b = t + (data.endClassSort - data.startClassSort + 1) * height
                view.layout(l * width, t, r, b)
            }
        }
    }

    /**
     * Converts an inclusive one-based sort range to zero-based row indices, e.g. 3 to 4 becomes
     * {2, 3}; the set is empty when startSort exceeds endSort.
     */
    private fun createVerticalIndexList(startSort: Int, endSort: Int) = mutableSetOf<Int>()
        .apply {
            var start = startSort
            while (start <= endSort) {
                add(start - 1)
                start++
            }
        }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With drag selection off, every touch is consumed and nothing is selected; the only
        // possible effect is the tip toast.
        if (!canSwipeSelected) {
            if (needClickTips) {
                val detector = GestureDetector(context, GestureListener)
                detector.onTouchEvent(event)
            }
            return true
        }

        when (event.action) {
            // ACTION_UP is handled here before the detector sees it, and onDown has already
            // cleared add mode for a press outside the block. So an up after such a press places a
            // fresh one-cell block, an up inside the block adds the lesson, and an up outside
            // after a press inside moves the block.
            MotionEvent.ACTION_UP -> {
                val x = event.x.toInt()
                val y = event.y.toInt()
                if (!mIsAddLessonModel) {
                    layoutAddLessonDrawable(x, y)
                    mIsAddLessonModel = true
                } else {
                    if (touchInAddLessonDrawable(x, y)) {
                        // When the popup is the content view's last child, the tap does not add a
                        // lesson and add mode stays on.
                        val lastView = getAndroidContentView()?.run { this.getChildAt(childCount - 1) }
                        if (lastView != copyView) {
                            addLesson()
                            mIsAddLessonModel = false
                        }
                    } else {
                        layoutAddLessonDrawable(x, y)
                    }
                }
                invalidate()
            }
        }
        // The result is false when the detector is null, which happens only if it was first needed
        // off the main thread.
        return addLessonGestureDetector?.onTouchEvent(event) ?: false
    }

    /**
     * Hides the popup and stores the down point; a press outside the block leaves add mode.
     */
    override fun onDown(e: MotionEvent): Boolean {
        LogUtil.logAlertWithTag("onDown", TAG)
        dismissCopy()
        mDownX = e.x.toInt()
        mDownY = e.y.toInt()
        if (!touchInAddLessonDrawable(mDownX, mDownY)) {
            mIsAddLessonModel = false
            invalidate()
        }
        return true
    }

    override fun onShowPress(e: MotionEvent?) {
        LogUtil.logAlertWithTag("onShowPress", TAG)
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        LogUtil.logAlertWithTag("onSingleTapUp", TAG)
        dismissCopy()
        return true
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        LogUtil.logAlertWithTag("onScroll", TAG)
        dismissCopy()
        // Only the vertical position matters; the column stays the one under the down point.
        moveAddLessonDrawable(e2.y.toInt())
        invalidate()
        return true
    }

    override fun onLongPress(e: MotionEvent) {
        LogUtil.logAlertWithTag("onLongPress", TAG)
        // hasDrawAddDrawable is false whenever the last draw was outside add mode, so a long press
        // then does nothing.
        if (!hasDrawAddDrawable) return
        val rect = mAddLessonDrawable?.bounds ?: return
        val location = IntArray(2)
        this.getLocationInWindow(location)
        copyView = getCopyAndPasteView()
        val width = width / mWeekCount
        val index = mDownX / width
        copyView?.show(getAndroidContentView(), false, rect, location, index, width)
        copyView?.setStartAndEndData(calculateLessonSort())
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
        LogUtil.logAlertWithTag("onFling", TAG)
        dismissCopy()
        return true
    }

    /**
     * 是否允许拖动选择
     */
    var canSwipeSelected = true

    /**
     * Built on first touch; a null from a first access off the main thread is cached too, so the
     * detector then stays null.
     */
    private val addLessonGestureDetector by lazy(LazyThreadSafetyMode.NONE) {
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            GestureDetector(context, this)
        } else {
            null
        }
    }

    private fun dismissCopy() {
        // Uses the cached content view, which is still null if getAndroidContentView has never
        // found one.
        copyView?.remove(androidContentView)
    }

    private fun getCopyAndPasteView(): CopyOptionTextView {
        return if (copyView != null) {
            copyView!!
        } else {
            CopyOptionTextView(context)
        }
    }

    private fun getAndroidContentView(): ViewGroup? {
        return if (androidContentView != null) {
            androidContentView!!
        } else {
            // A context that is not a FragmentActivity yields null, which is not cached, so later
            // calls look it up again.
            val findViewById = (if (context is FragmentActivity) context as FragmentActivity else null)
                ?.findViewById<FrameLayout>(android.R.id.content)
            androidContentView = findViewById
            findViewById
        }
    }

    /**
     * 判断点击的点是否在添加课程的drawable内
     */
    private fun touchInAddLessonDrawable(x: Int, y: Int): Boolean {
        val rect = mAddLessonDrawable?.bounds ?: return false
        // Left and top are inclusive, right is exclusive, and bottom is inclusive, so a y equal to
        // bounds.bottom still counts as inside.
        return x >= rect.left && x < rect.right && y >= rect.top && y <= rect.bottom
    }

    /**
     * 布局这个可以移动的drawable
     */
    private fun layoutAddLessonDrawable(x: Int, y: Int) {
        // 1,计算出第几列
        val width = width / mWeekCount
        val height = mLessonHeight
        // Snaps the point to one cell: x 250, y 130 with 100 px columns and 60 px rows gives
        // column 2, row 2 and bounds (200, 120, 300, 180).
        val column = x / width
        val row = y / height
        val left = column * width
        val right = left + width
        val top = row * height
        val bottom = top + height
        mAddLessonDrawable?.setBounds(left, top, right, bottom)
    }

    /**
     * 在[mLessonIndexMap]中查找所在的列已有的课程的索引
     * 如果当前点击的索引在里面则不处理，否则移动该拖动块
     */
    private fun moveAddLessonDrawable(moveY: Int) {
        val width = width / mWeekCount
        val height = mLessonHeight
        val column = mDownX / width
        // For down row 2 and move row 4 with row 3 taken in that column, the span 2..4 contains 3
        // and the block is left unchanged.
        val downRow = mDownY / height
        val moveRow = moveY / height

        // 如果当前列已经包括了move这一行则不动
        val downRowList = mLessonIndexMap[column]
        // A drag whose span covers a row already taken by a lesson in this column leaves the
        // previous bounds as they are.
        if (downRowList?.isNotEmpty() == true &&
            (min(downRow, moveRow)..max(downRow, moveRow)).any { downRowList.contains(it) }) {
            return
        }
        val left = column * width
        val right = left + width
        // Using min and max lets the drag go up or down from the down row, and the block always
        // covers both end rows.
        val top = min(downRow, moveRow) * height
        val bottom = (max(downRow, moveRow) + 1) * height
        mAddLessonDrawable?.setBounds(left, top, right, bottom)
        LogUtil.logAlertWithTag("WeekLessonView","MOVE")
    }

    /**
     * Removes the popup from the content view first, then posts the week and sort range taken from
     * the block.
     */
    private fun addLesson() {
        // 移除复制粘贴弹窗
        copyView?.apply {
            getAndroidContentView()?.removeView(this)
        }
        // 回调通用事件
        calculateLessonSort()?.apply {
            SelectedLessonSortEvent(this.week, this.startSort, this.endSort).postEvent()
        }
    }


    /**
     * 当前被选中时的课程起始节次
     */
    private fun calculateLessonSort(): AddLessonDataBean? {
        val rect = mAddLessonDrawable?.bounds ?: return null
        val width = width / mWeekCount
        val height = mLessonHeight
        // The column comes from the down point, not from the block bounds. When firstWeek is 7
        // and seven columns are shown, column 1 maps to 7 and the others shift down by one, which
        // reverses the week-7-first ordering.
        var column = mDownX / width + 1
        // Block bounds convert to one-based sorts, e.g. top 120 and bottom 240 with 60 px rows
        // give sorts 3 to 4.
        var startSort = rect.top / height + 1
        var endSort = rect.bottom / height
        UserManager.instance.withScheduleData {
            if (it.firstWeek == 7 && WidgetLayoutUtil.getColumnCount() == 7) {
                if (column == 1) {
                    column = 7
                } else {
                    column--
                }
            }
        }
        return AddLessonDataBean(column, startSort, endSort)
    }

    fun clearGuide() {
        // Only the flag is cleared; without an invalidate the block stays on screen until the next
        // redraw.
        mIsAddLessonModel = false
    }

    /**
     * Turns add mode on and places the block on the first cell, loading the drawable from the
     * saved theme id if setTheme has not run.
     */
    fun showGuide1() {
        mIsAddLessonModel = true
        val width = width / mWeekCount
        val height = mLessonHeight
        val left = 0
        val right = left + width
        val top = 0
        val bottom = top + height
        if (mAddLessonDrawable == null) {
            val themeModel = ThemeConfig.getThemeModel(AppPrefs.getThemeId().toInt())
            mAddLessonDrawable = ContextCompat.getDrawable(this.context, themeModel.addLessonBgResId)
        }
        mAddLessonDrawable?.setBounds(left, top, right, bottom)
        invalidate()
    }

    /**
     * Places the block over rows 1 and 2 of the first column but does not set mIsAddLessonModel,
     * so it shows only if add mode is already on.
     */
    fun showGuide2() {
        val width = width / mWeekCount
        val height = mLessonHeight
        val left = 0
        val right = left + width
        val top = 1 * height
        val bottom = top + 2 * height
        if (mAddLessonDrawable == null) {
            val themeModel = ThemeConfig.getThemeModel(AppPrefs.getThemeId().toInt())
            mAddLessonDrawable = ContextCompat.getDrawable(this.context, themeModel.addLessonBgResId)
        }
        mAddLessonDrawable?.setBounds(left, top, right, bottom)
        invalidate()
    }

    /**
     * Used only when drag selection is off and needClickTips is true; onDown and onSingleTapUp
     * show the long toast, and the other callbacks only log.
     */
    object GestureListener :GestureDetector.OnGestureListener{
        override fun onDown(e: MotionEvent?): Boolean {
            ToastHelper.showLongToast("假期中，不可点击")
            return true
        }

        override fun onShowPress(e: MotionEvent?) {
            LogUtil.logAlert("onShowPress")
        }

        override fun onSingleTapUp(e: MotionEvent?): Boolean {
            ToastHelper.showLongToast("假期中，不可点击")
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
            LogUtil.logAlert("onScroll")
            return true
        }

        override fun onLongPress(e: MotionEvent?) {
            LogUtil.logAlert("onLongPress")
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
            LogUtil.logAlert("onFling")
            return true
        }
    }

}
