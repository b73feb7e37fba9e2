/*
 * Click handler that posts a LessonTimeViewClickEvent, ignoring the view.
 */
package app.schedule.adapter

import android.view.View
import com.solnevik.schedule.beans.event.LessonTimeViewClickEvent

internal val LessonTimeViewClickHandler: (View) -> Unit = { LessonTimeViewClickEvent().postEvent() }
