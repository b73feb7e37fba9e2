/*
 * Runs the screen for creating a check-in group. On load it fetches the create options and the
 * available sign items in parallel, then fills three lists: category chips, max-person chips and a
 * sign-item grid. When one of the two create buttons is pressed, it checks VIP status, input and
 * balance, then posts the create request. On success it saves the returned balances and opens the
 * new group's detail page. The item lists behind the adapters, the binders' selections and
 * `configList` are shared between the bind methods, the click handlers and the max-person
 * observer.
 */
package com.solnevik.schedule.activities.signInPark

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import androidx.lifecycle.Observer
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.common.CreateSignGroupItemBean
import com.solnevik.schedule.beans.event.signGroup.AddOrRemoveGroupToMineEvent
import com.solnevik.schedule.beans.req.CreateNewSignGroupReq
import com.solnevik.schedule.beans.resp.BaseResp
import com.solnevik.schedule.beans.resp.group.AvailableSignResp
import com.solnevik.schedule.beans.resp.group.Config
import com.solnevik.schedule.beans.resp.group.CreateSignGroupResp
import com.solnevik.schedule.beans.resp.group.SignItemResp
import com.solnevik.schedule.databinding.ActivityCreateSignGroupBinding
import com.solnevik.schedule.im_lib.event.LiveDataBus
import com.solnevik.schedule.widgets.GridSpaceItemDecoration
import app.dialog.ScoreNotEnoughDialog
import app.signgroup.dialog.AddGroupLimitDialog
import app.push.ToastHelper
import app.push.UserManager
import app.push.VipPageLauncher
import app.push.EventLogger
import app.push.EventTracker
import app.group.binders.AddSignBinder
import app.group.binders.SignParkBinder
import app.group.binders.CreateSignGroupMaxPersonAdapter
import app.group.binders.CreateSignGroupCategoryAdapter
import app.format.DimenUtils
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import t.ext.hideView
import t.ext.setClickDebounced as setOnViewClickListener
import t.ext.showView
import me.simple.nsv.NiceStateView
import app.push.StatusBarUtil
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import me.simple.nm.NiceActivity

/**
 * description:新建签到打卡组页面
 */
class CreateSignGroupActivity : NiceActivity<ActivityCreateSignGroupBinding>() {

    /**
     * Shown only when the create response has status 60003; the page then stays open.
     */
    private val groupHelper by lazy { AddGroupLimitDialog(this) }
    /**
     * Each adapter wraps the list declared above it, so the bind methods clear and refill these
     * lists in place instead of replacing them.
     */
    private val categoryItems = mutableListOf<CreateSignGroupItemBean>()
    private val maxPersonItems = mutableListOf<CreateSignGroupItemBean>()
    private val categoryAdapter = MultiTypeAdapter(categoryItems)
    private val maxPersonAdapter = MultiTypeAdapter(maxPersonItems)

    /**
     * `signItemAdapter` shows this list, and its index 0 is always the placeholder entry added by
     * `bindAvailableSign`.
     */
    private val signItems = mutableListOf<SignItemResp>()
    private val signItemAdapter = MultiTypeAdapter(signItems)
    private val availableSignAdapter by lazy { AddSignBinder(this) }
    private val signItemSelectorView by lazy { SignParkBinder() }
    private val gridDecoration by lazy { GridSpaceItemDecoration(3, DimenUtils.dpToPx(16), DimenUtils.dpToPx(24)) }
    private val categorySelector by lazy { CreateSignGroupCategoryAdapter() }
    private val maxPersonSelectorView by lazy { CreateSignGroupMaxPersonAdapter() }
    private var isVipUser = false
    private val shareHelper by lazy { VipPageLauncher() }
    /**
     * Wraps `scrollView`. `fetchCreateInfo` shows the loading layout, and both the success path
     * and `CreateInfoExceptionHandler` switch back to content.
     */
    private val loadingHelper by lazy {
        NiceStateView.newBuilder()
            .registerError(R.layout.web_loading_fail)//失败布局
            .registerLoading(R.layout.layout_loading)//加载的布局
            .wrapContent(binding.scrollView)//被包裹的布局
    }
    /**
     * Stays null until the first create info response is bound. The max-person observer uses it to
     * map a selected index to its prices.
     */
    private var configList: List<Config>? = null
    override fun isStatusBarEnabled(): Boolean {
        return false
    }

