/*
 * Holds two nullable InProces lists and a nullable flag; all three can be reassigned.
 */
package com.solnevik.schedule.beans.resp

data class MySignInListResp(
    var finish: List<InProces>?,
    var addVipRequire: Boolean?,
    var inProcess: List<InProces>?
)
