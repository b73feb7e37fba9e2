package com.solnevik.schedule.beans.resp.board

import java.io.Serializable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BackupResp(
    var deleteStatus: Int? = null,
    var destination: String? = null,
    var id: Int? = null,
    var image: String? = null,
    var icon: String? = null,
    var name: String? = null,
    var iconWidth: Int? = null,
    var iconHeight: Int? = null,
    var origin: Int? = null,
    var type: Int? = null,
    var useTitle: Int? = null,
    var showStatus: Int? = null,
    var isVip: Int? = null,
    var stage: List<Int>? = null
) : Serializable {
    // Equality and hash are keyed on id alone
    override fun equals(other: Any?): Boolean {
        val bean = other as? BackupResp
        if (bean != null && id != null && bean.id == id) {
            return true
        }
        // Ids differ or are absent, so only the very same instance counts as equal.
        return super.equals(other)
    }

    override fun hashCode(): Int {
        // A null id falls back to the identity hash, matching equals for id-less instances.
        return id ?: super.hashCode()
    }
}
