/*
 * Reads a device identifier once and caches it in AppPrefs.imeiForReport: getImei2 returns the
 * cached value if present, otherwise calls readDeviceId below Android O or readImei from O on.
 * Both readers return the empty default when READ_PHONE_STATE is not granted, the value is empty,
 * or an exception occurs. An empty result is remembered as the marker "no-imei", so later calls
 * return "" without querying the telephony service again.
 */
package app.push

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.core.content.ContextCompat
import app.prefs.AppPrefs

@Deprecated("不要imei了")
object ImeiHelper {
    /**
     * 读取IMEI号，注意需要READ_PHONE_STATE权限
     */
    @SuppressLint("MissingPermission")
    private fun readDeviceId(
        context: Context,
        defaultValue: String = ""
    ): String {
        try {
            val hasPermission = ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_PHONE_STATE
            )
            if (hasPermission != PackageManager.PERMISSION_GRANTED) return defaultValue
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            var name = defaultValue
            if (!TextUtils.isEmpty(telephonyManager.deviceId)) {
                name = telephonyManager.deviceId
            }
            return name
        } catch (e: Exception) {

        }
        return defaultValue
    }

    /**
     * 读取Imei2，注意需要READ_PHONE_STATE权限
     */
    @SuppressLint("MissingPermission")
    private fun readImei(
        context: Context,
        defaultValue: String = ""
    ): String {
        return try {
            // TelephonyManager.getImei exists only from API 26, so earlier versions get the
            // default here.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                return defaultValue
            }
            val hasPermission = ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_PHONE_STATE
            )
            if (hasPermission != PackageManager.PERMISSION_GRANTED) return defaultValue
            val telephonyManager =
                context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val deviceImei = telephonyManager.imei
            val imei =  if (deviceImei.isNullOrEmpty()) defaultValue else deviceImei
            imei
        } catch (e: Throwable) {
            defaultValue
        }
    }

    fun getImei2(context: Context): String? {
        val appPrefs = AppPrefs.instance
        // Cache hit: a stored non-empty value other than the marker is returned as is.
        if (appPrefs.imeiForReport.isNullOrEmpty().not()&&appPrefs.imeiForReport!="no-imei") return appPrefs.imeiForReport
        if (appPrefs.imeiForReport == "no-imei") return ""
        val imeiTemp = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            readDeviceId(context, "")
        } else {
            readImei(context, "")
        }
        LogUtil.instance.logAlert("获取imei--->" + imeiTemp)
        // Both the empty result and a found value are written to prefs, so this read happens at
        // most once until imeiForReport is cleared.
        return if (imeiTemp.isNullOrEmpty()) {
            appPrefs.imeiForReport="no-imei"
            ""
        } else {
            appPrefs.imeiForReport = imeiTemp
            imeiTemp
        }

    }



}
