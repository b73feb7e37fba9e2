/*
 * Bind-sign dialog with an empty source label whose onJoinSuccess posts UpdateGroupDetailEvent,
 * ignoring the response data.
 */
package app.signgroup.dialog

import androidx.fragment.app.FragmentActivity
import com.solnevik.schedule.beans.event.UpdateGroupDetailEvent
import com.solnevik.schedule.beans.resp.group.JoinGroupResp

class JoinGroupSuccessDialog(ctx: FragmentActivity) :
    GroupBindSignDialog(ctx,"") {

    override fun onJoinSuccess(data: JoinGroupResp?) {
        UpdateGroupDetailEvent().postEvent()
    }

}
