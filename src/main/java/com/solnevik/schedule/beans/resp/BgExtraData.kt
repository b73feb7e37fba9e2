package com.solnevik.schedule.beans.resp

import l.g.a.c.GsonUtils
import l.q.e.a.SerializedName

data class BgExtraData(
    @SerializedName("Code")
    val code: String,
    @SerializedName("Picture")
    val picture: String
) {
    /**
     * The annotations make the output keys "Code" and "Picture".
     */
    fun toJson(): String = GsonUtils.toJson(this)
}
