package app.format

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import jp.wasabeef.glide.transformations.BlurTransformation

/**
 * Shows url in imageView blurred with radius clarity (0 leaves it sharp) and its colours scaled by
 * brightness (1 leaves them, 0 is taken as 1), as the countdown background editor sets them;
 * filterCall runs once the picture is on the view.
 */
fun loadBlurredBackground(imageView: ImageView, url: String?, brightness: Float, clarity: Int, filterCall: () -> Unit) {
    val scale = if (brightness > 0f) brightness else 1f
    imageView.colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setScale(scale, scale, scale, 1f) })
    var request = Glide.with(imageView).load(url)
    if (clarity > 0) {
        request = request.transform(BlurTransformation(clarity.coerceAtMost(25)))
    }
    request.into(object : CustomTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            imageView.setImageDrawable(resource)
            filterCall()
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            imageView.setImageDrawable(placeholder)
        }
    })
}
