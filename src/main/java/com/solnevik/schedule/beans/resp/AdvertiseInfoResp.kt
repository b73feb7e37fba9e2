/*
 * Holds two id strings, six ModuleAdInfo slots and a platform string, all nullable; only adid and
 * appid can be reassigned.
 */
package com.solnevik.schedule.beans.resp

data class AdvertiseInfoResp(
    var adid: String?,
    var appid: String?,
    val xiaoman: ModuleAdInfo?,
    val clock: ModuleAdInfo?,
    val task: ModuleAdInfo?,
    val studyDouble: ModuleAdInfo?,
    val checkin:ModuleAdInfo?,
    val h5:ModuleAdInfo?,
    val AdPlatform: String?
)
