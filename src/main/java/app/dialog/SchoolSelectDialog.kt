/*
 * A dialog for searching schools by name and picking one. Each edit of the input field fetches
 * matching schools on the IO dispatcher and fills the list, but only if the query still equals the
 * field's current text. Tapping a row passes that school to the callback and then dismisses the
 * dialog. Dismissing hides the soft keyboard first.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.hi.dhl.binding.viewbind.DialogViewBinding as ViewBindingDelegate
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.dialog.BaseDialog3
import t.ext.setClickDebounced
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.beans.resp.SchoolsData
import com.solnevik.schedule.databinding.DialogSelectSchoolBinding
import com.solnevik.schedule.itembinders.SchoolsItemBinder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SchoolSelectDialog(
    ctx: AppCompatActivity,
    var function: (schoolsData: SchoolsData) -> Unit,
) :
    BaseDialog3(ctx) {

    private val bindingProperty = ViewBindingDelegate(DialogSelectSchoolBinding::class.java)
    val binding by bindingProperty

    var schoolsBinder: SchoolsItemBinder? = null

    var activity: AppCompatActivity = ctx

    /**
     * 按学校名称获取学校列表
     * @param schoolName String
     */
    private fun fetchSchools(schoolName: String = "") {
        activity.launchWithLifecycle {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.apiService.getSchools(schoolName)
            }
            if (resp.isSuccessful()) {
                val data = resp.data
                // This drops stale replies. If "ab" and then "abc" are typed, a late "ab" reply is
                // ignored because the field now reads "abc". A null data field also leaves the
                // current list unchanged.
                if (data != null && schoolName == binding.inputEdt.text.toString()) {
                    adapter.items = data
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    val adapter = MultiTypeAdapter()

    override fun initView(savedInstanceState: Bundle?) {
        val rv = binding.schoolsList
        rv.layoutManager = LinearLayoutManager(activity)
        rv.adapter = adapter
        // A row tap forwards the school to the callback and then closes the dialog.
        schoolsBinder = SchoolsItemBinder(activity) {
            function(it)
            dismiss()
        }
        adapter.register(SchoolsData::class.java, schoolsBinder!!)
        binding.inputEdt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The binder gets the current text before the fetch starts. No fetch happens at
                // startup, so the list stays empty until the first edit.
                schoolsBinder?.keyword = s.toString()
                fetchSchools(s.toString())
            }
        })
    }

    override fun dismiss() {
        //收缩软键盘
        currentFocus?.let {
            // The keyboard is hidden only when the focused view is a TextView.
            if (it is TextView)
                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                    it.windowToken,
                    0
                )
        }
        // The keyboard is hidden before the base dismissal, while the focused view's window token
        // can still be read.
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window setup comes first, then the content view, then view wiring.
        initWindow(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
        // A tap on the root, outside the content area, closes the dialog.
        binding.root.setClickDebounced {
            this.dismiss()
        }
        // 拦截内容区域的点击，不触发根布局的关闭
        binding.dialogWrap.setClickDebounced {

        }
        binding.ivClose.setClickDebounced {
            this.dismiss()
        }
        binding.ivHxz.setClickDebounced {
            this.dismiss()
        }
        binding.inputEdt.requestFocus()
    }

    /**
     * Zero is returned because the layout comes from the view binding.
     */
    override fun getLayoutId(): Int = 0
}
