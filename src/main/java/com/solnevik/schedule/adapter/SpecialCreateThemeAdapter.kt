/*
 * Shows a list of Option items as selectable themes, each row with a name, a check icon, an
 * optional rounded picture and a marker shown only for items not yet purchased. The selection is
 * held in two places, the selectedPosition index and each Option's inUse flag. A click moves inUse
 * from the row at selectedPosition to the clicked row, stamps the clicked Option with configId,
 * rebinds every row and then tells the listener. Callers fill mData directly and should keep
 * selectedPosition on the row whose inUse is true, since a click clears inUse at that index.
 */
package com.solnevik.schedule.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.Option
import com.solnevik.schedule.databinding.ItemSpecialCreateThemeAdapterBinding
import t.ext.hideView
import t.ext.showView
import app.format.loadRounded

class SpecialCreateThemeAdapter :
    RecyclerView.Adapter<SpecialCreateThemeAdapter.MyHolder>() {
    /**
     * Written onto whichever Option gets clicked; if it was never set, that Option's configId
     * becomes null.
     */
    var configId: Int? = null
    private var listener: OnItemClickListener? = null
    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    val mData: MutableList<Option> = mutableListOf()

    /**
     * Starts at 0, so the first click on another row clears inUse on row 0 whether or not row 0
     * was in use.
     */
    var selectedPosition = 0

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MyHolder {
        val binding = ItemSpecialCreateThemeAdapterBinding.inflate(
            LayoutInflater.from(parent.context)
        )
        return MyHolder(binding)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        holder.binding.tvName.text = mData[position].key ?: ""
        // The check icon and the text colour follow the item's inUse flag, not selectedPosition.
        holder.binding.ivCheck.setImageResource(if (mData[position].inUse) R.drawable.ic_special_rect_checked else R.drawable.ic_special_rect_uncheck)
        holder.binding.tvName.setTextColor(Color.parseColor(if (mData[position].inUse) "#6275CE" else "#85633E"))
        val pic = mData[position].extra
        // With no picture the image view is cleared, so a reused holder does not keep the image it
        // last showed.
        if(pic!=null){
            holder.binding.ivThemeImg.loadRounded(8, pic)
        } else {
            Glide.with(holder.binding.ivThemeImg).clear(holder.binding.ivThemeImg)
        }
        if (mData[position].purchased){
           holder.binding.tvOwen.hideView()
        }else{
            holder.binding.tvOwen.showView()
        }
        // Each bind sets a new listener on the row view, replacing the one left by the previous
        // binding.
        holder.itemView.setOnClickListener {
            // Clicking the row that is already selected does nothing, and the listener is not
            // called again.
            if (position != selectedPosition) {
                mData[position].inUse = true
                mData[position].configId = configId
                mData[selectedPosition].inUse = false
                selectedPosition = position
                // Both the old and the new row change, so all rows are rebound.
                notifyDataSetChanged()
                listener?.onItemClick(position, mData[position])
            }
        }
    }

    override fun getItemCount() = mData.size

    inner class MyHolder(val binding: ItemSpecialCreateThemeAdapterBinding) :
        RecyclerView.ViewHolder(binding.root)

    interface OnItemClickListener {
        fun onItemClick(position: Int, item: Option)
    }
}
