/*
 * Shows an emergency notice in a dialog that can't be cancelled, with title, body and button label
 * taken from the given EmergencyBean. Pressing the button submits through EmergencyHelper when
 * needApi is set, then dismisses.
 */
package app.dialog

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.solnevik.schedule.beans.resp.EmergencyBean
import com.solnevik.schedule.databinding.DialogEmergencyBinding
import app.push.EmergencyHelper
import com.blankj.utilcode.util.ScreenUtils
import t.ext.setClickDebounced as clicked

class EmergencyDialog2(
    val activity: FragmentActivity,
    val emergency: EmergencyBean,
    val needApi: Boolean
) :StatusBarDialog(activity) {
    private val binding by lazy {
        DialogEmergencyBinding.inflate(layoutInflater)
    }

    /**
     * Replaces StatusBarDialog's full-screen size with 68% of screen width, truncated; for
     * example, 1080 px gives 734.
     */
    override fun getWidth()= (ScreenUtils.getScreenWidth() * 0.68F).toInt()

    override fun getHeight()= ViewGroup.LayoutParams.WRAP_CONTENT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.run {
            tvTitle.text = emergency.notice.Title
            tvDes.text = emergency.notice.Content
            btnSure.text=emergency.notice.ButtonText
            btnSure.clicked {
                if (needApi) {
                    EmergencyHelper.submitEmergency(activity)
                }
                dismiss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // These are set again on every start, so back presses and outside taps never dismiss the
        // dialog. The button is the way out offered here.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }
}
