/*
 * Holds the state behind planning a focus session. It reads launch extras into fields, keeps a
 * reversed copy of past study contents with at most one selected entry, checks permissions for
 * each mode, and starts or stops a session through StudyFocusRepository. Results reach the UI only
 * through LiveData: params, class count, loading, stopped, start request and permission error
 * codes. startStudy runs its checks in a fixed order: empty content, then VIP for self-study, then
 * permissions. On a failed check it posts loading false, except in camera mode, where the
 * permission callback does it. Selection is kept both in selectedIndex and in each item's
 * isSelected flag, and selectClass keeps the two in step.
 */
package com.solnevik.schedule.viewmodel

import android.Manifest
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.permission.notice.StoragePermissionHandler
import app.prefs.AppPrefs
import app.push.InstalledAppsHelper
import app.push.LevelPopManager
import app.push.ToastHelper
import app.push.UserManager
import app.push.VipPageLauncher
import app.study.focus.StudyCallback
import app.study.focus.StudyFocusRepository
import com.solnevik.schedule.App
import com.solnevik.schedule.beans.event.OnStudyStateUpdateEvent
import com.solnevik.schedule.beans.item.HistoryClassNameItemBean
import com.solnevik.schedule.beans.req.StartFocusReq
import com.solnevik.schedule.beans.resp.StartStudyResp
import com.solnevik.schedule.beans.resp.StudyStopResp
import com.solnevik.schedule.widgets.scene.SceneDataHelper
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.OnPermissionCallback
import kotlin.collections.reverse

class FocusPlanViewModel : ViewModel() {

    /**
     * These are the values of mode, sent unchanged as the request's pattern; startStudy and
     * checkPermissions branch only on OVERLAY, SELF_STUDY and CAMERA.
     */
    companion object {
        const val MODE_OVERLAY = 1
        const val MODE_SELF_STUDY = 2
        const val MODE_CAMERA = 3
        const val MODE_OTHER = 4
    }

    private var planTime = 0 //计划时长
    private var forceWhiteList = false //强制进入白名单
    private var replan = false
    private var mode: Int = 0 //模式
    private var target = ""
    private var targetFrom = ""
    /**
     * Index into historyClassNames of the selected entry, or -1 for none; loadHistoryClassNames
     * does not reset it, while refreshSelection recomputes it from the items' flags.
     */
    private var selectedIndex = -1

    private val historyClassNames: MutableList<HistoryClassNameItemBean> = arrayListOf()

    private val paramsLiveData = MutableLiveData<Map<String, Any>>()

    private val classCountLiveData = MutableLiveData<Int>()

    private val loadingLiveData = MutableLiveData<Boolean>()

    private val stoppedLiveData = MutableLiveData<Boolean>()

    private val startRequestLiveData = MutableLiveData<Int>()

    private val permissionErrorLiveData = MutableLiveData<Int>()

    /**
     * LevelPopManager is built only on the first use of model, which happens after a successful
     * start.
     */
    private val modelLazy = lazy { LevelPopManager() }
    fun loadIntentParams(intent: Intent?) {
        val params = mutableMapOf<String, Any>()

        // A null intent leaves every field at its default, and targetFrom falls back to 综合楼.
        forceWhiteList = intent?.getBooleanExtra("param_force_white_list", false) ?: false
        replan = intent?.getBooleanExtra("param_is_replan", false) ?: false
        targetFrom = intent?.getStringExtra("param_target_from") ?: "综合楼"
        mode = intent?.getIntExtra("param_mode", 0) ?: 0

        params["param_target_from"] = targetFrom
        params["param_force_white_list"] = forceWhiteList
        params["param_mode"] = mode
        params["param_is_replan"] = replan

        if (intent?.hasExtra("param_target") == true) {
            target = intent.getStringExtra("param_target") ?: ""
            params["param_target"] = target
        }
        if (intent?.hasExtra("param_target_time") == true) {
            planTime = intent.getIntExtra("param_target_time", 0)
            params["param_target_time"] = planTime
        }
        // The four keys above are always present, so five or more means param_target or
        // param_target_time was supplied. For example, an intent with only param_target gives five
        // keys and posts; one with neither posts nothing.
        if (params.keys.size >= 5) {
            paramsLiveData.postValue(params)
        }
    }

    fun loadHistoryClassNames() {
        // The list is rebuilt from the stored history on each call, so repeated calls never
        // duplicate entries; the reverse below flips the stored order.
        AppPrefs.instance.getHistoryList("history_study_name").let {
            historyClassNames.clear()
            it.forEach {
                historyClassNames.add(HistoryClassNameItemBean(it))
            }
        }
        historyClassNames.reverse()
        classCountLiveData.postValue(historyClassNames.size)
    }

    fun setForceWhiteList(forceWhiteList: Boolean) {
        this.forceWhiteList = forceWhiteList
    }

    fun setTargetFrom(targetFrom: String) {
        this.targetFrom = targetFrom
    }

    fun setMode(mode: Int) {
        this.mode = mode
    }

    fun setReplan(replan: Boolean) {
        this.replan = replan
    }

