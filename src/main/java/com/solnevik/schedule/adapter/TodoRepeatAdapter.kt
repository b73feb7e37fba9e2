/*
 * Shows a list of repeat options as selectable rows, styling each row from its RepeatBean selected
 * flag. Rows enter only through mData, which exposes the backing list itself. Tapping a row other
 * than the one at selectedPosition moves the flag there, redraws every row and reports the tap to
 * the listener. selectByType points selectedPosition at the first row of a given type and touches
 * nothing else.
 */
package com.solnevik.schedule.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.RepeatBean
import com.solnevik.schedule.databinding.ItemTodoRepeatAdapterBinding
import t.ext.setClickDebounced

class TodoRepeatAdapter :  RecyclerView.Adapter<TodoRepeatAdapter.MyHolder>(){
    private val data :MutableList<RepeatBean> = mutableListOf()
    /**
     * Index whose selected flag is cleared on the next accepted tap; starts at 0, so the first tap
     * clears row 0.
     */
    private var selectedPosition: Int = 0;

    inner class MyHolder(val binding: ItemTodoRepeatAdapterBinding) : RecyclerView.ViewHolder(binding.root)

    interface OnItemClickListener{
        fun onItemClick(pos:Int,item:RepeatBean)
    }
    private  var listener: OnItemClickListener? = null
    /**
     * Returns the backing list itself, so callers fill or edit the rows through it.
     */
    val mData: MutableList<RepeatBean>
        get() = data


    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        holder.binding.tvName.text = data[position].name

        if(data[position].selected){
            holder.binding.tvName.setBackgroundResource(R.drawable.shape_ebefff_rd6)
            holder.binding.ivCheck.setImageResource(R.drawable.ic_color_checked)
        }else{
            holder.binding.tvName.setBackgroundResource(R.drawable.shape_fa_rd6)
            holder.binding.ivCheck.setImageResource(R.drawable.ic_todo_unfinish)
        }

        holder.binding.tvName.setClickDebounced {
            // Taps on the row at selectedPosition are ignored. Example: selectedPosition is 0 and
            // row 2 is tapped, so row 2 becomes selected, row 0 is cleared, all rows redraw,
            // selectedPosition becomes 2 and the listener receives (2, row 2).
            if (position != selectedPosition) {
                data[position].selected = true
                data[selectedPosition].selected = false
                notifyDataSetChanged()
                selectedPosition = position
                listener?.onItemClick(position,mData[position])
            }
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val binding = ItemTodoRepeatAdapterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyHolder(binding)
    }


    /**
     * Only the tracked index moves; flags and views stay as they are. If no row has the type, the
     * index keeps its old value.
     */
    fun selectByType(type: Int){
        for (i in data.indices){
            if (type==data[i].type){
                selectedPosition = i
                break
            }
        }
    }

}
