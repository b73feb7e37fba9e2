/*
 * Shows a horizontally scrolling room scene in which each child view is placed from a DressBean
 * whose x, y, width and height are given in a background space of BG_WIDTH by BG_HEIGHT units,
 * scaled to the measured height. setDatas loads the beans and rebuildViews adds one child per bean
 * in list order, so child order is drawing order. Touches go through onInterceptTouchEvent and
 * onTouchEvent into a GestureDetector that scrolls only along x, while clampScrollX keeps scrollX
 * between 0 and the width beyond the parent. A long click on a movable item hands its view to
 * dragLayout and sets needDragDress, so later moves go to dragLayout until up or cancel. dropItem
 * then writes the new position back into the bean and puts the view back among the children by z.
 */
package com.solnevik.schedule.activities.room.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.Scroller
import com.solnevik.schedule.activities.room.PersonRoomActivity
import com.solnevik.schedule.beans.resp.room.DressBean
import app.room.guide.media.DressViewFactory
import app.push.LogUtil
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.VibrateUtils
import java.util.LinkedList

class MainDressView : ViewGroup, GestureDetector.OnGestureListener, View.OnLongClickListener {
    companion object {
        var defaultBgWidth = 1486
        var defaultBgHeight = 926
    }

    var longClickGuideBean: DressBean?=null

    var picClickGuideBean: DressBean?=null
    /**
     * Receives the view being dragged and every drag move; when its hasStateChanged is true,
     * onInterceptTouchEvent takes the gesture.
     */
    var dragLayout: MainPressDragLayout?=null
    /**
     * Told about room scrolls, taps and removed items; isMenuOpen also asks it.
     */
    var menuView: MainMenuView?=null
    var mainBgView: DressImageView?=null
    var mLastClickTime: Long = 0
    /**
     * Result of onInterceptTouchEvent: cleared on down, set once a move passes the touch slop from
     * downX/downY.
     */
    var needEvent = false
    /**
     * Last x seen by onTouchEvent, updated on every move, so slop is measured against the previous
     * move; startY is only set on down.
     */
    var startX = 0f
    var startY = 0f
    /**
     * Set by onTouchEvent once a move passes the slop; read and reset through isMoved and setMove.
     */
    private var moved = false
    /**
     * While true, onTouchEvent sends every event to dragLayout instead of scrolling; the first
     * move after startDrag only records the down position (needDragDown).
     */
    var needDragDress = false
    var needDragDown = false

    var downX = 0
    var downY = 0

    /**
     * Size of the background space that bean coordinates use; setDatas replaces both values before
     * building views.
     */
    var BG_HEIGHT = 2436
    var BG_WIDTH = 3946

    /**
     * Milliseconds to scroll the full content width in smoothScrollEdge; shorter distances get a
     * proportional share.
     */
    val ANIMTION_TIME = 3000

    var scroller: Scroller
    /**
     * Ascending by z when filled through addSortedBean; setDatas keeps the caller's order as
     * given.
     */
    val datas = LinkedList<DressBean>()
    val scaledTouchSlop: Int

    val mGestureDetector: GestureDetector

    /**
     * When false, dispatchDraw clips drawing to the visible window; only this constructor can set
     * it, the other two leave it false.
     */
    var isDrawAll = false


    constructor(context: Context?, isDrawAll:Boolean) : super(context) {
        scroller = Scroller(context)
        descendantFocusability = FOCUS_BLOCK_DESCENDANTS
        val viewConfiguration = ViewConfiguration.get(context)
        scaledTouchSlop = viewConfiguration.scaledTouchSlop
        this.isLongClickable = false

        mGestureDetector = GestureDetector(context, this)
        // Long press is off here, so drags start only from the child long-click listeners that
        // rebuildViews sets.
        mGestureDetector.setIsLongpressEnabled(false)


        // Children may draw outside their bounds, which lets a DressItemViewHolder's padding area
        // show.
        clipChildren = false
        clipToPadding = false

        downX = Int.MIN_VALUE
        downY = Int.MIN_VALUE
        this.isDrawAll=isDrawAll
    }

