/*
 * Binds one sign-in campaign per row: its cover image, its name, an official-flag icon chosen by
 * campaign status, and a rounded card whose fill, border and result icon depend on whether the
 * cumulative count has reached the expected count. The dp sizes and tint lists are built once,
 * lazily, and every bind reuses them, while each bind makes its own background drawable. The
 * delete button reports two tracking events and then passes the item id and the row's current
 * position to the callback supplied by the owner.
 */
package app.schedule.signin.ui

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import app.push.EventTracker
import app.format.ImageLoader
import com.solnevik.schedule.App
import com.solnevik.schedule.R
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.InProces
import com.solnevik.schedule.databinding.ItemMySigninListCompleteBinding
import t.ext.hideView
import t.ext.setClickDebounced
import t.ext.showView
import me.jessyan.autosize.utils.AutoSizeUtils
import ui.binding.BaseBindingAdapter

class SignInListAdapter(private val deleteCallback: (Int, Int) -> Unit) :  BaseBindingAdapter<InProces, ItemMySigninListCompleteBinding>() {

    /**
     * Converted with the application context on the first bind, and both sizes are then used for
     * every row's card shape.
     */
    private val cornerRadius by lazy { AutoSizeUtils.dp2px(App.instance, 8f).toFloat() }
    private val strokeWidth by lazy { AutoSizeUtils.dp2px(App.instance, 2f).toFloat() }
    private val blueTint by lazy { ColorStateList.valueOf(Color.parseColor("#CCD4F8")) }
    private val yellowTint by lazy { ColorStateList.valueOf(Color.parseColor("#FFE5A7")) }
    private val creamTint by lazy { ColorStateList.valueOf(Color.parseColor("#FFFAEE")) }
    private val whiteTint by lazy { ColorStateList.valueOf(Color.WHITE) }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemMySigninListCompleteBinding>,
        item: InProces
    ) {
        val b = holder.binding
        ImageLoader.loadImageNoPlaceholder(b.signCoverImage, item.icon)
        b.signInNameTv.setText(item.name)
        // Each bind gets its own drawable, so changing one row's fill or stroke never changes
        // another row's.
        val shape = GradientDrawable()
        shape.cornerRadius = cornerRadius
        when (item.campaignStatus) {
            0 -> {
                hideView(b.officialFlag )
            }
            1 -> {
                showView(b.officialFlag )
                b.officialFlag.setImageResource(R.drawable.icon_park_of_sign_list_official)
            }
            2 -> {
                showView(b.officialFlag)
                b.officialFlag.setImageResource(R.drawable.icon_park_of_sign_list_official_over)
            }
        }
        // A null count counts as 0, so 5 of 5 and null of null both get the success style, while 4
        // of 5 gets the failed style.
        if((item.cumCount?:0) >= (item.expectCount?:0)) {
            b.completeFlagImage.setImageResource(R.drawable.icon_sign_success)
            shape.setColor(creamTint)
            shape.setStroke(strokeWidth.toInt(), yellowTint)
        } else {
            b.completeFlagImage.setImageResource(R.drawable.icon_sign_failed)
            shape.setColor(whiteTint)
            shape.setStroke(strokeWidth.toInt(), blueTint)
        }
        b.bgLayout.background = shape

        b.startTimeTv.setText("总进度:${item.cumCount ?: 0}/${item.expectCount ?: 0}天")


        // Debounced so that a quick double tap does not send the events or call the callback
        // twice.
        b.tvDelete.setClickDebounced {
            EventTracker.instance.reportZxsDkEdit(
                mutableMapOf("type" to "删除", "mode" to if(item.isOfficial == true) "官方" else  "非官方", "name" to (item.name ?: ""), "from" to "列表内删除")
            )
            EventTracker.instance.reportZxsDkDeleteConfirm(if (item.isOfficial ==true) "官方" else "非官方", "类别内删除")
            item.id?.let {
                // The position is read when the button is clicked, so it follows moves made after
                // binding; with a null id nothing is deleted.
                deleteCallback.invoke(it.toInt(), holder.bindingAdapterPosition)
            }
        }
    }
}
