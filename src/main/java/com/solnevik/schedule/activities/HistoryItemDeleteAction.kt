/*
 * Removes a history class name from both preference stores and from the view model list, then
 * refreshes the selection and the adapter row.
 */
package com.solnevik.schedule.activities

import com.solnevik.schedule.beans.item.HistoryClassNameItemBean

import app.prefs.AppPrefs

internal class HistoryItemDeleteAction(private val factory: HistoryAdapterFactory) :
    (HistoryClassNameItemBean, Int) -> Unit {
    override fun invoke(t: HistoryClassNameItemBean, position: Int) {
        AppPrefs.instance.apply {
            removeHistoryItem(t.className, "history_study_name")
            removeHistoryStudyName(t.className)
        }
        factory.activity.mViewModel.getHistoryClassNames().remove(t)
        factory.activity.mViewModel.refreshSelection()
        // The adapter is told about the removal only after the list is edited, at the same
        // position, so the rows shown stay in step with the data.
        factory.activity.mAdapter.notifyItemRemoved(position)
    }
}
