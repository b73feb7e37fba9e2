/*
 * Shows a permission explanation dialog that the caller fills with text, an icon, a permission
 * name, a reason and a callback. The button runs that callback and then closes the dialog. Each
 * time it is shown, it clears the AppPrefs flag that requestDeviceInfo checks. The companion
 * requesters check the permission first and only build a dialog when it is not yet granted.
 */
package app.dialog

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.WindowManager
import androidx.core.content.ContextCompat
import app.prefs.AppPrefs
import com.solnevik.schedule.R
import com.solnevik.schedule.databinding.DialogPermissionSettingBinding
import t.ext.click
import app.format.dpToPxInt
import com.blankj.utilcode.util.ScreenUtils

// 权限引导
open class PermissionRequestDialog(context: Context,
                                   private val content: String,
                                   private val permissionIcon: Int,
                                   private val permissionName: String,
                                   private val permissionReason: String,
                                   private val permissionGet: () -> Unit) : BaseDialog(context) {

    /**
     * Inflated lazily from the dialog's own layoutInflater, on first access in onCreate.
     */
    private val binding: DialogPermissionSettingBinding by lazy {
        DialogPermissionSettingBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val settingButton = binding.settingButton
        binding.contentText.text = content
        settingButton.text = "开启权限"
        binding.permissionText.text = permissionName
        binding.permissionReasonText.text = permissionReason
        binding.permissionImage.setImageResource(permissionIcon)
        // The caller's permission request runs while the dialog is still showing. The dialog then
        // closes whatever that request leads to.
        settingButton.click {
            permissionGet.invoke()
            dismiss()
        }

    }

    private fun openAppSettings() {
        val packageURI = Uri.parse("package:${context.packageName}")
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    private fun hasCalendarPermission(): Boolean {
        return (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED)
    }

    /**
     * For example, a 1080px-wide screen at density 3 gives 1080 - 180 = 900px.
     */
    override fun getWidth(): Int {
        // The dialog is 60dp narrower than the screen.
        return ScreenUtils.getScreenWidth() - dpToPxInt(60)
    }

    override fun getHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    /**
     * Open so subclasses can change what a show records. By default it clears the flag so that
     * requestDeviceInfo's first check fails on later calls.
     */
    open fun markPromptShown() {
        AppPrefs.instance.setNeedShowDevicePermissionDialog(false)
    }

    /**
     * The flag is cleared on every show, right after super.show(), whether or not the user taps
     * the button.
     */
    override fun show() {
        super.show()
        markPromptShown()
    }
    companion object PermissionRequester {

        @Deprecated("不要imei了")
        fun requestDeviceInfo(context: Context, requestPermission: () -> Unit) {
            // Two conditions must both hold: the stored flag is still set and READ_PHONE_STATE is
            // not granted. After one show, this check stays false until something sets the flag
            // back.
            if (AppPrefs.instance.isNeedShowDevicePermissionDialog()){
                if (ContextCompat.checkSelfPermission(context,
                                Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    PermissionRequestDialog(context,"为保障功能的正常使用需要以下信息",R.drawable.ic_permission_mibile,"获取设备信息","用于消息推送、崩溃日志收集",requestPermission).show()
                }
            }
        }

        fun requestStoragePermission(context: Context, requestPermission: () -> Unit) {
            // Only READ_EXTERNAL_STORAGE is checked and no stored flag is consulted, so a dialog
            // appears on every call while that permission is missing.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                return
            }
            PermissionDialog(context,"开启存储读写权限访问本地的快拍草稿",R.drawable.ic_permission_file,"读取存储权限","用于读取快拍草稿功能",requestPermission).show()
        }
    }
}
