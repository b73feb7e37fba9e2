/*
 * Listener for an ad's playback lifecycle (start, finish, failure, click and skip), with no ad
 * object passed.
 */
package ad.ttad.helper

interface AdEventCallback {
    fun onAdFinished()
    fun onAdStarted()
    fun onAdFailed()
    fun onAdClick()
    fun onAdSkip()
}
