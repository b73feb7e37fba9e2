/*
 * Builds the history item binder and wires its select and delete callbacks to actions that reach
 * back into the activity through this factory.
 */
package com.solnevik.schedule.activities

import app.schedule.adapter.HistoryFocusTargetItemBinder

internal class HistoryAdapterFactory(
    val activity: FocusPlanActivity
) : () -> HistoryFocusTargetItemBinder {
    override fun invoke(): HistoryFocusTargetItemBinder {
        return HistoryFocusTargetItemBinder(
            HistoryItemBindAction(this),
            delete = HistoryItemDeleteAction(this)
        )
    }
}
