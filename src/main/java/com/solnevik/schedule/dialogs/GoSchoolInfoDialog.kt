/*
 * Shows a full-screen prompt that asks the user to enter their learning stage, with one phrase in
 * the tip highlighted. Showing, closing and choosing to fill it in each send their own
 * DataReportHelper event. The fill-in button dismisses the dialog and opens StageActivity.
 */
package com.solnevik.schedule.dialogs

import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.StageActivity
import com.solnevik.schedule.helpers.DataReportHelper
import t.ext.singleClick
import me.simple.nicedialog.NiceFullScreenDialog

/**
 *<p>
 *关于学段提示的弹窗
 * </p>
 */
class GoSchoolInfoDialog(val ctx: FragmentActivity) : NiceFullScreenDialog(ctx) {
    /**
     * The lazy lookups run on first use in onCreateAfter, after the layout from setLayoutRes is in
     * place.
     */
    private val mIvClose by lazy { findViewById<ImageView>(R.id.iv_close) }
    private val mTvTips by lazy { findViewById<TextView>(R.id.tv_guide_tips) }
    private val mTvToInput by lazy { findViewById<TextView>(R.id.tv_go_input) }

    override fun onCreateAfter(savedInstanceState: Bundle?) {

        mIvClose.singleClick {
            DataReportHelper.closeStageTips()
            dismiss()
        }
        //去填写
        mTvToInput.singleClick {
            run {
                // ctx is a non-null val, so this block always runs.
                ctx?.let {
                    dismiss()
                    DataReportHelper.goStage()
                    StageActivity.start(it, 0, 0) { }
                }
            }
        }
        val mStr = "为了更好的匹配课程表\n所以需要同学们\n填写对应所处的学习阶段"
        val mSpan = SpannableStringBuilder(mStr)
        // Offsets 26 to 30 cover the last four characters, 学习阶段. 30 is the string's full length,
        // so any change to the text must update both offsets to stay within bounds.
        mSpan.setSpan(ForegroundColorSpan(Color.parseColor("#6275CE")), 26, 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // TypefaceSpan(Typeface) exists only from API 28, so older devices get the colour without
        // bold.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mSpan.setSpan(TypefaceSpan(Typeface.DEFAULT_BOLD), 26, 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        mTvTips.text = mSpan
    }

    override fun show() {
        // The show event is reported only after super.show() returns.
        super.show()
        DataReportHelper.showStage()
    }

    override fun setLayoutRes() = R.layout.dialog_go_school_info
}
