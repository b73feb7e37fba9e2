/*
 * Builds and shows a multi-page onboarding overlay on the schedule screen with the NewbieGuide
 * library. showGuide marks the guide as shown and fills the week view with three placeholder
 * lessons. It then waits for a layout pass so the highlighted views have positions before it adds
 * any page. Pages follow a fixed order: two lesson pages, an optional page gated by AppConfig,
 * then title, sticker and lesson-time pages. The last page ends the guide through the caller's
 * callback, and the Controller from show is kept so a highlight failure can dismiss the guide.
 */
package com.solnevik.schedule.helpers

import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.listener.GuideViewParentIsNullListener
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.HighLight
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.ScheduleData
import com.solnevik.schedule.configs.AppConfig
import com.solnevik.schedule.databinding.FragmentScheduleBinding
import com.solnevik.schedule.widgets.schedule.LessonTimeView
import com.solnevik.schedule.widgets.schedule.WeekLessonView

object GuidHelper {
    /**
     * Set when builder.show() returns; doWhileException removes whatever guide it holds and does
     * nothing while it is null.
     */
    private var controller: Controller? = null

    //个人课表引导页
    fun showGuide(
        context: Fragment,
        sex: Int,
        binding: FragmentScheduleBinding,
        roundSize:Int,
        function: (Boolean) -> Unit
    ) {
        // Runs before anything else, so the guide counts as shown even when a lookup below returns
        // early or an exception ends the method.
        AppConfig.setCanShowGuide(false)
        try {
            // If either view is missing, the method ends silently with no guide and no callback.
            val lessonWeek: WeekLessonView = binding.root.findViewById(R.id.lessonWeekView)?:return
            val lessonTimeView: LessonTimeView =binding.root.findViewById(R.id.lessonTimeView)?:return
            // These placeholder lessons give the week view something to lay out; the list size
            // also gates the lesson pages: at least one entry adds the page on child 0, and more
            // than two adds the page on child 2.
            val scheduleData = mutableListOf<ScheduleData.DetailsData>()
            scheduleData.add(ScheduleData.DetailsData("1",1,1,1,"","","",0))
            scheduleData.add(ScheduleData.DetailsData("1",1,2,2,"","","",0))
            scheduleData.add(ScheduleData.DetailsData("1",1,2,3,"","","",0))
            lessonWeek.setData(scheduleData)
            val vto=lessonWeek.viewTreeObserver
            // Highlights need measured positions, so pages are built only inside the next global
            // layout callback.
            vto.addOnGlobalLayoutListener(object :ViewTreeObserver.OnGlobalLayoutListener{
                override fun onGlobalLayout() {
                    // Global layout fires on every layout pass; removing the listener first keeps
                    // the guide from being built and shown more than once.
                    vto.removeOnGlobalLayoutListener(this)
                    // alwaysShow(true) shows the guide whether or not the library has recorded
                    // this label as shown before.
                    val builder = NewbieGuide.with(context)
                        .setLabel("page")
                        .alwaysShow(true)
                        .setOnPageChangedListener {
                            // Every page index is reported as shown, and indexes above 0 also as a
                            // step forward; for example, reaching page 2 sends showGuide("2") and
                            // nextGuide("2").
                            DataReportHelper.showGuide(it.toString())
                            if (it > 0) {
                                DataReportHelper.nextGuide(it.toString())
                            }
                        }

                    if (scheduleData.isNotEmpty()) {
                        // This page covers the first lesson: next_step_iv advances, and on
                        // inflation the week view enters its first guide state through showGuide1.
                        builder.addGuidePage(
                            GuidePage.newInstance()
                                .addHighLight(
                                    lessonWeek.getChildAt(0),
                                    HighLight.Shape.ROUND_RECTANGLE,roundSize,0,null,
                                    GuideViewParentIsNullListener{i->
                                        doWhileException(i)
                                    })
                                .setLayoutRes(R.layout.guide_step1_male_layout, R.id.next_step_iv)
                                .setOnLayoutInflatedListener { view, controller ->
                                    if (sex == 2) {
                                        // A sex value of 2 swaps in the female illustration, and
                                        // any other value keeps the layout's own image; later
                                        // pages repeat this check.
                                        view.findViewById<ImageView>(R.id.image)
                                            .setImageResource(R.drawable.icon_step1_female)
                                    }
                                    lessonWeek.showGuide1()
                                }.setEverywhereCancelable(false)
                        )

                        // getChildAt(2) needs a third entry, hence the size check before the
                        // second lesson page.
                        if (scheduleData.size > 2) {
                            builder.addGuidePage(
                                GuidePage.newInstance()
                                    .addHighLight(
                                        lessonWeek.getChildAt(2),
                                        HighLight.Shape.ROUND_RECTANGLE,roundSize,0, null,
                                        GuideViewParentIsNullListener{i->
                                            doWhileException(i)
                                        })
                                    .setLayoutRes(
                                        R.layout.guide_step2_male_layout, R.id.next_step_iv
                                    ).setOnLayoutInflatedListener { view, controller ->
                                        if (sex == 2) {
                                            view.findViewById<ImageView>(R.id.image)
                                                .setImageResource(R.drawable.icon_step2_female)
                                        }
                                        lessonWeek.showGuide2()
                                    }.setEverywhereCancelable(false)
                            )
                        }
                    }
                    // Added only when getScanConfig() is true, this page highlights both the
                    // add-lesson button and the option layout, and it makes optionLayout visible
                    // while shown.
                    if (AppConfig.getScanConfig()) {
                        builder.addGuidePage(
                            GuidePage.newInstance()
                                .addHighLight(
                                    binding.ivAddLesson,
                                    HighLight.Shape.ROUND_RECTANGLE,roundSize,20,null,
                                    GuideViewParentIsNullListener{i->
                                        doWhileException(i)
                                    })
                                .addHighLight(
                                    binding.option.layout,
                                    HighLight.Shape.ROUND_RECTANGLE,roundSize,20,null,
                                    GuideViewParentIsNullListener{i->
                                        doWhileException(i)
                                    })
                                .setLayoutRes(
                                    R.layout.guidel_optional_step3_male_layout, R.id.next_step_iv
                                ).setOnLayoutInflatedListener { view, controller ->
                                    binding.optionLayout.visibility = View.VISIBLE
                                    if (sex == 2) {
                                        view.findViewById<ImageView>(R.id.image)
                                            .setImageResource(R.drawable.icon_optionalstep3_female)
                                    }
                                }
                                .setEverywhereCancelable(false)
                        )
                    }
                    // The title page hides optionLayout again, undoing the optional page, and
                    // clears the week view state set by showGuide1 and showGuide2.
                    builder.addGuidePage(
                        GuidePage.newInstance()
                            .addHighLight(
                                binding.titleWrapper,
                                HighLight.Shape.ROUND_RECTANGLE,roundSize,20,null,
                                GuideViewParentIsNullListener{i->
                                    doWhileException(i)
                                })
                            .setLayoutRes(
                                R.layout.guide_step3_layout, R.id.next_step_iv
                            ).setOnLayoutInflatedListener { view, controller ->
                                binding.optionLayout.visibility = View.GONE
                                if (sex == 2) {
                                    view.findViewById<ImageView>(R.id.image)
                                        .setImageResource(R.drawable.icon_step3_female)
                                }
                                lessonWeek.clearGuide()
                            }
                            .setEverywhereCancelable(false)
                    ).addGuidePage(
                        GuidePage.newInstance()
                            .addHighLight(
                                binding.ivSticker,
                                HighLight.Shape.ROUND_RECTANGLE,roundSize,0,null,
                                GuideViewParentIsNullListener{i->
                                    doWhileException(i)
                                })
                            .setLayoutRes(
                                R.layout.guide_step4_layout, R.id.next_step_iv
                            ).setOnLayoutInflatedListener { view, controller ->
                                if (sex == 2) {
                                    view.findViewById<ImageView>(R.id.image)
                                        .setImageResource(R.drawable.icon_step4_female)
                                }
                            }
                            .setEverywhereCancelable(false)
                    ).addGuidePage(
                        GuidePage.newInstance()
                            .addHighLight(
                                lessonTimeView,
                                HighLight.Shape.ROUND_RECTANGLE,roundSize,0,null,
                                GuideViewParentIsNullListener{i->
                                    doWhileException(i)
                                })
                            .setLayoutRes(R.layout.guide_step5_layout)
                            .setOnLayoutInflatedListener { view, controller ->
                                view.findViewById<ImageView>(R.id.setting_week)
                                    .setOnClickListener {
                                        // The last page has no next-step view, so its click
                                        // handlers end the guide: the setting icon reports the
                                        // tap, passes true to the caller and removes the guide.
                                        DataReportHelper.goSetting()
                                        function.invoke(true)
                                        controller.remove()
                                    }
                                view.findViewById<ConstraintLayout>(R.id.root_layout)
                                    .setOnClickListener {
                                        // A tap on the root layout outside the setting icon
                                        // finishes the guide and passes false.
                                        function.invoke(false)
                                        controller.remove()
                                    }
                            }
                            .setEverywhereCancelable(false)
                    )
                    // Kept so doWhileException can dismiss this guide if a highlight reports a
                    // parentless view.
                    controller=builder.show()
                }
            })
        } catch (e: Exception) {
        }
    }

    /**
     * Each highlight's listener calls this with an error text; it reports the text, then removes
     * the stored guide.
     */
    private fun doWhileException(exception: String) {
        DataReportHelper.reportGuideError(exception)
        controller?.remove()
    }
}
