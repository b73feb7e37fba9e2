/*
 * Drives a barcode scan screen around one camera scanner tied to the binding's preview view.
 * startScanner creates the scanner. onResume, onDestroy and toggleFlash act on it only after it
 * exists, so startScanner must run first or those calls do nothing. Scan results are refused by
 * default, and subclasses can override the callback to handle them.
 */
package app.push

import androidx.fragment.app.FragmentActivity
import com.solnevik.schedule.databinding.ZxlCaptureBinding
import java.lang.ref.WeakReference

open class CapturePresenter(
    val binding: ZxlCaptureBinding,
    activity: FragmentActivity,
) : CaptureLifecycle {
    /**
     * Null until startScanner runs. The lifecycle and torch methods skip their work while it is
     * null.
     */
    var camera: com.king.zxing.CameraScan? = null
    val activity: FragmentActivity = activity

    override fun toggleFlash() {
        updateFlashlight()
    }

    private fun updateFlashlight() {
        val cameraScan = camera ?: return
        // Flips the torch and mirrors the new state in the icon's selected flag: off turns on and
        // the icon becomes selected, and on turns off and it becomes unselected.
        val isOpen = cameraScan.isTorchEnabled()
        cameraScan.enableTorch(!isOpen)
        binding.ivFlashlight.isSelected = !isOpen
    }

    override fun startScanner() {
        camera = com.king.zxing.DefaultCameraScan(WeakReference(activity).get()!!, binding.previewView)
    }

    override fun onResume() {
        camera?.startCamera()
    }

    override fun onDestroy() {
        camera?.release()
    }

    /**
     * Returns false for any result. The class is open, so a subclass overrides this to act on a
     * scan.
     */
    override fun onScanResultCallback(rawResult: com.google.zxing.Result?): Boolean {
        return false
    }
}
