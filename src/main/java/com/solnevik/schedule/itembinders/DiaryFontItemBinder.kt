/*
 * Binds font choices to rows that show a cover image, a download badge and an animated downloading
 * indicator. Each holder tracks one of three states in type. showDownload, setDownloaded and
 * showDownloading each switch both that state and the icons, and bind restores a holder that was
 * left loading. A click on a row that is not loading posts a FontItemClickEvent holding both the
 * data and the holder, which gives the receiver the holder's state methods for that row.
 */
package com.solnevik.schedule.itembinders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.solnevik.schedule.R
import com.solnevik.schedule.beans.event.FontItemClickEvent
import com.solnevik.schedule.beans.resp.MaterialData

import app.format.load
import app.push.CachePaths

import com.drakeet.multitype.ItemViewBinder

import t.ext.hideView
import t.ext.setClickDebounced
import t.ext.showView

import org.greenrobot.eventbus.EventBus

/**
 * 字体item
 */
class DiaryFontItemBinder : ItemViewBinder<MaterialData, DiaryFontItemBinder.VH>() {
    override fun onBindViewHolder(holder: VH, item: MaterialData) {
        holder.bind(item)
        holder.itemView.setClickDebounced {
            // A row in the loading state produces no further click events until its type changes.
            if (holder.type == VH.TYPE_LOADING) return@setClickDebounced
            EventBus.getDefault().post(FontItemClickEvent(item, holder))
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH {
        val item = inflater.inflate(R.layout.item_diary_font, parent, false)
        return VH(item)
    }

    class VH(item: View) : RecyclerView.ViewHolder(item) {
        companion object {
            const val TYPE_NORMAL = 0
            const val TYPE_LOADING = 1
            const val TYPE_DOWNLOADED = 2
        }

        val fontImage: ImageView = item.findViewById(R.id.ivFont)
        val downloadIcon: ImageView = item.findViewById(R.id.ivDownload)
        val downloadingIcon: ImageView = item.findViewById(R.id.ivDownloading)

        /**
         * bind resets a loading holder to TYPE_NORMAL; otherwise only showDownload, setDownloaded
         * and showDownloading set it.
         */
        var type: Int = TYPE_NORMAL

        fun bind(item: MaterialData) {
            if (type == TYPE_LOADING) showDownload()
            fontImage.load(item.coverPicture)
            val cachePaths = CachePaths
            // fileName is built from item.code and looked up in listFontFiles. When that list is
            // null or empty the download badge is not touched, so a recycled row keeps whatever
            // badge visibility it had before.
            val fileName = cachePaths.getFontFileName(item.code)
            // Only touch the download icon when some font files are already cached
            if (!cachePaths.listFontFiles().isNullOrEmpty()) {
                if (cachePaths.listFontFiles()!!.contains(fileName)) {
                    downloadIcon.hideView()
                } else {
                    downloadIcon.showView()
                }
            }
            if (item.selected) {
                select()
            } else {
                deselect()
            }
        }

        /**
         * Selection is shown only through fontImage's selected state, and the download icons are
         * unaffected.
         */
        fun select() {
            fontImage.isSelected = true
        }

        fun deselect() {
            fontImage.isSelected = false
        }

        fun showDownload() {
            type = TYPE_NORMAL
            downloadIcon.showView()
            downloadingIcon.hideView()
            downloadingIcon.clearAnimation()
        }

        fun setDownloaded() {
            type = TYPE_DOWNLOADED
            downloadIcon.hideView()
            downloadingIcon.hideView()
            downloadingIcon.clearAnimation()
        }

        fun showDownloading() {
            type = TYPE_LOADING
            downloadIcon.hideView()
            downloadingIcon.showView()
            // A fresh animation is loaded on each call, and startAnimation replaces any animation
            // already running on downloadingIcon.
            val anim = AnimationUtils.loadAnimation(itemView.context, R.anim.anim_downloading_font)
            downloadingIcon.startAnimation(anim)
        }
    }
}
