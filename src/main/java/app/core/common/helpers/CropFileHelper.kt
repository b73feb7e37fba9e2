package app.core.common.helpers

import com.blankj.utilcode.util.Utils
import java.io.File

/**
 * Where the crop screen writes its result: a new PNG file in the app's cache folder, named by
 * the time, so each crop gets its own file.
 */
object CropFileHelper {
    fun createOutputFile(): File = File(Utils.getApp().cacheDir, "crop-" + System.currentTimeMillis() + ".png")
}
