/*
 * A full-screen dialog for picking a target book when moving a record. Depending on `type`, it
 * lists the primary or secondary books from `NoteBookCache`, leaving out the book with
 * `originalNoteId`. `MoveRecordNoteBinder` renders each row and closes the dialog through its
 * callback. An add-button opens book creation unless the cached count has reached 30. Callers use
 * `showForRecord`, which shows the dialog first so that `initView` has built the binder before the
 * record id is passed to it.
 */
package app.note.dialog

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.ViewGroup
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.activities.note.CreateNewNoteBookActivity
import com.solnevik.schedule.beans.resp.note.BookData
import com.solnevik.schedule.databinding.DialogNoteListBinding
import app.notebook.list.MoveRecordNoteBinder
import com.solnevik.schedule.widgets.itemDecoration.FirstItemDecoration
import app.push.EventTracker
import app.push.NoteBookCache
import app.push.ToastHelper
import app.format.DimenUtils
import com.hi.dhl.binding.viewbind.DialogViewBinding as ViewBindingDelegate
import me.simple.nm.NiceActivity
import app.dialog.BaseDialog
import t.ext.setClickDebounced as clickDebounce
import t.ext.hideView
import t.ext.showView

class MoveNoteDialog(
    val ctx: NiceActivity<*>,
    val originalNoteId: Int,
    val type: Int
) : BaseDialog(ctx) {

    private val binding by ViewBindingDelegate(DialogNoteListBinding::class.java)

    /**
     * The adapter wraps this same list, so `showForRecord` refills it in place and then notifies
     * the adapter.
     */
    private val books = mutableListOf<BookData>()

    private val adapter = MultiTypeAdapter(books)

    private var itemBinder: MoveRecordNoteBinder? = null
    /**
     * Stays -1 until `showForRecord` stores a record id.
     */
    private var selectedRecordId: Int = -1

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The binder exists only after `initView` runs, so `itemBinder` is null before the first
        // show.
        itemBinder = MoveRecordNoteBinder(ctx, originalNoteId) { dismiss() }
        adapter.register(BookData::class.java, itemBinder!!)
        binding.closeImg.clickDebounce {
            dismiss()
        }
        binding.rootLayout.clickDebounce {
            dismiss()
        }
        // Consumes clicks on the content so they don't close the dialog
        binding.contentLayout.clickDebounce {
        }
        binding.addNewNoteView.clickDebounce {
            EventTracker.instance.reportNoteCreateCk(
                "移动本子",
                if (type == 0) "笔记" else "日记"
            )
            // A null cache list counts as zero books in the limit check below.
            val allBooks = if (type == 0) NoteBookCache.instance.primaryBooks else NoteBookCache.instance.secondaryBooks
            // At 30 or more books a toast is shown and nothing is launched; with 29 books the
            // creation screen opens.
            if ((allBooks?.size ?: 0) >= 30) {
                ToastHelper.instance.showLongToast("本子数已达上限~")
            } else {
                CreateNewNoteBookActivity.launch(
                    ctx,
                    type,
                    false,
                    "移动本子"
                )
                // Closes the dialog after launching, so it has to be reopened to show the new
                // book.
                dismiss()
            }
        }
        binding.list.addItemDecoration(FirstItemDecoration(DimenUtils.dp(6)))
        binding.list.adapter = adapter

        binding.addNewNoteView.background = GradientDrawable().apply {
            this.setColor(ColorStateList.valueOf(Color.WHITE))
            // A 2dp stroke and 8dp corners give the add-button an outlined card look.
            setStroke(DimenUtils.dp(2), Color.parseColor("#CCD4F8"))
            cornerRadius = DimenUtils.dp(8).toFloat()
        }
        binding.viewBg.background = GradientDrawable().apply {
            this.setColor(ColorStateList.valueOf(Color.parseColor("#ECF8FE")))
            // The eight values are x/y radius pairs for top-left, top-right, bottom-right and
            // bottom-left, so only the top corners are rounded at 20dp.
            cornerRadii = floatArrayOf(
                DimenUtils.dp(20).toFloat(),
                DimenUtils.dp(20).toFloat(),
                DimenUtils.dp(20).toFloat(),
                DimenUtils.dp(20).toFloat(),
                0f,
                0f,
                0f,
                0f
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window is set up before content, and views are bound only after the root layout is
        // attached.
        initWindow(savedInstanceState)
        setContentView(binding.rootLayout)
        initView(savedInstanceState)
    }

    /**
     * Shows the dialog for the given record id and lists the books other than the original one.
     */
    fun showForRecord(recordId: Int) {
        // `show()` comes first because the initial show triggers `onCreate`, which creates
        // `itemBinder`. Setting `selectedId` before that would hit null and be lost.
        show()
        selectedRecordId = recordId
        itemBinder?.selectedId = recordId

        val list = if (type == 0) {
            // notes
            NoteBookCache.instance.primaryBooks
        } else {
            // diaries
            NoteBookCache.instance.secondaryBooks
        }

        // A null or empty cache goes straight to the empty image and leaves `books` untouched.
        if (!list.isNullOrEmpty()) {
            books.clear()
            list.forEach {
                // With cached ids 3, 5 and 7 and an original id of 5, only 3 and 7 are listed. If
                // 5 is the only id, the empty image is shown.
                if (it.id != originalNoteId) {
                    books.add(it)
                }
            }
            if (books.isEmpty()) {
                binding.emptyImg.showView()
                binding.list.hideView()
            } else {
                binding.emptyImg.hideView()
                binding.list.showView()
                adapter.notifyDataSetChanged()
            }
        } else {
            binding.emptyImg.showView()
            binding.list.hideView()
        }
    }

}
