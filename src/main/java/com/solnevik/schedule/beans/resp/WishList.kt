/*
 * Groups WishBean entries with a required total count and a nullable online count.
 */
package com.solnevik.schedule.beans.resp

import com.solnevik.schedule.beans.common.WishBean

data class WishList(
    var onlineCount: Int?,
    var totalCount: Int,
    var wishData: List<WishBean>
)
