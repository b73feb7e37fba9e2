/*
 * Full-screen dialog that searches schools by name as the user types and hands back the one
 * tapped. Each text change stores the keyword on the item binder and starts a network request on
 * the IO dispatcher. The reply fills the shared MultiTypeAdapter only if the field still holds the
 * same text. Picking an item calls the constructor callback and then dismisses, and every dismiss
 * first hides the soft keyboard.
 */
package com.solnevik.schedule.dialogs

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.drakeet.multitype.MultiTypeAdapter
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.solnevik.schedule.beans.resp.SchoolsData
import com.solnevik.schedule.databinding.DialogSelectSchoolBinding
import com.solnevik.schedule.itembinders.SchoolsItemBinder
import com.solnevik.schedule.ktxs.launchFix
import com.solnevik.schedule.net.NetHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import t.ext.singleClick
import me.simple.nicedialog.NiceFullScreenDialog

class SelectSchoolDialog(var ctx: AppCompatActivity, var function:(SchoolsData)->Unit) : NiceFullScreenDialog(ctx) {

    val binding: DialogSelectSchoolBinding by DialogViewBinding<DialogSelectSchoolBinding>(DialogSelectSchoolBinding::class.java)

    var binder:SchoolsItemBinder? = null

    val adapter = MultiTypeAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        onCreateBefore(savedInstanceState)
        setContentView(binding.root)
        onCreateAfter(savedInstanceState)
        binding.root.singleClick { dismiss() }
        // The empty handler consumes taps on the content panel so they do not reach the root's
        // dismiss handler.
        binding.dialogWrap.singleClick { }
        binding.ivClose.singleClick { dismiss() }
        binding.ivHxz.singleClick { dismiss() }
        binding.inputEdt.requestFocus()
    }

    /**
     * Content is set from the view binding in onCreate, so no layout resource id is supplied here.
     */
    override fun setLayoutRes(): Int = 0

    override fun onCreateAfter(savedInstanceState: Bundle?) {
        binding.schoolsList.run {
            layoutManager = LinearLayoutManager(ctx)
            adapter = this@SelectSchoolDialog.adapter
        }
        binder = SchoolsItemBinder(ctx) {
            function(it)
            dismiss()
        }
        // Registration ties SchoolsData items to the binder and happens before any request can
        // fill the list.
        adapter.register(SchoolsData::class.java,binder!!)
        binding.inputEdt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The keyword is stored on the binder before the request, so the binder already
                // holds the current text when rows from the reply are drawn.
                binder?.keyword = s.toString()
                getSchools(s.toString())
            }

            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }

    private fun getSchools(schoolName:String = "") {
        ctx.launchFix {
            val resp = withContext(Dispatchers.IO) {
                NetHelper.apis.getSchools(schoolName)
            }
            // Stale replies are dropped: if the user typed "ab" then "abc", the reply for "ab" no
            // longer matches the field and is ignored. A failed reply or null data leaves the
            // current list in place.
            if (resp.isSuccessful() && schoolName == binding.inputEdt.text.toString()) {
                resp.data?.run {
                    adapter.items = this
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun dismiss() {
        val currentView = currentFocus
        if (currentView is TextView) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(currentView.windowToken, 0) //强制隐藏键盘
        }
        super.dismiss()
    }
}
