/*
 * Holds the settings for one highlighted step of a guide overlay: which views to highlight, their
 * shape and radii, the guide layout resource with its gravity, width and offsets, click and
 * long-click options, a background colour, a delay before the next step, and callbacks. Values are
 * gathered on the nested Builder through chained setters, and build() copies every one of them
 * into a fresh bean. The padding setters work in pairs, so setting top also sets bottom and
 * setting left also sets right.
 */
package com.solnevik.schedule.beans.common

import android.graphics.Point
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams
import androidx.annotation.IntDef
import androidx.annotation.LayoutRes
import app.format.dpToPxInt

/**
 * The constructor is private, so instances come only from Builder.build(), and the only fields
 * that keep their declared defaults are the ones build() does not assign.
 */
class HighLightBean private constructor() {

    companion object {
        /**
         * Shape codes accepted by HighLightShape; FULL is -1 while the others count up from 0, and
         * shape starts at 0 (ROUND_RECT) in both the bean and the Builder.
         */
        const val ROUND_RECT = 0

        const val CIRCLE = 1

        const val RECT = 2

        const val FULL = -1

        /**
         * Starting backgroundColor in both the bean and the Builder, so a bean built without
         * setBackgroundColor carries this value.
         */
        const val DEFAULT_BACKGROUND_COLOR = -0x4e000000

        const val CLICK_BLANK_AREA = 0

        const val CLICK_GUIDE_VIEW_AREA = 1

        const val CLICK_HIGHLIGHT_VIEW = 2
    }

    /**
     * 被指导对象的view对象
     */
    var anchorView: View? = null

    /**
     * 高亮的控件
     */
    var highLightViews: MutableList<View> = ArrayList()

    /**
     * 指导控件和矩形高亮部分的上下偏移值，同时设置paddingbottom
     */
    var paddingTop = 0
        set(value) {
            field = value
            // Mirrors the value into paddingbottom, e.g. paddingTop = 12 leaves paddingbottom at
            // 12; a different bottom value must be assigned after paddingTop, because any later
            // paddingTop write replaces it.
            paddingbottom = value
        }

    /**
     * build() never assigns this directly, so on a built bean it always equals paddingTop unless
     * it is changed afterwards.
     */
    var paddingbottom = 0
    /**
     * 指导控件和矩形高亮部分左右偏移的padding，同时设置paddingRight
     */
    var paddingLeft = 0
        set(value) {
            field = value
            // Same pairing as paddingTop: paddingRight follows every write to paddingLeft.
            paddingRight = value
        }

    var paddingRight = 0

    /**
     * 指导布局的位置.
     */
    var gravity = Gravity.TOP
    /**
     * Starts at -1 in both the bean and the Builder and keeps that value unless
     * setGuideViewClickId is called.
     */
    var guideViewClickId = -1

    /**
     * 指导布局对象.
     */
    @LayoutRes
    var layout = 0

    /**
     * 圆角的弧度.
     */
    var roundRadius = 8.dpToPxInt()

    /**
     * 指导布局的宽度
     */
    var guideLayoutWidth = LayoutParams.WRAP_CONTENT

    /**
     * 指导布局在水平的放置方向
     */
    var guideLayoutGravityOfHorizontal = Gravity.LEFT

    /**
     * 指导布局的上下偏移量
     */
    var guidLayoutOffsetY = 0

    /**
     * 指导布局在水平方向上的偏移量
     */
    var guideLayoutOffsetXOfHorizontal = 0

    /**
     * The true default here never survives build(), which always overwrites it with the Builder's
     * value; that value starts at false, so a built bean has false unless
     * needCenterInHighlightView(true) was called.
     */
    var guideLayoutCenterInHighlightView = true

    var globalCancel = true

    var tag: String = ""

    /**
     * 是否只响应高亮部分的点击
     */
    var onlyHighlightClick = false

    /**
     * 是否只响应指导布局中View的点击
     */
    var onlyGuideViewClick = false

    var clickType = 0

    /**
     * 下一个引导的延迟时间
     */
    var nextGuideDelayTime = 0

