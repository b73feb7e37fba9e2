/*
 * Fetches activities on the IO dispatcher, then passes the response and callback to
 * ActivitiesResultContinuation for main-thread handling.
 */
package com.solnevik.schedule.fragments

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SceneFragment.GetActivitiesContinuation(func: (() -> Unit)?){
    val resp = withContext(Dispatchers.IO) {
        // An exception thrown here skips ActivitiesResultContinuation, so loading is not
        // dismissed.
        ActivitiesFetchContinuation()
    }
    ActivitiesResultContinuation(this, resp, func);
}
