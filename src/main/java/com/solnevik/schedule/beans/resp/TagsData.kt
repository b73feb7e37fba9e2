/*
 * Carries nullable tag values: two strings, three integers and one boolean flag.
 */
package com.solnevik.schedule.beans.resp

data class TagsData(
    val GETUP: String?,
    val SLEEP: String?,
    val VIP: Int?,
    val CONTINUOUSSTUDY: Int?,
    val TOTALSTUDY: Int?,
    val STUDYCONTENT: Boolean?,
)
