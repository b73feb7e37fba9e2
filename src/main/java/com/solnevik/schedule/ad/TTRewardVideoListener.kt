/*
 * Base class for callers of requestRewardVideo: every event hook defaults to empty, only
 * onRewardResult must be implemented, and notifyRewardResult is the public way in.
 */
package com.solnevik.schedule.ad

/**
 * 某些时候，根据业务场景不需要区别，直接通过notifyRewardResult回调处理即可
 */
abstract class TTRewardVideoListener {


    protected abstract fun onRewardResult(isSuccess: Boolean, reward: Boolean, args: String?)

    //成功加载广告
    open fun onLoadAdSuccess() {
    }

    //加载广告失败
    open fun onLoadAdFailed() {

    }

    open fun onAdShow() {

    }

    //视频播放完成
    open fun onAdVideoPlayComplete() {

    }

    //视频播放出错
    open fun onAdVideoPlayError() {

    }

    //用户点击关闭
    open fun onCloseAdClick() {

    }

    //跳过广告
    open fun onSkipAdClick() {

    }

    /**
     * Lets the helper reach the protected onRewardResult; args is non-null here although the
     * abstract method accepts null.
     */
    fun notifyRewardResult(isSuccess: Boolean, reward: Boolean, args: String) {
        onRewardResult(isSuccess, reward,args)
    }
}
