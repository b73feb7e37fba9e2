/*
 * Runs a dress-up store with two parallel modes, study and sleep, each backed by its own view
 * model whose LiveData streams feed type tabs, preview views, pagers, save and clear buttons, the
 * buy dialog and the coin and diamond labels. `currentTab` (0 study, 1 sleep) picks which view
 * model, preview bitmap, type adapter and button state the shared controls act on. initData
 * registers the observers and then asks both models to load dress data, and initListener wires
 * clicks and radio groups. Each mode keeps its save and clear visibility in a DressStoreBtnStatus,
 * so switching modes restores them through applyBtnStatus. One buy dialog is built on first use,
 * then updated with new data, and is dismissed in onPause and onDestroy.
 */
package com.solnevik.schedule.activities

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.solnevik.schedule.R
import com.solnevik.schedule.adapter.DressStoreVPAdapter
import com.solnevik.schedule.adapter.SleepingDressStoreVPAdapter
import com.solnevik.schedule.adapter.StoreGoodsTypeListAdapter
import com.solnevik.schedule.beans.BuyOrSaveBean
import com.solnevik.schedule.beans.common.DressStoreBtnStatus
import com.solnevik.schedule.beans.event.ChangeSleepDressEvent
import com.solnevik.schedule.beans.resp.GoodsBean
import com.solnevik.schedule.beans.resp.GoodsTypeBean
import com.solnevik.schedule.databinding.ActivityDressStoreBinding
import com.solnevik.schedule.helpers.store.DressStoreViewModel
import com.solnevik.schedule.helpers.store.SleepDressStoreViewModel
import com.solnevik.schedule.helpers.store.StudyDressStoreViewModel
import com.solnevik.schedule.widgets.CenterLayoutManager
import java.util.Date
import com.bumptech.glide.Glide
import app.prefs.AppPrefs
import app.dialog.ConfirmDialog
import app.dialog.DressStoreBuyDialog
import app.dialog.ScoreNotEnoughDialog
import app.dialog.VipGetDressDialog
import app.dialog.StoreVipDialog
import app.push.VipPageLauncher
import app.push.ReportHelper
import app.push.ToastHelper
import app.push.EventLogger
import com.solnevik.schedule.helpers.UserHelper
import app.dress.store.DressStoreCache
import app.format.getYMD
import me.simple.nsv.NiceStateView
import t.ext.gone
import t.ext.invisible
import t.ext.onClick
import t.ext.visible
import me.simple.nm.NiceActivity

/**
 * 装扮商店Activity
 */
open class DressStoreActivity : NiceActivity<ActivityDressStoreBinding>() {

  /**
   * Each entry point starts this activity with different extras: "from" is read by initView for
   * the entry report, and "type" is parsed by initData into the study tab index.
   */
  companion object Launcher {//启动器
    fun start(context: Context, from: String? = null) {
      val intent = Intent(context, DressStoreActivity::class.java)
      if (from != null) {
        intent.putExtra("from", from)
      }
      context.startActivity(intent)
    }

    //打开商城
    fun startWithType(context: Context) {
      val intent = Intent(context, DressStoreActivity::class.java)
      // initData turns this 1 into study tabIndex 1, so the activity opens with the study "mine"
      // radio checked instead of the store.
      intent.putExtra("type",1)
      context.startActivity(intent)
    }

    fun startSleepDress(context: Context) {
      val intent = Intent(context, DressStoreActivity::class.java)
      intent.putExtra("goSleep", true)
      context.startActivity(intent)
    }
  }

  val storeRadio: RadioButton by lazy { findViewById<RadioButton>(R.id.rb_store) }

  val sleepStoreRadio: RadioButton by lazy { findViewById<RadioButton>(R.id.sleepStore) }
  /**
   * Both models are scoped to this activity and extend DressStoreViewModel, which lets
   * getCurrentViewModel return either one to the shared button handlers.
   */
  val studyViewModel: StudyDressStoreViewModel by lazy {
    ViewModelProvider(
      this,
      ViewModelProvider.NewInstanceFactory()
    ).get(StudyDressStoreViewModel::class.java)
  }

