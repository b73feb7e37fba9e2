/*
 * Holds a temporary secret id, key and token with CDN host, region, start and expiry times.
 */
package com.solnevik.schedule.beans.resp

data class TecentOssResp(
    var cdn_host: String?,
    var expiration: Long?,
    var region: String?,
    var start_at: Long?,
    var tmp_secret_id: String?,
    var tmp_secret_key: String?,
    var token: String?,

    )
