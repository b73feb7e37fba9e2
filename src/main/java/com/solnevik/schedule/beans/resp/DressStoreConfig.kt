/*
 * Pairs two nullable, reassignable SelfDressResp values, selfStudy and sleep, in one data class.
 */
package com.solnevik.schedule.beans.resp

data class DressStoreConfig(
    var selfStudy: SelfDressResp?,
    var sleep: SelfDressResp?,
)
