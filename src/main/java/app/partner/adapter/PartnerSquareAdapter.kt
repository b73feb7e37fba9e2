/*
 * Binds each Buddy to a partner-square card showing its avatar and preview images, name, stage,
 * location, hashtag labels, a one- or two-line description block, a stats line and a
 * partner-request button. Taps on the card or its tag area log a UI event when hosted by
 * PartnerSquareActivity, then pass the item to the showInfoDialog callback. Self-studying buddies
 * get a looping SVGA animation. SvgaLoadCallback caches the decoded drawable in the view's tag, so
 * rebinding or reattaching reuses it instead of decoding the asset again. A bind that carries
 * payloads touches just the button visibility.
 */
package app.partner.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.SpanUtils
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.partner.PartnerSquareActivity
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.partner.Buddy
import com.solnevik.schedule.databinding.ItemSquarePartnerLayoutBinding
import app.format.dpToPxInt
import app.format.formatHoursMinutes
import app.partner.PostPartnerInfoDialog
import app.prefs.AppPrefs
import app.push.Analytics
import app.format.ImageLoader
import app.push.PartnerTodoHelper
import app.push.UserManager
import ui.binding.BaseBindingAdapter
import t.ext.setClickDebounced as clickExt
import t.ext.hide
import t.ext.invisible
import t.ext.show

/**
 * The context is checked again at click time: requestPartner receives the item once the
 * requirement is released, and otherwise a PostPartnerInfoDialog opens, but only when the context
 * is a FragmentActivity.
 */
