/*
 * Lays out a scene as a tall background image plus one child view per SceneDressBean, each placed
 * at absolute coordinates. Every size and position is a design-space number from the bean
 * multiplied by scale, which is the screen width divided by the 1125 design width. onMeasure and
 * onLayout first let FrameLayout do its own pass, then overwrite the background and each
 * SceneHolder child with these scaled values. Each child carries its viewType as its tag, which
 * the update and remove methods use to find it and to keep SceneDataHelper in step. Clicks from
 * every child are forwarded to one listener.
 */
package com.solnevik.schedule.widgets.scene

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.format.ImageLoader
import com.google.gson.JsonObject
import com.solnevik.schedule.R
import com.solnevik.schedule.widgets.scene.childviews.SceneDressImageView
import com.solnevik.schedule.widgets.scene.childviews.SceneQuickStudyView
import me.jessyan.autosize.utils.ScreenUtils

class MainSceneView(ctx: Context, attributeSet: AttributeSet) :
    FrameLayout(ctx, attributeSet) {


    /**
     * Height-to-width ratio of the scene, numerically equal to BACKGROUND_HEIGHT /
     * BACKGROUND_WIDTH (4397 / 1125).
     */
    val rato = 3.9084444f

    var scale = 1f

    private var listener: SceneHolder.OnClickListener? = null

    init {
        // For example, a 1080 px wide screen gives scale 1080 / 1125 = 0.96.
        scale = (ScreenUtils.getScreenSize(ctx)[0] / SceneConst.ViewDefaultInfo.BACKGROUND_WIDTH).toFloat()
        val backImg = ImageView(ctx)
        ImageLoader.loadImage(backImg, R.drawable.scene_img_bg)
        // Added first, so the background is always child 0, which measureChild and layoutChild
        // rely on.
        addView(backImg)
    }

    fun updateUI(data: MutableList<SceneDressBean>) {
        if (data.isEmpty()) {
            return
        }
        // Only appends views: existing children are not removed, so a second call adds more views.
        data.forEachIndexed { _, bean ->
            //生产组件
            createChild(bean)
        }

    }

    private fun createChild(bean: SceneDressBean) {
        //生成view
        //根据viewType生产不同的view
        val child: SceneHolder = if (bean.viewType != SceneConst.ViewType.QUICK_IN) {
            SceneDressImageView(context, null)
        } else {
            SceneQuickStudyView(context, null)
        }
        child.bind(bean, scale)
        // The tag is the viewType, so beans of the same type share a tag and tag lookups find only
        // the first of them.
        child.tag = bean.viewType
        child.setOnClickListener(object : SceneHolder.OnClickListener {
            override fun onClick(dressBean: SceneDressBean, view: View) {
                // listener is read at click time, so setOnChildClickListener may be called after
                // the children exist.
                listener?.onClick(dressBean, view)
            }

        })
        addView(child)
    }

    fun layoutChild() {
        //第一个为背景，其他为主角+道具
        val background = getChildAt(0)
        background.layout(0, 0, background.width, background.height)
        for (i in 1 until childCount) {
            val child = getChildAt(i)
            // Views that are not SceneHolder, such as the one added by showLead, keep the position
            // FrameLayout gave them.
            if (child is SceneHolder) {
                val data = child.dressBean
                if (data != null) {
                    // For example, left 200 and top 500 at scale 0.96 place the child at (192,
                    // 480); its right and bottom edges come from the size measureChild set.
                    val childLeft = data.left * scale
                    val childTop = data.top * scale
                    child.layout(
                        childLeft.toInt(),
                        childTop.toInt(),
                        childLeft.toInt() + child.measuredWidth,
                        childTop.toInt() + child.measuredHeight
                    )
                }
            }
        }
    }

    fun measureChild() {
        val background = getChildAt(0)
        // The background gets the full screen width and a height of width × rato, both exact.
        background.measure(
            MeasureSpec.makeMeasureSpec(
                (ScreenUtils.getScreenSize(context)[0]), MeasureSpec.EXACTLY
            ), MeasureSpec.makeMeasureSpec(
                (ScreenUtils.getScreenSize(context)[0] * rato).toInt(), MeasureSpec.EXACTLY
            )
        )
        for (i in 1 until childCount) {
            val child = getChildAt(i)
            if (child is SceneHolder) {
                val data = child.dressBean
                if (data != null) {
                    val widthSpec =
                        MeasureSpec.makeMeasureSpec((data.width * scale).toInt(), MeasureSpec.EXACTLY)
                    val heightSpec =
                        MeasureSpec.makeMeasureSpec((data.height * scale).toInt(), MeasureSpec.EXACTLY)
                    child.measure(widthSpec, heightSpec)
                }
            }
        }

    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        layoutChild()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The height always follows the width through rato, whatever height the parent offered.
        setMeasuredDimension(measuredWidth, (measuredWidth * rato).toInt())
        measureChild()
    }

    fun setOnChildClickListener(listener: SceneHolder.OnClickListener) {
        this.listener = listener
    }

    /**
     * 更新场景数据
     * @param tag 标识
     * @param extra 更新的数据
     */
    fun updateChildExtraByTag(tag: Int, extra: JsonObject) {
        // findViewWithTag returns the first match in traversal order.
        val childView = findViewWithTag<View>(tag) as SceneHolder?
        if (childView != null) {
            val childData = childView.dressBean
            if (childData != null) {
                childData.extra = extra
                childView.bindView(childData, scale)
            }
            // Stored data is updated only when a view with this tag exists.
            SceneDataHelper.instance.updateDataByTag(tag, extra)
        }
    }

    /**
     * 移除组件
     * @param tag 标识
     */
    fun removeViewByTag(tag: Int) {
        val childView = findViewWithTag<View>(tag) as SceneHolder?
        if (childView != null) {
            removeView(childView)
        }
        // Stored data is removed even if no view has this tag.
        SceneDataHelper.instance.removeDataByTag(tag)
    }

    fun showGgPop() {
        val childData = SceneDataHelper.instance.addGGLPop()
        // The new child is appended above the existing ones, and addView requests a new layout
        // pass.
        createChild(childData)
    }

    fun showLead(){
        addView(SceneLeadView(context, null), FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
    }
}
