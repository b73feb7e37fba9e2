package com.solnevik.schedule.beans.resp

/**
 * 获取七牛云 token
 */
@Deprecated("更新为腾讯云")
data class QiNiuTokenResp(
        val baseUrl: String?,//云存储域名
        val expiration: Int?,//token 失效时间
        val token: String?//上传到云存储的token
)
