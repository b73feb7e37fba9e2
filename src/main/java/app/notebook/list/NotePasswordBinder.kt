/*
 * Binds the keys of a notebook password keypad, with item.id encoding each key's role. The value
 * -2 is a blank cell, -1 is the delete key, and any other id is a digit key. Digit taps report the
 * digit to onSelectNumber, and delete taps call onDelete.
 */
package app.notebook.list

import android.graphics.Color
import android.util.TypedValue
import com.solnevik.schedule.App
import com.solnevik.schedule.R
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.LikeResp
import com.solnevik.schedule.databinding.ItemNotePasswordLayoutBinding
import t.ext.setClickDebounced
import ui.binding.BaseBindingAdapter

/**
 * 笔记本密码输入的数字键
 */
class NotePasswordBinder(val onSelectNumber: (Int) -> Unit, val onDelete: () -> Unit) :
    BaseBindingAdapter<LikeResp, ItemNotePasswordLayoutBinding>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemNotePasswordLayoutBinding>,
        item: LikeResp,
    ) {
        with(holder.binding) {
            // A blank cell gets no background, no text and no click listener of its own.
            if (item.id == -2) {
                textView.setBackgroundResource(R.drawable.none)
                textView.setText("")
            } else if (item.id == -1) {
                textView.setText("")
                textView.setBackgroundResource(R.drawable.none)
                // The delete key uses 14sp text, smaller than the 18sp digit keys.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
                textView.setTextColor(Color.parseColor(""))
                textView.setClickDebounced {
                    onDelete.invoke()
                }
            } else {
                // The digit shown is the id itself; for example, id 7 displays "7" and reports 7
                // when tapped.
                textView.text = item.id.toString()
                textView.setBackgroundResource(R.drawable.ccd4f8_ccd4f8_stroke)
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F)
                textView.setTextColor(App.getInstance().resources.getColorStateList(R.color.white_6275ce))

                textView.setClickDebounced {
                    onSelectNumber.invoke(item.id)
                }
            }
        }
    }
}
