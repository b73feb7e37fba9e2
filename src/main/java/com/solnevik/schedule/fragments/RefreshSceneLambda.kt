/*
 * No-argument callback that calls showNotice on the stored fragment.
 */
package com.solnevik.schedule.fragments

internal class RefreshSceneLambda(private val fragment: SceneFragment) : () -> Unit {
    override fun invoke() {
        fragment.showNotice()
    }
}
