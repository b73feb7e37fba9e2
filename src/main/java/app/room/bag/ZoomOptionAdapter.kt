/*
 * Binds room option rows from RoomOptionBean: an icon resource, a description, and a red dot shown
 * only while showRedDot is set.
 */
package app.room.bag

import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.common.RoomOptionBean
import com.solnevik.schedule.databinding.ItemLayoutZoomOptionBinding
import t.ext.ViewUtils
import ui.binding.BaseBindingAdapter

class ZoomOptionAdapter(val onDescClick:(desc:String)->Unit):BaseBindingAdapter<RoomOptionBean,ItemLayoutZoomOptionBinding>() {


    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemLayoutZoomOptionBinding>,
        item: RoomOptionBean
    ) {
        holder.binding.apply {
            iconImage.setImageResource(item.img)
            descTv.text=item.desc
            if (item.showRedDot){
                ViewUtils.showView(unreadView)
            }else{
                ViewUtils.hideView(unreadView)
            }
            // The click reports only the description string, not the bean or its position, so the
            // receiver must tell options apart by their text.
            ViewUtils.setClickDebounced(root){
                onDescClick.invoke(item.desc)
            }
        }
    }

}
