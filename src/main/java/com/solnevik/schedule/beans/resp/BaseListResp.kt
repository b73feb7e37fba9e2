/*
 * Specialises BaseResp for list payloads, treating a null or empty list as no data and as failure.
 */
package com.solnevik.schedule.beans.resp

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BaseListResp<T> : BaseResp<List<T>>() {
    override fun dataIsNull(): Boolean = data.isNullOrEmpty()

    override fun isFailure(): Boolean = super.isFailure() || dataIsNull()
}
