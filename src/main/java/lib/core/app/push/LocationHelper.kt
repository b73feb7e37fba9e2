package lib.core.app.push

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.LocationManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.permission.notice.LocationPermissionHandler
import com.baidu.location.BDLocation
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

/**
 * Finds where the user is for a post: asks for the location permission (LocationPermissionHandler
 * tells what it is for), then takes the newest fix any enabled provider already holds, with its
 * city looked up by the system geocoder. Without the location permission or any fix the callback
 * is told it failed.
 */
class LocationHelper {

    interface LocationCallback {
        fun onResult(isSuccess: Boolean, aMapLocation: BDLocation?)
    }

    fun locate(activity: FragmentActivity, callback: LocationCallback) {
        XXPermissions.with(activity)
            .permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .interceptor(LocationPermissionHandler())
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, allGranted: Boolean) = locateAllowed(activity, callback)
                override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                    // With one of the two allowed, onGranted locates.
                    if (permissions.size == 2) callback.onResult(false, null)
                }
            })
    }

    private fun locateAllowed(activity: FragmentActivity, callback: LocationCallback) {
        val granted = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).any {
            ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
        }
        if (!granted) {
            callback.onResult(false, null)
            return
        }
        val manager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val fix = try {
            manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
        } catch (e: SecurityException) {
            null
        }
        if (fix == null) {
            callback.onResult(false, null)
            return
        }
        // The geocoder may have no backend or no network; the position is still reported then.
        Thread {
            val city = try {
                @Suppress("DEPRECATION")
                Geocoder(activity).getFromLocation(fix.latitude, fix.longitude, 1)?.firstOrNull()?.locality
            } catch (e: Exception) {
                null
            }
            activity.runOnUiThread {
                callback.onResult(true, BDLocation().apply {
                    this.city = city
                    longitude = fix.longitude
                    latitude = fix.latitude
                })
            }
        }.start()
    }
}
