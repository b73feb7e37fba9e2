/*
 * Extends the sign-in item binding so that records with state 3 get an overlay on top of what the
 * parent bound: a translucent framed view covering the bg view, with a label and icon centred in
 * it. Records in any other state are left exactly as the parent bound them. The overlay is added
 * to needAnimLayout at bind time, so each state-3 bind first removes a trailing FrameLayout,
 * keeping a recycled row from stacking overlays.
 */
package app.schedule.adapter

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.schedule.signin.ui.SignInClickListener
import com.solnevik.schedule.App
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.ParkOfSignResp
import com.solnevik.schedule.itembinders.ParkOfSignItemBinder
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * Both constructor arguments are passed straight through to ParkOfSignItemBinder.
 */
class MakeUpSignItemBinder(listenerR: SignInClickListener, reportStr: String) :
    ParkOfSignItemBinder(listenerR, reportStr) {

    override fun onBindViewHolder(
        holder: ParkOfSignItemBinder.VH,
        item: ParkOfSignResp
    ) {
        // The parent bind runs first, so the overlay is added after it and drawn above whatever it
        // sets up.
        super.onBindViewHolder(holder, item)
        when (item.state) {
            3 -> {
                //可补签
                //移除旧layout
                val viewAt = holder.needAnimLayout.getChildAt(holder.needAnimLayout.childCount - 1)
                if (viewAt is FrameLayout && viewAt.parent != null) {
                    (viewAt.parent as ViewGroup).removeView(viewAt)
                }
                //设置背景
                val layoutParams =
                    ConstraintLayout.LayoutParams(0, 0)
                layoutParams.startToStart = R.id.bg
                layoutParams.topToTop = R.id.bg
                layoutParams.endToEnd = R.id.bg
                layoutParams.bottomToBottom = R.id.bg

                val bgView = FrameLayout(holder.needAnimLayout.context)
                bgView.setBackgroundResource(R.drawable.shape_strock_white_ccd4f8_rd8)
                // An alpha of 0.9 lets the underlying item show faintly through the overlay.
                bgView.alpha = 0.9f
                holder.needAnimLayout.addView(bgView, layoutParams)
                //设置可补签图标及文案
                val tvBuSign = TextView(holder.needAnimLayout.context)
                tvBuSign.setBackgroundResource(R.drawable.shape_ffffff_rd15)
                // The same 2dp value serves as top and bottom padding and as the gap between icon
                // and text; dp2px uses the App context, not the view's.
                val paddingTop = AutoSizeUtils.dp2px(App.app, 2f)
                tvBuSign.setPadding(
                    AutoSizeUtils.dp2px(App.app, 9f),
                    paddingTop,
                    AutoSizeUtils.dp2px(App.app, 6f),
                    paddingTop
                )
                tvBuSign.setTextColor(Color.parseColor("#6275CE"))
                // The text size is given in sp and left to the platform's scaling, while the
                // paddings above are converted explicitly.
                tvBuSign.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                tvBuSign.text = "补卡"
                // The icon is drawn to the left of the label at its intrinsic size.
                tvBuSign.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        holder.needAnimLayout.context, R.drawable.icon_sign_play
                    ), null, null, null
                )
                tvBuSign.compoundDrawablePadding = paddingTop

                val layoutParams1 = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                layoutParams1.gravity = Gravity.CENTER
                bgView.addView(tvBuSign, layoutParams1)
            }

            else -> {
            }
        }
    }

    /**
     * Payload handling is left entirely to the parent's payload overload.
     */
    override fun onBindViewHolder(
        holder: ParkOfSignItemBinder.VH,
        item: ParkOfSignResp,
        payloads: List<Any>
    ) {
        if (payloads.isNotEmpty()) {
            super.onBindViewHolder(holder, item, payloads)
        } else {
            super.onBindViewHolder(holder, item, payloads)
        }
    }

}
