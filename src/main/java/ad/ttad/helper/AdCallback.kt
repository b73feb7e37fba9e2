/*
 * Listener for a loaded ad of type T: the load result, then display events.
 */
package ad.ttad.helper

interface AdCallback<T> {
    fun onAdLoaded(ad: T?)
    fun onAdFailed(failedText:String?)
    fun onAdFinished()
    fun onAdClick()
    fun onAdShow()
    fun onAdSkip()
}
