/*
 * Holds one shared set of selections for creating an exclusive classroom: expiration, seat and
 * topic options, plus the credit and diamond totals still to pay for them. updateSelection stores
 * an option by type string and recomputes the totals, and createClassroom turns the current
 * options into the create request. The network helpers launch on the given activity's lifecycle,
 * run the API call on the IO dispatcher and hand the response to the callback. Since the instance
 * is a singleton, reset clears the selections left over from earlier use.
 */
package app.push

import androidx.fragment.app.FragmentActivity
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import com.solnevik.schedule.beans.req.SpecialCreateBody
import com.solnevik.schedule.beans.req.UpgradeSpecialReq
import com.solnevik.schedule.beans.resp.BaseResp
import com.solnevik.schedule.beans.resp.SpecialCreateConfigResp
import com.solnevik.schedule.beans.resp.UpgradeDateResp
import com.solnevik.schedule.beans.resp.UserScoreResp
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

//专属教室创建选择的几个项
class SpecialHelper private constructor() {
    /**
     * Cost of the unpurchased selected options, rewritten only by updateSelection and set back to
     * 0 by reset.
     */
    var totalCredit = 0
    var totalDiamond = 0

    companion object {
        const val ZERO = 0

        const val ONE = 1

        const val TWO = 2

        const val THREE = 3

        const val FOUR = 4

        const val EXPIRATION_TYPE = "expiration"

        const val SEAT_TYPE = "seat"

        const val TOPIC_TYPE = "topic"

        /**
         * The lazy instance is created once under a lock, so every caller shares the same
         * selections.
         */
        private val getInstance: SpecialHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SpecialHelper()
        }

        fun getInstance() = getInstance
    }

    /**
     * Adds expiration, then seat, then topic, each as (configId, id), and skips any that are null.
     * With nothing selected, options is an empty list.
     */
    private fun createBody(type: Int): SpecialCreateBody {
        val options = arrayListOf<com.solnevik.schedule.beans.req.Option>()
        expirationOption?.run {
            options.add(com.solnevik.schedule.beans.req.Option(configId, id))
        }
        seatOption?.run {
            options.add(com.solnevik.schedule.beans.req.Option(configId, id))
        }
        topicOption?.run {
            options.add(com.solnevik.schedule.beans.req.Option(configId, id))
        }
        return SpecialCreateBody(payType = type, options = options)
    }


    /**
     * Each of the three option fields is null until it is chosen through updateSelection, and
     * reset nulls it again.
     */
    private var topicOption: com.solnevik.schedule.beans.resp.Option? = null

    private var seatOption: com.solnevik.schedule.beans.resp.Option? = null

    private var expirationOption: com.solnevik.schedule.beans.resp.Option? = null

    fun reset() {
        topicOption = null
        seatOption = null
        expirationOption = null
        totalCredit = 0
        totalDiamond = 0
    }

    /**
     * Topic key, then "-" and the seat key. For example topic "a" and seat "b" give "a-b", and
     * seat "b" alone gives "-b".
     */
    fun getSelectedKeys() = StringBuffer().apply {
        topicOption?.let { append(it.key) }
        seatOption?.let { append("-${it.key}") }
    }.toString()

    /**
     * Seat id, then topic id, with no separator. For example ids 3 and 12 give "312".
     */
    fun getSelectedIds() = StringBuffer().apply {
        seatOption?.let { append("${it.id}") }
        topicOption?.let { append("${it.id}") }
    }.toString()

    /**
     * 更新选择的项
     */
    fun updateSelection(
        money: com.solnevik.schedule.beans.resp.Option?,
        type: String?,
        onResult: ((Int, Int) -> Unit)?,
    ) {
        // A type that matches no constant, null included, changes no selection, but the totals
        // below are still recomputed.
        when (type) {
            EXPIRATION_TYPE -> {
                expirationOption = money
            }
            SEAT_TYPE -> {
                seatOption = money
            }
            TOPIC_TYPE -> {
                topicOption = money
            }
        }
        //重新计算金额
        var credit = 0
        var diamond = 0
        // Purchased options add nothing, and a null credit counts as 0. For example, expiration
        // (credit 10, diamond 2) plus a purchased seat gives (10, 2).
        expirationOption?.let { option ->
            if (!option.purchased) {
                credit += option.credit ?: 0
                diamond += option.diamond
            }
        }
        seatOption?.let { option ->
            if (!option.purchased) {
                credit += option.credit ?: 0
                diamond += option.diamond
            }
        }
        topicOption?.let { option ->
            if (!option.purchased) {
                credit += option.credit ?: 0
                diamond += option.diamond
            }
        }
        // The fields are stored before onResult runs, so the callback can read them.
        this.totalCredit = credit
        this.totalDiamond = diamond
        onResult?.invoke(credit, diamond)
    }


    /**
     * 获取专属教室配置
     */
    fun getCreateConfig(
        context: FragmentActivity,
        handler: CoroutineExceptionHandler,
        onResult: (BaseResp<SpecialCreateConfigResp>) -> Unit,
    ) {
        // The response is passed to onResult outside the IO block.
        context.launchWithLifecycle(handler) {
            onResult(
                withContext(Dispatchers.IO) {
                    ApiManager.getApiService().getSpecialConfigLog()
                }
            )
        }
    }


    /**
     * 获取用户积分
     */
    fun getSelfScore(
        context: FragmentActivity,
        handler: CoroutineExceptionHandler,
        onResult: (BaseResp<UserScoreResp>) -> Unit,
    ) {
        context.launchWithLifecycle(handler) {
            onResult(
                withContext(Dispatchers.IO) {
                    ApiManager.getApiService().getUserCredit()
                }
            )
        }
    }

    /**
     * 创建专属教室
     */
    fun createClassroom(
        context: FragmentActivity,
        handler: CoroutineExceptionHandler,
        type: Int,
        onResult: (BaseResp<UpgradeDateResp>) -> Unit,
    ) {
        context.launchWithLifecycle(handler) {
            val createResp = withContext(Dispatchers.IO) {
                // The body is built from the selections as they stand when this line runs.
                ApiManager.getApiService().createSpecial(buildCreateBody = createBody(type))
            }
            // Type 0 logs the diamond label. Any other type logs the credit label.
            val diamond = if (type == 0) "钻石" else "学分"
            // The log call runs after the request returns, whatever the response holds. A missing
            // seat or topic key is logged as "".
            EventLogger.instance.logExclusiveClassroomOp(
                "创建",
                diamond,
                expirationOption?.key,
                seatOption?.key ?: "",
                topicOption?.key ?: ""
            )
            onResult(createResp)
        }
    }

    /**
     * 升级专属教室
     */
    fun upgradeClassroom(
        context: FragmentActivity,
        handler: CoroutineExceptionHandler,
        reqParams: UpgradeSpecialReq,
        onResult: (BaseResp<Boolean>) -> Unit,
    ) {
        // This uses the caller's reqParams directly, not the stored selections.
        context.launchWithLifecycle(handler) {
            val createResp = withContext(Dispatchers.IO) {
                ApiManager.getApiService().upgradeSpecial(reqParams)
            }
            onResult(createResp)
        }
    }


}
