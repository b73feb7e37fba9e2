/*
 * Scrolls the scene so that the bean's scaled top sits one holder height above the bottom of
 * rootLayout.
 */
package com.solnevik.schedule.fragments

import com.solnevik.schedule.databinding.FragmentSceneBinding
import com.solnevik.schedule.widgets.scene.SceneDressBean
import com.solnevik.schedule.widgets.scene.SceneHolder

internal class ScrollToHolderRunnable(
    private val binding: FragmentSceneBinding,
    private val bean: SceneDressBean,
    private val holder: SceneHolder
) : Runnable {
    override fun run() {
        // For example, top 2000 × scale 1.5 gives 3000; with rootLayout 1800 and holder 300,
        // screenPy is 1500 and the scroll goes to 1500.
        val topPv = bean.top * binding.mainScene.scale
        // Heights are read when the runnable runs, so they reflect the current layout.
        val screenPy =
            binding.rootLayout.height - holder.height
        binding.scrollView.scrollTo(
            0,
            (topPv - screenPy).toInt()
        )
    }
}
