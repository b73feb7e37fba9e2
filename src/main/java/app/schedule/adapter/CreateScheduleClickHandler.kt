/*
 * Click handler that reports an add event and posts a CreateNewScheduleClickEvent, ignoring the
 * view.
 */
package app.schedule.adapter

import android.view.View
import app.push.EventTracker
import com.solnevik.schedule.beans.event.CreateNewScheduleClickEvent

internal val CreateScheduleClickHandler: (View) -> Unit = {
    EventTracker.instance.reportKcbJqAdd()
    CreateNewScheduleClickEvent().postEvent()

}
