/*
 * Carries a list of TypeBean tabs; updateTime defaults to null, so callers may omit it.
 */
package com.solnevik.schedule.beans.resp

data class DressStoreResp(
    val updateTime: Long? = null,
    val tabList: List<TypeBean>?
)
