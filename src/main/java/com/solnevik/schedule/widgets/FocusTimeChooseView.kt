/*
 * Lets the user pick a focus duration in minutes on a seek bar, with a label that follows the
 * thumb. The listener set in init clamps values below 25 back to 25, labels multiples of 5, and
 * reports the choice in seconds to the registered OnTimeChooseListener. setMin drives the same
 * path from code and then moves the label after a short delay.
 */
package com.solnevik.schedule.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.solnevik.schedule.databinding.ViewFocusTimeChooseBinding
import app.format.dpToPxInt

class FocusTimeChooseView(context: Context, attributeSet: AttributeSet) : FrameLayout(context, attributeSet) {

    private var listener: OnTimeChooseListener? = null
    /**
     * Inflating with attachToParent true adds the layout to this frame on first access, which
     * happens in init.
     */
    private val binding by lazy {
        ViewFocusTimeChooseBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {
        binding.pbProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Setting the progress to 25 calls this method again with 25, and that second pass
                // reports 1500 seconds to the listener.
                if (progress < 25) {
                    seekBar?.progress = 25
                    binding.tvMin.text = "25min"
                } else {
                    if (progress % 5 == 0) {
                        binding.tvMin.text = "${progress - (progress % 5)}min"
                        listener?.onTimeBack(progress * 60)
                    }
                }
                if (progress >= 25) {
                    val layoutParams = binding.tvMin.layoutParams as ConstraintLayout.LayoutParams
                    // The label offset is proportional to progress over 180: with progress 90 it
                    // sits at half of (bar width less 29dp), shifted 12dp left.
                    layoutParams.marginStart =
                        ((binding.pbProgress.measuredWidth - dpToPxInt(29)) * progress / 180f).toInt() - dpToPxInt(12)
                    binding.tvMin.layoutParams = layoutParams
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if ((seekBar?.progress ?: 0) < 25) {
                    seekBar?.progress = 25
                } else {
                    val progress = seekBar?.progress ?: 0
                    // Rounds down to a multiple of 5, e.g. 47 becomes 45 and the listener gets
                    // 2700 seconds, while the thumb itself stays at 47.
                    val minute = progress - (progress % 5)
                    binding.tvMin.text = "${minute}min"
                    listener?.onTimeBack(minute * 60)
                }
            }
        })
    }

    fun setMin(min: Int) {
        binding.pbProgress.progress = min
        binding.pbProgress.postDelayed({
            val layoutParams = binding.tvMin.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.marginStart =
                ((binding.pbProgress.measuredWidth - dpToPxInt(29)) * min / 180f).toInt() - dpToPxInt(12)
            binding.tvMin.layoutParams = layoutParams
        }, 100)
    }

    fun setOnTimeChooseListener(listener: OnTimeChooseListener) {
        this.listener = listener
    }

    interface OnTimeChooseListener {
        fun onTimeBack(seconds: Int)
    }
}
