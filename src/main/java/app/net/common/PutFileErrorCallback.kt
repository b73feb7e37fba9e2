/*
 * Error callback for uploadFile. It wraps the error text in a BaseResp with status 404, resumes
 * the waiting coroutine with it, then shows the same text as a long toast.
 */
package app.net.common

import app.push.ToastHelper
import com.solnevik.schedule.beans.resp.BaseResp
import com.solnevik.schedule.beans.resp.PutFileResp
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class PutFileErrorCallback(
    private val continuation: Continuation<BaseResp<PutFileResp>>
) : (String) -> Unit {
    override fun invoke(p1: String) {
        val putFileResp = BaseResp<PutFileResp>()
        putFileResp.msg = p1
        putFileResp.status = 404
        continuation.resume(putFileResp)
        ToastHelper.instance.showLongToast(p1)
    }
}
