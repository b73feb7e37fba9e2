/*
 * Screen for changing a room's theme and seat count, paid in credits or diamonds. initData reads
 * roomId, and loadConfig fetches the configuration through SpecialHelper. handleConfigs splits
 * that configuration by code into a theme grid and a seat grid, which share Option objects with
 * two binders. Item taps either open SpecialRoomDialog, whose confirm callback calls
 * upgradeOption, or call upgradeOption directly. On success the selected Option's flags are
 * flipped, the affected rows are refreshed and an update event is posted, while onResume keeps the
 * credit and diamond balances that are handed to the dialog current.
 */
package com.solnevik.schedule.activities

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import app.schedule.adapter.SpecialRoomPersonAdapter
import app.schedule.adapter.ThemeBinder
import app.dialog.ScoreNotEnoughDialog
import app.dialog.SpecialRoomDialog
import app.push.EventLogger
import app.push.EventTracker
import app.push.SpecialHelper
import app.push.StatusBarUtil
import app.push.ToastHelper
import app.push.UserManager
import app.net.common.ApiManager
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.event.UpdateSpecialClassroomListEvent
import com.solnevik.schedule.beans.req.OptionUpgrade
import com.solnevik.schedule.beans.req.UpgradeSpecialReq
import com.solnevik.schedule.beans.resp.Config
import com.solnevik.schedule.beans.resp.Option
import com.solnevik.schedule.beans.resp.SpecialCreateConfigResp
import com.solnevik.schedule.databinding.ActivityManagementSpecialRoomBinding
import com.solnevik.schedule.widgets.SpecialToast
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import t.ext.clickDebounced
import me.simple.nsv.NiceStateView
import me.simple.nm.NiceActivity

class SpecialRoomManagementActivity : NiceActivity<ActivityManagementSpecialRoomBinding>() {

    /**
     * Set by every item callback before an upgrade; after a successful response it is the option
     * marked purchased and in use.
     */
    private var selectedOption: Option? = null
    /**
     * Kept so applyOptionChange can look a config up again by its id.
     */
    private var configs: List<Config>? = null
    /**
     * Set to 0 by both theme callbacks and to 1 by the seat callback; upgradeOption reads this
     * field, not its own parameter, to choose which grid to refresh.
     */
    private var payType = 1
    /**
     * Balances stay 0 until the first observeUserScore response arrives.
     */
    private var credit = 0
    private var diamond = 0

    /**
     * Built on first use from the main thread. The confirm callback always passes
     * OPTION_TYPE_SEAT, so a dialog-confirmed upgrade shows SpecialToast on success instead of the
     * theme toast.
     */
    private val dialog by lazy(LazyThreadSafetyMode.NONE) {
        SpecialRoomDialog(this) { configId, optionId, payType ->
            upgradeOption(payType, configId, optionId,
                OPTION_TYPE_SEAT)
        }
    }
    /**
     * The first callback opens the dialog for a theme; the second sends the upgrade at once with
     * pay type 0 and no dialog.
     */
    private val topicBinder = ThemeBinder(onItemChild@{ data, coverBitmap, position ->
        selectedOption = data
        payType = OPTION_TYPE_CREDIT
        dialog.show()
        // The balances known at this moment go into the dialog; observeUserScore pushes newer
        // values only while it is showing.
        dialog.bindData(coverBitmap, data.credit ?: 0, data.diamond, position, data.id ?: 0,
            credit, diamond)
    }, onUpgrade@{ option, position ->
        selectedOption = option
        payType = OPTION_TYPE_CREDIT
        upgradeOption(0, position, option.id ?: 0, OPTION_TYPE_TOPIC)
    })
    /**
     * Marks the flow as diamond-paid, so a successful upgrade takes the seat branch that disables
     * lower seat counts.
     */
    private val seatBinder = SpecialRoomPersonAdapter(onItemChild@{ option, styleId, cover, seatId ->
        selectedOption = option
        payType = OPTION_TYPE_DIAMOND
        dialog.show()
        dialog.bindData(cover, option.credit ?: 0,
            option.diamond, seatId, option.id ?: 0,
            credit, diamond)
    })
    private var roomId = -1
    private val topicOptions = arrayListOf<Option>()
    private val topicAdapter = MultiTypeAdapter(topicOptions)
    private val seatOptions = arrayListOf<Option>()
    private val seatAdapter = MultiTypeAdapter(seatOptions)
    /**
     * A single state view over flEmpty, shared by config loading and upgrade requests to switch
     * between loading, content and retry layouts.
     */
    private val loadingHolder: NiceStateView by lazy {
        NiceStateView.newBuilder()
            .registerLoading(R.layout.layout_loading)
            .registerError(R.layout.web_loading_fail)
            .wrapContent(binding.flEmpty)
    }

    override fun initView() {
        StatusBarUtil.setStatusBarTransparent(this)
        binding.tlTitle.run {
            titleText.text = "管理教室"
            backImage.clickDebounced {
                finish()
            }
        }
        initRecyclerViews()
    }