  val sleepViewModel: SleepDressStoreViewModel by lazy {
    ViewModelProvider(
      this,
      ViewModelProvider.NewInstanceFactory()
    ).get(SleepDressStoreViewModel::class.java)
  }

  private val vipDialog by lazy { VipGetDressDialog(this) }

  private val pricingDialog by lazy { StoreVipDialog(this) }

  /**
   * Both fields start at -1, which applyBtnStatus reads as "no state yet" and shows as invisible.
   */
  private val studyBtnStatus by lazy {
    DressStoreBtnStatus(-1, -1)
  }

  private val sleepBtnStatus by lazy {
    DressStoreBtnStatus(-1, -1)
  }


  /**
   * Each mode has its own adapter, so each keeps its own type list and selected position.
   */
  private val storeTypeAdapter = StoreGoodsTypeListAdapter()
  private val sleepTypeAdapter = StoreGoodsTypeListAdapter()

  /**
   * 0 means the study mode is shown and 1 the sleep mode; every shared control branches on this
   * value.
   */
  private var currentTab: Int = 0
  override fun initData() {
    // 根据type参数设置初始Tab
    if (intent.hasExtra("type")) {
      // The extra is read through toString and toIntOrNull, so an Int 1 and a String "1" both give
      // tab 1, and a non-numeric value falls back to 0.
      val typeStr = intent.extras?.get("type")?.toString() ?: "0"
      studyViewModel.tabIndex = typeStr.toIntOrNull() ?: 0
    } else {
      studyViewModel.tabIndex = 0
    }
    sleepViewModel.tabIndex = 0

    // A tabIndex of 0 checks the store radio, and any other value checks the mine radio.
    if (studyViewModel.tabIndex == 0) {
      binding.rgGroup.check(R.id.rb_store)
    } else {
      binding.rgGroup.check(R.id.rb_mine)
    }
    if (sleepViewModel.tabIndex == 0) {
      binding.sleepGroup.check(R.id.sleepStore)
    } else {
      binding.sleepGroup.check(R.id.sleepMine)
    }
    //Loading状态
    studyViewModel.loading.observe(this) { show ->
      updateLoadingState(show)
    }

    // Both models drive the same loading overlay, so the last value either one posts decides
    // whether it is shown.
    sleepViewModel.loading.observe(this) { show ->
      updateLoadingState(show)
    }

    // Tab数据
    studyViewModel.goodsTypeLiveData.observe(this) {
      // After new types arrive, the selected goods are refreshed against them.
      storeTypeAdapter.setTypes(it)
      studyViewModel.refreshSelectedGoods()
    }
    sleepViewModel.goodsTypeLiveData.observe(this) {
      sleepTypeAdapter.setTypes(it)
      sleepViewModel.refreshSelectedGoods()
    }

    // 装扮展示
    studyViewModel.itemsLiveData.observe(this) { items ->
      items?.let {
        // The preview gets its own mutable copy of the items rather than the LiveData list.
        binding.sdvView.setDress(items.toMutableList())
        studyViewModel.refreshSelectedGoods()
      }
    }
    sleepViewModel.itemsLiveData.observe(this) { items ->
      items?.let {
        binding.sleepView.setDress(items.toMutableList())
        sleepViewModel.refreshSelectedGoods()
      }
    }
    // VIP广告
    studyViewModel.selfDressLiveData.observe(this) { response ->
      val user = UserHelper.getUser()
      // The ad image is loaded only when adPic is non-empty and a logged-in user is not VIP; in
      // every other case it is made invisible, which keeps its layout space.
      if (!response?.adPic.isNullOrEmpty() && user != null && !user.isVip) {
        Glide.with(binding.ivVipAd).load(response?.adPic).into(binding.ivVipAd)
        binding.ivVipAd.visible()
      } else {
        binding.ivVipAd.invisible()
      }
    }

    // 保存相关
    studyViewModel.buyOrSaveLiveData.observe(this) {
      // The second argument matches the currentTab values, so updateSaveButton knows which mode's
      // state to store.
      updateSaveButton(it, 0)
    }
    sleepViewModel.buyOrSaveLiveData.observe(this) {
      updateSaveButton(it, 1)
    }

    observeStudyPages()
    observeSleepPages()

    // 我的页面
    studyViewModel.typeListSecondLiveData.observe(this) { items ->
      binding.mineViewPager.adapter = DressStoreVPAdapter(this, items, 1)
      // The limit equals the page count, which keeps every page alive, and swiping is disabled so
      // pages change only through type list clicks.
      binding.mineViewPager.offscreenPageLimit = items.size
      binding.mineViewPager.isUserInputEnabled = false
    }
    sleepViewModel.typeListSecondLiveData.observe(this) { items ->
      binding.sleepMineViewPager.adapter = SleepingDressStoreVPAdapter(this, items, 1)
      binding.sleepMineViewPager.offscreenPageLimit = items.size
      binding.sleepMineViewPager.isUserInputEnabled = false
    }

    // 对话框
    studyViewModel.dialogMapLiveData.observe(this) { detailMap ->
      // 展示弹窗
      showBuyDialog(detailMap, 0)
    }


    sleepViewModel.dialogMapLiveData.observe(this) { detailMap ->
      // 展示弹窗
      showBuyDialog(detailMap, 1)
    }


    // 性别选择
    studyViewModel.sexLiveData.observe(this) {
      // A gender change sends the group back to its store page and reloads data through
      // checkTabSelection.
      checkTabSelection(studyViewModel, binding.rbStore, binding.rgGroup)
    }
    sleepViewModel.sexLiveData.observe(this) {
      checkTabSelection(sleepViewModel, binding.sleepStore, binding.sleepGroup)
    }

    // 错误处理
    studyViewModel.errorLiveData.observe(this) {
      // Error maps must carry Int values under "status" and "type"; the hard casts throw if either
      // key is missing or holds another type.
      val status = it["status"] as Int
      val type = it["type"] as Int
      showErrorDialog(status, type)
    }
    sleepViewModel.errorLiveData.observe(this) {
      val status = it["status"] as Int
      val type = it["type"] as Int
      showErrorDialog(status, type)
    }

    studyViewModel.tabVisibleLiveData.observe(this) {
      // The clear button visibility is always stored per mode, but it is only applied to the
      // shared button while that mode is on screen.
      studyBtnStatus.clearViewVisibility = it
      if (currentTab == 0) {
        binding.ivClearDress.visibility = it
      }
    }
    sleepViewModel.tabVisibleLiveData.observe(this) {
      sleepBtnStatus.clearViewVisibility = it
      if (currentTab == 1) {
        binding.ivClearDress.visibility = it
      }
    }
    // 货币更新
    studyViewModel.coinDiamondLiveData.observe(this) { data ->
      binding.tvCoinNum.text = data["coin"].toString()
      // Both models write to the same two labels, so whichever posts last is what the user sees.
      binding.tvDiamondCount.text = data["diamond"].toString()
    }
    sleepViewModel.coinDiamondLiveData.observe(this) { data ->
      binding.tvCoinNum.text = data["coin"].toString()
      binding.tvDiamondCount.text = data["diamond"].toString()
    }
    studyViewModel.buySuccessLiveData.observe(this) {
      // After a purchase the group switches to its mine page, which runs the checked-change
      // listener and showMinePage.
      binding.rgGroup.check(R.id.rb_mine)
    }
    sleepViewModel.buySuccessLiveData.observe(this) {
      binding.sleepGroup.check(R.id.sleepMine)
    }

    studyViewModel.goodsLiveData.observe(this) {
      // Goods picked in the study model are mirrored into the sleep model.
      sleepViewModel.selectGoods(it)
    }

    sleepViewModel.loadingLiveData.observe(this) {
      ChangeSleepDressEvent().postEvent()
    }

    // A study result posts the sleep-dress event and reloads the sleep model's own dress, so the
    // sleep preview follows study changes.
    studyViewModel.resultLiveData.observe(this) {
      ChangeSleepDressEvent().postEvent()
      sleepViewModel.loadSelfDressData()
    }

    studyViewModel.saveSuccessLiveData.observe(this) {
      // false disables the mode switches and save and shows the cover; true re-enables them after
      // a delay (see setViewsEnabled).
      setViewsEnabled(it)
    }

    sleepViewModel.saveSuccessLiveData.observe(this) {
      setViewsEnabled(it)
    }

    // Initial loads for both modes run only after every observer above is registered, so no first
    // emission is missed.
    studyViewModel.loadDressData()
    sleepViewModel.loadDressData()
  }

