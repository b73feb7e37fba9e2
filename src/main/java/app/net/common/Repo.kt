/*
 * Fetches a curriculum's schedule from the API service on the IO dispatcher, so callers may
 * suspend from the main thread.
 */
package app.net.common

import com.solnevik.schedule.beans.resp.BaseResp
import com.solnevik.schedule.beans.resp.ScheduleData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object Repo {
    suspend fun getSchedule(curriculumId: Int, updateTime: Long): BaseResp<ScheduleData> = withContext(Dispatchers.IO) {
        ApiManager.getApiService().getScheduleData(curriculumId, updateTime)
    }
}
