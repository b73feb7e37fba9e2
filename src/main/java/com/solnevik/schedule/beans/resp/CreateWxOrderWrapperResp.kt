/*
 * Pairs a nullable trade number with nullable PayReqData; as a plain class, equality is by
 * identity.
 */
package com.solnevik.schedule.beans.resp

import com.solnevik.PayReqData

class CreateWxOrderWrapperResp(
        val tradeNo: String?,
        val extra: PayReqData?
) {

}
