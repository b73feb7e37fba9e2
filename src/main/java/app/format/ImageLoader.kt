package app.format

import android.app.Activity
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.gd.glrecord.R
import java.io.File
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import me.jessyan.autosize.utils.AutoSizeUtils

fun ImageView.load(url: String?) {
    // A null or empty URL returns early and leaves the current image in place.
    if (url == null || url.isEmpty()) return
    // Glide.with throws for a destroyed Activity, so the request is skipped when the view belongs
    // to one.
    if ((context as? Activity)?.isDestroyed == true) return
    // asBitmap decodes only the first frame, so animated GIFs show still here; loadCanBeGif keeps
    // animation.
    Glide.with(this).asBitmap().load(url).into(this)
}

fun ImageView.loadCanBeGif(url: String?) {
    if (url == null || url.isEmpty()) return
    if ((context as? Activity)?.isDestroyed == true) return
    Glide.with(this).load(url).into(this)
}

fun ImageView.loadFile(url: String?) {
    if (url == null || url.isEmpty()) return
    if ((context as? Activity)?.isDestroyed == true) return
    val file = File(url)
    // A path with no file behind it returns early, keeping the previous image.
    if (!file.exists()) return
    Glide.with(this)
        .asBitmap()
        .load(file)
        .into(this)
}

fun ImageView.loadGifRes(@DrawableRes res: Int) {
    Glide.with(this)
        .load(res)
        .into(this)
}

fun ImageView.loadHeadDefault(url: String?) {
    if ((context as? Activity)?.isDestroyed == true) return
    // A null url makes Glide show the error drawable, so the default head also covers a missing
    // avatar.
    Glide.with(this)
        .load(url)
        .error(R.drawable.ic_im_default_head)
        .placeholder(R.drawable.ic_im_default_head)
        .apply(RequestOptions.bitmapTransform(CircleCrop()))
        .into(this)
}

fun ImageView.loadAvatar(url: String?) {
}

fun ImageView.loadRes(@DrawableRes res: Int) {
    if ((context as? Activity)?.isDestroyed == true) return
    Glide.with(this)
        .load(res)
        .into(this)
}

fun ImageView.loadRounded(corners: Int,path: String) {
    if ((context as? Activity)?.isDestroyed == true) return
    // corners is in dp; e.g. 8 at density 2.0 gives a 16px radius, with zero margin.
    val size = AutoSizeUtils.dp2px(context,corners.toFloat())
    val r=RoundedCornersTransformation(size, 0)
    Glide.with(this)
        .load(path)
        .apply(RequestOptions.bitmapTransform(r).n())
        .into(this)
}

fun ImageView.loadRounded(corners: Int,path: String,@DrawableRes placeholder: Int) {
    if ((context as? Activity)?.isDestroyed == true) return
    val size = AutoSizeUtils.dp2px(context,corners.toFloat())
    val r=RoundedCornersTransformation(size, 0)
    Glide.with(this)
        .load(path).error(placeholder).placeholder(placeholder)
        .apply(RequestOptions.bitmapTransform(r))
        .into(this)
}

fun ImageView.loadRounded(url: String) {
    if ((context as? Activity)?.isDestroyed == true) return
    Glide.with(this)
        .load(url)
        .apply(RequestOptions.bitmapTransform(CircleCrop()))
        .into(this)
}

fun ImageView.loadRoundedCRa(
    corners: Int,
    path: String
) {
    if ((context as? Activity)?.isDestroyed == true) return
    val size = AutoSizeUtils.dp2px(context,corners.toFloat())
    val r=RoundedCornersTransformation(size, 0)
    val file= File(path)
    Glide.with(this)
        .load(file)
        .apply(RequestOptions.bitmapTransform(r).n())
        .into(this)
}

fun ImageView.loadRoundedFile(
    url: String
) {
    if ((context as? Activity)?.isDestroyed == true) return
    val file= File(url)
    Glide.with(this)
        .load(file)
        .apply(RequestOptions.bitmapTransform(CircleCrop()))
        .into(this)
}
