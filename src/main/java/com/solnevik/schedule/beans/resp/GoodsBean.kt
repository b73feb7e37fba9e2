package com.solnevik.schedule.beans.resp

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import app.schedule.feed.cache.ListConverters
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Room stores preview's columns flat in dress_cache, so they must not clash with these names. The
 * list fields go through ListConverters. Moshi rejects JSON that lacks a non-null field without a
 * default.
 */
@Entity(tableName = "dress_cache")
@JsonClass(generateAdapter = true)
@TypeConverters(ListConverters::class)
data class GoodsBean(
    val cid: Int,//分类ID
    val discount: Int,//折扣
    @PrimaryKey
    val id: Int,//商品ID
    val items: MutableList<GoodsItem>,//成员
    val name: String,//名字
    val pid: Int,//分组ID
    @Embedded
    val preview: PreviewBean,//预览
    val priceCredit: Int,//价格
    val classifyType: Int = 0, //面板类型
    val priceMasonry: Int, //砖石兑币价格
    val free: Boolean?,//是否免费
    val method: Int,//解锁方式
    val sex: Int,//性别
    val num: Int,//数量
    var status: Boolean,//使用状态
    val goodsIdList: MutableList<Int>?,  // 商品id列表
    var payType: Int? = 0,//兑换类型
    var selected:Boolean?=true,//选中
    var isVipLimit: Boolean? = false,//是否vip限制
    val giftStatus: Int //赠送状态
):Serializable