    fun setPlanTime(planTime: Int) {
        this.planTime = planTime
    }

    fun stopStudy(context: FragmentActivity) {
        loadingLiveData.postValue(true)
        // Loading is posted true first, and both callbacks post it false again.
        StudyFocusRepository.instance.stopStudy(context, callBack = object : StudyCallback<StudyStopResp> {

            override fun onError(e: Throwable, code: Int) {
                ToastHelper.instance.showLongToast(e.message)

                OnStudyStateUpdateEvent(false, null).postEvent()
                // Only these three codes also mark the session stopped; other failures leave
                // stoppedLiveData untouched.
                if (code == 20006 || code == 20017 || code == 20016) {
                    stoppedLiveData.postValue(true)
                }

                loadingLiveData.postValue(false)
            }

            override fun onSuccess(data: StudyStopResp?) {
                OnStudyStateUpdateEvent(false, data).postEvent()
                stoppedLiveData.postValue(true)

                loadingLiveData.postValue(false)
                SceneDataHelper.instance.notifyStudyState.postValue(false)
            }

        })
    }

    fun startStudy(context: FragmentActivity, content: String) {
        loadingLiveData.postValue(true)
        // Loading is posted true before validation, so each early return below must post false to
        // undo it.
        if (content.isEmpty()) {
            ToastHelper.instance.showLongToast("请输入自习内容")
            this.loadingLiveData.postValue(false)
            return
        }
        if (this.mode == MODE_SELF_STUDY) {
            val user = UserManager.instance.getUser()
            // A null user passes this check; only a known non-VIP user is sent to the VIP page.
            if (user != null && !user.isVip) {
                if (mode == MODE_SELF_STUDY) {
                    VipPageLauncher().launch(context, "selfStudy", "正计时专注模式")
                }
                this.loadingLiveData.postValue(false)
                return
            }
        }
        if (!this.checkPermissions(context)) {
            // In camera mode the permission request is still pending, and its callback posts
            // loading false itself.
            if (this.mode != MODE_CAMERA) {
                this.loadingLiveData.postValue(false)
            }
            return
        }
        val req = StartFocusReq()
        req.content = content
        req.pattern = this.mode
        // planTime is multiplied by 60, so 25 becomes 1500.
        req.planSelfStudyTime = this.planTime * 60

        // Camera mode makes no repository call from here; startRequest observers receive
        // MODE_CAMERA instead.
        if (this.mode == MODE_CAMERA) {
            this.startRequestLiveData.postValue(this.mode)
            return
        }
        StudyFocusRepository.instance.startStudy(
            context,
            req,
            object : StudyCallback<StartStudyResp> {
                override fun onSuccess(data: StartStudyResp?) {
                    // History is saved only after the start succeeds, under the same key that
                    // loadHistoryClassNames reads.
                    AppPrefs.instance.saveHistoryItem(
                        content,
                        this@FocusPlanViewModel.planTime,
                        "history_study_name"
                    )
                    OnStudyStateUpdateEvent(true, data).postEvent()
                    SceneDataHelper.instance.notifyStudyState.postValue(true)

                    // Loading is not reset on success. startRequest passes the mode to observers,
                    // then the level popup gets the response's fakePush, which is null when data
                    // is null.
                    this@FocusPlanViewModel.startRequestLiveData.postValue(
                        this@FocusPlanViewModel.mode
                    )
                    model.showLevelPopup(data?.fakePush)
                }

                override fun onError(e: Throwable, code: Int) {
                    ToastHelper.instance.showLongToast(e.message)
                    // Unlike the error path in stopStudy, this event carries the error code
                    // instead of response data.
                    OnStudyStateUpdateEvent(false, code).postEvent()
                    this@FocusPlanViewModel.loadingLiveData.postValue(false)
                }
            })
    }

    fun getParamsLiveData(): MutableLiveData<Map<String, Any>> {
        return paramsLiveData
    }

    fun getClassCountLiveData(): MutableLiveData<Int> {
        return classCountLiveData
    }

    fun getLoading(): MutableLiveData<Boolean> {
        return loadingLiveData
    }

    fun getStartRequest(): MutableLiveData<Int> {
        return startRequestLiveData
    }

    fun isForceWhiteList(): Boolean {
        return forceWhiteList
    }

    fun getTargetFrom(): String {
        return targetFrom
    }

    fun getHistoryClassNames(): MutableList<HistoryClassNameItemBean> {
        return historyClassNames
    }

    fun refreshSelection() {
        // Stores the index of the first item whose isSelected is true, or -1 when there is none or
        // the list is empty.
        if (historyClassNames.isEmpty()) {
            selectedIndex = -1
        }
        var selected = false
        for (index in historyClassNames.indices) {
            val item = historyClassNames[index]
            if (item.isSelected) {
                selectedIndex = index
                selected = true
                break
            }
        }
        if (!selected) {
            selectedIndex = -1
        }
    }

