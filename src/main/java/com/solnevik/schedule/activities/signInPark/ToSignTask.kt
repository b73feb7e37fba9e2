/*
 * Checks in a clock item and updates the group detail screen from the result. The request is dated
 * today via DateUtils and runs on the IO dispatcher; the rest runs on the caller's context. A
 * successful response with data rebinds the sign info and posts a signed event. Only a sign that
 * is complete for today or over triggers the completion flow. A failure just toasts the server
 * message.
 */
package com.solnevik.schedule.activities.signInPark

import app.signgroup.dialog.SignGroupDetailDialog
import app.net.common.ApiManager
import app.push.DateUtils
import app.push.EventLogger
import app.push.EventTracker
import app.push.LevelPopManager
import app.push.ToastHelper
import com.solnevik.schedule.beans.common.SignGroupSignInfoBean
import com.solnevik.schedule.beans.event.ParkOfSignRespEvent
import com.solnevik.schedule.beans.req.SignInReq
import com.solnevik.schedule.beans.resp.ParkOfSignResp
import com.solnevik.schedule.beans.resp.SignSuccessResp
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ToSignTask(val activity: SignGroupDetailActivity, private val userClockId: Int?) {
    suspend fun run() {
        val resp = withContext(Dispatchers.IO) {
            ApiManager.getApiService().signIn(
                SignInReq(userClockId, DateUtils.dashDateFormat().format(Date()), "")
            )
        }

        if (resp.isSuccessful()) {
            val data = resp.data
            // A successful response with null data does nothing, not even a toast.
            if (data != null) {
                val signInfo = SignGroupSignInfoBean(
                    data.state, data.cumCount, data.completeCount,
                    activity.groupInfo?.clockchildTarget, activity.groupInfo?.clockId, activity.groupInfo?.clockIcon, activity.groupInfo?.clockName
                )
                activity.bindSignInfo(signInfo)
                // Posted with state 1 on every successful check-in that has data, before the
                // completion check.
                ParkOfSignRespEvent(ParkOfSignResp(userClockId = activity.groupInfo?.clockId, state = 1)).postEvent()
                if (signInfo.signCompleteToday() || signInfo.signOver()) {
                    // The level popup is shown only for official groups whose data is a
                    // SignSuccessResp with a fakePush.
                    if (activity.groupInfo?.isOfficial == true) {
                        (resp.data as? SignSuccessResp)?.let {
                            it.fakePush?.let { it1 ->
                                LevelPopManager().showLevelPopup(it1)
                            }
                        }
                    }

                    EventTracker.instance.reportZxsDkClockinIm(
                        if (activity.groupInfo?.isOfficial == true) {
                            "官方"
                        } else {
                            "非官方"
                        }, activity.groupInfo?.clockName, "打卡组"
                    )
                    EventLogger.instance.logUiLaunch(
                        "打卡公园-打卡完成弹窗",
                        "小组详情页"
                    )
                    //显示完成打卡弹窗
                    val dialog = SignGroupDetailDialog(activity)
                    // The icon falls back to an empty string; for example, a cumCount of 12 gives
                    // a subtitle ending in 共12天.
                    dialog.showWithAnimation(activity.groupInfo?.clockIcon ?: "", "${activity.groupInfo?.clockName} 共${data.cumCount}天")
                    //刷新页面
                    activity.refreshGroupDetail()
                    //刷新打卡统计
                    activity.groupInfo?.clockTotal = (activity.groupInfo?.clockTotal?:0) + 1
                    // Both totals are bumped locally, with null counting as 0, so null becomes 1
                    // and 4 becomes 5; if groupInfo is null, nothing is assigned.
                    activity.groupInfo?.clockNum = (activity.groupInfo?.clockNum?:0) + 1
                    activity.updateClockStats()
                    // A null clockMsg is sent as an empty string, with message type 3 and the
                    // progress text.
                    activity.sendMessage(data.clockMsg ?: "", 3, false, data.clockProgressMsg)
                }
            }

        } else ToastHelper.instance.showLongToast(resp.msg)
    }
}
