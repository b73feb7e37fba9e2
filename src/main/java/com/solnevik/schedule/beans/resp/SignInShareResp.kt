/*
 * Share response data holding text, picture, date, cumCount and a mutable list of Record entries.
 */
package com.solnevik.schedule.beans.resp

data class SignInShareResp(
    var cumCount: Int?,
    var date: String?,
    var picture: String?,
    var records: MutableList<Record>?,
    var text: String?
)
