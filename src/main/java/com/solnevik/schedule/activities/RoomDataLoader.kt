/*
 * Fills the special-room detail screen from three requests. The room and comment requests start
 * together on the Default dispatcher. On a first load, the top-3 honor request is awaited and
 * bound before either of the other two results is read. Comment data then goes into the message
 * container, and room data goes into the activity and its views. Finally the screen content is
 * shown and the activity's loadCount is incremented. Because load runs in coroutineScope, a thrown
 * request cancels its siblings and the exception leaves load.
 */
package com.solnevik.schedule.activities

import android.graphics.Color
import app.net.common.ApiManager
import app.push.EventLogger
import app.format.ImageLoader
import app.push.ToastHelper
import com.solnevik.schedule.beans.resp.CommentResp
import com.solnevik.schedule.beans.resp.RoomHonorUserResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import t.ext.ViewUtils
import app.format.dpToPxInt

/**
 * Loads the room detail and its comments concurrently and, on the first load,
 * yesterday's top-3 honor list of the room.
 */
internal class RoomDataLoader(
    private val activity: SpecialRoomDetailActivity,
    private val roomId: String,
    private val firstLoad: Boolean,
) {

    suspend fun load() {
        coroutineScope {
            // Both async blocks start right away, so the two requests overlap with the honor
            // request that follows.
            val roomRequest = async(Dispatchers.Default) {
                ApiManager.getApiService().getSpecialById(roomId)
            }
            val commentResponse = async(Dispatchers.Default) {
                ApiManager.getApiService().getMboardComment(roomId)
            }

            if (firstLoad) {
                val top3Res = async(Dispatchers.Default) {
                    ApiManager.getApiService().getYesterdayTop3(roomId)
                }.await()
                val top3List: ArrayList<RoomHonorUserResp> =
                    (top3Res.data as? List<RoomHonorUserResp>)?.let { ArrayList(it) }
                        ?: arrayListOf()
                if (top3Res.isSuccessful) {
                    // Caps binding at the three honor slots. For example, 5 entries bind slots
                    // 0–2, while 2 entries bind slots 0–1 and leave slot 2 unchanged.
                    val count = if (top3List.size > 3) 3 else top3List.size
                    for (i in 0 until count) {
                        ImageLoader.loadColoredBorder(
                            activity.honorHeadImage[i],
                            top3List[i].avatar,
                            2.dpToPxInt(),
                            Color.parseColor("#FFFFFF"),
                        )
                        ViewUtils.setClickDebounced(activity.honorHeadImage[i]) {
                            EventLogger.instance.logUiLaunch(
                                "个人主页",
                                "专属楼教室详情页",
                            )
                            // Read when the avatar is tapped, using the index captured in this
                            // iteration; a null id opens user 0.
                            val userId = top3Res.data!![i].id
                            UserInfoActivity.startForOther(
                                activity,
                                userId ?: 0,
                            )
                        }
                        activity.honorHeadImage[i]
                        activity.honorName[i].text =
                            top3List[i].nickname
                        activity.honorTime[i].text =
                            top3List[i].studyTime
                    }
                } else {
                    ToastHelper.instance.showLongToast(top3Res.msg)
                }
            }

            val roomRsp = roomRequest.await()
            val commentResponseValue = commentResponse.await()

            // Set even when the request fails, defaulting to an empty string.
            val url = (commentResponseValue.data as? CommentResp)?.url ?: ""
            activity.commentUrl = url
            if (commentResponseValue.isSuccessful) {
                (commentResponseValue.data as? CommentResp)?.roomId = roomId
                activity.binding.messageContainer.setData(
                    commentResponseValue.data as? CommentResp,
                )
                // One-shot flag: the web view opens once and the flag is then cleared.
                if (activity.shouldOpenWeb) {
                    activity.binding.messageContainer.goWeb()
                    activity.shouldOpenWeb = false
                }
            } else {
                ToastHelper.instance.showLongToast(commentResponseValue.msg)
            }

            if (roomRsp.isSuccessful) {
                activity.roomData = roomRsp.data
                activity.updateRoomView()
                // This only takes effect if the container already holds comment data, so it is
                // skipped when the comment request failed.
                activity.binding.messageContainer.mData
                    ?.belongId = roomRsp.data?.userId.toString()
                activity.loadingView.showContent()
                roomRsp.data?.let {
                    // State 4 shows a pending-review toast and closes the screen; any other state
                    // renders the detail.
                    if (it.state != null && it.state == 4) {
                        ToastHelper.instance.showLongToast("涉及敏感内容，审核通过后使用")
                        activity.finish()
                    } else {
                        activity.showRoomDetail(it)
                    }
                    val intent = activity.intent
                    // Auto-collect runs only on the first load and only when the launching intent
                    // carries the "collect" extra.
                    if (intent != null &&
                        intent.hasExtra("collect") &&
                        firstLoad
                    ) {
                        activity.collectRoom()
                    }
                }
            } else {
                ToastHelper.instance.showLongToast(roomRsp.msg)
            }

            // Runs on both the success and failure paths, so the loading view never stays up.
            activity.loadingView.showContent()
            activity.loadCount = activity.loadCount + 1
            activity.loadCount
        }
    }
}
