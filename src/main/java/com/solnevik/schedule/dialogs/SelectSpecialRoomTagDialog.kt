/*
 * Lets the user pick tags from groups built from SpecialRoomTagResp, and returns the choice to
 * func as one comma-joined string. The init block turns each response's non-null names into
 * unselected Label objects inside LabelsResp groups, which LabelGroupAdapter shows. selectedLabels
 * is filled by applyTagValue, handed to LabelGroupAdapter and read by joinLabelNames.
 * initLabelList runs from onCreate during the first show and copies selectedLabels into allLabels
 * at that point. show starts observing the "updateLabel" bus key to refresh the counter.
 */
package com.solnevik.schedule.dialogs

import android.os.Bundle

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.beans.resp.Label
import com.solnevik.schedule.beans.resp.LabelsResp
import com.solnevik.schedule.beans.resp.SpecialRoomTagResp
import com.solnevik.schedule.databinding.DialogSpecialRoomTagBinding
import com.solnevik.schedule.im_lib.event.LiveDataBus

import app.label.select.HistoryLabelAdapter
import app.label.select.LabelGroupAdapter
import app.push.EventLogger
import app.push.ToastHelper

import com.hi.dhl.binding.viewbind.DialogViewBinding as ViewBindingDelegate

import t.ext.onClick
import app.dialog.BaseDialog3

class SelectSpecialRoomTagDialog(
    val ctx: FragmentActivity, val labels: List<SpecialRoomTagResp>, val maxLimit: Int = 3,
    private val minLimit: Int = 0, private val func: (String) -> Unit
): BaseDialog3(ctx) {
    private val binding: DialogSpecialRoomTagBinding by ViewBindingDelegate(DialogSpecialRoomTagBinding::class.java)
    private val labelGroups = mutableListOf<LabelsResp>()
    private val adapter = MultiTypeAdapter(labelGroups)
    private val selectedLabels = mutableListOf<Label>()
    private val allLabels = mutableListOf<Label>()
    var tagText: String = ""
        private set
    private val updateObserver = Observer<Any?> {
        // For example, two selected labels with a maxLimit of 3 show "(2/3)".
        binding.tagNumbersTv.text = "(${selectedLabels.size}/${maxLimit})"
    }

    override fun dismiss() {
        // This pairs with the observe call in show, so each show and dismiss adds and then removes
        // the registration.
        LiveDataBus.get().with("updateLabel").removeObserver(updateObserver)
        super.dismiss()
    }
    override fun getLayoutId(): Int {
        // The layout comes from binding.root in onCreate, so no resource ID is given.
        return 0
    }
    init {
        labels.forEach {
            val tempLabels = mutableListOf<Label>()
            val tempList = mutableListOf<String>()
            // Null label lists and null names are skipped, so a group can end up empty.
            tempList.addAll(it.labels?.filterNotNull() ?: mutableListOf())
            tempList.forEach { labelName ->
                val label = Label(tag = null, selected = false, name = labelName)
                tempLabels.add(label)
            }
            labelGroups.add(LabelsResp(labels = tempLabels, name = it.name))
        }
    }
    override fun show() {
        super.show()
        // Bound to ctx's lifecycle until dismiss; it only refreshes the counter text.
        LiveDataBus.get().with("updateLabel").observe(ctx, updateObserver)
        adapter.notifyDataSetChanged()
        binding.tagNumbersTv.text = "(${selectedLabels.size}/${maxLimit})"
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        initWindow(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
    }
    override fun initView(savedInstanceState: Bundle?) {
        initView()
    }
    private fun initView() {
        binding.rootView.onClick {
            dismiss()
        }
        binding.dialogBg.onClick {}
        binding.confirmBtn.onClick {
            EventLogger.logUiClick("专属楼-标签-确定")
            val result = joinLabelNames()
            // With a minLimit of 0, an empty result is accepted and func receives an empty string.
            if(minLimit > 0 && result.isEmpty()){
                ToastHelper.showLongToast("至少选择一个关键词哦~")
                return@onClick
            }
            func(result)
            dismiss()
        }
        binding.close.onClick {
            dismiss()
        }
        initLabelList()
    }
    // 按逗号拆分已选标签
    fun applyTagValue(value: String){
        selectedLabels.clear()
        if(value.isEmpty()){
            return
        }
        if(value.contains(",")){
            // For example, "a,b" gives two selected labels, "a" and "b".
            value.split(",").forEach {
                selectedLabels.add(Label(tag = null, selected = true, name = it))
            }
        }else{
            selectedLabels.add(Label(tag = null, selected = true, name = value))
        }
        // tagText changes only for non-empty input; an empty value clears the selection but leaves
        // tagText as it was.
        tagText = value
    }
    // 用逗号拼接已选标签名
    fun joinLabelNames(): String {
        if(selectedLabels.isEmpty()){
            return ""
        }
        val sb = StringBuilder()
        selectedLabels.forEach {
            sb.append("${it.name},")
        }
        // Removes the trailing comma: labels "a" and "b" give "a,b".
        return sb.substring(0, sb.length - 1)
    }
    private fun initLabelList(){
        // This sets a limit held on the HistoryLabelAdapter class, so it also applies outside this
        // dialog.
        HistoryLabelAdapter.maxSelectCount = maxLimit
        allLabels.addAll(selectedLabels)
        // The selectedLabels list reference itself is passed in, the same list that joinLabelNames
        // and the counter read.
        adapter.register(LabelsResp::class.java, LabelGroupAdapter(selectedLabels))
        binding.rvLabels.layoutManager = LinearLayoutManager(context)
        binding.rvLabels.adapter = adapter
        adapter.notifyDataSetChanged()
    }
}
