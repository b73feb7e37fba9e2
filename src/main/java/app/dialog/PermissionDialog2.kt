/*
 * Shows a permission explanation dialog whose width is the screen width minus 60dp and whose
 * height wraps its content. onCreate puts the constructor's message, permission name, reason and
 * icon into the inflated binding. It then wires the settings button to choose a destination from
 * the icon and the current calendar grant. The Launcher companion holds preset factories: four
 * share the calendar icon and texts for different reminder features, and one uses the location
 * icon. Each factory builds a new dialog and shows it at once.
 */
package app.dialog

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.MineMoreActivity
import com.solnevik.schedule.databinding.DialogPermissionSettingBinding
import com.blankj.utilcode.util.ScreenUtils
import t.ext.click
import app.format.dpToPxInt

/**
 * Explains a permission. The settings button opens MineMoreActivity when a calendar dialog's calendar
 * permission is already granted, and otherwise opens the system app details page. Either way the dialog then
 * closes.
 */
class PermissionDialog2(
    context: Context,
    private val content: String,
    private val permissionIcon: Int,
    private val permissionName: String,
    private val permissionReason: String
) : BaseDialog(context) {
    /**
     * The binding is created lazily on first access, which happens in onCreate, and it uses the
     * dialog's own layoutInflater.
     */
    private val binding: DialogPermissionSettingBinding by lazy {
        DialogPermissionSettingBinding.inflate(
            layoutInflater
        )
    }

    override fun getWidth(): Int {
        // For example, a 1080px screen at density 3 gives 1080 − 180 = 900px.
        return (ScreenUtils.getScreenWidth() - 60.dpToPxInt())
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // 设置内容文本
        binding.contentText.text = content

        // 设置权限名称和原因
        binding.permissionText.text = permissionName
        binding.permissionReasonText.text = permissionReason

        // 设置图标
        binding.permissionImage.setImageResource(permissionIcon)

        // The calendar check applies to every launcher except the location one, which always
        // opens the system app details page.
        binding.settingButton.click {
            // 检查当前权限状态
            if (permissionIcon != R.drawable.icpermission_location && checkCalendarPermission()) {
                // This branch is reached only for the calendar-icon presets when at least one
                // calendar permission is already granted.
                MineMoreActivity.start(context)
            }else{
                openAppSettings()
            }
            // The dialog is dismissed after either destination is started, so it never stays open
            // behind the opened screen.
            dismiss()
        }

    }

    /**
     * 打开应用设置页面
     */
    private fun openAppSettings() {
        // The "package:" URI names this app, so the details page opens on its own entry.
        val uri: Uri = Uri.parse("package:${context.packageName}")
        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent)
    }

    

    /**
     * 检查日历权限
     */
    private fun checkCalendarPermission(): Boolean {
        // Either grant is enough. For example, if READ_CALENDAR is granted and WRITE_CALENDAR is
        // not, this returns true.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED
    }


    /**
     * Every call creates and shows a fresh instance, so calling a factory twice stacks two
     * dialogs.
     */
    companion object Launcher {
        fun showTodoPermission(context: Context) {
            val dialog = PermissionDialog2(
                context,
                "开启日历读写权限可以保障待办提醒功能正常使用",
                R.drawable.ic_permission_calendar,
                "日历读写权限",
                "（用于待办提醒功能）"
            )
            dialog.show()
        }
        fun showClassPermission(context: Context) {
            val dialog = PermissionDialog2(
                context,
                "开启日历读写权限可以保障上课提醒功能正常使用",
                R.drawable.ic_permission_calendar,
                "日历读写权限",
                "（用于上课提醒功能）"
            )
            dialog.show()
        }
        fun showLocationPermission(context: Context) {
            val dialog = PermissionDialog2(
                context,
                "开启定位权限才能获取当前位置",
                R.drawable.icpermission_location,
                "定位权限",
                "（用于发日志带上位置）"
            )
            dialog.show()
        }


        fun showCheckInPermission(context: Context) {
            val dialog = PermissionDialog2(
                context,
                "开启日历读写权限可以保障打卡提醒功能正常使用",
                R.drawable.ic_permission_calendar,
                "日历读写权限",
                "（用于打卡提醒功能）"
            )
            dialog.show()
        }
        
        fun showSleepPermission(context: Context) {
            val dialog = PermissionDialog2(
                context,
                "开启日历读写权限可以保障睡眠提醒功能正常使用",
                R.drawable.ic_permission_calendar,
                "日历读写权限",
                "（用于睡眠提醒功能）"
            )
            dialog.show()
        }
    }
}