  override fun initListener() {
    with(binding) {
      sleepImage.onClick {
        EventLogger.logUiClick("", "")
        // The tab switching is in switchToSleepTab so it can also be called from outside this
        // listener.
        switchToSleepTab()
      }
      // The empty handler makes the cover absorb clicks while it is visible during a save.
      coverView.onClick {}
      studyImage.onClick {
        // This mirrors switchToSleepTab for the study mode: it shows the study preview, type list,
        // content and radio group, then restores the study save and clear state.
        currentTab = 0
        rvType.visible()
        sleepView.invisible()
        sdvView.visible()
        sleepImage.setImageResource(R.drawable.icon_dress_sleep_unselect)
        studyImage.setImageResource(R.drawable.icon_dress_study)
        rvSleepType.gone()
        studyGoodsContent.visible()
        sleepGoodsContent.gone()
        sleepGroup.gone()
        rgGroup.visible()
        applyBtnStatus(studyBtnStatus)
      }

      ivVipAd.onClick {
        ReportHelper.reportVipAdClick()
        VipPageLauncher().launch(
          this@DressStoreActivity, "mallFree", ""
        )
      }
      // 返回处理
      icBack.onClick {
        // A visible save button means the dress has unsaved changes, so leaving needs
        // confirmation.
        if (tvSave.visibility == View.VISIBLE) {
          ConfirmDialog(this@DressStoreActivity,
              "确定要离开吗？", "修改的形象还未保存", "", "", null) {
              finish()
            }.show()
        } else {
          finish()
        }
      }

      ivClearDress.onClick {
        ConfirmDialog(this@DressStoreActivity,
            "", "清空后将恢复到初始装扮", "", "", null) {
            // Clearing runs refreshSelectedGoods on the current mode's model once the user
            // confirms.
            getCurrentViewModel().refreshSelectedGoods()
          }.show()
      }

      tvSave.onClick {
        // Controls are disabled first, and each early return below posts true again so they are
        // not left locked.
        getCurrentViewModel().saveSuccessLiveData.postValue(false)
        if (currentTab == 0) {
          // A bitmap can only be captured once the preview has loaded; otherwise the user gets a
          // toast and the preview is told to redraw.
          if (!sdvView.isLoadSuccess()) {
            ToastHelper.showLongToast("")
            getCurrentViewModel().saveSuccessLiveData.postValue(true)
            sdvView.notifyDataChange()
            return@onClick
          }
        } else {
          if (!sleepView.isLoadSuccess()) {
            getCurrentViewModel().saveSuccessLiveData.postValue(true)
            ToastHelper.showLongToast("")
            sleepView.notifyDataChange()
            return@onClick
          }
        }
        ReportHelper.reportSaveClick()
        val currentViewModel = getCurrentViewModel()
        // The current mode's model receives this activity and the bitmap of that mode's preview to
        // build and save the image.
        currentViewModel.generatePreviewAndSave(this@DressStoreActivity, getCurrentBitmap())
      }

      // 类型切换监听
      storeTypeAdapter.setOnItemClickListener(object :
          StoreGoodsTypeListAdapter.OnTypeClickListener {
        override fun onTypeClick(pos: Int, typeBean: GoodsTypeBean) {
          EventLogger.timetableName = typeBean.typeName ?: ""
          // The type list scrolls to the clicked position before the pager page is changed.
          rvType.layoutManager?.smoothScrollToPosition(rvType, RecyclerView.State(), pos)
          EventLogger.logUiClick("" + typeBean.typeName)
          // tabIndex decides whether the click moves the store pager (also recording the category
          // name) or the mine pager.
          if (studyViewModel.tabIndex == 0) {
            getCurrentViewModel().categoryName = typeBean.typeName ?: ""
            storeViewPager.currentItem = pos
          } else {
            mineViewPager.currentItem = pos
          }
        }
      })

      sleepTypeAdapter.setOnItemClickListener(object :
          StoreGoodsTypeListAdapter.OnTypeClickListener {
        override fun onTypeClick(pos: Int, typeBean: GoodsTypeBean) {
          EventLogger.timetableName = typeBean.typeName ?: ""
          rvSleepType.layoutManager?.smoothScrollToPosition(rvSleepType, RecyclerView.State(), pos)
          EventLogger.logUiClick("" + typeBean.typeName)
          if (sleepViewModel.tabIndex == 0) {
            getCurrentViewModel().categoryName = typeBean.typeName ?: ""
            sleepStoreViewPager.currentItem = pos
          } else {
            sleepMineViewPager.currentItem = pos
          }
        }
      })

      // Every checked change ends with refreshGoodsTypes, even when the chosen page was already
      // visible.
      rgGroup.setOnCheckedChangeListener { _, checkedId ->
        when (checkedId) {
          R.id.rb_store -> {
            showStorePage(storeViewPager, mineViewPager, studyViewModel)
          }

          R.id.rb_mine -> {
            showMinePage(mineViewPager, studyViewModel, storeViewPager)
          }
        }
        studyViewModel.refreshGoodsTypes()
      }

      sleepGroup.setOnCheckedChangeListener { _, checkedId ->
        when (checkedId) {
          R.id.sleepStore -> {
            showStorePage(sleepStoreViewPager, sleepMineViewPager, sleepViewModel)
          }

          R.id.sleepMine -> {
            showMinePage(sleepMineViewPager, sleepViewModel, sleepStoreViewPager)
          }
        }
        sleepViewModel.refreshGoodsTypes()
      }

      tvCoinNum.onClick {
        ReportHelper.reportCoinClick("")
        EventLogger.logUiClick("", "")
        TaskActivity.start(this@DressStoreActivity)
      }
      tvDiamondCount.onClick {
        // Both branches yield the same value, so page is identical for both modes.
        val page = if (currentTab == 0) {
          ""
        } else {
          ""
        }
        EventLogger.logUiClick("", page)
        ReportHelper.reportDiamondClick("")
        ReportHelper.setRechargeFrom("")
        ReportHelper.setRechargePage(page)
        ChargeCenterActivity.start(this@DressStoreActivity)
      }

      rgGroupSex.onClick {
        ReportHelper.reportSexSwitchClick()
        EventLogger.logUiClick("")
        ConfirmDialog(this@DressStoreActivity, "",
            "", "",
            "", null) {
          // Switching gender reloads the study model's own dress data after confirmation.
          studyViewModel.loadSelfDressData()
        }.show()
      }
    }
  }

