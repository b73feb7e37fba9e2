/*
 * Lists selectable options for the special room, each with a colored number badge, an upgrade or
 * in-use label, a cover and a VIP flag. A tap either reports the choice through func or, when the
 * option is VIP-only and the user is not VIP, opens the VIP page. Payload updates rerun only the
 * state part. Binding an in-use row records its position so the next tap can pass it as the
 * previous selection.
 */
package app.schedule.adapter

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import androidx.core.view.drawToBitmap
import app.push.UserManager
import app.push.VipPageLauncher
import com.solnevik.schedule.App
import com.solnevik.schedule.R
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.Option
import com.solnevik.schedule.databinding.ItemSpecialRoomPersonBinding
import t.ext.hideView
import t.ext.setClickDebounced
import t.ext.showView
import ui.binding.BaseBindingAdapter

class SpecialRoomPersonAdapter(private val func:(item:Option,preposition:Int,bitmap:Bitmap,lastPosition:Int)-> Unit): BaseBindingAdapter<Option,ItemSpecialRoomPersonBinding>() {

    var lastPosition = 0
    var usingPosition = -1
    private val manager by lazy(LazyThreadSafetyMode.NONE) {
        VipPageLauncher()
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemSpecialRoomPersonBinding>, item: Option) {

        // 点击
        holder.itemView.setClickDebounced {
            if(UserManager.getUser()?.isVip == true || item.isVip != true){
                if(item.enable != true || item.inUse)return@setClickDebounced
                // Passes the tapped item, the last recorded in-use position (-1 if none has been
                // bound yet), a bitmap snapshot of the content view and lastPosition; disabled or
                // in-use options return early.
                func.invoke(item,usingPosition, holder.binding.content.drawToBitmap(),lastPosition)

            }else{

                manager.launch(holder.binding.root.context,"specialRoom","扩充人数（专属自习室）")
            }

        }
        holder.binding.numberTv.setText(item.key)
        try {
         // If extra is not a parseable color, the exception skips the assignment and the badge
         // keeps its former background.
         val drawable = ContextCompat.getDrawable(App.instance, R.drawable.sp_theme1_lesson_bg)?.apply {
                (this as? GradientDrawable)?.setColor(ColorStateList.valueOf(Color.parseColor(item.extra)))
            }
            holder.binding.numberTv.background = drawable
        }catch (e:Exception){

        }


        bindState(item, holder)

    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemSpecialRoomPersonBinding>,
        item: Option,
        payloads: List<Any>
    ) {

        // Non-empty payloads skip the full bind, leaving the click listener and badge from the
        // last full bind in place.
        if (payloads.isEmpty()) {
          super.onBindViewHolder(holder, item, payloads)
        } else {

            // 局部刷新
            bindState(item, holder)

        }
    }



    private fun bindState(item: Option,holder: BindingViewHolder<ItemSpecialRoomPersonBinding>,){
        if(item.inUse)usingPosition = holder.getAdapterPosition()

        holder.binding.run {

            try {

                descTv.setTextColor(Color.parseColor(item.extra))

            }catch (e:Exception){

            }
            // The default label is 升级 plus the key, in the option's color; an in-use option
            // overrides it with 使用中 in gray.
            descTv.setText("升级"+item.key)
            if(item.inUse){
                descTv.setText("使用中")
                descTv.setTextColor(Color.parseColor("#949595"))
                showView(holder.binding.coverView)

            }


            if(item.inUse || item.enable == true){
                showView(holder.binding.coverView)
            }else{
                hideView(holder.binding.coverView)
            }

            if(UserManager.getUser()?.isVip == true || item.isVip != true){
                showView(holder.binding.vipFlagImage)
            }else{
                hideView(holder.binding.vipFlagImage)
            }

        }
    }

}
