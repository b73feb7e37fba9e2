/*
 * A named group of SignInItem entries, where items may be null rather than empty.
 */
package com.solnevik.schedule.beans.resp

data class SignInListResp(
    var items: List<SignInItem>?,
    var name: String?
)
