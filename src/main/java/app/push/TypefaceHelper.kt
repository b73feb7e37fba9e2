/*
 * Loads typefaces by font code and memoises them in a process-wide map. An empty code, "0" or a
 * cached code is answered synchronously; any other code is read from the font cache file on the IO
 * dispatcher in a lifecycle-bound coroutine, then cached before the callback runs.
 */
package app.push

import android.graphics.Typeface
import androidx.lifecycle.LifecycleOwner
import app.format.launchWithLifecycle
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object TypefaceHelper {

    /** code To Typeface */
    private val typefaces: HashMap<String, Typeface> = hashMapOf()

    fun loadTypeface(
        lifecycleOwner: LifecycleOwner,
        code: String?,
        onSuccess: (Typeface) -> Unit
    ) {
        if (code.isNullOrEmpty() || code == "0") {
            return onSuccess(Typeface.DEFAULT)
        }
        typefaces[code]?.let {
            return onSuccess(it)
        }
        // The empty handler swallows failures such as a missing font file, so onSuccess is then
        // never called.
        lifecycleOwner.launchWithLifecycle(CoroutineExceptionHandler { _, _ -> }) {
            val typeface = withContext(Dispatchers.IO) {
                // This resolves to the font directory plus code and ".ttf", e.g. code "12" reads
                // font/12.ttf, the same file getFontFile gives.
                Typeface.createFromFile(
                    CachePaths.getFileByName(
                        CachePaths.getFontFileName(
                            code
                        )
                    )
                )
            }
            typefaces[code] = typeface
            return@launchWithLifecycle onSuccess(typeface)
        }
    }
}
