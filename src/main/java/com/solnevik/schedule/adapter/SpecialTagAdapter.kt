/*
 * Shows one row per label taken from a single comma-separated string. setLabels is the only way to
 * fill the list. Input "a,b" gives two rows, and "a,,b" gives three rows because split keeps the
 * empty piece between the commas.
 */
package com.solnevik.schedule.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.schedule.databinding.ItemSpecialTagAdapterBinding

class SpecialTagAdapter :
    RecyclerView.Adapter<SpecialTagAdapter.TagHolder>() {
    private val tags= ArrayList<String>()

    @SuppressLint("NotifyDataSetChanged")
    fun setLabels(labels: String) {
        // An empty string returns early, so the previous tags stay on screen and no refresh
        // happens.
        if(labels.isEmpty()){
            return
        }
        tags.clear()
        // Pieces are not trimmed: "a, b" gives the tags "a" and " b".
        tags.addAll(labels.split(","))
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagHolder {
        val binding = ItemSpecialTagAdapterBinding.inflate(
            LayoutInflater.from(parent.context),parent,false
        )
        return TagHolder(binding)
    }

    override fun onBindViewHolder(holder: TagHolder, position: Int) {
        holder.binding.tagText.text = tags[position]
    }

    override fun getItemCount(): Int {
        return tags.size
    }

    inner class TagHolder(val binding: ItemSpecialTagAdapterBinding) :
        RecyclerView.ViewHolder(binding.root)


}
