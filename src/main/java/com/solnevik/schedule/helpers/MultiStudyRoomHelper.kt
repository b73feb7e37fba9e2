/*
 * Holds the client-side state of a multi-seat study room and drives its network calls: claiming a
 * seat by hand or automatically, starting and finishing a study session, reading the user's own
 * study record and loading the room's seats, plus a timer that repeatedly picks a random pair of
 * seats that carry wishes. Each network method posts LOADING, runs one API call on the IO
 * dispatcher inside a coroutine launched from the given activity, updates seatId, selfStudying and
 * studyStatus, publishes results through the LiveData fields and ends with DISMISS. The seat
 * claimed by seatSelfStudy or autoSelfStudy is what finishStudy and getMyStudyInfo later report
 * through unseatedLiveData before resetting seatId to -1. onCleared stops the timer.
 */
package com.solnevik.schedule.helpers

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.format.launchWithLifecycle
import app.push.InviteState
import app.push.ToastHelper
import app.study.focus.StudyFocusHelper2
import app.study.focus.StudyFocusManager
import app.net.common.ApiManager
import app.prefs.AppPrefs
import com.solnevik.schedule.beans.event.UpdateBuildingEvent
import com.solnevik.schedule.beans.resp.SeatData
import com.solnevik.schedule.beans.resp.StudyRoomResp
import com.solnevik.schedule.beans.resp.StudyStopResp
import com.solnevik.schedule.beans.resp.UserData
import com.solnevik.schedule.widgets.scene.SceneDataHelper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.blankj.utilcode.util.TimeUtils
import java.util.Timer
import java.util.TimerTask

class MultiStudyRoomHelper : ViewModel() {
    /**
     * LOADING and DISMISS bracket every request; only getStudyRoomData posts ERROR, on both a
     * failed response and a thrown exception.
     */
    enum class LoadState {
        LOADING, DISMISS, ERROR
    }

    private var timer: Timer? = null

    /**
     * Each request posts DISMISS from both its exception handler and its normal end, so a LOADING
     * state is always closed.
     */
    val loadStateLiveData = MutableLiveData<LoadState>()
    val studyRoomLiveData = MutableLiveData<StudyRoomResp?>()
    val randomSeatPairLiveData = MutableLiveData<String>()
    val seatSelectedLiveData = MutableLiveData<Int?>()
    val unseatedLiveData = MutableLiveData<Int?>()
    val seatListLiveData = MutableLiveData<MutableList<SeatData>?>()
    val studyStopLiveData = MutableLiveData<StudyStopResp?>()
    val startResultLiveData = MutableLiveData<Boolean>()
    val seatOccupiedLiveData = MutableLiveData<Int?>()
    val studyPatternLiveData = MutableLiveData<Boolean>()
    val noticeCodeLiveData = MutableLiveData<Int?>()
    val errorCodeLiveData = MutableLiveData<Int?>()

    var studyDuration = 0
    var studyPeriod = 0
    var selfStudying: Boolean = false

    /**用户数据*/
    var userData: UserData? = null

    /**
     * Changed only by initSeats: 60 for type 1, otherwise 24. It is also the default seatsNumber
     * of getStudyRoomData.
     */
    private var seatCount = 24    //座位数量
    /**
     * -1 means no seat. Any path that ends a session posts the old value to unseatedLiveData
     * before resetting this field.
     */
    var seatId: Int = -1   //自习所选的座位
    private var showLoading = true  //第一次查看座位时显示loading，切换时不显示
    /**
     * Starts at 100, outside 0..3, so finishStudy posts no stop response until getMyStudyInfo or
     * seatSelfStudy has set a status.
     */
    var studyStatus: Int = 100   //用户的自习状态

