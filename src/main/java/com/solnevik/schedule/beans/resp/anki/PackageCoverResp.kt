/*
 * Carries a cover id, isDefault value and url, each nullable and defaulting to null.
 */
package com.solnevik.schedule.beans.resp.anki

data class PackageCoverResp(
    var id: Int? = null,
    var isDefault: Int? = null,
    var url: String? = null
)
