/*
 * Binds one class-schedule row showing time range, class name and period numbers, plus a tips icon
 * whose remark opens in a TipsDialog on click. Rows whose colorId is -100 hide all content and
 * take no clicks.
 */
package app.adapter.board

import ui.binding.BaseBindingAdapter
import app.dialog.TipsDialog
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.ClassData
import com.solnevik.schedule.databinding.ItemBoardClassListLayoutBinding
import t.ext.ViewUtils
import t.ext.setClickDebounced

class BoardClassAdapter : BaseBindingAdapter<ClassData, ItemBoardClassListLayoutBinding>() {
    override fun onBindViewHolder(holder: BindingViewHolder<ItemBoardClassListLayoutBinding>, item: ClassData) {
       val binding = holder.binding

        // The early return skips all text binding, so the click listener is removed explicitly; a
        // reused holder would otherwise keep an earlier row's listener.
        if(item.colorId==-100){
            ViewUtils.setViewGone(binding.contentGroup)
            ViewUtils.setViewGone(binding.classTipsIv)
            binding.root.setOnClickListener(null)
            return
        }
        binding.root.setClickDebounced {
            // Tapping opens the dialog only when there is a remark, matching the icon's visibility
            // below.
            if(item.remark.isNotEmpty()) {
                TipsDialog(it.context).showTips(item.remark,binding.classTipsIv)
            }
        }
        ViewUtils.setViewVisible(binding.contentGroup)
        if(item.remark.isEmpty()) ViewUtils.setViewGone(binding.classTipsIv) else ViewUtils.setViewVisible(binding.classTipsIv)
        var classSort=""
        // Example: periods 3 to 3 give " (第3节)", and periods 3 to 5 give " (第3节-第5节)".
        if(item.startClassSort==item.endClassSort){
            classSort=" (第${item.startClassSort}节)"
        }else{
            classSort=" (第${item.startClassSort}节-第${item.endClassSort}节)"
        }
        binding.timeTv.text = "${item.startTime}-${item.endTime}"
        binding.classNameTv.text=item.className
        binding.classSortTv.text=classSort
    }

}
