/*
 * Turns a view gray by drawing it through a hardware layer with a zero-saturation color filter,
 * gated on shared companion state.
 */
package app.grayscale

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.View

class GrayscaleHelper {

    companion object {
        var grayscaleEnabled = false
        var timeoutSeconds: Long = 0
    }


    fun applyGrayscaleIfEnabled(view: View) {
        // timeoutSeconds is compared as epoch seconds scaled to milliseconds; left at 0, no view
        // is grayed.
        if (grayscaleEnabled && System.currentTimeMillis() <= timeoutSeconds * 1000) {
            try {
                applyGrayscale(view)
            } catch (ignored: Exception) {
            }
        }
    }

    fun applyGrayscale(view: View) {
        val paint = Paint()
        val matrix = ColorMatrix()
        matrix.setSaturation(0f)
        paint.colorFilter = ColorMatrixColorFilter(matrix)
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
    }
}
