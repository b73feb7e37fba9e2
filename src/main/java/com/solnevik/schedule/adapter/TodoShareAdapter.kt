package com.solnevik.schedule.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.schedule.App
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.database.TodoEntity
import com.solnevik.schedule.databinding.ItemTodoShareAdapterBinding
import t.ext.hideView
import t.ext.showView

class TodoShareAdapter : RecyclerView.Adapter<TodoShareAdapter.MyHolder>() {

    inner class MyHolder(val binding: ItemTodoShareAdapterBinding) : RecyclerView.ViewHolder(binding.root)

    val data : MutableList<TodoEntity> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val binding = ItemTodoShareAdapterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyHolder(binding)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        // An id of -10 marks a padding row made by setData, whose content is hidden instead of
        // bound.
        if (data[position].id!=-10){
            holder.binding.gpItem.showView()
            // mutate() gives this row its own drawable state, so setting its color does not change
            // other views that use the same resource.
            val gradientDrawable =
                ContextCompat.getDrawable(App.instance, R.drawable.bg_dynamic_bg)!!.mutate() as GradientDrawable
            val tagColor = data[position].color
            // A null or empty color string gives a transparent background. Any other value goes to
            // Color.parseColor as is.
            if (!tagColor.isNullOrEmpty()) {
                gradientDrawable.color = ColorStateList.valueOf(Color.parseColor(tagColor))
                holder.binding.tvContent.background = gradientDrawable
            } else {
                gradientDrawable.color = ColorStateList.valueOf(Color.TRANSPARENT)
                holder.binding.tvContent.background = gradientDrawable
            }

            holder.binding.tvContent.text = data[position].name
            if (data[position].isDone){
                holder.binding.ivCheck.setImageResource(R.drawable.ic_todo_finished)
                // Assigning the flags replaces all paint flags, so the else branch also removes
                // the strike-through when a recycled view shows an unfinished item.
                holder.binding.tvContent.paint.flags =  Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            }else{
                holder.binding.ivCheck.setImageResource(R.drawable.ic_todo_unfinish)
                holder.binding.tvContent.paint.flags =  Paint.ANTI_ALIAS_FLAG
            }
        }else{
            holder.binding.gpItem.hideView()
        }
    }

    /**
     * Example sizes: 3 entries plus 4 placeholders gives 7 rows; 10 entries gives 10 rows; 20
     * entries gives the first 15 rows.
     */
    fun setData(list: List<TodoEntity>) {
        data.clear()
        if (list.size < 7) {
            data.addAll(list)
            for (i in 0 until 7 - list.size) {
                data.add(
                    TodoEntity(
                        -10, false,
                        "", 1, 1, 1, "", "",
                        0, 0, 0, "", 0, 0,
                    )
                )
            }
        }else{
            // subList gives a view of the input list, and addAll copies its elements into data.
            if (list.size>15){
                data.addAll(list.subList(0,15))
            }else{
                data.addAll(list)
            }
        }
        notifyDataSetChanged()
    }
}
