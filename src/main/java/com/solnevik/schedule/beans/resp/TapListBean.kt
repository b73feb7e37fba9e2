/*
 * Holds one page of Data items and a flag for whether more pages exist.
 */
package com.solnevik.schedule.beans.resp

data class TapListBean(
    val data: List<Data>,
    val hasNext: Boolean
)
