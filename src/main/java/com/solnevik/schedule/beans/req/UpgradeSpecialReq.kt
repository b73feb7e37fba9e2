/*
 * Carries a list of upgrade options with a room id and integer pay type.
 */
package com.solnevik.schedule.beans.req

data class UpgradeSpecialReq(
    val options: List<OptionUpgrade>,
    val roomId: Int,
    val payType: Int,
)
