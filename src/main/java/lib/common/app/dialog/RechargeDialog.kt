package lib.common.app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import app.push.UserManager
import com.solnevik.schedule.activities.ChargeCenterActivity
import com.solnevik.schedule.beans.resp.room.RoomBagGoods
import com.solnevik.schedule.databinding.DialogDiamondLackBinding
import t.ext.setClickDebounced

/**
 * Shown when a goods item costs more diamonds than the user holds: it says how many are missing
 * and leads to the charge center, where diamonds are bought. Tapping outside the card closes it.
 */
class RechargeDialog(context: Context) : Dialog(context) {

    private val binding = DialogDiamondLackBinding.inflate(LayoutInflater.from(context))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.root.setClickDebounced { dismiss() }
        binding.layoutWrapper.setClickDebounced { }
        binding.chargeTv.setClickDebounced {
            dismiss()
            ChargeCenterActivity.start(context)
        }
        binding.otherChargeTv.setClickDebounced {
            dismiss()
            ChargeCenterActivity.start(context)
        }
    }

    fun showForGoods(goods: RoomBagGoods) {
        val diamond = UserManager.user?.diamond ?: 0
        val price = goods.salePrice ?: 0
        binding.diamondNumberTv.text = diamond.toString()
        binding.chargeDesc.text = "${goods.name ?: ""}需要${price}钻石，还差${price - diamond}钻石"
        show()
    }
}
