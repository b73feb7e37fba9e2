/*
 * Invokes the success callback held by the blur runnable's target, if one is set.
 */
package app.format

class SuccessCallbackRunnable(private val blur: BlurBackgroundRunnable) :
    Runnable {
    override fun run() {
        blur.target.success?.invoke()
    }
}
