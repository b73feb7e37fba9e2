/*
 * Groups the goods ids, default dress, items and preview; pid is the only non-nullable field.
 */
package com.solnevik.schedule.beans.resp

data class SelfDressResp(
    var goodsIds: MutableList<Int>?,
    var defaultDress:List<GoodsBean>?,
    var items: MutableList<GoodsItem>?,
    var pid: Int,
    var preview: PreviewBean?,
    var adPic: String? = ""
)
