/*
 * Shows a PK result between the user (side a) and the partner (side b): both avatars, both
 * completion rates, and either a tie view or the winner's nickname. Tapping outside the content
 * card closes it. Every dismiss posts PartnerDialogDismissEvent. onCreate builds the view through
 * binding instead of a layout id.
 */
package app.partner

import android.graphics.Color
import android.os.Bundle
import com.blankj.utilcode.util.SpanUtils
import com.solnevik.schedule.beans.event.partner.PartnerDialogDismissEvent
import com.solnevik.schedule.beans.resp.partner.PartnerDetailResp
import com.solnevik.schedule.databinding.DialogPartnerPkResLayoutBinding
import com.hi.dhl.binding.viewbind.DialogViewBinding as ViewBindingDelegate
import me.simple.nm.NiceActivity
import app.format.ImageLoader
import t.ext.hideView
import t.ext.gone
import t.ext.setClickDebounced
import t.ext.showView
import app.dialog.BaseDialog3

/**
 * Partner PK结果弹窗
 */
class PartnerPkResultDialog(
    val activity: NiceActivity<*>,
    val detail: PartnerDetailResp
) : BaseDialog3(activity) {

    /**
     * Inflated lazily by the delegate and attached in onCreate.
     */
    private val binding by ViewBindingDelegate(DialogPartnerPkResLayoutBinding::class.java)

    override fun initView(savedInstanceState: Bundle?) {
        binding.apply {
            ImageLoader.instance.loadImageNoPlaceholder(myHeadImage, detail.userInfo?.avatar)
            ImageLoader.instance.loadImageNoPlaceholder(partnerHeadImage, detail.targetInfo?.avatar)

            // A missing PK record or rate shows as "0%".
            myRateText.text = "${detail.todoPK?.aUserRate ?: 0}%"
            partnerRateText.text = "${detail.todoPK?.bUserRate ?: 0}%"

            if (detail.todoPK?.aUserRate == detail.todoPK?.bUserRate) {
                noKingText.showView()
                kingGroup.hideView()

                // The bonus line appears only for a positive prize; 5 renders "默契度+5" with only
                // "+5" in the highlight colour.
                if ((detail.todoPK?.finishPrize ?: 0) > 0){
                    honeyNumberText.showView()
                    SpanUtils.with(honeyNumberText).append("默契度").append("+${detail.todoPK?.finishPrize}").setForegroundColor(Color.parseColor("#FF7C72")).create()
                }else{
                    honeyNumberText.gone()
                }
            } else {
                noKingText.gone()
                kingGroup.showView()
                // Missing rates count as 0, so a null a rate against 30 names the partner as
                // winner.
                if ((detail.todoPK?.aUserRate ?: 0) > (detail.todoPK?.bUserRate ?: 0)) {
                    kingNameText.text = detail.userInfo?.nickname
                } else {
                    kingNameText.text = detail.targetInfo?.nickname
                }
            }


            rootLayout.setClickDebounced {
                dismiss()
            }
            contentLayout.setClickDebounced {
                /* no-op to prevent closing */
            }
        }
    }

    override fun getLayoutId(): Int = 0 // Set in onCreate

    override fun dismiss() {
        super.dismiss()
        // Posted after the parent dismiss on every close path, including the root tap.
        PartnerDialogDismissEvent().postEvent()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        initWindow(savedInstanceState)
        // initView runs after setContentView, so the views it fills are already attached.
        setContentView(binding.root)
        initView(savedInstanceState)
    }
}
