/*
 * Abstract adapter that binds a notebook card in any layout that has the ids it looks up, showing
 * the cover, title, note count and a lock flag. Cards whose BookData needs a password open a
 * password dialog on tap, and other cards open the note record list directly. Taps on the settings
 * area likewise go through a second dialog for locked books, or straight to the edit screen
 * otherwise. bookType picks the analytics label and is forwarded to the record list.
 */
package app.notebook.list

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.solnevik.schedule.App
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.note.EditNoteBookActivity
import com.solnevik.schedule.activities.note.NoteRecordListActivity
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.note.BookData
import app.format.dp
import app.format.load
import app.note.dialog.EditBookNoteDialog
import app.note.dialog.NotePasswordDialog
import app.push.EventLogger
import app.push.EventTracker
import t.ext.hide
import t.ext.setClickDebounced
import t.ext.show
import ui.binding.BaseBindingAdapter

abstract class NoteBookBaseAdapter<V : ViewBinding>(
    private val activity: FragmentActivity,
    private val bookType: Int
) : BaseBindingAdapter<BookData, V>() {
    /**
     * Built lazily on the first locked-card tap and shared by all cards of this adapter, so at
     * most one instance is created.
     */
    private val bookViewModel by lazy {
        NotePasswordDialog(activity)
    }
    /**
     * Used for settings taps on locked books, and likewise lazy and shared across cards.
     */
    private val recordViewModel by lazy { EditBookNoteDialog(activity) }
    override fun onBindViewHolder(holder: BindingViewHolder<V>, item: BookData) {
        holder.binding.run {
            // Views are looked up by id on every bind because V is generic, so each layout must
            // provide all seven ids.
            val coverImg = root.findViewById<ImageView>(R.id.coverImg)
            val settingClickArea = root.findViewById<View>(R.id.settingClickArea)
            val contentBg = root.findViewById<View>(R.id.contentBg)
            val noteBookNameTv = root.findViewById<TextView>(R.id.noteBookNameTv)
            val passwordFlag = root.findViewById<ImageView>(R.id.passwordFlag)
            val totalTv = root.findViewById<TextView>(R.id.totalTv)
            val rootLayout = root.findViewById<View>(R.id.rootLayout)
            // A new drawable is made on each bind, so cards never share one drawable instance.
            val drawable = GradientDrawable().apply {
                // 设置背景色为#C9FFFFFF（带透明度的淡色）
                setColor(ColorStateList.valueOf(Color.parseColor("#C9FFFFFF")))
                // 设置边框：颜色#F3E3BB，宽度2dp
                setStroke(2.dp, Color.parseColor("#F3E3BB"))
            }

            contentBg.background = drawable
            coverImg.load(item.imageUrl)
            noteBookNameTv.text = item.title
            // total_note is a format string that receives NoteNum.
            totalTv.text = String.format(App.get().getString(R.string.total_note), item.NoteNum)
            if (!item.needPassword()) {
                passwordFlag.hide()
            } else {
                passwordFlag.show()
            }
            // When id is null the tap is still logged, but nothing opens.
            val noteClick = { view: View ->
                val clickTarget = bookTypeName()
                EventLogger.logUiClick("笔记-笔记本", clickTarget)
                item.id?.let {
                    NoteRecordListActivity.start(
                        view.context,
                        item.id ?: -1,
                        bookType,
                        item.title ?: ""
                    )
                }
            }
            val lockNoteClick = {
                val clickTarget = bookTypeName()
                EventLogger.logUiClick("笔记-笔记本", clickTarget)
                bookViewModel.showForBook(item,"请输入密码")
            }
            // The listener is picked at bind time from needPassword, so a recycled holder gets the
            // handler that matches its current item.
            if (item.needPassword()) {
                rootLayout.setClickDebounced(block = {
                    lockNoteClick.invoke()
                })
            } else {
                rootLayout.setClickDebounced(block = {
                    noteClick.invoke(it)
                })
            }

            // Settings taps are reported to both trackers before the lock check, so taps on locked
            // books are counted even if no password is entered.
            settingClickArea.setClickDebounced(block = {
                val clickTarget = bookTypeName()
                EventTracker.reportNoteSetting(clickTarget)
                EventLogger.logUiClick("笔记-设置", clickTarget)
                if (item.needPassword()) {
                    recordViewModel.showForBook(item,"请输入密码")
                } else {
                    EditNoteBookActivity.launch(it.context, item)
                }
            })
        }
    }

    private fun bookTypeName(): String {
        // 0 is labelled as notes, and any other value, for example 1, is labelled as diary.
        return if (bookType == 0) {
            "笔记"
        } else {
            "日记"
        }
    }
}
