/*
 * Click listener for a ScheduleFragment: it reports an event, opens the add-lessons screen with a
 * callback that calls the fragment's refresh(), and then dismisses the fragment's popWindow
 * straight away.
 */
package com.solnevik.schedule.fragments

import android.view.View
import app.push.EventTracker
import com.solnevik.schedule.activities.AddLessonsActivity

class AddLessonsClickHandler(private val fragment: ScheduleFragment) : Function1<View, Unit> {
    override fun invoke(view: View) {
        EventTracker.reportKcbClassCk()

        val activity = fragment.requireActivity()

        // refresh() and popWindow are private members of ScheduleFragment, so they are reached by reflection
        AddLessonsActivity.start(activity) {
            val refreshMethod = fragment::class.java.getDeclaredMethod("refresh")
            refreshMethod.isAccessible = true
            refreshMethod.invoke(fragment)
        }

        // getDeclaredField looks only at the runtime class's own fields, so this needs popWindow
        // declared directly on that class.
        val popWindowField = fragment::class.java.getDeclaredField("popWindow")
        popWindowField.isAccessible = true
        val popWindow = popWindowField.get(fragment) as SuperPopWindow
        popWindow.dismiss()
    }
}
