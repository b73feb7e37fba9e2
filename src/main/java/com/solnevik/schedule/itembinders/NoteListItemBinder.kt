/*
 * Turns note list entries into RecyclerView rows for a multitype adapter. onCreateViewHolder
 * inflates the row layout, and VH looks up its child views once. onBindViewHolder then calls
 * bindItem to fill the date labels, the rich content, its alignment and its font, and wires the
 * row's clicks back to the two callbacks passed in by the activity. If the content fails to parse,
 * the error is reported instead of thrown, so the row may show only part of the note.
 */
package com.solnevik.schedule.itembinders

import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.format.launchWithLifecycle
import app.push.CachePaths
import app.push.DateUtils
import app.push.EventTracker
import app.push.LogUtil
import com.solnevik.schedule.helpers.JsUtils
import app.push.UserManager
import com.sendtion.xrichtext.RichTextView
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.NoteListItem
import t.ext.setClickDebounced
import java.text.SimpleDateFormat
import java.util.Locale
import com.drakeet.multitype.ItemViewBinder

class NoteListItemBinder(
    val mContext: AppCompatActivity,
    val onItemClick: (item: NoteListItem) -> Unit,
    val onDelClick: (item: NoteListItem, position: Int) -> Unit,
): ItemViewBinder<NoteListItem, NoteListItemBinder.VH>() {

    /**
     * Both formatters are shared by every row. A time that parses to day 5 of month 3 shows "05"
     * in tvDay and the year followed by ".03" in tvMonth.
     */
    private val monthFormat = SimpleDateFormat("yyyy.MM",Locale.CHINA)
    private val dayFormat = SimpleDateFormat("dd",Locale.CHINA)

    inner class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val content :View= itemView.findViewById(R.id.content)
        val tvDay :TextView= itemView.findViewById(R.id.tvDay)
        val tvMonth :TextView= itemView.findViewById(R.id.tvMonth)
        val tvWeek :TextView= itemView.findViewById(R.id.tvWeek)
        val tvClassName :TextView= itemView.findViewById(R.id.tvClassName)
        val richTextView :RichTextView= itemView.findViewById(R.id.richTextView)
        val ivDel :ImageView= itemView.findViewById(R.id.ivDel)

        // The view is cleared first because view holders are reused; without this, a recycled row
        // would append the new note's blocks after the old ones. Each parsed block is added at the
        // current last index, so blocks keep their parse order.
        private fun fillRichText(richTextView: RichTextView, content: String) {
            richTextView.clearAllLayout()
            try {
                for (data in JsUtils.parser(content)) {
                    val lastEditIndex = richTextView.getLastIndex()
                    if (data.imagePath.isNullOrEmpty()) {
                        var text = data.inputStr
                        // Text blocks store "<" as this marker sequence, and it is turned back
                        // into "<" before display.
                        text = text.replace("*&^%$#", "<")
                        richTextView.addTextViewAtIndex(lastEditIndex, text)
                    } else {
                        richTextView.addImageViewAtIndex(lastEditIndex, data.imagePath)
                    }
                }
            } catch (e: Exception) {
                // The raw content and the user's id are logged. Any blocks added before the
                // failure stay on screen.
                EventTracker.logCustomException(e, "当前笔记异常，笔记内容是$content,这个人的id是${UserManager.user?.id}")
            }

        }

        fun bindItem(item:NoteListItem){
            val calendar =  DateUtils.parseCalendar(item.time)
            val day = dayFormat.format(calendar.time)
            val month = monthFormat.format(calendar.time)
            tvDay.text = day
            tvMonth.text = month
            tvWeek.text = item.week
            tvClassName.text = item.className
            fillRichText(richTextView,item.content?:"")
            // A fontType outside 0 to 2 sets no gravity in this binding, so a recycled row keeps
            // whatever alignment it had before.
            when(item.fontType){
                0->{
                    richTextView.gravity = Gravity.CENTER
                }
                1->{
                    richTextView.gravity = Gravity.START
                }
                2->{
                    richTextView.gravity = Gravity.END
                }
            }
            // The typeface is applied only when the cached font file exists. Otherwise this
            // binding sets no typeface.
            val fontFile = CachePaths.getFontFile(item.fontData)
            if (fontFile.exists()) {
                LogUtil.logMessage("fontFile = " + fontFile.absolutePath)
                mContext.launchWithLifecycle {
                    // 通过Typeface.createFromFile获取字体文件
                    val typeface = Typeface.createFromFile(fontFile)
                    // 把字体设置到TextView上
                    richTextView.setTypeFace(typeface)
                }
            }
        }

    }

    override fun onBindViewHolder(holder: VH, item: NoteListItem) {
        holder.bindItem(item)
        // Listeners are set again on every bind so that they capture the current item rather than
        // the one the holder showed earlier.
        holder.content.setClickDebounced {
            onItemClick(item)
        }
        holder.richTextView.run {
            setOnRtImageClickListener(RichTextView.OnRtImageClickListener{ _, _ ->
                onItemClick(item)
            })
            setOnTextViewClickListener {
                onItemClick(item)
            }
        }
        holder.ivDel.setClickDebounced {
            // adapterPosition is read when the click happens, so it reflects any moves since
            // binding. It can be RecyclerView.NO_POSITION (-1) while the row is being removed.
            onDelClick(item,holder.adapterPosition)
        }


    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH {
        // attachToRoot is false because RecyclerView adds the view itself, while the parent still
        // supplies the layout params.
        return VH(inflater.inflate(R.layout.item_note_list,parent,false))
    }

}
