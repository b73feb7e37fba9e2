/*
 * Chooses which MultiType delegate renders each group log entry from its numeric type; for message
 * entries, it also checks whether the current user wrote them.
 */
package com.solnevik.schedule.activities.signInPark

import app.group.binders.GroupLogBottomSpaceAdapter
import app.group.binders.GroupLogMessageBinder
import app.group.binders.GroupLogTimeBinder
import app.group.binders.MineGroupLogBinder
import app.group.binders.OtherGroupLogBinder
import app.push.UserManager
import com.solnevik.schedule.beans.resp.group.SignGroupLogResp
import kotlin.reflect.KClass
import com.drakeet.multitype.ItemViewDelegate

object SignGroupLogItemTypeSelector :
    Function2<Int, SignGroupLogResp, KClass<out ItemViewDelegate<SignGroupLogResp, *>>> {

    override fun invoke(position: Int, item: SignGroupLogResp): KClass<out ItemViewDelegate<SignGroupLogResp, *>> {
        // A null type counts as 0, which falls through to the time binder.
        return when (item.type ?: 0) {
            1, 3 -> {
                // With no current user the right side is null, so only entries with a null userId
                // render as mine.
                if (item.userId == UserManager.getUser()?.id)
                    MineGroupLogBinder::class
                else
                    OtherGroupLogBinder::class
            }
            2, 4, 5, 6 -> GroupLogMessageBinder::class
            // Type 8 gets the bottom spacer; 0, 7 and every other unlisted value get the time
            // binder.
            8 -> GroupLogBottomSpaceAdapter::class
            else -> GroupLogTimeBinder::class
        }
    }
}
