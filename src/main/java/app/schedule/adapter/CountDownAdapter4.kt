/*
 * Shows each countdown item as a row with its end date, weekday and a live timer. Future items
 * count down with a CountDownTimer, items that ended a day or more ago count elapsed time upward
 * with a java.util.Timer, and items that ended today show a fixed zero. Both timers and the
 * elapsed value are single adapter fields, so each bind cancels what the previous bind started and
 * only the latest bound row keeps ticking. Detaching any row cancels both timers.
 */
package app.schedule.adapter

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.push.AppUtil
import app.push.DateUtils
import com.solnevik.schedule.R
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.CountDownTimeResp
import com.solnevik.schedule.databinding.ItemTopCountDownLayoutBinding
import java.lang.ref.WeakReference
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import kotlin.math.abs
import t.ext.setClickDebounced
import ui.binding.BaseBindingAdapter

class CountDownAdapter4(

    private val goDetail:(resp:CountDownTimeResp,position: Int) -> Unit

) : BaseBindingAdapter<CountDownTimeResp, ItemTopCountDownLayoutBinding>() {


    //--- 倒计时相关 ---
    private var countDownTimer: BindingCountDownTimer? = null
    private var refreshTimer: Timer ? = null
    private var remainingTime: Long = 0L  // 剩余时间（毫秒）
    /**
     * Timer callbacks post through this handler, which is bound to the looper of the thread that
     * builds the adapter, so text changes run there and not on the Timer thread.
     */
    private val handler = Handler()



    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: BindingViewHolder<ItemTopCountDownLayoutBinding>, item: CountDownTimeResp) {
        holder.binding.run {
            val eventNameBuilder = StringBuilder().append(item.name)


            // endTime is in seconds; a null endTime falls back to 0, the epoch.
            val dateStr = DateUtils.dashDateFormat().format(Date((item.endTime?:0L)*1000L))
            val weekday = DateUtils.getWeekdayText(dateStr)


            timeTv.text = "${dateStr} $weekday"



            decorImages.setImageResource(R.drawable.icon_one_count_down_flag)

            // This is negative once the end has passed; for example, an end 90 s ago gives -90000,
            // stored in remainingTime as 90000.
            val future = (item.endTime ?: 0L) * 1000L - System.currentTimeMillis()


            remainingTime = abs(future)
            detailTimeTv.visibility = View.VISIBLE


            countDownTimer?.cancel()
            refreshTimer?.cancel()
            // 判断是否已到日
            val days = item.days ?: DateUtils.countDaysBetween(DateUtils.newCalendar().apply { timeInMillis = (item.endTime ?: 0L) * 1000L }, DateUtils.newCalendar())
            // days comes from the item when present, otherwise from the calendar difference
            // between end and now; zero in this past branch means the end fell today.
            if (future < 0) {


                if(days == 0){
                    detailTimeTv.text = "0秒"
                    eventNameBuilder.append("已到")

                }else{


                    eventNameBuilder.append("已过")


                    //已过时间
                    refreshTimer?.cancel()
                    refreshTimer = Timer().apply {
                        // With delay 0 and period 1000 ms the first tick runs at once, so in the
                        // 90 s example the text starts at 91 seconds elapsed.
                        schedule(CountDownTickTask(this@run,this@CountDownAdapter4,item), 0, 1000)
                    }
                }



            } else {



                eventNameBuilder.append("还有")

                countDownTimer?.cancel()
                countDownTimer = BindingCountDownTimer(WeakReference(this@run),abs(future),1000L).also {

                    it.start()
                }
            }



            eventNameTv.text = eventNameBuilder.toString()

        }
    }

    override fun onViewDetachedFromWindow(holder: BindingViewHolder<ItemTopCountDownLayoutBinding>) {
        super.onViewDetachedFromWindow(holder)
        cancelTimers()
    }


    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ItemTopCountDownLayoutBinding> {
        return super.onCreateViewHolder(inflater, parent).apply {

            binding.eventNameTv.paint.isFakeBoldText = true


            binding.outLayout.setClickDebounced {
                // The position is read at click time because the holder may be rebound to another
                // item after creation.
                val data = adapterItems.get(adapterPosition)
                if (data is CountDownTimeResp) {
                    goDetail(data,adapterPosition)
                }
            }
        }
    }


    /**
     * 取消掉定时
     */
    fun cancelTimers() {

        try {
            countDownTimer?.cancel()
            refreshTimer?.cancel()

        }catch (_:Exception){

        }
    }



    /**
     * Each run adds one second to the adapter's remainingTime and writes it, with a leading minus,
     * into the captured binding.
     */
    private class CountDownTickTask(
        private val binding: ItemTopCountDownLayoutBinding,
        private val adapter: CountDownAdapter4,
        private val resp: CountDownTimeResp
    ) : TimerTask() {
        override fun run() {
            adapter.handler.post {

                adapter.remainingTime+=1000

                val time =AppUtil.formatDuration((adapter.remainingTime)/1000,true)
                binding.run {
                    detailTimeTv.text = "-$time"
                }
            }
        }
    }


    /**
     * Holds the binding weakly so the timer does not keep a recycled row alive. On finish it swaps
     * 还有 for 已到 in the shown name and hides the seconds view. Each tick shows whole seconds left,
     * so 5999 ms shows 5.
     */
    class BindingCountDownTimer(private val viewBinding:WeakReference<ItemTopCountDownLayoutBinding>,endTime:Long,interval:Long):CountDownTimer(endTime,interval) {
        override fun onFinish() {
            viewBinding.get()?.eventNameTv?.apply {
                text = viewBinding.get()?.eventNameTv?.text.toString().replace("还有","已到")
            }


            viewBinding.get()?.detailTimeTv?.visibility = View.INVISIBLE
        }


        override fun onTick(millisUntilFinished: Long) {
            viewBinding.get()?.detailTimeTv?.text = AppUtil.formatDuration(millisUntilFinished / 1000,true)

        }
    }

}
