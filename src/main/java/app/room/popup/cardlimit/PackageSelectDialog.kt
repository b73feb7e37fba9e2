/*
 * Shows a full-width dialog listing packages and hands the current id to SelectPackageAdapter as
 * selectedId. Callers go through showPackages, which opens the dialog and then refills the
 * packages list that the MultiTypeAdapter was built over. Every dismissal calls onDismiss, whether
 * it comes from picking an item, the close button or a backdrop tap.
 */
package app.room.popup.cardlimit

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.WindowManager
import com.dravevik.studypackage.wrapper.PackageSimpleData
import com.hi.dhl.binding.viewbind.DialogViewBinding as ViewBindingDelegate
import anki.main.ui.SelectPackageAdapter
import app.format.dp
import app.dialog.BaseDialog
import t.ext.clickDebounced
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.databinding.DialogSelectPackageLayoutBinding
import me.simple.nm.NiceActivity

class PackageSelectDialog(
    ctx: NiceActivity<*>,
    val onSelect: (PackageSimpleData) -> Unit,
    val onDismiss: () -> Unit
) : BaseDialog(ctx) {

    val activity: NiceActivity<*> = ctx
    private val binding by ViewBindingDelegate(DialogSelectPackageLayoutBinding::class.java)
    private val packages = mutableListOf<PackageSimpleData>()
    private val adapter = MultiTypeAdapter(packages)
    /**
     * Runs onSelect before dismiss, so onDismiss fires only after the selection has been
     * delivered.
     */
    private val packageBinder = SelectPackageAdapter {
        onSelect(it)
        dismiss()
    }

    override fun initView(savedInstanceState: Bundle?) {

        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window?.statusBarColor = Color.TRANSPARENT

        adapter.register(PackageSimpleData::class.java, packageBinder)
        // Runs on the first show(), so any items added to the list before that first show would be
        // dropped here.
        packages.clear()
        this.setOnDismissListener {
            onDismiss()
        }
        binding.viewBg.background = GradientDrawable().apply {
            this.setColor(ColorStateList.valueOf(Color.parseColor("#F3F7FF")))
            // The eight values are x/y radius pairs for top-left, top-right, bottom-right and
            // bottom-left, so only the two top corners are rounded by 16dp.
            this.cornerRadii = floatArrayOf(
                16.dp.toFloat(),
                16.dp.toFloat(),
                16.dp.toFloat(),
                16.dp.toFloat(),
                0.0f,0.0f,0.0f,0.0f
            )
        }
        binding.list.adapter = adapter

        binding.rootLayout.clickDebounced {
            dismiss()
        }
        // swallows taps so they do not reach rootLayout and dismiss the dialog
        binding.contentLayout.clickDebounced {

        }
        binding.closeImg.clickDebounced {
            dismiss()
        }
    }

    fun showPackages(id:String,res: List<PackageSimpleData>) {
        // show() comes first so that onCreate and initView, which clear the list and register the
        // binder, have already run before the list is filled. Later calls skip that setup.
        show()
        packageBinder.selectedId = id
        packages.clear()
        packages.addAll(res)
        adapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initWindow(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
    }

    override fun getWidth(): Int {
        // -1 is the value of ViewGroup.LayoutParams.MATCH_PARENT.
        return -1
    }

    override fun getAnimationStyle(): Int {
        return 0
    }

}
