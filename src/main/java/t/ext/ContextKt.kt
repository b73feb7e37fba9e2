/*
 * Context helpers for copying to the clipboard, reading screen size, checking connectivity,
 * finding the hosting Activity, and launching market, web and email intents. The three launchers
 * follow one pattern: build an implicit intent, call startActivity, and pass any Exception, such
 * as having no matching app, to onError, which does nothing by default.
 */
package t.ext

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.Uri

import androidx.annotation.RequiresPermission

fun Context.copyText(text: String, label: String) {
    val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val newPlainText = ClipData.newPlainText(label, text)
    clipboardManager.setPrimaryClip(newPlainText)
}

/**
 * Reads the system-wide display metrics rather than this context's resources, so the receiver does
 * not affect the result.
 */
val Context.screenHeight: Int
    get() = Resources.getSystem().displayMetrics.heightPixels


val Context.screenWidth: Int
    get() = Resources.getSystem().displayMetrics.widthPixels

/**
 * Returns true only when an active network exists and reports itself both available and connected.
 * With no active network, the result is false.
 */
@get:RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
val Context.isConnected: Boolean
    get() {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager
            .activeNetworkInfo
        return (activeNetworkInfo != null && activeNetworkInfo.isAvailable
            && activeNetworkInfo.isConnected)
    }

fun Context.openMarket(packageName: String = this.packageName, onError: (e: Exception) -> Unit = {}) {
    try {
        val uri = Uri.parse("market://details?id=$packageName")
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context, such as an
        // application context.
        val intent = Intent(Intent.ACTION_VIEW, uri).also {
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        startActivity(intent)
    } catch (e: Exception) {
        onError(e)
    }
}

fun Context.openWeb(url: String, onError: (e: Exception) -> Unit = {}) {
    try {
        val intent = Intent().also {
            it.action = Intent.ACTION_VIEW
            it.data = Uri.parse(url)
        }
        startActivity(intent)
    } catch (e: Exception) {
        onError(e)
    }
}

/**
 * Walks the ContextWrapper chain through baseContext until it finds an Activity. Returns null once
 * it reaches a context that is not a wrapper.
 */
fun Context.getActivity(): Activity? {
    (this as? Activity)?.also {
        return it
    }
    var context = this
    while (context is ContextWrapper) {
        if (context is Activity) {
            return context
        }
        context = context.baseContext
    }
    return null
}


/**
 * The mailto URI sets the recipient. subject may be null, in which case the extra is stored as
 * null.
 */
fun Context.sendEmail(email: String, subject: String? = "", onError: (e: Exception) -> Unit = {}) {
    try {
        val uri = Uri.parse("mailto:$email")
        val intent = Intent(Intent.ACTION_SENDTO, uri)
        intent.putExtra(Intent.EXTRA_CC, email)

        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        startActivity(intent)
    } catch (e: Exception) {
        onError(e)
    }
}
