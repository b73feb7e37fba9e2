/*
 * Pairs a DynamicDataBean list with a hasNext flag; unlike UserData, it is not Serializable.
 */
package com.solnevik.schedule.beans.resp

data class UserDynamicResp(
    val data: List<DynamicDataBean>,
    val hasNext: Boolean,
)