    /**
     * 绑定后端返回的数据
     */
    private fun bindCreateInfo(it: CreateSignGroupResp) {
        // A null category list becomes empty. Only index 0 is pre-selected, so with three
        // categories the first one starts selected.
        val categoryList = it.categoryList ?: ArrayList()
        categoryItems.clear()
        for (i in categoryList.indices) {
            val bean = CreateSignGroupItemBean(
                id = categoryList[i].id,
                name = categoryList[i].name,
                credit = null,
                diamond = null,
                isVip = false,
                isSelect = i == 0
            )
            categoryItems.add(bean)
        }
        binding.categoryList.apply {
            adapter = categoryAdapter
            layoutManager = ChipsLayoutManager.newBuilder(this@CreateSignGroupActivity).build()
        }
        // Each max-person label is built from `maxNumber`; for example, 50 becomes "50人". As with
        // categories, only the first entry starts selected.
        configList = it.config ?: ArrayList()
        maxPersonItems.clear()
        configList?.forEachIndexed { index, item ->
            val bean = CreateSignGroupItemBean(
                id = item.id,
                name = "${item.maxNumber}人",
                credit = item.credit,
                diamond = item.diamond,
                isVip = item.isVip,
                isSelect = index == 0
            )
            maxPersonItems.add(bean)
        }
        binding.personNumberList.apply {
            adapter = maxPersonAdapter
            layoutManager = ChipsLayoutManager.newBuilder(this@CreateSignGroupActivity).build()
        }
        // The button labels show the first config's prices, which match the pre-selected
        // max-person item. With an empty config the labels keep their earlier text.
        if (maxPersonItems.isNotEmpty()) {
            binding.creditCreateTv.text = "${it.config?.firstOrNull()?.credit}学分新建"
            binding.diamondCreateTv.text = "${it.config?.firstOrNull()?.diamond}钻石新建"
        }
    }

    /**
     * 绑定可用的打卡项目
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun bindAvailableSign(availableSign: BaseResp<AvailableSignResp>) {
        // `isFull` is applied before the null-list early return, so it updates even when no list
        // comes back.
        availableSignAdapter.checked = availableSign.data?.isFull ?: false
        // A null list leaves the current items and adapter as they were.
        val list = availableSign.data?.list ?: return
        signItems.clear()
        // 第一项是添加打卡内容的入口
        signItems.add(SignItemResp(null, null, null, null, null, type = 1))
        signItems.addAll(list)
        signItemAdapter.notifyDataSetChanged()
    }

    /**
     * 更新本地用户的钻石和学分
     */
    private fun updateUserCoins(credit: Int?, diamond: Int?) {
        // With no stored user nothing is changed or saved.
        val userInfo = UserManager.user ?: return
        // Null or negative values count as absent. A credit of 0 is saved, while null keeps the
        // old value.
        if ((credit ?: -1) >= 0) {
            userInfo.credit = credit
        }
        if ((diamond ?: -1) >= 0) {
            userInfo.diamond = diamond
        }
        UserManager.saveUser(userInfo)
    }


    override fun initData() {
        fetchCreateInfo()
    }

    /**
     * 确认是否没有输入的内容
     */
    private fun validateInput(): String {
        // Returns the message for the first failing check, in this order: name, category, max
        // person, sign item, then password. An empty string means every check passed, and callers
        // test `isNotEmpty`.
        var message = ""
        when {
            binding.nameEdt.text.toString().isEmpty() -> {
                message = "请输入打卡组名称"
            }
            categorySelector.selectedItem == null -> {
                message = "请选择小组分类"
            }
            maxPersonSelectorView.selectedItem == null -> {
                message = "请选择小组人数"
            }
            signItemSelectorView.getSelectedItem() == null -> {
                message = "请选择关联打卡内容"
            }
            // A password is required only while the switch is on.
            binding.switcher.isChecked && binding.passwordEdt.text.toString().isEmpty() -> {
                message = "请输入密码"
            }
        }
        return message
    }

