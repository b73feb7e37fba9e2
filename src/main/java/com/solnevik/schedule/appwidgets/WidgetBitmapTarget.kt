/*
 * Receives a Glide-loaded background bitmap at the size given to SimpleTarget and puts it into an
 * already built RemoteViews.
 */
package com.solnevik.schedule.appwidgets

import android.appwidget.AppWidgetManager
import android.graphics.Bitmap
import android.widget.RemoteViews
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.solnevik.schedule.App
import com.solnevik.schedule.R

class WidgetBitmapTarget(
		private val views: RemoteViews,
		private val appWidgetId: Int,
		width: Int,
		height: Int
) :
		SimpleTarget<Bitmap>(width, height) {
	// 加载网络图片完成，设置到RemoteViews中
	override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
		// The whole views object is pushed again, so every setting made before the load is resent
		// along with the bitmap.
		views.setImageViewBitmap(R.id.iv_bg, resource)
		AppWidgetManager.getInstance(App.app)?.updateAppWidget(appWidgetId, views)
	}

}
