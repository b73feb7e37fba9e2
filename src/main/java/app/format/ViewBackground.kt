/*
 * Kotlin View extensions that build backgrounds. Gradient and solid-color GradientDrawables, with
 * one radius, per-corner radii or none, all pass through applyBackground, which sets the
 * drawable's shape before installing it. The Glide loaders decode a bitmap and show it
 * center-cropped, adjusted through BitmapTarget, or tiled as a wallpaper; each returns early while
 * the hosting Activity is destroyed. The half-height helpers use post so that the view's height is
 * known before the radius is computed.
 */
package app.format

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.View

import androidx.annotation.ColorInt

import com.solnevik.schedule.widgets.WallpaperDrawable

import com.bumptech.glide.load.resource.bitmap.TransformationUtils

/**
 * Gradient background with its own radius on each corner; gradientType and useLevel are passed
 * straight to the drawable.
 */
fun View.gradientShape(
    topLeftRadius: Float, topRightRadius: Float,
    bottomLeftRadius: Float, bottomRightRadius: Float,
    @ColorInt colors: IntArray,
    orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT,
    shape: ShapeType = ShapeType.RECTANGLE,
    gradientType: Int = GradientDrawable.LINEAR_GRADIENT,
    useLevel: Boolean = false
) {
    val background = GradientDrawable(orientation, colors).apply {
        // The parameter has the same name as the drawable property, so the receiver is written out
        // to assign the drawable's field.
        this.gradientType = gradientType
        // GradientDrawable reads eight values as x/y radius pairs, clockwise from the top-left
        // corner, so each radius appears twice and bottom-right comes before bottom-left. For
        // example, corners (4, 8, 0, 2) in parameter order become [4,4,8,8,2,2,0,0].
        cornerRadii = floatArrayOf(
            topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
            bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius
        )
        this.useLevel = useLevel
    }
    applyBackground(background, shape)
}

/**
 * Gradient background with one radius on every corner.
 */
fun View.gradientShape(
    radius: Float,
    @ColorInt colors: IntArray,
    orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT,
    shape: ShapeType = ShapeType.RECTANGLE,
    gradientType: Int = GradientDrawable.LINEAR_GRADIENT,
    useLevel: Boolean = false
) {
    val background = GradientDrawable(orientation, colors).apply {
        this.gradientType = gradientType
        cornerRadius = radius
        this.useLevel = useLevel
    }
    applyBackground(background, shape)
}


/**
 * Gradient background with square corners, since no radius is set.
 */
fun View.gradientShape(
    @ColorInt colors: IntArray,
    orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT,
    shape: ShapeType = ShapeType.RECTANGLE,
    gradientType: Int = GradientDrawable.LINEAR_GRADIENT,
    useLevel: Boolean = false
) {
    val background = GradientDrawable(orientation, colors).apply {
        this.gradientType = gradientType
        this.useLevel = useLevel
    }
    applyBackground(background, shape)
}

/**
 * Waits for layout, then uses half the height as the radius, which gives pill-shaped ends. For
 * example, a view 40px tall gets a radius of 20.
 */
fun View.halfGradientShape(
    @ColorInt colors: IntArray
) {
    post {
        gradientShape(
            height / 2f,
            colors = colors
        )
    }
}

/**
 * Solid-color counterpart of halfGradientShape, built on roundRect.
 */
fun View.halfRoundRect(solidColor: Int) {
    post {
        roundRect(height / 2f, solidColor)
    }
}

/**
 * Decodes the resource after layout and center-crops it to the view's size. If decoding fails or
 * either size is zero, the background is left unchanged.
 */
fun View.loadCenterCrop(resId: Int) {
    val view = this@loadCenterCrop
    view.post {
        val bitmap = BitmapFactory.decodeResource(view.resources, resId)
        if (bitmap != null && bitmap.width > 0 && bitmap.height > 0 && view.width != 0 && view.height != 0) {
            val matrixPool = com.bumptech.glide.Glide.get(view.context)
            val result = TransformationUtils.centerCrop(matrixPool.bitmapPool, bitmap, view.width, view.height)
            val drawable = BitmapDrawable(view.resources, result)
            view.background = drawable
        }
    }
}

fun View.loadCenterCrop(path: String?) {
    // Skip loading when the hosting activity is already gone
    val activity = context as? Activity
    if (activity != null && activity.isDestroyed) return
    com.bumptech.glide.Glide.with(this)
        .asBitmap()
        .load(path)
        .dontAnimate()
        .into(
            object : com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    bitmap: Bitmap,
                    transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?
                ) {
                    // Cropping needs a laid-out size, so a view whose width or height is zero gets
                    // the raw bitmap instead.
                    background = if (width != 0 && height != 0) {
                        val pool = com.bumptech.glide.Glide.get(context).bitmapPool
                        BitmapDrawable(resources, TransformationUtils.centerCrop(pool, bitmap, width, height))
                    } else {
                        BitmapDrawable(resources, bitmap)
                    }
                }
            })
}

