/*
 * A mutable record of nullable values with no defaults.
 */
package com.solnevik.schedule.beans.resp

/**
 * Every argument must be passed explicitly, though any may be null; rmbOfYuan is a String while
 * rmb is an Int.
 */
data class DiamondOption(
    var createAt: Int?,
    var diamond: Int?,
    var donate: Int?,
    var icon: String?,
    var id: Int?,
    var rmb: Int?,
    var rmbOfYuan :String?,
    var isDouble: Boolean?, var title: String?
)
