package com.solnevik.schedule.beans.resp

/**
 * Only pid is non-nullable; every list and preview may be null.
 */
data class SelfDressResp(
    var goodsIds: List<Int>?,
    var defaultDress:List<GoodsBean>?,
    var items: List<GoodsItem>?,
    var pid: Int,
    var preview: PreviewBean?,
    var adPic: String? = ""
)
