/*
 * Singleton that wraps StudyFocusHelper calls for loading user data and for starting and stopping
 * a study session, and passes each result to the caller's StudyCallback. Only the user data load
 * keeps state: a successful result is stored in userData before the caller is notified. Start and
 * stop results go through thin forwarding callbacks and are not cached. focusManager is set by
 * StudyFocusManager.getRepository, which gives the repository a back-reference to the manager.
 */
package app.study.focus

import androidx.fragment.app.FragmentActivity
import com.solnevik.schedule.beans.req.StartFocusReq
import com.solnevik.schedule.beans.resp.StartStudyResp
import com.solnevik.schedule.beans.resp.StudyStopResp
import com.solnevik.schedule.beans.resp.UserData

class StudyFocusRepository private constructor() {


    companion object {
        val instance: StudyFocusRepository by lazy {
            StudyFocusRepository()
        }
    }

    // 专注自习主要状态管理

    var focusManager: StudyFocusManager? = null

    var userData: UserData? = null
        /**
         * Only this class can write it, and a successful load that returns null clears it.
         */
        private set


    /**
     * 加载用户数据
     */
    fun loadUserData(context: FragmentActivity, callBack: StudyCallback<UserData>) {
        StudyFocusHelper.getSelfStudyInfo(context,
            object : StudyCallback<UserData> {
                override fun onError(throwable: Throwable, state: Int) {
                    callBack.onError(throwable, state)
                }

                override fun onSuccess(t: UserData?) {
                    // It is stored before the caller runs, so the caller's onSuccess already sees
                    // the updated userData.
                    userData = t
                    callBack.onSuccess(t)
                }
            })
    }


    /**
     * 获取自习模式名字
     */
    fun getModeName(mode: Int): String {
        // Modes 1 to 4 each have their own label; any other value, such as 0 or -1, falls through
        // to the countdown label.
        return when (mode) {
            1 -> "白名单"
            2 -> "正计时"
            3 -> "学习快拍"
            4 -> "翻转模式"
            else -> "倒计时"
        }
    }


    /**
     * 停止自习
     */
    fun stopStudy(
        context: FragmentActivity,
        interrupted: Boolean? = false,
        callBack: StudyCallback<StudyStopResp>
    ) {
        // A null interrupted flag is treated the same as false.
        StudyFocusHelper.stopSelfStudy(context, "",
            StudyStopCallback(callBack), interrupted ?: false)
    }


    /**
     * 开始自习
     */
    fun startStudy(
        context: FragmentActivity,
        startFocusReq: StartFocusReq,
        callBack: StudyCallback<StartStudyResp>
    ) {


        StudyFocusHelper.startSelfStudy(context,
            startFocusReq,
            StudyStartCallback(callBack))
    }

    /**
     * This is a pure pass-through that adds no handling and stores nothing in the repository.
     */
    class StudyStartCallback(private val callBack: StudyCallback<StartStudyResp>) :
        StudyCallback<StartStudyResp> {
        override fun onError(throwable: Throwable, state: Int) {
            callBack.onError(throwable, state)
        }

        override fun onSuccess(t: StartStudyResp?) {
            callBack.onSuccess(t)
        }
    }


    class StudyStopCallback(private val callBack: StudyCallback<StudyStopResp>) :
        StudyCallback<StudyStopResp> {
        override fun onError(throwable: Throwable, state: Int) {
            callBack.onError(throwable, state)
        }

        override fun onSuccess(t: StudyStopResp?) {
            callBack.onSuccess(t)
        }
    }


}
