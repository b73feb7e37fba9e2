/*
 * Declares a bottom dialog whose view binding is resolved on each access through a
 * DialogViewBinding delegate built from the DialogCountDownTimeBinding class.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import com.solnevik.schedule.databinding.DialogCountDownTimeBinding
import me.simple.nicedialog.NiceBottomDialog

class CountDownTimeDialog(ctx: Context) : NiceBottomDialog(ctx) {
    private val bindingDelegate = com.hi.dhl.binding.viewbind.DialogViewBinding(DialogCountDownTimeBinding::class.java)
    /**
     * Each read goes through the delegate's getValue with this dialog and this property reference;
     * no binding is stored in a field here.
     */
    private val mBinding: DialogCountDownTimeBinding
        get() = bindingDelegate.getValue(this, CountDownTimeDialog::mBinding)

    override fun onCreateAfter(savedInstanceState: Bundle?) {
        TODO("Not yet implemented")
    }

    override fun setLayoutRes(): Int {
        TODO("Not yet implemented")
    }
}
