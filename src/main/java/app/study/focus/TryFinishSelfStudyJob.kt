/*
 * Asks the server whether the self study with this id can finish at the given time. It reports
 * (true, data) on success, or (false, null) and a toast of the server message otherwise.
 */
package app.study.focus

import app.net.common.ApiManager
import app.push.ToastHelper
import com.solnevik.schedule.beans.resp.TryFinishWithSelfStudyResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class TryFinishSelfStudyJob(
    private val id: String,
    private val time: Long,
    private val onResult: (Boolean, TryFinishWithSelfStudyResp?) -> Unit
) {
    suspend fun run(){
        val resp = withContext(Dispatchers.IO) {
            ApiManager.getApiService().tryFinishSelfStudy(id, time)
        }
        // Only the request moves to IO, so the callback and toast run on the caller's dispatcher.
        if (resp.isSuccessful){
            onResult(true, resp.data)
        }else{
            onResult(false, null)
            ToastHelper.instance.showLongToast(resp.msg)
        }
    }
}
