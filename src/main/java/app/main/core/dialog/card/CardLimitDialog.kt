/*
 * Offers two ways to create study content from a full-width dialog. onCreate prepares the window,
 * sets the bound layout and then wires the taps in initView, so the listeners attach to the views
 * that are shown. Either choice first dismisses this dialog. The package choice opens
 * AddPackageDialog. The card choice loads every package in the background and lets the user pick
 * one before the card editor starts.
 */
package app.main.core.dialog.card

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.dialog.BaseDialog
import app.format.launchWithLifecycle
import app.push.ToastHelper
import app.room.popup.cardlimit.PackageSelectDialog
import app.study.cards.StudyPackageManager
import com.hi.dhl.binding.viewbind.DialogViewBinding as ViewBindingDelegate
import com.solnevik.schedule.activities.anki.CreateOrEditCardActivity
import com.solnevik.schedule.databinding.DialogCreateCardOrPackageLayoutBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.nm.NiceActivity
import t.ext.clickDebounced

/**
 * The "new" choice of the study-card page: a new package opens [AddPackageDialog]; a new card
 * first asks which package it goes into, then opens the card editor.
 */
class CardLimitDialog(private val activity: FragmentActivity) : BaseDialog(activity) {

    private val binding by ViewBindingDelegate(DialogCreateCardOrPackageLayoutBinding::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        initWindow(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Taps on the backdrop around the content close the dialog.
        binding.rootFrameLayout.clickDebounced { dismiss() }
        // swallows taps so they do not reach rootFrameLayout and dismiss the dialog
        binding.contentLayout.clickDebounced { }
        binding.createPackageLayer.clickDebounced {
            dismiss()
            AddPackageDialog(activity).show()
        }
        binding.createCardLayer.clickDebounced {
            dismiss()
            chooseCardPackage()
        }
    }

    private fun chooseCardPackage() {
        // PackageSelectDialog needs a NiceActivity host, so from any other activity the card
        // choice does nothing.
        val host = activity as? NiceActivity<*> ?: return
        activity.launchWithLifecycle {
            // The package list is read on the IO dispatcher, and the code after withContext
            // continues on the coroutine's own context.
            val packages = withContext(Dispatchers.IO) { StudyPackageManager.getAllPackage() }
            // With no packages there is nothing to add a card to, so a long toast is shown and the
            // block returns.
            if (packages.isEmpty()) {
                ToastHelper.showLongToast("请先创建卡包")
                return@launchWithLifecycle
            }
            // The picked package's uuid and name are passed to the card editor.
            PackageSelectDialog(host, onSelect = {
                CreateOrEditCardActivity.start(activity, it.packageUuid, "", it.packageName)
            }, onDismiss = {}).showPackages("", packages)
        }
    }

    override fun getWidth(): Int = -1

    override fun getAnimationStyle(): Int = 0
}