class PartnerSquareAdapter(
    val context: Context,
    private val showInfoDialog:(data:Buddy)->Unit,
    private val requestPartner:(data:Buddy)->Unit,
) :
    BaseBindingAdapter<Buddy, ItemSquarePartnerLayoutBinding>() {
    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemSquarePartnerLayoutBinding>,
        item: Buddy,
    ) {

        val binding = holder.binding

        if (item.isSelfStudy == true){
            binding.studingGroup.show()
            // The tag holds the drawable stored by SvgaLoadCallback; while it is not cleared it is
            // reattached and restarted from frame 0 with loops set to -1 (endless), avoiding
            // another asset parse.
            val svgaDrawable = binding.svgaImage.tag as? SVGADrawable
            if (svgaDrawable != null && !svgaDrawable.cleared) {
                binding.svgaImage.setImageDrawable(svgaDrawable)
                binding.svgaImage.loops = -1
                binding.svgaImage.stepToFrame(0, true)
            } else {
                playStudyAnimation(binding.svgaImage)
            }
        }else{
            binding.studingGroup.hide()
        }


        // The root and the tag cover share one handler, so a tap over the tags list still opens
        // the info dialog instead of being consumed by the list.
        binding.root.clickExt {
            trackCardClick()
            showInfoDialog(item)
        }

        binding.tagsCoverView.clickExt {
            trackCardClick()
            showInfoDialog(item)
        }

        ImageLoader.load(binding.headerImage, item.headimgurl)
        ImageLoader.load(binding.previewImg, item.preview)
        binding.nameTv.setFriendName(item.nickname?:"",item.id.toString())
        binding.levelTv.text = AppPrefs.getStageName(item.stage)
        binding.ipAddressTv.text = item.ipAddress
        // Each label becomes "#name", so a label named study shows as #study; a null labelsArr
        // yields an empty tag list.
        binding.tagsList.tags = arrayListOf<String>().apply {
            val labels = item.labelsArr ?: arrayListOf()
            labels.forEach {
              add("#${it.name}")
            }
        }

        // With no self-introduction, requireContent goes in the first value view and the second
        // line is hidden. With one, the introduction goes first and requireContent moves to the
        // second line.
        if (item.selfIntroduction.isNullOrEmpty()){
            binding.descBg.setBackgroundResource(R.drawable.icon_partner_square__single_line)
            binding.secondLineGroup.hide()
            binding.descTitleTv.text = ""
            binding.descValueTv.text = item.requireContent
            // The params are reassigned so the view relays out. The ratio 348:46 sizes the
            // background for one line and 348:74 for two. Both branches reset every property
            // because a recycled view may still carry the other branch's state.
            val parentLayoutParams = binding.descBg.layoutParams as ConstraintLayout.LayoutParams
            parentLayoutParams.dimensionRatio = "348:46"
            binding.descBg.layoutParams = parentLayoutParams

            val titleLayoutParams = binding.descTitleTv.layoutParams as ConstraintLayout.LayoutParams
            titleLayoutParams.topMargin = 13.dpToPxInt()
            binding.descTitleTv.layoutParams = titleLayoutParams

        }else{
            binding.descBg.setBackgroundResource(R.drawable.icon_partner_square__double_line)
            binding.secondLineGroup.show()

            binding.requireTitleTv.text = ""
            binding.descTitleTv.text = ""

            binding.descValueTv.text = item.selfIntroduction
            binding.requireValueTv.text = item.requireContent


            val parentLayoutParams = binding.descBg.layoutParams as ConstraintLayout.LayoutParams
            parentLayoutParams.dimensionRatio = "348:74"
            binding.descBg.layoutParams = parentLayoutParams

            val titleLayoutParams = binding.descTitleTv.layoutParams as ConstraintLayout.LayoutParams
            titleLayoutParams.topMargin = 13.dpToPxInt()
            binding.descTitleTv.layoutParams = titleLayoutParams
        }

        // A null selfStudySeconds counts as 0. The formatted text is split on commas and elements
        // 0 and 1 are read as hours and minutes, so a result with no comma throws
        // IndexOutOfBoundsException.
        val h_m:List<String> = (item.selfStudySeconds?:0).formatHoursMinutes().split(",")
        // The segments appear in order: the day count, then hours, then minutes followed by MIN,
        // then a 5 dp space. Each setForegroundColor applies to the segment appended just before
        // it.
        SpanUtils.with(binding.userDataTv)
            .append(item.days.toString())
            .setForegroundColor(Color.parseColor(""))
            .append("").setForegroundColor(Color.parseColor("")).append("")
            .append(h_m[0])
            .setForegroundColor(Color.parseColor("")).append("").setForegroundColor(Color.parseColor("")).append(h_m[1])
            .setForegroundColor(Color.parseColor("")).append("MIN")
            .setForegroundColor(Color.parseColor("")).appendSpace(5.dpToPxInt()).append("")
            .setForegroundColor(Color.parseColor("")).create()


        // The viewer's own card uses invisible rather than hide, so the button keeps its layout
        // space and the card's alignment stays the same.
        if (UserManager.user?.id == item.id){
            binding.buildPartnerTv.invisible()
        }else{
            binding.buildPartnerTv.show()
            // A null id is checked as -1. The added branch still installs an empty click handler,
            // replacing any handler a recycled card kept from the not-added branch.
            if (PartnerTodoHelper.isPartnerAdded(item.id ?: -1)) {
                binding.buildPartnerTv.text = ""
                binding.buildPartnerTv.setTextColor(Color.parseColor(""))
                val backgroundWhite = GradientDrawable()
                backgroundWhite.setColor(ColorStateList.valueOf(Color.parseColor("")))
                backgroundWhite.cornerRadius = 20.dpToPxInt().toFloat()
                binding.buildPartnerTv.background = backgroundWhite
                binding.buildPartnerTv.clickExt {

                }
            } else {
                binding.buildPartnerTv.text = ""
                binding.buildPartnerTv.setTextColor(Color.WHITE)
                val backgroundGray = GradientDrawable()
                backgroundGray.setColor(ColorStateList.valueOf(Color.parseColor("")))
                backgroundGray.cornerRadius = 20.dpToPxInt().toFloat()
                binding.buildPartnerTv.background = backgroundGray
                binding.buildPartnerTv.clickExt {

                    // This check runs again at click time because the partner may have been added
                    // after this card was bound and before the tap.
                    if (PartnerTodoHelper.isPartnerAdded(item.id ?: -1)) {
                        return@clickExt
                    }
                    // A released requirement response lets the request go straight to the
                    // callback. A missing or unreleased one makes the user post partner info first
                    // through the dialog.
                    if (PartnerTodoHelper.getRequireResp()?.isRelease == true) {
                        requestPartner(item)
                    } else {
                        if (context is FragmentActivity){
                            val trackCardName = if (Analytics.cardName.isNullOrEmpty()) "" else ""
                            PostPartnerInfoDialog(context as FragmentActivity).showWithData(
                                PartnerTodoHelper.getRequireResp(),
                                trackCardName
                            )

                        }
                    }
                }
            }
        }
    }

    /**
     * An empty payload list defers to the superclass bind. Otherwise only the button is shown or
     * hidden here, and text, colours and click handlers stay as the last full bind left them.
     */
    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemSquarePartnerLayoutBinding>,
        item: Buddy,
        payloads: List<Any>,
    ) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, item, payloads)
        } else {
            // Partial refresh: only the partner button visibility changes
            if (PartnerTodoHelper.isPartnerAdded(item.id ?: -1)) {
                holder.binding.buildPartnerTv.hide()
            } else {
                holder.binding.buildPartnerTv.show()

            }
        }
    }


    /**
     * Every attached card restarts the animation, whether or not its study group is visible. It
     * reuses the cached drawable when present and decodes the asset when not.
     */
    override fun onViewAttachedToWindow(holder: BindingViewHolder<ItemSquarePartnerLayoutBinding>) {
        super.onViewAttachedToWindow(holder)
        val binding = holder.binding
        val svgaDrawable = binding.svgaImage.tag as? SVGADrawable
        if (svgaDrawable != null && !svgaDrawable.cleared) {
            binding.svgaImage.setImageDrawable(svgaDrawable)
            binding.svgaImage.loops = -1
            binding.svgaImage.stepToFrame(0, true)
        } else {
            playStudyAnimation(binding.svgaImage)
        }
    }

    /**
     * The shared parser decodes asynchronously, so the view stays blank until SvgaLoadCallback
     * sets and caches the drawable.
     */
    private fun playStudyAnimation(svgaImage: SVGAImageView){
        SVGAParser.shareParser().decodeFromAssets(
            "square_studing.svga",
            SvgaLoadCallback(svgaImage)
        )
    }


    private fun trackCardClick() {
        // 确保 context 是 PartnerSquareActivity
        if (context is PartnerSquareActivity) {
            Analytics.logUiClick("\u7ed3\u4f34-\u5e7f\u573a-\u642d\u5b50\u5361\u7247")
        }
    }
}
