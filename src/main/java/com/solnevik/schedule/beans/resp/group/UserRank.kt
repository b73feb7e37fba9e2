/*
 * Serializable data holder; only groupRanking has a default, null.
 */
package com.solnevik.schedule.beans.resp.group

import java.io.Serializable

data class UserRank(
    var headimgurl: String?,
    var userId: Int?,
    var groupRanking: Int? = null
): Serializable
