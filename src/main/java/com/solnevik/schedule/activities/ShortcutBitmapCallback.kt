/*
 * Turns a loaded bitmap into a desktop shortcut for the room, labelled with a shortened room name.
 * Any exception is turned into a toast and a logged exception.
 */
package com.solnevik.schedule.activities

import android.graphics.Bitmap
import app.push.EventTracker
import app.push.ToastHelper
import com.solnevik.schedule.beans.resp.DataBean

class ShortcutBitmapCallback(
    private val data: DataBean,
    private val activity: SpecialRoomDetailActivity
) : (Bitmap) -> Unit {

    override fun invoke(bitmap: Bitmap) {
        // Names longer than five characters are cut, so "ABCDEFG" becomes "ABCDE...". A null or
        // empty name falls back to a fixed label.
        val shortName = if (!data.name.isNullOrEmpty()) {
            if (data.name.length > 5) data.name.substring(0, 5) + "..." else data.name
        } else "八点自习室"
        try {
            SpecialRoomDetailActivity.createDesktopShortcut(activity, bitmap, shortName)
        } catch (e: Exception) {
            ToastHelper.instance.showLongToast("请检查应用创建桌面快捷方式权限是否开启")
            EventTracker.instance.logCustomException(e)
        }
    }
}
