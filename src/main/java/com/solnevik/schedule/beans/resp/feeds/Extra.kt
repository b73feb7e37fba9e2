/*
 * Holds nullable content plus two nickname and user id pairs, one plain and one at-prefixed, as a
 * serializable value.
 */
package com.solnevik.schedule.beans.resp.feeds

import java.io.Serializable

data class Extra(
    var content: String?,
    var nickname: String?,
    var userId: Int?,
    var atNickname: String?,
    var atUserId: Int?
) :Serializable
