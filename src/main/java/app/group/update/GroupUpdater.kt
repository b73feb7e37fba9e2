/*
 * Copies each non-null field of an update event onto a group list entry and leaves a field
 * unchanged when its event value is null.
 */
package app.group.update

import com.solnevik.schedule.beans.event.UpdateGroupEvent
import com.solnevik.schedule.beans.resp.group.GroupList

/**
 * 群状态更新工具
 */
class GroupUpdater {

    /**
     * 应用群状态增量更新
     * @param event 包含增量更新字段的事件
     * @param groupList 需要更新的群组列表数据
     */
    fun applyUpdate(event: UpdateGroupEvent, groupList: GroupList) {
        // For example, an event with only name set changes the name and nothing else.
        event.lastMessage?.let { groupList.lastClockText = it }
        event.join?.let { groupList.joinStatus = it }
        event.hasPassword?.let { groupList.passwordStatus = it }
        event.coverImg?.let { groupList.icon = it }
        event.clockNumber?.let { groupList.clockTotal = it }
        event.name?.let { groupList.name = it }
        event.userTotal?.let { groupList.userNumber = it }
    }
}
