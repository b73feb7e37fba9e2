/*
 * Shows per-class statistics rows with a class name, a count and an icon, taken from a fixed list
 * given at construction. The type decides whether all entries are shown or at most four of them.
 * Icons repeat in a cycle of five drawables by row position.
 */
package com.solnevik.schedule.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.StatisticalClassData
import com.solnevik.schedule.widgets.MediumBoldTextView

class UserStatisticsAdapter(
    val context: Context,
    val data: List<StatisticalClassData>?,
    val type: Int
) :
    RecyclerView.Adapter<UserStatisticsAdapter.VH>() {

    companion object {
        const val TYPE_DEFAULT = 1
        const val TYPE_LIMITED = 2
    }

    /**
     * Row icons, chosen by position modulo the five entries of this array.
     */
    private val iconResIds =
        intArrayOf(
            R.drawable.icon_user_statistics_math,
            R.drawable.icon_user_statistics_book,
            R.drawable.icon_user_statistics_ruler,
            R.drawable.icon_user_statistics_paint,
            R.drawable.icon_user_statistics_print,
        )

    inner class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iconView = itemView.findViewById<ImageView>(R.id.iv_item_user_statistics_lesson)
        val nameView = itemView.findViewById<MediumBoldTextView>(R.id.tv_item_statistics_lesson_name)
        val countView = itemView.findViewById<MediumBoldTextView>(R.id.tv_item_statistics_lesson_count)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return VH(LayoutInflater.from(context).inflate(R.layout.item_user_statistics_lesson, parent, false));
    }

    override fun getItemCount(): Int {
       // A null list gives 0 rows. TYPE_LIMITED caps the count at 4, and any other type shows
       // every entry. Example: 6 entries give 4 rows when limited and 6 otherwise.
       return data?.size?.let {
           if (type != TYPE_LIMITED) it else if (it >= 4) 4 else it
        } ?: 0
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.nameView.text = data?.get(position)?.className
        holder.countView.text = data?.get(position)?.num.toString()
        // Example: position 7 takes index 7 % 5 = 2, the third icon.
        holder.iconView.setImageResource(iconResIds[position%5])
    }
}
