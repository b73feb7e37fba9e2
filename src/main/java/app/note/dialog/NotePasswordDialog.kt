/*
 * Asks for the notebook password before a book is opened. showForBook shows the dialog, stores the
 * book and clears earlier input. PasswordKeypad gathers digits into passwordContainer and passes
 * the finished entry to a callback, which compares it with the cached user's stored digest. On a
 * match it waits half a second, then calls the overridable openNoteBook and closes. On a mismatch
 * it shows tipsTv, which the keypad's second callback hides again.
 */
package app.note.dialog

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import com.hi.dhl.binding.viewbind.DialogViewBinding as ViewBindingDelegate
import app.push.NoteBookCache
import app.push.PasswordKeypad
import app.dialog.BaseDialog3
import t.ext.hideView
import t.ext.setClickDebounced
import t.ext.showView
import com.qiniu.android.utils.MD5
import com.solnevik.schedule.activities.note.NoteRecordListActivity
import com.solnevik.schedule.beans.resp.note.BookData
import com.solnevik.schedule.databinding.DialogNotePasswordLayoutBinding
import me.simple.nm.NiceActivity

open class NotePasswordDialog(val activity: FragmentActivity) :BaseDialog3(activity) {

    private val bindingDelegate = ViewBindingDelegate(DialogNotePasswordLayoutBinding::class.java)
    private val binding by bindingDelegate
    /**
     * Built only when the host activity is a NiceActivity; otherwise it stays null and the forget
     * link just closes this dialog.
     */
    private var forgetPasswordDialog:FindNotePasswordDialog?=null
    /**
     * Set by showForBook; while it is null, a finished entry is ignored.
     */
    private var bookData:BookData?=null
    /**
     * Created in initView, so it exists only after onCreate has run.
     */
    private lateinit var passwordHelper:PasswordKeypad


    override fun initView(savedInstanceState: Bundle?) {
        kotlin.run {
            val nice = activity as? NiceActivity<*>
            nice?.let {
                forgetPasswordDialog = FindNotePasswordDialog(it)
            }
        }
        passwordHelper = PasswordKeypad()
        passwordHelper.bind(activity,binding.passwordContainer,binding.numberList,{
            bookData?.let { _ ->
                // check if equal
                val password = it.joinToString("")
                // Without a cached user nothing happens: no tip is shown and no book opens.
                val user = NoteBookCache.instance.user
                user?.let { userInfo->
                    val result = MD5.encrypt((password+userInfo.Salt).toByteArray())
                    if(result== userInfo.PasswordMd5){
                        passwordHelper.reset()
                        // The keypad is reset first; 500 ms later the book opens and the dialog
                        // closes, on the main looper.
                        Handler(Looper.getMainLooper()).postDelayed({
                            openNoteBook(bookData)
                            dismiss()
                        },500)
                    }else{
                        binding.tipsTv.showView()
                    }
                }
            }
        },{
            binding.tipsTv.hideView()
        })
        binding.forgetPasswordTv.setClickDebounced {
            dismiss()
            forgetPasswordDialog?.show()
        }
        // swallow taps on the content area
        binding.contentLayout.setClickDebounced {

        }
        binding.closeDialog.setClickDebounced {
            dismiss()
        }
    }

    // the content view comes from the binding in onCreate
    override fun getLayoutId(): Int {
        return 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initWindow(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
    }

    /**
     * By default opens the book's record list, passing -1, 0 and an empty string when id, type or
     * title is null; subclasses change where it goes.
     */
    open fun openNoteBook(bookInfo: BookData?){
        bookInfo?.let {
            NoteRecordListActivity.start(activity,it.id ?: -1,it.type ?: 0 ,it.title ?: "")
        }

    }

    /**
     * show() runs first, so onCreate has built the binding and passwordHelper before they are
     * used; the title comes from the caller, not from the book.
     */
    fun showForBook(bookInfo: BookData,title:String){
        show()
        bookData = bookInfo
        binding.titleTv.text = title
        resetPasswordInput()
    }

    /**
     * Clears the tip, deselects every digit slot and resets the keypad, so a reopened dialog
     * starts empty.
     */
    private fun resetPasswordInput(){
        binding.tipsTv.hideView()
        binding.passwordContainer.children.forEach { item->
            item.isSelected = false
        }
        passwordHelper.reset()
    }

}
