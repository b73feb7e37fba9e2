/*
 * Stateless helpers used across the app: files on external storage, text for second and minute
 * counts, rounding floats for display, the keep-screen-on flag, and starting external activities
 * by intent. The functions share no state and can be called in any order. Failures are handled
 * differently per helper: createPhotoFile reports the error and still returns the file,
 * createTmpPngFile throws IOException, and the intent launchers catch exceptions.
 */
package app.push

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.WindowManager
import app.format.replaceParams
import java.io.File
import java.io.IOException
import java.math.BigDecimal

object AppUtil {
    /**
     * A null URL gives an empty key. Otherwise the key is whatever replaceParams returns for the
     * URL.
     */
    fun getUrlKey(url: String?): String {
        return url?.replaceParams() ?: ""
    }

    fun getSuffix(otherDataId: String): String {
        // Returns the text after the first underscore, so "12_photo" gives "photo" and "a_b_c"
        // gives "b_c". There must be an underscore at an index above 0. A leading underscore, or
        // none at all, gives "".
        val checkedType = if (otherDataId.indexOf("_") > 0) {
            otherDataId.substring(otherDataId.indexOf("_") + 1, otherDataId.length)
        } else {
            ""
        }
        return checkedType
    }

    fun getRandomDir(context: Context): File {
        // Uses the shared external storage root, not an app directory. The mkdir result is not
        // checked, so the returned directory may not exist.
        val randomDir = File(Environment.getExternalStorageDirectory().absolutePath + "/random")
        if (!randomDir.exists()) {
            randomDir.mkdir()
        }
        return randomDir
    }

    fun createPhotoFile(context: Context): File {
        // Prefers the app's external Pictures directory and falls back to the storage root when
        // that is null.
        val dirPath = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: Environment.getExternalStorageDirectory()
        val randomDir = File(dirPath?.absolutePath + "/random")
        if (!randomDir.exists()) {
            randomDir.mkdir()
        }
        // The file is named by the current time in milliseconds plus ".png". Two calls in the same
        // millisecond get the same name.
        val photoFileName = System.currentTimeMillis().toString() + ".png"
        val file = File(randomDir, photoFileName)
        try {
            // If creation throws, the error is reported and the File is still returned, possibly
            // with nothing on disk.
            file.createNewFile()
        } catch (e: Exception) {
            EventTracker.instance.logCustomException(e)
            e.message?.let {
                EventTracker.instance.reportMessage(it)
            }
        }
        return file
    }

    fun formatDuration(
        duration: Long,
        needSen: Boolean = false,
        dayStr: String = "",
        hourStr: String = "",
        minStr: String = "",
        secStr: String = "",
    ): String {
        // duration is in seconds, and each field is the remainder left after the larger units. For
        // example, 90061 gives day 1, hour 1, min 1, sec 1.
        var day = duration / 86400
        var hour = duration / 3600 - 24 * day
        var min = duration / 60 - 60 * hour - 24 * 60 * day
        var sec = duration - 60 * min - 60 * 60 * hour - 24 * 60 * 60 * day
        val sb = StringBuilder()
        if (day != 0L) {
            sb.append(day.toString() + dayStr)
        }
        if (hour != 0L) {
            sb.append(hour.toString() + hourStr)
        } else {
            // When day is non-zero and hour is zero, a 0 hour is inserted so that days are never
            // followed directly by minutes.
            if (day != 0L) {
                sb.append("0$hourStr") // 补0
            }
        }

        // Minutes are always appended, even when zero. Seconds are appended only when needSen is
        // true.
        sb.append(min.toString() + minStr)

        if (!needSen) {
            return sb.toString()
        }
        sb.append(sec.toString() + secStr)
        return sb.toString()
    }

    /*
    * 格式化倒计时显示 天 小时 分钟->
    * */
    fun formatDurationShort(
        duration: Long,
    ): String {
        // duration here is in minutes. For example, 1501 gives day 1, hour 1, min 1.
        var day = duration / (60 * 24)
        var hour = duration / 60 - day * 24
        var min = duration - day * 24 * 60 - 60 * hour
        val sb = StringBuilder()
        if (day != 0L) {
            sb.append(day.toString() + "")
        }
        if (hour != 0L) {
            sb.append(hour.toString() + "")
        } else {
            if (day != 0L) {
                sb.append("")
            }
        }
        sb.append(min.toString() + "")
        return sb.toString()
    }

    @Throws(IOException::class)
    fun createTmpPngFile(context: Context): File {
        val dirPath = Environment.getExternalStorageDirectory()
        val tmpFilePath = dirPath.absolutePath + File.separator + "tmp.png"
        val file = File(tmpFilePath)
        file.createNewFile()
        return file
    }

    fun openUri(context: Context,uri:String) {
        // Starts the activity that handles the URI in a new task, because the context may not be
        // an Activity. If that throws, a fallback intent is tried, and a toast is shown when the
        // fallback also fails.
        try {
            val intent = Intent()
            intent.data = Uri.parse(uri)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
            try {
                val intent = Intent()
                intent.data = Uri.parse("")
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            } catch (ex1: java.lang.Exception) {
                ToastHelper.instance.showLongToast("")
            }
        }
    }

    fun setKeepScreenOn(activity: Activity?, isScreenOn: Boolean = false) {
        // Does nothing when the activity or its window is null. Passing false clears the flag.
        if (isScreenOn) {
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    fun formatDecimal(value: Float, number: Int = 1): String {
        // Goes through value.toString() so the float's short decimal form is rounded rather than
        // its binary value. It rounds half-up to number places and strips trailing zeros, so 2.35f
        // gives "2.4" and 3.0f gives "3".
        return BigDecimal(value.toString()).setScale(number, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString()
    }

    fun openWeChat(context: Context) {
        try {
            val intent = Intent()
            // Launches WeChat's launcher activity by explicit component. If WeChat is not
            // installed, the exception is only printed.
            val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
            intent.action = Intent.ACTION_MAIN
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.component = cmp
            context.startActivity(intent)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
