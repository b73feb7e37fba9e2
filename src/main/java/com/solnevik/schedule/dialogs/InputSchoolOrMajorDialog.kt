/*
 * A bottom-sheet dialog where the user types a school or major name and picks a match; picking one
 * passes it to `function` and closes the dialog. A null `majorList` puts it in school mode, where
 * each non-empty edit sends a network search. A non-null `majorList` puts it in major mode, where
 * input filters the list locally; if that list starts empty, it is first fetched by `schoolId`.
 * Both modes share one `MultiTypeAdapter`, whose items are replaced wholesale before each
 * `notifyDataSetChanged`.
 */
package com.solnevik.schedule.dialogs

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ScreenUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.solnevik.schedule.beans.resp.SchoolOrMajorResp
import com.solnevik.schedule.databinding.DialogInputSchoolBinding
import com.solnevik.schedule.itembinders.CommonSchoolsOrMajorItemBinder
import com.solnevik.schedule.ktxs.launchFix
import com.solnevik.schedule.net.NetHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import t.ext.singleClick
import me.simple.nicedialog.NiceBottomDialog

/**
 * description  : 输入学校或专业的Dialog
 */
class InputSchoolOrMajorDialog(
    val ctx: FragmentActivity,
    private val majorList: MutableList<SchoolOrMajorResp>? = null,
    private val schoolId: Long = 0,
    val function: (SchoolOrMajorResp) -> Unit // 点击回调
) : NiceBottomDialog(ctx) {

    /**
     * The overridden `onCreate` below sets the content view from the view binding, so this
     * resource id is not used there.
     */
    override fun setLayoutRes(): Int {
        return 0
    }

    private var binderOrMajor: CommonSchoolsOrMajorItemBinder? = null
    private val binding by DialogViewBinding(DialogInputSchoolBinding::class.java)

    private var mAdapter: MultiTypeAdapter = MultiTypeAdapter()

    override fun onCreateAfter(savedInstanceState: Bundle?) {
        initAdapter()

        // Any non-null list, even an empty one, selects major mode and changes the hint.
        majorList?.let {
            binding.etContent.hint = "请输入你的专业"
            if (it.isEmpty()) {
                // 根据学校 id 获取专业列表
                getMajorList(schoolId)
            } else {
                // 显示专业列表
                showMajors(majorList)
            }
        }

        binding.etContent.requestFocus()//获得焦点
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
                            // The list height is about 22.3% of the screen height, truncated by
                            // `toInt`; for example, a 1120 px screen gives 249.99, so 249 px.
                            binding.schoolRecy.layoutParams.height = (ScreenUtils.getScreenHeight()
                                    .toFloat() * 0.22321428f).toInt()
                        }
                        // Each non-empty edit passes the current text to the binder before the
                        // list is refreshed.
                        binderOrMajor?.keyText = it.toString()
                        if (majorList == null) {
                            getSchool(it.toString())
                        } else {
                            getSchoolMajor(it.toString())
                        }
                    } else { // 输入内容为空
                        // When the text is cleared, major mode shows the full list again, while
                        // school mode hides the list.
                        majorList?.let {
                            showMajors(majorList)
                        } ?: run {
                            if (binding.schoolRecy.visibility == View.VISIBLE) {
                                binding.schoolRecy.visibility = View.GONE
                            }
                        }
                        binding.clearImage.visibility = View.GONE
                        binding.cancel.visibility = View.GONE
                    }
                }
            }
        })

        binding.rootFrame.singleClick { dismiss() }
        // The empty handler makes the content area consume taps, so a tap inside it does not reach
        // `rootFrame` and dismiss the dialog.
        binding.content.singleClick { }
        binding.cancel.singleClick { dismiss() }
        binding.clearImage.singleClick {
            // Clearing the text fires `afterTextChanged` with empty input, which resets the list
            // and hides both buttons.
            binding.etContent.setText("")
        }
    }

    /**
     * The binder is registered once and serves both modes; tapping an item calls `function` and
     * then dismisses the dialog.
     */
    private fun initAdapter() {
        //设置适配器
        binderOrMajor = CommonSchoolsOrMajorItemBinder {
            function.invoke(it)
            dismiss()
        }.also {
            mAdapter.register(SchoolOrMajorResp::class, it)
        }
        binding.schoolRecy.adapter = mAdapter
        binding.schoolRecy.layoutManager = LinearLayoutManager(ctx)
    }

    /**
     * 获取学校列表
     * @param keyWords : 搜索学校关键词
     */
    private fun getSchool(keyWords: String) {
        // Each keystroke launches its own request, so responses can arrive out of order.
        ctx.launchFix {
            val resp = withContext(Dispatchers.IO) {
                NetHelper.apis.getSchool(keyWords)
            }
            // A response is applied only if its keyword still equals the field's text, so results
            // for older input are dropped.
            if (resp.isSuccessful() && keyWords == binding.etContent.text.toString()) {
                resp.data?.toMutableList()?.let {
                    // 结果为空时添加一个学校布局(其它学校)
                    if (it.size == 0) {
                        // An empty result becomes a single "其他学校" entry, so the user still has
                        // something to pick.
                        it.add(SchoolOrMajorResp("", 0, 0, "其他学校", ""))
                    }
                    mAdapter.items = it
                }
                // This runs even when `data` is null, which just redraws the existing items.
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * 从专业列表中进行关键词筛选
     */
    private fun getSchoolMajor(keyWords: String) {
        // Matching is a plain substring test, and items with a null name never match.
        majorList?.filter { item ->
            item.name?.contains(keyWords) ?: false
        }?.let {
            // 可变列表才能追加其他专业
            if (it is MutableList<SchoolOrMajorResp>) {
                // 找到是否有其他专业
                it.filter { item ->
                    item.name == "其他专业"
                }.let { otherMajor ->
                    if (otherMajor.isEmpty()) {
                        // The "其他专业" entry is appended only if it is not already among the
                        // matches, so it appears once, at the end.
                        it.add(SchoolOrMajorResp("", 0, 0, "其他专业", ""))
                    }
                }

                mAdapter.items = it
            } else {
                mAdapter.items = arrayListOf()
            }
        } ?: run {
            mAdapter.items = arrayListOf()
        }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * `setContentView` must run before `onCreateAfter`, because that method reads and wires the
     * bound views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        onCreateBefore(savedInstanceState)
        setContentView(binding.root)
        onCreateAfter(savedInstanceState)
    }

    /**
     * 关闭前隐藏软键盘
     */
    override fun dismiss() {
        // `etContent` takes focus on open, so the soft keyboard is hidden before the window goes
        // away.
        val focusView: View? = currentFocus
        if (focusView is TextView) {
            //当前界面有TextView类型焦点
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(focusView.windowToken, 0)
        }
        super.dismiss()
    }

    /**
     * 获取学校专业列表
     * @param schoolId:学校Id
     */
    private fun getMajorList(schoolId: Long) {
        ctx.launchFix {
            val resp = withContext(Dispatchers.IO) {
                NetHelper.apis.getSchoolMajor(schoolId)
            }
            if (resp.isSuccessful()) {
                resp.data?.let {
                    // This refills the caller's list in place, so later filtering in
                    // `getSchoolMajor` and the empty-text reset both see the fetched majors.
                    majorList?.clear()
                    majorList?.addAll(it) // 将结果集赋值给 majorList
                    showMajors(majorList) // 显示专业列表
                }
            }
        }
    }

    /**
     * 将专业显示为列表
     */
    private fun showMajors(majorList: MutableList<SchoolOrMajorResp>?) {
        majorList?.let {
            // An empty list leaves the visibility and items unchanged.
            if (it.size > 0) {
                binding.schoolRecy.visibility = View.VISIBLE
                binding.schoolRecy.layoutParams.height = (ScreenUtils.getScreenHeight()
                        .toFloat() * 0.22321428f).toInt()
                mAdapter.items = it
                mAdapter.notifyDataSetChanged()
            }
        }
    }
}
