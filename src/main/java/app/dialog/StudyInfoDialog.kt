/*
 * Shows a centred, full-screen card with another user's study profile: avatar, name with VIP
 * colouring, tap count, study totals, latest content and wish list. A double tap on the head area
 * hides the lead hint and stores that it was used. It then passes the dialog and profile to onTap.
 * Later taps are ignored until setTapReady(true) runs, which happens when the animation started by
 * playShake ends. updateEncouragement lets the caller raise the shown tap count without reloading
 * the profile. The send and user-info buttons each run their action and then dismiss the dialog.
 */
package app.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.RotateAnimation
import app.format.ImageLoader
import app.format.formatHmsPadded
import app.format.span.SpanTextBuilder
import app.prefs.AppPrefs
import com.blankj.utilcode.util.VibrateUtils
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.UserInfoActivity
import com.solnevik.schedule.beans.resp.UserStudyResp
import com.solnevik.schedule.databinding.DialogStudyInfoBinding
import t.ext.ViewUtils

class StudyInfoDialog(
    ctx: Context,
    private val studyInfo: UserStudyResp,
    private val onSend: () -> Unit,
    private val onTap: (StudyInfoDialog, UserStudyResp) -> Unit
) : BaseDialog(ctx) {

    /**
     * Gives callers, such as the onTap handler, the context the dialog was built with.
     */
    val hostContext: Context = ctx

    private val binding by lazy { DialogStudyInfoBinding.inflate(layoutInflater) }
    /**
     * Blocks the double-tap listener while false. Only setTapReady changes it, for example from
     * the shake animation's end callback.
     */
    private var tapReady = true
    /**
     * Starts at 0, so the first tap is always far more than 250 ms from it and only records its
     * time.
     */
    private var lastTapTime = 0L

    // Only a second tap within 250 ms triggers onTap.
    private class DoubleTapListener(
        private val binding: DialogStudyInfoBinding,
        private val dialog: StudyInfoDialog
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            // After a successful double tap, further taps do nothing until tapReady is set back to
            // true.
            if (!dialog.isTapReady()) return
            val now = System.currentTimeMillis()
            // Taps at 1000 ms and 1200 ms differ by 200 ms and trigger. Taps at 1000 ms and 1300
            // ms differ by 300 ms, so the second only becomes the new first tap.
            if (now - dialog.lastTapTime < 250) {
                dialog.setTapReady(false)
                ViewUtils.hideView(binding.tvLead)
                ViewUtils.hideView(binding.ivLead)
                // Saving the flag keeps the lead hint hidden in later dialogs as well; onCreate
                // reads it back.
                AppPrefs.instance.getTapClickSp().put("click", true)
                dialog.onTap(dialog, dialog.studyInfo)
            } else {
                dialog.lastTapTime = now
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val clickedBefore = AppPrefs.instance.getTapClickSp().getBoolean("click", false)
        if (clickedBefore) {
            ViewUtils.hideView(binding.tvLead)
            ViewUtils.hideView(binding.ivLead)
        }
        ImageLoader.loadRound(binding.ivHead, shapeType = 8, path = studyInfo.headimgurl ?: "")
        if (studyInfo.sex == 2) {
            binding.ivSex.setImageResource(R.drawable.ic_head_girl)
        }
        binding.tvName.text = studyInfo.nickName
        if (studyInfo.isVip == true) {
            binding.tvName.setTextColor(Color.parseColor("#FFBC3C"))
            ViewUtils.showView(binding.ivVip)
        } else {
            binding.tvName.setTextColor(Color.parseColor("#85633E"))
            ViewUtils.hideView(binding.ivVip)
        }

        // Shows the stored tap count with nothing added; the caller can pass a higher exNum later.
        updateEncouragement(0)
        binding.tvTime.text = SpanTextBuilder()
            .append("累计自习")
            .append(studyInfo.selfStudyDays.toString(), foregroundColor = Color.parseColor("#8FB7A9"))
            .append("天，专注")
            .append(formatHoursMinutes(studyInfo.selfStudySeconds ?: 0), foregroundColor = Color.parseColor("#8FB7A9"))
            .build()
        // When content is null or empty, the layout's default text stays.
        if (!studyInfo.content.isNullOrEmpty()) {
            binding.tvContent.text = studyInfo.content
        }
        binding.tvContentTime.text = formatStudyTime(studyInfo.selfStudyTime ?: 0)
        binding.tvWish.text = buildWishText(studyInfo.wishData ?: arrayListOf())

        ViewUtils.setClickDebounced(binding.IvSendScrip) {
            onSend()
            dismiss()
        }
        ViewUtils.setClickDebounced(binding.ivClose) { dismiss() }
        binding.layoutHead.setOnClickListener(DoubleTapListener(binding, this@StudyInfoDialog))
        ViewUtils.setClickDebounced(binding.tvUserInfo) {
            // A missing id is passed on as -1.
            UserInfoActivity.startForOther(context, studyInfo.id ?: -1)
            dismiss()
        }
    }

    override fun getGravity() = Gravity.CENTER
    override fun getWidth() = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getHeight() = ViewGroup.LayoutParams.MATCH_PARENT

    private fun formatStudyTime(seconds: Int): String {
        return seconds.toLong().formatHmsPadded()
    }

    private fun formatHoursMinutes(seconds: Int): String {
        val sb = StringBuilder()
        // Example: 3725 s gives h = 1 and (3725 - 3600) / 60 = 2, so the result is "1h2min". For
        // 59 s, h is 0 and is left out, giving "0min".
        val h = seconds / 60 / 60
        if (h != 0) sb.append("${h}h")
        sb.append((seconds - h * 60 * 60) / 60).append("min")
        return sb.toString()
    }

    private fun buildWishText(
        lines: List<String>
    ): SpannableStringBuilder {
        val builder = SpanTextBuilder()
        for (index in lines.indices) {
            val text = lines[index]
            builder.append(text)
            val last = text.last().toString()
            // Every line but the last ends with a semicolon and a line break.
            if (last != ";" && last != "；" && index != lines.size - 1) {
                builder.append(";")
            }
            if (index != lines.size - 1) {
                builder.append("\n")
            }
        }
        return builder.build()
    }

    fun updateEncouragement(exNum: Int) {
        val sex = if (studyInfo.sex == 2) "她" else "他"
        // Example: a stored count of 12 and exNum 1 show "13" before the coloured suffix.
        binding.tvEncourage.text = SpanTextBuilder()
            .append("${(studyInfo.selfStudyPaiNum ?: 0) + exNum}")
            .append("人拍了拍", foregroundColor = Color.parseColor("#85633E"))
            .append(sex, foregroundColor = Color.parseColor("#85633E"))
            .build()
    }

    fun isTapReady(): Boolean = tapReady

    fun setTapReady(value: Boolean) {
        tapReady = value
    }

    private fun appendTimeDigits(sb: StringBuilder, value: Int) {
        when {
            value == 0 -> sb.append("00:")
            value in 1..9 -> sb.append("0$value:")
            else -> sb.append("$value:")
        }
    }

    private fun buildShakeAnimation(): AnimationSet {
        // Passing false lets each rotation keep its own interpolator instead of sharing the set's.
        val set = AnimationSet(false)
        var offset = 0L
        // Builds four 50 ms rotations in a row, at offsets 0, 50, 100 and 150 ms, to -4°, +8°, -8°
        // and +4°. Each one starts from 0° and pivots on the view's bottom centre, because type 1
        // is relative to self with pivots 0.5 and 1. The whole shake lasts 200 ms.
        for (i in 0..1) {
            val neg = if (i == 1) -8f else -4f
            val animForward = RotateAnimation(0f, neg, 1, 0.5f, 1, 1f)
            animForward.fillAfter = true
            animForward.duration = 50
            animForward.startOffset = offset
            offset += 50
            set.addAnimation(animForward)

            val pos = if (i == 1) 4f else 8f
            val animBack = RotateAnimation(0f, pos, 1, 0.5f, 1, 1f)
            animBack.fillAfter = true
            animBack.duration = 50
            animBack.startOffset = offset
            offset += 50
            set.addAnimation(animBack)
        }
        set.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                // Taps on the head area work again only once the whole shake has finished.
                setTapReady(true)
            }
        })
        // The vibration fires when the set is built, just before playShake starts the animation.
        VibrateUtils.vibrate(50L)
        return set
    }

    fun playShake() {
        val anim = buildShakeAnimation()
        binding.layoutHead.startAnimation(anim)
    }
}
