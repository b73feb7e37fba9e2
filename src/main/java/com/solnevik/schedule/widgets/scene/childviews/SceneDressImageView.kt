/*
 * Shows one image as a scene decoration. createView builds a SceneImageView stretched with FIT_XY,
 * and bindView copies the bean's animation, sound and image settings onto it. Its button clicks go
 * to the holder's listener together with this holder.
 */
package com.solnevik.schedule.widgets.scene.childviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import app.format.loadRes
import com.solnevik.schedule.widgets.scene.SceneDressBean
import com.solnevik.schedule.widgets.scene.SceneHolder
import com.solnevik.schedule.widgets.scene.SceneImageView

/**
 * 图片装扮
 */
class SceneDressImageView(context: Context, attributeSet: AttributeSet?) :
    SceneHolder(context, attributeSet) {
    override fun bindPage() {
        super.bindPage()
    }

    override fun bindView(dressBean: SceneDressBean, scale: Float) {
        super.bindView(dressBean, scale)
        // The cast only holds because createView returns a SceneImageView, so changing that view
        // type breaks binding.
        val view = itemView as SceneImageView
        view.needAnim = dressBean.needAnim
        view.needSound = dressBean.needSound
        dressBean.imageRes?.let { res ->
            view.loadRes(res)
        }
        view.setOnButtonClickListener(object : SceneImageView.OnButtonClickListener {
            override fun onClick() {
                listener?.onClick(dressBean, this@SceneDressImageView)
            }
        })
    }

    override fun createView(): View = SceneImageView(context, null).apply {
        scaleType = ImageView.ScaleType.FIT_XY
    }

}
