/*
 * Holds a downloadable file's URL, MD5 checksum and name as read-only values.
 */
package com.solnevik.schedule.beans.resp

data class ThemeConfig (
    val fileUrl: String,
    val fileMd5: String,
    val fileName: String,
)
