/*
 * Holds one purchasable dress entry with its preview image and two lists of positioned images,
 * busy and rest. cloneData builds a new instance from this one, and setData copies another
 * instance into this one. Both copy every field, so preview, busy and rest end up shared by
 * reference rather than duplicated.
 */
package com.solnevik.schedule.beans.resp.room

@Deprecated("可能用不上 先标记为废弃")
class DressCoserApplyBean {

    var id = 0
    var cid = 0
    var price = 0
    var pid = 0
    var is_sale = 0
    var type = 0
    var role_limit = 0
    var name: String? = null

    var limit_name: String? = null
    var is_limit = false
    var is_donate = false
    var is_purchased = false
    var preview: PreviewBean? = null
    var busy: List<ShowBean>? = null
    var rest: List<ShowBean>? = null

    /**
     * Changing the returned bean's scalar fields leaves this one untouched. Mutating preview or an
     * element of busy or rest shows through both beans.
     */
    fun cloneData(): DressCoserApplyBean {
        val bean = DressCoserApplyBean()
        bean.id = this.id
        bean.cid = this.cid
        bean.price = this.price
        bean.pid = this.pid
        bean.is_sale = this.is_sale
        bean.type = this.type
        bean.role_limit = this.role_limit
        bean.name = this.name
        bean.limit_name = this.limit_name
        bean.is_limit = this.is_limit
        bean.is_donate = this.is_donate
        bean.is_purchased = this.is_purchased
        bean.preview = this.preview
        bean.busy = this.busy
        bean.rest = this.rest
        return bean
    }

    /**
     * Overwrites every field of this bean with applyBean's, null values included.
     */
    fun setData(applyBean: DressCoserApplyBean) {
        this.id = applyBean.id
        this.cid = applyBean.cid
        this.price = applyBean.price
        this.pid = applyBean.pid
        this.is_sale = applyBean.is_sale
        this.type = applyBean.type
        this.role_limit = applyBean.role_limit
        this.name = applyBean.name
        this.limit_name = applyBean.limit_name
        this.is_limit = applyBean.is_limit
        this.is_donate = applyBean.is_donate
        this.is_purchased = applyBean.is_purchased
        this.preview = applyBean.preview
        this.busy = applyBean.busy
        this.rest = applyBean.rest
    }

    class PreviewBean {
        var image: String? = null
        var width = 0
        var height = 0

        constructor()
        /**
         * The no-arg constructor leaves image null and both sizes 0; this one sets all three.
         */
        constructor(image: String, width: Int, height: Int) {
            this.image = image
            this.width = width
            this.height = height
        }
    }

    class ShowBean {
        var image: String? = null
        var width = 0
        var height = 0
        var pos_x = 0f
        var pos_y = 0f
        var degree = 0
        /**
         * Nullable, but starts as false unless the full constructor sets it.
         */
        var can_click: Boolean? = false

        constructor()
        constructor(
            image: String,
            width: Int,
            height: Int,
            pos_x: Float,
            pos_y: Float,
            degree: Int,
            can_click: Boolean
        ) {
            this.image = image
            this.width = width
            this.height = height
            this.pos_x = pos_x
            this.pos_y = pos_y
            this.degree = degree
            this.can_click = can_click
        }
    }

}
