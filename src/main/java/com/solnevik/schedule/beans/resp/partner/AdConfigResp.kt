/*
 * Holds one ad configuration record mapped from JSON. Every field is nullable and defaults to
 * null, so a reader may fill only the keys it finds.
 */
package com.solnevik.schedule.beans.resp.partner

import com.squareup.moshi.JsonClass

/**
 * This class is paired with AdConfigRespJsonAdapter, whose constructor parameter order must match
 * this one.
 */
@JsonClass(generateAdapter = true)
data class AdConfigResp(

    val h5: String? = null,

    val id: Int? = null,

    val image: String? = null,

    val width: Int? = null,

    val height: Int? = null,

    val isVip: Int? = null,

    val name: String? = null,

    val position: String? = null,

    val status: Int? = null,


    val useTitle: Int? = null,

    val startTime: Int? = null,

    val endTime: Int? = null,

    val origin: Boolean? = null,


    val destination: String? = null,

    val duration: Int? = null,

    /**
     * 注册时间
     */
    val registerTime: Int? = null
)
