/*
 * Shows a full-screen notice that explains one of two permissions, with its text chosen by type.
 * The settings button opens the matching system settings screen, and cancel runs cancelCallback.
 * Any click then dismisses the dialog. show logs an impression event for the same type, and the
 * settings tap logs a separate click event.
 */
package app.dialog

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IntDef
import androidx.fragment.app.FragmentActivity
import app.push.EventTracker
import app.push.ToastHelper
import com.blankj.utilcode.util.SpanUtils
import com.solnevik.schedule.R
import com.solnevik.schedule.databinding.DialogStrictFocusNoticeBinding

class StrictFocusNoticeDialog(
    val context: FragmentActivity,
    val type: Int,
    val cancelCallback: (() -> Unit)
) : BaseDialog(context), View.OnClickListener {

    /**
     * The binding is inflated from the dialog's layoutInflater on first access, which is the
     * setContentView call in onCreate.
     */
    private val binding: DialogStrictFocusNoticeBinding by lazy {
        DialogStrictFocusNoticeBinding.inflate(layoutInflater)
    }

    /**
     * Both width and height are MATCH_PARENT, so the notice fills the screen.
     */
    override fun getWidth(): Int =
        ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHeight(): Int =
        ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * This limits Int parameters it annotates to the two constants for lint checks. Its source
     * retention means it does not exist at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(TYPE_OVERLAY, TYPE_USAGE_STATS)
    annotation class NoticeType

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val textColor = Color.parseColor("#6275CE")
        // A type outside the two constants leaves tvContent with its layout text, but both buttons
        // still work and dismiss.
        when (type) {
            TYPE_USAGE_STATS -> {
                // setForegroundColor applies to the piece appended just before it, so only the
                // highlighted fragments get textColor.
                SpanUtils.with(binding.tvContent)
                    .append("打开白名单模式，在自习开始后")
                    .append("会禁止打开其他APP").setForegroundColor(textColor)
                    .append("（电话，短信，以及白名单中的APP除外）。\n请点击")
                    .append("设置权限").setForegroundColor(textColor)
                    .append("，在设置界面中选中八点课程表，选择允许八点课程表查看使用情况。\n此权限是为了获取当前运行的APP，以确保您可以打开白名单APP")
                    .create()
            }
            TYPE_OVERLAY -> {
                SpanUtils.with(binding.tvContent)
                    .append("为了更好地体验白名单模式，Android10以上版本的系统中需要开启")
                    .append("悬浮窗权限").setForegroundColor(textColor)
                    .create()
            }
        }

        binding.tvCancel.setOnClickListener(this)
        binding.tvGioSetting.setOnClickListener(this)

    }

    /**
     * The impression event is logged only after super.show returns. A type outside the two
     * constants logs nothing.
     */
    override fun show() {
        super.show()
        when (type) {
            TYPE_USAGE_STATS -> EventTracker.reportZxsWhitePromptIm()
            TYPE_OVERLAY -> EventTracker.reportZxsWhiteXfIm()
        }
    }


    /**
     * dismiss runs after every click, whichever view it came from and whether or not a branch
     * matched.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_cancel -> {
                cancelCallback.invoke()
            }
            R.id.tv_gio_setting -> {

                when (type) {
                    TYPE_USAGE_STATS -> {
                        // The first attempt adds package data to target this app's entry. If
                        // starting it throws, a plain usage-access intent is tried, and if that
                        // also throws, a toast asks the user to grant the permission by hand.
                        // Request code 100 reports back to the host activity.
                        val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
                        EventTracker.reportZxsWhitePrompt()
                        intent.data = Uri.fromParts("package", context.packageName, null)
                        try {
                            context.startActivityForResult(intent, 100)
                        } catch (e: Exception) {
                            try {
                                val intentSetting = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
                                context.startActivityForResult(intentSetting, 100)
                            } catch (e: Exception) {
                                ToastHelper.showLongToast("自动跳转失败，请手动授予'允许查看使用情况'权限")
                            }
                        }
                    }
                    TYPE_OVERLAY -> {
                        //悬浮窗
                        EventTracker.reportZxsWhiteXf()
                        // Below API 23 no screen opens, although the event is still logged and the
                        // dialog still dismisses.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            try {
                                val intent = Intent(
                                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                    Uri.parse("package:" + context.packageName)
                                )
                                context.startActivity(intent)
                            } catch (e: Exception) {
                                ToastHelper.showLongToast("请手动跳转至应用悬浮窗权限页面并授予该权限")
                            }
                        }
                    }
                }

            }
        }
        dismiss()
    }

    companion object {
        /**
         * These are the values callers pass as type to pick the text, the impression event and the
         * settings screen.
         */
        const val TYPE_OVERLAY = 1 //悬浮窗
        const val TYPE_USAGE_STATS = 2 //隐私权限
    }

}