    /**
     * On success the server chooses the seat and returns its id. A success with a null body
     * changes nothing and only dismisses the loading state.
     */
    fun autoSelfStudy(context: FragmentActivity, floorId: Int, roomId: Int) {
        loadStateLiveData.postValue(LoadState.LOADING)
        context.launchWithLifecycle(
            CoroutineExceptionHandler { _, exception ->
                ApiManager.handleError(exception)
                loadStateLiveData.postValue(LoadState.DISMISS)
            }
        ) {
            val param = mapOf(
                "floorId" to floorId,
                "roomId" to roomId
            )
            val response = withContext(Dispatchers.IO) { ApiManager.getApiService().autoCheckIn(param) }
            if (response.isSuccessful) {
                response.data?.let { autoSelfStudyResp ->
                    seatId = autoSelfStudyResp.seatId
                    seatSelectedLiveData.postValue(seatId)
                    selfStudying = true
                }
            } else {
                // These three statuses go to errorCodeLiveData so the screen can react to each
                // code. Any other failure only shows the server message as a toast.
                if (response.status == 20017 || response.status == 20016 || response.status == 20022) {
                    errorCodeLiveData.postValue(response.status)
                } else {
                    ToastHelper.showLongToast(response.msg)
                }
            }
            loadStateLiveData.postValue(LoadState.DISMISS)
        }
    }

    /** 开始自习 */
    fun startSelfStudy(
        context: FragmentActivity,
        content: String,
        time: Int,
        pattern: Int
    ) {
        loadStateLiveData.postValue(LoadState.LOADING)
        context.launchWithLifecycle(CoroutineExceptionHandler { _, exception ->
            ApiManager.handleError(exception)
            loadStateLiveData.postValue(LoadState.DISMISS)
        }) {
            // The client study time is sent as 0 here and the local real study time is reset on
            // success. finishStudy later reports the counter accumulated since then.
            val params = mapOf(
                "content" to content,
                //计划自习时间
                "planSelfStudyTime" to time,
                //客户端自习时间传0
                "clientSelfStudyTime" to 0,
                //自习开始时间
                "selfStudyStartTime" to TimeUtils.millis2String(System.currentTimeMillis()),
                "pattern" to pattern
            )
            val response = withContext(Dispatchers.IO) { ApiManager.getApiService().startSelfStudyByMap(params) }
            if (response.isSuccessful) {
                AppPrefs.userRealStudyTime = 0
                selfStudying = true
                UpdateBuildingEvent().postEvent()
                SceneDataHelper.instance.notifyStudyState.postValue(true)
                startResultLiveData.postValue(true)
                // This runs as a separate coroutine, so DISMISS below is posted before the
                // refreshed user data arrives.
                getMyStudyInfo(context)
            } else {
                ToastHelper.showLongToast(response.msg)
            }
            loadStateLiveData.postValue(LoadState.DISMISS)

        }
    }

    /** 结束自习*/
    fun finishStudy(context: FragmentActivity, showDialog: Boolean, reason: String = "") {
        loadStateLiveData.postValue(LoadState.LOADING)
        context.launchWithLifecycle(CoroutineExceptionHandler { _, exception ->
            ApiManager.handleError(exception)
            loadStateLiveData.postValue(LoadState.DISMISS)
        }) {
            val params = mapOf(
                "endtime" to TimeUtils.millis2String(System.currentTimeMillis()),
                "reason" to reason,
                "clientSelfStudyTime" to AppPrefs.userRealStudyTime
            )
            val response = withContext(Dispatchers.IO) { ApiManager.getApiService().finishSelfStudy(params) }
            if (response.isSuccessful) {
                // Local teardown order: clear invites, timer counter and focus state, post the old
                // seatId, then reset seatId to -1. Posting after the reset would report -1.
                InviteState.instance.sendAndClearCommand()
                AppPrefs.userRealStudyTime = 0
                StudyFocusHelper2.instance.resetAll()
                unseatedLiveData.postValue(seatId)
                selfStudying = false
                SceneDataHelper.instance.notifyStudyState.postValue(true)
                UpdateBuildingEvent().postEvent()
                seatId = -1
                // The stop summary is published only while the last known status is 0 to 3, for
                // example 2. With the initial value 100 the session still ends locally but nothing
                // is posted.
                if (studyStatus in 0..3) {
                    val stopResp = response.data
                    stopResp?.showDialog = showDialog
                    studyStopLiveData.postValue(stopResp)
                }
            } else {
                // For status 20006 the same local teardown runs, the focus service is stopped and
                // the activity is closed. The toast below is shown in this case too.
                if (response.status == 20006) {
                    AppPrefs.userRealStudyTime = 0
                    StudyFocusHelper2.instance.resetAll()
                    unseatedLiveData.postValue(seatId)
                    selfStudying = false
                    SceneDataHelper.instance.notifyStudyState.postValue(true)
                    UpdateBuildingEvent().postEvent()
                    seatId = -1
                    StudyFocusManager.instance.stopService(context)
                    context.finish()
                }
                ToastHelper.showLongToast(response.msg)
            }

            loadStateLiveData.postValue(LoadState.DISMISS)
        }
    }

