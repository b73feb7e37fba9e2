/*
 * Click callback that posts its bound BookData onto the "addNewNoteBook" LiveDataBus channel for
 * whatever observes it.
 */
package app.notebook.list

import android.view.View
import com.solnevik.schedule.beans.resp.note.BookData
import com.solnevik.schedule.im_lib.event.LiveDataBus

class AddNewBookClickHandler(private val item: BookData) : (View) -> Unit {
    override fun invoke(view: View) {
        LiveDataBus.get().with("addNewNoteBook").value = item
    }

}
