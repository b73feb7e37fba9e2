/*
 * A Runnable that scrolls the activity's list view to the position of its last log entry.
 */
package com.solnevik.schedule.activities.signInPark

class ScrollToPositionRunnable(private val activity: SignGroupDetailActivity) : Runnable {
    override fun run() {
        activity.binding.listView.scrollToPosition(activity.logList.size - 1)
    }

}
