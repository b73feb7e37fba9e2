/*
 * Shows a two-page overlay guide over a fragment through the NewbieGuide library. The Controller
 * returned by show is kept in object state. A later call first removes a guide that is still
 * showing before it builds a new one, and callers can read or replace the held controller through
 * controller. Removing the guide writes canShowHomeGuide as false to homeGuideSp.
 */
package app.push

import android.view.Gravity
import android.view.View
import androidx.fragment.app.Fragment
import app.prefs.AppPrefs
import com.solnevik.schedule.App
import com.solnevik.schedule.R
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.listener.OnGuideChangedListener
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.HighLight
import com.app.hubert.guide.model.HighlightOptions
import com.app.hubert.guide.model.RelativeGuide
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * 已经废弃，
 * 此类用来处理课表笔记的引导
 * 在fragment中使用时，友盟线上报错误日志太多，所以废弃。
 */
@Deprecated("在fragment中使用时，友盟线上报错误日志太多，所以废弃")
object NoteGuideHelper {

    private var currentController: Controller? = null

    var controller: Controller?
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
        // Only one guide is held at a time; without this removal a second call would put a new
        // overlay over the first and overwrite the only reference to it.
        if ((currentController?.isShowing()) == true) {
            currentController?.remove()
        }
        // Each option places a layout above its highlighted view with no offset: the first goes
        // with step one and the second with step two.
        val options1 = HighlightOptions.Builder().setRelativeGuide(RelativeGuide(R.layout.guide_start_note, Gravity.TOP, 0)).build()
        val options2 = HighlightOptions.Builder().setRelativeGuide(RelativeGuide(R.layout.guide_go_note, Gravity.TOP, 0)).build()
        // Page one highlights step1Relative, and page two highlights step2Relative with its layout
        // and step3Relative with none. All three are rounded rectangles with dp-converted values
        // of 10, except the raw 20 passed for step3. Both pages can be dismissed by tapping
        // anywhere.
        currentController = NewbieGuide.with(ctx)
            .setLabel("note")
            .alwaysShow(true)
            .anchor(anchor)
            .setOnGuideChangedListener(object : OnGuideChangedListener {
                override fun onRemoved(controller: Controller?) {
                    // Runs when the overlay is taken down.
                    AppPrefs.homeGuideSp.put("canShowHomeGuide", false)

                }

                override fun onShowed(controller: Controller?) {

                }
            })
            .addGuidePage(
                GuidePage
                    .newInstance().addHighLightWithOptions(
                        step1Relative,
                        HighLight.Shape.ROUND_RECTANGLE,
                        AutoSizeUtils.dp2px(App.app, 10f),
                        AutoSizeUtils.dp2px(App.app, 10f),
                        options1,
                        null
                    ).setEverywhereCancelable(true)
            )
            .addGuidePage(
                GuidePage
                    .newInstance()
                    .addHighLightWithOptions(
                        step2Relative,
                        HighLight.Shape.ROUND_RECTANGLE,
                        AutoSizeUtils.dp2px(App.app, 10f),
                        AutoSizeUtils.dp2px(App.app, 10f),
                        options2,
                        null
                    ).addHighLight(
                        step3Relative,
                        HighLight.Shape.ROUND_RECTANGLE,
                        AutoSizeUtils.dp2px(App.app, 10f),
                        20,
                        null,
                        null
                    ).setEverywhereCancelable(true)
            )
            .show()
    }
}
