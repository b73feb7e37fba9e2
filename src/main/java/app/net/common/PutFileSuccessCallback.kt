/*
 * Success callback for uploadFile. It wraps the string from OssHelper in a PutFileResp, sets
 * status 200 and resumes the waiting coroutine with that response.
 */
package app.net.common

import com.solnevik.schedule.beans.resp.BaseResp
import com.solnevik.schedule.beans.resp.PutFileResp
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class PutFileSuccessCallback(
    private val continuation: Continuation<BaseResp<PutFileResp>>
) : (String) -> Unit {
    override fun invoke(p1: String) {
        val putFileResp = BaseResp<PutFileResp>()
        putFileResp.data = PutFileResp(p1)
        putFileResp.status = 200
        continuation.resume(putFileResp)
    }
}
