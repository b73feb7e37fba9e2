/*
 * Shows a full-screen list for choosing the current stage. onCreateAfter builds one GradeBean per
 * entry of AppConfig.stage and shows the beans in a RecyclerView through GradeItemBinder. The
 * confirm button passes the first bean marked as selected to the function callback.
 */
package com.solnevik.schedule.dialogs

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.drakeet.multitype.MultiTypeAdapter
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.solnevik.schedule.beans.item.GradeBean
import com.solnevik.schedule.configs.AppConfig
import com.solnevik.schedule.databinding.DialogSelectGradeBinding
import app.push.ToastHelper
import com.solnevik.schedule.itembinders.GradeItemBinder
import me.simple.itemdecor.LinearItemDecor
import t.ext.singleClick
import me.simple.nicedialog.NiceFullScreenDialog

class SelectGradeDialog(val ctx: Context, val function: (bean: GradeBean) -> Unit) :
    NiceFullScreenDialog(ctx) {

    private val mBinding: DialogSelectGradeBinding by DialogViewBinding(DialogSelectGradeBinding::class.java)

    private val data = mutableListOf<GradeBean>()
    private val adapter = MultiTypeAdapter(data)

    /**
     * Runs the before and after hooks around setContentView with the binding's root view. The
     * content therefore comes from the binding rather than from setLayoutRes, which this method
     * never calls.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        onCreateBefore(savedInstanceState)
        setContentView(mBinding.root)
        onCreateAfter(savedInstanceState)
    }

    override fun setLayoutRes(): Int {
        return 0
    }

    override fun onCreateAfter(savedInstanceState: Bundle?) {

        adapter.register(GradeBean::class, GradeItemBinder())
        data.clear()
        // For an empty stage list lastIndex is -1, so the guard skips the loop and the list stays
        // empty. Otherwise each stage name gets its index as leve (the third stage gets 2) and
        // starts out unselected.
        val count = AppConfig.stage.lastIndex
        if (count>=0){
            for (i in 0..count) {
                val bean = GradeBean()
                bean.gradeName = AppConfig.stage[i]
                bean.leve = i
                bean.isSelect = false
                data.add(bean)
            }
        }
        val decor = LinearItemDecor()
            .setHeight(1)
            .setColor(Color.parseColor("#F3F7FF"))
            .build()
        mBinding.gradeRecy.adapter = adapter
        mBinding.gradeRecy.layoutManager = LinearLayoutManager(ctx)
        mBinding.gradeRecy.addItemDecoration(decor)
        adapter.notifyDataSetChanged()
        mBinding.ivClose.singleClick {
            dismiss()
        }
        mBinding.ivSure.singleClick {
            // Only the first selected bean in list order is passed on, and the handler returns
            // right after dismissing. If no bean is selected, a toast asks the user to choose one.
            var picked = false
            adapter.items.forEach {
                val bean = it as GradeBean
                if (bean.isSelect) {
                    function.invoke(bean)
                    picked = true
                    dismiss()
                    return@singleClick
                }
            }
            if (!picked) {
                ToastHelper.show("请选择当前阶段")
            }
        }
    }

}
