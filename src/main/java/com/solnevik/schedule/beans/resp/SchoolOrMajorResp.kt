/*
 * Holds one school or major record; every field is nullable and mutable.
 */
package com.solnevik.schedule.beans.resp

data class SchoolOrMajorResp(
    var city: String?,
    var code: Long?,
    var id: Long?,
    var name: String?,
    var province: String?
)
