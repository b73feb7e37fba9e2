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
    private var controllerRef: WeakReference<l.c.a.a.c.b>? = null
    fun showGuide(
        context: Fragment,
        sex: Int,
        binding: FragmentScheduleBinding,
        roundSize: Int,
        function: (toSetting: Boolean) -> Unit
    ) {
        AppPrefs.showGuide = false
        try {
            val view = binding.motionLayout.findViewById<WeekLessonView>(R.id.lessonWeekView)
            if (view != null) {
                val timeView = binding.motionLayout.findViewById<LessonTimeView>(R.id.lessonTimeView)
                if (timeView != null) {
                    val list: ArrayList<ScheduleData.DetailsData> = arrayListOf()
                    list.add(ScheduleData.DetailsData("1", 1, 1, 1, "", "", "", "", 0))
                    list.add(ScheduleData.DetailsData("1", 1, 2, 2, "", "", "", "", 0))
                    list.add(ScheduleData.DetailsData("1", 1, 2, 3, "", "", "", "", 0))
                    view.setData(list)
                    val vto: ViewTreeObserver = view.viewTreeObserver

                    vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            vto.removeOnGlobalLayoutListener(this)
                            val builder = l.c.a.a.b.c(context)
                                .h("page")
                                .b(true)
                                .j(l.c.a.a.e.f { index ->
                                    EventTracker.reportNewKcb(index.toString())
                                    if (index > 0) {
                                        EventTracker.reportNewNext(index.toString())
                                    }
                                })
                            if (list.isNotEmpty()) {
                                builder.a(
                                    l.c.a.a.f.a.D()
                                        .h(
                                            view.getChildAt(0),
                                            l.c.a.a.f.b.a.ROUND_RECTANGLE,
                                            roundSize,
                                            0,
                                            null,
                                            l.c.a.a.e.b { showMessageAndDismiss(it) }
                                        )
                                        .I(R.layout.guide_step1_male_layout, R.id.next_step_iv)
                                        .J(object : l.c.a.a.e.e {
                                            override fun a(guideView: View, controller: l.c.a.a.c.b?) {
                                                if (sex == 2) {
                                                    val iv = guideView.findViewById<ImageView>(com.g.gysdk.R.id.image)
                                                    iv.setImageResource(R.drawable.icon_step1_female)
                                                }
                                                view.showGuide1()
                                            }

                                        }).G(false)
                                )
                                if (list.size > 2) {
                                    builder.a(
                                        l.c.a.a.f.a.D()
                                            .h(
                                                view.getChildAt(2),
                                                l.c.a.a.f.b.a.ROUND_RECTANGLE,
                                                roundSize,
                                                0,
                                                null,
                                                l.c.a.a.e.b { showMessageAndDismiss(it) }
                                            )
                                            .I(R.layout.guide_step2_male_layout, R.id.next_step_iv)
                                            .J(object : l.c.a.a.e.e {
                                                override fun a(guideView: View, controller: l.c.a.a.c.b?) {
                                                    if (sex == 2) {
                                                        val iv = guideView.findViewById<ImageView>(com.g.gysdk.R.id.image)
                                                        iv.setImageResource(R.drawable.icon_step2_female)
                                                    }
                                                    view.showGuide2()
                                                }

                                            }).G(false)
                                    )
                                }
                            }
                            builder.a(
                                l.c.a.a.f.a.D()
                                    .h(
                                        binding.titleWrapper,
                                        l.c.a.a.f.b.a.ROUND_RECTANGLE,
                                        roundSize,
                                        20,
                                        null,
                                        l.c.a.a.e.b { showMessageAndDismiss(it) }
                                    )
                                    .I(R.layout.guide_step3_layout, R.id.next_step_iv)
                                    .J(object : l.c.a.a.e.e {
                                        override fun a(guideView: View, controller: l.c.a.a.c.b?) {
                                            if (sex == 2) {
                                                val iv = guideView.findViewById<ImageView>(com.g.gysdk.R.id.image)
                                                iv.setImageResource(R.drawable.icon_step3_female)
                                            }
                                            view.clearGuide()
                                        }

                                    }).G(false)
                            )
                                .a(
                                    l.c.a.a.f.a.D()
                                        .h(
                                            binding.stickerImage,
                                            l.c.a.a.f.b.a.ROUND_RECTANGLE,
                                            roundSize,
                                            0,
                                            null,
                                            l.c.a.a.e.b { showMessageAndDismiss(it) }
                                        )
                                        .I(R.layout.guide_step4_layout, R.id.next_step_iv)
                                        .J(object : l.c.a.a.e.e {
                                            override fun a(guideView: View, controller: l.c.a.a.c.b?) {
                                                if (sex == 2) {
                                                    val iv = guideView.findViewById<ImageView>(com.g.gysdk.R.id.image)
                                                    iv.setImageResource(R.drawable.icon_step4_female)
                                                }
                                            }

                                        }).G(false)
                                )
                                .a(
                                    l.c.a.a.f.a.D()
                                        .h(
                                            binding.switchScheduleImage,
                                            l.c.a.a.f.b.a.ROUND_RECTANGLE,
                                            roundSize,
                                            20,
                                            null,
                                            l.c.a.a.e.b { showMessageAndDismiss(it) }
                                        )
                                        .I(
                                            R.layout.guidel_optional_step3_male_layout,
                                            R.id.next_step_iv
                                        )
                                        .G(false)

                                )
                                .a(
                                    l.c.a.a.f.a.D()
                                        .h(
                                            binding.addLessonImage,
                                            l.c.a.a.f.b.a.ROUND_RECTANGLE,
                                            roundSize,
                                            20,
                                            null,
                                            l.c.a.a.e.b { showMessageAndDismiss(it) }
                                        )
                                        .I(
                                            R.layout.guidel_add_lesson_layout,
                                            R.id.next_step_iv
                                        )
                                        .G(false)

                                )
                                .a(
                                    l.c.a.a.f.a.D()
                                        .h(
                                            timeView,
                                            l.c.a.a.f.b.a.ROUND_RECTANGLE,
                                            roundSize,
                                            0,
                                            null,
                                            l.c.a.a.e.b { showMessageAndDismiss(it) }
                                        )
                                        .I(R.layout.guide_step5_layout)
                                        .J(object : l.c.a.a.e.e {
                                            override fun a(guideView: View, t: l.c.a.a.c.b) {
                                                val weekBtn =
                                                    guideView.findViewById<ImageView>(R.id.setting_week)
                                                weekBtn.setOnClickListener(object : View.OnClickListener {
                                                    override fun onClick(v: View?) {
                                                        EventTracker.reportQsz()
                                                        function(true)
                                                        t.m()
                                                    }
                                                })
                                                val rootConstraintLayout =
                                                    guideView.findViewById<ConstraintLayout>(R.id.root_layout)
                                                rootConstraintLayout.setOnClickListener(object : View.OnClickListener {
                                                    override fun onClick(v: View?) {
                                                        function(false)
                                                        t.m()
                                                    }
                                                })
                                            }
                                        }).G(false)
                                )
                            controllerRef = WeakReference(builder.l())
                        }
                    })

                }

            }
        } catch (t: Exception) {

        }
    }


    private fun showMessageAndDismiss(message: String) {
        EventTracker.reportErrorMessage(message)
        controllerRef?.get()
            ?.m()
    }
}