    constructor(context: Context?, attrs: AttributeSet) : super(context, attrs) {
        scroller = Scroller(context)
        descendantFocusability = FOCUS_BLOCK_DESCENDANTS
        val viewConfiguration = ViewConfiguration.get(context)
        scaledTouchSlop = viewConfiguration.scaledTouchSlop
        this.isLongClickable = false


        mGestureDetector = GestureDetector(context, this)
        mGestureDetector.setIsLongpressEnabled(false)


        clipChildren = false
        clipToPadding = false

        downX = Int.MIN_VALUE
        downY = Int.MIN_VALUE
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        scroller = Scroller(context)
        descendantFocusability = FOCUS_BLOCK_DESCENDANTS
        val viewConfiguration = ViewConfiguration.get(context)
        scaledTouchSlop = viewConfiguration.scaledTouchSlop
        this.isLongClickable = false


        mGestureDetector = GestureDetector(context, this)
        mGestureDetector.setIsLongpressEnabled(false)


        clipChildren = false
        clipToPadding = false

        downX = Int.MIN_VALUE
        downY = Int.MIN_VALUE
    }

    /**
     * Scales by height / BG_HEIGHT; e.g. height 926 and BG_HEIGHT 2436 give 0.38, so bean x 1000
     * becomes left 380. Positions are in content space; scrolling shifts them. Each child's tag
     * must be a DressBean.
     */
    private fun layoutChild(child: View?) {
        if (child == null) {
            return
        }
        val homePlaceDensity = this.height * 1.0f / BG_HEIGHT
        val tag = child.tag as DressBean?
        var realLeft = (tag!!.x * homePlaceDensity).toInt()
        var realTop = (tag.y * homePlaceDensity).toInt()
        val realWidth = (tag.homeImageWidth * homePlaceDensity).toInt()
        val realHeight = (tag.homeImageHigh * homePlaceDensity).toInt()

        // Padding is added outside the scaled box, so the content area, not the padded view, sits
        // at the bean's position.
        if(child is DressItemViewHolder){
            child.layout(realLeft - child.getLeftPadding(), realTop - child.getTopPadding(), realLeft + realWidth + child.getRightPadding(), realTop+realHeight+child.getBottomPadding())
        }else{
            child.layout(realLeft , realTop , realLeft+realWidth,realTop+realHeight)
        }
    }

