/*
 * Picks the binder class for each wish. An item with both Id and Content null gets
 * AllWishLastBinder, and any other item gets AllWishItemBinder.
 */
package com.solnevik.schedule.activities.wish

import app.wish.binder.AllWishItemBinder
import app.wish.binder.AllWishLastBinder
import com.solnevik.schedule.beans.resp.AllWishResp
import com.drakeet.multitype.ItemViewDelegate
import kotlin.reflect.KClass

object WishViewTypeSelector: (Int, AllWishResp)-> KClass<out ItemViewDelegate<AllWishResp, *>>  {
    /**
     * The position is ignored, so only the item's fields decide the binder.
     */
    override fun invoke(position: Int, item: AllWishResp): KClass<out ItemViewDelegate<AllWishResp, *>> {
        // the empty trailing item added after loading uses the last-item binder
        return if(item.Id == null && item.Content == null) {
            AllWishLastBinder::class
        } else {
            AllWishItemBinder::class
        }
    }
}
