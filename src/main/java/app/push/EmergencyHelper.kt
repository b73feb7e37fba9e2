/*
 * Requests and submits emergency notices: each method launches a coroutine via
 * launchWithLifecycle, makes its ApiManager call on Dispatchers.IO, then handles the response on
 * the launching context.
 */
package app.push

import androidx.fragment.app.FragmentActivity
import app.dialog.EmergencyDialog2
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import com.solnevik.schedule.beans.req.EmergencyReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object EmergencyHelper {
    //请求紧急情况
    public fun requestEmergency(context: FragmentActivity, needApi: Boolean) {
        context.launchWithLifecycle {
            val respData = withContext(Dispatchers.IO) {
                ApiManager.getApiService().getEmergency()
            }
            if (respData.isSuccessful) {
                val emergencyInfo = respData.data
                // A dialog appears only for a successful response with non-null data whose
                // hasNotice is true.
                if (emergencyInfo != null && emergencyInfo.hasNotice) {
                    EmergencyDialog2(context, respData.data!!, needApi).show()
                }
            }
        }
    }

    fun submitEmergency(context: FragmentActivity){
        context.launchWithLifecycle {
            val respData = withContext(Dispatchers.IO) {
                ApiManager.getApiService().postEmergencyNotice(EmergencyReq())
            }
            if (respData.isSuccessful) {
               // Only a non-empty server message is toasted; failed responses show nothing.
               if(respData.msg.isNullOrEmpty().not()) ToastHelper.instance.showLongToast(respData.msg)
            }
        }
    }


}
