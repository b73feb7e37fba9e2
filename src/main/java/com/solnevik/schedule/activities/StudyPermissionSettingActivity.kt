/*
 * Shows a checklist of system permissions the whitelist focus mode needs. Each row is a
 * PermissionSettingBean with a type from 0 to 6 and a state: 1 means not granted, 2 means granted,
 * and 0 marks the header row. buildPermissionList queries each permission, refills the shared
 * permissionItems list that the MultiTypeAdapter displays, and reports how many are granted.
 * Tapping a row stores its type in permissionType, then either opens a system settings screen or
 * requests a runtime permission. onResume rebuilds the list afterwards, waiting one second when
 * the battery row was the last one tapped.
 */
package com.solnevik.schedule.activities

import android.Manifest
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.PowerManager
import android.os.Process
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.push.EventTracker
import app.push.ToastHelper
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.beans.PermissionSettingBean
import com.solnevik.schedule.databinding.ActivityStudyPermissionSettingBinding
import com.solnevik.schedule.itembinders.PermissionSettingBinder
import com.blankj.utilcode.util.ShadowUtils
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import me.simple.nm.NiceActivity
import t.ext.dpToPxFloat
import t.ext.dpToPxInt

class StudyPermissionSettingActivity : NiceActivity<ActivityStudyPermissionSettingBinding>() {

    /**
     * Its items are the permissionItems list itself (see setupRecycler). Refilling that list and
     * calling notifyDataSetChanged is enough to refresh the screen.
     */
    private val adapter = MultiTypeAdapter()
    private val permissionItems = mutableListOf<PermissionSettingBean>()
    /**
     * Type of the last tapped row, 0 until the first tap. Only the value 4 changes how onResume
     * behaves.
     */
    private var permissionType = 0
    /**
     * Lazy, so the system service is fetched on the first battery check in buildPermissionList.
     */
    private val powerManager: PowerManager by lazy {
        getSystemService(Context.POWER_SERVICE) as PowerManager
    }

    override fun initView() {
        binding.ctvView.run {
            setTitle("应用权限")
            onBack {
                finish()
            }
        }
        setupRecycler()
    }

    override fun initData() {
    }

    override fun initListener() {}

    override fun onResume() {
        super.onResume()
        // Every resume rebuilds the list, so changes made in system settings show up. After the
        // battery row, the rebuild runs 1000 ms later, between showLoading() and dismissLoading(); otherwise it runs at
        // once.
        if (permissionType != 4) {
            buildPermissionList()
        } else {
            showLoading()
            // The no-argument Handler binds to the calling thread's Looper. Because onResume runs
            // on the main thread, the delayed rebuild runs there too.
            Handler().postDelayed({
                buildPermissionList()
                dismissLoading()
            }, 1000)
        }
    }

