/*
 * Guards posting, commenting and favoriting behind a phone-binding check, then hands off to the
 * wrapped listener or opens a screen. Each check reads sysConfig first and stops silently if it is
 * null. When forceBindPhone is not true the action proceeds; otherwise a user with no phone, or no
 * user at all, is sent to the bind flow. Several entry points set EventLogger.roomTitle first, and
 * goBindPhone then logs that title.
 */
package app.schedule.ui.post

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.dialog.AlertCommonDialog
import app.login.onekey.OneKeyLoginHelper
import app.prefs.AppPrefs
import app.push.EventLogger
import app.push.EventTracker
import app.push.ToastHelper
import app.push.UserManager
import com.orhanobut.logger.Logger
import com.solnevik.schedule.activities.PostPublishActivity
import com.solnevik.schedule.activities.StudyRoomActivity
import com.solnevik.schedule.beans.MediaSource
import com.solnevik.schedule.widgets.scene.SceneDataHelper
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * 绑定手机号判断
 */
class BindPhoneGate(
    val listener: PostCheckListener? = null,
    private val bindPhoneTitleDesc: String = "使用发帖需要绑定手机号",
) : PostCheckListener {

    // 检测绑定手机号
    private fun checkBindPhone(context: Context, func: ((Context) -> Unit)? = null) {
        // A missing config returns before func runs, so the wrapped listener is never called. A
        // null or false forceBindPhone counts as not required.
        val config = AppPrefs.instance.sysConfig ?: return
        if (config.forceBindPhone != true) {
            // 不需要绑定手机号
            func?.invoke(context)
            return
        }
        val user = UserManager.instance.user
        // A null user makes phone null, so a logged-out user is also sent to binding and func is
        // skipped.
        if (user?.phone.isNullOrEmpty()) {
            goBindPhone(context)
        } else {
            func?.invoke(context)
        }
    }

    private fun goBindPhone(context: Context) {
        // Reports the binding event and logs the launch under whatever roomTitle is currently set,
        // then starts the one-key bind flow.
        EventTracker.instance.reportXztBdPhone()
        EventLogger.instance.logUiLaunch("绑定手机弹窗", EventLogger.instance.roomTitle)
        OneKeyLoginHelper().startBindPhone(context)
    }

    // 发起评论前校验
    override fun sendCommentCheck(context: Context) {
        // With no wrapped listener the check is skipped entirely, so no binding prompt appears.
        if (listener == null) return

        checkBindPhone(context) {
            listener.sendCommentCheck(it)
        }
    }

    // 点赞/收藏 前校验
    override fun favoriteCheck(context: Context) {
        if (listener == null) return

        EventLogger.instance.roomTitle = "使用发帖"
        checkBindPhone(context) {
            listener.favoriteCheck(it)
        }
    }

    // 发帖前校验
    override fun sendPost(context: Context, type: Int) {
        EventLogger.instance.roomTitle = "使用发帖"
        val config = AppPrefs.instance.sysConfig ?: return
        // Does not forward to listener. Type 0 opens the editor behind the phone check, type 1
        // opens self-study without it, and any other type does nothing.
        when (type) {
            0 -> {
                if (config.forceBindPhone != true) {
                    // 不需要绑定手机号
                    openPostEditor(context)
                    return
                }
                val user = UserManager.instance.user
                if (user?.phone.isNullOrEmpty()) {
                    goBindPhone(context)
                } else {
                    openPostEditor(context)
                }
            }
            1 -> {
                // Requires context to be a FragmentActivity; any other Context throws
                // ClassCastException.
                openSelfStudy(context as FragmentActivity)
            }
        }
    }

    private fun openSelfStudy(fragmentActivity: FragmentActivity) {
        val handlerException = CoroutineExceptionHandler { _, exception ->
            Logger.e(exception, "")
        }
        SceneDataHelper.instance.getSelfStudyFloorData(
            handlerException,
            fragmentActivity
        ) { dataResult ->
            if (!dataResult.isSuccessful) {
                ToastHelper.instance.showLongToast(dataResult.msg)
                return@getSelfStudyFloorData
            }
            // Runs only after floor data succeeds. A failed quick-study result shows its message,
            // while a success with null data stops silently.
            SceneDataHelper.instance
                .quickStudy(fragmentActivity, handlerException) { roomIdResult ->
                    if (roomIdResult.isSuccessful) {
                        val studyRoom = roomIdResult.data ?: return@quickStudy
                        EventLogger.instance.mainTitle = "学习圈快拍"
                        StudyRoomActivity.startStudy(
                            fragmentActivity, studyRoom.floorId, studyRoom.roomId, 1, shouldMove = true, fromType = 3,
                        )
                        // Called right after starting the study room so the fade-scale enter
                        // animation applies to that transition.
                        fragmentActivity.overridePendingTransition(com.solnevik.schedule.R.anim.fade_scale_anim_in, 0)
                    } else {
                        ToastHelper.instance.showLongToast(roomIdResult.msg)
                    }
                }
        }
    }

    private fun openPostEditor(context: Context) {
        val unPublishPost = AppPrefs.instance.savedUnPublishPost
        // With no saved draft the editor opens directly. Otherwise the dialog's first callback
        // keeps the draft, and the second clears it before opening.
        if (unPublishPost.isEmpty()) {
            PostPublishActivity.start(context)
        } else {
            val bindPhoneDialog = AlertCommonDialog(
                context,
                "上一次编辑未发布\n是否打开草稿？",
                "是",
                "否",
                { PostPublishActivity.start(context) },
                {
                    AppPrefs.instance.savedUnPublishPost = ""
                    PostPublishActivity.start(context)
                }
            )
            bindPhoneDialog.show()
        }
    }

    /**
     * 校验绑定手机号
     * @param context
     * @param mediaSource 媒体来源
     * @param needFinish 是否需要关闭界面
     */
    fun publishWithChecks(
        context: Context,
        mediaSource: MediaSource,
        needFinish: Boolean = true,
    ) {
        // Repeats the checkBindPhone gate inline, so a null config or a missing phone means the
        // media screen never opens.
        EventLogger.instance.roomTitle = "使用发帖"
        val config = AppPrefs.instance.sysConfig ?: return
        if (config.forceBindPhone != true) {
            // 不需要绑定手机号
            publishMedia(context, mediaSource, needFinish)
            return
        }

        val user = UserManager.instance.user
        if (user?.phone.isNullOrEmpty()) {
            goBindPhone(context)
        } else {
            publishMedia(context, mediaSource, needFinish)
        }
    }

    private fun publishMedia(
        context: Context,
        mediaSource: MediaSource,
        needFinish: Boolean,
    ) {
        PostPublishActivity.startWithMedia(context, mediaSource)
        // With the default needFinish of true, context must be a FragmentActivity or the cast
        // throws.
        if (needFinish) {
            (context as FragmentActivity).finish()
        }
    }
}
