/*
 * Wraps Glide loads into ImageViews with preset shapes and fallbacks. The first three loaders tie
 * requests to the target view's lifecycle, while the round and bordered loaders use the
 * application from App.get().
 */
package com.solnevik.schedule.helpers

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation
import com.solnevik.schedule.App
import com.solnevik.schedule.R

object ImageLoadHelper {

    /**
     * Crops the image to a circle; a failed or null url shows the default head icon.
     */
    fun loadCircleImage(view: ImageView, url: String?) {
        Glide.with(view)
            .load(url)
            .circleCrop()
            .error(R.drawable.icon_default_head)
            .into(view)
    }

    fun loadImage(view: ImageView, url: String?) {
        Glide.with(view)
            .load(url)
            .into(view)
    }

    /**
     * The default head icon shows while loading and stays on failure.
     */
    fun loadHeadImage(view: ImageView, url: String?) {
        Glide.with(view)
            .load(url)
            .error(R.drawable.icon_default_head)
            .placeholder(R.drawable.icon_default_head)
            .into(view)
    }

    fun loadRoundImage(view: ImageView,url: String?=null,drawable:Int, radius: Int) {
        // A null url loads the drawable resource instead; both branches round the corners by
        // radius pixels, so 8 rounds each corner by 8 px.
        if (url==null){
            Glide.with(App.get()).load(drawable)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(radius)))
                .into(view);
        }else {
            Glide.with(App.get()).load(url)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(radius)))
                .into(view);
        }
    }

    fun loadStrokeRoundImage(view: ImageView, url: String?, borderWidth: Int, borderColor: Int) {
        Glide.with(App.get()).load(url)
            .transform(CropCircleWithBorderTransformation(borderWidth, borderColor))
            .into(view)
    }

}