    /**
     * 是否响应高亮控件的长按
     */
    var highlightLongClick = false

    /**
     * With SOURCE retention this is only checked by lint at compile time; nothing at runtime stops
     * another Int from reaching shape.
     */
    @IntDef(
        ROUND_RECT,
        CIRCLE,
        RECT,
        FULL
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class HighLightShape

    /**
     * 设置显示高亮区域的形状
     *
     *
     * 0:圆角矩形，1：圆形，2：矩形，-1：全屏
     */
    @HighLightShape
    var shape = 0

    /**
     * 圆的半径
     */
    var circleRadius = 0

    /*
     * 外圈高亮的偏移量
     * */
    var circleOffset = 0

    var backgroundColor = DEFAULT_BACKGROUND_COLOR
    /**
     * build() assigns the Builder's reference, so this is the same object that was passed to
     * setGuideDataOf.
     */
    var guideData: Any? = null

    /**
     * All three callbacks are nullable and stay null unless set on the Builder, so callers must
     * use a safe call or a null check before invoking them.
     */
    var showListener: ((Any?, View) -> Unit)? = null
    var customHighlightClick: ((Point) -> Unit)? = null
    var clickListener: ((Any?) -> Unit)? = null

    /**
     * Each setter stores one value and returns this for chaining; build() may be called more than
     * once, and each call gives a new bean, but those beans share the same highLightViews list and
     * guideData object.
     */
    class Builder {
        /**
         * 高亮信息
         */
        internal var circleRadius = 0
        internal var circleOffset = 0
        /**
         * Each Builder starts with its own empty ArrayList, so a bean built without
         * setHighLightViews gets an empty list, not null.
         */
        internal var highLightViews: MutableList<View> = ArrayList()

        internal var clickListener: ((Any?) -> Unit)? = null
        /**
         * 被指导的View对象
         */
        internal var anchorView: View? = null

        /**
         * 指導佈局和高亮部分的padding
         */
        internal var paddingTopAndBottom: Int = 0
        internal var paddingLeftAndRight: Int = 0
        /**
         * 指导佈局顯示的位置
         */
        internal var gravity = Gravity.TOP
        /**
         * 佈局控件對象
         */
        @LayoutRes
        internal var layout: Int = 0
        internal var showListener: ((Any?, View) -> Unit)? = null
        internal var guideViewClickId = -1

        // 1：圆形 0：圆角矩形 2:矩形 -1：全屏
        internal var shape: Int = ROUND_RECT
        /**
         * Evaluated once when the Builder is created; the bean's own default is computed the same
         * way and then overwritten by build().
         */
        internal var roundRadius = 8.dpToPxInt()
        internal var tag: String = ""
        internal var guideLayoutWidth = LayoutParams.WRAP_CONTENT
        /**
         * 指导部分在水平方向的布局位置
         */
        internal var guideLayoutGravityOfHorizontal = Gravity.LEFT
        internal var globalCancel = true // 默认是 true

        /**
         * 设置引导布局的上下偏移量
         */
        internal var guidLayoutOffsetY: Int = 0
        /**
         * 是否只响应高亮部分的点击
         */
        internal var onlyHighlightClick = false
        /**
         * 是否只响应指导布局中View的点击
         */
        internal var onlyGuideViewClick = false

        /**
         * 下一个引导的延迟时间
         */
        internal var nextGuideDelayTime = 0

        /**
         * 水平方向上的偏移量
         */
        internal var guideLayoutOffsetXOfHorizontal = 0


        /**
         * 是否响应高亮控件的长按
         */
        internal var highlightLongClick = false

        internal var customHighlightClick: ((Point) -> Unit)? = null

        internal var backgroundColor = DEFAULT_BACKGROUND_COLOR
        /**
         * Unlike the internal fields around it, this is public, so it can also be assigned
         * directly, including to null, which the non-null parameter of setGuideDataOf does not
         * allow.
         */
        var guideData: Any? = null

        /**
         * set padding around the highlightView area
         *
         * @param paddingTopAndBottom padding around the highlightView area
         * @return This [Builder] for chain builder
         */
        fun setPaddingTopAndBottom(paddingTopAndBottom: Int): Builder {
            this.paddingTopAndBottom = paddingTopAndBottom
            return this
        }

        /**
         * set padding around the highlightView  area
         *
         * @param paddingLeftAndRight padding around the highlightView area
         * @return This [Builder] for chain builder
         */
        fun setPaddingLeftAndRight(paddingLeftAndRight: Int): Builder {
            this.paddingLeftAndRight = paddingLeftAndRight
            return this
        }

        /**
         * 设置圆形高亮的半径
         *
         * @return This [Builder] for chain builder
         */
        fun setCircleRadius(radius: Int): Builder {
            circleRadius = radius
            return this
        }

        /**
         * 设置外圈高亮的偏移量
         */
        fun setCircleOffset(offset: Int): Builder {
            circleOffset = offset
            return this
        }

        /**
         * 设置高亮多个控件
         */
        fun setHighLightViews(highLightViews: MutableList<View>): Builder {
            // Keeps the caller's list object itself, so later changes to that list are also seen
            // by every bean built from this Builder.
            this.highLightViews = highLightViews
            return this
        }

        /**
         * 设置引导布局位置所对应的view
         *
         * @param anchorView 引导布局依附的view
         * @return This [Builder] for chain builder
         */
        fun setAnchorView(anchorView: View): Builder {
            this.anchorView = anchorView
            return this
        }


        /**
         * 设置引导布局显示的位置
         *
         * @param gravity Gravity(Gravity.TOP/LEFT/RIGHT/BOTTOM等)
         * @return This [Builder] for chain builder
         */
        fun setGrvity(gravity: Int): Builder {
            this.gravity = gravity
            return this
        }

        /**
         * 设置引导布局中响应点击的控件id
         *
         * @return This [Builder] for chain builder
         */
        fun setGuideViewClickId(guideViewClickId: Int): Builder {
            this.guideViewClickId = guideViewClickId
            return this
        }

        /**
         * 需要设置的布局控件
         *
         * @param layout 自定义layout xml id
         * @return This [Builder] for chain builder
         */
        fun setLayout(@LayoutRes layout: Int): Builder {
            this.layout = layout
            return this
        }

        /**
         * 布局与正常矩形的偏移量
         *
         * @return This [Builder] for chain builder
         */
        fun setGuidLayoutOffsetY(offX: Int): Builder {
            this.guidLayoutOffsetY = offX
            return this
        }

        /**
         * 高亮控件的形状
         *
         * @param shape 0:圆角。1:圆形，2：矩形,-1:全屏
         * @return This [Builder] for chain builder
         */
        fun setShape(@HighLightShape shape: Int): Builder {
            this.shape = shape
            return this
        }

        /**
         * 圆角的弧度.
         *
         * @param roundRadius radius
         * @return This [Builder] for chain builder
         */
        fun setRoundRadius(roundRadius: Int): Builder {
            this.roundRadius = roundRadius
            return this
        }

        /**
         * 指导布局的宽度大小.
         *
         * @param width Width
         */
        fun setGuideLayoutWidth(width: Int): Builder {
            this.guideLayoutWidth = width
            return this
        }

        /**
         * 指导部分在水平方向的布局位置，用来改变水平x的坐标
         *
         * @param gravityOfHorizontal LEFT,CENTER,RIGHT
         */
        fun setGuideLayoutGravityOfHorizontal(gravityOfHorizontal: Int): Builder {
            this.guideLayoutGravityOfHorizontal = gravityOfHorizontal
            return this
        }

        /**
         * 高亮控件绑定的标记tag
         *
         * @param tag
         */
        fun setTag(tag: String): Builder {
            this.tag = tag
            return this
        }


        /**
         * 设置点击监听
         */
        fun setClickListener(clickListener: (Any?) -> Unit): Builder {
            this.clickListener = clickListener
            return this
        }

        /**
         * 设置指导布局是否在高亮控件中居中
         */
        fun needCenterInHighlightView(needCenterInHighlightView: Boolean): Builder {
            this.guideLayoutCenterInHighlightView = needCenterInHighlightView
            return this
        }

        /**
         * Its false default is what build() copies when needCenterInHighlightView is never called.
         */
        var guideLayoutCenterInHighlightView = false

        /**
         * 设置是否只响应高亮部分的点击
         */
        fun setOnlyHighLightClick(onlyHighLightClick: Boolean): Builder {
            this.onlyHighlightClick = onlyHighLightClick
            return this
        }

        /**
         * 设置是否只响应指导布局中View的点击
         */
        fun setOnlyGuideViewClick(onlyGuideViewClick: Boolean): Builder {
            this.onlyGuideViewClick = onlyGuideViewClick
            return this
        }

        /**
         * 设置是否可全局取消
         * 默认是 true
         *
         * @return This [Builder] for chain builder
         */
        fun setGlobalCancel(cancel: Boolean): Builder {
            this.globalCancel = cancel
            return this
        }

        fun setShowListener(listener: (Any?, View) -> Unit): Builder {
            this.showListener = listener
            return this
        }


        fun setNextGuideDelayTime(gelay: Int): Builder {
            nextGuideDelayTime = gelay
            return this
        }

        /**
         * 设置指导控件的左右偏移量
         *
         * @param offsetX
         */
        fun setGuideLayoutOffsetXofHorizontal(
            offsetX: Int
        ): Builder {
            guideLayoutOffsetXOfHorizontal = offsetX
            return this
        }

        fun setHighLightLongClick(highlightLongClick: Boolean): Builder {
            this.highlightLongClick = highlightLongClick
            return this
        }

        fun setCustomHighlightClickListener(listener: (Point) -> Unit): Builder {
            this.customHighlightClick = listener
            return this
        }

        fun setBackgroundColor(color: Int): Builder {
            backgroundColor = color
            return this
        }

        fun setGuideDataOf(guideData: Any): Builder {
            this.guideData = guideData
            return this
        }


        /**
         * Inside apply the new bean is the receiver, so an unqualified name such as gravity means
         * the bean's property. this@Builder is needed to read the Builder field with the same
         * name; without it, each line would assign a bean field to itself.
         */
        fun build() = HighLightBean().apply {
            highLightViews = this@Builder.highLightViews
            // Goes through the paddingTop setter, which also fills paddingbottom, e.g.
            // setPaddingTopAndBottom(10) gives both a value of 10.
            paddingTop = this@Builder.paddingTopAndBottom
            // Likewise fills paddingRight through the paddingLeft setter.
            paddingLeft = this@Builder.paddingLeftAndRight
            anchorView = this@Builder.anchorView
            gravity = this@Builder.gravity
            guideViewClickId = this@Builder.guideViewClickId
            shape = this@Builder.shape
            roundRadius = this@Builder.roundRadius
            layout = this@Builder.layout
            guidLayoutOffsetY = this@Builder.guidLayoutOffsetY
            globalCancel = this@Builder.globalCancel
            guideLayoutWidth = this@Builder.guideLayoutWidth
            guideLayoutOffsetXOfHorizontal = this@Builder.guideLayoutOffsetXOfHorizontal
            nextGuideDelayTime = this@Builder.nextGuideDelayTime
            onlyHighlightClick = this@Builder.onlyHighlightClick
            this.highlightLongClick = this@Builder.highlightLongClick
            this.customHighlightClick = this@Builder.customHighlightClick
            tag = this@Builder.tag
            onlyGuideViewClick = this@Builder.onlyGuideViewClick
            guideLayoutGravityOfHorizontal = this@Builder.guideLayoutGravityOfHorizontal
            circleRadius = this@Builder.circleRadius
            circleOffset = this@Builder.circleOffset
            backgroundColor = this@Builder.backgroundColor
            guideData = this@Builder.guideData
            showListener = this@Builder.showListener
            guideLayoutCenterInHighlightView = this@Builder.guideLayoutCenterInHighlightView
            clickListener = this@Builder.clickListener
        }
    }
}