    /**
     * Runs without a loading state. It refreshes userData, passes it to StudyFocusHelper2, and
     * reconciles the local seat and session state with the server's record.
     */
    fun getMyStudyInfo(context: FragmentActivity) {
        context.launchWithLifecycle(CoroutineExceptionHandler { _, exception ->
            ApiManager.handleError(exception)
        }) {
            val response = withContext(Dispatchers.IO) { ApiManager.getApiService().getMySelfStudy() }
            if (response.isSuccessful) {
                userData = response.data
                StudyFocusHelper2.instance.updateUserData(userData, false)
                userData?.let {
                    if (it.isSelfStudy) {
                        seatId = it.seatId
                        studyStatus = it.status

                        // Statuses 0 to 3 count as an active session. Only status 0 with no
                        // team-work invite re-selects the seat, for example after reopening the
                        // room.
                        if (studyStatus in 0..3) {
                            selfStudying = true
                            if (studyStatus == 0 && InviteState.instance.teamWork == null) {
                                seatSelectedLiveData.postValue(userData?.seatId)
                            }  //选中座位
                        } else {  //状态不在 0..3 之间时按结束自习处理
                            selfStudying = false
                            AppPrefs.userRealStudyTime = 0
                            StudyFocusHelper2.instance.resetAll()
                            unseatedLiveData.postValue(seatId)
                            selfStudying = false
                            SceneDataHelper.instance.notifyStudyState.postValue(true)
                            UpdateBuildingEvent().postEvent()
                            seatId = -1
                        }
                        // Pattern 1 maps to true; any other value, including a null userData
                        // pattern, maps to false.
                        studyPatternLiveData.postValue(userData?.pattern == 1)
                    } else {
                        seatId = -1   //不在自习中，重置座位
                    }
                }
            }
        }
    }

    /** 自习抢位置*/
    fun seatSelfStudy(context: FragmentActivity, seatId: Int, floorId: Int, roomId: Int, type: Int) {
        loadStateLiveData.postValue(LoadState.LOADING)
        context.launchWithLifecycle(CoroutineExceptionHandler { _, exception ->
            ApiManager.handleError(exception)
            loadStateLiveData.postValue(LoadState.DISMISS)
        }) {
            val param = mapOf(
                "floorId" to floorId,
                "roomId" to roomId,
                "seatId" to seatId
            )
            val response = withContext(Dispatchers.IO) { ApiManager.getApiService().seatSelfStudy(param) }
            if (response.isSuccessful) {
                this@MultiStudyRoomHelper.seatId = seatId
                selfStudying = true
                // A newly claimed seat is treated as status 0, which lets a later finishStudy post
                // its stop response.
                studyStatus = 0
                seatSelectedLiveData.postValue(seatId)
            } else {
                // 20001 is reported per seat through seatOccupiedLiveData and 20023 always shows a
                // toast. Other failures are surfaced only when type is 2; for other types they
                // stay silent.
                if (response.status == 20001) {
                    seatOccupiedLiveData.postValue(seatId)
                } else if (response.status == 20023) {
                    ToastHelper.showLongToast(response.msg)
                } else {
                    if (type == 2) {
                        if (response.status == 20017 || response.status == 20016 || response.status == 20022) {
                            errorCodeLiveData.postValue(response.status)
                        } else {
                            ToastHelper.showLongToast("${response.msg}")
                        }
                    }
                }
            }
            loadStateLiveData.postValue(LoadState.DISMISS)
        }
    }

