/*
 * Scrolls the scene vertically so the bean's top edge, scaled by mainScene.scale, sits at the top;
 * for example, top 400 × scale 1.5 gives 600.
 */
package com.solnevik.schedule.fragments

import com.solnevik.schedule.databinding.FragmentSceneBinding
import com.solnevik.schedule.widgets.scene.SceneDressBean

internal class ScrollToDressRunnable(
    private val binding: FragmentSceneBinding,
    private val bean: SceneDressBean
) :
    Runnable {
    override fun run() {
        // toInt truncates the scaled value, so fractional pixels are dropped.
        binding.scrollView.scrollTo(
            0,
            (bean.top * binding.mainScene.scale).toInt()
        )
    }
}
