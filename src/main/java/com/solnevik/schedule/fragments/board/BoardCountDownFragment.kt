/*
 * Shows a countdown board over a blurred background. On lazy load it gets a
 * BoardCountDownViewModel, asks it to load the countdown, and observes its LiveData, so each
 * CountDownTimeResp it emits is drawn into the title, day count and detail views. Two EventBus
 * handlers push new data into the view model and persist it; they are registered in init and
 * removed in onDestroy. The change-background callback calls one of these handlers directly, while
 * a result from the countdown-time screen is only rendered and never stored.
 */
package com.solnevik.schedule.fragments.board

import android.graphics.Color
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.format.loadBlurredBackground
import app.push.CountdownFormatter
import app.push.DateUtils
import app.push.EventTracker
import com.solnevik.schedule.activities.countDown.ChangeCountDownBgActivity
import com.solnevik.schedule.activities.countDown.CountDownTimeActivity
import com.solnevik.schedule.beans.event.CountDownDataUpdateEvent
import com.solnevik.schedule.beans.event.board.UpdateCountDownBoardEvent
import com.solnevik.schedule.beans.resp.CountDownTimeResp
import com.solnevik.schedule.databinding.FragmentBoardCountDownBinding
import java.util.Date
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import t.ext.hideView
import t.ext.setClickDebounced

/**
 * 倒计时看板
 */
class BoardCountDownFragment : BoardImplFragment<FragmentBoardCountDownBinding>() {


    /**
     * Assigned only in lazyLoad; every use is a safe call, so events that arrive earlier do
     * nothing.
     */
    private var viewModel: BoardCountDownViewModel? = null

    companion object{
        fun create(): BoardCountDownFragment {
            return BoardCountDownFragment()
        }
    }


    /**
     * Null data leaves the views untouched. Segment 0 of the formatter output is the title and
     * segment 2 is the detail text; segment 1 is unused because the day count is recomputed below.
     */
    private fun renderCountDown(countDownTimeData: CountDownTimeResp?){
        if(countDownTimeData==null){
            return
        }
        val countdownFormatter = CountdownFormatter()
        val boxesText = countdownFormatter.describeCountdown(countDownTimeData.name ?:"", countDownTimeData.days,countDownTimeData.endTime)
        val countDownBoxes = boxesText.split(",")
        binding.apply {
            val imgBg = bgView
            // Missing brightness or clarity falls back to 0.
            loadBlurredBackground(
                imgBg,
                url = countDownTimeData.bg,
                brightness = countDownTimeData.bgBrightness?.toFloat() ?: 0f,
                clarity = countDownTimeData.bgClarity ?: 0,
                filterCall = {
                    try {
                        // The menu group takes its background from the blurred image; a failure is
                        // logged instead of crashing the render.
                        menuGroup.setBg(imgBg)
                    } catch (e: Exception) {
                        EventTracker.instance.logCustomException(e, "看板模糊报错")
                    }
                }
            )


            // With fewer than three comma-separated segments, the title, day and detail texts keep
            // their previous values.
            if (countDownBoxes.size > 2) {
                titleTv.text = countDownBoxes[0]
                val calendar = DateUtils.newCalendar()
                // endTime is in seconds, so it is scaled to milliseconds for Date. For example,
                // 1,700,000,000 s becomes 1,700,000,000,000 ms. A missing endTime uses the current
                // time.
                val endTime = countDownTimeData.endTime ?: (System.currentTimeMillis() / 1000)
                calendar.time = Date(endTime * 1000)
                val days =
                    DateUtils.countDaysBetween(DateUtils.newCalendar(), calendar)
                daysTv.text = days.toString()

                detailDayTv.text = countDownBoxes[2]
            }

            try {
                // All three views use one bgTextColor string, so a null or unparsable value throws
                // at the first call and every view keeps its current color.
                titleTv.setTextColor(Color.parseColor(countDownTimeData.bgTextColor))

                daysTv.setTextColor(Color.parseColor(countDownTimeData.bgTextColor))

                detailDayTv.setTextColor(Color.parseColor(countDownTimeData.bgTextColor))
            } catch (e: Exception) {
            }
        }
    }

    private fun postTitleMargin(){
        binding.apply {
            // Posted so the root has been measured. Example: height 1000 and title bottom 300
            // give (700 × 0.2285) = 159 px top margin.
            root.post {
                // The cast holds only while titleTv is laid out inside a ConstraintLayout.
                val params = titleTv.layoutParams as ConstraintLayout.LayoutParams
                params.topMargin = ((root.height - titleTv.bottom ) * 0.2285f).toInt()
                titleTv.layoutParams = params
            }
        }
    }

    private fun observeCountDown(){
        // No observer is attached if viewModel is still null. Each emission re-renders and then
        // resets the right menu option.
        viewModel?.countDownData?.observe(this){
            renderCountDown(it)

            binding.menuGroup.getRightOption()?.apply {
                hideView()
                text = "更换背景"
            }
        }
    }

    override fun getBoardType(): Int {
        // Board type number reported to the base class.
        return 1
    }

    override fun init() {
        // The check stops a repeated init from registering twice, which EventBus rejects with an
        // exception.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
    }

    override fun initView() {
        setUserVisibleHint(true)
    }

    override fun initData() {

    }

    /**
     * MAIN delivery is needed because the view model sets LiveData.value, which must happen on the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCountdownDataChange(updateCountDownEvent: CountDownDataUpdateEvent){
        // Setting the value triggers a re-render through the observer. Saving it means the next
        // loadCountDownTime reads this value from the cache.
        viewModel?.setCountDownValue(updateCountDownEvent.data)
        viewModel?.saveCountDownTime(updateCountDownEvent.data)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateCountDown(countDownEvent: UpdateCountDownBoardEvent) {
        viewModel?.setCountDownValue(countDownEvent.countDownData)
        viewModel?.saveCountDownTime(countDownEvent.countDownData)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in init, so the bus drops its reference when the fragment is
        // destroyed.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this)
        }

     }

    override fun lazyLoad() {
       // The view model is created, loaded and the title positioned only while the fragment is
       // attached to an activity.
       if(isAdded){
           viewModel = ViewModelProvider(
               this,
               ViewModelProvider.NewInstanceFactory()
           )[BoardCountDownViewModel::class.java]
           viewModel?.loadCountDownTime(requireActivity())

           postTitleMargin()
       }
        // Attached after loading; LiveData still hands the latest value, including a cached one
        // set synchronously, to a newly active observer.
        observeCountDown()
        binding.countDownClickArea.setClickDebounced{
            CountDownTimeActivity.startForResult(requireActivity()){
                // Rendered directly; this result is not written to the view model or prefs here.
                renderCountDown(it)
            }
        }

        binding.menuGroup.getRightOption()?.apply {
            setClickDebounced{
                val data = viewModel?.countDownData?.value
                // Nothing opens until data has loaded. The callback goes through updateCountDown,
                // so the new background is both displayed and persisted.
                if(data!=null){
                    ChangeCountDownBgActivity.start(requireActivity(), data){
                        updateCountDown(UpdateCountDownBoardEvent(it))
                    }
                }
            }
        }

    }
}
