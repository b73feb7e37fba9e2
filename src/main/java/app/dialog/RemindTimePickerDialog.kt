/*
 * Full-screen picker for a reminder time from 0 to 30 minutes. onCreate inflates the binding and
 * fills the wheel. The confirm button then passes the chosen minute to onSelect, the close button
 * calls onClose, and both dismiss the dialog.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import com.solnevik.schedule.databinding.DialogScheduleSettingRemindTimeBinding
import t.ext.setClickDebounced

class RemindTimePickerDialog(
    context: Context,
    val time: Int,
    val onSelect: (remindTime: Int) -> Unit,
    val onClose: () -> Unit
) : StatusBarDialog(context) {

    override fun getWidth() = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getHeight() = ViewGroup.LayoutParams.MATCH_PARENT

    val binding by lazy {
        DialogScheduleSettingRemindTimeBinding.inflate(layoutInflater)
    }

    private val items = mutableListOf<Int>()
    /**
     * items is kept parallel to the labels so a picker position maps back to a minute; since the
     * minute equals its index, position 5 gives 5.
     */
    private fun setupTimeList() {
        items.clear()
        val data = mutableListOf<String>()
        for(minute in 0..30) {
            val item = minute.toString() + " 分钟"
            data.add(item)
            items.add(minute)
        }

        binding.pickerWeek.setData(data)
        // The scroll is posted so it runs after the wheel has taken its data; a time outside
        // 0..30, such as -1, leaves the default position.
        binding.pickerWeek.post {
            if(time >= 0 && time <= data.lastIndex) {
                binding.pickerWeek.scrollToPosition(time)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setupTimeList()

        binding.ivSure.setClickDebounced {
            val index = binding.pickerWeek.layoutManager.selectedPosition
            // With no valid selected position, onSelect is skipped but the dialog still closes,
            // and onClose is not called either.
            if(index in 0..items.lastIndex ) {
                onSelect(items[index])
            }
            dismiss()
        }
        binding.ivClose.setClickDebounced {
            onClose()
            dismiss()
        }

    }

}