    /**
     * 创建打卡组
     * @param type 1=学分 2=钻石创建
     */
    private fun createGroup(type: Int) {
        //检查余额是否充足的弹窗提示
        when (type) {
            // Compares the locally stored balance with the selected item's price, and missing
            // values default to 0. For example, a credit of 30 against a need of 50 shows the
            // dialog and returns before any loading or request.
            1 -> {
                val credit = UserManager.user?.credit ?: 0
                val needCredit = maxPersonSelectorView.selectedItem?.credit ?: 0
                if (credit < needCredit) {
                    ScoreNotEnoughDialog(this, false, place = 6).show()
                    return
                }
            }
            2 -> {
                val diamond = UserManager.user?.diamond ?: 0
                val needDiamond = maxPersonSelectorView.selectedItem?.diamond ?: 0
                if (diamond < needDiamond) {
                    ScoreNotEnoughDialog(
                        this,
                        false,
                        content = "钻石不足",
                        btnText = "去充值",
                        type = 2,
                        place = 6
                    ).show()
                    return
                }
            }
        }
        // Loading is shown only after the balance check passes. It is cleared after the response,
        // or by `CreateGroupExceptionHandler` if the call throws.
        showLoading()
        val name = binding.nameEdt.text.toString()
        // When the switch is off the password is sent as an empty string, even if text was typed.
        val password = if (binding.switcher.isChecked) binding.passwordEdt.text.toString() else ""
        launchWithLifecycle(CreateGroupExceptionHandler(this)) {
            val response = withContext(Dispatchers.IO) {
                // The selections here are read as nullable, but both click handlers run
                // `validateInput` first, so they are non-null when this is reached from a button.
                ApiManager.apiService.createSignGroup(
                    CreateNewSignGroupReq(
                        0, categorySelector.selectedItem?.id,
                        signItemSelectorView.getSelectedItem()?.id,
                        maxPersonSelectorView.selectedItem?.id,
                        UserManager.user?.headimgurl,
                        name,
                        password,
                        type
                    )
                )
            }
            // Dismissed before branching, so all three outcomes leave the loading state.
            dismissLoading()
            if (response.isSuccessful) {
                EventLogger.logClockingGroupOp(
                    "创建",
                    categorySelector.selectedItem?.name ?: "",
                    maxPersonSelectorView.selectedItem?.name ?: "",
                    binding.switcher.isChecked,
                    if (type == 1) {
                        "学分"
                    } else {
                        "钻石"
                    },
                    "",
                    null,
                    "",
                )
                val eventName = if (type == 1) {
                    "学分创建"
                } else {
                    "钻石创建"
                }
                EventTracker.reportGroupCreateSuccess(
                    typeStr = eventName,
                    member = maxPersonSelectorView.selectedItem?.name,
                    category = categorySelector.selectedItem?.name,
                    from = EventTracker.moduleName
                )
                // Balances returned by the server replace the local ones, under the null and
                // negative rule of `updateUserCoins`.
                updateUserCoins(response.data?.credit, response.data?.diamond)
                // The event is posted and the detail page opened only when a `groupId` comes back.
                // The page finishes on any successful response.
                if (response.data?.groupId != null) {
                    val groupId = response.data?.groupId ?: -1
                    AddOrRemoveGroupToMineEvent(true, groupId).postEvent()
                    EventLogger.logUiLaunch("打卡组-小组详情页", "打卡组")
                    SignGroupDetailActivity.startWithId(
                        this@CreateSignGroupActivity,
                        "${response.data?.groupId}"
                    )
                }
                finish()
            } else if (response.status == 60003) {
                groupHelper.show()
            } else {
                ToastHelper.showLongToast(response.msg)
            }
        }

    }

    /**
     * 获取可提交的打卡列表
     */
    private fun fetchAvailableSign() {
        // Only a successful response is bound; a failed one changes nothing on screen.
        launchWithLifecycle {
            val response = withContext(Dispatchers.IO) {
                ApiManager.apiService.getUsefulCategory()
            }
            if (response.isSuccessful) {
                bindAvailableSign(response)
            }
        }
    }

    /**
     * 获取创建所需的数据
     */
    private fun fetchCreateInfo() {
        loadingHelper.showLoading()
        launchWithLifecycle(CreateInfoExceptionHandler(this)) {
            // Both requests start right away and run concurrently. Awaiting them one after the
            // other still waits for the slower one before content is shown.
            val createDef = async(Dispatchers.IO) { ApiManager.apiService.getCreateSignGroupInfo() }
            val availableDef = async(Dispatchers.IO) { ApiManager.apiService.getUsefulCategory() }
            val createResponse = createDef.await()
            val availableResponse = availableDef.await()
            // Content is shown before the results are checked, so a failed request leaves the
            // content visible along with its toast.
            loadingHelper.showContent()
            if (createResponse.isSuccessful) {
                createResponse.data?.let {
                    bindCreateInfo(it)
                    // The create info also carries the user's current balances, which are saved
                    // locally.
                    updateUserCoins(it.credit, it.diamond)
                }
            } else {
                ToastHelper.showLongToast(createResponse.msg)
            }
            if (availableResponse.isSuccessful) {
                bindAvailableSign(availableResponse)
            } else {
                ToastHelper.showLongToast(availableResponse.msg)
            }
        }
    }