  /**
   * Sets tabIndex to 0, which the type click handlers read, and shows the store pager reset to its
   * first page; the guard skips everything when it is already showing with tabIndex 0.
   */
  private fun showStorePage(
    storePager: ViewPager2,
    minePager: ViewPager2,
    data: DressStoreViewModel
  ) {
    if (storePager.visibility != View.VISIBLE || data.tabIndex != 0) {
      // 更新ViewModel值
      data.tabIndex = 0
      storePager.visible()
      minePager.gone()
      storePager.currentItem = 0
    }
  }

  /**
   * Same as showStorePage for tabIndex 1, showing the mine pager reset to page 0.
   */
  private fun showMinePage(
    minePager: ViewPager2,
    data: DressStoreViewModel,
    storePager: ViewPager2
  ) {
    if (minePager.visibility != View.VISIBLE || data.tabIndex != 1) {
      // 更新ViewModel值
      data.tabIndex = 1
      storePager.gone()
      minePager.visible()
      minePager.currentItem = 0
    }
  }

  override fun initView() {
    // The local dress cache is cleared on every entry, before the report and view setup.
    DressStoreCache.clearAllLocalData()
    // An absent or empty "from" extra falls back to the ReportHelper default.
    val from = intent?.getStringExtra("from").takeIf { !it.isNullOrEmpty() } ?: ReportHelper.getDefaultFrom()
    ReportHelper.reportDressStoreEnter(from)
    updateGenderButtons()
    setupRecyclerViews()
    showVipDialogIfNeeded(from)
  }

