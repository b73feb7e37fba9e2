/*
 * Sends an activation report on the IO dispatcher and, when the response succeeds, stores its data
 * as JSON, marks activation as reported and calls EventTracker.reportUserSet.
 */
package app.push

import app.net.common.ApiManager
import app.prefs.AppPrefs
import com.alibaba.fastjson.JSON
import com.solnevik.schedule.beans.req.ActivateReportReq
import com.solnevik.schedule.im_lib.common.util.MD5
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun reportActivate(reportType: Int) {
    val res = withContext(Dispatchers.IO) {
        val oaid = AppPrefs.oaid
        val md5 = MD5.encrypt2MD5(oaid ?: "")
        ApiManager.apiService.postStarReport(ActivateReportReq(reportType, "", md5, ""))
    }
    if (res.isSuccessful) {
        AppPrefs.setAdChannel(
            JSON.toJSONString(
                res.data ?: ""
            )
        )
        AppPrefs.setActivateReport(true)
        EventTracker.reportUserSet()
    }
}
