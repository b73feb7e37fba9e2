/*
 * Holds one goods entry of a room bag as a mutable data class whose properties are all nullable.
 */
package com.solnevik.schedule.beans.resp.room

/**
 * Only placeAttribute has a default, 0; every other argument must be passed, even as null, and
 * equality and copy cover all properties.
 */
data class RoomBagGoods(
    var categoryId: Int?,
    var attribute: Int?,
    var categoryName: String?,
    var describe: String?,
    var discountPrice: Int?,
    var placeAttribute: Int? = 0,
    var homeImage: String?,
    var homeImageHigh: Int?,
    var homeImageType: Int?,
    var homeImageWidth: Int?,
    var id: Int?,
    var isMove: Int?,
    var isRemove: Int?,
    var name: String?,
    var payType: Int?,
    var previewImage: String?,
    var previewImageHigh: Int?,
    var previewImageWidth: Int?,
    var salePrice: Int?,
    var tag: String?,
    var total: Int?,
    var sort: Int?,
    var x: Float?,
    var y: Float?,
    var z: Int?,
    var zSort: Int?
)
