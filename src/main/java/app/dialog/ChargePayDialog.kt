/*
 * Bottom-sheet dialog that only inflates its layout and shows it; the layout has no click handlers
 * here.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import com.solnevik.schedule.databinding.DialogChargePayBinding

class ChargePayDialog(context: Context) : NiceBottomDialog(context) {

    /**
     * Inflated on first access, which happens in onCreate, so layoutInflater is ready by then.
     */
    private val binding by lazy { DialogChargePayBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
