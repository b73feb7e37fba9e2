/*
 * Shows a dialog with two wheel pickers for hour and minute and an on/off switch, and hands the
 * chosen time plus a stored sound id to the `save` callback. `showWithState` calls `show()` first,
 * which creates the dialog and runs `onCreate` and `initView`, and only then sets the switch, log
 * id and sound id. A custom font is loaded lazily. When it loads, it is put on the pickers' item
 * TextViews after the first layout and again on every scroll.
 */
package com.solnevik.schedule.dialogs.sleep

import android.graphics.Typeface
import android.os.Bundle
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.push.EventTracker
import app.push.ToastHelper
import com.solnevik.schedule.R
import com.solnevik.schedule.databinding.DialogSleepingBgmSettingBinding
import com.hi.dhl.binding.viewbind.DialogViewBinding
import app.dialog.BaseDialog3
import t.ext.setClickDebounced

class SleepingBgmSettingDialog(
    val ctx: FragmentActivity,
    val save: (hour: Int, min: Int, soundId: Int) -> Unit
) : BaseDialog3(ctx) {
    override fun getGravity(): Int {
        return 0
    }

    private var logId = ""
    private val binding: DialogSleepingBgmSettingBinding by DialogViewBinding(DialogSleepingBgmSettingBinding::class.java)
    /**
     * Set only by `showWithState` and passed unchanged to `save`.
     */
    private var soundId = 0

    // Falls back to the default font when the resource cannot be loaded
    private val typefaceDelegate by lazy {
        try {
            ResourcesCompat.getFont(ctx, R.font.sctext)
        } catch (e: Exception) {
            null
        }
    }

    private val typeface: Typeface?
        get() = typefaceDelegate


    private fun populatePickers() {
        binding.hourPicker.run {
            val data = mutableListOf<String>()
            // Labels 1 to 9 are zero-padded but 0 is not: 0 gives "0", 5 gives "05" and 12 gives
            // "12". `toInt()` in the save handler turns "05" back into 5.
            for (i in 0..23) {
                if (i in 1..9) {
                    data.add("0$i")
                } else {
                    data.add("$i")
                }
            }
            setData(data)
            unit = ""
            typeface = this@SleepingBgmSettingDialog.typeface

            maxValue = "24"
        }
        binding.minPicker.run {
            unit = ""
            typeface = this@SleepingBgmSettingDialog.typeface
            maxValue = "24"
            val data = mutableListOf<String>()
            for (i in 0..59) {
                if (i in 1..9) {
                    data.add("0$i")
                } else {
                    data.add("$i")
                }
            }
            setData(data)
        }
        // Posted so the scroll runs from the view's message queue after `setData`. Index 30 holds
        // the label "30".
        binding.minPicker.post {
            binding.minPicker.scrollToPosition(30)
        }

    }


    override fun initView(savedInstanceState: Bundle?) {
        binding.rootLayout.setClickDebounced { dismiss() }
        binding.closeImg.setClickDebounced { dismiss() }
        // With the switch on, a 0:00 selection shows a toast instead of saving. With the switch
        // off, the picked time is ignored and `save` always gets 0, 0. Both branches send the same
        // tracking event.
        binding.saveBtn.setClickDebounced {
            val hour = binding.hourPicker.selectedItem.toInt()
            val min = binding.minPicker.selectedItem.toInt()
            if (binding.switcher.isChecked) {
                EventTracker.instance.reportSleepTimingCk("")
                if (hour == 0 && min == 0) {
                    ToastHelper.instance.showLongToast("")
                } else
                    save.invoke(hour, min, soundId)
            } else {
                EventTracker.instance.reportSleepTimingCk("")
                save.invoke(0, 0, soundId)
            }
        }
        // A no-op click listener makes `contentLayout` clickable, so taps on it are consumed and
        // do not fall through to `rootLayout`, whose click dismisses the dialog.
        binding.contentLayout.setClickDebounced { }
        populatePickers()
        // RecyclerView binds and reuses item views while scrolling, so the font is reapplied to
        // every visible child on each scroll. The posted blocks cover the children laid out before
        // any scroll. If the font failed to load, none of this runs.
        typeface?.let {
            binding.hourPicker.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    recyclerView.children.forEach {
                        (it as? TextView)?.typeface = typeface
                    }
                }
            })

            binding.minPicker.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    recyclerView.children.forEach {
                        (it as? TextView)?.typeface = typeface
                    }
                }
            })
            binding.hourPicker.post {
                binding.hourPicker.children.forEach {
                    (it as? TextView)?.typeface = typeface
                }
            }
            binding.minPicker.post {
                binding.minPicker.children.forEach {
                    (it as? TextView)?.typeface = typeface
                }
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initWindow(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
    }

    override fun show() {
        super.show()
        EventTracker.instance.reportSleepTimingIm()
    }


    fun showWithState(logId: String, soundId: Int, state: Boolean) {
        // `show()` must come first because it builds the views that `binding.switcher` refers to.
        show()
        binding.switcher.isChecked = state
        this.logId = logId
        this.soundId = soundId
    }
}