    /**
     * The default seatsNumber is read when the function is called, so after initSeats(1) it
     * becomes 60.
     */
    fun getStudyRoomData(floorId: Int, roomId: Int, seatsNumber: Int = seatCount, context: FragmentActivity) {
        // showLoading turns false only after a successful load. After a failure, the next call
        // shows the loading state again.
        if (showLoading) {  //第一次查看座位时显示loading
            loadStateLiveData.postValue(LoadState.LOADING)
        }
        context.launchWithLifecycle(CoroutineExceptionHandler { _, exception ->
            ApiManager.handleError(exception)
            loadStateLiveData.postValue(LoadState.ERROR)
        }) {
            val response = withContext(Dispatchers.IO) { ApiManager.getApiService().getSelfStudyRoomData(floorId, roomId, 1, seatsNumber) }
            if (response.isSuccessful) {
                studyRoomLiveData.postValue(response.data)
                // The list is copied into a new mutable list, so the timer task and observers do
                // not work on the response's own collection.
                seatListLiveData.postValue(response.data?.seatData?.toMutableList())
                loadStateLiveData.postValue(LoadState.DISMISS)
                // 让后续选座位走非loading状态
                showLoading = false
            } else {
                loadStateLiveData.postValue(LoadState.ERROR)
            }
        }
    }

    /**
     * Posts placeholder SeatData entries so the grid can draw before getStudyRoomData returns the
     * real seats.
     */
    fun initSeats(type: Int) {
        val newList: MutableList<SeatData> = mutableListOf()
        seatCount = if (type == 1) 60 else 24
        for (i in 1..seatCount) {
            newList.add(SeatData())
        }
        seatListLiveData.postValue(newList)
    }

    /**
     * The task first runs after 3000 ms and then every 3000 ms on the Timer's own thread. That is
     * why it reads seatListLiveData.value and publishes with postValue.
     */
    fun startRandomSeatPicker() {
        if (timer == null) {
            timer = Timer()
        }

        timer?.schedule(
            object : TimerTask() {
                override fun run() {
                    val oldList = seatListLiveData.value
                    var firstPos: Int? = -1
                    var lastPos: Int? = -1
                    oldList?.let {
                        // Only seats whose wishData is non-null and non-empty take part. For
                        // example, 5 seats with 3 such wishes gives a list of size 3.
                        val validList: MutableList<SeatData> = mutableListOf()
                        for (item in oldList) {
                            item.wishData?.let {
                                if (it.isNotEmpty()) {
                                    validList.add(item)
                                }
                            }
                        }
                        if (validList.isEmpty()) return  //空的时候啥都不做
                        if (validList.size == 1) {   //刚好1个人
                            // With one candidate, random*0 is index 0, lastPos stays -1, and the
                            // posted pair is like "7|-1".
                            firstPos = validList[(Math.random() * (validList.size - 1)).toInt()].seatId
                        } else {  //两个人及以上
                            // The index range is 0 to size-2, so firstIndex never hits the last
                            // index and the mirrored partner is always a different seat. For size
                            // 2, firstIndex is 0 and the partner is index 1.
                            val firstIndex = (Math.random() * (validList.size - 1)).toInt()
                            firstPos = validList[firstIndex].seatId
                            // An odd count's middle index mirrors onto itself, so it pairs with the last index.
                            val mirrorPos = validList.size - 1 - firstIndex
                            // For size 5, firstIndex 2 mirrors to 2 and is replaced by index 4,
                            // and firstIndex 0 pairs with index 4.
                            lastPos = validList[if (mirrorPos == firstIndex) validList.size - 1 else mirrorPos].seatId
                        }
                        // Posted as "first|last" seat ids, split by the observer.
                        randomSeatPairLiveData.postValue("${firstPos}|${lastPos}")
                    }
                }
            },
            3000, 3000
        )
    }

    public override fun onCleared() {
        super.onCleared()
        // Cancelling stops the repeating task so it cannot keep posting after the ViewModel is
        // gone.
        timer?.cancel()
    }
}