    override fun initListener() {

    }

    override fun initData() {
        // -1 when the extra is missing; this value is sent in every upgrade request.
        roomId = intent.getIntExtra("roomId", -1)
        loadConfig()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared helper state this screen used.
        SpecialHelper.getInstance().reset()
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so balances refresh after returning from another screen, such as
        // after topping up.
        observeUserScore()
    }

    /**
     * 获取用户学分与钻石，更新数量
     */
    private fun observeUserScore() {
        val handler = CoroutineExceptionHandler { _, exception ->
            ApiManager.handleError(exception)
        }
        SpecialHelper.getInstance().getSelfScore(this, handler) {
            // Non-success responses are ignored here; thrown errors go to the handler.
            if (it.isSuccessful) {
                it.data?.let { data ->
                    UserManager.updateCredit(data.credit ?: 0)
                    credit = data.credit ?: 0
                    diamond = data.diamond ?: 0
                    // A hidden dialog needs no update because the next bindData passes the fresh
                    // fields.
                    if (dialog.isShowing) {
                        dialog.updateStats(credit, diamond)
                    }
                }
            }
        }
    }

    /**
     * 网络请求，获取专属教室配置
     */
    private fun loadConfig() {
        loadingHolder.showLoading()
        // A thrown error and a non-success status both end at the retry layout.
        val handler = ConfigErrorHandler(this)
        SpecialHelper.getInstance().getCreateConfig(this, handler) {
            if (it.isSuccessful) {
                handleConfigs(it.data)
                loadingHolder.showContent()
            } else {
                ToastHelper.showLongToast(it.msg)
                showRetryButton()
            }
        }
    }


    private fun initRecyclerViews() {
        seatAdapter.register(Option::class.java, seatBinder)
        topicAdapter.register(Option::class.java, topicBinder)
        // The seat grid uses 4 columns and the theme grid 3; each adapter renders Option items
        // through its binder.
        binding.rvNumber.layoutManager = GridLayoutManager(this, 4)
        binding.rvNumber.adapter = seatAdapter
        binding.rvTheme.layoutManager = GridLayoutManager(this, 3)
        binding.rvTheme.adapter = topicAdapter
    }

