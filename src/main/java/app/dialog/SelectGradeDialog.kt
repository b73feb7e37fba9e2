/*
 * Lists one GradeBean per entry of AppPrefs.stageNames and reports the chosen one. Each bean's
 * leve is its index in that array. The sure button passes the first bean whose isSelect is true to
 * function and dismisses; if none is selected, it shows a toast and stays open. onCreate sets the
 * bound root before initView fills the list.
 */
package app.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.prefs.AppPrefs
import app.push.ToastHelper
import app.schedule.adapter.GradeItemBinder
import com.hi.dhl.binding.viewbind.DialogViewBinding as DialogBindingDelegate
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.beans.item.GradeBean
import com.solnevik.schedule.databinding.DialogSelectGradeBinding
import me.simple.itemdecor.LinearItemDecor
import app.dialog.BaseDialog3
import t.ext.click

class SelectGradeDialog(val ctx: Context, val function: (GradeBean) -> Unit) :
    BaseDialog3(ctx) {

    private val mBinding by DialogBindingDelegate(DialogSelectGradeBinding::class.java)
    private val grades = mutableListOf<GradeBean>()
    /**
     * The adapter is built on grades, which initView fills before calling notifyDataSetChanged.
     */
    private val adapter = MultiTypeAdapter(grades)

    override fun getLayoutId() = 0


    override fun initView(savedInstanceState: Bundle?) {
        adapter.register(GradeBean::class, GradeItemBinder())

        mBinding.run {
            // Clearing first keeps a repeated initView from adding duplicate rows.
            grades.clear()
            (0..AppPrefs.stageNames.lastIndex).forEach { index ->
                val grade = GradeBean()
                grade.gradeName = AppPrefs.stageNames[index]
                // For example, the third stage name gets leve 2. Every row starts unselected.
                grade.leve = index
                grade.isSelect = false
                grades.add(grade)
            }
            val divider = LinearItemDecor()
                .setHeight(1)
                .setColor(Color.parseColor("#F3F7FF"))
                .build()
            gradeRecy.adapter = adapter
            gradeRecy.layoutManager = LinearLayoutManager(ctx)//必须要设置
            gradeRecy.addItemDecoration(divider)
            // This refreshes the list after grades has been filled.
            adapter.notifyDataSetChanged()

            ivClose.click {
                dismiss()
            }

            ivSure.click {
                var hasSelect = false // 是否选择了
                adapter.items.forEach {
                    val grade = it as GradeBean
                    if (grade.isSelect) {
                        // Only the earliest selected bean in list order is reported. return@click
                        // leaves the click handler, so the toast check below is skipped.
                        function.invoke(grade)
                        dismiss()
                        hasSelect = true
                        return@click
                    }
                }
                // This is reached only when no item was selected, because a selection returns
                // early.
                if (!hasSelect) {
                    ToastHelper.showLongToast("请选择当前阶段")
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initWindow(savedInstanceState)
        setContentView(mBinding.root)
        initView(savedInstanceState)
    }
}
