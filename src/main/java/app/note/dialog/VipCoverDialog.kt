/*
 * Shows a VIP upsell card whose three images, source tag and purchase action come from subclasses.
 * onCreate inflates the binding and initView wires it up: the backdrop and the close text dismiss
 * the dialog, while taps on contentLayout are consumed. Showing the dialog posts source on the
 * "showNoteVip" bus channel, and the purchase tap posts it on "NoteVipGo" before calling
 * purchaseVip.
 */
package app.note.dialog

import android.content.Context
import android.os.Bundle
import com.hi.dhl.binding.viewbind.DialogViewBinding as ViewBindingDelegate
import app.push.VipPageLauncher
import app.dialog.BaseDialog3
import t.ext.setClickDebounced
import com.solnevik.schedule.databinding.DialogCustomNoteCoverVipLayoutBinding
import com.solnevik.schedule.im_lib.event.LiveDataBus

abstract class VipCoverDialog (val hostContext:Context):BaseDialog3(hostContext) {



    private val bindingDelegate = ViewBindingDelegate(DialogCustomNoteCoverVipLayoutBinding::class.java)
    val binding by bindingDelegate

    /**
     * Assigned in initView, so purchaseVip only receives it after onCreate.
     */
    lateinit var vipHelper:VipPageLauncher

    /**
     * Tag published on both bus channels; each subclass decides its value.
     */
    abstract val source:String

    override fun initView(savedInstanceState: Bundle?) {
        vipHelper= VipPageLauncher()

        binding.root.setClickDebounced { dismiss() }
        binding.image.setClickDebounced { dismiss() }
        binding.closeTv.setClickDebounced {
            dismiss()
        }
        // swallow taps so they don't reach the root layout and dismiss
        binding.contentLayout.setClickDebounced {

        }
        // The subclass icon properties are read here, during onCreate, rather than in the
        // constructor.
        binding.titleImage.setImageResource(titleIcon)
        binding.leftIconImage.setImageResource(vipFlagIcon)
        binding.rightIconImage.setImageResource(powerIcon)
        // The order is: bus event, then purchaseVip, then dismiss.
        binding.image.setClickDebounced {
            LiveDataBus.get().with("NoteVipGo", String::class.java).setValue(source)
            purchaseVip(vipHelper)
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initWindow(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
    }

    abstract val titleIcon:Int

    abstract val vipFlagIcon:Int

    abstract val powerIcon:Int

    abstract fun purchaseVip(vipHelper:VipPageLauncher)

    override fun show() {
        // The event is posted only after super.show() returns.
        super.show()
        LiveDataBus.get().with("showNoteVip", String::class.java).setValue(source)
    }

    // the content view comes from the binding in onCreate
    override fun getLayoutId(): Int {
        return 0
    }
}
