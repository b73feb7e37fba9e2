/*
 * Binds each downloadable wallpaper to the shared item_diary_wallpaper row. The cover picture is
 * loaded into the image view, and the background's selected state follows item.selected. A click
 * posts a ChoiceWallpaperEvent with that row's data.
 */
package com.solnevik.schedule.itembinders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.solnevik.schedule.R
import com.solnevik.schedule.beans.event.ChoiceWallpaperEvent
import com.solnevik.schedule.beans.resp.MaterialData

import app.format.load

import com.drakeet.multitype.ItemViewBinder

import t.ext.setClickDebounced

class DiaryWallpaperItemBinder : ItemViewBinder<MaterialData, DiaryWallpaperItemBinder.VH>() {

    override fun onBindViewHolder(holder: VH, item: MaterialData) {
        holder.bind(item)
        // The listener is set on every bind, so the captured item is always the one this recycled
        // view currently shows.
        holder.itemView.setClickDebounced {
            ChoiceWallpaperEvent(item).postEvent()
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH {
        val item = inflater.inflate(R.layout.item_diary_wallpaper, parent, false)
        return VH(item)
    }

    class VH(root: View) : RecyclerView.ViewHolder(root) {
        private val cover: ImageView = root.findViewById(R.id.ivWallpaper)
        private val background: View = root.findViewById(R.id.wallpaperBackground)

        fun bind(item: MaterialData) {
            cover.load(item.coverPicture)
            background.isSelected = item.selected
        }
    }
}
