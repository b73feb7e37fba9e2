/*
 * Confirms a payment before it is made, labelled in credits when type is 1 and in diamonds
 * otherwise. Confirming reports a tracking event, runs readyToPay and closes the dialog.
 * Cancelling only closes it.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import app.push.EventTracker
import com.solnevik.schedule.databinding.DialogPaySureBinding
import app.format.dpToPxInt

class PaySureDialog(
    context: Context,
    val payScore: Int,
    val myScore: String,
    val type: Int? = 1,
    private val readyToPay: () -> Unit
) : StatusBarDialog(context) {

    private val binding: DialogPaySureBinding by lazy {
        DialogPaySureBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // A null type, or any value other than 1, falls to the diamond wording.
        if (type == 1) {
            binding.payScoreText.text = "支付: " + payScore + "学分"
            binding.myScoreText.text = "我的学分: " + myScore
        } else {
            binding.payScoreText.text = "支付: " + payScore + "钻石"
            binding.myScoreText.text = "我的钻石: " + myScore
        }

        binding.cancelText.setOnClickListener { this@PaySureDialog.dismiss() }
        binding.payText.setOnClickListener {
            EventTracker.instance.reportZxsNewPayWindow()
            // The callback runs before dismiss, so it executes while the dialog is still showing.
            readyToPay.invoke()
            this@PaySureDialog.dismiss()
        }
    }

    override fun getWidth(): Int {
        // The width is a fixed 280dp converted to pixels, and the height follows the content.
        return dpToPxInt(280)
    }

    override fun getHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }
}
