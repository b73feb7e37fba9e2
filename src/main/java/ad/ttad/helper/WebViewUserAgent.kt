/*
 * Returns the device's WebView user-agent string, read once and then cached. Reading tries four
 * sources in order, and each step runs only when the one before it threw. The order is
 * WebSettings.getDefaultUserAgent (API 17+ only), a hidden WebSettings constructor called by
 * reflection, the same with the classic settings classes, and finally a throwaway WebView.
 */
package ad.ttad.helper

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.webkit.WebSettings
import android.webkit.WebView

internal object WebViewUserAgent {
    /**
     * Empty means not read yet; any non-empty value, including the fixed fallback, is kept for the
     * life of the process.
     */
    private var userAgent = ""

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private fun readDefaultUserAgent(context: Context): String {
        return WebSettings.getDefaultUserAgent(context)
    }

    @Throws(Exception::class)
    private fun reflectUserAgent(
        context: Context,
        className: String,
        paramClassName: String
    ): String {
        // Builds the settings object through its hidden (Context, param) constructor with a null
        // second argument and calls getUserAgentString on it. A missing class, constructor or
        // method throws to the caller, which moves on to the next source.
        val webSettings = Class.forName(className)
        val constructor =
            webSettings.getDeclaredConstructor(Context::class.java, Class.forName(paramClassName))
        constructor.isAccessible = true
        val getUserAgentString = webSettings.getMethod("getUserAgentString")
        try {
            return getUserAgentString.invoke(constructor.newInstance(context, null)) as String
        } finally {
            // Accessibility is reset in finally, so it is restored even when the constructor or
            // invoke throws.
            constructor.isAccessible = false
        }
    }

    fun getUserAgent(context: Context): String? {
        try {
            if (TextUtils.isEmpty(userAgent)) {
                // Below API 17 the public getter does not exist, so that branch starts directly
                // from reflection.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    try {
                        userAgent = readDefaultUserAgent(context)
                    } catch (e: Exception) {
                        try {
                            userAgent = reflectUserAgent(
                                context,
                                "android.webkit.WebSettings",
                                "android.webkit.WebView"
                            )
                        } catch (ex: Exception) {
                            try {
                                userAgent = reflectUserAgent(
                                    context,
                                    "android.webkit.WebSettingsClassic",
                                    "android.webkit.WebViewClassic"
                                )
                            } catch (ex2: Exception) {
                                // Last resort: a real WebView on the application context,
                                // destroyed right after its settings are read.
                                val webView = WebView(context.applicationContext)
                                val webSettings = webView.settings
                                userAgent = webSettings.userAgentString
                                webView.destroy()
                            }
                        }
                    }
                } else {
                    try {
                        userAgent = reflectUserAgent(
                            context,
                            "android.webkit.WebSettings",
                            "android.webkit.WebView"
                        )
                    } catch (e: Exception) {
                        try {
                            userAgent = reflectUserAgent(
                                context,
                                "android.webkit.WebSettingsClassic",
                                "android.webkit.WebViewClassic"
                            )
                        } catch (ex: Exception) {
                            val webView = WebView(context.applicationContext)
                            val webSettings = webView.settings
                            userAgent = webSettings.userAgentString
                            webView.destroy()
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            // Any Throwable escaping the chain yields this fixed string, which is non-empty and so
            // stays cached from then on.
            userAgent =
                "Mozilla/5.0 (Linux; Android 8.0.0; ONEPLUS A3010 Build/OPR6.170623.013; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/61.0.3163.98 Mobile Safari/537.36"
        }
        return userAgent
    }
}
