/*
 * Hosts one dress item lifted out of its list and lets the user move it by touch inside this
 * frame. bindDragView moves the item into this layout at the given margins and sets state to
 * STATE_DRAG. From then on, onInterceptTouchEvent takes over a gesture only when its down point
 * falls inside dragViewParams, or when the pose-change state is active. onTouchEvent moves the
 * item on each ACTION_MOVE, clamps it to the layout bounds, and asks dressView to scroll when the
 * finger is near either edge. On up or cancel the scroll stops and finishDrag shows the buttons
 * again; releaseDragView, discardDragView or recycleDragView then end the drag through dressView.
 */
package com.solnevik.schedule.activities.room.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.children
import app.room.guide.media.GuideCondition
import com.solnevik.schedule.beans.resp.room.DressBean
import com.solnevik.schedule.im_lib.event.LiveDataBus
import me.jessyan.autosize.utils.AutoSizeUtils

class MainPressDragLayout(ctx: Context, val attrs: AttributeSet): FrameLayout(ctx, attrs) {

    private var lastMoveTime = 0L

    private var lastX = 0
    private var lastY = 0
    private var dragOffsetX = 0
    private var dragOffsetY = 0

    //装扮商店是否正在编辑状态
    private var dressShopEdit = false


    /**
     * Finds the first sibling view that implements GuideCondition and caches it in mOptionImpl. It
     * returns null if the parent is not a ViewGroup or no sibling matches, and in that case the
     * search runs again on the next access.
     */
    private val optionImpl: GuideCondition?
        get() {
            if (mOptionImpl != null) return mOptionImpl
            val parent = parent
            if (parent is ViewGroup) {
                parent.children.forEach {
                    if (it is GuideCondition) {
                        mOptionImpl = it
                        return mOptionImpl
                    }
                }
            }
            return null
        }

    private fun postDragButtonVisibility(value: Int) {
        // Button visibility is broadcast on the "changeDragButton" LiveDataBus channel rather than
        // set on a view directly.
        LiveDataBus.get().with("changeDragButton").postValue(value)
    }

    /**
     * Starts a drag by forcing the holder into drag state and copying the given size and margins
     * into the shared dragViewParams. Those margins also become the drag origin. If the holder's
     * tag is a DressBean, the holder is bound to it again, and needShowButton is passed to the
     * GuideCondition sibling.
     */
    fun bindDragView(itemView: DressItemViewHolder, left: Int, top: Int, width: Int, height: Int, needShowButton: Boolean) {
        state = STATE_DRAG
        itemView.state = 1   //强制修改为拖拽状态
        this.dragView = itemView
        this.dragView!!.isLongClickable = false
        dragViewParams.apply {
            this.width = width
            this.height = height
            leftMargin = left
            topMargin = top
        }
        //先从原父布局移除再添加
        (dragView?.parent as? ViewGroup)?.apply {
            removeView(dragView)
        }
        addView(dragView, dragViewParams)
        dragDefaultLeft = left
        dragDefaultTop = top
        dragView?.tag?.let { tag ->
            (tag as? DressBean)?.let {
                itemView.bindDress(it)
            }
        }
        optionImpl?.setButtonVisible(needShowButton)
    }

    var mOptionImpl: GuideCondition? = null

    var dressView: MainDressView? = null
        set(value) {
            field = value
        }
    val scaledTouchSlop: Int
    init {
        // Descendants never receive focus, so the moved item cannot take focus.
        descendantFocusability = FOCUS_BLOCK_DESCENDANTS
        val configuration = ViewConfiguration.get(context)
        scaledTouchSlop = configuration.scaledTouchSlop
    }
    /**
     * 拖拽状态下移除拖拽项
     */
    fun recycleDragView() {
        // Acts only in STATE_DRAG and does nothing in any other state. It detaches the item,
        // returns it to dressView through enableDragItem and drops the reference.
        if (state == STATE_DRAG) {
            state = STATE_NONE
            postDragButtonVisibility(GONE)
            dragView?.let {
                it.parent?.let { p ->
                    (p as ViewGroup).removeView(it)
                }
                dressView!!.enableDragItem(it)
                dragView = null
            }
        }
    }

    /**
     * 清除拖拽项恢复到初始状态
     */
    fun clearDragView() {
        // Only forgets the reference: the item view stays where it is and dressView is not called.
        needEvent = false
        state = STATE_NONE
        postDragButtonVisibility(GONE)
        dragView?.let {
            dragView = null
        }
    }

    /**
     * 落下拖拽项
     */
    fun releaseDragView() {
        // needEvent is reset so later gestures are not intercepted until a new hit. The item goes
        // to dressView.dropItem and the GuideCondition sibling is refreshed.
        needEvent = false
        state = STATE_NONE
        postDragButtonVisibility(GONE)
        dragView?.let {
            dressView!!.dropItem(it)
            optionImpl?.refresh()
            dragView = null
        }
    }
    /**
     * 丢弃拖拽项
     */
    fun discardDragView() {
        state = STATE_NONE
        postDragButtonVisibility(GONE)
        dragView?.let {
            // The item goes to removeDragItem instead of dropItem; dressView must be set or the !!
            // throws.
            dressView!!.removeDragItem(it)
            dragView = null
        }
    }

