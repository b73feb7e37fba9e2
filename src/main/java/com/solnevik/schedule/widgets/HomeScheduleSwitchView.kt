package com.solnevik.schedule.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button

import com.solnevik.schedule.R
import com.solnevik.schedule.activities.AddOrUpdateNoteActivity

import g.e0.d.l.p_2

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

    override fun onClick(v: View) {
        when (v.id) {
            // Only this branch passes the class name, read from classNameTv at click time.
            R.id.record_note_tv -> {
                AddOrUpdateNoteActivity.w.a(
                    ctx,
                    classNameTv.text.toString()
                )
                p_2.e.S2()
            }
            R.id.record_home_work_tv -> {
                AddOrUpdateNoteActivity.w.b(ctx)
                p_2.e.S2()
            }

            // This button opens the same w.b screen as record_home_work_tv.
            R.id.record_home_work_list_tv -> {
                AddOrUpdateNoteActivity.w.b(ctx)
                p_2.e.S2()

            }

        }

    }

    /**
     * Listeners are attached here rather than in init because the lazy lookups only find the
     * buttons after the layout's children are inflated.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        recordBtn.setOnClickListener(this)
        recordHomeWorkBtn.setOnClickListener(this)
        recordHomeWorkListBtn.setOnClickListener(this)
    }
}
