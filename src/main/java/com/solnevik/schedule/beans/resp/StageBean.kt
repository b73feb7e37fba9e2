/*
 * Holds optional count, diamond and credit values, each defaulting to null.
 */
package com.solnevik.schedule.beans.resp

data class StageBean(
    val count: Int? = null,
    val diamond: Int? = null,
    val credit: Int? = null,
)
