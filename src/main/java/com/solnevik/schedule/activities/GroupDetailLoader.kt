/*
 * Fetches a sign-in group's detail for the room screen and chooses the UI outcome from the
 * response status. A success opens the group detail screen. Status 60007 opens the activity's join
 * dialog. Status 60010 shows a "group full" toast, and any other failure shows the server message.
 * The caller shows loading beforehand and calls load from a coroutine.
 */
package com.solnevik.schedule.activities

import app.net.common.ApiManager
import app.push.EventLogger
import app.push.ToastHelper
import com.solnevik.schedule.activities.signInPark.SignGroupDetailActivity
import com.solnevik.schedule.beans.resp.group.SignGroupDetailResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class GroupDetailLoader(
    private val activity: SpecialRoomDetailActivity,
    private val groupId: Int,
) {

    suspend fun load() {
        // The request runs on the Default dispatcher, and the result is handled back in the
        // caller's context, where the activity's views are touched.
        val resp = withContext(Dispatchers.Default) {
            ApiManager.getApiService().getSignGroupDetail(groupId.toString())
        }
        when {
            resp.isSuccessful -> {
                activity.dismissLoading()
                (resp.data as? SignGroupDetailResp)?.let {
                    EventLogger.instance.logUiLaunch("打卡组-小组详情页", "专属教室详情页")
                    SignGroupDetailActivity.startWithInfo(activity, it)
                }
            }
            // joining the group has to go through the join dialog, with or without a password
            resp.status == 60007 -> {
                // Missing data falls back to an empty name and no password.
                val name = (resp.data as? SignGroupDetailResp)?.name ?: ""
                // A password is required only when it is non-null and non-empty; null or "" gives
                // false.
                val needPassword = (resp.data as? SignGroupDetailResp)?.password?.isNotEmpty() == true
                activity.showJoinGroupDialog(name, needPassword, groupId, 0)
            }
            // the bound group is full
            resp.status == 60010 -> {
                activity.dismissLoading()
                ToastHelper.instance.showLongToast("当前自习室绑定的打卡组已满员，" +
                        "\n去打卡组大厅看看别的小组吧！")
            }
            else -> {
                activity.dismissLoading()
                ToastHelper.instance.showLongToast(resp.msg)
            }
        }
    }
}
