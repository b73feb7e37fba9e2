/*
 * Models one gift item read from JSON through Moshi, with every field nullable and defaulting to
 * null.
 */
package com.solnevik.schedule.beans.resp.partner

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GiftGoods(
    val credit: Int? = null,
    val diamond: Int? = null,
    val effectUrl: String? = null,
    val icon: String? = null,
    val id: Int? = null,
    val isVip: Int? = null,
    var num: Int? = null,
    val purchaseType: Int? = null,
    val tacit: Int? = null,
    val title: String? = null,
    val message: String? = null, //文字信息
    val framesStart:Int? =null,
    val framesEnd: Int? =null
) {
    /**
     * A null or any non-zero purchaseType gives false.
     */
    val isCoin: Boolean
        get() = purchaseType == 0
}
