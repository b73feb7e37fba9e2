package app.push

import android.view.Gravity
import android.view.View
import androidx.fragment.app.Fragment
import app.prefs.AppPrefs
import com.solnevik.schedule.App
import com.solnevik.schedule.R
import lib.guide.Guider
import lib.guide.core.GuideController
import lib.guide.listener.GuideListener
import lib.guide.model.Highlight.HighlightShape
import lib.guide.model.HighlightBuilder
import lib.guide.model.HighlightOptions
import lib.guide.model.RelativeGuide
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * 已经废弃，
 * 此类用来处理课表笔记的引导
 * 在fragment中使用时，友盟线上报错误日志太多，所以废弃。
 */
@Deprecated("在fragment中使用时，友盟线上报错误日志太多，所以废弃")
object NoteGuideHelper {

    /**
     * As an object, only one controller is held across all callers, so only one guide is tracked
     * at a time.
     */
    private var currentController: GuideController? = null

    var controller: GuideController?
        get() = currentController
        set(value) {
            currentController = value
        }



    fun showGuide(
        ctx: Fragment,
        step1Relative: View,
        step2Relative: View,
        step3Relative: View,
        anchor: View
    ) {
        // A guide that is still showing is removed first so that two overlays do not stack.
        if ((currentController?.isShowing()) == true) {
            currentController?.remove()
        }
        val options1 = HighlightOptions.Builder().setRelativeGuide(RelativeGuide(R.layout.guide_start_note, Gravity.TOP, 0)).build()
        val options2 = HighlightOptions.Builder().setRelativeGuide(RelativeGuide(R.layout.guide_go_note, Gravity.TOP, 0)).build()
        // Page one highlights step1Relative with guide_start_note above it. Page two highlights
        // step2Relative with guide_go_note above it, plus step3Relative with no guide layout.
        currentController = Guider.with(ctx)
            .setLabel("note")
            .alwaysShow(true)
            .setAnchor(anchor)
            .setGuideListener(object : GuideListener {
                override fun onRemoved(controller: GuideController?) {
                    // Runs on every removal, however the guide was dismissed, and turns off the
                    // "canShowHomeGuide" flag.
                    AppPrefs.homeGuideSp.put("canShowHomeGuide", false)

                }

                override fun onShowed(controller: GuideController?) {

                }
            })
            .addPage(
                HighlightBuilder
                    .newInstance().addHighlightWithOptions(
                        step1Relative,
                        HighlightShape.ROUND_RECTANGLE,
                        AutoSizeUtils.dp2px(App.app, 10f),
                        AutoSizeUtils.dp2px(App.app, 10f),
                        options1,
                        null
                    ).setCancelable(true)
            )
            .addPage(
                HighlightBuilder
                    .newInstance()
                    .addHighlightWithOptions(
                        step2Relative,
                        HighlightShape.ROUND_RECTANGLE,
                        AutoSizeUtils.dp2px(App.app, 10f),
                        AutoSizeUtils.dp2px(App.app, 10f),
                        options2,
                        null
                    ).addHighlight(
                        step3Relative,
                        HighlightShape.ROUND_RECTANGLE,
                        AutoSizeUtils.dp2px(App.app, 10f),
                        20,
                        null,
                        null
                    ).setCancelable(true)
            )
            .show()
    }
}
