/*
 * Renders a school name in each row and, while keyword is non-empty, colours every literal
 * occurrence of it. onBindViewHolder chooses plain or highlighted text, and highlight returns a
 * SpannableString with one foreground span per match. keyword is shared by all rows, so a new
 * value shows only as rows are bound again.
 */
package com.solnevik.schedule.itembinders

import android.app.Activity
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.SchoolsData
import com.drakeet.multitype.ItemViewBinder
import t.ext.setClickDebounced
import java.util.regex.Pattern

class SchoolsItemBinder(ctx: Activity, function: (SchoolsData) -> Unit) : ItemViewBinder<SchoolsData, SchoolsItemBinder.VH>() {
    var activity: Activity = ctx
    var onItemClick: (SchoolsData) -> Unit = function
    /**
     * Null or empty turns highlighting off; any other value is matched as plain text.
     */
    var keyword: String? = "" // 关键字

    inner class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameText: TextView = itemView.findViewById(R.id.name_tv)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH {
        val view = inflater.inflate(R.layout.item_schools, parent, false)
        return VH(view)
    }

    override fun onBindViewHolder(holder: VH, item: SchoolsData) {
        // isNullOrEmpty guards the keyword!! below, and a null name becomes an empty string with
        // no matches.
        if(!keyword.isNullOrEmpty()){
            holder.nameText.text = highlight(Color.parseColor("#6275CE"), item.name ?: "" , keyword!!)
        }else{
            holder.nameText.text = item.name
        }
        holder.itemView.setClickDebounced {
            onItemClick(item)
        }
    }

    /**
     * Matches never overlap: text "ABAB" with keyword "AB" gets spans 0 to 2 and 2 to 4, while
     * "AAA" with "AA" colours only 0 to 2.
     */
    private fun highlight(color: Int, text: String, keyword: String): SpannableString {
        val s = SpannableString(text)
        // 关键字按原文匹配，不作为正则表达式解析
        val pattern = Pattern.compile(Pattern.quote(keyword))
        val m = pattern.matcher(s)
        while (m.find()) {
            s.setSpan(ForegroundColorSpan(color), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // m.start()为高亮起始位置
            // m.end()为高亮结束位置
            // 创建ForegroundColorSpan变量里object,start,end,flags传入。
        }
        return s
    }
}
