/*
 * Applies the fetched activities response on the main thread: on success it stores the list in
 * ActivityCache and runs the optional callback; otherwise it shows the message as a toast.
 */
package com.solnevik.schedule.fragments

import app.core.common.util.ActivityCache
import app.push.ToastHelper
import com.solnevik.schedule.beans.resp.BaseResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ActivitiesResultContinuation(
    fragment: SceneFragment,
    resp: BaseResp<*>, func: (() -> Unit)?
) = withContext(Dispatchers.Main) {
    if (resp.data != null && resp.isSuccessful) {
        // The unchecked cast assumes data is a List and throws if it is not.
        ActivityCache.save(resp.data!! as List<*>)

        func?.invoke();
    } else {
        ToastHelper.showLongToast(resp.msg)
    }
    // Runs after both branches, so loading ends on success and on failure alike.
    fragment.dismissLoading()
}
