package com.solnevik.schedule.im_lib

import android.app.Activity
import android.widget.ImageView
import l.h.a.b
import l.h.a.o.o.j_2

/**
 * 加载图片
 * @param url 图片地址
 */
fun ImageView.load(url: String?) {
    // A null or empty url leaves the current image as it is.
    if (url.isNullOrEmpty()) return
    // Loading into a destroyed activity is skipped.
    if (context is Activity && (context as Activity).isDestroyed) return
    b.D(this)
        .m()
        .k(url)
        .t(j_2.e)
        .k1(this)
}