    /**
     * Scale is parentWidth / BG_WIDTH; since onMeasure derives width from height at the background
     * ratio, this matches layoutChild's height scale up to integer rounding. The same scale is
     * stored in DressViewFactory.volume.
     */
    private fun measureChild(child: View?, parentWidth: Int) {
        val outerDensity = parentWidth * 1.0f / BG_WIDTH
        DressViewFactory.volume = outerDensity

        val homePlaceDensity = parentWidth * 1.0f / BG_WIDTH
        val tag: DressBean? = child!!.tag as DressBean
        val realWidth = (tag!!.homeImageWidth * homePlaceDensity).toInt()
        val realHeight = (tag.homeImageHigh * homePlaceDensity).toInt()

        var horizontalPadding=0
        var verticalPadding = 0
        if(child is DressItemViewHolder){
            horizontalPadding =child.getLeftPadding() +child.getRightPadding()
            verticalPadding=child.getTopPadding()+child.getBottomPadding()
        }
        child.measure(View.MeasureSpec.makeMeasureSpec(realWidth+horizontalPadding, MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(realHeight+verticalPadding, MeasureSpec.EXACTLY))
    }

    /**
     * A click listener is set only when isMove is 1, so only those items can start a drag.
     */
    private fun rebuildViews() {
        removeAllViews()

        for (data in datas) {
            val dressView = DressViewFactory.createDressView(context, data)
            if(data.isMove!=null && data.isMove!!.toInt()==1){
                dressView.setOnLongClickListener(this)
            }
            // addView throws for a view that still has a parent, so it is detached first.
            if (dressView.parent != null) {
                (dressView.parent as ViewGroup).removeView(dressView)
            }
            addView(dressView)
            dressView.bindDress(data)
        }
    }

    /**
     * Applies the scroller's position each frame and clamps it; postInvalidate keeps frames coming
     * until the scroll ends.
     */
    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY())
            clampScrollX()
            postInvalidate()
        }
    }

    override fun dispatchDraw(canvas: Canvas?) {
        if(!isDrawAll){
            canvas?.save()

            canvas?.apply {
                // The clip window is the parent's size starting at scrollX, i.e. exactly the
                // visible part of the content.
                val rect = Rect(scrollX, 0, scrollX + (parent as View).width, (parent as View).height)
                this.clipRect(rect)
            }
        }
        super.dispatchDraw(canvas)
        if(!isDrawAll){
            canvas?.restore()
        }
    }

    /**
     * Inserts before the first bean with a higher z, so equal z goes after existing ones; e.g. z
     * list [1,2,2,5] with new z 2 lands at index 3, before 5. If no z is higher, it is appended.
     */
    fun addSortedBean(goodsBean: DressBean) {
        val lastIndex = datas.lastIndex
        if (lastIndex >= 0) {
            var insertIndex = 0
            // 找到第一个z轴层级高于goodsBean的位置
            while (datas[insertIndex].z <= goodsBean.z) {
                if (insertIndex == lastIndex) {
                    datas.add(goodsBean)
                    return
                }
                insertIndex++
            }
            datas.add(insertIndex, goodsBean)

        } else {
            datas.add(goodsBean)
        }
    }

    fun enableDragItem(dragView: DressItemViewHolder) {
        dragView.setLongClickable(true)
        dragView.onRelease()
    }

    /**
     * Converts the dragged view's content corner back into background units: width/BG_WIDTH 0.5,
     * left 100, left padding 10 and scrollX 200 give x (100+10+200)/0.5 = 620. Every child is cast
     * to DressItemViewHolder and children are taken to be ordered by ascending z.
     */
    fun dropItem(dragView: DressItemViewHolder) {
        dragView.state = 2
        val homePlaceDensity = this.width * 1.0f / BG_WIDTH
        val bean = dragView.tag as DressBean
        bean.apply {
            x = ((dragView.left+dragView.getLeftPadding()) + scrollX) / homePlaceDensity
            y = ((dragView.top+dragView.getTopPadding()) + scrollY)  / homePlaceDensity
        }
        (dragView.parent as? ViewGroup)?.let {
            it.removeView(dragView)
        }

        val tempList = ArrayList<DressItemViewHolder>()
        //将z轴层级高于自己的都临时detach
        for (index in (this.childCount - 1) downTo 0) {
            val holder = this.getChildAt(index) as DressItemViewHolder
            val childBean = (holder.tag) as DressBean
            if(childBean.z<=bean.z){
                break
            }else{
                LogUtil.e("${childBean.name}----","kkkkkkkkkkkkkkkk")
                tempList.add(holder)
                detachViewFromParent(index)
            }
        }
        // With the higher views detached, addView puts the dropped view at the top of what
        // remains, i.e. at its z position.
        addView(dragView)

        dragView.setLongClickable(true)
        //先将holder添加回自己层级，再依次将层级高于自己的依次addView
        reattachViews(tempList)

        dragView.onRelease()
    }

    /**
     * tempList was filled top-down, so walking it backwards re-attaches the views bottom-up and
     * keeps their previous order.
     */
    fun reattachViews(tempList:List<DressItemViewHolder>){
        for (index in (tempList.lastIndex) downTo 0) {
            LogUtil.e("当前count=="+this.childCount,"kkkkkkkkkkkkkkkk")
            attachViewToParent(tempList.get(index), this.childCount, tempList.get(index).layoutParams)
        }
    }

    /**
     * Drops the bean from datas as well as the view, so a later rebuild from datas leaves the item
     * out.
     */
    fun removeDragItem(dragView: DressItemViewHolder) {
        val tag = dragView.tag as DressBean
        datas.remove(tag)

        (dragView.parent as? ViewGroup)?.let {
            it.removeView(dragView)
        }
        dragView.setLongClickable(true)

        if (menuView != null) {
            menuView!!.onDressRemoved()
        }
    }

    fun releaseResources() {
        DressViewFactory.release()
    }

    fun startDrag(dragView: DressItemViewHolder) {
        dragView.onPrepare()
        needDragDress = true
        needDragDown = true
    }


    /**
     * Scroll range is 0 to own width minus parent width; e.g. width 2000 in a 1080 parent allows
     * 0..920. Both calls also reset scrollY to 0.
     */
    fun clampScrollX() {
        if (scrollX < 0) {
            scrollTo(0, 0)
        }

        val maxScrollX = getWidth() - (parent as View).width
        if (scrollX >= maxScrollX) {
            scrollTo(maxScrollX, 0)
        }
    }


    fun isMenuOpen(): Boolean {
        if (dragLayout != null && menuView != null) {
            return (dragLayout!!.hasStateChanged() || !menuView!!.isMenuClosed())
        }
        return false
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        releaseResources()
    }


    /**
     * delatX is positive when the finger moved left. Above 120 pixels the content flings with the
     * negated velocity, bounded to 0..maxScrollX with y held; otherwise it scrolls delatX over 500
     * ms. invalidate starts computeScroll.
     */
    override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
        if (e1 != null && e2 != null) {
            val delatX = (e1.x - e2.x).toInt()
            this.getChildAt(0)
            val maxScrollX = getWidth() - (parent as View).width
            if (Math.abs(delatX) > 0x78) {
                scroller.fling(getScrollX(), getScrollY(), -velocityX.toInt(), velocityY.toInt(), 0, maxScrollX, getScrollY(), getScrollY())
            } else {
                val scrollX = getScrollX()
                scroller.startScroll(getScrollX(), getScrollY(), scrollX + delatX - scrollX, 0, 500)
            }
            if (scrollX < 0) {
                scrollTo(0, 0)
            }
            if (scrollX >= maxScrollX) {
                scrollTo(maxScrollX, 0)
            }
            invalidate()
        }
        return false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // The detector is fed here too, so it has the down event even when a child later handles
        // the gesture.
        mGestureDetector.onTouchEvent(ev)
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x.toInt()
                downY = ev.y.toInt()
                needEvent = false
                scroller.abortAnimation()
                needDragDress = false
                needDragDown = false
            }
            MotionEvent.ACTION_MOVE -> if (Math.abs(ev.x - downX) >= scaledTouchSlop || Math.abs(ev.y - downY) >= scaledTouchSlop
            ) {
                LogUtil.e("ssssssssssss11111","jjjjjjjjjjjjj")
                needEvent = true
                if (menuView != null) {
                    menuView!!.onRoomScroll()
                }
            }
        }

        // A changed drag layout makes this view take the gesture even without movement.
        if (!needEvent && dragLayout != null && dragLayout!!.hasStateChanged()) {
            LogUtil.e("ssssssssssss"+needEvent,"jjjjjjjjjjjjj")
            needEvent = true
        }

        return needEvent
    }

    /**
     * The bounds passed in are not used; every child is placed from its bean.
     */
    override fun onLayout(p0: Boolean, p1: Int, p2: Int, p3: Int, p4: Int) {
        val count = this.childCount
        for (index in 0 until count) {
            val child = this.getChildAt(index)
            layoutChild(child)
        }
    }

    /**
     * Removal and hand-off are posted so they run after this callback returns. startLeft subtracts
     * scrollX to give the on-screen position dragLayout expects. startDrag runs even when
     * dragLayout is null.
     */
    override fun onLongClick(t: View): Boolean {
        VibrateUtils.vibrate(100)
        post {
            val startLeft = (t.left - scrollX)
            val startTop = (t.top)
            removeView(t)
            dragLayout?.let {
                val guideItem = t as DressItemViewHolder
                it.bindDragView(guideItem, startLeft, startTop,guideItem.width,guideItem.height, false)
            }

            startDrag((t as DressItemViewHolder))
        }
        return false
    }

    override fun onLongPress(e: MotionEvent?) {
        System.out.println("测试是否一直来1  ")
    }

    /**
     * Width follows height at the background ratio and the width spec is ignored; e.g. height 926
     * with 3946x2436 gives 3946*926/2436 = 1499.
     */
    override fun onMeasure(parentWidthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = MeasureSpec.getSize(heightMeasureSpec)
        val width = BG_WIDTH * height / BG_HEIGHT
        val childCount = this.childCount
        for (index in 0 until childCount) {
            val child = this.getChildAt(index)
            measureChild(child, width)
        }
        setMeasuredDimension(width, height)
    }

    /**
     * Only x is applied; distanceX is positive when the finger moves left, which scrolls the
     * content left.
     */
    override fun onScroll(downE: MotionEvent?, e: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
        scrollBy(distanceX.toInt(), 0)
        clampScrollX()
        return false
    }

    override fun onShowPress(e: MotionEvent?) {

    }

    override fun onSingleTapUp(e: MotionEvent?): Boolean {
        if (menuView != null) {
            menuView!!.onRoomTap()
        }
        return false
    }

    override fun onDown(e: MotionEvent?): Boolean {
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // In drag mode every event is consumed; on up or cancel, smoothScrollEdge(0) stops any
        // edge scroll and dragLayout drops the view. The flag is cleared on the next down.
        if (needDragDress) {
            when (event.action) {
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    smoothScrollEdge(0)
                    dragLayout?.releaseDragView()
                }
                MotionEvent.ACTION_MOVE -> {
                    if (needDragDown) {//刚开始拖动时走这里
                        if(dragLayout!=null){
                            dragLayout!!.recordDownPosition(event)
                        }
                        needDragDown = false
                    } else {
                        if(dragLayout!=null){
                            dragLayout!!.moveDragView(event)
                        }
                    }
                }
            }
            return true
        }
        mGestureDetector.onTouchEvent(event) //放在需要检测的触摸监听事件的前边

        when(event.action){
            MotionEvent.ACTION_DOWN->{
                if (!scroller.isFinished) {
                    scroller.abortAnimation()
                }
                startX = event.x
                startY = event.y
                needDragDress = false
                needDragDown = false
                moved = false
            }
            MotionEvent.ACTION_MOVE -> {
                if (Math.abs(event.x - startX) >= scaledTouchSlop || Math.abs(event.y - startY) >= scaledTouchSlop) {
                    moved = true
                    if (menuView != null) {
                        menuView!!.onRoomScroll()
                    }
                }
                startX = event.x
            }
            MotionEvent.ACTION_UP ->{
                clampScrollX()
            }
            MotionEvent.ACTION_CANCEL ->{
                clampScrollX()
            }
        }
        // Always true, so this view keeps receiving the rest of the gesture.
        return true
    }

    /**
     * The background size is updated before rebuildViews so the next measure and layout use the
     * new scale. The list is copied without sorting.
     */
    fun setDatas(datas: MutableList<DressBean>) {
        BG_HEIGHT = PersonRoomActivity.guideOffsetB
        BG_WIDTH = PersonRoomActivity.guideOffsetA
        this.datas.clear()
        this.datas.addAll(datas)

        rebuildViews()
    }

    /**
     * -1 scrolls to the left edge and 1 to the right edge in time proportional to distance, e.g.
     * scrollX 750 of width 1500 takes 1500 ms; any other value stops the scroller. Nothing starts
     * while a scroll is still running or the edge is already reached.
     */
    fun smoothScrollEdge(direction: Int) {
        if (direction == -1) {
            if (!scroller.isFinished || scrollX <= 0) {
                return
            }
            val time = scrollX * ANIMTION_TIME / getWidth()
            scroller.startScroll(scrollX, 0, -scrollX, 0, time)
            postInvalidate()
        } else if (direction == 1) {
            // The right edge here is measured against the screen width, not the parent width used
            // by clampScrollX.
            if (!scroller.isFinished || scrollX >= getWidth() - ScreenUtils.getScreenWidth()) {
                return
            }
            val time = (getWidth() - ScreenUtils.getScreenWidth() - scrollX) * ANIMTION_TIME / getWidth()
            scroller.startScroll(scrollX, 0, getWidth() - ScreenUtils.getScreenWidth() - scrollX, 0, time)
            postInvalidate()
        } else {
            scroller.abortAnimation()
        }
    }

    fun isMoved(): Boolean {
        return moved
    }

    fun setMove(value: Boolean) {
        moved = value
    }

    fun setIsDrawAll(drawAll:Boolean) {
        isDrawAll = drawAll
    }
}