    fun selectClass(index: Int) {
        // An index of -1 clears the current selection; any other index must be within the list, or
        // historyClassNames[index] throws.
        when (index) {
            -1 -> {
                if (selectedIndex != -1 && selectedIndex >= 0 && historyClassNames.size > selectedIndex) {
                    historyClassNames[selectedIndex].isSelected = false
                }
                selectedIndex = index
            }
            else -> {
                // Choosing the already-selected index changes nothing, so selection never toggles
                // off. For example, with selectedIndex 2, selectClass(0) marks item 0, clears item
                // 2 and stores 0.
                if (selectedIndex != index) {
                    historyClassNames[index].isSelected = true
                    if (selectedIndex != -1 && selectedIndex >= 0 && historyClassNames.size > selectedIndex) {
                        historyClassNames[selectedIndex].isSelected = false
                    }

                    selectedIndex = index
                }
            }
        }
        // The size is posted even though it is unchanged, so observers get a signal after every
        // selection call.
        classCountLiveData.postValue(historyClassNames.size)
    }

    fun getSelectedClass(): HistoryClassNameItemBean? {
        if (selectedIndex == -1) {
            return null
        } else {
            // Assumes selectedIndex is still in range for the current list.
            return historyClassNames[selectedIndex]
        }
    }

    fun hasCameraAndStoragePermission(context: Context): Boolean {
        // Returns true only when both CAMERA and WRITE_EXTERNAL_STORAGE are granted;
        // READ_EXTERNAL_STORAGE is requested below but not checked here.
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED

    }

    fun checkPermissions(context: FragmentActivity): Boolean {
        var allowCreate = true
        // Overlay checks run in order and stop at the first failure, posting its code: 1 for
        // usage-stats access, 2 for drawing over other apps on API 23+, and 4 for the
        // installed-apps permission on API 28+.
        if (mode == MODE_OVERLAY) {
            if (!hasUsageStatsAccess(context)) {
                allowCreate = false
                permissionErrorLiveData.postValue(1)
                return allowCreate
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(context)) {
                    allowCreate = false
                    permissionErrorLiveData.postValue(2)
                    return allowCreate
                }
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // The runtime GET_INSTALLED_APPS check runs only when InstalledAppsHelper reports
                // that it applies; otherwise this step passes.
                val installedAppsPerm = InstalledAppsHelper().hasInstalledAppsPermission(App.instance)
                if (installedAppsPerm) {
                    val instAppPerm =
                        ContextCompat.checkSelfPermission(
                            context,
                            "com.android.permission.GET_INSTALLED_APPS"
                        )
                    if (instAppPerm == PackageManager.PERMISSION_DENIED) {
                        allowCreate = false
                        permissionErrorLiveData.postValue(4)
                        return allowCreate
                    }
                }
            }
        } else if (mode == MODE_CAMERA) {
            // The request is asynchronous, so this method returns false at once. The later
            // assignment in onGranted cannot change that return, and a full grant is reported only
            // as permission error code 3.
            if (!hasCameraAndStoragePermission(context)) {
                allowCreate = false
                XXPermissions.with(context)
                    .permission(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    .interceptor(StoragePermissionHandler())
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, isAll: Boolean) {
                            if (isAll) {
                                allowCreate = true
                                loadingLiveData.postValue(false)
                                permissionErrorLiveData.postValue(3)
                            }
                        }

                        override fun onDenied(
                            permissions: MutableList<String>,
                            isNeverAsk: Boolean
                        ) {
                            super.onDenied(permissions, isNeverAsk)
                            ToastHelper.instance.showLongToast("使用学习快拍需要同时允许存储和摄像头权限")
                            loadingLiveData.postValue(false)
                            // Only a permanent denial sends the user to the app's system settings
                            // page, because the system will no longer show the prompt.
                            if (isNeverAsk) {
                                openAppDetailsSettings(context)
                            }
                        }
                    })
                return allowCreate
            }
        }
        // Modes other than overlay and camera always pass.
        return allowCreate
    }

    fun getMode(): Int {
        return mode
    }

    fun getPermissionError(): MutableLiveData<Int> {
        return permissionErrorLiveData
    }

    private fun openAppDetailsSettings(context: FragmentActivity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // The package: URI opens this app's details page, and NEW_TASK lets the settings screen
        // start as its own task.
        intent.data = Uri.parse("package:${context.packageName}")
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }


    /**
     * 是否有查看使用情况权限
     */
    private fun hasUsageStatsAccess(activity: FragmentActivity): Boolean {
        val appOps = activity.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        // This local mode shadows the field. A thrown exception counts as allowed, while any other
        // result that is not MODE_ALLOWED, including MODE_DEFAULT, counts as denied.
        val mode = try {
            appOps.checkOp(
                AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(), activity.packageName
            )
        } catch (e: Exception) {
            AppOpsManager.MODE_ALLOWED
        }
        return mode == AppOpsManager.MODE_ALLOWED
    }

    fun isReplan(): Boolean {
        return replan
    }

    fun getStopped(): MutableLiveData<Boolean> {
        return stoppedLiveData
    }

    /**
     * Delegates to modelLazy, which is declared near the top, so the instance is created on first
     * access.
     */
    private val model: LevelPopManager by modelLazy
}
