package com.solnevik.schedule.activities.signInPark

import app.net.common.ApiManager
import app.push.ToastHelper
import com.solnevik.schedule.beans.event.UpdateGroupEvent
import com.solnevik.schedule.beans.event.signGroup.AddOrRemoveGroupToMineEvent
import com.solnevik.schedule.beans.resp.group.LastClockText
import com.solnevik.schedule.beans.resp.group.SignGroupLogResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import me.simple.nm.NiceActivity

class SignGroupDetailActivity : NiceActivity() {

    private suspend fun getGroupInfo() {
        coroutineScope {
            // Both requests start before either is awaited, so they run at the same time;
            // coroutineScope returns only after both finish, and a thrown error in one cancels the
            // other.
            val resInfo = async(Dispatchers.IO) {
                ApiManager.getApiService().getSignGroupDetail(groupId)
            }
            val logInfo = async(Dispatchers.IO) {
                ApiManager.getApiService().getSignGroupLog(groupId, pageIndex, 30)
            }
            val res = resInfo.await()
            val logInfoRes = logInfo.await()
            if (!res.isSuccessful) {
                when (res.status) {
                    60007 -> {
                        ToastHelper.showLongToast(res.msg) //小组被解散
                        // A groupId that does not parse as Int is sent as -1 instead of throwing.
                        UpdateGroupEvent(isDisband = true, groupId = try {
                            groupId.toInt()
                        } catch (e: Exception) {
                            -1
                        }).post()
                    }
                    60008 -> {
                        ToastHelper.showLongToast(res.msg) //小组被移出
                        AddOrRemoveGroupToMineEvent(false, try {
                            groupId.toInt()
                        } catch (e: Exception) {
                            -1
                        }).postEvent()
                    }
                    else -> {
                        ToastHelper.showLongToast(res.msg)
                    }
                }
            } else {
                // 获取最新群主
                dealMasterName(res.data)
                // 隐藏加载状态
                loadingHolder.f()
                res.data?.let {
                    // 初始化群信息
                    setGroupInfo(it)
                    // 绑定群信息
                    bindGroupInfo(it)
                }
            }


            // The log result is handled even when the detail request failed, so a disbanded or
            // removed group can still show its logs.
            if (!logInfoRes.isSuccessful) {
                ToastHelper.showLongToast(logInfoRes.msg)
            } else {

                // 通知小组更新
                logInfoRes.data?.takeIf { it.isNotEmpty() }?.let {
                    // The last entry of the page is taken as the newest; only types 4 and 1 update
                    // the group's last clock-in text.
                    val lastLog = it[it.lastIndex]
                    if (lastLog.type == 4 || lastLog.type == 1) {
                        val lastClockText =
                            LastClockText(
                                lastLog.nickname,
                                lastLog.text
                            )
                        UpdateGroupEvent(
                            lastClockText = lastClockText, groupId = try {
                                groupId.toInt()
                            } catch (e: Exception) {
                                -1
                            }
                        ).post()
                    }
                }

                appendLogsInBackground(logInfoRes)

                handleLogInfo(logInfoRes)
                // The type 8 entry always goes after the fetched logs, and the list then scrolls
                // to it.
                logList.add(SignGroupLogResp(type = 8))
                // Posting defers the scroll until the list has taken the new items; scrolling at
                // once could use the old item count.
                binding.listView.post {
                    binding.listView.scrollToPosition(logList.lastIndex)
                }
            }
        }
    }

    /**
     * 加载日志
     */
    private suspend fun getLogInfo() {

        val logInfoRes = withContext(Dispatchers.IO) {
            ApiManager.getApiService().getSignGroupLog(groupId, pageIndex, 30)
        }
        if (!logInfoRes.isSuccessful) {
            ToastHelper.showLongToast(logInfoRes.msg)
        } else {
            // 通知小组更新
            logInfoRes.data?.takeIf { it.isNotEmpty() }?.let {
                val lastLog = it[it.lastIndex]
                if (lastLog.type == 4 || lastLog.type == 1) {
                    val lastClockText =
                        LastClockText(
                            lastLog.nickname,
                            lastLog.text
                        )
                    UpdateGroupEvent(
                        lastClockText = lastClockText, groupId = try {
                            groupId.toInt()
                        } catch (e: Exception) {
                            -1
                        }
                    ).post()
                }
            }

            appendLogsInBackground(logInfoRes)

            handleLogInfo(logInfoRes)
            logList.add(SignGroupLogResp(type = 8))
            binding.listView.post {
                binding.listView.scrollToPosition(logList.lastIndex)
            }
        }
    }

    /**
     * Unlike getLogInfo, this posts no group update, adds no type 8 entry and does not scroll.
     */
    private suspend fun getMoreLog() {

        val res = withContext(Dispatchers.IO) {
            ApiManager.getApiService().getSignGroupLog(groupId, pageIndex, 30)
        }

        if (!res.isSuccessful) {
            ToastHelper.showLongToast(res.msg)
            binding.refreshLayout.L(false)
        } else {
            appendLogsInBackground(res)
            binding.refreshLayout.L(true)
            handleLogInfo(res)
        }
    }


}
