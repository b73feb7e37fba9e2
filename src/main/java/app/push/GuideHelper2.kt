/*
 * Runs a multi-page NewbieGuide walkthrough over the schedule screen. It first clears the AppPrefs
 * flag and fills the week lesson view with three placeholder entries. Then it waits for the next
 * layout pass, so the view's children exist and have bounds before they are highlighted. The pages
 * go in a fixed order: children 0 and 2 of the week lesson view, the title, the sticker, the
 * schedule switch, the add-lesson button and the time column, and the last page reports the user's
 * choice through the callback. The controller returned by show() is held weakly, so a failed
 * highlight can dismiss the guide without keeping it in memory.
 */
package app.push

import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.prefs.AppPrefs
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.ScheduleData
import com.solnevik.schedule.databinding.FragmentScheduleBinding
import com.solnevik.schedule.widgets.schedule.LessonTimeView
import com.solnevik.schedule.widgets.schedule.WeekLessonView
import java.lang.ref.WeakReference

object GuideHelper2 {
    /**
     * Overwritten by each showGuide call and read only by showMessageAndDismiss. Being weak, it
     * can be cleared once the guide's controller is no longer referenced elsewhere, and readers
     * must handle a null get().
     */
    private var controllerRef: WeakReference<com.app.hubert.guide.core.Controller>? = null
    /**
     * A sex of 2 swaps the first four pages' images for the female drawables, and any other value
     * keeps the layouts' own images. roundSize is passed as the corner size of every highlight.
     * The function gets true when the week-setting button on the last page is tapped and false
     * when the rest of that page is tapped.
     */
    fun showGuide(
        context: Fragment,
        sex: Int,
        binding: FragmentScheduleBinding,
        roundSize: Int,
        function: (toSetting: Boolean) -> Unit
    ) {
        // Cleared before any lookup, so it stays false even if a view is missing or building the
        // guide throws.
        AppPrefs.showGuide = false
        try {
            // Both the week view and the time view must be found, and if either is missing the
            // method returns without showing anything.
            val view = binding.motionLayout.findViewById<WeekLessonView>(R.id.lessonWeekView)
            if (view != null) {
                val timeView = binding.motionLayout.findViewById<LessonTimeView>(R.id.lessonTimeView)
                if (timeView != null) {
                    val list: ArrayList<ScheduleData.DetailsData> = arrayListOf()
                    // Three placeholder entries give the week view something to lay out, and the
                    // later getChildAt(0) and getChildAt(2) calls depend on those children.
                    list.add(ScheduleData.DetailsData("1", 1, 1, 1, "", "", "", "", 0))
                    list.add(ScheduleData.DetailsData("1", 1, 2, 2, "", "", "", "", 0))
                    list.add(ScheduleData.DetailsData("1", 1, 2, 3, "", "", "", "", 0))
                    view.setData(list)
                    // Kept in a local so the listener is removed from the same observer it was
                    // added to.
                    val vto: ViewTreeObserver = view.viewTreeObserver

                    vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            // Removed on the first callback so the guide is built once; left in
                            // place, every later layout pass would build and show another guide.
                            vto.removeOnGlobalLayoutListener(this)
                            // alwaysShow(true) makes the library show the guide even if it has
                            // recorded the "page" label as shown, so repeat showings depend on the
                            // callers of this method.
                            val builder = com.app.hubert.guide.NewbieGuide.with(context)
                                .setLabel("page")
                                .alwaysShow(true)
                                .setOnPageChangedListener(com.app.hubert.guide.listener.OnPageChangedListener { index ->
                                    EventTracker.reportNewKcb(index.toString())
                                    // Page indexes start at 0. Every change reports reportNewKcb,
                                    // and reportNewNext is added from index 1 on, so reaching the
                                    // second page (index 1) sends both.
                                    if (index > 0) {
                                        EventTracker.reportNewNext(index.toString())
                                    }
                                })
                            // The list was just filled with three entries, so this check and the
                            // size > 2 check both pass and both lesson pages are added.
                            if (list.isNotEmpty()) {
                                // next_step_iv in the page layout advances to the next page, and
                                // setEverywhereCancelable(false) stops a tap elsewhere from doing
                                // so. If the highlighted view has no parent, the listener passes a
                                // message to showMessageAndDismiss.
                                builder.addGuidePage(
                                    com.app.hubert.guide.model.GuidePage.newInstance()
                                        .addHighLight(
                                            view.getChildAt(0),
                                            com.app.hubert.guide.model.HighLight.Shape.ROUND_RECTANGLE,
                                            roundSize,
                                            0,
                                            null,
                                            com.app.hubert.guide.listener.GuideViewParentIsNullListener { showMessageAndDismiss(it) }
                                        )
                                        .setLayoutRes(R.layout.guide_step1_male_layout, R.id.next_step_iv)
                                        .setOnLayoutInflatedListener(object : com.app.hubert.guide.listener.OnLayoutInflatedListener {
                                            override fun onLayoutInflated(guideView: View, controller: com.app.hubert.guide.core.Controller?) {
                                                // The image lookup uses an id from the com.g.gysdk R
                                                // class, and the drawable is swapped only for sex 2.
                                                if (sex == 2) {
                                                    val iv = guideView.findViewById<ImageView>(com.g.gysdk.R.id.image)
                                                    iv.setImageResource(R.drawable.icon_step1_female)
                                                }
                                                // Pages 1, 2 and 3 call showGuide1, showGuide2 and
                                                // clearGuide on the week view in turn, each when
                                                // that page's layout is inflated.
                                                view.showGuide1()
                                            }

                                        }).setEverywhereCancelable(false)
                                )
                                // Child 2 exists only when at least three entries were laid out,
                                // which is why this page depends on the list size.
                                if (list.size > 2) {
                                    builder.addGuidePage(
                                        com.app.hubert.guide.model.GuidePage.newInstance()
                                            .addHighLight(
                                                view.getChildAt(2),
                                                com.app.hubert.guide.model.HighLight.Shape.ROUND_RECTANGLE,
                                                roundSize,
                                                0,
                                                null,
                                                com.app.hubert.guide.listener.GuideViewParentIsNullListener { showMessageAndDismiss(it) }
                                            )
                                            .setLayoutRes(R.layout.guide_step2_male_layout, R.id.next_step_iv)
                                            .setOnLayoutInflatedListener(object : com.app.hubert.guide.listener.OnLayoutInflatedListener {
                                                override fun onLayoutInflated(guideView: View, controller: com.app.hubert.guide.core.Controller?) {
                                                    if (sex == 2) {
                                                        val iv = guideView.findViewById<ImageView>(com.g.gysdk.R.id.image)
                                                        iv.setImageResource(R.drawable.icon_step2_female)
                                                    }
                                                    view.showGuide2()
                                                }

                                            }).setEverywhereCancelable(false)
                                    )
                                }
                            }
                            // The remaining five pages are added whatever the list held. The
                            // title, switch and add-lesson highlights pass 20 where the others
                            // pass 0.
                            builder.addGuidePage(
                                com.app.hubert.guide.model.GuidePage.newInstance()
                                    .addHighLight(
                                        binding.titleWrapper,
                                        com.app.hubert.guide.model.HighLight.Shape.ROUND_RECTANGLE,
                                        roundSize,
                                        20,
                                        null,
                                        com.app.hubert.guide.listener.GuideViewParentIsNullListener { showMessageAndDismiss(it) }
                                    )
                                    .setLayoutRes(R.layout.guide_step3_layout, R.id.next_step_iv)
                                    .setOnLayoutInflatedListener(object : com.app.hubert.guide.listener.OnLayoutInflatedListener {
                                        override fun onLayoutInflated(guideView: View, controller: com.app.hubert.guide.core.Controller?) {
                                            if (sex == 2) {
                                                val iv = guideView.findViewById<ImageView>(com.g.gysdk.R.id.image)
                                                iv.setImageResource(R.drawable.icon_step3_female)
                                            }
                                            // Runs when the title page appears, so the week view's
                                            // clearGuide follows the two lesson pages.
                                            view.clearGuide()
                                        }

                                    }).setEverywhereCancelable(false)
                            )
                                .addGuidePage(
                                    com.app.hubert.guide.model.GuidePage.newInstance()
                                        .addHighLight(
                                            binding.stickerImage,
                                            com.app.hubert.guide.model.HighLight.Shape.ROUND_RECTANGLE,
                                            roundSize,
                                            0,
                                            null,
                                            com.app.hubert.guide.listener.GuideViewParentIsNullListener { showMessageAndDismiss(it) }
                                        )
                                        .setLayoutRes(R.layout.guide_step4_layout, R.id.next_step_iv)
                                        .setOnLayoutInflatedListener(object : com.app.hubert.guide.listener.OnLayoutInflatedListener {
                                            // Only the image is swapped here, and no week-view
                                            // call is made. The switch and add-lesson pages have
                                            // no inflate listener, so they always keep their
                                            // layouts' images.
                                            override fun onLayoutInflated(guideView: View, controller: com.app.hubert.guide.core.Controller?) {
                                                if (sex == 2) {
                                                    val iv = guideView.findViewById<ImageView>(com.g.gysdk.R.id.image)
                                                    iv.setImageResource(R.drawable.icon_step4_female)
                                                }
                                            }

                                        }).setEverywhereCancelable(false)
                                )
                                .addGuidePage(
                                    com.app.hubert.guide.model.GuidePage.newInstance()
                                        .addHighLight(
                                            binding.switchScheduleImage,
                                            com.app.hubert.guide.model.HighLight.Shape.ROUND_RECTANGLE,
                                            roundSize,
                                            20,
                                            null,
                                            com.app.hubert.guide.listener.GuideViewParentIsNullListener { showMessageAndDismiss(it) }
                                        )
                                        .setLayoutRes(
                                            R.layout.guidel_optional_step3_male_layout,
                                            R.id.next_step_iv
                                        )
                                        .setEverywhereCancelable(false)

                                )
                                .addGuidePage(
                                    com.app.hubert.guide.model.GuidePage.newInstance()
                                        .addHighLight(
                                            binding.addLessonImage,
                                            com.app.hubert.guide.model.HighLight.Shape.ROUND_RECTANGLE,
                                            roundSize,
                                            20,
                                            null,
                                            com.app.hubert.guide.listener.GuideViewParentIsNullListener { showMessageAndDismiss(it) }
                                        )
                                        .setLayoutRes(
                                            R.layout.guidel_add_lesson_layout,
                                            R.id.next_step_iv
                                        )
                                        .setEverywhereCancelable(false)

                                )
                                .addGuidePage(
                                    com.app.hubert.guide.model.GuidePage.newInstance()
                                        .addHighLight(
                                            timeView,
                                            com.app.hubert.guide.model.HighLight.Shape.ROUND_RECTANGLE,
                                            roundSize,
                                            0,
                                            null,
                                            com.app.hubert.guide.listener.GuideViewParentIsNullListener { showMessageAndDismiss(it) }
                                        )
                                        .setLayoutRes(R.layout.guide_step5_layout)
                                        .setOnLayoutInflatedListener(object : com.app.hubert.guide.listener.OnLayoutInflatedListener {
                                            // The last page passes no next-step id to
                                            // setLayoutRes, and cancel-anywhere is off. So leaving
                                            // it depends on the two click handlers set here, each
                                            // of which calls the callback before removing the
                                            // controller.
                                            override fun onLayoutInflated(guideView: View, t: com.app.hubert.guide.core.Controller) {
                                                val weekBtn =
                                                    guideView.findViewById<ImageView>(R.id.setting_week)
                                                // The week-setting tap is tracked with reportQsz and
                                                // then reports true, which tells the caller to go to
                                                // settings.
                                                weekBtn.setOnClickListener(object : View.OnClickListener {
                                                    override fun onClick(v: View?) {
                                                        EventTracker.reportQsz()
                                                        function(true)
                                                        t.remove()
                                                    }
                                                })
                                                val rootConstraintLayout =
                                                    guideView.findViewById<ConstraintLayout>(R.id.root_layout)
                                                // A tap on the layout root reports false. Because
                                                // the week button has its own listener, a tap on it
                                                // does not reach this one.
                                                rootConstraintLayout.setOnClickListener(object : View.OnClickListener {
                                                    override fun onClick(v: View?) {
                                                        function(false)
                                                        t.remove()
                                                    }
                                                })
                                            }
                                        }).setEverywhereCancelable(false)
                                )
                            // show() returns the controller used by showMessageAndDismiss. Any
                            // earlier reference held there is replaced.
                            controllerRef = WeakReference(builder.show())
                        }
                    })

                }

            }
        } catch (t: Exception) {

        }
    }


    /**
     * The error message is always reported. The guide is removed only if the weak reference is set
     * and its controller is still reachable, and otherwise nothing else happens.
     */
    private fun showMessageAndDismiss(message: String) {
        EventTracker.reportErrorMessage(message)
        controllerRef?.get()
            ?.remove()
    }
}
