/*
 * Mutable decoration item holding image, position and layering data, with helpers for delete
 * permission, the static-image check and copying.
 */
package com.solnevik.schedule.beans.resp.room

import com.google.gson.annotations.Expose
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DressBean {
  var id: Int? = 0 //商品id

  var categoryId: Int = 0 //装扮类型id

  var homeImageWidth: Int = 0

  var homeImageHigh: Int = 0

  var x: Float = 0f //装扮图片坐标x

  var y: Float = 0f //装扮图片坐标y

  var isMove: Int? = 1//是否可移动
  var name: String? = "" //装扮名

  var isRemove: Int? = 1//是否可删除
  var homeImage: String? = "" //装扮图片

  var z: Int = 1

  var zIndexLocal: Int = 1 //层级

  var placeAttribute: Int? = 0//位置属性

  var zSort: Int = 1

  var homeImageType: Int = 2 //1:flip,2:静态

  var action: String? = ""

  @Expose
  var res: Int = 0 //静态资源

  var extra: DressExtra? = null
  var finalGet: Boolean? = false

  /**
   * Only an isRemove of 1 allows deletion; null or any other value returns false.
   */
  fun canDelete(): Boolean {
    return isRemove == CAN_DELETE
  }

  companion object {
    const val CAN_DELETE = 1
    const val CAN_MOVE = 1
  }

  /**
   * Copies most fields and copies extra through cloneDressExtra; placeAttribute, zSort,
   * homeImageType and finalGet keep their defaults in the copy, so isStatic on a copy returns
   * true.
   */
  fun cloneShop(): DressBean {
    return DressBean().also {
      it.id = this.id
      it.categoryId = this.categoryId
      it.homeImageWidth = this.homeImageWidth
      it.homeImageHigh = this.homeImageHigh
      it.x = this.x
      it.y = this.y
      it.isMove = this.isMove
      it.name = this.name
      it.isRemove = this.isRemove
      it.homeImage = this.homeImage
      it.action = this.action
      it.extra = this.extra?.cloneDressExtra()
      it.res = this.res
      it.z = this.z
      it.zIndexLocal = this.zIndexLocal
    }
  }

  /**
   * Because homeImageType defaults to 2, a bean counts as static until another type is set.
   */
  fun isStatic(): Boolean {
    return homeImageType == 2
  }
}
