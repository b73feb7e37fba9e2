package com.solnevik.webview

import android.Manifest

/**
 * A page's ask for the camera or microphone, as the app's runtime permissions it needs; grant or
 * deny answers the page.
 */
class PermissionRequest(private val request: android.webkit.PermissionRequest) {
    @JvmField
    val permission: Array<String> = request.resources.mapNotNull {
        when (it) {
            android.webkit.PermissionRequest.RESOURCE_VIDEO_CAPTURE -> Manifest.permission.CAMERA
            android.webkit.PermissionRequest.RESOURCE_AUDIO_CAPTURE -> Manifest.permission.RECORD_AUDIO
            else -> null
        }
    }.toTypedArray()

    fun grant() = request.grant(request.resources)

    fun deny() = request.deny()
}
