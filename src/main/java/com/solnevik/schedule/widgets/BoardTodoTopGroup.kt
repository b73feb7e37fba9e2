package com.solnevik.schedule.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.motion.widget.MotionLayout
import app.push.DateUtils
import app.push.LogUtil
import app.push.SplashGate
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.TodoListActivity
import com.solnevik.schedule.databinding.BoardTodoTopLayoutBinding
import java.util.Date
import t.ext.clickDebounced

class BoardTodoTopGroup : FrameLayout {
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)
    /**
     * The other two constructors delegate here, so this body is the only place the binding is
     * inflated and attached to this view.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        binding = BoardTodoTopLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        // The calendar begins with event handling off to match the start state; the transition
        // listener below is the only code that changes this flag afterwards.
        binding?.calendarView?.canHandleEvent = false
        binding?.calendarView?.setClickable(false)
        binding?.clickArea?.clickDebounced {
            SplashGate.runIfLoggedIn(context) { TodoListActivity.start(context) }
        }
        binding?.layout?.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
                LogUtil.logAlertWithTag("onTransitionStarted", TAG)
            }

            override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {
                LogUtil.logAlertWithTag("onTransitionChange==$progress", TAG)
            }

            // Ending at start_state turns calendar events off; ending in any other state, such as
            // the expanded end of the transition, turns them on.
            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                if (currentId == R.id.start_state) {
                    LogUtil.logAlertWithTag("onTransitionCompleted", TAG)
                    binding?.calendarView?.canHandleEvent = false
                } else {
                    binding?.calendarView?.canHandleEvent = true
                }
            }

            override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {
                LogUtil.logAlertWithTag("onTransitionTrigger==$progress==$positive", TAG)
            }

        })
    }

    private var binding: BoardTodoTopLayoutBinding? = null


    /**
     * All three texts come from one Date built from the timestamp, so they always describe the
     * same day; calls made before the binding exists do nothing.
     */
    fun setDayInfo(timeStamp: Long) {
        binding?.apply {
            val currDate = Date()
            currDate.time = timeStamp
            dayTv.text = DateUtils.dayOfMonthFormat().format(currDate)
            detailTv.text = DateUtils.chineseYearMonthFormat().format(currDate)
            // The weekday name needs a Calendar rather than a Date, so a fresh DateUtils calendar
            // is set to the same instant.
            val curr = DateUtils.newCalendar()
            curr.time = currDate
            weekTv.text = DateUtils.getWeekdayNameOf(curr)
        }
    }

    companion object {
        private const val TAG = "BoardTodoTopGroup"
    }

}
