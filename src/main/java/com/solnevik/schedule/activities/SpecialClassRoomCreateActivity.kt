/*
 * Creates a new special classroom or upgrades an existing one, depending on the "type" extra that
 * the two companion starters put on the Intent. After the intent is read, the create config is
 * loaded through the shared SpecialHelper instance. Each shown config group fills its adapter and
 * preselects one option. Every preselection or tap goes to SpecialHelper.updateSelection, whose
 * callback supplies the credit and diamond totals printed on the two buttons. Paying first fetches
 * the user's current balance and compares it with those totals, and only then shows a confirm
 * dialog that leads to createClassroom.
 */
package com.solnevik.schedule.activities

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.PaySureDialog
import app.dialog.ScoreDonateDialog
import app.dialog.ScoreNotEnoughDialog
import app.format.launchWithLifecycle
import app.login.onekey.OneKeyLoginHelper
import app.net.common.ApiManager
import app.prefs.AppPrefs
import app.push.EventLogger
import app.push.EventTracker
import app.push.SpecialHelper
import app.push.StatusBarUtil
import app.push.ToastHelper
import app.push.UserManager
import com.solnevik.schedule.R
import com.solnevik.schedule.adapter.SpecialCreateAdapter
import com.solnevik.schedule.adapter.SpecialCreateThemeAdapter
import com.solnevik.schedule.beans.event.UpdateSpecialClassroomListEvent
import com.solnevik.schedule.beans.req.DonateReq
import com.solnevik.schedule.beans.resp.Option
import com.solnevik.schedule.beans.resp.SpecialCreateConfigResp
import com.solnevik.schedule.databinding.ActivitySpecialClassRoomCreateBinding
import com.solnevik.schedule.widgets.SpecialToast
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.nm.NiceActivity
import t.ext.hideView as goneView
import t.ext.setClickDebounced
import t.ext.showView
import me.simple.nsv.NiceStateView

/**
 * 专属楼创建页面
 * 支持新建和升级两种模式
 */
class SpecialClassRoomCreateActivity : NiceActivity<ActivitySpecialClassRoomCreateBinding>() {

    /**
     * Duration and seat use the same adapter type but separate instances, so their selected
     * positions and data lists stay independent.
     */
    private val expirationAdapter = SpecialCreateAdapter()
    private val seatAdapter = SpecialCreateAdapter()
    private val themeAdapter = SpecialCreateThemeAdapter()

    /**
     * TYPE_NEW or TYPE_UPGRADE; decides whether the expiration group is shown, how the initial
     * option is picked and which verb the buttons carry.
     */
    private var type = TYPE_NEW
    /**
     * Read from the intent only in upgrade mode; stays -1 otherwise.
     */
    private var roomId: Int = -1
    /**
     * Forwarded to the edit screen after a successful creation; startUpgrade never puts this
     * extra, so upgrades keep the default 0.
     */
    private var floorId: Int = 0
    /**
     * Becomes true only once the bind-phone flow has been launched, so the next onResume checks
     * its outcome instead of launching it again.
     */
    private var phoneBindShown = false

    /**
     * Lazy so binding.flEmpty is touched only after the binding exists; every request in this
     * screen toggles this loading overlay.
     */
    private val stateView by lazy {
        NiceStateView.newBuilder().registerLoading(R.layout.layout_loading).wrapContent(binding.flEmpty)
    }

    override fun initView() {
        StatusBarUtil.setStatusBarTransparent(this)
        // A missing extra falls back to new mode.
        type = intent.getIntExtra("type", TYPE_NEW)
        floorId = intent.getIntExtra("floorId", 0)
        if (type == TYPE_UPGRADE) {
            roomId = intent.getIntExtra("roomId", -1)
        }
        initRecyclerViews()
    }

    override fun initData() {
        loadConfig()
    }

