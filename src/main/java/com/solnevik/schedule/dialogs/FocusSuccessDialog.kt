/*
 * Shows a dialog at the end of a focus session with the focused time, a percentage and an
 * encourage count, in one of two styles. Every value comes from the constructor and is fixed for
 * the dialog's life. onCreate inflates the binding, sets it as content, lets initView pick the
 * style, then adds a shadow to llTimeBg. The dialog cannot be cancelled, so ivSure is its only way
 * to close, and that path dismisses it and then calls onCloseClick.
 */
package com.solnevik.schedule.dialogs

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.blankj.utilcode.util.ShadowUtils
import com.solnevik.schedule.R
import com.solnevik.schedule.databinding.DialogFocusSuccessBinding
import com.solnevik.schedule.ktxs.span.KtxSpan
import me.simple.ktx.dp
import t.ext.gone
import t.ext.singleClick
import t.ext.visible

class FocusSuccessDialog(
    ctx: Context,
    private val time: Int,
    private val overNumber: Float,
    private val encourageNumber: Int,
    //当天开始到结束 ，没超过，默认传0
    private val overTime: Int? = 0,
    //当天开始到结束 ，没超过，默认传0
    private val overRestTime: Int? = 0,
    //当天开始到结束 ，没超过，默认传0
    private val overFocusTime: Int? = 0,
    private val onCloseClick: () -> Unit
) : BindingDialog(ctx) {
    /**
     * Lazy, so inflation happens the first time onCreate reads it for setContentView.
     */
    private val mBinding by lazy { DialogFocusSuccessBinding.inflate(layoutInflater) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        // Back press and outside touches do not dismiss the dialog, so onCloseClick runs only
        // through the ivSure handler.
        setCancelable(false)
        initView()
        // Runs after setContentView and initView, so llTimeBg is attached and already styled. Both
        // states get the same shadow colour.
        ShadowUtils.apply(
            mBinding.llTimeBg,
            ShadowUtils.Config().setShadowColor(
                Color.parseColor("#1AFFCB83"),
                Color.parseColor("#1AFFCB83")
            )
                .setShadowRadius(1f.dp)
        )
    }

    /**
     * Picks the normal-finish style or the reclaimed-seat style, then wires the close button in
     * either case.
     */
    private fun initView() {
        // 三项都明确为 0 时才是正常结束，null 视为超时
        if (overTime == 0 && overRestTime == 0 && overFocusTime == 0) {
            //专注关闭
            mBinding.tvOutnumber.text = KtxSpan().text("今日专注时间，已超过", textColor = Color.parseColor("#85633E"))
                .text("${overNumber}%", typeface = Typeface.DEFAULT_BOLD, textColor = Color.parseColor("#8FB7A9"))
                .text("\n")
                .text(
                    "$encourageNumber",
                    typeface = Typeface.DEFAULT_BOLD,
                    textColor = Color.parseColor("#8FB7A9")
                ).text("人拍了拍你", textColor = Color.parseColor("#85633E")).mSpanBuilder
            // Integer division truncates, so a time of 150 shows as "2" and any value under 60
            // shows "0".
            mBinding.tvFocusTime.text =
                KtxSpan().text("${time / 60}", textSize = 30, textColor = Color.parseColor("#8FB7A9")).mSpanBuilder
            mBinding.tvCourage.setTextColor(Color.parseColor("#AB9073"))
        } else {
            //重启关闭
            mBinding.ivSure.setImageResource(R.drawable.ic_plan_close_again)
            // The text title replaces the image title, and the time block gets the alternate
            // background.
            mBinding.ivFocusTitle.gone()
            mBinding.llFocusTitle.visible()
            mBinding.llFocusTime.setBackgroundResource(R.drawable.sp_focus_again)
            mBinding.tvFocusTime.text =
                KtxSpan().text("${time / 60}", textSize = 30, textColor = Color.parseColor("#6275CE")).mSpanBuilder
            mBinding.tvTimeUnit.setTextColor(Color.parseColor("#333333"))
            // Only one overtime line is written, checked in the order pause, rest, focus. With
            // overTime 5 and overRestTime 3, only the pause message appears. The first two use
            // "min" and the focus case uses "h".
            if (overTime != 0) {
                mBinding.tvOutTime.text =
                    KtxSpan().text("座位被回收了\n", textSize = 18).text("啊哦，暂停已超时", textColor = Color.parseColor("#8a333333")).text(
                        "$overTime",
                        textColor = Color.parseColor("#6275CE")
                    )
                        .text("min", textColor = Color.parseColor("#6275CE")).mSpanBuilder
            } else if (overRestTime != 0) {
                mBinding.tvOutTime.text =
                    KtxSpan().text("座位被回收了\n", textSize = 18).text("啊哦，休息已超时", textColor = Color.parseColor("#8a333333")).text(
                        "$overRestTime",
                        textColor = Color.parseColor("#6275CE")
                    )
                        .text("min", textColor = Color.parseColor("#6275CE")).mSpanBuilder
            } else if (overFocusTime != 0) {
                mBinding.tvOutTime.text =
                    KtxSpan().text("座位被回收了\n", textSize = 18).text("啊哦，专注已超时", textColor = Color.parseColor("#8a333333")).text(
                        "$overFocusTime",
                        textColor = Color.parseColor("#6275CE")
                    )
                        .text("h", textColor = Color.parseColor("#6275CE")).mSpanBuilder
            }
            // Same wording as the normal branch, but the plain runs keep the view's default colour
            // and the figures use the blue tone.
            mBinding.tvOutnumber.text = KtxSpan().text("今日专注时间，已超过")
                .text("${overNumber}%", typeface = Typeface.DEFAULT_BOLD, textColor = Color.parseColor("#6275CE"))
                .text("\n")
                .text(
                    "$encourageNumber",
                    typeface = Typeface.DEFAULT_BOLD,
                    textColor = Color.parseColor("#6275CE")
                ).text("人拍了拍你").mSpanBuilder
            mBinding.tvCourage.setTextColor(Color.parseColor("#333333"))
        }

        // Dismisses before invoking the callback, so the caller runs after the dialog has closed.
        mBinding.ivSure.singleClick {
            dismiss()
            onCloseClick.invoke()
        }
    }

    /**
     * Reports full width to BindingDialog, and setGravity reports centred placement.
     */
    override fun setWidth() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun setGravity() = Gravity.CENTER
}
