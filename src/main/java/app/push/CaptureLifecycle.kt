package app.push

/**
 * Events a capture screen passes on: resume, destroy, flash toggle and scanner start.
 */
interface CaptureLifecycle : l.z.a.m_2.a {
    fun onResume()
    fun onDestroy()
    fun toggleFlash()
    fun startScanner()
}
