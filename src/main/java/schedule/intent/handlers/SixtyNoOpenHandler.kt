/*
 * Shows a credit dialog when outOpenAppKey is sixty_no_open and consumes the intent. Both dialog
 * callbacks make the same getCredit call, so the request is sent whichever callback fires.
 */
package schedule.intent.handlers

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import app.dialog.AlertCommonDialog
import app.push.CreditHelper
import com.solnevik.schedule.activities.MainActivity
import com.solnevik.schedule.widgets.CustomTabView

class SixtyNoOpenHandler : TabIntentHandler {
    /**
     * Created on first use, which is inside a dialog callback, not when the handler is built.
     */
    private val creditManager: CreditHelper by lazy { CreditHelper() }

    override fun handle(tabView: CustomTabView, viewPager: ViewPager2, currentFragment: Int, intent: Intent?, mainActivity: MainActivity): Boolean {
        val outOpenAppKey = intent?.getStringExtra("outOpenAppKey")
        if (intent?.hasExtra("outOpenAppKey") == true && "sixty_no_open" == outOpenAppKey) {
            showCreditDialog(mainActivity)
            return true
        }
        return false
    }

    private fun showCreditDialog(ctx: AppCompatActivity) {
        AlertCommonDialog(
            ctx,
            "+2000学分",
            "领取",
            "取消",
            {
                creditManager.getCredit(ctx, 0)
            },
            {
                creditManager.getCredit(ctx, 0)
            }
        ).show()
    }
}
