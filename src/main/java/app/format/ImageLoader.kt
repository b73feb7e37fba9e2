/*
 * Loads URLs, local files and drawable resources into ImageViews with Glide, and returns early
 * when the view sits in an Activity that is already destroyed, since Glide refuses to start loads
 * there. Shapes come from a circle crop, the wasabeef RoundedCornersTransformation with a dp
 * radius, Glide's RoundedCorners with a pixel radius, or top-only GranularRoundedCorners. The
 * ImageLoader object maps its argument-form names onto these extensions or onto ImageLoadHelper.
 */
package app.format

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.gd.glrecord.R
import com.solnevik.schedule.helpers.ImageLoadHelper
import java.io.File
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * A null or empty url returns without touching the view, so the previous image stays. asBitmap
 * decodes a static frame even for GIFs.
 */
fun ImageView.load(url: String?) {
    if (url == null || url.isEmpty()) return
    if ((context as? Activity)?.isDestroyed == true) return
    Glide.with(this).asBitmap().load(url).into(this)
}

/** The same as [load]; callers written against loadImage reach it. */
fun ImageView.loadImage(url: String?) = load(url)

/**
 * Leaving out asBitmap lets Glide choose the drawable type, so animated GIFs play.
 */
fun ImageView.loadCanBeGif(url: String?) {
    if (url == null || url.isEmpty()) return
    if ((context as? Activity)?.isDestroyed == true) return
    Glide.with(this).load(url).into(this)
}

/**
 * Treats the string as a local path; when no file exists there, it returns and the view keeps its
 * current image.
 */
