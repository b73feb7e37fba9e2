/*
 * A five-slot study-task card that shows each task's icon and credit, feeds the list to a
 * TaskProgressView, and drives one action button. Setting tasks recomputes a bit-flag state from
 * every task's completedState, and that state picks the button label and background. The click
 * handler reads the same state: it reports the task at the progress position and then fires
 * getReward, or it fires goStudy. Callers must assign getReward and goStudy before the button is
 * tapped, or the tap does nothing.
 */
package com.solnevik.schedule.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.push.EventTracker
import app.format.ImageLoader
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.StudyTask
import me.jessyan.autosize.utils.AutoSizeUtils
import t.ext.setClickDebounced

/**
 * Every constructor goes through the three-argument one, so the layout is always inflated before
 * any lazy view lookup runs.
 */
class TaskDayStudyCoinViewGroup : FrameLayout {
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.task_day_study_coin_layout, this)
        val obtainTV = findViewById<TextView>(R.id.obtainTv)
        // The reward branch takes priority over the study branch, just as it does in the tasks
        // setter.
        obtainTV.setClickDebounced {
            //有待领取的奖励：上报并领取
            if (currentState and FLAG_WAIT_AWARD != 0) {
                //上报
                tasks?.takeIf { it.isNotEmpty() }?.let { tasks ->
                    //根据进度得到选中的任务，上报用户完成了哪个任务
                    val index = progressBar.countComplete - 1
                    if (index in 0..tasks.lastIndex){
                        val taskTitle = tasks[index].desc
                        EventTracker.reportCreditStudy(taskTitle)
                    }
                    // The reward code always comes from the first task, and an empty string is
                    // passed when its code is null.
                    getReward?.invoke(tasks[0].code ?: "")
                }
            } else if (currentState and FLAG_NO_COMPLETE != 0) {
                goStudy?.invoke()
            }
        }
    }


    private val obtain: TextView by lazy { findViewById<TextView>(R.id.obtainTv) }
    private val task1Image: ImageView by lazy { findViewById<ImageView>(R.id.task1Image) }
    private val task2Image: ImageView by lazy { findViewById<ImageView>(R.id.task2Image) }
    private val task3Image: ImageView by lazy { findViewById<ImageView>(R.id.task3Image) }
    private val task4Image: ImageView by lazy { findViewById<ImageView>(R.id.task4Image) }
    private val task5Image: ImageView by lazy { findViewById<ImageView>(R.id.task5Image) }
    private val task1Text: TextView by lazy { findViewById<TextView>(R.id.task1Text) }
    private val task2Text: TextView by lazy { findViewById<TextView>(R.id.task2Text) }
    private val task3Text: TextView by lazy { findViewById<TextView>(R.id.task3Text) }
    private val task4Text: TextView by lazy { findViewById<TextView>(R.id.task4Text) }
    private val task5Text: TextView by lazy { findViewById<TextView>(R.id.task5Text) }
    private val progressBar: TaskProgressView by lazy { findViewById<TaskProgressView>(R.id.progressView) }

    private val texts: List<TextView> by lazy {
        listOf(task1Text, task2Text, task3Text, task4Text, task5Text)
    }
    /**
     * Filled the first time tasks is set, so the lazy image lookups are deferred until then.
     */
    private val images = ArrayList<ImageView>()

    //活动返回标签
    var getReward: ((String) -> Unit)? = null

    //去完成
    var goStudy: (() -> Unit)? = null

    //1:有未完成的
    //2:领取
    //4：没得领取
    private var currentState: Int = 0

    var tasks: List<StudyTask>? = null
        set(value) {
            // The guard keeps repeated assignments from adding the five images again.
            if (images.isEmpty()) {
                images.addAll(listOf(task1Image, task2Image, task3Image, task4Image, task5Image))
            }
            //重新计算state
            currentState = 0

            // A null list reaches the progress view as an empty list.
            progressBar.tasks = (value ?: arrayListOf()).toMutableList()//修改数值，让 progressBar 知道渲染什么数值，改变界面
            value?.indices?.let {
                it.map {
                    ImageLoader.loadImageNoPlaceholder(images[it], value[it].icon)
                    texts[it].text = value[it].credit.toString()

                    // Any completedState other than 0, 1 or 2 adds no flag.
                    when (value[it].completedState) {
                        //未完成
                        0 -> currentState = currentState or FLAG_NO_COMPLETE
                        //未领取
                        1 -> currentState = currentState or FLAG_WAIT_AWARD
                        //已完成
                        2 -> currentState = currentState or FLAG_COMPLETE
                    }
                }
            }

            // An empty or null list leaves state 0, which falls through to the grey "已完成" look.
            if (currentState and FLAG_WAIT_AWARD != 0) {
                obtain.text = "领取"
                obtain.setBackgroundResource(R.drawable.shape_6275ce_rd20)
            } else {
                if (currentState and FLAG_NO_COMPLETE != 0) {
                    obtain.text = "去完成"
                    obtain.setBackgroundResource(R.drawable.shape_6275ce_rd20)
                } else {
                    obtain.text = "已完成"
                    // Builds the completed background in code: flat #E1E3EA with a 15dp corner
                    // radius.
                    obtain.background = GradientDrawable().apply {
                        color = ColorStateList.valueOf(Color.parseColor("#E1E3EA"))
                        cornerRadius = AutoSizeUtils.dp2px(context, 15f).toFloat()
                    }
                }
            }
            // The backing field is stored only after rendering, and the click handler reads this
            // stored list.
            field = value
        }

    companion object {

        /**
         * Each flag is a distinct bit, so several states can be held together in currentState.
         */
        const val FLAG_NO_COMPLETE = 1
        const val FLAG_WAIT_AWARD = 2
        const val FLAG_COMPLETE = 4
    }
}
