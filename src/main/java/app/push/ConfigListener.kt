/*
 * Callback contract through which implementers receive each updated CommonConfig.
 */
package app.push

import com.solnevik.schedule.beans.resp.config.CommonConfig

/**
 * 配置更新监听接口
 *
 */
interface ConfigListener {
    fun notifyConfig(config: CommonConfig)
}
