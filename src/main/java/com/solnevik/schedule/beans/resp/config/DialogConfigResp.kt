/*
 * Wraps one optional main popup configuration as a response; mainPop defaults to null.
 */
package com.solnevik.schedule.beans.resp.config

data class DialogConfigResp(
    val mainPop: MainPop? = null
)
