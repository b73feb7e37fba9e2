package app.push

import androidx.fragment.app.FragmentActivity
import com.solnevik.schedule.databinding.ZxlCaptureBinding
import java.lang.ref.WeakReference

/**
 * Passes capture screen events to the camera object made by startScanner; before that call every
 * camera action does nothing.
 */
open class CapturePresenter(
    val binding: ZxlCaptureBinding,
    activity: FragmentActivity,
) : CaptureLifecycle {
    var camera: l.z.a.m_2? = null
    val activity: FragmentActivity = activity

    override fun toggleFlash() {
        updateFlashlight()
    }

    /**
     * Flips the torch and sets the flashlight icon's selected state to the new torch state.
     */
    private fun updateFlashlight() {
        val cameraScan = camera ?: return
        val isOpen = cameraScan.g()
        cameraScan.enableTorch(!isOpen)
        binding.ivFlashlight.isSelected = !isOpen
    }

    override fun startScanner() {
        camera = l.z.a.p_2(WeakReference(activity).get(), binding.previewView)
    }

    override fun onResume() {
        camera?.d()
    }

    override fun onDestroy() {
        camera?.release()
    }

    override fun I(rawResult: l.q.f.n_2?): Boolean {
        return false
    }
}
