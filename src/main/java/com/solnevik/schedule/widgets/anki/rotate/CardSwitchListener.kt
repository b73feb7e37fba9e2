/*
 * Callback pair invoked when a flipping card shows its front or its back.
 */
package com.solnevik.schedule.widgets.anki.rotate

interface CardSwitchListener {

    /**
     * 正面显示时调用
     */
    fun showFront()

    /**
     * 反面显示时调用
     */
    fun showBack()
}
