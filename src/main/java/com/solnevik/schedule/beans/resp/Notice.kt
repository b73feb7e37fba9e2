/*
 * Holds one notice record: title, content, optional button text, enable flag, creation time and
 * compensation value.
 */
package com.solnevik.schedule.beans.resp

data class Notice(
        val Compensation: Int,
        val Content: String,
        val CreateAt: Int,
        val Enable: Boolean,
        val Id: Int,
        val Title: String,
        val ButtonText:String?,
)
