/*
 * Cover record whose integer IsDefault and IsVip flags are read as booleans, with selection state
 * held locally.
 */
package com.solnevik.schedule.beans.resp.note

data class NoteCover(
    var CreatedTime: Int?,
    var Id: Int?,
    var ImageUrl: String?,
    var IsVip: Int?,
    var Sort: Int?,
    var IsDefault: Int?,
    var isSelected: Boolean = false,
) {
    fun isDefault(): Boolean {
        // Null or any value other than 1 gives false here and in needVip.
        return IsDefault == 1
    }

    fun needVip(): Boolean {
        return IsVip == 1
    }
}
