/*
 * Runs a friend sync each time the service handles an intent. It logs, posts StartSyncFriendEvent,
 * then launches a GlobalScope coroutine that calls syncFriendList with
 * FriendShipAndMasterManager.lastSyncTime. If AppPrefs isHxSyncFlag is false, the coroutine then
 * also syncs Hx friends. Exceptions in that coroutine go to ErrorHandler, which reports them
 * through ApiManager.handleError and posts SyncFriendCompleteEvent.
 */
package com.solnevik.schedule

import android.app.IntentService
import android.content.Intent
import app.format.launchInScope
import app.net.common.ApiManager
import app.prefs.AppPrefs
import app.push.LogUtil
import com.dravevik.friend.FriendShipAndMasterManager
import com.dravevik.friend.FriendSyncManager
import com.dravevik.friend.event.StartSyncFriendEvent
import com.dravevik.friend.event.SyncFriendCompleteEvent
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope

class FriendshipSyncService : IntentService("friendShip") {
    private val syncManager = FriendSyncManager()
    override fun onHandleIntent(intent: Intent?) {
        LogUtil.instance.logAlertWithTag("启动同步服务", TAG)
        StartSyncFriendEvent().postEvent()
        getFriendData(FriendShipAndMasterManager.lastSyncTime)
    }

    private fun getFriendData(updateAt: Long) {
        (GlobalScope).launchInScope(ErrorHandler(CoroutineExceptionHandler)) {
            syncManager.syncFriendList(
                1,
                30,
                updateAt
            )
            // The Hx sync runs only when syncFriendList returns without throwing; an exception
            // there skips it and goes straight to ErrorHandler.
            if (!AppPrefs.instance.isHxSyncFlag) {
                syncManager.syncHxFriends()
            }
        }
    }

    /**
     * The handler is built with the CoroutineExceptionHandler key, so the coroutine context treats
     * it as its exception handler; under another key the runtime would not consult it.
     */
    class ErrorHandler(key: CoroutineContext.Key<*>) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ApiManager.handleError(exception)
            SyncFriendCompleteEvent().postEvent()
        }
    }

    companion object {
        private const val TAG = "FriendshipSyncService"
    }
}
