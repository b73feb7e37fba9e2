/*
 * A base frame for scene items: the constructor builds the content view through createView, adds
 * it to fill the frame, then calls bindPage. Later, bind stores the bean and scale and passes them
 * to bindView.
 */
package com.solnevik.schedule.widgets.scene

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

/**
 * 主要view的基类
 */
abstract class SceneHolder(context: Context, attributeSet: AttributeSet?) :
    FrameLayout(context, attributeSet) {

    var dressBean: SceneDressBean? = null
    var listener: OnClickListener? = null
    var scale = 1f
    val itemView: View

    /**
     * createView and bindPage run inside the base constructor, before a subclass's own property
     * initializers, so they must not read subclass fields.
     */
    init {
        itemView = createView()
        addView(itemView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
        bindPage()
    }

    fun bind(dressBean: SceneDressBean, scale: Float) {
        this.dressBean = dressBean
        this.scale = scale
        bindView(dressBean, scale)

    }

    abstract fun createView(): View


    open fun bindView(dressBean: SceneDressBean, scale: Float) {
    }

    open fun bindPage() {
    }

    /**
     * This overload takes the holder's own listener type rather than View.OnClickListener, so it
     * only stores the listener and registers no click handler on the view.
     */
    fun setOnClickListener(listener: OnClickListener) {
        this.listener = listener
    }

    interface OnClickListener {
        fun onClick(dressBean: SceneDressBean, view: View)
    }

}
