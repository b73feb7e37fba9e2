/*
 * Binds a video entry to a row with a thumbnail, a date and a more icon. Glide loads the path as a
 * bitmap, and the time is either formatted or replaced by placeholder text. The row click passes
 * the item and the thumbnail view, and the icon click passes the item and its position.
 */
package com.solnevik.schedule.itembinders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.schedule.beans.VideoPathBean
import com.solnevik.schedule.databinding.ItemStudyVideoBinding
import app.format.getYMDDote
import com.bumptech.glide.Glide
import com.drakeet.multitype.ItemViewBinder
import t.ext.setClickDebounced
import java.util.Date

class StudyVideoBinder(
    val onItemClick: (VideoPathBean, View) -> Unit,
    val moreClick: (VideoPathBean, Int) -> Unit
) : ItemViewBinder<VideoPathBean, StudyVideoBinder.ViewHolder>() {

    class ViewHolder(val binding: ItemStudyVideoBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = ItemStudyVideoBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: VideoPathBean) {
        Glide.with(holder.binding.picImage)
            .asBitmap()
            .load(item.path)
            .into(holder.binding.picImage)
        with(holder.binding){
            // Zero stands for a missing time; any other value is taken by Date as epoch
            // milliseconds.
            if(item.time == 0L){
                timeText.text = "未知时间"
            }else{
                timeText.text = Date(item.time).getYMDDote()
            }
            holder.itemView.setClickDebounced {
                onItemClick(item,picImage)
            }
            moreIcon.setClickDebounced {
                // The position is read when the icon is clicked, so it follows moves made after
                // binding and can be RecyclerView.NO_POSITION while the row is being removed.
                moreClick(item,holder.absoluteAdapterPosition)
            }
        }

    }
}
