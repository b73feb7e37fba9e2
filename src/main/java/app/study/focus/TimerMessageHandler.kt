/*
 * Handler callback that drives the focus timer UI from message codes. Code 0 is the periodic tick,
 * and codes 1 to 3 forward the pause, focus end and rest end events to the listener. On a tick it
 * first shows the time elapsed since otherData's start, then dispatches on helper.userData.pattern
 * to an overtime check or a helper tick method. It returns false, so the Handler's own
 * handleMessage still runs.
 */
package app.study.focus

import android.os.Handler
import android.os.Message
import app.format.formatHmsLong
import app.format.formatHmsPadded
import app.push.DateUtils
import java.util.Date

internal class TimerMessageHandler(
    private val helper: StudyFocusHelper2,
) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean{
        when(msg.what){
            0 -> {
                //更新计时
                val userData = helper.userData
                val start = userData?.otherData
                if (start != null) {
                    // A missing or unparseable start time falls back to now, so the shown elapsed
                    // time becomes 0 instead of the tick failing.
                    val startMill = try {
                        DateUtils.dashSecondFormat().parse(start.selfStudyStartTime.orEmpty())?.time ?: Date().time
                    }catch (e: Exception){
                        Date().time
                    }

                    // Clamped at 0 when the start time is later than now; a start 90 s ago shows
                    // 90 seconds, padded.
                    val studySecond = ((System.currentTimeMillis() - startMill)/1000)
                        .let {
                            if (it<0) 0 else it
                        }
                    helper.focusListener?.onOtherStudyTime(studySecond.formatHmsPadded())
                }
                when(helper.userData?.pattern){
                    0, 1 -> {
                        // Patterns 0 and 1 use a one hour limit, and the listener gets the
                        // reported value directly.
                        helper.checkFocusStatus(60 * 60, {
                            helper.focusListener?.onStudyOvertime(it, it.formatHmsLong())
                        }, null)

                    }
                    2 -> {
                        helper.tickSelfStudyFull()
                    }
                    3 -> {
                        helper.tickSelfStudyBasic()
                    }
                    4 -> {
                        // Pattern 4 uses a 300 second limit, and the listener gets 300 minus the
                        // reported value, so 120 is shown as 180.
                        helper.checkFocusStatus(5 * 60, {
                            helper.focusListener?.onSelfStudyOvertime(
                                300 - it,
                                (300 - it).formatHmsLong()
                            )
                        }, {
                            helper.focusListener?.onStopped()
                        })
                    }
                }
            }

            1 -> {
                helper.focusListener?.onPauseStarted()
            }
            2 -> {
                helper.focusListener?.onFocusEnd()
            }
            3 -> {
                helper.focusListener?.onRestEnd()
            }
        }
        return false
    }
}
