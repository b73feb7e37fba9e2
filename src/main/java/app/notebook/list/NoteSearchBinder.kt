/*
 * Renders note search results on top of the shared record row binding. Each bind highlights every
 * literal occurrence of keyword in the title and sets the type flag image. It also installs a tap
 * that records an analytics label and then opens the note editor.
 */
package app.notebook.list

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import app.push.EventLogger
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.AddOrUpdateNoteActivity
import com.solnevik.schedule.activities.note.NoteMainActivity
import com.solnevik.schedule.activities.note.NoteRecordListActivity
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.NoteListItem
import com.solnevik.schedule.databinding.ItemNoteRecordLayoutBinding
import java.util.regex.Pattern
import me.simple.nm.NiceActivity
import t.ext.hideView
import t.ext.setClickDebounced

class NoteSearchBinder(ctx: NiceActivity<*>) : NoteRecordAdapter(ctx) {
    /**
     * Read on every bind, so a new value shows only in rows bound after it changes. An empty value
     * turns highlighting off.
     */
    var keyword: String = ""

    private fun highlightKeyword(
        color: Int,
        text: String,
        keyword: String
    ): SpannableString? {
        val spannableString = SpannableString(text)
        // the keyword is matched literally, not as a regular expression
        val pattern = Pattern.compile(Pattern.quote(keyword))
        val matcher = pattern.matcher(spannableString)
        // Each match gets its own span. For keyword "ab" in "xabyab", spans cover 1..3 and 4..6.
        // Matching is case-sensitive.
        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()

            spannableString.setSpan(
                ForegroundColorSpan(color),
                start,
                end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannableString
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemNoteRecordLayoutBinding>,
        item: NoteListItem
    ) {
        super.onBindViewHolder(holder, item)

        holder.binding.bgView.setClickDebounced {
            // The label is one of four values, chosen by whether NoteRecordListActivity and
            // NoteMainActivity are each in the back stack.
            if (com.blankj.utilcode.util.ActivityUtils.isActivityExistsInStack(NoteRecordListActivity::class.java)) {
                EventLogger
                    .pairTitle = if (com.blankj.utilcode.util.ActivityUtils.isActivityExistsInStack(NoteMainActivity::class.java)) "本子内" else "看板本子内"
            } else {
                EventLogger
                    .pairTitle = if (com.blankj.utilcode.util.ActivityUtils.isActivityExistsInStack(NoteMainActivity::class.java)) "本子外" else "看板本子外"
            }
            AddOrUpdateNoteActivity.startForEditNote(it.context,item,item.bookId ?: -1, item.type)
        }

        // The flag stays hidden. Type 0 selects the study flag image, and any other type selects
        // the day flag.
        holder.binding.flag.hideView()
        if (item.type == 0){
            holder.binding.flag.setImageResource(R.drawable.icon_note_study_record_flag)
        } else {
            holder.binding.flag.setImageResource(R.drawable.icon_note_day_record_flag)
        }

        if (keyword.isNotEmpty()) {
            // If highlighting throws, the title is set to an empty string rather than falling back
            // to the plain title.
            val colorTitle = try {
                highlightKeyword(
                    Color.parseColor("#FF7C72"),
                    item.title,
                    keyword
                )

            } catch (e: Exception) {
                ""
            }
            holder.binding.titleTv.text = colorTitle
        } else {
            holder.binding.titleTv.text = item.title
        }

    }
}
