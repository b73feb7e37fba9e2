/*
 * Takes a Glide-loaded bitmap, puts it into the background image view of the given RemoteViews and
 * pushes those views to the widget with appWidgetId.
 */
package com.solnevik.schedule.appwidgets

import android.appwidget.AppWidgetManager
import android.graphics.Bitmap
import android.widget.RemoteViews
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.solnevik.schedule.App
import com.solnevik.schedule.R

class BackgroundBitmapTarget(
    val views: RemoteViews,
    val appWidgetId: Int,
    width: Int,
    height: Int
) :
        SimpleTarget<Bitmap>(width, height) {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        views.setImageViewBitmap(R.id.iv_bg_middle, resource)
        val appWidgetManager = AppWidgetManager.getInstance(App.app)
        // This runs after buildViews has already returned, so this second update is what adds the
        // bitmap.
        appWidgetManager?.updateAppWidget(appWidgetId, views)
    }
}
