package com.solnevik.schedule.activities.signInPark

class ScrollToPositionRunnable(private val groupInfoLoad: GroupInfoLoadCoroutine) : Runnable {
    override fun run() {
        // Scrolls to the last log entry, where the newest message sits.
        groupInfoLoad.activity.binding.listView.scrollToPosition(groupInfoLoad.activity.getLogListOf().size - 1)
    }

}
