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
        // Any exception while building or showing the guide is swallowed, so the guide just
        // doesn't appear and onShowComplete is never called.
        try {
            val toolbarView1 = l.c.a.a.f.c.a().e(l.c.a.a.f.f(R.layout.layout_note_edit_guide1, Gravity.TOP,0)).a()
            val toolbarView3 = l.c.a.a.f.c.a().e(l.c.a.a.f.f(R.layout.layout_note_edit_guidw3, Gravity.LEFT,0)).a()

            val builder: l.c.a.a.c.a = l.c.a.a.b.b(context)
                .h("noteEdit")
                .b(false)

            // Highlights are added in order barView, titleView, saveView, each as a rounded
            // rectangle; the first one uses toolbarView1 and the other two use layouts.
            var group = builder.a(l.c.a.a.f.a.D().q(
                barView,
                l.c.a.a.f.b.a.ROUND_RECTANGLE,
                AutoSizeUtils.dp2px(App.app, 10f),
                AutoSizeUtils.dp2px(App.app, 0f),
                toolbarView1, null
            ).G(true))
                .a(
                    l.c.a.a.f.a.D().h(
                        titleView,
                        l.c.a.a.f.b.a.ROUND_RECTANGLE,
                        AutoSizeUtils.dp2px(App.app, 10f),
                        AutoSizeUtils.dp2px(App.app, 10f),null, null
                    )
                        .I(R.layout.layout_note_edit_guide2)
                        .G(true)
                )
                .a(
                    l.c.a.a.f.a.D().q(
                        saveView,
                        l.c.a.a.f.b.a.ROUND_RECTANGLE,
                        AutoSizeUtils.dp2px(App.app, 10f),
                        AutoSizeUtils.dp2px(App.app, 10f),
                        null, null
                    )
                        .I(R.layout.layout_note_edit_guidw3)
                        .J(object : l.c.a.a.e.e {
                            override fun a(view: View, controller: l.c.a.a.c.b) {
                                val guideRootView = view.findViewById<FrameLayout>(R.id.root_guide)

                                // Only the root of the last (saveView) guide page calls
                                // controller.m() and then onShowComplete; earlier pages have no
                                // such handler.
                                guideRootView.setOnClickListener {
                                    controller.m()
                                    onShowComplete.invoke()
                                }
                            }
                        })
                        .G(true)

                )
            group.l()
        }catch (e: Exception){

        }
    }
}
