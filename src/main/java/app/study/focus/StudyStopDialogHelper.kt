/*
 * Shows the end-of-study result dialog for a finished session and chooses its variant from the
 * stop type. Each known type first posts a tip notification, then opens a FocusSuccessDialog built
 * from the stop response, whose close action runs the caller's onCloseClick, and finally logs a
 * dialog-shown analytics event. The three branches differ only in the tip notification number and
 * in the three integer flags passed to the dialog. Unknown types do nothing.
 */
package app.study.focus

import androidx.fragment.app.FragmentActivity
import app.dialog.FocusSuccessDialog
import app.push.Analytics
import app.push.NotificationHelper
import com.solnevik.schedule.beans.resp.StudyStopResp

/**
 * 自习结束弹框处理
 *
 */
object StudyStopDialogHelper {

    // 自习记时方式,如果有其他，可以继续扩
    const val STOP_TYPE_STOPWATCH = 1//正计时

    const val STOP_TYPE_FLIP = 2//翻转模式

    const val STOP_TYPE_SNAP = 3//学习快拍

    /**
     * @param stopType 关闭类型
     */
    fun showStopDialog(
        context: FragmentActivity,
        it: StudyStopResp,
        stopType: Int,
        onCloseClick: () -> Unit
    ) {
        // For example, stopType 2 posts tip 4 and passes flags 0, 0, 1; stopType 1 posts tip 2 and
        // passes 0, 1, 0; stopType 3 posts tip 3 and passes 2, 0, 0. Any other type shows no
        // dialog, so onCloseClick is never called.
        when (stopType) {
            STOP_TYPE_STOPWATCH -> {
                // 正计时弹框
                NotificationHelper.instance.showTipNotification(2,context)
                // A null response id becomes an empty string, and the trailing lambda is the only
                // path that reaches onCloseClick.
                FocusSuccessDialog(context,
                    it.actualSelfStudyTime,
                    it.moreThan,
                    it.selfStudyPaiNum,
                    0,
                    1,
                    0,
                    it.change,
                    it.content,
                    it.id ?: "") {
                    // 继续关闭
                    onCloseClick()
                }.show()
                // The event is logged right after show(), before the user has closed the dialog.
                Analytics.logUiLaunch("结束自习弹窗展示", "专注自习页")
            }
            STOP_TYPE_FLIP -> {
                //翻转模式弹框
                NotificationHelper.instance.showTipNotification(4,context)
                FocusSuccessDialog(context,
                    it.actualSelfStudyTime,
                    it.moreThan,
                    it.selfStudyPaiNum,
                    0,
                    0,
                    1,
                    it.change,
                    it.content,
                    it.id ?: "") {
                    // 继续关闭
                    onCloseClick()
                }.show()
                Analytics.logUiLaunch("结束自习弹窗展示", "专注自习页")
            }
            STOP_TYPE_SNAP -> {
                //学习快拍弹框
                NotificationHelper.instance.showTipNotification(3,context)
                FocusSuccessDialog(context,
                    it.actualSelfStudyTime,
                    it.moreThan,
                    it.selfStudyPaiNum,
                    2,
                    0,
                    0,
                    it.change,
                    it.content,
                    it.id ?: "") {
                    // 继续关闭
                    onCloseClick()
                }.show()
                Analytics.logUiLaunch("结束自习弹窗展示", "专注自习页")
            }
            else -> {}
        }
    }



}
