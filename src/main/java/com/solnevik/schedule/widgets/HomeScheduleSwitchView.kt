/*
 * Wires three buttons in the inflated layout so each opens AddOrUpdateNoteActivity and reports a
 * tracking event. The buttons are found lazily by id, and onFinishInflate registers this view as
 * their shared click listener, which onClick then dispatches by view id.
 */
package com.solnevik.schedule.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button

import com.solnevik.schedule.R
import com.solnevik.schedule.activities.AddOrUpdateNoteActivity

import app.push.EventTracker

class HomeScheduleSwitchView @JvmOverloads constructor(
    val ctx: Context,
    attribute: AttributeSet
) : CommonHomeScheduleSwitchView(ctx, attribute),
    View.OnClickListener {

    // 记笔记
    private val recordBtn by lazy { findViewById<Button>(R.id.record_note_tv) }
    //  布置作业
    private val recordHomeWorkBtn by lazy { findViewById<Button>(R.id.record_home_work_tv) }

    //查看作业
    private val recordHomeWorkListBtn by lazy { findViewById<Button>(R.id.record_home_work_list_tv) }

    /**
     * Only the three registered button ids are handled, and any other id does nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.record_note_tv -> {
                // The current text of classNameTv, from the base class, is passed along as the
                // class name.
                AddOrUpdateNoteActivity.startWithClassName(
                    ctx,
                    classNameTv.text.toString()
                )
                // All three branches report this same event after starting the activity.
                EventTracker.instance.reportNoteBjCk()
            }
            R.id.record_home_work_tv -> {
                // Unlike the note button, this passes no class name.
                AddOrUpdateNoteActivity.startWithClassName(ctx)
                EventTracker.instance.reportNoteBjCk()
            }

            // This button opens the same screen as record_home_work_tv.
            R.id.record_home_work_list_tv -> {
                AddOrUpdateNoteActivity.startWithClassName(ctx)
                EventTracker.instance.reportNoteBjCk()

            }

        }

    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The lazy lookups first run here, once the child views exist.
        recordBtn.setOnClickListener(this)
        recordHomeWorkBtn.setOnClickListener(this)
        recordHomeWorkListBtn.setOnClickListener(this)
    }
}