    override fun initListener() {
        binding.tlTitle.backImage.setOnClickListener { finish() }

        binding.btnCreate.setOnClickListener {
            // The event label names the currency, and the Int passed on (1 credits, 2 diamonds)
            // selects the matching branch in checkScoreAndCreate.
            EventTracker.instance.reportZszxsNewPay("学分")
            checkScoreAndCreate(1)
        }

        binding.btnCreateDiamond.setClickDebounced {
            EventTracker.instance.reportZszxsNewPay("钻石")
            checkScoreAndCreate(2)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The shared SpecialHelper instance receives every selection made on this screen, so it is
        // reset when the activity is destroyed.
        SpecialHelper.getInstance().reset()
    }

    override fun onResume() {
        super.onResume()
        // 强制绑定手机号：首次未绑定时去绑定，返回后仍未绑定则关闭页面
        if (!phoneBindShown) {
            // While force binding is off or a phone exists, the flag stays false and this check
            // repeats on every resume; once a phone is present on a later check, nothing happens.
            if (AppPrefs.instance.getSysConfig()?.forceBindPhone == true && UserManager.instance.user?.phone.isNullOrEmpty()) {
                OneKeyLoginHelper().startBindPhone(this)
                phoneBindShown = true
            }
        } else {
            if (AppPrefs.instance.getSysConfig()?.forceBindPhone == true) {
                if (UserManager.instance.user?.phone.isNullOrEmpty()) {
                    finish()
                    phoneBindShown = false
                }
            }
        }

    }

    private fun initRecyclerViews() {
        // Duration and seat options scroll horizontally; themes use a three-column grid.
        binding.rvDuration.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        expirationAdapter.setOnItemClickListener(object : SpecialCreateAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, item: Option) {
                EventTracker.instance.reportZszxsNewTime(item.key ?: "")
                // The second argument names the config group; SpecialHelper answers with
                // recomputed credit and diamond totals, which relabel the buttons.
                SpecialHelper.getInstance().updateSelection(item, "expiration") { money, diamond ->
                    updateButtonText(money, diamond)
                }
            }
        })
        binding.rvDuration.adapter = expirationAdapter

