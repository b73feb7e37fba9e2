/*
 * Immutable value of a nullable trade number and nullable extra string, compared by value.
 */
package com.solnevik.schedule.beans.resp

data class CreateAliPayOrderWrapperResp(
        val tradeNo: String?,
        val extra: String?
) {

}
