package app.dialog

import android.graphics.Bitmap
import android.os.Bundle
import app.push.EventLogger
import app.push.EventTracker
import androidx.fragment.app.FragmentActivity
import com.solnevik.schedule.activities.ChargeCenterActivity
import com.solnevik.schedule.activities.TaskActivity
import com.solnevik.schedule.databinding.DialogUpdateSpecialRoomBinding
import com.hi.dhl.binding.viewbind.DialogViewBinding as ViewBindingDelegate
import app.dialog.BaseDialog
import t.ext.ViewUtils

/**
 * Purchase dialog offering two ways to pay a price: diamonds (rmbLayout) or coins (coinLayout).
 * payMode holds the action the pay button performs, and payFunc gets configId, optionId and a flag
 * of 1 for diamonds or 0 otherwise.
 */
class SpecialRoomDialog(
    val ctx: FragmentActivity,
    private val payFunc: (Int, Int, Int) -> Unit,
) : BaseDialog(ctx) {
    /**
     * Distinct tags for payMode: two pay directly through payFunc, and two send the user to earn
     * coins or recharge diamonds.
     */
    companion object {
        const val SCORE_TASK_MODE = 500
        const val PAY_NOW_SCORE_MODE = 100
        const val DIAMOND_RECHARGE_MODE = 600
        const val PAY_NOW_DIAMOND_MODE = 200
    }

    /**
     * Prices of the item, set by bindData.
     */
    private var coin: Int = 0
    private var diamond: Int = 0

    private var configId: Int = 0
    private var optionId: Int = 0

    /**
     * The user's balances, set by updateStats and compared with the prices to choose payMode.
     */
    private var myCoin: Int = 0
    private var myDiamond: Int = 0

    /**
     * Starts on the diamond side so that the first updateStats call evaluates diamond balances,
     * matching rmbLayout being preselected in bindData.
     */
    private var payMode: Int = DIAMOND_RECHARGE_MODE

    private val bindingDelegate =
        ViewBindingDelegate(DialogUpdateSpecialRoomBinding::class.java)
    private val binding by bindingDelegate

    override fun initView(savedInstanceState: Bundle?) {
        // Empty listener: clicks on the background do nothing
        ViewUtils.setClickDebounced(binding.dialogBg) {}
        ViewUtils.setClickDebounced(binding.closeIv) { dismiss() }
        ViewUtils.setClickDebounced(binding.dialogRoot) { dismiss() }
        // Choosing a side only toggles the selection state and recomputes payMode and the button
        // text for that currency.
        ViewUtils.setClickDebounced(binding.rmbLayout) {
            binding.rmbLayout.isSelected = true
            binding.coinLayout.isSelected = false
            updateDiamondPayButton()
        }
        ViewUtils.setClickDebounced(binding.coinLayout) {
            binding.rmbLayout.isSelected = false
            binding.coinLayout.isSelected = true
            updateScorePayButton()
        }
        // Only the two PAY_NOW modes and the fallback branch call payFunc; the other two modes
        // leave the dialog open and start another screen.
        ViewUtils.setClickDebounced(binding.payBtn) {
            when (payMode) {
                PAY_NOW_SCORE_MODE ->
                    payFunc.invoke(
                        configId,
                        optionId,
                        0
                    )


                SCORE_TASK_MODE -> {
                    EventLogger.logUiLaunch("学分任务", "学分不足弹窗")
                    TaskActivity.start(ctx)
                }

                // Tracker fields are set inside run blocks around the report, so payType is
                // assigned before reportMyCz and selectedType after it.
                DIAMOND_RECHARGE_MODE -> {
                    EventTracker
                        .run {
                            payType = "专属楼"
                            reportMyCz("专属楼购物车")
                        }
                    EventLogger.logUiLaunch("钻石充值页", "钻石不足弹窗")
                    EventTracker
                        .run { selectedType = "专属自习室升级" }
                    ChargeCenterActivity.start(ctx, false)
                }

                PAY_NOW_DIAMOND_MODE ->
                    payFunc.invoke(
                        configId,
                        optionId,
                        1
                    )

                else ->
                    payFunc.invoke(
                        configId,
                        optionId,
                        0
                    )
            }
        }
        // Tapping the diamond balance always opens the charge center, whatever payMode is, and
        // uses the single-argument start.
        ViewUtils.setClickDebounced(binding.tvDiamond) {
            EventTracker
                .run {
                    payType = "专属楼"
                    selectedType = "专属自习室升级"
                    reportMyCz("专属楼购物车")
                }
            EventLogger.logUiLaunch("钻石充值页", "专属自习室升级")
            ChargeCenterActivity.start(ctx)
        }
        // Tapping the coin balance always opens the task screen, whatever the balance.
        ViewUtils.setClickDebounced(binding.tvScore) {
            EventLogger.logUiLaunch("学分任务", "学分不足弹窗")
            TaskActivity.start(ctx)
        }
    }


    /**
     * onCreate below sets the content from the view binding, so this layout id is not used there.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    /**
     * The window is set up first, then the content, and listeners are attached last because
     * initView reads views from the inflated binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        initWindow(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
    }

    private fun updateScorePayButton() {

        // Equal values count as enough: with coin = 50 and myCoin = 50 the mode is
        // PAY_NOW_SCORE_MODE, while with myCoin = 30 it is SCORE_TASK_MODE.
        if (myCoin < coin) {
            payMode = SCORE_TASK_MODE
            binding.payBtn.text = "学分不足去赚取"
        } else {
            payMode = PAY_NOW_SCORE_MODE
            binding.payBtn.text = "立即支付"
        }
    }

    private fun updateDiamondPayButton() {
        if (myDiamond < diamond) {
            payMode = DIAMOND_RECHARGE_MODE
            binding.payBtn.text = "钻石不足去充值"
        } else {
            payMode = PAY_NOW_DIAMOND_MODE
            binding.payBtn.text = "立即支付"
        }
    }

    /**
     * Prices are stored before updateStats runs, so its comparison uses the new prices; the
     * selection is then reset to the diamond side without changing payMode.
     */
    fun bindData(
        keyBitmap: Bitmap,
        coin: Int,
        diamond: Int,
        configId: Int,
        optionId: Int,
        myCoin: Int,
        myDiamond: Int
    ) {
        this.coin = coin
        this.diamond = diamond
        this.configId = configId
        this.optionId = optionId
        updateStats(myCoin, myDiamond)
        binding.imageFlag.setImageBitmap(keyBitmap)
        binding.coinTv.text = coin.toString()
        binding.diamondTv.text = diamond.toString()

        binding.rmbLayout.isSelected = true
        binding.coinLayout.isSelected = false
    }

    /**
     * Can be called again after a recharge or a task; it re-runs the check for whichever currency
     * payMode points at, so the button follows the new balances without changing the selection.
     */
    fun updateStats(myCoin: Int, myDiamond: Int) {
        this.myCoin = myCoin
        this.myDiamond = myDiamond

        binding.tvDiamond.text = myDiamond.toString()
        binding.tvScore.text = myCoin.toString()
        when (payMode) {
            DIAMOND_RECHARGE_MODE, PAY_NOW_DIAMOND_MODE -> updateDiamondPayButton()
            else -> updateScorePayButton()
        }

    }

}
