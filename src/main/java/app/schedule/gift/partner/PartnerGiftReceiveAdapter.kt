/*
 * Binds received partner gifts: a count badge, the tacit bonus line, two text lines laid out by
 * giftType, and an SVGA animation fetched from giftSvgaUrl and played over a frame range. A tap on
 * the gift image dismisses only when outSideCancel is set, and it logs an analytics event when
 * giftType is 0. The SVGA decode runs asynchronously, and SvgaLoadCallback puts the result on the
 * view once parsing completes.
 */
package app.schedule.gift.partner

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import ui.binding.BaseBindingAdapter
import app.format.DimenUtils
import app.push.Analytics
import com.blankj.utilcode.util.SpanUtils
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.common.PartnerGiftWrapper
import com.solnevik.schedule.databinding.ItemPartnerGiftNormalReceiveLayoutBinding
import t.ext.hideView
import t.ext.setClickDebounced
import t.ext.showView
import java.net.URL

class PartnerGiftReceiveAdapter constructor( val context: Context,val dismissCallback: () -> Unit) :
    BaseBindingAdapter<PartnerGiftWrapper, ItemPartnerGiftNormalReceiveLayoutBinding>() {
    
    /**
     * The view and the frame window travel inside the callback, because the decoded entity arrives
     * later and the range is needed again on every repeat.
     */
    private fun loadSvga(url: String, svgaImageView: SVGAImageView, startFrame: Int, frameLength: Int) {
        SVGAParser.shareParser().decodeFromURL(
            URL(url),
            SvgaLoadCallback(svgaImageView,startFrame,frameLength)
        )
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemPartnerGiftNormalReceiveLayoutBinding>,
        item: PartnerGiftWrapper
    ) {
        holder.binding.giftImage.setClickDebounced {
            if (item.outSideCancel){
                if (item.giftType == 0){
                    Analytics.logUiClick("结伴-互动-我的礼物-礼物-好的")
                }
                dismissCallback()
            }

        }
        // The badge appears only for counts above one, for example 2 shows "2".
        if (item.number <= 1) {
            holder.binding.giftTotal.hideView()
        } else {
            holder.binding.giftTotal.text = "${item.number}"
            holder.binding.giftTotal.showView()
        }
        
        SpanUtils.with(holder.binding.honeyNumberTv)
            .append("")
            .setFontSize(DimenUtils.dp2px(5))
            .append("+${item.tacit}")
            .setForegroundColor(Color.parseColor(""))
            .create()
        // Both lines are reset to centred first because recycled holders keep the gravity from a
        // previous giftType. Types outside 0 to 3 keep this centred layout.
        holder.binding.firstLine.gravity = Gravity.CENTER
        holder.binding.seconeLine.gravity = Gravity.CENTER

        holder.binding.apply {
            // Types 0, 2 and 3 put the sender's nickname on the first line and the message below
            // it, both left-aligned. Type 1 puts the message first and the nickname right-aligned
            // beneath it after "From".
            if (item.giftType == 0 || item.giftType == 2 || item.giftType == 3) {
                firstLine.gravity = Gravity.START
                SpanUtils.with(firstLine)
                    .append("").setFontSize(DimenUtils.dp2px(10)).append(item.nickName).setForegroundColor(Color.parseColor(""))
                    .create()
                seconeLine.text = item.message
                seconeLine.gravity = Gravity.START
            } else if (item.giftType == 1) {
                firstLine.text = item.message
                firstLine.gravity = Gravity.START
                seconeLine.gravity = Gravity.END
                SpanUtils.with(seconeLine)
                    .append("From").setFontSize(DimenUtils.dp2px(10)).append(item.nickName).setForegroundColor(Color.parseColor(""))
                    .create()
            }
        }
        
        
        holder.binding.apply {
            honeyNumberTv.setClickDebounced { }
            firstLine.setClickDebounced { }
            seconeLine.setClickDebounced { }
        }

        // The length passed is framesEnd minus framesStart. For example, frames 10 to 40 give a
        // 30-frame window starting at frame 10.
        loadSvga(item.giftSvgaUrl,holder.binding.giftImage,item.framesStart,(item.framesEnd-item.framesStart))

    }
    
}
