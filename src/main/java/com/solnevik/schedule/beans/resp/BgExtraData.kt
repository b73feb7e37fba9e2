/*
 * Gson-mapped pair of Code and Picture values that can serialize itself back into a JSON string.
 */
package com.solnevik.schedule.beans.resp

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.annotations.SerializedName

data class BgExtraData(
    @SerializedName("Code")
    val code: String,
    @SerializedName("Picture")
    val picture: String
) {
    fun toJson(): String = GsonUtils.toJson(this)
}
