/*
 * A TimerTask that cancels whatever Timer the adapter currently holds and then, on the main
 * thread, shows the flash image and starts an endless 3-second linear rotation on it. The animator
 * is stored in the adapter so that the next bind or a detach can cancel it.
 */
package app.schedule.gift.partner

import android.animation.ObjectAnimator
import android.os.Handler
import android.os.Looper
import android.view.animation.LinearInterpolator
import com.solnevik.schedule.beans.common.PartnerGiftWrapper
import com.solnevik.schedule.databinding.ItemGiftBoxLayoutBinding
import t.ext.showView
import java.util.TimerTask

class FlashTimerTask constructor(
    val binding: ItemGiftBoxLayoutBinding,
    val adapter: GiftBoxAdapter,
    val item: PartnerGiftWrapper
) : TimerTask() {
    
    override fun run() {
        // Cancelling here stops the adapter's 1000 ms repeat, so the rotation is started once
        // instead of being restarted every second.
        adapter.timer?.cancel()
        // TimerTask runs on the Timer's own thread, so view and animator work is posted to the
        // main looper.
        Handler(Looper.getMainLooper()).post(object : Runnable {
            override fun run() {
                // 执行需要在UI线程中运行的内容
                binding.flashImage.showView()
                adapter.animator?.cancel()
                adapter.animator = ObjectAnimator.ofFloat(binding.flashImage, "rotation", 0f, 360f)
                adapter.animator!!.duration = 3000 // 动画时长（毫秒）
                adapter.animator!!.interpolator = LinearInterpolator()
                adapter.animator!!.repeatCount = ObjectAnimator.INFINITE
                adapter.animator!!.start()
                
            }
        })
    }
    
}
