/*
 * Asks for storage and camera permissions and then opens the Matisse image picker, capped at a
 * given count. The picked content is turned into new Item objects built from file paths. With no
 * onPicked, the picker result goes to the activity's onActivityResult under REQUEST_CODE, and that
 * code must pass the intent to resolveSelectedItems itself. With onPicked, ActivityStarter
 * receives the result and resolves it directly. getExifRotation is a standalone helper that turns
 * an image's EXIF orientation into degrees.
 */
package app.push

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.ExifInterface
import app.permission.notice.StoragePermissionHandler
import app.result.ActivityStarter
import com.zhihu.matisse.internal.entity.Item
import java.io.File
import java.io.IOException

object MediaPicker {
    /**
     * Both routes start the picker with this code, so an onActivityResult handler must compare
     * against it.
     */
    const val REQUEST_CODE: Int = 117

    /** [onPicked], when given, takes the picked items instead of the activity's onActivityResult (a dialog's picker). */
    fun pickImages(
        context: Activity, count: Int, onPicked: ((List<Item>) -> Unit)? = null
    ) {
        com.hjq.permissions.XXPermissions.with(context)
            .permission(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )
            .interceptor(StoragePermissionHandler())
            .request(PermissionCallback(context, count, onPicked))
    }

    class PermissionCallback(
        private val activity: Activity, private val count: Int, private val onPicked: ((List<Item>) -> Unit)? = null
    ) :
        com.hjq.permissions.OnPermissionCallback {
        /**
         * On denial only a long toast is shown, and the picker is not opened.
         */
        override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
            super.onDenied(permissions, doNotAskAgain)
            ToastHelper.showLongToast("")
        }

        override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
            // A partial grant does nothing, so the picker opens only when all three permissions
            // are granted.
            if (allGranted) {
                val picker = com.zhihu.matisse.Matisse.from(activity)
                    .choose(com.zhihu.matisse.MimeType.ofImage(), false)
                    .applyText("")
                    .countable(true)
                    .capture(true)
                    .captureStrategy(com.zhihu.matisse.internal.entity.CaptureStrategy(true, "", ""))
                    .spanCount(4)
                    .maxSelectable(count)
                    .restrictOrientation(1)
                    .thumbnailScale(0.85f)
                    .imageEngine(com.zhihu.matisse.engine.impl.GlideEngine())
                    .showSingleMediaType(true)
                    .originalEnable(false)
                    .maxOriginalSize(10)
                    .autoHideToolbarOnSingleTap(true)
                // The builder chain sets the picker options first, then either branch starts
                // MatisseActivity. A result other than RESULT_OK, such as a cancel, never calls
                // onPicked.
                if (onPicked == null) picker.forResult(REQUEST_CODE)
                else ActivityStarter.of(activity, Intent(activity, com.zhihu.matisse.ui.MatisseActivity::class.java))
                    .startActivityForResult(REQUEST_CODE) { _, resultCode, data ->
                        if (resultCode == Activity.RESULT_OK) onPicked.invoke(resolveSelectedItems(activity, data))
                    }
            }
        }
    }

    /**
     * Returns 0 for a null path, a missing or undefined tag, any orientation other than the three
     * rotations, or an IOException. For example, ORIENTATION_ROTATE_270 gives 270.
     */
    fun getExifRotation(imgPath: String?): Int {
        var result = 0
        try {
            val exif = imgPath?.let { ExifInterface(it) }
            if (exif != null) {
                when (exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED
                )) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> result = 90
                    ExifInterface.ORIENTATION_ROTATE_180 -> result = 180
                    ExifInterface.ORIENTATION_ROTATE_270 -> result = 270
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Returns an empty list for a null intent or an empty result. Each picked item's content Uri
     * is resolved to a path, and items whose file does not exist are skipped. The rest become new
     * Items with a time-based id, mime "image", zeros for the two trailing values, and the
     * original width and height.
     */
    fun resolveSelectedItems(context: Context, data: Intent?): List<Item> {
        return if (data != null) {
            val list = com.zhihu.matisse.Matisse.obtainItemResult(data)
            if (list != null && list.size > 0) {
                val result: MutableList<Item> = ArrayList()
                for (item in list) {
                    val path = com.zhihu.matisse.internal.utils.PathUtils.getPath(context, item.contentUri)
                    if (!File(path).exists()) continue
                    val itemCopy =
                        Item(System.currentTimeMillis(), path, "image", 0L, 0L)
                    itemCopy.width = item.width
                    itemCopy.height = item.height
                    result.add(itemCopy)
                }
                result
            } else {
                ArrayList()
            }
        } else {
            ArrayList()
        }
    }
}
