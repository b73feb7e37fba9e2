/*
 * Renders the default-wallpaper entry of a wallpaper list, reusing the item_diary_wallpaper layout
 * that DiaryWallpaperItemBinder also inflates. Binding only toggles the background's selected
 * state from the item, and a click posts a ChoiceDefaultWallpaperEvent carrying that item.
 */
package com.solnevik.schedule.itembinders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.solnevik.schedule.R
import com.solnevik.schedule.beans.event.ChoiceDefaultWallpaperEvent
import com.solnevik.schedule.beans.item.DiaryWallpaperDefaultItem
import com.solnevik.schedule.beans.resp.MaterialData

import app.format.load

import com.drakeet.multitype.ItemViewBinder

import t.ext.setClickDebounced

class DiaryDefaultWallpaperItemBinder : ItemViewBinder<DiaryWallpaperDefaultItem, DiaryDefaultWallpaperItemBinder.VH>() {

    override fun onBindViewHolder(holder: VH, item: DiaryWallpaperDefaultItem) {
        // Only the selection state is applied here, and the cover ImageView is not loaded on this
        // path.
        holder.bindSelected(item)
        // The listener captures the item of this bind, so after recycling, a click reports the
        // item the row currently shows.
        holder.itemView.setClickDebounced {
            ChoiceDefaultWallpaperEvent(item).postEvent()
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

        fun bindSelected(item: DiaryWallpaperDefaultItem) {
            background.isSelected = item.isSelected
        }
    }
}