fun ImageView.loadFile(url: String?) {
    if (url == null || url.isEmpty()) return
    if ((context as? Activity)?.isDestroyed == true) return
    val file = File(url)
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

/**
 * Accepts a null url; the default head drawable shows while loading and when the load fails.
 */
fun ImageView.loadHeadDefault(url: String?) {
    if ((context as? Activity)?.isDestroyed == true) return
    Glide.with(this)
        .load(url)
        .error(R.drawable.ic_im_default_head)
        .placeholder(R.drawable.ic_im_default_head)
        .apply(RequestOptions.bitmapTransform(CircleCrop()))
        .into(this)
}

/**
 * Circle-cropped like loadHeadDefault, but with no placeholder or error drawable.
 */
fun ImageView.loadAvatar(url: String?) {
    if ((context as? Activity)?.isDestroyed == true) return
    Glide.with(this)
        .load(url)
        .apply(RequestOptions.bitmapTransform(CircleCrop()))
        .into(this)
}

fun ImageView.loadRes(@DrawableRes res: Int) {
    if ((context as? Activity)?.isDestroyed == true) return
    Glide.with(this)
        .load(res)
        .into(this)
}

/**
 * corners is in dp and becomes pixels through AutoSizeUtils; the 0 is the transformation's margin,
 * and dontAnimate turns off the crossfade.
 */
fun ImageView.loadRounded(corners: Int,path: String) {
    if ((context as? Activity)?.isDestroyed == true) return
    val size = AutoSizeUtils.dp2px(context,corners.toFloat())
    val r=RoundedCornersTransformation(size, 0)
    Glide.with(this)
        .load(path)
        .apply(RequestOptions.bitmapTransform(r).dontAnimate())
        .into(this)
}

/**
 * Uses the same drawable for loading and for failure, and keeps Glide's default animation.
 */
fun ImageView.loadRounded(corners: Int,path: String,@DrawableRes placeholder: Int) {
    if ((context as? Activity)?.isDestroyed == true) return
    val size = AutoSizeUtils.dp2px(context,corners.toFloat())
    val r=RoundedCornersTransformation(size, 0)
    Glide.with(this)
        .load(path).error(placeholder).placeholder(placeholder)
        .apply(RequestOptions.bitmapTransform(r))
        .into(this)
}

/**
 * Despite the name, this crops to a circle and does not round the corners.
 */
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
    // Wraps the path in a File without the exists check that loadFile makes.
    val file= File(path)
    Glide.with(this)
        .load(file)
        .apply(RequestOptions.bitmapTransform(r).dontAnimate())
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

/**
 * The loaders above and ImageLoadHelper's in argument form. Radii given as Int are pixels, except
 * the corners of the loadRounded extensions, which are dp; radii given as Float are dp.
 */
object ImageLoader {
    /**
     * Returns the object itself, so that calls in the ImageLoader.instance.load form work.
     */
    val instance get() = this

    fun load(view: ImageView, url: String?) = view.load(url)

    /**
     * Here corners is in dp, because it goes through loadRounded.
     */
    fun load(view: ImageView, corners: Int, url: String) = view.loadRounded(corners, url)

    fun loadIntoView(url: String?, view: ImageView) = view.load(url)

    fun loadPath(view: ImageView, path: String?) = view.loadFile(path)

    /**
     * loadImageNoPlaceholder and loadIcon make this same ImageLoadHelper call.
     */
    fun loadImage(view: ImageView, url: String?) = ImageLoadHelper.loadImage(view, url)

    fun loadImage(view: ImageView, @DrawableRes res: Int) = view.loadRes(res)

    fun loadImageNoPlaceholder(view: ImageView, url: String?) = ImageLoadHelper.loadImage(view, url)

    fun loadIcon(view: ImageView, url: String?) = ImageLoadHelper.loadImage(view, url)

    fun loadAvatar(view: ImageView, url: String?) = view.loadAvatar(url)

    fun loadAvatarWithError(view: ImageView, url: String?) = ImageLoadHelper.loadCircleImage(view, url)

    fun loadHead(view: ImageView, url: String?) = view.loadHeadDefault(url)

    /**
     * shapeType is used as the corner radius in dp, not as a ShapeType value.
     */
    fun loadRound(view: ImageView, shapeType: Int, path: String) = view.loadRounded(shapeType, path)

    fun loadRoundImage(view: ImageView, corners: Int, url: String) = view.loadRounded(corners, url)

    fun loadRoundedImage(view: ImageView, corners: Int, url: String, @DrawableRes placeholder: Int) =
        view.loadRounded(corners, url, placeholder)

    /**
     * A null url shows drawable, with the same corners.
     */
    fun loadRounded(view: ImageView, url: String?, @DrawableRes drawable: Int, radius: Int) =
        ImageLoadHelper.loadRoundImage(view, url, drawable, radius)

    /**
     * Turns the dp radius into pixels and truncates it; at density 3, 8f gives 24. The error
     * drawable is fixed at 0.
     */
    fun loadRoundedCorners(view: ImageView, url: String?, radius: Float, @DrawableRes placeholder: Int = 0) =
        loadRoundedWithError(view, url, DimenUtils.dp(radius).toInt(), 0, placeholder)

    /**
     * This Int radius is passed on as pixels without conversion.
     */
    fun loadRoundedCorners(view: ImageView, url: String?, radius: Int) =
        loadRoundedWithError(view, url, radius, 0, 0)

    /**
     * A resource id of 0 sets no image for that state.
     */
    fun loadRoundedWithError(
        view: ImageView,
        url: String?,
        radius: Int,
        @DrawableRes error: Int,
        @DrawableRes placeholder: Int
    ) {
        if ((view.context as? Activity)?.isDestroyed == true) return
        // Glide's RoundedCorners rejects a radius of 0 or less, so callers must pass a positive
        // radius.
        Glide.with(view)
            .load(url)
            .error(error)
            .placeholder(placeholder)
            .transform(RoundedCorners(radius))
            .into(view)
    }

    /**
     * One drawable covers both loading and failure, and no shape transform is applied.
     */
    fun loadWithPlaceholder(view: ImageView, url: String?, @DrawableRes placeholder: Int) {
        if ((view.context as? Activity)?.isDestroyed == true) return
        Glide.with(view)
            .load(url)
            .error(placeholder)
            .placeholder(placeholder)
            .into(view)
    }

    /**
     * Only the top two corners are rounded.
     */
    fun loadDrawable(view: ImageView, drawable: Drawable, radius: Int) {
        if ((view.context as? Activity)?.isDestroyed == true) return
        // GranularRoundedCorners takes top-left, top-right, bottom-right and bottom-left radii in
        // pixels.
        Glide.with(view)
            .load(drawable)
            .transform(GranularRoundedCorners(radius.toFloat(), radius.toFloat(), 0f, 0f))
            .into(view)
    }

    fun loadColoredBorder(view: ImageView, url: String?, borderWidth: Int, borderColor: Int) =
        ImageLoadHelper.loadStrokeRoundImage(view, url, borderWidth, borderColor)

    /**
     * Passes one solid color as the border.
     */
    fun loadOrangeGradientBorder(view: ImageView, url: String?, borderWidth: Int) =
        loadColoredBorder(view, url, borderWidth, Color.parseColor("#FF9F2E"))
}
