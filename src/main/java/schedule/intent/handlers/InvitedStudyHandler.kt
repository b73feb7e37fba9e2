/*
 * Handles an invitation to a study seat. When the intent carries InvitedStudyParams, it fetches
 * the self-study floor data; unless the user is already studying or the building is sleeping, it
 * then requests the invited seat on the IO dispatcher and opens the study room. The handler
 * returns true as soon as the params are found, before any network result, so later handlers never
 * see that intent. Load failures go to the exception handler, which dismisses the activity's
 * loading state and forwards the error.
 */
package schedule.intent.handlers

import android.content.Intent
import androidx.viewpager2.widget.ViewPager2
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.push.EventLogger
import app.push.ToastHelper
import com.solnevik.schedule.activities.MainActivity
import com.solnevik.schedule.activities.StudyRoomActivity
import com.solnevik.schedule.beans.common.InvitedStudyParams
import com.solnevik.schedule.beans.req.SceneBuildingBean
import com.solnevik.schedule.beans.resp.BaseResp
import com.solnevik.schedule.widgets.CustomTabView
import com.solnevik.schedule.widgets.scene.SceneDataHelper
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InvitedStudyHandler : TabIntentHandler {
    private fun loadSelfStudyFloor(params: InvitedStudyParams, mainActivity: MainActivity) {
        val exceptionHandler = InvitedStudyExceptionHandler(mainActivity)
        SceneDataHelper.instance.getSelfStudyFloorData(
            exceptionHandler,
            mainActivity,
            InvitedStudyCallback(params, mainActivity)
        )
    }

    override fun handle(tabView: CustomTabView, viewPager: ViewPager2, currentFragment: Int, intent: Intent?, mainActivity: MainActivity): Boolean {
        // A missing extra, or one of another type, yields null and passes the intent on.
        val params = intent?.getSerializableExtra("outOpenAppParams") as? InvitedStudyParams
            ?: return false
        loadSelfStudyFloor(params, mainActivity)
        return true
    }

    /**
     * Coroutine exception handler given to the floor-data load; its key is
     * CoroutineExceptionHandler, so the coroutine machinery finds it in the context.
     */
    private class InvitedStudyExceptionHandler(private val mainActivity: MainActivity) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            this@InvitedStudyExceptionHandler.mainActivity.dismissLoading()
            ApiManager.handleError(exception)
        }
    }

    /**
     * Runs with the floor-data response; as a plain function object, it can be passed where a
     * callback lambda is expected.
     */
    private class InvitedStudyCallback(private val params: InvitedStudyParams, private val mainActivity: MainActivity) : (BaseResp<SceneBuildingBean>) -> Unit {
        override fun invoke(response: BaseResp<SceneBuildingBean>) {
            // Already studying or sleeping in the building: nothing to join
            if (response.data?.userData?.isSelfStudy == true) {
                return
            }
            if (response.data?.isSleeping == true) {
                return
            }
            launchWithLifecycle(mainActivity) {
                val resp = withContext(Dispatchers.IO) {
                    // Any null id is sent as 0; for example, a null seatId gives seatId 0 in the
                    // request map.
                    ApiManager.getApiService().seatSelfStudy(
                        mapOf(
                            "floorId" to (params.floorId?.toInt() ?: 0),
                            "roomId" to (params.roomId?.toInt() ?: 0),
                            "seatId" to (params.seatId?.toInt() ?: 0)
                        )
                    )
                }
                if (resp.isSuccessful) {
                    EventLogger.logUiLaunch("专属楼教室页", "口令邀请")
                    // Opens the room with the same ids sent to the server, so the screen and the
                    // seat request match.
                    StudyRoomActivity.startThemeRoom(
                        mainActivity,
                        params.floorId?.toInt() ?: 0,
                        params.roomId?.toInt() ?: 0,
                        params.seatId?.toInt() ?: 0,
                        params.themeId?.toInt() ?: 0,
                        true,
                        false
                    )
                } else {
                    ToastHelper.showLongToast(resp.msg)
                }
            }
        }
    }
}