  /**
   * Set to true when the buy dialog is fed data and back to false after a buy or when the dialog
   * callback fires; onResume passes it to fetchUserInfo.
   */
  private var dataLoaded = false
  override fun onDestroy() {
    val dialog = buyDialog
    if (dialog != null && dialog.isShowing && !isFinishing) {
      dialog.dismiss()
    }
    DressStoreCache.clearConfig()
    super.onDestroy()
  }

  override fun onPause() {
    super.onPause()
    val dialog = buyDialog
    if (dialog != null && dialog.isShowing && !isFinishing) {
      dialog.dismiss()
    }
  }

  override fun onRestart() {
    super.onRestart()
    // If the user became VIP while away, the VIP guide dialog is closed on return.
    if (UserHelper.getUser()?.isVip == true && vipDialog.isShowing) vipDialog.dismiss()
  }

  override fun onResume() {
    super.onResume()
    // Only the current mode's model fetches user info on resume.
    getCurrentViewModel().fetchUserInfo(dataLoaded)
    if (UserHelper.getUser()?.isVip == true) {
      binding.ivVipAd.invisible()
      if (!isFinishing && pricingDialog.isShowing) {
        pricingDialog.dismiss()
      }
    } else {
      binding.ivVipAd.visible()
    }
  }


  /********************************** Private Helpers ****************************************/


