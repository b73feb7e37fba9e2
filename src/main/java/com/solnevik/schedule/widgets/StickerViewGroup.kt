/*
 * Draws a weekly lesson grid as a custom-painted layout and lets the user place, drag, reorder and
 * save image stickers over it. setThemeId and setData supply the theme and the lesson list. onDraw
 * then paints the dividers, then the lesson shapes, and finally the stickers, so stickers always
 * sit on top. Sticker bitmaps are fetched with Glide and added on the UI thread through post. A
 * load counter drops results from addStickers calls that a later addStickers or clearAllStickers
 * has replaced. While canTouchSticker is set, the group takes every touch, hit-tests stickers from
 * the top down and forwards down, move and up events to the chosen StickerView, whose position in
 * mStickerViews is its drawing order.
 */
package com.solnevik.schedule.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.MotionEvent
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import app.prefs.ThemeConfig
import app.prefs.WidgetLayoutUtil
import app.push.UserManager
import com.solnevik.schedule.App
import com.solnevik.schedule.beans.req.StickersExtraData
import com.solnevik.schedule.beans.resp.MaterialData
import com.solnevik.schedule.beans.resp.ScheduleData
import com.solnevik.schedule.configs.ThemeModel
import kotlin.jvm.JvmOverloads
import me.jessyan.autosize.utils.AutoSizeUtils

