/*
 * Runs a two-stage animated promotion. On create it sizes the image to the pop's width:height
 * ratio and plays the SVGA animation decoded from the picture URL. The first tap on the click area
 * decodes the gif URL instead. When that second animation is ready, it reveals the discount group
 * after 500 ms, restarts over a frame range on each loop and starts a five-minute countdown shown
 * in countDownTv. Any later tap, or the countdown reaching zero, opens the destination through
 * SplashGate's login check, and dismissing cancels the countdown.
 */
package app.dialog

import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.push.LogUtil
import app.push.PayHelper
import app.push.SplashGate
import app.push.ToastHelper
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.utils.SVGARange
import com.solnevik.schedule.beans.resp.config.MainPop
import com.solnevik.schedule.databinding.DialogHomeRedPackageBinding
import java.lang.ref.WeakReference
import java.net.URL
import t.ext.setClickDebounced
import t.ext.showView

@Deprecated("")
class RedPackageDialog(ctx: FragmentActivity, advertiseData: MainPop,payHelper: PayHelper,function: (() -> Unit)?=null) :
    AdvertiseDialog(ctx,advertiseData,payHelper,function) {
    /**
     * Only the second-stage animation callback sets this, and dismiss clears it, so a countdown
     * left over from a closed dialog cannot fire.
     */
    private var timer: RedPackageTimer? = null
    private val advertiseData2: MainPop = advertiseData
    /**
     * Counts taps that started the second-stage animation. It stays at 1 after the first tap, so
     * every later tap goes to openDestination.
     */
    private var clickCount = 0
    private val bindingDelegate = com.hi.dhl.binding.viewbind.DialogViewBinding(DialogHomeRedPackageBinding::class.java)
    private val mBinding: DialogHomeRedPackageBinding
        get() = bindingDelegate.getValue(this, RedPackageDialog::mBinding)

    /**
     * 初始化界面控件的显示数据
     */
    override fun onCreateAfter(savedInstanceState: Bundle?) {
        applyAspectRatio()
        mBinding.ivClose.setClickDebounced { dismiss() }
        // A null picture becomes an empty string, which loadVideo skips, so the image is left
        // without an animation.
        loadVideo(advertiseData2.picture ?: "")
    }

    override fun dismiss() {
        super.dismiss()
        // Stops pending ticks and the finish callback, so the countdown cannot open the
        // destination once the dialog is gone.
        timer?.cancel()
        timer = null
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        onCreateBefore(savedInstanceState)
        // The content view is the binding's root, set before onCreateAfter reads views from the
        // same binding.
        setContentView(mBinding.root)
        onCreateAfter(savedInstanceState)
        mBinding.redPackageClickArea.setClickDebounced {
            // On the first tap clickCount goes from 0 to 1 and the gif animation loads with
            // isAfter true. Every tap after that takes the else branch.
            if(clickCount<1) {
                clickCount += 1
                loadVideo(advertiseData2.gif ?: "", true)
            }else{
                SplashGate.runIfLoggedIn(ctx, this) {
                    openDestination()
                }            }
        }

    }


    private fun applyAspectRatio() {
        (mBinding.advertiseImage.layoutParams as ConstraintLayout.LayoutParams).apply {
            // For example, width 750 and height 1000 give "750:1000". A missing side falls back to
            // 1, so if both are missing the ratio is "1:1".
            dimensionRatio = "${advertiseData2.width ?:1}:${advertiseData2.height ?:1}"
        }
    }


    private fun loadVideo(url: String, isAfter: Boolean = false) {
        // Guards the empty fallback, since java.net.URL cannot be built from an empty string.
        // Decoding then finishes asynchronously in RedPackageVideoCallback.
        if (url.isEmpty()) return
        SVGAParser.shareParser().decodeFromURL(
            URL(url),
            RedPackageVideoCallback(isAfter)
        )
    }

    /**
     * isAfter separates the first-stage load, which only plays, from the second-stage load, which
     * also shows the discount and starts the countdown.
     */
    private inner class RedPackageVideoCallback(private val isAfter: Boolean) : SVGAParser.ParseCompletion {

        override fun onComplete(videoItem: SVGAVideoEntity) {
            val drawable = SVGADrawable(videoItem)
            mBinding.advertiseImage.setImageDrawable(drawable)
            mBinding.advertiseImage.startAnimation()
            // 如果是后段动画，隐藏折扣信息并开始倒计时
            if (isAfter) {
                Handler().postDelayed({
                    mBinding.discountGroup.showView()
                }, 500)


                // Cancels any earlier countdown before replacing it, so two timers never write
                // into countDownTv at once.
                timer?.cancel()
                timer =
                    RedPackageTimer(300 * 1000, 1000, WeakReference(mBinding.countDownTv)) {
                        SplashGate.runIfLoggedIn(ctx, this@RedPackageDialog) {
                            openDestination()
                        }
                    }
                timer?.start()

                mBinding.advertiseImage.callback = object : SVGACallback {
                    override fun onPause() {

                    }

                    override fun onFinished() {
                        LogUtil.logAlert("sssssssssssssssssssssonFinished")
                    }


                    // Each time the animation loops, playback restarts over SVGARange(30, 20)
                    // instead of the full animation.
                    override fun onRepeat() {
                        mBinding.advertiseImage.startAnimation(SVGARange(30,20))
                    }

                    override fun onStep(frame: Int, percentage: Double) {

                    }
                }


            }
        }

        override fun onError() {
            ToastHelper.showLongToast("")
        }
    }


    /**
     * Formats the remaining time as minutes:seconds into the weakly held TextView and calls finish
     * when time runs out.
     */
    class RedPackageTimer(
        millisInFuture: Long,
        countDownInterval: Long,
        val timeTv: WeakReference<TextView>,
        val finish: () -> Unit
    ) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            // Example: 125000 ms left gives seconds 125, minute 2 and second 5, padded to "2:05".
            // Minutes are never padded, so 65000 ms gives "1:05".
            val seconds = millisUntilFinished / 1000
            val minute = seconds / 60
            val second = seconds - minute * 60
            var time = "$minute:$second"
            if (second < 10) time = "$minute:0$second"
            timeTv.get()?.text = time
        }

        override fun onFinish() {
            // Shows a fixed zero display before finish runs the caller's action.
            timeTv.get()?.text = "00:00"
            finish()
        }
    }
}