  private fun showVipDialogIfNeeded(from: String?) {
    // The guide is shown only to non-VIP users, and the flag is set before showing, so it appears
    // at most once while the preference holds.
    if (UserHelper.getUser()?.isVip != true &&
      !AppPrefs.isDressVipGuideShown()
    ) {
      AppPrefs.setDressVipGuideShown(true)
      vipDialog.showFrom(from ?: "")
    }
  }

  private fun updateLoadingState(show: Boolean?) {
    if (show == true) {
      // The listener on the loading view consumes clicks so controls beneath it cannot be tapped
      // while loading.
      val inflate = loadingHelper.showLoading().view()
      // 加载中拦截点击
      inflate?.setOnClickListener {

      }
    } else {
      loadingHelper.showContent()
    }
  }

  private fun setViewsEnabled(enabled: Boolean?) {
    if (enabled == true) {
      // Re-enabling waits 500 ms on the main looper, while disabling happens at once; a null value
      // is treated as false.
      Handler(Looper.getMainLooper()).postDelayed({
        binding.coverView.gone()
        binding.sleepImage.isEnabled = enabled
        binding.studyImage.isEnabled = enabled
        binding.tvSave.isEnabled = enabled
      }, 500)
    } else {
      binding.sleepImage.isEnabled = enabled ?: false
      binding.studyImage.isEnabled = enabled ?: false
      binding.tvSave.isEnabled = enabled ?: false
      binding.coverView.visible()
    }
  }

  /**
   * Returns the snapshot of whichever preview belongs to currentTab.
   */
  private fun getCurrentBitmap(): Bitmap {
    return if (currentTab == 0) {
      binding.sdvView.bitmapPic
    } else {
      binding.sleepView.bitmapPic
    }
  }

  private fun getCurrentViewModel(): DressStoreViewModel {
    return if (currentTab == 0) {
      studyViewModel
    } else {
      (sleepViewModel)
    }
  }

  @SuppressLint("UseCompatLoadingForDrawables")
  private fun getScaledDrawable(res: Int): Drawable? {
    val drawable = getDrawable(res)
    drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    return drawable
  }

  private fun getSaveVisibility(bean: BuyOrSaveBean): Int {
    // Types 1, 2 and 4 show the save button; 3 and any other value hide it while keeping its
    // space.
    return when (bean.type) {
      1, 2, 4 -> View.VISIBLE
      3 -> View.INVISIBLE
      else -> View.INVISIBLE
    }
  }

  private fun setupRecyclerViews() {
    binding.rvType.layoutManager = CenterLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
    binding.rvType.adapter = storeTypeAdapter

    binding.rvSleepType.layoutManager = CenterLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
    binding.rvSleepType.adapter = sleepTypeAdapter
  }

  private var buyDialog: DressStoreBuyDialog? = null