    /**
     * Copy of the previous touch event; moveDragView compares its x with the current x to tell
     * whether the finger is still heading toward an edge.
     */
    var lastEvent: MotionEvent? = null
    /**
     * 检测点击位置是否命中拖拽项
     */
    fun checkDragHit(event: MotionEvent) {
        downX = event.x.toInt()
        downY = event.y.toInt()
        needEvent = false
        // The hit test uses the stored margins and size, not the view's current bounds, and
        // includes all four edges. For example, leftMargin 100 with width 80 accepts a down x from
        // 100 to 180. A hit also resets the origin, so moves are measured from the item's current
        // place.
        if (downX >= dragViewParams.leftMargin && downX <= (dragViewParams.leftMargin + dragViewParams.width) && downY >= dragViewParams.topMargin && downY <= (dragViewParams.topMargin + dragViewParams.height)) {
            needEvent = true
            dragDefaultLeft = dragViewParams.leftMargin
            dragDefaultTop = dragViewParams.topMargin
        } else {
            //换姿势状态下仍拦截事件
            if (state ==  STATE_PERSON_CHANGE_POSE) {
                needEvent = true
            }
        }
    }

    fun hasStateChanged(): Boolean {
        // True for every state other than STATE_NONE, including the cat and pose states.
        return STATE_NONE != state
    }

    /**
     * 记录起始触摸位置和起始可移动位置
     */
    fun recordDownPosition(event: MotionEvent) {
        // Same origin reset as a hit in checkDragHit, but with no hit test and no change to
        // needEvent.
        downX = event.x.toInt()
        downY = event.y.toInt()
        dragDefaultLeft = dragViewParams.leftMargin
        dragDefaultTop = dragViewParams.topMargin
    }
    /**
     * These are instance properties, not constants; state holds one of these five values.
     */
    val STATE_NONE = 0
    val STATE_DRAG = 1
    val STATE_CAT = 2
    val STATE_CAT_MENU = 3
    val STATE_PERSON_CHANGE_POSE = 4
    var state = STATE_NONE
    // 是否拦截事件
    var needEvent = false

    var dragView: DressItemViewHolder? = null
    // 开始触摸位置
    var downX = Integer.MIN_VALUE
    var downY = Integer.MIN_VALUE
    var dragDefaultLeft = 0
    var dragDefaultTop = 0

    /**
     * Shared with the drag item: its margins are the item's position in this frame, read by the
     * hit test and updated on every move.
     */
    var dragViewParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
    var catViewParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
    var dragButtonParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
    var selfChangePoseParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
    var otherChangePoseParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
    /**
     * 装扮商店是否是编辑状态
     */
    fun isDressShopEdit() = dressShopEdit

    fun setDressShopEdit(edit: Boolean) {
        dressShopEdit = edit
    }
    /**
     * 完成拖拽过程
     */
    fun finishDrag() {
        // Does not end the drag, so the item stays attached and state is unchanged. It undoes the
        // dismiss and GONE that moveDragView issues on every move.
        optionImpl?.start()
        postDragButtonVisibility(VISIBLE)
    }

    /**
     * 移动拖拽项
     */
    fun moveDragView(event: MotionEvent) {

        if (dragView == null) return
        // The finger's offset from the down point is added to the origin captured at down, so the
        // item does not jump. With origin left 100, down x 150 and move x 190, left becomes 140.
        val offsetX = event.x - downX
        val offsetY = event.y - downY

        var left = (dragDefaultLeft + offsetX).toInt()
        var top = (dragDefaultTop + offsetY).toInt()

        // Clamping keeps the item inside this layout; with width 1000 and item width 120, left
        // stays within 0..880.
        if (left < 0) {
            left = 0
        } else if (left > width - dragView!!.width) {
            left = width - dragView!!.width
        }
        if (top < 0) {
            top = 0
        } else if (top > height - dragView!!.height) {
            top = height - dragView!!.height
        }

        dragViewParams.leftMargin = left
        dragViewParams.topMargin = top
        dragView!!.layoutParams = dragViewParams

        // Within 50dp of the left edge it scrolls left (-1) while the finger holds or keeps moving
        // left, and stops (0) if it moves back. The right edge mirrors this with 1, elsewhere
        // scrolling stops, and with no previous event the edge scroll starts at once.
        if (event.x < AutoSizeUtils.dp2px(context, 50f)){
            lastEvent?.let {
                if (event.x <= it.x)  dressView!!.smoothScrollEdge(-1)
                else dressView!!.smoothScrollEdge(0)
            }?: run {
                dressView!!.smoothScrollEdge(-1)
            }
        } else if (event.x > width - AutoSizeUtils.dp2px(context, 50f)){
            lastEvent?.let {
                if (event.x >= it.x)  dressView!!.smoothScrollEdge(1)
                else dressView!!.smoothScrollEdge(0)
            }?: run {
                dressView!!.smoothScrollEdge(1)
            }
        } else {
            dressView!!.smoothScrollEdge(0)
        }
        postDragButtonVisibility(GONE)

        optionImpl?.dismiss()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // With no drag item, interception is left to FrameLayout. Otherwise only the down event is
        // hit-tested, and needEvent decides whether this gesture is taken over.
        if (dragView == null) return super.onInterceptTouchEvent(ev)
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                checkDragHit(ev)
            }
        }
        return needEvent
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Without a recorded hit, the event goes to FrameLayout's default handling.
        if (!needEvent) return super.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                checkDragHit(event)
            }
            MotionEvent.ACTION_MOVE -> {
                lastMoveTime = 0L
                moveDragView(event)
                // Inside also, lastEvent still refers to the old copy, so it is recycled before
                // the new obtained copy replaces it and only one copy is held.
                lastEvent = MotionEvent.obtain(event).also { lastEvent?.recycle() }
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Stops any edge scroll before the buttons are shown again.
                dressView!!.smoothScrollEdge(0)
                finishDrag()
            }
        }
        lastEvent = MotionEvent.obtain(event).also { lastEvent?.recycle() }
        return true
    }
}
