/*
 * Reuses the password check of the parent dialog, but once the password matches it opens the book
 * in EditNoteBookActivity instead of its record list.
 */
package app.note.dialog

import androidx.fragment.app.FragmentActivity
import com.solnevik.schedule.activities.note.EditNoteBookActivity
import com.solnevik.schedule.beans.resp.note.BookData

class EditBookNoteDialog(ctx:FragmentActivity):NotePasswordDialog(ctx){

    override fun openNoteBook(bookInfo: BookData?) {
        bookInfo?.let {
            EditNoteBookActivity.launch(activity,it)
        }
    }
}