  /**
   * Values are read with safe casts, so missing or mistyped keys become 0 or empty lists. The
   * first call builds the dialog with its buy, select and close callbacks, later calls reuse it
   * with new data, and it is shown only when the goods list is not empty.
   */
  private fun showBuyDialog(detailMap: Map<String, Any?>, classifyType: Int) {
    dataLoaded = true
    val coin: Int = (detailMap["score"]) as? Int ?: 0
    val diamond: Int = (detailMap["diamond"]) as? Int ?: 0
    val goodsList: List<GoodsBean> = (detailMap["goods"]) as? List<GoodsBean> ?: ArrayList()
    val goodsIdList: MutableList<Int> = (detailMap["goodsIdList"]) as? MutableList<Int> ?: ArrayList()
    // The goods are copied so the dialog holds its own list rather than the model's.
    val goodsCopy: ArrayList<GoodsBean> = ArrayList()
    goodsCopy.addAll(goodsList)
    val buyDialogTemp = buyDialog
    if (buyDialogTemp == null) {
      val goodsIdsCopy: ArrayList<Int> = ArrayList()
      goodsIdsCopy.addAll(goodsIdList)
      buyDialog = DressStoreBuyDialog(this,
          coin,
          diamond,
          goodsCopy,
          goodsIdsCopy,
          { buyList, dialog, tag ->
            val typeAdapter = if (currentTab == 0) {
              storeTypeAdapter
            } else {
              sleepTypeAdapter
            }
            (typeAdapter.mData.indices).forEach {
              if (it == typeAdapter.selectedPosition) {
                try {
                  EventLogger.timetableName = typeAdapter.mData[it].typeName ?: ""
                } catch (e: Exception) {
                }
                return@forEach
              }
            }
            val currentViewModel = getCurrentViewModel()
            // The purchase goes through the current model with the current preview bitmap, the
            // chosen list and the dialog's tag.
            currentViewModel.generatePreviewAndBuy(
                this@DressStoreActivity,
                getCurrentBitmap(),
                buyList,
                tag
            )
            dataLoaded = false
            dialog.dismiss()
          },
          {
            val currentViewModel = getCurrentViewModel()
            // Picks in the dialog are forwarded to the current mode's model.
            currentViewModel.selectGoods(it)
          },
          {
            dataLoaded = false
            if (it) {
              if (UserHelper.getUser()?.isVip != true) {
                // When the callback passes true, the pricing dialog is shown to non-VIP users only
                // if the stored offer date differs from today's getYMD value and the dialog is not
                // already up.
                if (AppPrefs.getVipOfferDate() != Date().getYMD() && !pricingDialog.isShowing && !isFinishing) {
                  pricingDialog.show()
                }
              }
            }
          },
          classifyType
      )
    } else {
      buyDialog?.classifyType = classifyType
      buyDialog?.updateData(coin, diamond, goodsCopy, goodsIdList)
    }
    if (goodsList.isNotEmpty()) {
      buyDialog?.show()
    }
  }

  private fun updateGenderButtons() {
    val sex = UserHelper.getUser()?.sex
    // sex 1 shows the male option as checked; any other value, including a null user, shows female
    // as checked.
    if (sex != 1) {
      binding.tvFemale.setTextColor(Color.parseColor(""))
      binding.tvMale.setTextColor(Color.parseColor(""))
      binding.tvMale.setCompoundDrawables(getScaledDrawable(R.drawable.ic_male_uncheck), null, null, null)
      binding.tvFemale.setCompoundDrawables(getScaledDrawable(R.drawable.ic_female_checked), null, null, null)
    } else {
      binding.tvMale.setTextColor(Color.parseColor(""))
      binding.tvFemale.setTextColor(Color.parseColor(""))
      binding.tvMale.setCompoundDrawables(getScaledDrawable(R.drawable.ic_male_checked), null, null, null)
      binding.tvFemale.setCompoundDrawables(getScaledDrawable(R.drawable.ic_famale_uncheck), null, null, null)
    }
  }

  private fun updateSaveButton(bean: BuyOrSaveBean, type: Int) {
    binding.tvSave.text = ""
    // 记录对应模式下保存按钮的显示状态
    if (type == 0) {
      // The visibility is always stored for its own mode but only applied to the shared button
      // when that mode is current.
      studyBtnStatus.saveViewVisibility = getSaveVisibility(bean)
    } else {
      sleepBtnStatus.saveViewVisibility = getSaveVisibility(bean)
    }
    if (currentTab == type) {
      binding.tvSave.visibility = getSaveVisibility(bean)
    }
  }

