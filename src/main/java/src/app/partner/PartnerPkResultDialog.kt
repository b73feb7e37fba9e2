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
import base.ui.ext.resetView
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

    private val binding by ViewBindingDelegate(DialogPartnerPkResLayoutBinding::class.java)

    override fun initView(savedInstanceState: Bundle?) {
        binding.apply {
            ImageLoader.instance.loadImageNoPlaceholder(myHeadImageView, detail.userInfo?.avatar)
            ImageLoader.instance.loadImageNoPlaceholder(partnerHeadImageView, detail.targetInfo?.avatar)

            myRateTv.text = "${detail.todoPK?.aUserRate ?: 0}%"
            partnerRateTv.text = "${detail.todoPK?.bUserRate ?: 0}%"

            if (detail.todoPK?.aUserRate == detail.todoPK?.bUserRate) {
                noKingTv.hideView()
                kingGroup.showView()

                // A null prize counts as 0, so the prize text is only built for a positive
                // finishPrize.
                if ((detail.todoPK?.finishPrize ?: 0) > 0){
                    honeyNumberTv.hideView()
                    SpanUtils.with(honeyNumberTv).append("默契度").append("+${detail.todoPK?.finishPrize}").setForegroundColor(Color.parseColor("#FF7C72")).create()
                }else{
                    honeyNumberTv.resetView()
                }
            } else {
                noKingTv.resetView()
                kingGroup.hideView()
                // Null rates count as 0, so a present rate beats a missing one; ties never reach
                // here.
                if ((detail.todoPK?.aUserRate ?: 0) > (detail.todoPK?.bUserRate ?: 0)) {
                    kingNameTv.text = detail.userInfo?.nickname
                } else {
                    kingNameTv.text = detail.targetInfo?.nickname
                }
            }


            // Tapping anywhere on the root outside the content closes the dialog.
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
        // Posted after every dismiss() call, including the root tap.
        PartnerDialogDismissEvent().postEvent()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        initWindow(savedInstanceState)
        // populateViews runs after the binding root becomes the content view.
        setContentView(binding.root)
        initView(savedInstanceState)
    }
}
