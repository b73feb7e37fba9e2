/*
 * Glide loading helpers for ImageView. They cover a plain bitmap load, rounded corners whose
 * radius is given in dp and converted with AutoSizeUtils, and circle-cropped loads with an
 * optional default-head image.
 */
package com.solnevik.schedule.ktxs

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.solnevik.schedule.R

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * asBitmap decodes the result as a static bitmap, so animated sources show a single frame.
 */
fun ImageView.load(url: String?) {
    Glide.with(this)
        .asBitmap()
        .load(url)
        .into(this)
}

/**
 * corners is in dp and converted to pixels. The margin argument 0 rounds the image's own edges
 * without any inset.
 */
fun ImageView.loadRounded(corners: Int, path: String) {
    val radius = AutoSizeUtils.dp2px(context, corners.toFloat())
    val options = RequestOptions.bitmapTransform(RoundedCornersTransformation(radius, 0))
    Glide.with(this)
        .load(path)
        .apply(options)
        .into(this)
}

/**
 * The same drawable serves as both the loading placeholder and the error image.
 */
fun ImageView.loadRounded(corners: Int, path: String, placeholder: Int) {
    val radius = AutoSizeUtils.dp2px(context, corners.toFloat())
    val options = RequestOptions.bitmapTransform(RoundedCornersTransformation(radius, 0))
    Glide.with(this)
        .load(path)
        .error(placeholder)
        .placeholder(placeholder)
        .apply(options)
        .into(this)
}

/**
 * Applies CircleCrop, so the result is a full circle and no corner radius is taken.
 */
fun ImageView.loadRounded(url: String) {
    val options = RequestOptions.bitmapTransform(CircleCrop())
    Glide.with(this)
        .load(url)
        .apply(options)
        .into(this)
}

/**
 * Both the placeholder and the error image are icon_default_head, so a failed load still shows a
 * circular default avatar.
 */
fun ImageView.loadHeadDefault(url: String?) {
    val options = RequestOptions.bitmapTransform(CircleCrop())
    Glide.with(this)
        .load(url)
        .error(R.drawable.icon_default_head)
        .placeholder(R.drawable.icon_default_head)
        .apply(options)
        .into(this)
}

fun ImageView.loadAvatar(url: String?) {
}
