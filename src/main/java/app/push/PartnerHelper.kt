/*
 * Wraps three partner requests, each run in a coroutine launched on the activity with a custom
 * exception handler; the request itself runs on Dispatchers.IO and its result is handled back in
 * the launching context. Accepting a partner records the id, logs, posts an event and sends an IM
 * acceptance message before calling back. Failures open a VIP dialog, an info form or a toast.
 * Loading callbacks are paired so that both normal completion and an uncaught exception dismiss
 * the indicator.
 */
package app.push

import androidx.fragment.app.FragmentActivity
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.partner.MorePartnerVipDialog
import app.partner.PostPartnerInfoDialog
import com.solnevik.schedule.activities.MainActivity
import com.solnevik.schedule.activities.ScripChatActivity
import com.solnevik.schedule.beans.event.partner.NewPartnerEvent
import com.solnevik.schedule.beans.resp.partner.AgreePartnerResp
import com.solnevik.schedule.beans.resp.partner.Buddy
import com.solnevik.schedule.im_lib.IMHandleManager
import com.solnevik.schedule.im_lib.helper.MessageSendHelper
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PartnerHelper {

    fun agreePartner(activity: FragmentActivity,
                     id: Int,
                     onSuccess: (AgreePartnerResp) -> Unit,
                     showLoading: () -> Unit,
                     dismissLoading: () -> Unit) {
        EventLogger.logUiClick("结伴-互动-新的伙伴-通过")
        showLoading()
        activity.launchWithLifecycle(AgreePartnerErrorHandler {
            dismissLoading()
        }) {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.apiService.confirmBuddy(mapOf("id" to id))
            }
            // Loading is dismissed as soon as the response arrives, before any dialog or callback;
            // the error handler covers the exception path.
            dismissLoading()
            if (resp.isSuccessful()) {
                // A successful response with null data does nothing beyond dismissing loading, so
                // onSuccess is not called.
                resp.data?.let {
                    // Storing the id, logging, posting the event and sending the IM message all
                    // happen before onSuccess is invoked.
                    PartnerTodoHelper.addPartnerId(id)
                    EventLogger.logPairSuccess(PartnerTodoHelper.buddies.size.toString())
                    NewPartnerEvent().postEvent()

                    MessageSendHelper.sendAcceptBuddyMsg(
                        resp.data?.imid,
                        IMHandleManager.getInstance().eMClient.currentUser
                    )
                    onSuccess.invoke(it)
                }
            } else {
                // Failure cases are checked in order: partner limit first, then missing profile
                // info, and only otherwise the server message as a toast.
                if (resp.partnerMax()) {
                    // The logged launch source depends on the activity type; other activities show
                    // the dialog without this log.
                    if (activity is MainActivity) {
                        EventLogger.logUiLaunch("添加更多搭子VIP弹窗", "互动-新的伙伴")
                    } else if (activity is ScripChatActivity) {
                        EventLogger.logUiLaunch("添加更多搭子VIP弹窗", "纸条聊天界面")
                    }
                    MorePartnerVipDialog(activity).show()
                } else if (resp.showPartnerRequire()) { // 被匹配方要求信息补齐
                    PostPartnerInfoDialog(activity).showWithData(
                        PartnerTodoHelper.getRequireResp(),
                        "小纸条"
                    )
                } else {
                    ToastHelper.showLongToast(resp.msg)
                }
            }
        }
    }

    /**
     * 对方是否在休眠
     *
     * @param onResult 是否可以前往用户的留言板 1接受, 0不接受即休眠
     */
    fun selfStudyOrSleepCheck(
        activity: FragmentActivity,
        onResult: (Boolean, acceptCommit:Int ) -> Unit
    ) {
        activity.launchWithLifecycle(SelfStudyErrorHandler { _, _ ->
            onResult.invoke(false, 0)
        }) {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.apiService.getSelfStudyCheck()
            }

            // A successful response with null data reports (true, 0); failed responses and
            // exceptions both report (false, 0), so callers cannot tell them apart.
            if (resp.isSuccessful()) {
                onResult.invoke(true, resp.data ?: 0)
            } else {
                onResult.invoke(false, 0)
            }
        }
    }

    /**
     * 获取伙伴详情
     */
    fun showPartnerInfo(
        lifecycleOwner: FragmentActivity?,
        id: Int,
        showLoading: () -> Unit,
        dismissLoading: () -> Unit,
        onSuccess: (Buddy) -> Unit
    ) {
        // With a null activity nothing happens at all: loading is never shown, so no dismiss is
        // owed.
        lifecycleOwner?.run {
            showLoading.invoke()
            launchWithLifecycle(
                PartnerInfoErrorHandler(
                    showLoading,
                    dismissLoading,
                    lifecycleOwner,
                    id,
                    onSuccess
                )
            ) {
                val resp = withContext(Dispatchers.IO) {
                    ApiManager.apiService.getBuddyVisit(id)
                }
                dismissLoading.invoke()

                if (resp.isSuccessful()) {
                    resp.data?.let {
                        onSuccess.invoke(it)
                    }
                } else {
                    ToastHelper.showLongToast(resp.msg)
                }
            }
        }
    }

    /**
     * Each handler is a context element under the CoroutineExceptionHandler key, so passing it as
     * context makes it the handler for uncaught exceptions of the launched coroutine.
     */
    class AgreePartnerErrorHandler(private val dismissLoading: () -> Unit) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ApiManager.handleError(exception)
            dismissLoading.invoke()
        }
    }

    class PartnerInfoErrorHandler(private val showLoading: () -> Unit,
                                  private val dismissLoading: () -> Unit,
                                  private val activity: FragmentActivity?,
                                  private val id: Int,
                                  private val onSuccess: (Buddy) -> Unit) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        /**
         * On failure the error is reported through ApiManager and loading is dismissed; onSuccess
         * is not called.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ApiManager.handleError(exception)
            dismissLoading.invoke()
        }
    }

    class SelfStudyErrorHandler(private val onResult: (Boolean, Int) -> Unit) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        /**
         * Unlike the other handlers, this one does not pass the exception to
         * ApiManager.handleError; the caller only receives (false, 0).
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            onResult.invoke(false, 0)
        }
    }


}