    /**
     *
     * 解析配置数据，并显示配置内容
     * @param bean 专属教室配置
     */
    private fun handleConfigs(bean: SpecialCreateConfigResp?) {
        if (bean != null) {
            configs = bean.configs
            bean.configs?.forEach {
                // Configs with a null code are skipped, and codes other than topic and seat are
                // ignored.
                when (it.code ?: return@forEach) {
                    "topic" -> {
                        binding.tvChooseTheme.text = it.name ?: ""
                        if (!it.options.isNullOrEmpty()) {
                            // 选项不为空时加入列表
                            topicBinder.selectedIndex = it.id ?: 0
                            // Options are appended without clearing; loadConfig reruns only after
                            // a failure, so the list is filled once.
                            topicOptions.addAll(it.options ?: arrayListOf())
                            topicAdapter.notifyDataSetChanged()
                        }
                    }
                    "seat" -> {
                        binding.tvChooseNumber.text = it.name ?: ""
                        if (!it.options.isNullOrEmpty()) {
                            // 选项不为空时加入列表
                            seatBinder.lastPosition = it.id ?: 0
                            seatOptions.addAll(it.options ?: arrayListOf())
                            seatAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    private fun upgradeOption(payType: Int, configId: Int, optionId: Int, styleType: Int) {
        loadingHolder.showLoading()
        val handler = UpgradeErrorHandler(this)
        // Each request carries exactly one config/option pair.
        val option = OptionUpgrade(configId, optionId)
        val options = arrayListOf(option)
        val req = UpgradeSpecialReq(options, roomId, payType)
        SpecialHelper.getInstance().upgradeClassroom(
            this, handler, req
        ) {
            // Loading is hidden before branching, so every response status clears it. A thrown
            // error goes to UpgradeErrorHandler instead, and that handler hides it as well.
            loadingHolder.showContent()
            if (it.isSuccessful) {
                applyOptionChange(payType, configId, optionId)
                // styleType only decides which toast is shown; list updates depend on the payType
                // field.
                if (styleType == OPTION_TYPE_TOPIC) {
                    ToastHelper.showLongToast("切换教室主题成功~")
                } else {
                    // The diamond-style toast and its tracking report run only when the response
                    // has a message.
                    it.msg?.run {
                        EventTracker.reportZszxsNewPayWin("升级")
                        SpecialToast(this@SpecialRoomManagementActivity).showToast(true, this).show()
                    }
                }
                selectedOption?.purchased = true
                // 如果是主题，关闭其他的按钮
                if (this@SpecialRoomManagementActivity.payType == 0) {
                    val position = topicBinder.findInUsePosition()
                    selectedOption?.inUse = true
                    // findInUsePosition may return an index outside the list, such as -1. In that
                    // case the old row is not notified, but the newly selected row still is.
                    if (position in 0..topicOptions.lastIndex) {
                        topicOptions[position].inUse = false
                        topicAdapter.notifyItemChanged(position, "update")
                    }
                    selectedOption?.let {
                        val index = topicOptions.indexOf(it)
                        topicAdapter.notifyItemChanged(index, "upodate")
                    }
                } else {
                    selectedOption?.inUse = true
                    selectedOption?.let { self ->
                        val index = seatOptions.indexOf(self)
                        seatAdapter.notifyItemChanged(index, "update")
                        // Seats with a smaller numeric value than the chosen one are disabled;
                        // picking value "30" disables "10" and "20", and a null value counts as 0.
                        val unableList = seatOptions.filter { option ->
                            (option.value ?: "0").toInt() < (self.value
                                ?: "0").toInt()
                        }
                        if (unableList.isNotEmpty()) {
                            unableList.forEach { item ->
                                item.inUse = false
                                item.enable = false
                                seatAdapter.notifyItemChanged(seatOptions.indexOf(item), "update")
                            }
                        }
                    }
                }
                // Dismissing is harmless when the upgrade came from the direct theme path and the
                // dialog never opened.
                dialog.dismiss()
                // Tells other screens that the room list has changed.
                UpdateSpecialClassroomListEvent().postEvent()
            } else if (it.status == 10001) {
                ScoreNotEnoughDialog(this, true).show()
            } else {
                ToastHelper.showLongToast(it.msg)
            }
        }
    }

    /**
     * Only reports analytics for a successful change. It returns silently when the config id or
     * option id is not found, and pay type 0 is labelled credits while any other value is labelled
     * diamonds.
     */
    private fun applyOptionChange(payType : Int, configId: Int, optionId: Int) {
        val config = configs?.find { it.id == configId } ?: return
        if (config.code == "seat") {
            val option = config.options?.find { it.id == optionId } ?: return
            // 当前使用中的主题
            var currentTopicKey = ""
            // If several themes are flagged in use, the last one in the list is reported.
            topicOptions.forEach { if (it.inUse) currentTopicKey = it.key ?: "" }
            EventLogger.logExclusiveClassroomOp(
                "编辑",
                if (payType == 0) "学分" else "钻石",
                null,
                option.key ?: "",
                currentTopicKey
            )
            // Pay type 1 is labelled diamonds here; every other value, including 0, is labelled
            // credits.
            EventTracker.reportZszxsUpgradeReqsZt(option.key?:"",if (payType==1) "钻石" else "学分")
        } else {
            val option = config.options?.find { it.id == optionId } ?: return
            // 当前使用中的座位数
            var currentSeatKey = ""
            // The current seat key pairs with the new theme key, so the log holds both halves of
            // the room setup.
            seatOptions.forEach { if (it.inUse) currentSeatKey = it.key ?: "" }
            EventLogger.logExclusiveClassroomOp(
                "编辑",
                if (payType == 0) "学分" else "钻石",
                null,
                currentSeatKey,
                option.key ?: ""
            )
            EventTracker.reportZszxsUpgradeReqs(option.key?:"",if (payType==1) "钻石" else "学分")
        }
    }

    /**
     * The retry button reruns the full config load, which shows the loading layout again.
     */
    private fun showRetryButton() {
        loadingHolder.showError()
            .setOnViewClickListener(R.id.retry_tv) {
                loadConfig()
            }
    }

    /**
     * Holds the activity so a failed upgrade request still clears the loading layout.
     */
    private class UpgradeErrorHandler(private val activity: SpecialRoomManagementActivity) :
        CoroutineExceptionHandler {
        /**
         * Returning the CoroutineExceptionHandler key lets the coroutine context find this
         * handler.
         */
        override val key: CoroutineContext.Key<*>
            get() = CoroutineExceptionHandler

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ApiManager.handleError(exception)
            activity.loadingHolder.showContent()
        }
    }
    // 网络数据请求异常
    private class ConfigErrorHandler(private val activity: SpecialRoomManagementActivity) :
        CoroutineExceptionHandler {

        override val key: CoroutineContext.Key<*>
            get() = CoroutineExceptionHandler

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ApiManager.handleError(exception)
            activity.showRetryButton()
        }
    }

    /**
     * 0 and 1 are pay types (credits, diamonds); 2 and 3 are style types (topic, seat) passed to
     * upgradeOption.
     */
    companion object {
        const val OPTION_TYPE_CREDIT = 0
        const val OPTION_TYPE_DIAMOND = 1
        const val OPTION_TYPE_TOPIC = 2
        const val OPTION_TYPE_SEAT = 3
        @JvmStatic
        fun start(context: Context, roomId: Int) {
            val intent = Intent(context, SpecialRoomManagementActivity::class.java)
            intent.putExtra("roomId", roomId)
            context.startActivity(intent)
        }
    }
}
