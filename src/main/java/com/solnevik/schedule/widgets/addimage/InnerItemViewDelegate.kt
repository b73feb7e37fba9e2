/*
 * Binds each picked media Item of an AddImageView to a tile that shows its image and a delete
 * button. If the item's size is unknown, the image is loaded once as a bitmap so the size can be
 * stored on the item. Otherwise Glide loads the path straight into the cover. The delete button
 * removes the tile's entry from the AddImageView and then calls its delete listener.
 */
package com.solnevik.schedule.widgets.addimage

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.solnevik.schedule.R
import com.zhihu.matisse.internal.entity.Item

open class InnerItemViewDelegate : AddImageView.ItemViewDelegate<InnerItemViewDelegate.VH>() {
    override fun onBindViewHolder(holder: VH, item: Item, addImageView: AddImageView) {
        // Without a known size, load as bitmap first and remember its dimensions on the item
        if (item.width == 0 || item.height == 0) {
            Glide.with(holder.itemView).asBitmap().load(item.path)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // Writes the size to the item that was bound, whatever the holder's
                        // position is when the bitmap arrives.
                        item.width = resource.width
                        item.height = resource.height
                        holder.ivCover.setImageBitmap(resource)
                    }
                })
        } else {
            // The size is already known, so Glide loads the path into the cover without reading
            // the bitmap first.
            Glide.with(holder.itemView).load(item.path)
                .into(holder.ivCover)
        }

        // The listener is set again on each bind, and it reads the holder's position when clicked,
        // so the position is current at click time.
        holder.ivDel.setOnClickListener {
            addImageView.removeItem(holder.adapterPosition)
            addImageView.onDeleteClickListener?.invoke(holder.absoluteAdapterPosition)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup): VH {
        return VH(
            LayoutInflater.from(parent.context).inflate(R.layout.aiv_item_image, parent, false)
        )
    }

    inner class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Both views are looked up once per holder, so later binds do not search the layout again.
         */
        val ivCover: ImageView = itemView.findViewById(R.id.ivCover)
        val ivDel: ImageView = itemView.findViewById(R.id.ivDel)
    }
}
