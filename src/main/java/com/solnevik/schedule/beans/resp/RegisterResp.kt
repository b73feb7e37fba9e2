/*
 * Holds a registration response and converts it to and from JSON through an adapter taken from
 * MoshiHelper.
 */
package com.solnevik.schedule.beans.resp

import com.solnevik.schedule.helpers.MoshiHelper
import com.squareup.moshi.JsonClass
import java.io.IOException

/**
 * Asks Moshi codegen to generate this class's JSON adapter at build time.
 */
@JsonClass(generateAdapter = true)
data class RegisterResp(
    var headimgurl: String,
    var id: Int,
    var loginType: Int,
    var nickName: String,
    var openId: String,
    var sex: Int,
    var token: String,
    var tokenValidTime: String
) {
    fun toJson(): String {
        return MoshiHelper.getAdapter(RegisterResp::class.java).toJson(this)
    }

    companion object {
        /**
         * Parse failures surface as IOException, declared here for Java callers.
         */
        @Throws(IOException::class)
        fun fromJson(json: String): RegisterResp? {
            return MoshiHelper.getAdapter(RegisterResp::class.java).fromJson(json)
        }
    }
}
