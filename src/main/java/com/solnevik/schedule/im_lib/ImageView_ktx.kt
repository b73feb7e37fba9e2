/*
 * Adds an ImageView extension that loads a URL as a bitmap through Glide, skipping empty URLs and
 * destroyed activities.
 */
package com.solnevik.schedule.im_lib

import android.app.Activity
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * 加载图片
 * @param url 图片地址
 */
fun ImageView.load(url: String?) {
    if (url.isNullOrEmpty()) return
    // Glide rejects requests tied to a destroyed Activity, so the load is dropped instead.
    if (context is Activity && (context as Activity).isDestroyed) return
    Glide.with(this)
        .asBitmap()
        .load(url)
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        .into(this)
}
