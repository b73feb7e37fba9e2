package app.dialog

import android.content.Context
import android.os.Bundle
import com.solnevik.schedule.databinding.DialogCountDownTimeBinding
import t.a.e.b

class CountDownTimeDialog(ctx: Context) : b(ctx) {
    private val bindingDelegate = l.s.a.a.i.b(DialogCountDownTimeBinding::class.java)
    private val mBinding: DialogCountDownTimeBinding
        get() = bindingDelegate.a(this, CountDownTimeDialog::mBinding)

    override fun b(savedInstanceState: Bundle?) {
        TODO("Not yet implemented")
    }

    override fun h(): Int {
        TODO("Not yet implemented")
    }
}
