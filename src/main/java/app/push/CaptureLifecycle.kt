/*
 * Contract for a scan screen: resume and destroy hooks, torch toggle, scanner start and the
 * inherited scan result callback.
 */
package app.push

interface CaptureLifecycle : com.king.zxing.CameraScan.OnScanResultCallback {
    fun onResume()
    fun onDestroy()
    fun toggleFlash()
    fun startScanner()
}
