package app.push

import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Saves a picture (a url or a local path) to the phone's album; a toast tells how it went. */
class ImageDownloader {
    fun download(activity: FragmentActivity, url: String) {
        activity.lifecycleScope.launch {
            val saved = withContext(Dispatchers.IO) {
                runCatching {
                    val bitmap = Glide.with(activity).asBitmap().load(url).submit().get()
                    ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG) != null
                }.getOrDefault(false)
            }
            ToastHelper.showLongToast(if (saved) "图片已保存到相册" else "图片保存失败")
        }
    }
}
