/*
 * Copies a picked history class name into the input field and marks its position as selected in
 * the view model.
 */
package com.solnevik.schedule.activities

import com.solnevik.schedule.beans.item.HistoryClassNameItemBean

internal class HistoryItemBindAction(private val factory: HistoryAdapterFactory) :
    (HistoryClassNameItemBean, Int) -> Unit {
    override fun invoke(t: HistoryClassNameItemBean, position: Int) {
        factory.activity.binding.etContent.setText(t.className)
        // Puts the caret at the end of the text; an empty name skips this step.
        if (t.className.isNotEmpty()) {
            factory.activity.binding.etContent.setSelection(t.className.length)
        }
        factory.activity.mViewModel.selectClass(position)
    }
}
