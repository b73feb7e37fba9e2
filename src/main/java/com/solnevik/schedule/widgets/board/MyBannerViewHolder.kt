/*
 * Banner view holder carrying selected and unselected drawable ids, both -1 by default.
 */
package com.solnevik.schedule.widgets.board

import android.view.View

import com.zhpan.bannerview.BaseViewHolder

/**
 * ClassName:  MyBannerViewHolder
 * Description: 设置给banner下面index的drawable
 */
class MyBannerViewHolder<T>(view: View) : BaseViewHolder<T>(view) {
    var unSelectDrawable = -1
    var selectDrawable = -1

}
