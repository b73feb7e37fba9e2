/*
 * Shows a prompt when the user lacks a balance and offers buttons that lead to earning or recharge
 * screens. The dialog's size is derived from the screen width. onCreate builds either two buttons
 * (type 1) or one button (any other type). The earn button routes through handleType, which logs
 * events, opens the target activity, dismisses the dialog and can finish the host activity. For
 * type 1, a second button loads self-study floor data and opens the building screen, showing and
 * hiding the host's loading indicator when the host is a LoadingActivity.
 */
package app.dialog

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.format.DimenUtils
import app.net.common.ApiManager
import app.push.EventLogger
import app.push.EventTracker
import com.solnevik.schedule.activities.ChargeCenterActivity
import com.solnevik.schedule.activities.StudyBuildingActivity
import com.solnevik.schedule.activities.TaskActivity
import com.solnevik.schedule.beans.req.BuildingData
import com.solnevik.schedule.databinding.DialogScoreNotEnoughBinding
import com.solnevik.schedule.widgets.scene.SceneDataHelper
import t.ext.setClickDebounced
import kotlinx.coroutines.CoroutineExceptionHandler
import me.jessyan.autosize.utils.ScreenUtils
import me.simple.nm.LoadingActivity

class ScoreNotEnoughDialog(
    val ctx: FragmentActivity,
    val finishParent:Boolean,
    val content: String? = "学分不足 赶快去自习赚取学分吧",
    val btnText: String? = "去赚取",
    val type:Int? = 1,
    val place: Int? = 3
) : StatusBarDialog(ctx) {


    /**
     * Both dimensions come from screenSize[0]. On a 1080 px wide screen this gives a height of 615
     * (1080 × 0.57 = 615.6, truncated) and a width of 734.
     */
    override fun getHeight(): Int {
        val screenSize = ScreenUtils.getScreenSize(context)
        return (screenSize[0] * 0.57f).toInt()
    }

    override fun getWidth(): Int {
        val screenSize = ScreenUtils.getScreenSize(context)
        return (screenSize[0] * 0.68f).toInt()
    }

    /**
     * The binding is inflated lazily on first access, which happens in onCreate, so the dialog's
     * layoutInflater is already available.
     */
    private val binding by lazy {
        DialogScoreNotEnoughBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Every button shares the 14sp text size, the text colour and centred gravity; callers add
     * only the background and the click handler.
     */
    private fun createButton(text: String) = TextView(ctx).apply {
        this.text = text
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        setTextColor(Color.parseColor("#6275CE"))
        gravity = Gravity.CENTER
    }

    /**
     * Type 1 also reports the place through trackPlace before opening the task screen. Any type
     * other than 1 or 2 skips both branches and only dismisses the dialog and, if requested,
     * finishes the parent.
     */
    private fun handleType(type: Int?) {
        when(type) {
            1 -> {
                EventTracker.reportZszxsPayMoney()
                trackPlace()
                EventLogger.logUiLaunch("学分任务", "学分不足弹窗")
                TaskActivity.start(ctx)

            }
            2 -> {
                EventTracker.reportMyCz("装扮购买去充值")
                EventLogger.logUiLaunch("钻石充值页", "钻石不足弹窗")
                EventTracker.selectedType = "钻石不足弹窗"
                ChargeCenterActivity.start(ctx)
            }
        }
        dismiss()
        // The host activity is finished only when finishParent was passed as true.
        if (finishParent){ ctx.finish() }
    }

    /**
     * Each place from 1 to 5 reports its own label. A null place, or any other value, reports
     * nothing.
     */
    fun trackPlace(){
        when (place) {
            1 -> {
                EventTracker.reportMyXf("装扮购买去赚取")
            }

            2 -> {
                EventTracker.reportMyXf("主题购买去赚取")
            }

            3 -> {
                EventTracker.reportMyXf("专属楼去赚取")
            }

            4 -> {
                EventTracker.reportMyXf("性别切换去赚取")
            }

            5-> {
                EventTracker.reportMyXf("阶段修改")
            }
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.tvToast.text = content


        // In type 1, the two half-width buttons split the bottom corners. In every other type, the
        // single button takes both bottom corners.
        when(type) {
            1 -> {

                createButton("去自习").apply {
                    background = GradientDrawable().apply {
                        setColor(
                            ColorStateList.valueOf(Color.parseColor("#D5DCF7"))
                        )
                        // cornerRadii holds four x/y pairs, in the order top-left, top-right,
                        // bottom-right, bottom-left. Filling only the last pair rounds just the
                        // bottom-left corner of the left button.
                        cornerRadii = floatArrayOf(
                            0f, 0f,
                            0f, 0f,
                            0f, 0f,
                            DimenUtils.dpToPx(8).toFloat(), DimenUtils.dpToPx(8).toFloat()
                        )
                    }

                    setClickDebounced {
                        // The loading indicator is shown only for LoadingActivity hosts. The error
                        // handler and the success callback both hide it, so it is cleared either
                        // way.
                        if (ctx is LoadingActivity){ ctx.showLoading() }
                        SceneDataHelper.instance.getSelfStudyFloorData( CoroutineExceptionHandler{ _, throwable ->
                            ApiManager.handleError(throwable)
                            if (ctx is LoadingActivity){ ctx.dismissLoading()}

                        },ctx) { resp ->
                            if (ctx is LoadingActivity){ ctx.dismissLoading()}
                            // When the response has no data, nothing is opened and the dialog
                            // stays visible.
                            resp.data?.let {
                                val buildings = it.buildingData
                                // Only buildings whose code is "B1" are kept, and the first of
                                // them supplies the id passed to the building screen.
                                val filterList = mutableListOf<BuildingData>().apply {
                                    buildings.forEach { buildingData ->
                                        if (buildingData.code == "B1") {
                                            this.add(buildingData)
                                        }
                                    }
                                }
                                EventLogger.logUiLaunch("综合楼教室页", "学分不足弹窗");
                                StudyBuildingActivity.start(
                                    ctx,
                                    filterList[0].id,
                                    it.userData,
                                    "学分不足弹窗"
                                )
                                dismiss()
                            }
                        }
                    }
                }.let { studyBtn ->
                    val earnBtn = createButton(btnText?:"去赚取")
                    earnBtn.background = GradientDrawable().apply {
                        setColor(
                            ColorStateList.valueOf(Color.parseColor("#EBEFFF"))
                        )
                        // Here the third pair is filled, so only the bottom-right corner is
                        // rounded, matching the right-hand position of this button.
                        cornerRadii = floatArrayOf(
                            0f, 0f,
                            0f, 0f,
                            DimenUtils.dpToPx(8).toFloat(), DimenUtils.dpToPx(8).toFloat(),
                            0f, 0f
                        )
                    }
                    earnBtn.setClickDebounced {
                        // handleType already dismisses the dialog, so the following dismiss call
                        // runs on a dialog that has already been dismissed.
                        handleType(type)
                        dismiss()
                    }
                    // Two buttons share the row equally
                    binding.btnContainer.addView(studyBtn, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT).apply { weight = 1f })
                    binding.btnContainer.addView(earnBtn, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT).apply { weight = 1f })
                }
            }
            else -> {
                val btn = createButton(btnText?:"去赚取")
                btn.background = GradientDrawable().apply {
                    setColor(
                        ColorStateList.valueOf(Color.parseColor("#EBEFFF"))
                    )
                    // The last two pairs round both the bottom-right and bottom-left corners,
                    // because this single button spans the whole row.
                    cornerRadii = floatArrayOf(
                        0f, 0f,
                        0f, 0f,
                        DimenUtils.dpToPx(8).toFloat(), DimenUtils.dpToPx(8).toFloat(),
                        DimenUtils.dpToPx(8).toFloat(), DimenUtils.dpToPx(8).toFloat()
                    )
                }
                btn.setClickDebounced {
                    handleType(type)
                    dismiss()
                }
                // The single button fills the whole row.
                binding.btnContainer.addView(btn, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }
        }
    }
}
