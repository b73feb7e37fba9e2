/*
 * Builds and shows a three-page newbie guide for the note editor with the NewbieGuide library:
 * each page highlights one of the passed views as a rounded rectangle with its own guide layout,
 * and the pages appear in the order they are added. Sizes are converted through
 * AutoSizeUtils.dp2px against App.app. The caller's onShowComplete runs only when the root of the
 * final page's layout is clicked.
 */
package app.push

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.solnevik.schedule.App
import com.solnevik.schedule.R
import me.jessyan.autosize.utils.AutoSizeUtils

object GuideHelper {
    // 显示笔记编辑页面的引导
    fun showNoteEditGuide(context : Activity, barView: View, titleView : View, saveView : View, onShowComplete: () -> Unit){
        try {
            // barOptions places layout_note_edit_guide1 on the top side of the highlighted bar
            // view, with zero offset.
            val barOptions = com.app.hubert.guide.model.HighlightOptions.Builder().setRelativeGuide(com.app.hubert.guide.model.RelativeGuide(R.layout.layout_note_edit_guide1, Gravity.TOP,0)).build()
            val saveOptions = com.app.hubert.guide.model.HighlightOptions.Builder().setRelativeGuide(com.app.hubert.guide.model.RelativeGuide(R.layout.layout_note_edit_guidw3, Gravity.LEFT,0)).build()

            // The "noteEdit" label with alwaysShow(false) lets the library record that this guide
            // was shown, so it does not appear again after that.
            val builder: com.app.hubert.guide.core.Builder = com.app.hubert.guide.NewbieGuide.with(context)
                .setLabel("noteEdit")
                .alwaysShow(false)

            // Highlights are added in order barView, titleView, saveView, each as a rounded
            // rectangle; the first one uses barOptions and the other two use layouts.
            var group = builder.addGuidePage(com.app.hubert.guide.model.GuidePage.newInstance().addHighLightWithOptions(
                barView,
                com.app.hubert.guide.model.HighLight.Shape.ROUND_RECTANGLE,
                AutoSizeUtils.dp2px(App.app, 10f),
                AutoSizeUtils.dp2px(App.app, 0f),
                barOptions, null
            ).setEverywhereCancelable(true))
                .addGuidePage(
                    com.app.hubert.guide.model.GuidePage.newInstance().addHighLight(
                        titleView,
                        com.app.hubert.guide.model.HighLight.Shape.ROUND_RECTANGLE,
                        AutoSizeUtils.dp2px(App.app, 10f),
                        AutoSizeUtils.dp2px(App.app, 10f),null, null
                    )
                        .setLayoutRes(R.layout.layout_note_edit_guide2)
                        .setEverywhereCancelable(true)
                )
                .addGuidePage(
                    com.app.hubert.guide.model.GuidePage.newInstance().addHighLightWithOptions(
                        saveView,
                        com.app.hubert.guide.model.HighLight.Shape.ROUND_RECTANGLE,
                        AutoSizeUtils.dp2px(App.app, 10f),
                        AutoSizeUtils.dp2px(App.app, 10f),
                        null, null
                    )
                        .setLayoutRes(R.layout.layout_note_edit_guidw3)
                        .setOnLayoutInflatedListener(object : com.app.hubert.guide.listener.OnLayoutInflatedListener {
                            override fun onLayoutInflated(view: View, controller: com.app.hubert.guide.core.Controller) {
                                // The third page's layout must contain a FrameLayout with id
                                // root_guide; if it does not, the setOnClickListener call below
                                // throws inside this callback.
                                val guideRootView = view.findViewById<FrameLayout>(R.id.root_guide)

                                // Only the root of the last (saveView) guide page calls
                                // controller.remove() and then onShowComplete; earlier pages have no
                                // such handler.
                                guideRootView.setOnClickListener {
                                    // The guide is removed before onShowComplete runs, so the
                                    // callback sees the overlay already gone.
                                    controller.remove()
                                    onShowComplete.invoke()
                                }
                            }
                        })
                        .setEverywhereCancelable(true)

                )
            // show() is called inside the try, so any exception while building or showing the
            // guide is caught and dropped, and onShowComplete is then never invoked.
            group.show()
        }catch (e: Exception){

        }
    }
}
