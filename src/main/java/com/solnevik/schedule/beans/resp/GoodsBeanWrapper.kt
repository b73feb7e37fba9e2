/*
 * Groups a goods list with a VIP flag, total and update time; every field is nullable.
 */
package com.solnevik.schedule.beans.resp

data class GoodsBeanWrapper(val isVip: Boolean?, val total: Int?,val updateTime:String?, val goods: MutableList<GoodsBean>?)
