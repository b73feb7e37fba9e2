/*
 * Provides a shared level-limit dialog that subclasses fill in with an icon and an unlock action.
 * Tapping the backdrop or the close image dismisses it. Tapping unlock calls the subclass's
 * registerUnlock with a VipPageLauncher that is created once, then dismisses. Tapping the level
 * description opens the configured level URL in WebActivity when one is set, and dismisses either
 * way.
 */
package app.unlock.level

import android.content.Context
import android.os.Bundle
import app.format.replaceParams
import app.prefs.AppPrefs
import app.push.VipPageLauncher
import app.dialog.BaseDialog3
import t.ext.clickDebounced
import com.solnevik.schedule.databinding.DialogCommonLvUnLockDialogLayoutBinding
import com.solnevik.schedule.activities.WebActivity

abstract class LevelUnlockDialog(val ctx: Context) : BaseDialog3(ctx) {

    private val binding by com.hi.dhl.binding.viewbind.DialogViewBinding(DialogCommonLvUnLockDialogLayoutBinding::class.java)

    /**
     * The launcher is created lazily, so one instance serves every unlock tap on this dialog.
     */
    private val proxy by lazy {
        VipPageLauncher()
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.rootContainer.clickDebounced { dismiss() }
        // consume clicks on the content so they don't reach the dismissing root layout
        binding.contentLayout.clickDebounced { }
        binding.closeImage.clickDebounced { dismiss() }
        binding.descImg.setImageResource(getIconRes())

        // The subclass's action runs before the dismiss, so it can still use the dialog's context.
        binding.unlockArea.clickDebounced {
            registerUnlock(proxy)
            dismiss()
        }

        binding.lvDescArea.clickDebounced {
            // The URL is read at tap time, so a null config, a null URL or an empty URL just
            // closes the dialog without opening a page.
            val url = AppPrefs.instance.sysConfig?.levelUrl
            if (!url.isNullOrEmpty()) {
                // Opens on the current top activity rather than on ctx.
                WebActivity.start(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), WebActivity.Builder().apply {
                    setUrl(url.replaceParams())
                    setShowTitle(true)
                })
            }
            dismiss()
        }
    }

    abstract fun getIconRes():Int

    abstract fun registerUnlock(proxy:VipPageLauncher)

    override fun getAnimationStyle(): Int {
        return 0
    }


    /**
     * Windows are set up before content, and content before initView, so the binding's views exist
     * when the listeners are attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        initWindow(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
    }
}
