/*
 * Sign-in item fields are all nullable, and isChecked defaults to false when omitted.
 */
package com.solnevik.schedule.beans.resp

data class SignInItem(
    var count: Int?,
    var icon: String?,
    var isOfficial: Boolean?,
    var isVip: Boolean?,
    var name: String?,
    var isChecked: Boolean = false
)