    override fun initListener() {
        binding.ivToolbarBack.setOnViewClickListener {
            finish()
        }
        // The VIP check runs before validation. A non-VIP user who picked a VIP size is sent to
        // the VIP page and no request is made.
        binding.creditCreateTv.setOnViewClickListener {
            if (maxPersonSelectorView.selectedItem?.isVip == true) {
                //是vip权益，检查是否有vip
                if (UserManager.user?.isVip != true) {
                    shareHelper.launch(this, "clock", "打卡组vip人数")
                    return@setOnViewClickListener
                }
            }
            val message = validateInput()
            if (message.isNotEmpty()) {
                ToastHelper.showLongToast(message)
                return@setOnViewClickListener
            }
            createGroup(1)
        }
        // Works like the credit button, but launches the VIP page with an empty third argument and
        // creates with type 2.
        binding.diamondCreateTv.setOnViewClickListener {
            if (maxPersonSelectorView.selectedItem?.isVip == true) {
                //是vip权益，检查是否有vip
                if (UserManager.user?.isVip != true) {
                    shareHelper.launch(this, "clock", "")
                    return@setOnViewClickListener
                }
            }
            val message = validateInput()
            if (message.isNotEmpty()) {
                ToastHelper.showLongToast(message)
                return@setOnViewClickListener
            }
            createGroup(2)
        }
        // Only toggles visibility; `createGroup` and `validateInput` read the switch state again
        // at submit time.
        binding.switcher.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.passwordGroup.showView()
            } else {
                binding.passwordGroup.hideView()
            }
        }
        //打卡组的人数改变通知
        LiveDataBus.get()
            .with("updateGroupMaxPerson")
            .observe(this, Observer {
                // The payload must be an Int inside `configList`'s bounds. With three configs,
                // index 3 or -1 is ignored and the labels stay unchanged.
                val index = it as? Int
                if (index != null && configList?.isNotEmpty() == true && index >= 0 && index <= configList!!.lastIndex) {
                    binding.creditCreateTv.text = "${configList!![index]?.credit}学分新建"
                    binding.diamondCreateTv.text = "${configList!![index]?.diamond}钻石新建"
                }
            })
    }


    override fun initView() {
        EventLogger.logUiLaunch("打卡组-新建打卡组")
        // The VIP state is captured once here, so `onRestart` can detect a user who has become VIP
        // since the page opened.
        isVipUser = UserManager.user?.isVip == true
        //自动化埋点
        EventTracker.classType = "新建打卡组"
        EventTracker.pageFrom = "创建绑卡达上限"
        window?.statusBarColor = 0
        window?.setBackgroundDrawableResource(R.drawable.icon_sign_in_bg)
        // One binder instance serves each list, and its `selectedItem` is what validation and
        // `createGroup` read.
        categoryAdapter.register(CreateSignGroupItemBean::class.java, categorySelector)
        maxPersonAdapter.register(CreateSignGroupItemBean::class.java, maxPersonSelectorView)
        signItemAdapter.register(SignItemResp::class)
            .to(
                signItemSelectorView, availableSignAdapter
            )
            .withKotlinClassLinker { position, _ ->
                if (position == 0) {
                    AddSignBinder::class
                } else {
                    SignParkBinder::class
                }
            }
        binding.topStateBarHeight.layoutParams = binding.topStateBarHeight.layoutParams.apply {
            // Subtracts the status bar height from 40dp. For example, 120px at 3x density minus a
            // 72px status bar gives 48px.
            height = DimenUtils.dpToPx(40) - StatusBarUtil.getStatusBarHeight()
        }
        binding.signList.apply {
            adapter = signItemAdapter
            addItemDecoration(gridDecoration)
        }
    }

    override fun onRestart() {
        super.onRestart()
        //返回时重新加载可用列表
        fetchAvailableSign()
        // Clears the sign-item selection because the list was just refetched, so a stale choice
        // cannot be submitted.
        signItemSelectorView.clearSelection()
        // Refreshes the max-person chips once the user has gained VIP since `initView`, so their
        // VIP-dependent display can redraw.
        if (isVipUser == false && UserManager.user?.isVip == true) {
            maxPersonAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Reports the error through `ApiManager.handleError` and restores the content layout, so a
     * thrown request does not leave the loading view up.
     */
    private class CreateInfoExceptionHandler(activity: CreateSignGroupActivity) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        private var activity: CreateSignGroupActivity? = null

        init {
            this.activity = activity
        }

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ApiManager.handleError(exception)
            activity?.loadingHelper?.showContent()
        }

    }

    /**
     * The counterpart for the create request: it reports the error and dismisses the loading
     * dialog that `createGroup` showed.
     */
    private class CreateGroupExceptionHandler(activity: CreateSignGroupActivity) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        private var activity: CreateSignGroupActivity? = null

        init {
            this.activity = activity
        }

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ApiManager.handleError(exception)
            activity?.dismissLoading()
        }

    }

    companion object {

        @JvmStatic
        fun start(context: Context) {
            // Starts the page with no extras, since everything it shows is fetched in `initData`.
            context.startActivity(Intent(context, CreateSignGroupActivity::class.java))
        }
    }
}
