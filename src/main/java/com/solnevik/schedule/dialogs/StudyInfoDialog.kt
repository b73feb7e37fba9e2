/*
 * Shows a dialog with one user's study profile: avatar, name, study totals, current session time,
 * wishes and an encouragement count. onCreate fills every view from bean once and wires the
 * buttons. Send runs onSend and then dismisses; close only dismisses. A double tap on the head
 * area hides the lead hint, saves a "click" flag in AppConfig.tapClick and passes this dialog to
 * onTap. After that, shouldClick stays false until the shake started by tap() ends, unless it is
 * reset from outside.
 */
package com.solnevik.schedule.dialogs

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.RotateAnimation
import com.blankj.utilcode.util.VibrateUtils
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.UserStudyResp
import com.solnevik.schedule.configs.AppConfig
import com.solnevik.schedule.databinding.DialogStudyInfoBinding
import com.solnevik.schedule.ktxs.loadRounded
import com.solnevik.schedule.ktxs.span.KtxSpan
import t.ext.gone
import t.ext.singleClick

/**
 * onTap receives the dialog itself, so the callback can call tap() or setEncourageNum on it.
 */
class StudyInfoDialog(
    val ctx: Context,
    private val bean: UserStudyResp,
    private val onSend: () -> Unit,
    private val onTap: (StudyInfoDialog, UserStudyResp) -> Unit
) : BindingDialog(ctx) {
    /**
     * Inflated on first access; normally that is setContentView in onCreate, but an earlier
     * setEncourageNum call would inflate it first.
     */
    private val mBinding by lazy {
        DialogStudyInfoBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Time of the last head tap that did not complete a double tap; the next tap is measured
     * against it.
     */
    private var mLastHeadClickTime = 0L
    /**
     * Gate for head taps: a double tap clears it and the end of the shake animation sets it again.
     */
    var shouldClick = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        mBinding.apply {
            // The flag is saved by the head double tap below, so once it is saved the lead hint
            // stays hidden in every later dialog.
            if (AppConfig.tapClick.getBoolean("click", false)) {
                tvLead.gone()
                ivLead.gone()
            }
            ivHead.loadRounded(8, bean.headimgurl ?: "")
            // Only sex 2 switches to the girl icon; any other value or null keeps the layout's
            // default image.
            if (bean.sex == 2) {
                ivSex.setImageResource(R.drawable.ic_head_girl)
            }
            tvName.text = bean.nickName
            // Shows selfStudyPaiNum as it is, with no extra taps added.
            setEncourageNum(0)
            tvTime.text = KtxSpan()
                .text("累计自习")
                .text(
                    "${bean.selfStudyDays}",
                    foregroundColor = Color.parseColor("#8FB7A9")
                )
                .text("天，专注")
                .text(
                    countFocusTime(bean.selfStudySeconds ?: 0),
                    foregroundColor = Color.parseColor("#8FB7A9")
                )
                .mSpanBuilder
            // Null or empty content leaves the layout's default text in place.
            if (bean.content.isNullOrEmpty().not()) {
                tvContent.text = bean.content
            }
            tvContentTime.text = countCurrentFocusTime(bean.selfStudyTime ?: 0)
            tvWish.text = getSpanWish(bean.wishData ?: emptyList())
            IvSendScrip.singleClick {
                onSend.invoke()
                dismiss()
            }
            ivClose.singleClick {
                dismiss()
            }
            layoutHead.setOnClickListener {
                if (shouldClick) {
                    val currentTimeMillis: Long = System.currentTimeMillis()
                    // a second tap within 250 ms counts as a double tap
                    if (currentTimeMillis - mLastHeadClickTime < 250) {
                        // ignore further taps until re-enabled
                        shouldClick = false
                        tvLead.gone()
                        ivLead.gone()
                        AppConfig.tapClick.put("click", true)
                        onTap.invoke(this@StudyInfoDialog, bean)
                    } else {
                        mLastHeadClickTime = currentTimeMillis
                    }
                }
            }
        }
    }

    /**
     * Puts one wish per line and adds ";" after each one except the last, unless it already ends
     * in an ASCII or full-width semicolon. For example, ["a","b;","c"] gives "a;\nb;\nc". An empty
     * string still gets ";" because lastOrNull() gives "null". An empty list yields an empty
     * builder.
     */
    private fun getSpanWish(list: List<String>): SpannableStringBuilder {
        val span = KtxSpan()
        for (index in list.indices) {
            span.text(list[index])
            if (list[index].lastOrNull().toString() != ";" && list[index].lastOrNull()
                    .toString() != "；" && index != list.size.minus(1)
            ) {
                span.text(";")
            }
            if (index != list.size.minus(1)) {
                span.text("\n")
            }
        }
        return span.mSpanBuilder
    }

    /**
     * Builds four 50 ms rotations pivoting at the bottom centre, with start offsets of 0, 50, 100
     * and 150 ms. Each starts from 0 degrees and turns to -4, 8, -8 and 4 degrees in turn.
     */
    private fun shakeAnimation(): AnimationSet {
        val animationSet = AnimationSet(false)
        var starOffset = 0L
        for (index in 0..1) {
            val rotate1 = RotateAnimation(
                0.0f,
                if (index == 1) -2 * 4.0f else -4.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 1.0f
            )
            rotate1.fillAfter = true
            rotate1.duration = 50
            rotate1.startOffset = starOffset
            starOffset += 50
            animationSet.addAnimation(rotate1)
            val rotate2 = RotateAnimation(
                0.0f,
                if (index == 1) 4.0f else 2 * 4.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 1.0f
            )
            rotate2.fillAfter = true
            rotate2.duration = 50
            rotate2.startOffset = starOffset
            starOffset += 50
            animationSet.addAnimation(rotate2)
        }
        animationSet.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {

            }

            // Reopens the head tap gate once the whole set has finished.
            override fun onAnimationEnd(animation: Animation?) {
                shouldClick = true
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }

        });
        // The vibration fires when the set is built, not when it starts; in tap() these happen
        // back to back.
        VibrateUtils.vibrate(50)
        return animationSet
    }

    /**
     * Together with setWidth and setGravity, this makes the dialog window fill the screen with its
     * content centred.
     */
    override fun setHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun setWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun setGravity(): Int {
        return Gravity.CENTER
    }

    /**
     * Adds exNum to selfStudyPaiNum, treating null as 0; for example 12 and 1 shows 13. The
     * pronoun depends on whether sex is 2.
     */
    fun setEncourageNum(exNum: Int) {
        val text = if (bean.sex == 2) "她" else "他"
        mBinding.apply {
            tvEncourage.text = KtxSpan()
                .text(
                    "${((bean.selfStudyPaiNum ?: 0) + exNum)}",
                ).text(
                    "人拍了拍",
                    foregroundColor = Color.parseColor("#85633E")
                )
                .text(
                    text,
                    foregroundColor = Color.parseColor("#85633E")
                )
                .mSpanBuilder
        }
    }

    /**
     * Whole hours and minutes only, and the hour part is omitted when it is zero. For example,
     * 3725 gives "1h2min" and 59 gives "0min"; leftover seconds are dropped.
     */
    private fun countFocusTime(selfStudySeconds: Int): String {
        val sb = StringBuilder()
        val hours = selfStudySeconds / 60 / 60
        val minute = (selfStudySeconds - hours * 60 * 60) / 60
        if (hours != 0) {
            sb.append("${hours}h")
        }
        sb.append("${minute}min")
        return sb.toString()
    }

    /**
     * Formats the value as HH:MM:SS, with the hour fixed to "00" below 3600. For example, 65 gives
     * "00:01:05" and 3725 gives "01:02:05".
     */
    private fun countCurrentFocusTime(selfStudyTime: Int): String {
        val sb = StringBuilder()
        if (selfStudyTime < 3600) {
            sb.append("00:")
            val minute = selfStudyTime / 60
            handleInt2Sb(sb, minute)
            val second = selfStudyTime - (minute * 60)
            handleInt2Sb(sb, second)
        } else {
            val hours = selfStudyTime / 3600
            handleInt2Sb(sb, hours)
            val minute = (selfStudyTime - hours * 3600) / 60
            handleInt2Sb(sb, minute)
            val second = selfStudyTime - (minute * 60) - (hours * 3600)
            handleInt2Sb(sb, second)
        }
        // Every segment ends in ':', so the trailing one is removed.
        sb.deleteCharAt(sb.toString().length - 1)
        return sb.toString()
    }

    /**
     * Pads to two digits: 0 becomes "00:" and 1 to 9 become "0n:". Any other value, such as 42 or
     * a negative, is written as it is, like "42:".
     */
    private fun handleInt2Sb(sb: StringBuilder, time: Int) {
        if (time == 0) {
            sb.append("00:")
        } else if (time !in 1..9) {
            sb.append("$time:")
        } else {
            sb.append("0$time:")
        }
    }

    /**
     * Starting this shake is what eventually sets shouldClick back to true after a double tap.
     */
    fun tap() {
        mBinding.layoutHead.startAnimation(shakeAnimation())
    }

}