/**
 * Like loadCenterCrop(path), but hands the bitmap to BitmapTarget, which applies imageLight and
 * imageBlurry and then calls success. When the hosting activity is destroyed, nothing loads and
 * success is not called.
 */
fun View.loadCenterCropReal(
    path: String?,
    imageLight: Float,
    imageBlurry: Int,
    success: (()->Unit)? = null
) {
    val activity = context as? Activity
    if (activity != null && activity.isDestroyed) return
    com.bumptech.glide.Glide.with(this)
        .asBitmap()
        .load(path)
        .dontAnimate()
        .into(BitmapTarget(this, imageLight, imageBlurry, success))
}

/**
 * Tiles the loaded bitmap with REPEAT on both axes through WallpaperDrawable; a null or empty url
 * clears the background instead.
 */
fun View.loadDiaryWallpaper(url: String?) {
    if (url.isNullOrEmpty()) {
        this.background = null
        return
    }
    // The empty-url case is handled before this check, so the background is cleared even when the
    // activity is destroyed.
    val activity = context as? Activity
    if (activity != null && activity.isDestroyed) return
    com.bumptech.glide.Glide.with(this)
        .asBitmap()
        .load(url)
        .into(object : com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
            // Drops the wallpaper bitmap, which Glide may reuse once the load is cleared.
            override fun onLoadCleared(placeholder: Drawable?) {
                background = placeholder
            }

            override fun onResourceReady(
                resource: Bitmap,
                transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?
            ) {
                val drawable = WallpaperDrawable(resources, resource)
                    .apply { setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT) }
                background = drawable
            }
        })
}

/**
 * Solid shape with one radius on all corners and no stroke, using the defaults of shape.
 */
fun View.roundRect(radius: Float, solidColor: Int) {
    shape(radius, solidColor)
}

/**
 * Maps ShapeType onto GradientDrawable's shape constants, then installs the drawable as the view
 * background.
 */
private fun View.applyBackground(
    background: GradientDrawable,
    shape: ShapeType
) {
    background.shape = when (shape) {
        ShapeType.RECTANGLE -> GradientDrawable.RECTANGLE
        ShapeType.OVAL -> GradientDrawable.OVAL
        ShapeType.LINE -> GradientDrawable.LINE
        ShapeType.RING -> GradientDrawable.RING
    }
    // setBackground only exists from API 16, so older releases fall back to setBackgroundDrawable.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
        setBackground(background)
    } else {
        setBackgroundDrawable(background)
    }
}

/**
 * Solid fill with per-corner radii. The corner order follows the cornerRadii layout used in
 * gradientShape.
 */
fun View.shape(
    topLeftRadius: Float, topRightRadius: Float,
    bottomLeftRadius: Float, bottomRightRadius: Float,
    solidColor: Int, strokeWidth: Int = 0,
    strokeColor: Int = 0, dashWidth: Float = 0f,
    dashGap: Float = 0f, shape: ShapeType = ShapeType.RECTANGLE
) {
    val background = GradientDrawable().apply {
        cornerRadii = floatArrayOf(
            topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
            bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius
        )
        setColor(solidColor)
        // A zero strokeWidth, the default, skips setStroke, so no border is drawn; a dashWidth of
        // 0 draws a continuous line.
        if (strokeWidth != 0) {
            setStroke(strokeWidth, strokeColor, dashWidth, dashGap)
        }
    }
    applyBackground(background, shape)
}

/**
 * Solid fill with one radius on all corners and an optional stroke, under the same strokeWidth
 * rule.
 */
fun View.shape(
    radius: Float, solidColor: Int,
    strokeWidth: Int = 0, strokeColor: Int = 0, dashWidth: Float = 0f,
    dashGap: Float = 0f, shape: ShapeType = ShapeType.RECTANGLE
) {
    val background = GradientDrawable().apply {
        cornerRadius = radius
        setColor(solidColor)
        if (strokeWidth != 0) {
            setStroke(strokeWidth, strokeColor, dashWidth, dashGap)
        }
    }
    applyBackground(background, shape)
}

/**
 * Built from the view's layout bounds, which are relative to its parent, not to the screen.
 */
fun View.toRect(): Rect {
    return Rect(left, top, right, bottom)
}
