/*
 * Holds a post's author details, creation time, IP address and tags; userId is a String here.
 */
package com.solnevik.schedule.beans.resp.feeds

data class FeedsHeaderData(
    var avatar: String?,
    var nickname: String?,
    var userId: String?,
    var createAt: String?,
    var ipAddress: String?,
    var tags: List<String>?
) : BaseFeedsImpl()
