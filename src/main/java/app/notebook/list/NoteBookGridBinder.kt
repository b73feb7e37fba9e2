package app.notebook.list

import androidx.fragment.app.FragmentActivity
import com.solnevik.schedule.databinding.ItemNoteBookGridLayoutBinding

/**
 * 网格显示的笔记本
 */
class NoteBookGridBinder(type: Int, ctx: FragmentActivity) :
    NoteBookBaseAdapter<ItemNoteBookGridLayoutBinding>(ctx, type) {
}
