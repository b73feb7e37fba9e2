/*
 * Shows one step of a guided tour as a full-screen overlay. onDraw paints the background colour
 * everywhere except holes cut around each view in highLightViews, and onAttachedToWindow inflates
 * the bean's guide layout and places it relative to anchorView according to gravity. Taps go
 * either to click handlers on the guide layout or, when onlyHighlightClick is set, to
 * onTouchEvent, which hit-tests the hole rectangle recorded by the last draw. Each closing path
 * sets clickType, calls clickListener and then removeThis. Window coordinates are shifted by
 * scroll throughout, so drawn holes and placed layouts share the same offset.
 */
package com.solnevik.schedule.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Point
import android.graphics.RectF
import android.graphics.Region
import android.os.Build
import android.os.Handler
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.push.LogUtil
import com.solnevik.schedule.beans.common.HighLightBean
import t.ext.clickWithTrigger
import app.format.dpToPxInt
import t.ext.showView
import t.ext.invisibleView

/**
 * 处理高亮操作的View
 * 在整个屏幕上绘制背景色，并根据highlightBean的配置进行挖孔
 * 如果配置了引导视图layout，则将指定布局添加到对应的位置上
 * 如果配置了高亮区域被点击，则捕获高亮区域的点击事件并进行处理
 *
 * @property highlightViewsXY 用于保存高亮视图的坐标
 * @property ctx Context
 * @property highlightBean 高亮视图配置
 * @property highlightViewLocation 保存高亮视图的位置
 * @property scroll 滚动偏移量
 * @property gesture 手势监听
 */
