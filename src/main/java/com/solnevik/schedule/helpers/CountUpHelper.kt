/*
 * Counts up once per second on an RxJava interval delivered on the Android main thread, and passes
 * zero-padded day, hour, minute and second strings to a listener until a limit is reached.
 * remainingTime is the elapsed time in milliseconds. maxTime is compared only after multiplying by
 * 1000, so it is in seconds. The subscription is kept in disposable so that destory or stop can
 * cancel it, and ticks are skipped while no listener is set.
 */
package com.solnevik.schedule.helpers

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class CountUpHelper(private var remainingTime: Long,val maxTime:Long) {
    private var disposable: Disposable? = null
    private var onCountUpListener: OnCountUpListener?=null

    fun setOnCountUpListener(onCountUpListener: OnCountUpListener?) {
        this.onCountUpListener = onCountUpListener
    }

    interface OnCountUpListener {
        fun countUp(day:String,hour: String,minute:String,second:String)
        fun countUpFinish()
    }


    /**
     * destory and stop both dispose only an active subscription, and the elapsed time is kept.
     */
    fun destory() {
        disposable?.let {
            if (!it.isDisposed) {
                disposable?.dispose()
            }
        }
    }

    fun stop(){
        if (!(disposable==null||disposable!!.isDisposed)){
            disposable?.dispose()
        }
    }

    /**
     * Continues from the current remainingTime, so calling it after stop resumes where counting
     * left off. The first tick arrives one second after subscribing.
     */
    fun startCompute() {
        Observable.interval(1L, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onNext(t: Long) {
                    // Returning before the increment means elapsed time does not advance while no
                    // listener is set.
                    if (onCountUpListener == null) {
                        return
                    }
                    remainingTime += 1000
                    // Only values strictly below the limit are shown. With remainingTime 0 and
                    // maxTime 3, the first two ticks show seconds "01" and "02". The third tick
                    // reaches 3000, so countUpFinish is called and the subscription is disposed
                    // without showing "03".
                    if (remainingTime < maxTime*1000) {
                        var minute: Int
                        var hour: Int
                        var second:  Int
                        var day:Int

                        // Days are not capped and may run past two digits. Hours come from the
                        // remainder of a day, and minutes and seconds from the remainders of an
                        // hour and a minute. For example, 90,061,000 ms gives 1 day, 1 hour, 1
                        // minute and 1 second.
                        day=(remainingTime/(1000 * 60 * 60 * 24)).toInt()
                        val nowTime = remainingTime % (1000 * 60 * 60 * 24)
                        hour = (nowTime / (1000 * 60 * 60)).toInt()
                        minute = ((remainingTime % (1000 * 60 * 60)) / (1000 * 60)).toInt()
                        second = ((remainingTime % (1000 * 60)) / 1000).toInt()

                        val dayStr=if (day>=10){
                            day.toString()
                        }else{
                            "0$day"
                        }

                        val hourStr = if (hour >= 10) {
                            hour.toString()
                        } else {
                            "0$hour"
                        }
                        val minuteStr = if (minute >= 10) {
                            minute.toString()
                        } else {
                            "0$minute"
                        }
                        val secondStr = if (second >= 10) {
                            second.toString()
                        } else {
                            "0$second"
                        }
                        onCountUpListener!!.countUp(dayStr,hourStr,minuteStr,secondStr)
                        if (remainingTime >= maxTime*1000) {
                            onCountUpListener?.countUpFinish()
                            if (disposable != null && !disposable!!.isDisposed) {
                                disposable?.dispose()
                            }
                        }
                    } else {
                        // Reached on the first tick at or past the limit: the listener is told to
                        // finish and the interval is disposed.
                        onCountUpListener!!.countUpFinish()
                        if (disposable != null && !disposable!!.isDisposed) {
                            disposable?.dispose()
                        }
                    }
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }

            })
    }
}
