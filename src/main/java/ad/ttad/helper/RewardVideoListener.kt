package ad.ttad.helper

/**
 * Reward video callbacks from either ad platform (AdManager for CSJ, TTAdHelper.TopOnRewardListener
 * for TopOn). Only the reward result must be handled; the rest default to doing nothing.
 */
interface RewardVideoListener {
    fun onLoaded() {}
    fun onLoadError() {}
    fun onVideoStart() {}
    fun onAdShow() {}
    fun onAdClick() {}
    fun onAdClose() {}
    fun onVideoComplete() {}
    fun onShowError() {}
    fun onSkip() {}
    fun onFinish() {}

    /** reward tells whether the platform verified the reward; args echoes the extra given with the request. */
    fun onRewardResult(isSuccess: Boolean, reward: Boolean, args: String?)
}
