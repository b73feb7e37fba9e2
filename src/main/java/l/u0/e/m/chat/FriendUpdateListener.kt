/*
 * Reacts to contact events from the Hyphenate IM SDK. An added contact starts the friendship sync
 * service and is logged. A deleted contact has its local friend record removed on a background
 * coroutine, then a nickname update event is posted on the main thread. Invitations and accepted
 * or declined requests are only logged.
 */
package l.u0.e.m.chat

import android.content.Intent
import com.hyphenate.EMContactListener
import com.dravevik.friend.FriendShipAndMasterManager
import com.dravevik.friend.event.UpdateNickNameEvent
import com.solnevik.schedule.App
import com.solnevik.schedule.FriendshipSyncService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.push.EventTracker
import app.push.LogUtil

class FriendUpdateListener : EMContactListener {
    override fun onContactAdded(username: String?) {
        try {
            // If the service cannot be started, the exception is reported with a tag and the log
            // call below still runs.
            App.app.startService(Intent(App.app, FriendshipSyncService::class.java))
        } catch (e: Exception) {
            EventTracker.instance.logCustomException(e, "服务启动失败-Friend")
        }
        LogUtil.instance.logMessageWithTag("onContactAdded$username", "FriendUpdateListener")
    }

    override fun onContactDeleted(username: String?) {
        // A null or empty IM id is ignored, so nothing is looked up or deleted.
        if(username!=null&&username.isNotEmpty()){
            GlobalScope.launch{
                withContext(Dispatchers.Default){
                   // The friend is read before deleteFriend runs, so its name and user id are
                   // still available for the event posted afterwards.
                   val friend= FriendShipAndMasterManager.getFriendFromImId(username)
                    val userId=FriendShipAndMasterManager.getUserIdFromImId(username.toString())
                    FriendShipAndMasterManager.deleteFriend(userId)
                    // The event is posted only when a friend record was found. A missing name is
                    // sent as an empty string.
                    friend?.run {
                        withContext(Dispatchers.Main){
                            UpdateNickNameEvent(
                                friendName?:"",
                                friendUserId.toString()
                            ).postEvent()
                        }
                    }
                }
            }
        }


    }

    override fun onContactInvited(username: String?, reason: String?) {
        LogUtil.instance.logMessageWithTag("onContactInvited", "FriendUpdateListener")
    }

    override fun onFriendRequestAccepted(username: String?) {
        LogUtil.instance.logMessageWithTag("onFriendRequestAccepted", "FriendUpdateListener")
    }

    override fun onFriendRequestDeclined(username: String?) {
        LogUtil.instance.logMessageWithTag("onFriendRequestDeclined", "FriendUpdateListener")
    }
}
