/*
 * A dialog 280 dp wide that shows the given title and info text. Tapping the get button reports a
 * tracking event, calls getGift and then dismisses.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import com.solnevik.schedule.databinding.DialogScoreDonateBinding
import app.push.EventTracker
import app.format.dpToPxInt

class ScoreDonateDialog(context: Context, val title: String, val info: String, val getGift: () -> Unit) :
    BaseDialog(context) {
    private val binding by lazy {
        DialogScoreDonateBinding.inflate(
            layoutInflater
        )
    }

    override fun getWidth(): Int {
        return dpToPxInt(280)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.tvInfo.text = info
        binding.tvTitle.text = title
        binding.tvGet.setOnClickListener {
            EventTracker.reportZszxsFl()
            getGift()
            dismiss()
        }
        // Neither back press nor outside taps close it, so tvGet is the only dismissal set up
        // here.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

}
