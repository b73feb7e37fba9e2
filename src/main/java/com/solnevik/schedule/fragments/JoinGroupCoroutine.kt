/*
 * Sends the join request for the group's numeric id on the IO dispatcher, then posts false on the
 * loading_showHide bus before checking the result, so both outcomes clear it. On success it opens
 * the group detail page and loads the group's avatars; on failure it shows the response message as
 * a toast.
 */
package com.solnevik.schedule.fragments

import app.net.common.ApiManager
import app.push.SignGroupCoverImageHelper
import app.push.ToastHelper
import com.solnevik.schedule.activities.signInPark.OfficialSignGroupDetailActivity
import com.solnevik.schedule.beans.resp.group.SignGroupDetailResp
import com.solnevik.schedule.im_lib.event.LiveDataBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 加入群组
 */
suspend fun ChatFragment.joinGroupCoroutine(data: SignGroupDetailResp, groupId: String) {
    val resp = withContext(Dispatchers.IO) {
        ApiManager.getApiService().joinCampaignMsg(data.id ?: -1)
    }
    LiveDataBus.get().with("loading_showHide").postValue(false)
    if (resp.isSuccessful) {
        // The detail page opens only when the body has data; otherwise nothing happens.
        var groupData = resp.data
        if (groupData != null) {
            OfficialSignGroupDetailActivity.launchById(requireActivity(), groupId)
            // groupId.toInt() throws NumberFormatException unless groupId is a decimal integer
            // string.
            SignGroupCoverImageHelper.loadGroupAvatars(groupId.toInt(), groupData)
        }
    } else {
        ToastHelper.instance.showLongToast(resp.msg)
    }
}