    private fun buildPermissionList() {
        // Cleared first so that repeated rebuilds from onResume or permission callbacks never
        // duplicate rows.
        permissionItems.clear()
        permissionItems.add(
            PermissionSettingBean(
                name = "权限说明",
                description = "在白名单模式下，专注中只能使用系统应用、八点课程表和白名单以内的APP，为了正常使用此模式，请打开以下系统权限",
                type = 0,
                state = 0
            )
        )
        val usageState = isUsageStatsGranted(this)
        // Counts granted rows among usage, overlay, battery, camera and storage, so it ranges from
        // 0 to 5. The header and background-popup rows are never counted.
        var count = 0
        permissionItems.add(
            PermissionSettingBean(
                name = "允许查看手机APP使用情况",
                description = "用于检查在专注中是否使用其他APP",
                type = 1,
                state = if (usageState) 2 else 1
            )
        )
        if (usageState) {
            count++
        }
        // 悬浮窗权限是否开启
        val floatState = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(
                this
            )
        ) {
            1
        } else {
            // Below API 23 overlays need no runtime grant, so this branch counts the permission as
            // granted. For example, on API 22 the row gets state 2 and count goes up by one.
            count++
            2
        }
        permissionItems.add(
            PermissionSettingBean(
                name = "悬浮窗权限",
                description = "自习中如果使用白名单以外的APP，会出现悬浮窗阻止继续使用",
                type = 2,
                state = floatState
            )
        )
        // The state is fixed at 1 because no check is made for this permission. The row always
        // shows as not granted and is never counted.
        permissionItems.add(
            PermissionSettingBean(
                name = "允许后台弹出界面",
                description = "部分手机必须打开此权限，才能通过悬浮窗回到自习界面。手动设置方法：打开设置>应用设置>八点课程表>权限管理>打开“后台弹出界面”开关",
                type = 3,
                state = 1
            )
        )
        //电池优化:不处于优化名单中即开启了免于电池优化
        var batteryState = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) powerManager.isIgnoringBatteryOptimizations(packageName) else false
        // Below API 23 batteryState is false, so the row shows state 1 and count is not
        // incremented.
        permissionItems.add(
            PermissionSettingBean(
                name = "关闭电池优化",
                description = "防止八点课程表在后台运行或锁屏时被休眠，休眠会导致计时结束不提醒、学分获得不准确等问题",
                type = 4,
                state = if (batteryState) {
                    // The increment is a side effect inside the state expression. It runs once
                    // while this bean is built, only when the app is exempt from battery
                    // optimization.
                    count++
                    2
                } else 1
            )
        )
        // 相机权限是否开启
        val cameraState = XXPermissions.isGranted(this, Manifest.permission.CAMERA)
        permissionItems.add(
            PermissionSettingBean(
                name = "允许开启摄像头",
                description = "学习快拍模式需要打开摄像头",
                type = 5,
                state = if (cameraState) {
                    count++;2
                } else 1
            )
        )
        // 存储权限
        val readStorageState = XXPermissions.isGranted(this, Permission.Group.STORAGE)
        permissionItems.add(
            PermissionSettingBean(
                name = "读写手机存储",
                description = "学习快拍模式需要将录制的视频存储到手机存储中",
                type = 6,
                state = if (readStorageState) {
                    count++;2
                } else 1
            )
        )
        // A single full refresh after all seven rows are in place.
        adapter.notifyDataSetChanged()

        // 上报已开启的权限数量
        EventTracker.instance.reportZxsQxIm(count.toString())
    }

    /**
     * The click lambda passes only the bean on to onItemClick and ignores the binder's second
     * argument.
     */
    private fun setupRecycler() {
        adapter.register(
            PermissionSettingBean::class,
            PermissionSettingBinder({ bean, type ->
                onItemClick(this, bean)
            })
        )
        // Assigns the list reference, not a copy. This is why later in-place edits in
        // buildPermissionList reach the adapter.
        adapter.items = permissionItems
        binding.rvList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rvList.adapter = adapter
        // 设置列表样式
        ShadowUtils.apply(binding.rvList, ShadowUtils.Config().setShadowColor(Color.parseColor("#1eCCD4F8")).setShadowMaxSize(5.dpToPxInt, 5.dpToPxInt).setShadowRadius(10f.dpToPxFloat.toFloat()))
    }

    // 查看应用使用权限是否开启
    private fun isUsageStatsGranted(activity:FragmentActivity): Boolean {
        // Only MODE_ALLOWED for this app's uid and package counts as granted. MODE_IGNORED,
        // MODE_ERRORED and MODE_DEFAULT all yield false.
        val manager = activity.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val mode = try {
            manager.checkOp(
                AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), activity.packageName
            )
        } catch (e: Exception) {
            0
        }
        return (mode == AppOpsManager.MODE_ALLOWED)
    }

    private fun onItemClick(context: Context, bean: PermissionSettingBean) {
        // Set before any settings screen opens, so onResume sees this type when the user comes
        // back.
        permissionType = bean.type
        when (bean.type) {
            1 -> {
                // dataEt adds the package URI and falls back to the plain settings action if that
                // fails to start.
                val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
                dataEt(intent)
            }

            2 -> {
                // Below API 23 a tap does nothing, since buildPermissionList already reports the
                // overlay as granted there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    try {
                        val intent = Intent(
                            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:${context.packageName}")
                        )
                        startActivity(intent)
                    } catch (e: Exception) {
                        ToastHelper.show("请手动跳转至应用悬浮窗权限页面并授予该权限")
                    }

                }
            }

            // Types 3 and 4 both open this app's details page. Returning with type 4 triggers the
            // delayed rebuild in onResume.
            3 -> {
                openAppSettings(context)
            }

            4 -> {
                openAppSettings(context)
            }

            5 -> {
                // A tap on an already granted row (state 2) does nothing, so the request runs only
                // while the row shows state 1.
                if (bean.state == 1) {
                    // 申请权限
                    XXPermissions.with(this@StudyPermissionSettingActivity)
                        .permission(Manifest.permission.CAMERA)
                        .request(object : OnPermissionCallback {
                            override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                                super.onDenied(permissions, doNotAskAgain)
                                ToastHelper.show("已拒绝开启摄像头权限")
                            }

                            override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                                if (allGranted) {
                                    // Rebuilds the list directly so the row changes to state 2
                                    // once every requested permission is granted.
                                    buildPermissionList()
                                }
                            }
                        })
                }
            }

            6 -> {
                if (bean.state == 1) {
                    // 申请权限
                    XXPermissions.with(this@StudyPermissionSettingActivity)
                        .permission(Permission.Group.STORAGE)
                        .request(object : OnPermissionCallback {
                            override fun onDenied(
                                permissions: MutableList<String>,
                                doNotAskAgain: Boolean
                            ) {
                                super.onDenied(permissions, doNotAskAgain)
                                ToastHelper.show("已拒绝开启读写手机存储权限")
                                // After a permanent denial the system dialog will not appear
                                // again, so the app details page is opened for a manual grant.
                                if (doNotAskAgain) {
                                    openAppSettings(context)
                                }
                            }

                            override fun onGranted(
                                permissions: MutableList<String>,
                                allGranted: Boolean
                            ) {
                                if (allGranted) {
                                    buildPermissionList()
                                }
                            }
                        })
                }
            }
        }
    }

    /**
     * First tries the usage-access screen with this app's package URI. If starting it throws,
     * retries without data. If that also throws, a toast asks the user to go there by hand.
     */
    private fun dataEt(intent: Intent) {
        val uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        try {
            startActivityForResult(intent, 100)
        } catch (e: Exception) {
            try {
                val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
                startActivityForResult(intent, 100)
            } catch (e: Exception) {
                ToastHelper.show("请手动跳转至使用情况访问权限页面并授予该权限")
            }
        }
    }

    /**
     * Opens the system details page for this app. FLAG_ACTIVITY_NEW_TASK lets it start from any
     * Context passed in.
     */
    private fun openAppSettings(context: Context) {
        val intent =
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:${context.packageName}"))
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    companion object {
        /**
         * Takes no extras, because every row state is recomputed from the system in onResume.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, StudyPermissionSettingActivity::class.java))
        }
    }
}
