package com.solnevik.schedule.fragments

import app.config.GetConfigHelper
import app.prefs.AppPrefs
import app.push.EventTracker
import com.solnevik.schedule.beans.resp.config.CommonConfig
import com.solnevik.schedule.activities.WebActivity

internal class OpenSceneRankLambda(private val fragment: SceneFragment) : () -> Unit {
    override fun invoke() {
        val sysConfig = AppPrefs.getSysConfig()
        // Without cached config, opening waits for loadConfig and is skipped on a blank sceneRank;
        // cached config opens directly and is likewise skipped on a blank sceneRank.
        if (sysConfig == null) {
            // 无缓存配置时先拉取配置再打开
            GetConfigHelper(fragment).getSysConfig { it: CommonConfig ->
                if (!it.sceneRank.isNullOrBlank()) {
                    WebActivity.start(
                        fragment.requireActivity(),
                        WebActivity.Builder().apply {
                            setUrl(it.sceneRank)
                            setShowTitle(true)
                        }
                    )
                }
            }
        } else if (!sysConfig.sceneRank.isNullOrBlank()) {
            WebActivity.start(
                fragment.requireActivity(),
                WebActivity.Builder().apply {
                    setUrl(sysConfig.sceneRank)
                    setShowTitle(true)
                }
            )
        }
        // Reported on every invocation, even when no page is opened.
        EventTracker.reportZxsTotalList()
    }
}
