/*
 * Shows one study package as a grid. The first cell is a blank header bound to the refresher, and
 * the remaining cells are the cards due today. The packageId extra drives a load on the IO thread
 * from StudyPackageManager. On the main thread the load then replaces the list, hands the cards to
 * CardDataProvider for the preview screen and passes the package to the refresher. Loading runs at
 * start and on every restart, and the screen closes if the database is not initialized. A popup
 * offers editing, which refreshes the header in place, or deletion, which clears the shared cards
 * and closes the screen once rows are removed.
 */
package com.solnevik.schedule.activities.anki

import android.content.Context
import android.content.Intent
import android.view.Gravity
import androidx.recyclerview.widget.GridLayoutManager
import anki.main.ui.CardListAdapter
import anki.main.ui.PackageRefresher
import app.format.launchInScope
import app.format.launchWithLifecycle
import app.push.EventLogger
import app.push.ToastHelper
import app.main.core.dialog.card.AddPackageDialog
import app.main.core.dialog.card.CardLimitDialog
import app.room.popup.cardlimit.PackageActionPopup
import app.study.cards.StudyPackageManager
import app.anki.model.AnkiPackageData
import app.datetime.CardDataProvider
import com.blankj.utilcode.util.ActivityUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.dravevik.studypackage.database.entity.CardInfoData
import com.solnevik.schedule.databinding.ActivityPackageDetailBinding
import com.solnevik.schedule.widgets.itemDecoration.PackageDetailCardItemDecoration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import t.ext.ViewUtils
import me.simple.nm.NiceActivity

class PackageDetailActivity : NiceActivity<ActivityPackageDetailBinding>() {

    private var cardLimitPopup: CardLimitDialog? = null
    private var actionPopup: PackageActionPopup? = null

    private var refresher: PackageRefresher? = null

    private var packageData: AnkiPackageData? = null
    private var packageId = ""
    private val cards = mutableListOf<CardInfoData>()
    /**
     * The adapter wraps cards directly, so after a load position 0 is the blank header and card i
     * sits at position i + 1.
     */
    private val adapter = MultiTypeAdapter(cards)

    override fun initData() {
        if (!StudyPackageManager.isDatabaseInitialized()) {
            finish()
            return
        }
        // A missing extra leaves an empty id, which is passed to the package lookup as is.
        packageId = intent?.getStringExtra("packageId") ?: ""
        loadData()
    }

    /**
     * 加载卡包数据信息
     */
    private fun loadData() {
        launchWithLifecycle {
            withContext(Dispatchers.IO) {
                // 获取卡包信息
                val tempPackageData = StudyPackageManager.getPackageSimpleData(packageId)
                // If no package is found, the list holds only the header and the refresher
                // receives null.
                val tempCards = tempPackageData?.let {
                    // 获取需要学习的卡片
                    StudyPackageManager.getTodayStudyCards(it.packageId ?: "")
                } ?: arrayListOf()

                // The list the adapter reads is only changed here on the main thread, and
                // notifyDataSetChanged follows in the same block.
                withContext(Dispatchers.Main) {
                    cards.clear()
                    // 添加空白头
                    cards.add(CardInfoData(cardId = ""))
                    cards.addAll(tempCards)
                    // 向CardPreviewActivity中放置一份数据
                    CardDataProvider.getInstance().setPackageCards(tempCards, packageId)
                    adapter.notifyDataSetChanged()
                    refresher?.refresh(tempPackageData)

                    // Assigned after refresh. Until the first load completes, the create and edit
                    // actions see null and do nothing.
                    packageData = tempPackageData
                }
            }
        }
    }

    override fun initView() {
        // Must exist before the adapter registration below, because it is the header's binder and
        // the `!!` relies on it. Its callback reloads the whole screen.
        refresher = PackageRefresher {
            loadData()
        }
        binding.apply {
            adapter.register(CardInfoData::class.java)
                .to(refresher!!, CardListAdapter {
                    CardPreviewActivity.start(this@PackageDetailActivity, it.cardId ?: "", 3)
                })
                .withKotlinClassLinker { position, _ ->
                    // 第一项为空白头
                    if (position == 0) PackageRefresher::class else CardListAdapter::class
                }

            listView.adapter = adapter
            //卡片列表分割线
            if (listView.itemDecorationCount < 1) {
                val cardDecoration = PackageDetailCardItemDecoration()
                listView.addItemDecoration(cardDecoration)
            }
            val gridMgr: GridLayoutManager? = listView.layoutManager as? GridLayoutManager
            gridMgr?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // 空白头占满整行
                override fun getSpanSize(position: Int): Int = if (position == 0) 2 else 1
            }
        }
    }

    override fun initListener() {
        binding.run {
            ViewUtils.setClickDebounced(editAnkiImage) {
                actionPopup = PackageActionPopup(
                    this@PackageDetailActivity,
                    { packageData?.let { AddPackageDialog(this@PackageDetailActivity, it, EditCallback()).show() } },
                    {
                        // 删除卡包
                        CardDataProvider.getInstance().resetPackageCards()
                        deletePackage()
                    }
                )
                actionPopup?.showAsDropDown(binding.editAnkiImage, 0, - ViewUtils.dp2Px(22F).toInt(), Gravity.START)
            }

            ViewUtils.setClickDebounced(searchCardImage){
                EventLogger.logUiClick("")
                SearchStudyCardActivity.start(this@PackageDetailActivity, packageId)
            }

            ViewUtils.setClickDebounced(backImage) {
                finish()
            }

            ViewUtils.setClickDebounced(createCardImage) {
                EventLogger.logUiClick("")
                if (packageData == null) {
                    return@setClickDebounced
                }
                CreateOrEditCardActivity.start(this@PackageDetailActivity, packageId, "", packageData?.packageName ?: "")
            }
        }
    }

    private fun deletePackage() {
        launchInScope(CoroutineScope(Dispatchers.Main)) {
            val res = withContext(Dispatchers.IO) {
                StudyPackageManager.deletePackage(packageId)
            }
            // Only a positive row count shows the toast and closes the screen. A zero result
            // leaves the user here with no message.
            if (res > 0) {
                ToastHelper.showLongToast("")
                finish()
            }
        }
    }

    // 修改标题，图标
    private inner class EditCallback : (String, String, Int) -> Unit {
        override fun invoke(title: String, iconUrl: String, imageId: Int) {
            packageData?.packageName = title
            packageData?.coverImage = iconUrl
            packageData?.imageId = imageId
            refresher?.refresh(packageData)
            // Only the header row at position 0 is re-bound, with the "update" payload. Card rows
            // are left alone.
            adapter.notifyItemChanged(0, "update")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The cards stay in CardDataProvider while a CardPreviewActivity is still in the stack.
        // Otherwise they are cleared.
        if (ActivityUtils.isActivityExistsInStack(CardPreviewActivity::class.java)) {
            return
        }
        CardDataProvider.getInstance().resetPackageCards()
    }

    override fun onRestart() {
        super.onRestart()
        if (!StudyPackageManager.isDatabaseInitialized()) {
            finish()
            return
        }
        // Reloads on return, so changes made in screens opened from here show up.
        loadData()
    }

    companion object Launcher {
        @JvmStatic
        fun open(context: Context, packageId: String) {
            val intent = Intent(context, PackageDetailActivity::class.java).apply {
                putExtra("packageId", packageId)
            }
            context.startActivity(intent)
        }
    }
}
