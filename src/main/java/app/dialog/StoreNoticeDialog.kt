/*
 * Shows a notice with a title, a text and two buttons. Each button runs its optional callback and
 * then dismisses the dialog.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import com.solnevik.schedule.databinding.DialogStoreNoticeBinding
import me.jessyan.autosize.utils.ScreenUtils
import t.ext.setClickDebounced

class StoreNoticeDialog(
    context: Context,
    val title: String,
    val content: String,
    val leftText: String,
    val rightText: String,
    val onLeftClick: (() -> Unit)?,
    val onRightClick: (() -> Unit)?
) : StatusBarDialog(context) {
    /**
     * Inflated on first use, which is in onCreate.
     */
    private val binding: DialogStoreNoticeBinding by lazy {
        DialogStoreNoticeBinding.inflate(layoutInflater)
    }

    override fun getHeight(): Int {
        // Both sizes use the first value of ScreenUtils.getScreenSize. With 1080, the width is 734
        // and the height 496, because toInt drops the fraction.
        return ((ScreenUtils.getScreenSize(context)[0] * 0.46f).toInt())
    }

    override fun getWidth(): Int {
        return ((ScreenUtils.getScreenSize(context)[0] * 0.68f).toInt())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.tvTitle.text = title
        binding.tvDes.text = content
        binding.btnCancel.text = leftText
        binding.btnSure.text = rightText
        binding.btnSure.setClickDebounced {
            // A null callback only dismisses.
            onRightClick?.invoke()
            dismiss()
        }
        binding.btnCancel.setClickDebounced {
            onLeftClick?.invoke()
            dismiss()
        }
    }
}
