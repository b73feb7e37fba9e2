/*
 * Shows the dialog for claiming a challenge refund. While it is visible, a flash view spins
 * continuously. Tapping the click area opens ChallengeReturnDialog for the same challengeId and
 * closes this dialog. show starts a fresh rotation animator and dismiss cancels it, so
 * rotationAnimator holds at most one running animation.
 */
package app.dialog.challenge

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.Gravity
import android.view.animation.LinearInterpolator
import com.solnevik.schedule.databinding.DialogChallengeGetReturnCertificationLayoutBinding
import app.dialog.BaseDialog3
import t.ext.setOnDebouncedClickListener
import com.hi.dhl.binding.viewbind.DialogViewBinding
import me.simple.nm.NiceActivity

/**
 * 领取挑战返还弹窗，点击后去填写收款信息
 */
class ChallengeCertificationDialog(
    val ctx: NiceActivity<*>,
    val challengeId: String
) : BaseDialog3(ctx) {

    private val binding by DialogViewBinding(DialogChallengeGetReturnCertificationLayoutBinding::class.java)

    /**
     * Kept so that dismiss, or a repeated show, can cancel the infinite animation; it stays null
     * until the first show.
     */
    private var rotationAnimator: ObjectAnimator? = null

    override fun getGravity() = Gravity.NO_GRAVITY

    override fun onCreate(savedInstanceState: Bundle?) {
        initWindow(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.goFillPayInfoClickArea.setOnDebouncedClickListener {
            ChallengeReturnDialog(ctx, challengeId).show()
            dismiss()
        }
    }

    override fun dismiss() {
        super.dismiss()
        rotationAnimator?.cancel()
    }

    override fun show() {
        super.show()
        // Cancels any animator left from an earlier show before a new one replaces it, so two
        // rotations never run on flashView at once.
        rotationAnimator?.cancel()
        // Makes one full turn from 0 to 360 degrees every 3000 ms at constant speed, and repeats
        // until cancelled.
        rotationAnimator = ObjectAnimator.ofFloat(binding.flashView, "rotation", 0f, 360f).apply {
            duration = 3000
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }
}
