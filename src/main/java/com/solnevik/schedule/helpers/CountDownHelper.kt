/*
 * Runs a once-per-second countdown on an RxJava interval whose ticks are delivered on the Android
 * main thread, and reports each remaining time to a registered listener as an "HH:mm:ss" string.
 * startCompute counts down remainingTime and copies each new value into pauseTime. pause or stop
 * dispose the subscription, and restart then counts down from pauseTime alone. Both counting paths
 * share one disposable field, which each new subscription overwrites, and every callback is
 * skipped while no listener is set.
 */
package com.solnevik.schedule.helpers

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class CountDownHelper(private var remainingTime:Long) {
    /**
     * Milliseconds left for restart to use. It stays -1 until the first startCompute tick copies
     * remainingTime here, and restart decrements only this value, leaving remainingTime unchanged.
     */
    var pauseTime=-1L
    /**
     * Holds only the latest interval subscription, so pause, stop and destory cancel whichever of
     * startCompute or restart subscribed last.
     */
    private var disposable: Disposable? = null

    private var onCountDownListener: OnCountDownListener?=null

    fun setOnCountDownListener(onCountDownListener: OnCountDownListener?) {
        this.onCountDownListener = onCountDownListener
    }

    /**
     * Callbacks run on the main thread because both intervals observe on
     * AndroidSchedulers.mainThread().
     */
    interface OnCountDownListener {
        fun countDown(time: String)
        fun countDownFinish()
        fun countStart(startTime:String)
    }


    /**
     * Resumes counting from pauseTime without sending countStart, and the first tick arrives one
     * second after subscribing. If no startCompute tick has run yet, pauseTime is still -1, so the
     * first tick gives -1001 and goes straight to countDownFinish.
     */
    fun restart() {
        Observable.interval(1L, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onNext(t: Long) {
                    // Returning before the decrement means time does not run down while no
                    // listener is set.
                    if (onCountDownListener==null){
                        return
                    }
                    pauseTime-=1000
                    // Zero still counts as a value to show: at exactly 0 the listener gets
                    // "00:00:00" and then countDownFinish. A value that jumps past zero, such as
                    // 500 to -500, takes the else branch and finishes without a last countDown.
                    if (pauseTime >= 0) {
                        onCountDownListener!!.countDown(timeMillsToString(pauseTime))
                        if (pauseTime <= 0) {
                            onCountDownListener?.countDownFinish()
                            if (disposable!=null&&!disposable!!.isDisposed){
                                disposable?.dispose()
                            }
                        }
                    }else{
                        onCountDownListener!!.countDownFinish()
                        if (disposable!=null&&!disposable!!.isDisposed){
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


    /**
     * pause and stop only dispose the subscription, and pauseTime keeps its last value so restart
     * can continue from it.
     */
    fun pause(){
        if (!(disposable==null||disposable!!.isDisposed)){
            disposable?.dispose()
        }
    }

    fun stop(){
        if (!(disposable==null||disposable!!.isDisposed)){
            disposable?.dispose()
        }
    }

    /**
     * Like stop, it disposes only when a subscription exists and is still active.
     */
    fun destory(){
        disposable?.let {
            if (!it.isDisposed){
                disposable?.dispose()
            }
        }
    }

    fun startCompute(){
        Observable.interval(1L, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                // countStart is sent once here with the full remainingTime, before the first tick,
                // and only if a listener is already set.
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                    if (onCountDownListener==null){
                        return
                    }
                    if (remainingTime>=0){
                        onCountDownListener!!.countStart(timeMillsToString(remainingTime))
                    }

                }

                override fun onNext(t: Long) {
                    if (onCountDownListener==null){
                        return
                    }
                    // Each tick removes 1000 ms. For example, remainingTime 3000 gives countStart
                    // "00:00:03", then countDown "00:00:02", "00:00:01" and "00:00:00", then
                    // countDownFinish and disposal.
                    remainingTime-=1000
                    pauseTime=remainingTime
                    if (remainingTime >= 0) {
                        onCountDownListener!!.countDown(timeMillsToString(remainingTime))
                        if (remainingTime <= 0) {
                            onCountDownListener?.countDownFinish()
                            if (disposable!=null&&!disposable!!.isDisposed){
                                disposable?.dispose()
                            }
                        }
                    }else{
                        onCountDownListener!!.countDownFinish()
                        if (disposable!=null&&!disposable!!.isDisposed){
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

    /**
     * Formats milliseconds as zero-padded hours, minutes and seconds. Hours wrap at 24 because
     * they come from the remainder of a day, and fractions of a second are dropped. For 3,725,000
     * ms the result is 1 hour, then 125,000 ms gives 2 minutes, then 5,000 ms gives 5 seconds, so
     * "01:02:05".
     */
    fun timeMillsToString(timeMills:Long):String{
        var minute:Int
        var hour:Int
        var second:Int
        val nowTime=timeMills % (1000 * 60 * 60 * 24)
        hour=(nowTime/(1000 * 60 * 60)).toInt()
        minute=((timeMills % (1000 * 60 * 60))/(1000 * 60)).toInt()
        second=((timeMills % (1000 * 60))/1000).toInt()
        // Values under 10 get a leading zero, and larger values are printed as they are.
        val hourStr=if (hour>=10){
            hour.toString()
        }else{
            "0$hour"
        }
        val minuteStr=if (minute>=10){
            minute.toString()
        }else{
            "0$minute"
        }
        val secondStr=if (second>=10){
            second.toString()
        }else{
            "0$second"
        }
        return "$hourStr:$minuteStr:$secondStr"
    }
}