open class StickerViewGroup @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Sticker under the finger in the current gesture; it is set on down and cleared on up.
     * dispatchTouchEvent checks it so the parent cannot scroll during a drag.
     */
    private var mStickerView: StickerView? = null
    private var lessonList: List<ScheduleData.DetailsData>? = null

    /**
     * When true, onInterceptTouchEvent claims every gesture from child views, and stickers become
     * hit-testable for dragging.
     */
    var canTouchSticker = false
    private val shapeMargin by lazy {
        AutoSizeUtils.dp2px(App.getInstance(), 2f)
    }

    /**
     * Keyed by week. Each list holds slot numbers whose lower divider falls inside a multi-slot
     * lesson. setData fills it only under the summer theme, and drawSummerHorizontalDivider reads
     * it.
     */
    private val lessonRecord:SparseArray<MutableList<Int>> by lazy {
        SparseArray()
    }

    private var mThemeId: Int = 0
    private var themeModel: ThemeModel? = null
    private var transparency: Int? = null
    private var mLessonHeight = 0
    /**
     * Scroll offset added to each touch y, so hit-tests and drags work in content coordinates. It
     * starts from this view's own scrollY and is read on every touch.
     */
    var getParentScrollY = 0
    /**
     * Drawing order of the stickers: index 0 is painted first (bottom) and the last entry is
     * painted last (top). Dragging, upLevel and downLevel reorder this list.
     */
    private val mStickerViews = mutableListOf<StickerView>()
    /**
     * addStickers and clearAllStickers increment this value. A pending load whose captured id no
     * longer matches is discarded.
     */
    private var mStickerLoadId = 0
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mDividerPath: Path = Path()
    private val summerDividerHeight by lazy {
        ThemeConfig.getStrokeWidth()
    }
    private val commonDividerHeight by lazy {
        AutoSizeUtils.dp2px(App.getInstance(), 1f).toFloat()
    }

    /**
     * One Paint is shared by all divider drawing. getPaint and getBigLinePaint overwrite its
     * color, stroke width and path effect on every call, so settings from one line do not carry
     * over to the next.
     */
    private val mDividerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        val mDashGap = AutoSizeUtils.dp2px(context, 5f)
        pathEffect = DashPathEffect(floatArrayOf(mDashGap.toFloat(), mDashGap.toFloat()), 1f)
    }

    private var mWeekCount = 0

    companion object {
        const val CANVAS_WIDTH = 1242
    }

    init {
        setWillNotDraw(false)
        mLessonHeight = WidgetLayoutUtil.getSpacingPx(context)
        getParentScrollY = scrollY
        mWeekCount = WidgetLayoutUtil.getColumnCount()

    }

    private fun createStickerView(id: String, url: String, s: Bitmap): StickerView {
        return StickerView(id, url, s, this)
    }

    /**
     * Only for the default theme with empty background extra data: draws dashed full-width lines
     * every mLessonHeight pixels, starting one slot down. For example, a height of 500 with 100 px
     * slots gives lines at y 100, 200, 300 and 400.
     */
    private fun drawDivider(canvas: Canvas) {
        //default
        if (ThemeConfig.isDefaultTheme(mThemeId)) {
            val scheduleData = UserManager.getScheduleData()
            if (scheduleData?.bgExtraData.isNullOrEmpty()) {
                //课程边距
                var y = mLessonHeight.toFloat()
                val endX = width.toFloat()
                while (y < height.toFloat()) {
                    // rewind empties the shared path so segments from earlier iterations are not
                    // drawn again.
                    mDividerPath.rewind()
                    mDividerPath.moveTo(0f, y)
                    mDividerPath.lineTo(endX, y)
                    canvas.drawPath(mDividerPath, getPaint(mThemeId, true, commonDividerHeight))
                    y += mLessonHeight.toFloat()
                }
            }
        }
    }

    /**
     * Paints one themed drawable per lesson, sized to its column and slot span. For example, with
     * firstWeek 1, week 3, slots 2–3, columnWidth 150 and lessonHeight 100, the bounds are left
     * 300, top 100 and bottom 300, with each edge inset by shapeMargin.
     */
    private fun drawShape(canvas: Canvas, model: ThemeModel, transparency: Int?) {
        //非虚拟背景
        if (needVirtual(mThemeId)) return
        val scheduleData = UserManager.getScheduleData()
        val columnWidth =width/mWeekCount
        val lessonHeight = mLessonHeight
        lessonList?.forEach {
            val drawable = ThemeConfig.createThemeDrawable(
                mThemeId,
                model.lessonBgResId,
                it.colorId,
                transparency,
                it
            )
            // When firstWeek is not 1 and there are 7 columns, week 7 goes to column 0 and week n
            // to column n, so the grid opens with week 7. Otherwise week n maps to column n-1.
            val column =if(scheduleData != null && scheduleData.firstWeek!=1){
                if(WidgetLayoutUtil.getColumnCount()==7){
                    if(it.week==7)0 else it.week
                }else{
                    it.week-1
                }
            }else{
                it.week-1
            }
            val left = column *columnWidth
            val top = (it.startClassSort - 1) * lessonHeight
            val bottom =top + ((it.endClassSort - it.startClassSort + 1) * lessonHeight)
            drawable.setBounds(
                left + shapeMargin,
                top + shapeMargin,
                left + columnWidth - shapeMargin,
                bottom - shapeMargin
            )
            drawable.draw(canvas)
        }
    }

    private fun drawStickers(canvas: Canvas) {
        for (mStickerView in mStickerViews) {
            mStickerView.draw(canvas, mPaint)
        }
    }

    /**
     * Summer theme only: draws solid horizontal lines at each slot boundary. With lessons
     * recorded, each line is split per column so the part crossing a multi-slot lesson can be left
     * out.
     */
    private fun drawSummerHorizontalDivider(canvas: Canvas) {
        if (!ThemeConfig.isSummerTheme(mThemeId)) return
        //夏季轮廓
        var y = mLessonHeight.toFloat()
        val endX = width.toFloat()
        val scheduleData = UserManager.getScheduleData()
        while (y < height.toFloat()) {
            if (lessonRecord.size()>0){
                for (i in 0 until mWeekCount){
                    mDividerPath.rewind()
                    val week = i+1
                    // Reverses drawShape's column mapping: column 0 reads week 7 and column i
                    // reads week i. Otherwise column i reads week i+1.
                    val recordWeek = if (scheduleData != null && scheduleData.firstWeek != 1 && WidgetLayoutUtil.getColumnCount() == 7) {
                        if (i == 0) 7 else i
                    } else {
                        week
                    }
                    if (lessonRecord.indexOfKey(recordWeek)>=0){
                        // y / mLessonHeight is the slot whose lower edge this line marks. A lesson
                        // spanning slots 1 to 3 records 1 and 2, so the lines below slots 1 and 2
                        // are skipped in that column and the line below slot 3 is drawn.
                        if (!lessonRecord[recordWeek].contains((y/mLessonHeight).toInt())){
                            mDividerPath.moveTo(width.toFloat()/mWeekCount*i, y)
                            mDividerPath.lineTo(width.toFloat()/mWeekCount*week, y)
                            canvas.drawPath(mDividerPath, getPaint(mThemeId, false, summerDividerHeight))
                        }
                    }else{
                        mDividerPath.moveTo(width.toFloat()/mWeekCount*i, y)
                        mDividerPath.lineTo(width.toFloat()/mWeekCount*week, y)
                        canvas.drawPath(mDividerPath, getPaint(mThemeId, false, summerDividerHeight))
                    }
                }
            }else{
                // With nothing recorded, each boundary gets one full-width line.
                mDividerPath.rewind()
                mDividerPath.moveTo(0f, y)
                mDividerPath.lineTo(endX, y)
                canvas.drawPath(mDividerPath, getPaint(mThemeId, false, summerDividerHeight))
            }
            y += mLessonHeight.toFloat()
        }
    }

    /**
     * Only when needVirtual holds: draws a line at each column start. The first line is solid and
     * the rest are dashed at 0.5dp. Spacing is measuredWidth / mWeekCount in integer pixels, so
     * 1000 px over 7 columns puts lines at 0, 142, 284 and so on.
     */
    private fun drawVerticalDivider(canvas: Canvas) {
        //虚拟背景
        if (!needVirtual(mThemeId)){
            return
        }
        for (i in 0 until mWeekCount) {
            mDividerPath.rewind()
            mDividerPath.moveTo((measuredWidth/mWeekCount) * i.toFloat(), 0f)
            mDividerPath.lineTo((i.toFloat()*(measuredWidth/mWeekCount)), height.toFloat())
            val paint = if (i == 0) {
                getBigLinePaint()
            } else {
                getPaint(
                    mThemeId,
                    true,
                    AutoSizeUtils.dp2px(App.getInstance(), 0.5f).toFloat()
                )
            }
            canvas.drawPath(mDividerPath, paint)
        }
    }

    //第一条竖线画笔
    private fun getBigLinePaint(): Paint {
        mDividerPaint.color = Color.parseColor(ThemeConfig.getDefaultTextColor())
        mDividerPaint.strokeWidth = AutoSizeUtils.dp2px(App.getInstance(), 1f).toFloat()
        mDividerPaint.pathEffect = null
        return mDividerPaint
    }

    /**
     * Colors the shared paint from the theme's background color and sets its width to lineHeight.
     * needVirtual true gives 3dp dashes with 3dp gaps; false removes any dash effect.
     */
    private fun getPaint(themeId: Int, needVirtual: Boolean, lineHeight: Float): Paint {
        mDividerPaint.color = Color.parseColor(ThemeConfig.getDefaultBgColor(themeId))
        mDividerPaint.strokeWidth = lineHeight
        if (needVirtual) {
            val mDashGap = AutoSizeUtils.dp2px(context, 3f)
            mDividerPaint.pathEffect =
                DashPathEffect(floatArrayOf(mDashGap.toFloat(), mDashGap.toFloat()), 1f)
        } else {
            mDividerPaint.pathEffect = null
        }
        return mDividerPaint
    }

    /**
     * Loads url as a Bitmap through Glide, scoped to this view, and passes the decoded bitmap to
     * success. onLoadCleared does nothing.
     */
    private fun loadSticker(url: String, success: (Bitmap) -> Unit) {
        Glide.with(this).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                success.invoke(resource)
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
    }

    /**
     * Theme id 6 selects vertical dashed column lines and turns off lesson shapes.
     */
    private fun needVirtual(themeId: Int) = "6".toInt() == themeId

    /**
     * Scans from the end of the list so that, where stickers overlap, the one drawn on top is
     * found first.
     */
    private fun touchInSticker(event: MotionEvent): StickerView? {
        for (i in mStickerViews.size - 1 downTo 0) {
            val stickerView = mStickerViews[i]
            if (stickerView.isIn(event.x, event.y + getParentScrollY)) return stickerView
        }
        return null
    }

    /**
     * Appends a sticker from picked material. The pivot y is yPosition plus half the bitmap
     * height, so yPosition 400 with a 200 px bitmap gives 500.
     */
    fun addSticker(item: MaterialData, yPosition: Int) {
        loadSticker(item.picture) { bitmap ->
            post {
                val stickerView = createStickerView(item.code, item.picture, bitmap)
                stickerView.setPivot(yPosition + (bitmap.height / 2.toFloat()))
                mStickerViews.add(stickerView)
                invalidate()
            }
        }
    }

    /**
     * Replaces all stickers with a saved set. The list is cleared at once, and each bitmap is then
     * appended as its load finishes, so the final order follows load completion rather than item
     * order.
     */
    fun addStickers(items: List<StickersExtraData.Sticker>?) {
        mStickerLoadId++
        val loadId = mStickerLoadId
        if (items.isNullOrEmpty()) {
            mStickerViews.clear()
            invalidate()
            return
        }
        mStickerViews.clear()
        items.forEach { po ->
            loadSticker(po.src) { bitmap ->
                post {
                    // A later addStickers or clearAllStickers has changed the id, so this bitmap
                    // belongs to a set that has been replaced.
                    if (loadId != mStickerLoadId) return@post
                    val stickerView = createStickerView(po.code, po.src, bitmap)
                    stickerView.setScale(po.scale)
                    stickerView.setPivot(po.px, po.py)
                    stickerView.setRotate(po.rotate)
                    mStickerViews.add(stickerView)
                    invalidate()
                }
            }
        }
    }

    /**
     * setThemeId does not redraw on its own, so this adds invalidate.
     */
    fun changeTransparency(themeId: Int, transparency: Int) {
        setThemeId(themeId, transparency)
        invalidate()
    }

    fun clearAllStickers() {
        // Raising the id also discards addStickers loads still in flight.
        mStickerLoadId++
        mStickerViews.clear()
        invalidate()
    }

    fun clearSelected() {
        mStickerViews.forEach {
            it.setSelected(false)
        }
        invalidate()
    }

    /**
     * The parent is blocked from intercepting on down, then on each move it is released again
     * unless a sticker is being dragged or the finger is on one, and sticker editing is enabled,
     * so scrolling still works elsewhere.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                // Uses the sticker already grabbed on down if there is one; otherwise it hit-tests
                // the current position.
                val touchedSticker = mStickerView ?: touchInSticker(ev)
                val disallowInterceptTouchEvent = touchedSticker != null && canTouchSticker
                if (disallowInterceptTouchEvent) {
                    parent.requestDisallowInterceptTouchEvent(true)
                } else {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Swaps view with the entry before it, moving it one step down in drawing order. Index 0 is
     * already at the bottom.
     */
    fun downLevel(view: StickerView) {
        val index = mStickerViews.indexOf(view)
        if (index == 0) return
        val tempView = mStickerViews[index - 1]
        mStickerViews[index] = tempView
        mStickerViews[index - 1] = view
        invalidate()
    }

    /**
     * Builds one Sticker per view in drawing order, carrying code, url, scale, rotation,
     * translation and size, so addStickers or addSticker can restore them.
     */
    fun getStickerList(): List<StickersExtraData.Sticker> {
        val stickers = mutableListOf<StickersExtraData.Sticker>()
        mStickerViews.forEach {
            val sticker = StickersExtraData.Sticker(it.code, it.url)
            sticker.scale = it.getScale()
            sticker.rotate = it.getRotate()
            sticker.px = it.getTranslateX()
            sticker.py = it.getTranslateY()
            sticker.width = it.getWidth()
            sticker.height = it.getHeight()
            stickers.add(sticker)
        }
        return stickers
    }

    override fun onDraw(canvas: Canvas) {
        // Paint order: divider lines first, then lesson shapes over them, then stickers over
        // everything.
        super.onDraw(canvas)
        //绘制课程边框
        drawDivider(canvas)
        //夏季水平线
        drawSummerHorizontalDivider(canvas)
        //绘制分割线-虚拟背景
        drawVerticalDivider(canvas)
        //绘制背景形状
        themeModel?.let {
            drawShape(canvas, it, transparency)
        }
        drawStickers(canvas)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Intercepting whenever editing is on means child views receive no touches while stickers
        // can be edited.
        return canTouchSticker
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        var consumer = false;
        when (ev.actionMasked) {
            // A second finger going down runs the hit-test again, so it can switch the active
            // sticker or clear the selection.
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                mStickerView = touchInSticker(ev)
                if (mStickerView != null) {
                    mStickerView?.setSelected(true)
                    mStickerView?.actionDown(getParentScrollY, ev)
                    consumer = true
                }
                if (mStickerView == null) {
                    clearSelected()
                }
                invalidate()
            }
            MotionEvent.ACTION_MOVE -> {
                mStickerView?.let {
                    // Removing and re-adding moves the dragged sticker to the end of the list,
                    // bringing it to the front for drawing and later hit-tests.
                    mStickerViews.remove(it)
                    mStickerViews.add(it)
                    it.actionMove(getParentScrollY, ev)
                    consumer = true
                    invalidate()
                }
            }
            MotionEvent.ACTION_UP -> {
                mStickerView?.actionUp(ev)
                // Lifting without a grabbed sticker clears every selection. Resetting mStickerView
                // makes the next gesture start a fresh hit-test.
                if (mStickerView == null) {
                    clearSelected()
                }
                mStickerView = null
            }
        }
        // Returning true keeps this view receiving the rest of the gesture.
        if (consumer){
            return true
        }
        return super.onTouchEvent(ev)
    }

    fun remove(view: StickerView) {
        mStickerViews.remove(view)
        invalidate()
    }

    /**
     * Stores the lessons and re-reads the column count and slot height so layout changes apply.
     * lessonRecord is rebuilt only if the summer theme is already set, so setThemeId has to run
     * first. For example, a lesson from slot 2 to 4 adds 2 and 3, and lessons on the same week
     * merge into one list.
     */
    fun setData(lessonList: List<ScheduleData.DetailsData>) {
        this.lessonList = lessonList
        mWeekCount = WidgetLayoutUtil.getColumnCount()
        mLessonHeight = WidgetLayoutUtil.getSpacingPx(context)
        if (ThemeConfig.isSummerTheme(mThemeId)){
            lessonRecord.clear()
            for (data in lessonList) {
                val list = mutableListOf<Int>()
                if((data.endClassSort - data.startClassSort)>0){
                    for (i in 0 until (data.endClassSort-data.startClassSort)){
                        list.add(data.startClassSort+i)
                    }
                }
                if (lessonRecord.indexOfKey(data.week)>=0){
                    lessonRecord[data.week].addAll(list)
                }else{
                    lessonRecord.put(data.week,list)
                }
            }
        }
        invalidate()
    }

    /**
     * Stores the transparency, theme id and model used by the next onDraw, but does not
     * invalidate.
     */
    fun setThemeId(themeId: Int, transparency: Int?) {
        this.transparency = transparency
        mThemeId = themeId
        themeModel = ThemeConfig.getThemeModel(mThemeId)
    }

    /**
     * Swaps view with the entry after it, moving it one step up in drawing order. The last entry
     * is already on top.
     */
    fun upLevel(view: StickerView) {
        val index = mStickerViews.indexOf(view)
        val tmpIndex = index + 1

        if (index == mStickerViews.size - 1) return

        val tempView = mStickerViews[tmpIndex]
        mStickerViews[index] = tempView
        mStickerViews[tmpIndex] = view
        invalidate()
    }

    /**
     * Restores one saved sticker with its scale, pivot and rotation, then appends it on top once
     * its bitmap has loaded.
     */
    fun addSticker(item: StickersExtraData.Sticker) {
        loadSticker(item.src) { bitmap ->
            post {
                val stickerView = createStickerView(item.code, item.src, bitmap)
                stickerView.setScale(item.scale)
                stickerView.setPivot(item.px, item.py)
                stickerView.setRotate(item.rotate)
                mStickerViews.add(stickerView)
                invalidate()
            }
        }
    }

}
