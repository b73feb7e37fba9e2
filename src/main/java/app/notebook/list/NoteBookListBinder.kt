package app.notebook.list

import androidx.fragment.app.FragmentActivity
import com.solnevik.schedule.databinding.ItemNoteBookLayoutBinding

/**
 * 列表形式显示的笔记本
 */
class NoteBookListBinder(type: Int, ctx: FragmentActivity) :
    NoteBookBaseAdapter<ItemNoteBookLayoutBinding>(ctx, type) {
}
