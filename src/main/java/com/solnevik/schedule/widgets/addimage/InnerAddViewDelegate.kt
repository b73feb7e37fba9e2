/*
 * Supplies the "add" tile of an AddImageView grid by inflating aiv_item_add. Binding does nothing,
 * so the tile always looks the same whatever its position.
 */
package com.solnevik.schedule.widgets.addimage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.schedule.R

open class InnerAddViewDelegate : AddImageView.AddViewDelegate<InnerAddViewDelegate.VH>() {
    override fun onCreateViewHolder(parent: ViewGroup): VH {
        return VH(LayoutInflater.from(parent.context).inflate(R.layout.aiv_item_add, parent, false))
    }

    override fun onBindViewHolder(holder: VH, position: Int, addImageView: AddImageView) {

    }

    inner class VH(itemView: View) : RecyclerView.ViewHolder(itemView)
}
