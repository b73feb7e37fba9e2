/*
 * Shows a dialog whose text states a diamond count and, when the confirm button is tapped, runs
 * the caller's onGet callback and closes. showDiamonds stores the count and fills the text.
 * getDiamondCount returns that stored value, which is 0 until showDiamonds is called.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import com.solnevik.schedule.App
import com.solnevik.schedule.R
import com.solnevik.schedule.databinding.DialogGetGoodsBinding
import com.hi.dhl.binding.viewbind.DialogViewBinding as ViewBindingDelegate
import app.dialog.BaseDialog3
import t.ext.clickDebounced

class GetGoodsDialog(ctx: Context, private val onGet: () -> Unit) : BaseDialog3(ctx) {

    val mBinding by ViewBindingDelegate(DialogGetGoodsBinding::class.java)
    private var mNum: Int = 0

    override fun getLayoutId(): Int = 0

    fun showDiamonds(n: Int) {
        mNum = n
        mBinding.diamondTv.text = App.getInstance().getString(R.string.diamond, n.toString())
    }

    /**
     * Window setup runs before setContentView, and the click handlers are attached only after the
     * bound root has been set as the content.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        initWindow(savedInstanceState)
        setContentView(mBinding.root)
        initView(savedInstanceState)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.root.clickDebounced { }
        mBinding.outWrapper.clickDebounced { }
        mBinding.confirmBtn.clickDebounced {
            onGet.invoke()
            dismiss()
        }
    }

    fun getDiamondCount(): Int {
        return mNum
    }

}