  fun showErrorDialog(status: Int, place: Int) {
    // Only these two status codes show a ScoreNotEnoughDialog, each with its own arguments; other
    // codes are ignored, and place is passed through.
    when (status) {
      40001 -> {
        ReportHelper.reportLackDialog("")
        ScoreNotEnoughDialog(this, false, "", "", 2, place).show()
      }

      40002 -> {
        ReportHelper.reportLackDialog("")
        ScoreNotEnoughDialog(this, false, "学分不足 赶快去自习赚取学分吧", "", 1, place).show()
      }
    }
  }

  private fun checkTabSelection(
    data: DressStoreViewModel,
    storeButton: RadioButton,
    radioGroup: RadioGroup,
  ) {
    // Checking the store button runs the group listener, which refreshes types, so the else branch
    // refreshes directly; either way types refresh once before the dress data reloads.
    if (!storeButton.isChecked) {
      radioGroup.check(storeButton.id)
    } else {
      // 直接刷新类型列表
      data.refreshGoodsTypes()
    }
    updateGenderButtons()
    data.loadDressData()
  }

  private fun applyBtnStatus(btnStatus: DressStoreBtnStatus) {
    // -1 means this mode has not set a value yet, and it is shown as invisible.
    if (btnStatus.saveViewVisibility != -1) {
      binding.tvSave.visibility = btnStatus.saveViewVisibility
    } else {
      binding.tvSave.invisible()
    }
    if (btnStatus.clearViewVisibility != -1) {
      binding.ivClearDress.visibility = btnStatus.clearViewVisibility
    } else {
      binding.ivClearDress.invisible()
    }
  }

  /**
   * Open so a subclass can supply a different view whose bottom sets the pager heights.
   */
  open fun getTypeListView(): View {
    return binding.rvType
  }

  fun switchToSleepTab() {
    currentTab = 1
    with(binding) {
      rvType.gone()
      sleepView.visible()
      sdvView.invisible()
      sleepImage.setImageResource(R.drawable.icon_dress_sleep_select)
      studyImage.setImageResource(R.drawable.sleepimage_unselect)
      rvSleepType.visible()
      studyGoodsContent.gone()
      sleepGoodsContent.visible()
      sleepGroup.visible()
      rgGroup.gone()
      applyBtnStatus(sleepBtnStatus)
    }
  }

  fun layoutViewPagers() {
    val binding = this.binding
    // Measured in a post so heights are read after layout; for example, a root 2000 px tall with
    // the type list ending at 600 gives each of the four pagers 1400 px.
    getTypeListView().post {
      val y = binding.rootLayout.height - getTypeListView().bottom
      binding.storeViewPager.layoutParams.height = y
      binding.sleepStoreViewPager.layoutParams.height = y
      binding.mineViewPager.layoutParams.height = y
      binding.sleepMineViewPager.layoutParams.height = y
    }
  }

  open fun observeStudyPages() {
    // Each new study type list also recalculates the pager heights before a new adapter is set.
    studyViewModel.typeListLiveData.observe(this) { items ->
      layoutViewPagers()
      binding.storeViewPager.adapter = DressStoreVPAdapter(this, items, 0)
      binding.storeViewPager.offscreenPageLimit = items.size
      binding.storeViewPager.isUserInputEnabled = false
    }
  }

  open fun observeSleepPages() {
    // Same setup as the study store pager, but with the sleep adapter and without recalculating
    // heights.
    sleepViewModel.typeListLiveData.observe(this) { items ->
      binding.sleepStoreViewPager.adapter = SleepingDressStoreVPAdapter(this, items, 0)
      binding.sleepStoreViewPager.offscreenPageLimit = items.size
      binding.sleepStoreViewPager.isUserInputEnabled = false
    }
  }

  /**
   * Built on first use and wraps flLoading with error, loading and empty layouts;
   * updateLoadingState switches it between loading and content.
   */
  private val loadingHelper by lazy {
    NiceStateView.newBuilder()
      .registerError(R.layout.web_loading_white_fail)
      .registerLoading(R.layout.layout_loading)
      .registerEmpty(R.layout.simple_empty_view)
      .wrapContent(binding.flLoading)
  }
}