        binding.rvNumber.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        seatAdapter.setOnItemClickListener(object : SpecialCreateAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, item: Option) {
                EventTracker.instance.reportZszxsNewScale(item.key ?: "")
                SpecialHelper.getInstance().updateSelection(item, "seat") { money, diamond ->
                    updateButtonText(money, diamond)
                }
            }
        })
        binding.rvNumber.adapter = seatAdapter

        binding.rvTheme.layoutManager = GridLayoutManager(this, 3)
        themeAdapter.setOnItemClickListener(object : SpecialCreateThemeAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, item: Option) {
                EventTracker.instance.reportZszxsNewTheme(item.key ?: "")
                SpecialHelper.getInstance().updateSelection(item, "topic") { money, diamond ->
                    updateButtonText(money, diamond)
                }
            }
        })
        binding.rvTheme.adapter = themeAdapter
    }

    private fun loadConfig() {
        stateView.showLoading()
        // On a thrown error the overlay is removed and all option groups and both pay buttons are
        // hidden, so no purchase can start without a config.
        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            ApiManager.handleError(exception)
            stateView.showContent()
            hideActionViews()
        }
        SpecialHelper.getInstance().getCreateConfig(this, exceptionHandler) { resp ->
            if (resp.isSuccessful) {
                applyConfigs(resp.data)
                // The pay buttons are revealed only after a successful config load.
                showView(binding.btnCreate)
                showView(binding.btnCreateDiamond)
            } else {
                ToastHelper.instance.showLongToast(resp.msg)
                hideActionViews()
            }
            stateView.showContent()
        }
    }

    private fun applyConfigs(data: SpecialCreateConfigResp?) {
        // Configs with a null code are skipped, and codes other than the three below have no
        // effect.
        data?.configs?.forEach { config ->
            when (config.code ?: return@forEach) {
                "expiration" -> {
                    binding.tvChooseDuration.text = config.name.orEmpty()
                    // In upgrade mode the title is still set, but showView is not called and no
                    // expiration option is preselected or sent to SpecialHelper.
                    if (type == TYPE_NEW) {
                        showView(binding.cgDuration)
                        expirationAdapter.setSelectedId(config.id)
                        config.options?.let { options ->
                            if (options.isNotEmpty()) {
                                // The position handed to the adapter is the option's index in this
                                // incoming list; the options are appended to the adapter data only
                                // afterwards.
                                val option = selectOption(config.id, options) { expirationAdapter.setSelectedPosition(it) }
                                // The preselected option counts toward the totals before the user
                                // taps anything.
                                SpecialHelper.getInstance().updateSelection(option, "expiration") { money, diamond ->
                                    updateButtonText(money, diamond)
                                }
                                expirationAdapter.getMData().addAll(options)
                                expirationAdapter.notifyDataSetChanged()
                            }
                        }
                    }
                }
                "seat" -> {
                    binding.tvChooseNumber.text = config.name.orEmpty()
                    showView(binding.cgNumber)
                    seatAdapter.setSelectedId(config.id)
                    config.options?.let { options ->
                        if (options.isNotEmpty()) {
                            val option = selectOption(config.id, options) { seatAdapter.setSelectedPosition(it) }
                            SpecialHelper.getInstance().updateSelection(option, "seat") { money, diamond ->
                                updateButtonText(money, diamond)
                            }
                            seatAdapter.getMData().addAll(options)
                            seatAdapter.notifyDataSetChanged()
                        }
                    }
                }
                "topic" -> {
                    binding.tvChooseTheme.text = config.name.orEmpty()
                    showView(binding.cgTheme)
                    themeAdapter.configId = config.id
                    config.options?.let { options ->
                        if (options.isNotEmpty()) {
                            val option = selectOption(config.id, options) { themeAdapter.selectedPosition = it }
                            SpecialHelper.getInstance().updateSelection(option, "topic") { money, diamond ->
                                updateButtonText(money, diamond)
                            }
                            themeAdapter.mData.addAll(options)
                            themeAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }

        // 捐赠弹窗
        if (data?.showDonatePop == true && type == TYPE_NEW) {
            if (!data.popText.isNullOrEmpty() && !data.popSubText.isNullOrEmpty()) {
                ScoreDonateDialog(this, data.popText, data.popSubText) {
                    getDonate()
                }.show()
            }
        }
    }

    private fun getDonate() {
        // Uses the activity's own loading dialog rather than stateView.
        showLoading()
        val handler = CoroutineExceptionHandler { _, exception ->
            ApiManager.handleError(exception)
            dismissLoading()
        }
        launchWithLifecycle(handler) {
            // The request runs on the IO dispatcher; the server message is shown and the loading
            // dialog dismissed whether or not the donation succeeded.
            val result = withContext(Dispatchers.IO) {
                ApiManager.getApiService().donateSpecial(DonateReq())
            }
            ToastHelper.instance.showLongToast(result.msg)
            dismissLoading()
        }
    }

    /**
     * The parameter type shadows the mode field: 1 pays with credits, 2 with diamonds.
     */
    private fun checkScoreAndCreate(type: Int) {
        requestScore { myScore, myDiamond ->
            if (type == 1) {
                // A total of zero or less ends the flow silently after the balance request.
                // Calling updateSelection with nulls fetches the current totals, e.g. myScore 80
                // against money 100 shows the not-enough dialog, while myScore 120 opens the
                // confirm dialog.
                if (SpecialHelper.getInstance().totalCredit > 0) {
                    SpecialHelper.getInstance().updateSelection(null, null) { money, diamond ->
                        if (myScore < money) {
                            ScoreNotEnoughDialog(this, false).show()
                        } else {
                            EventTracker.instance.reportZszxsNewPayWindowIm()
                            // Here type is the parameter, so the dialog receives 1, and confirming
                            // creates with payment code 0.
                            PaySureDialog(this, money, myScore.toString(), type) {
                                createRoom(0)
                            }.show()
                        }
                    }
                }
            } else {
                if (SpecialHelper.getInstance().totalDiamond > 0) {
                    SpecialHelper.getInstance().updateSelection(null, null) { money, diamond ->
                        if (myDiamond < diamond) {
                            // Diamond shortfall uses the recharge wording and extra arguments
                            // instead of the credit version.
                            ScoreNotEnoughDialog(this, false, "钻石不足，去充值", "去充值", 2, 3).show()
                        } else {
                            EventTracker.instance.reportZszxsNewPayWindowIm()
                            PaySureDialog(this, diamond, myDiamond.toString(), type) {
                                createRoom(1)
                            }.show()
                        }
                    }
                }
            }
        }
    }

    /**
     * type is the payment code from the confirm dialogs, 0 for credits and 1 for diamonds, and
     * shadows the mode field.
     */
    private fun createRoom(type: Int) {
        stateView.showLoading()
        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            ApiManager.handleError(exception)
            stateView.showContent()
        }
        SpecialHelper.getInstance().createClassroom(this, exceptionHandler, type) { resp ->
            if (resp.isSuccessful) {
                resp.msg?.let {
                    // The tracking event and the success toast fire only when the response carries
                    // a message.
                    EventTracker.instance.reportZszxsNewPayWin("新建")
                    SpecialToast(this@SpecialClassRoomCreateActivity).showToast(true, it).show()
                }
                if (!resp.dataIsNull()) {
                    // This local roomId shadows the field; the edit screen opens only when both id
                    // and expirationTime are present, after the cached user has been given the new
                    // room id.
                    val roomId = resp.data?.id?.toInt()
                    val expirationTime = resp.data?.expirationTime
                    if (roomId != null && expirationTime != null) {
                        UserManager.instance.user?.let { user ->
                            user.roomId = roomId
                            UserManager.instance.saveUser(user)
                        }
                        SpecialClassRoomEditActivity.start(this@SpecialClassRoomCreateActivity, roomId, expirationTime, floorId)
                    }
                }
                // The list-refresh event and finish run on every successful response, even when no
                // edit screen was opened.
                UpdateSpecialClassroomListEvent().postEvent()
                stateView.showContent()
                finish()
            } else {
                // Status 10001 shows the not-enough dialog with its flag set to true; any other
                // failure shows the server message.
                if (resp.status == 10001) {
                    ScoreNotEnoughDialog(this@SpecialClassRoomCreateActivity, true).show()
                } else {
                    ToastHelper.instance.showLongToast(resp.msg)
                }
                stateView.showContent()
            }
        }
    }

    private fun requestScore(scoreBack: (Int, Int) -> Unit) {
        stateView.showLoading()
        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            ApiManager.handleError(exception)
            stateView.showContent()
        }
        SpecialHelper.getInstance().getSelfScore(this, exceptionHandler) { resp ->
            if (resp.isSuccessful) {
                resp.data?.let { userData ->
                    UserManager.instance.updateCredit(userData.credit ?: 0)
                    scoreBack(userData.credit ?: 0, userData.diamond ?: 0)
                }
            }
            stateView.showContent()
        }
    }

    /**
     * Requires a non-empty list, as option[0] is read. New mode takes the first option; upgrade
     * takes the first one already in use, else the first, e.g. [A, B(inUse), C] picks B and
     * reports position 1.
     */
    private fun selectOption(id: Int?, option: List<Option>, initPos: (Int) -> Unit): Option {
        var selectOption: Option
        if (type == TYPE_NEW) {
            selectOption = option[0]
        } else {
            val inUseOptions = option.filter { it.inUse }
            selectOption = if (inUseOptions.isNotEmpty()) inUseOptions[0] else option[0]
        }
        selectedIds.append(selectOption.id)
        initPos(option.indexOf(selectOption))
        // Marks the choice in use and tags it with its group id before the caller passes it to
        // updateSelection.
        selectOption.inUse = true
        selectOption.configId = id
        return selectOption
    }

    /**
     * Concatenates the id of each preselected option, with no separator, in the order the config
     * groups arrive.
     */
    var selectedIds = StringBuffer()

    private fun updateButtonText(money: Int, diamond: Int) {
        val action = if (type == TYPE_NEW) "新建" else "升级"
        // Both totals zero or less relabel only the credit button as save; otherwise money 100,
        // diamond 5 in new mode gives "100学分新建" and "5钻石新建".
        if (money <= 0 && diamond <= 0) {
            binding.btnCreate.text = "保存"
        } else {
            binding.btnCreate.text = "${money}学分$action"
            binding.btnCreateDiamond.text = "${diamond}钻石$action"
        }
    }

    /**
     * Called on any config failure so no option group or pay button remains visible.
     */
    private fun hideActionViews() {
        goneView(binding.cgDuration)
        goneView(binding.cgNumber)
        goneView(binding.cgTheme)
        goneView(binding.btnCreate)
        goneView(binding.btnCreateDiamond)
    }

    companion object {
        private const val TYPE_NEW = 1
        private const val TYPE_UPGRADE = 2

        /**
         * Logs the UI click before opening in new mode with the floor id that the edit screen
         * later receives.
         */
        fun startCreate(context: FragmentActivity, floorId: Int) {
            EventLogger.instance.logUiClick("专属楼新建")
            val intent = Intent(context, SpecialClassRoomCreateActivity::class.java)
            intent.putExtra("type", TYPE_NEW)
            intent.putExtra("floorId", floorId)
            context.startActivity(intent)
        }

        /**
         * Opens in upgrade mode with the room id and no floor id.
         */
        fun startUpgrade(context: FragmentActivity, roomId: Int) {
            val intent = Intent(context, SpecialClassRoomCreateActivity::class.java)
            intent.putExtra("type", TYPE_UPGRADE)
            intent.putExtra("roomId", roomId)
            context.startActivity(intent)
        }
    }
}