class HomeGuideLayout(
    val ctx: Context,
    var highlightBean: HighLightBean,
    val scroll: Int
) : FrameLayout(ctx) {

    /**
     * Window position of each highlighted view, plus scroll, stored on the first draw and reused
     * on every later draw, so a view that moves afterwards keeps its original hole.
     */
    private val highlightViewsXY = mutableMapOf<View, IntArray>()

    /**
     * Incremented once per onDraw that receives a canvas; nothing in this class reads it.
     */
    var drawFlag = 0

    /**
     * Hole rectangle, padding included, of the last view drawn; it stays null until the first
     * draw, so a touch before that never counts as a hit.
     */
    var highlightViewLocation: RectF? = null

    companion object {
        private const val TAG = "HomeGuideLayout"
    }

    /**
     * Non-null only when onlyHighlightClick and highlightLongClick are both set, as built in init.
     */
    private var gesture: GestureDetector? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val layoutInflater = LayoutInflater.from(ctx)
        // Inflating against this FrameLayout without attaching lets the layout root's params
        // resolve for a FrameLayout; addView then replaces them with the params computed below.
        val view = layoutInflater.inflate(
            highlightBean.layout,
            this,
            false
        )
        // With an anchor, placement is chosen by gravity among CENTER, TOP and BOTTOM; only TOP
        // and BOTTOM read the anchor's position.
        if (highlightBean.anchorView != null) {
            when (highlightBean.gravity) {
                Gravity.CENTER -> {
                    val parent = parent as ViewGroup
                    // A tap anywhere on the guide layout closes the step with clickType 1.
                    view.clickWithTrigger {
                        highlightBean.clickType = 1
                        highlightBean.clickListener?.invoke(highlightBean)
                        removeThis()
                    }
                    highlightBean.showListener?.invoke(highlightBean.guideData, view)
                    val layoutParams = getGuideLayoutParams(0, highlightBean)
                    layoutParams.gravity = Gravity.CENTER
                    addView(view, layoutParams)
                }

                Gravity.TOP -> {
                    val location = IntArray(2)
                    // Anchor position in window coordinates, shifted by scroll to match the offset
                    // used when drawing holes.
                    highlightBean.anchorView!!.getLocationInWindow(location)
                    location[1] += scroll
                    val tempHeight = (parent as ViewGroup).height
                    var availableHeight = 0
                    // With two highlighted views, the guide height is capped to the gap between
                    // them: first view's top minus second view's bottom minus dpToPxInt(20). For
                    // example, first top 800, second top 300 with height 100, and dpToPxInt(20)
                    // returning 60 give 340. If the first view is not below the second, the result
                    // is not positive and the height wraps content.
                    if (highlightBean.highLightViews.size > 1) {
                        val topLocation = IntArray(2)
                        val bottomLocation = IntArray(2)
                        highlightBean.highLightViews[0].getLocationInWindow(topLocation)
                        highlightBean.highLightViews[1].getLocationInWindow(bottomLocation)
                        topLocation[1] += scroll
                        bottomLocation[1] += scroll
                        availableHeight =
                            topLocation[1] - bottomLocation[1] - highlightBean.highLightViews[1].height - dpToPxInt(
                                20
                            )
                    }
                    // Unlike getGuideLayoutParams, the width here is always MATCH_PARENT and
                    // guideLayoutWidth is not used.
                    val layoutParams = if (availableHeight > 0) {
                        FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, availableHeight)
                    } else {
                        FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                    }
                    val bottom =
                        highlightBean.anchorView!!.height + highlightBean.paddingTop + highlightBean.paddingbottom
                    // Adding and subtracting bottom cancels out, so margin equals parent height
                    // minus the anchor's top: parent height 2000 and anchor top 1200 give 800.
                    // guidLayoutOffsetY then shrinks the margin, moving the guide down by that
                    // amount.
                    val margin = bottom + (tempHeight - location[1] - bottom)
                    layoutParams.bottomMargin = margin - highlightBean.guidLayoutOffsetY
                    LogUtil.instance.logAlertWithTag(
                        margin.toString(),
                        "ggggggggggggggg"
                    )
                    // The bottom margin is measured from the parent's bottom, so the guide's
                    // bottom edge meets the anchor's top when the parent starts at the window
                    // origin, and the guide extends upward from there.
                    layoutParams.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                    addView(view, layoutParams)
                }

                Gravity.BOTTOM -> {
                    val location = IntArray(2)
                    highlightBean.anchorView!!.getLocationInWindow(location)
                    location[1] += scroll
                    val tempHeight = (parent as ViewGroup).height
                    var availableHeight = 0
                    if (highlightBean.highLightViews.size > 1) {
                        val topLocation = IntArray(2)
                        val bottomLocation = IntArray(2)
                        highlightBean.highLightViews[0].getLocationInWindow(topLocation)
                        highlightBean.highLightViews[1].getLocationInWindow(bottomLocation)
                        topLocation[1] += scroll
                        bottomLocation[1] += scroll
                        availableHeight =
                            topLocation[1] - bottomLocation[1] - highlightBean.highLightViews[1].height - dpToPxInt(
                                20
                            )
                    }
                    // Unlike the TOP branch, the width comes from guideLayoutWidth.
                    val layoutParams = getGuideLayoutParams(availableHeight, highlightBean)

                    val height =
                        highlightBean.anchorView!!.height + highlightBean.paddingTop + highlightBean.paddingbottom
                    // The guide's bottom edge lines up with the anchor's bottom plus both
                    // paddings, moved down by guidLayoutOffsetY. Parent height 2000, anchor top
                    // 500, height 100 and paddings of 10 and 10 give a margin of 2000 - 500 - 120
                    // = 1380.
                    layoutParams.bottomMargin =
                        tempHeight - location[1] - height - highlightBean.guidLayoutOffsetY

                    // guideLayoutOffsetXOfHorizontal becomes the start margin for LEFT and the end
                    // margin for any other value; the same gravity value is ORed with BOTTOM for
                    // the layout gravity.
                    if (highlightBean.guideLayoutGravityOfHorizontal == Gravity.LEFT) {
                        layoutParams.marginStart = highlightBean.guideLayoutOffsetXOfHorizontal
                    } else {
                        layoutParams.marginEnd = highlightBean.guideLayoutOffsetXOfHorizontal
                    }
                    layoutParams.gravity = Gravity.BOTTOM or highlightBean.guideLayoutGravityOfHorizontal

                    //如果是onlyHighlightClick，点击弹窗盖住的不做处理
                    if (!highlightBean.onlyHighlightClick) {
                        // When onlyHighlightClick is off, a tap anywhere on the guide closes the
                        // step with clickType 1.
                        view.clickWithTrigger() {
                            highlightBean.clickType = 1
                            highlightBean.clickListener?.invoke(highlightBean)
                            removeThis()
                        }
                    }

                    //引导视图自己也可以配置点击事件
                    if (highlightBean.guideViewClickId != -1) {
                        // findViewById returns null when no child has that id, in which case no
                        // click handlers are changed here.
                        val guideClickView =
                            view.findViewById<View>(highlightBean.guideViewClickId)
                        guideClickView?.let {
                            it.clickWithTrigger {
                                highlightBean.clickType = 1
                                highlightBean.clickListener?.invoke(highlightBean)
                                removeThis()
                            }
                            view.clickWithTrigger {
                            }
                        }
                    }
                    // showListener receives the guide data and the inflated view before the view
                    // is added to this layout.
                    highlightBean.showListener?.invoke(highlightBean.guideData, view)
                    addView(view, layoutParams)

                    //如果位置依赖高亮视图确定，则在view加载完才能获取width
                    if (highlightBean.guideLayoutCenterInHighlightView) {
                        // view.width is 0 until the view has been laid out, so the final position
                        // is computed in a posted block that runs after layout; invisibleView and
                        // showView bracket that repositioning.
                        view.invisibleView()
                        view.post {
                            view.showView()
                            val lp = getGuideLayoutParams(availableHeight, highlightBean)
                            lp.gravity = Gravity.BOTTOM or Gravity.LEFT//以左下角为参照
                            val anchorHeight =
                                highlightBean.anchorView!!.height + highlightBean.paddingTop + highlightBean.paddingbottom
                            //引导视图水平中心对齐高亮视图的中心
                            var left = location[0]
                            // Horizontal centring: anchor left plus half the anchor width (shr 1
                            // halves), then minus half the guide width. Anchor left 100, width 200
                            // and guide width 120 give a left margin of 140; the bottom margin
                            // uses the same formula as the BOTTOM placement above.
                            left += highlightBean.anchorView?.width?.shr(1) ?: 0
                            lp.setMargins(
                                left - (view.width shr 1),
                                0,
                                0,
                                tempHeight - location[1] - anchorHeight - highlightBean.guidLayoutOffsetY
                            )
                            view.layoutParams = lp
                        }
                    }
                }
            }
        } else {
            //anchorView为空时：gravity = -1 全屏显示引导视图，gravity = 17 居中显示
            when (highlightBean.gravity) {
                -1 -> {
                    // When guideViewClickId is -1 (View.NO_ID), findViewById returns null, so the
                    // whole guide view closes the step; otherwise only the matching child does.
                    val guideClickView =
                        view.findViewById<View>(highlightBean.guideViewClickId)
                    if (guideClickView != null) {
                        guideClickView.clickWithTrigger {
                            highlightBean.clickType = 1
                            highlightBean.clickListener?.invoke(highlightBean)
                            removeThis()
                        }
                        view.clickWithTrigger {
                        }
                    } else {
                        view.clickWithTrigger {
                            highlightBean.clickType = 1
                            highlightBean.clickListener?.invoke(highlightBean)
                            removeThis()
                        }
                    }
                    highlightBean.showListener?.invoke(highlightBean.guideData, view)
                    addView(view,LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT
                    ))
                }
                // 17 is the value of Gravity.CENTER; the guide is centred with guideLayoutWidth
                // and its height wraps content.
                17->{
                    val parent = parent as ViewGroup
                    view.clickWithTrigger {
                        highlightBean.clickType = 1
                        highlightBean.clickListener?.invoke(highlightBean)
                        removeThis()
                    }
                    highlightBean.showListener?.invoke(highlightBean.guideData, view)
                    val layoutParams = getGuideLayoutParams(0, highlightBean)
                    layoutParams.gravity = Gravity.CENTER
                    addView(view, layoutParams)
                }
            }
        }
    }

    /**
     * 根据可用高度生成引导视图的布局参数
     */
    private fun getGuideLayoutParams(
        availableHeight:Int,
        highlightBean: HighLightBean
    ):FrameLayout.LayoutParams{
        // A positive height is used as a fixed height, and zero or a negative value means
        // WRAP_CONTENT: 340 gives a fixed 340 px, while 0 wraps. The width is always
        // guideLayoutWidth.
        return if (availableHeight>0){
            FrameLayout.LayoutParams(
                highlightBean.guideLayoutWidth,
                availableHeight
            )
        }else{
            FrameLayout.LayoutParams(
                highlightBean.guideLayoutWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }


    /**
     * 删除当前view
     * 并在需要时延迟显示下一个引导
     */
    private fun removeThis() {
        // Both casts are taken before removeView, because removing this view clears its parent,
        // and later reads of parent would return null.
        val easyGuideView = parent as? EasyGuideView
        val viewGroup = parent as? ViewGroup
        viewGroup?.removeView(this)
        // dismiss and showGuide run only when the parent is an EasyGuideView; with any other
        // parent, the overlay is just removed.
        easyGuideView?.dismiss()
        // When globalCancel is set, no next guide is scheduled. Otherwise the Handler is bound to
        // the calling thread's looper, and the delay is nextGuideDelayTime in milliseconds.
        if (!highlightBean.globalCancel) {
            LogUtil.instance.logAlertWithTag(highlightBean.tag+"--"+"removeThis","kkkkkkkkkkkkk")
            //延迟显示下一个引导
            Handler().postDelayed({
                easyGuideView?.showGuide()
            }, highlightBean.nextGuideDelayTime.toLong())
        }

    }


    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        LogUtil.instance.logAlertWithTag("执行onDraw", TAG)
        // save and restore confine the clipping done by drawHighLight to this call, so it does not
        // carry over to the children drawn afterwards.
        canvas?.save()
        canvas?.let {
            drawHighLight(highlightBean, it)
            drawFlag++
        }
        canvas?.restore()
    }

    /**
     * 高亮区域的绘制
     */
    private fun drawHighLight(
        highlightView: HighLightBean?,
        canvas: Canvas
    ) {
       // Each view's hole is subtracted from the clip in turn, so the clip excludes all of them;
       // the final drawColor fills only the area left.
       if(highlightView != null) {
           for (index in 0..highlightView.highLightViews.lastIndex) {
               val highlightViews = highlightView.highLightViews[index]
               val viewRange = RectF()
               var location = IntArray(2)
               val tempLocation = highlightViewsXY[highlightViews]
               //优先使用缓存的坐标
               if (tempLocation != null) {
                   location = tempLocation
               } else {
                   highlightViews.getLocationInWindow(location)//获取在当前窗口内的绝对坐标
                   location[1] += scroll //加上滚动偏移量
                   highlightViewsXY[highlightViews] = location
               }
               // The hole grows by the padding on each side: a 200×100 view at (50, 400) with
               // every padding set to 10 gives left 40, top 390, right 260 and bottom 510.
               viewRange.top = (location[1] - highlightView.paddingTop).toFloat()
               viewRange.bottom =
                   (location[1] + highlightViews.height + highlightView.paddingbottom).toFloat()
               viewRange.left = (location[0] - highlightView.paddingLeft).toFloat()
               viewRange.right =
                   (location[0] + highlightViews.width + highlightView.paddingRight).toFloat()

               // Overwritten on every iteration, so after the loop it holds only the last view's
               // rectangle, which is the one onTouchEvent tests.
               highlightViewLocation = viewRange
               //挖取高亮区域：0 圆角矩形，1 圆形
               if (highlightView.shape == 0) {
                   // Shape 0 cuts a rounded rectangle with roundRadius on both axes and shape 1
                   // cuts a circle; any other value cuts no hole for that view.
                   val path = Path()
                   path.addRoundRect(
                       viewRange,
                       highlightView.roundRadius.toFloat(),
                       highlightView.roundRadius.toFloat(),
                       Path.Direction.CW
                   )
                   // API 28 and up use clipOutPath, while older versions use clipPath with
                   // DIFFERENCE; both remove the path from the clip.
                   if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                       canvas.clipPath(path, Region.Op.DIFFERENCE)
                   } else {
                       canvas.clipOutPath(path)
                   }
               } else if (highlightView.shape == 1) {
                   val path = Path()
                   // The circle's centre is offset from the rectangle's top-left corner by the
                   // radius plus circleOffset on both axes, so the view's size does not move it.
                   // With left 100, top 200, radius 40 and offset 10, the centre is (150, 250).
                   path.addCircle(
                       viewRange.left + highlightView.circleRadius + highlightView.circleOffset,
                       viewRange.top + highlightView.circleRadius + highlightView.circleOffset,
                       highlightView.circleRadius.toFloat(),
                       Path.Direction.CW
                   )
                   if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                       canvas.clipPath(path, Region.Op.DIFFERENCE)
                   } else {
                       canvas.clipOutPath(path)
                   }
               }
           }
           // drawColor respects the clip, so the holes stay transparent.
           canvas.drawColor(highlightView.backgroundColor)
       }

    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only ACTION_DOWN is handled; later events go only to the long-press detector. Returning
        // true consumes the gesture, so taps outside the highlight do nothing while
        // onlyHighlightClick is set.
        if (highlightBean.onlyHighlightClick && event.action != MotionEvent.ACTION_DOWN && gesture != null) {
            gesture?.onTouchEvent(event)
            return true
        }
        // On a press, clickType becomes 2 only inside the hole; a press outside it is consumed and
        // ignored.
        if (highlightBean.onlyHighlightClick && event.action == MotionEvent.ACTION_DOWN) {
            LogUtil.instance.logAlertWithTag(highlightBean.tag,"kkkkkkkkkkkkk")
            if (highlightViewLocation?.contains(
                    event.x,
                    event.y
                ) == true
            ) {
                highlightBean.clickType = 2
                //配置高亮区域有长按事件
                if (highlightBean.highlightLongClick) {
                    // The detector receives this ACTION_DOWN here and later events through the
                    // first branch; onLongPress then closes the step. Because onDown returns true,
                    // this press is reported as handled.
                    return gesture?.onTouchEvent(event) ?: true
                }
                // Calls run in this order: clickListener, then removeThis, then
                // customHighlightClick with the touch point in this view's coordinates, truncated
                // to ints.
                if (highlightBean.customHighlightClick != null) {
                    highlightBean.clickListener?.invoke(highlightBean)
                    removeThis()
                    highlightBean.customHighlightClick?.invoke(
                        Point(
                            event.x.toInt(),
                            event.y.toInt()
                        )
                    )
                    return true
                }
                highlightBean.clickListener?.invoke(highlightBean)
                removeThis()
            }
            // While onlyHighlightClick is set, every press is consumed, whether or not it hit the
            // hole.
            return true
        }
        // Without onlyHighlightClick, touches get FrameLayout's default handling.
        return super.onTouchEvent(event)
    }

    init {
        LogUtil.instance.logAlertWithTag(highlightBean.tag+"----init","kkkkkkkkkkkkk")
        // ViewGroups skip onDraw by default; clearing this flag is needed for the overlay and its
        // holes to be drawn.
        setWillNotDraw(false)
        //仅高亮区域可点击且需要长按时，使用手势检测长按
        if (highlightBean.onlyHighlightClick && highlightBean.highlightLongClick) {
            // Only onLongPress acts; the other callbacks do nothing beyond returning true.
            gesture =
                GestureDetector(this.context, object : GestureDetector.OnGestureListener {
                    override fun onShowPress(event: MotionEvent?) {
                    }

                    override fun onSingleTapUp(event: MotionEvent?): Boolean {
                        return true
                    }

                    override fun onDown(event: MotionEvent?): Boolean {
                        return true
                    }

                    override fun onFling(
                        e1: MotionEvent?,
                        e2: MotionEvent?,
                        velocityX: Float,
                        velocityY: Float
                    ): Boolean {
                        return true
                    }

                    override fun onScroll(
                        e1: MotionEvent?,
                        e2: MotionEvent?,
                        distanceX: Float,
                        distanceY: Float
                    ): Boolean {
                        return true
                    }

                    // A long press can only start from a press inside the hole, since the detector
                    // is fed ACTION_DOWN only there; clickType is already 2 at this point.
                    override fun onLongPress(event: MotionEvent?) {
                        highlightBean.clickListener?.invoke(highlightBean)
                        removeThis()
                    }
                })

        }
    }
}
