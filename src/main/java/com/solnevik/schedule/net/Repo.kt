/*
 * Fetches schedule data on the IO dispatcher so callers can suspend from the main thread; errors
 * pass to the caller.
 */
package com.solnevik.schedule.net

import com.solnevik.schedule.beans.resp.BaseResp
import com.solnevik.schedule.beans.resp.ScheduleData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object Repo {

    suspend fun getSchedule(): BaseResp<ScheduleData> {
        return withContext(Dispatchers.IO) { NetHelper.getApis().getScheduleData() }
    }

}
