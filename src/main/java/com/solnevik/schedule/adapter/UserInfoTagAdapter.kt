/*
 * Shows a row of tag texts. setStageLabels builds the list with a stage entry first, followed by
 * the given labels. Binding writes each label's name into the tag text.
 */
package com.solnevik.schedule.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPrefs
import com.solnevik.schedule.beans.resp.Label
import com.solnevik.schedule.databinding.ItemUserInfoTagAdapterBinding

class UserInfoTagAdapter :
    RecyclerView.Adapter<UserInfoTagAdapter.MyHolder>() {
    private val labels: MutableList<Label> = mutableListOf()

    inner class MyHolder(val binding: ItemUserInfoTagAdapterBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val binding = ItemUserInfoTagAdapterBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return MyHolder(binding)
    }

    override fun getItemCount(): Int {
        return labels.size
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        holder.binding.tagText.text = labels[position].name
    }

    /**
     * Clears the old labels, then inserts one Label made from AppPrefs.getStageName(stage) ahead
     * of labelData, so the count is labelData.size + 1. Example: 3 labels give 4 rows.
     */
    fun setStageLabels(stage: Int?, labelData: List<Label>) {
        labels.clear()
        labels.add(
            Label(null, false, AppPrefs.instance.getStageName(stage))
        )
        labels.addAll(labelData)
        notifyDataSetChanged()
    }


}
