/*
 * Sends a credit request of the given type on the IO dispatcher, started through the activity's
 * launchWithLifecycle. The server message is shown as a toast only when the response reports
 * failure.
 */
package app.push

import androidx.appcompat.app.AppCompatActivity
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 积分系统操作类 - 封装积分相关的API调用和错误处理
 */
class CreditHelper {

    /**
     * 执行积分操作
     * @param ctx Activity上下文
     * @param type 积分类型
     */
    fun getCredit(ctx: AppCompatActivity, type: Int) {
        ctx.launchWithLifecycle {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.apiService.donateCredit(type)
            }
            if (!resp.isSuccessful()) {
                ToastHelper.showLongToast(resp.msg)
            }
        }
    }

}
