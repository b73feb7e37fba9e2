/*
 * A bottom-sheet dialog lets the user pick a school or, when a major list is supplied, a major, by
 * typing into a search field. With a null majorList, each text change asks the server for schools
 * matching the text. With a list, the majors are fetched for schoolId if the list starts empty,
 * then filtered locally as the user types. Both paths fill the same MultiTypeAdapter, whose
 * SchoolAdapter binder passes the tapped entry to function and closes the dialog.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.schedule.adapter.SchoolAdapter
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.beans.resp.SchoolOrMajorResp
import com.solnevik.schedule.databinding.DialogInputSchoolBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.blankj.utilcode.util.ScreenUtils
import com.hi.dhl.binding.viewbind.DialogViewBinding
import t.ext.setClickDebounced

/**
 * Passing any majorList, even an empty one, switches the dialog to major mode; schoolId is read
 * only when that list starts empty.
 */
class InputSchoolMajorDialog(
    val ctx: FragmentActivity,
    private val majorList: MutableList<SchoolOrMajorResp>? = null,
    private val schoolId: Long = 0,
    val function: (SchoolOrMajorResp) -> Unit
) : me.simple.nicedialog.NiceBottomDialog(ctx) {
    private val binding by DialogViewBinding(DialogInputSchoolBinding::class.java)
    private var schoolAdapter: SchoolAdapter? = null
    private val adapter = MultiTypeAdapter()
    /**
     * Returns 0 because the content view comes from the view binding set in onCreate, not from a
     * layout resource.
     */
    override fun setLayoutRes() = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        onCreateBefore(savedInstanceState)
        setContentView(binding.root)
        onCreateAfter(savedInstanceState)
    }

    private fun setupList() {
        // Selecting an item hands it to function and then dismisses, so every selection ends the
        // dialog.
        schoolAdapter = SchoolAdapter { function.invoke(it);dismiss() }
        adapter.register(SchoolOrMajorResp::class, schoolAdapter!!)
        binding.schoolRecy.adapter = adapter
        binding.schoolRecy.layoutManager = LinearLayoutManager(ctx)
    }

    private fun showMajors(majorList: MutableList<SchoolOrMajorResp>?) {
        // A null or empty list leaves the recycler's visibility and the adapter's items unchanged.
        if (majorList != null && majorList.size > 0) {
            binding.schoolRecy.visibility = View.VISIBLE
            // List height is a fixed fraction of the screen height
            binding.schoolRecy.layoutParams.height = (ScreenUtils.getScreenHeight() * 0.22321428f).toInt()
            adapter.items = majorList
            adapter.notifyDataSetChanged()

        }
    }

    private fun fetchMajors(schoolId: Long) {
        ctx.launchWithLifecycle {
            // The request runs on the IO dispatcher; when the response has no data, nothing is
            // stored or shown.
            val resp = withContext(Dispatchers.IO) { ApiManager.apiService.getSpecialties(schoolId) }
            if (resp.isSuccessful) {
                resp.data?.let {
                    // The caller's list is cleared and refilled in place, so later filterMajors
                    // calls search the fetched majors.
                    majorList?.clear()
                    majorList?.addAll(it)
                    showMajors(majorList)
                }
            }
        }
    }

    private fun fetchSchools(keyWords: String) {
        ctx.launchWithLifecycle {
            val resp =
                withContext(Dispatchers.IO) { ApiManager.apiService.getSchoolOrMajorsByName(keyWords) }
            // The result is applied only if the field still holds the keyword it was fetched for.
            // For example, a late reply for 'ab' that arrives after the user typed 'abc' is
            // dropped and cannot overwrite newer results.
            if (resp.isSuccessful && binding.etContent.text.toString() == keyWords) {
                resp.data?.toMutableList()?.let {
                    // An empty result becomes a single placeholder school with zero ids, so the
                    // list still offers something to pick.
                    if (it.size == 0)
                        it.add(SchoolOrMajorResp("", 0, 0, "其他学校", ""))
                    adapter.items = it
                }
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun filterMajors(keyWords: String) {
        // Matching is a case-sensitive substring test, and entries with a null name never match.
        // For example, keyword 'Ma' over ['Math', 'Art'] gives ['Math'] plus the placeholder
        // major.
        var maList = majorList?.filter { it.name?.contains(keyWords) == true }?.toMutableList()
        // The "other major" entry is always offered, even when nothing matches
        if (maList != null) {
            if (maList.filter { it.name == "其他专业" }.isEmpty()) {
                maList.add(SchoolOrMajorResp("", 0, 0, "其他专业", ""))
            }
        }
        adapter.items = maList ?: arrayListOf()
        adapter.notifyDataSetChanged()
    }


    /**
     * setupList runs first so the adapter is registered and attached before any majors are shown
     * or fetched.
     */
    override fun onCreateAfter(savedInstanceState: Bundle?) {
        setupList()
        majorList?.let {
            binding.etContent.hint = "请输入你的专业"
            if (it.isEmpty()) fetchMajors(schoolId) else showMajors(majorList)
        }

        binding.etContent.requestFocus()
        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    if (it.isNotEmpty()) {
                        binding.clearImage.visibility = View.VISIBLE
                        binding.cancel.visibility = View.VISIBLE
                        if (binding.schoolRecy.visibility != View.VISIBLE) {
                            binding.schoolRecy.visibility = View.VISIBLE
                            binding.schoolRecy.layoutParams.height =
                                (ScreenUtils.getScreenHeight() * 0.22321428f).toInt()
                        }
                        schoolAdapter?.keyword = it.toString()
                        // Without a major list the dialog searches schools, otherwise it filters majors
                        if (majorList == null) fetchSchools(it.toString()) else filterMajors(it.toString())
                    } else {
                        // Clearing the text restores the full major list in major mode, or hides
                        // the list in school mode.
                        if (majorList != null) showMajors(majorList) else if (binding.schoolRecy.visibility == View.VISIBLE) binding.schoolRecy.visibility =
                            View.GONE
                        binding.clearImage.visibility = View.GONE
                        binding.cancel.visibility = View.GONE
                    }
                }
            }
        })
        binding.rootFrame.setClickDebounced { dismiss() }
        binding.content.setClickDebounced { }
        binding.cancel.setClickDebounced { dismiss() }
        // Setting empty text triggers afterTextChanged, which hides the clear and cancel buttons
        // again.
        binding.clearImage.setClickDebounced { binding.etContent.setText("") }
    }

    override fun dismiss() {
        // The soft keyboard is closed using the focused view's window token, before super.dismiss
        // tears down the window.
        if (currentFocus is TextView) {
            val inputMethodManager =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow((currentFocus as TextView).windowToken, 0)
        }
        super.dismiss()
    }
}
