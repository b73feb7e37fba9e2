/*
 * Maps each SHARE_MEDIA ordinal to a branch number from 1 to 4 for four platforms; every other
 * entry stays 0.
 */
package app.config

import com.umeng.socialize.bean.SHARE_MEDIA

// 分享平台到分支序号的映射
object ShareMediaMapping {
    @JvmField
    val switchMap = IntArray(SHARE_MEDIA.values().size).also {
        it[SHARE_MEDIA.WEIXIN.ordinal] = 1
        it[SHARE_MEDIA.WEIXIN_CIRCLE.ordinal] = 2
        it[SHARE_MEDIA.QQ.ordinal] = 3
        it[SHARE_MEDIA.QZONE.ordinal] = 4
    }
}
