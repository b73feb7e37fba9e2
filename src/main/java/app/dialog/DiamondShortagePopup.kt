package app.dialog

import androidx.fragment.app.FragmentActivity
import com.solnevik.schedule.beans.resp.room.RoomBagGoods

/**
 * Shown when the diamonds don't cover a good's price: the goods view behind it is closed
 * (onShown) and the diamond-shortage prompt offers the recharge page.
 */
class DiamondShortagePopup(private val ctx: FragmentActivity, private val onShown: () -> Unit) {

    fun showFor(goods: RoomBagGoods) {
        onShown()
        ScoreNotEnoughDialog(ctx, false, "钻石不足，去充值", "去充值", 2, 1).show()
    }
}
