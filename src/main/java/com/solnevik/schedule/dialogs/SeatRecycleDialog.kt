/*
 * Shows a full-screen seat-recycle notice whose headline depends on the style code passed in. The
 * layout comes from setLayoutRes and the views are looked up lazily. onCreateAfter wires the
 * dismiss clicks and fills in the headline.
 */
package com.solnevik.schedule.dialogs

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.solnevik.schedule.R
import t.ext.singleClick
import me.simple.nicedialog.NiceFullScreenDialog

class SeatRecycleDialog(val ctx: AppCompatActivity, val style: Int) :
    NiceFullScreenDialog(ctx) {


    /**
     * These are the style codes for the constructor's style argument. Any other value matches no
     * branch, so the headline keeps whatever text the layout defines.
     */
    companion object {
        const val SEAT_RECYCLE_RELAX_OVER_TIME = 1   //休息超时
        const val SEAT_RECYCLE_STUDY_OVER_TIME = 2   //专注超时
        const val SEAT_RECYCLE_PAUSE_OVER_TIME = 3   //暂停超时
    }


    override fun setLayoutRes(): Int {
        return R.layout.dialog_seat_recycle
    }
    /**
     * These views are found on first access, so they must only be read after the layout is set, as
     * happens in onCreateAfter.
     */
    private val mDialogRoot: View by lazy {
        findViewById(R.id.dialog_root)
    }
    private val mIvClose : ImageView by lazy {
        findViewById(R.id.iv_close)
    }
    private val mTvOverTime : TextView by lazy {
        findViewById(R.id.tv_seat_recycle_over_time)
    }
    private val mTvStudyTime: TextView by lazy {
        findViewById(R.id.tv_seat_recycle_study_time)
    }
    private val mTvStudyResult: TextView by lazy {
        findViewById(R.id.tv_seat_recycle_study_result)
    }

    override fun onCreateAfter(savedInstanceState: Bundle?) {

        // Tapping either the root view or the close icon closes the dialog.
        mDialogRoot.singleClick {
            dismiss()
        }

        mIvClose.singleClick {
            dismiss()
        }

        val highlightColor = "#6275CE"

        when(style){
            SEAT_RECYCLE_RELAX_OVER_TIME -> {
                //休息超时
                val spannableStringBuilder = SpannableStringBuilder("啊哦，休息已超时1min")
                // Characters are indexed from 0, so span 8 to 9 colours only the ninth character,
                // the digit 1, in the highlight colour. The exclusive flags keep any text inserted
                // at either edge uncoloured.
                spannableStringBuilder.setSpan(
                    ForegroundColorSpan(Color.parseColor(highlightColor)), 8,
                    9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                mTvOverTime.text = spannableStringBuilder
            }
            SEAT_RECYCLE_STUDY_OVER_TIME -> {
                //专注超时
                //设置文字颜色
                val spannableStringBuilder = SpannableStringBuilder("啊哦，专注已超时3h")
                // This is the same 8 to 9 span as the relax case, here colouring the digit 3
                // before the unit.
                spannableStringBuilder.setSpan(
                    ForegroundColorSpan(Color.parseColor(highlightColor)), 8,
                    9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                mTvOverTime.text = spannableStringBuilder
            }
            SEAT_RECYCLE_PAUSE_OVER_TIME -> {
                //暂停超时
            }
        }


    }


}
