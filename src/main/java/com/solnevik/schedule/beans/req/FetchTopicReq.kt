/*
 * Carries a topic name together with the page index and page size.
 */
package com.solnevik.schedule.beans.req

data class FetchTopicReq(
    val name: String,
    val pageIndex: Int,
    val pageSize: Int
)
