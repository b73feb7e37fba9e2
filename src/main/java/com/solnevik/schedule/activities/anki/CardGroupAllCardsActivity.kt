/*
 * Shows every card of one study package as a paged list whose items live in the shared
 * CardDataProvider singleton, and the adapter wraps that provider's list directly. initData checks
 * the database, points the provider at the package and user, writes the card count into the title,
 * then loads the first page. Pulling to load more fetches further pages. EventBus events for
 * delete, edit and add-more change the shared list in place and notify the adapter. onDestroy
 * clears the provider unless a CardPreviewActivity is still in the stack.
 */
package com.solnevik.schedule.activities.anki

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.TypedValue
import anki.main.ui.CardListAdapter
import app.format.dp2px
import app.format.launchWithLifecycle
import app.push.Analytics
import app.push.UserManager
import app.study.cards.StudyCardManager
import app.study.cards.StudyPackageManager
import app.datetime.CardDataProvider
import com.blankj.utilcode.util.ToastUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.dravevik.studypackage.database.entity.CardInfoData
import com.solnevik.schedule.beans.event.anki.DeleteCardEvent
import com.solnevik.schedule.beans.event.anki.EditCardEvent
import com.solnevik.schedule.beans.event.anki.PreviewAddMoreEvent
import com.solnevik.schedule.databinding.ActivityCardGroupAllCardsBinding
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.nm.NiceActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.solnevik.schedule.widgets.itemDecoration.RecyclerViewItemDecoration

/**
 * 获取全部卡片的Activity
 */
class CardGroupAllCardsActivity : NiceActivity<ActivityCardGroupAllCardsBinding>() {

    /**
     * Falls back to an empty string when the extra is missing, and both loaders stop with a toast
     * in that case.
     */
    private val packageId: String by lazy {
        this.intent?.getStringExtra("packageId") ?: ""
    }
    /**
     * The adapter is built over the list object getPagedCards returns at construction, so paging
     * and event handling work by changing that list in place and notifying.
     */
    private val adapter = MultiTypeAdapter(CardDataProvider.getInstance().getPagedCards())
    private val repository by lazy { StudyCardManager() }

    @SuppressLint("NotifyDataSetChanged")
    private fun loadAllPackageCards() {
        if (packageId.isEmpty()) {
            ToastUtils.showShort("卡包数据错误")
            return
        }
        // On failure the handler still notifies the adapter and ends the load-more, so the footer
        // does not stay in its loading state.
        launchWithLifecycle(LoadCardsExceptionHandler()) {
            withContext(Dispatchers.IO) {
                CardDataProvider.getInstance().queryAllCardsByPage()
            }
            // The whole set is refreshed because the range of newly added rows is not tracked
            // here. After that, the footer shows no-more-data only when the provider reports
            // nothing left.
            adapter.notifyDataSetChanged()
            //是否还可以加载更多
            if (!CardDataProvider.getInstance().hasMore()) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                binding.refreshLayout.finishLoadMore()
            }
        }
    }

    /**
     * 获取包下卡片的数量
     */
    private fun getPackageCardSize() {
        if (packageId.isEmpty()) {
            ToastUtils.showShort("卡包数据错误")
            return
        }
        launchWithLifecycle(
            CardSizeExceptionHandler()
        ) {
            val size = withContext(Dispatchers.IO) {
                // A missing user is queried as id 0.
                val userId = UserManager.getUser()?.id ?: 0
                return@withContext repository.getPackageCardNumber(userId, packageId)
            }
            binding.commonTitle.getRightOption().apply {
                // For example, 37 cards show as 共37张.
                text = "共${size}张"
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                setTextColor(Color.parseColor("#949595"))
            }
        }

    }

    private fun setupRecyclerView() {
        binding.listView.addItemDecoration(
            RecyclerViewItemDecoration(6.dp2px(), 0)
        )
        // A tap opens the preview with the card id, or an empty string when it is null, and the
        // literal 2 as the third argument.
        adapter.register(CardInfoData::class.java, CardListAdapter {
            val cardId = it.cardId
            CardPreviewActivity.start(
                this, cardId ?: "",
                2
            )
        })
        binding.listView.adapter = adapter
    }

    /**
     * 更新当前数据
     */
    private fun updateCard(event: EditCardEvent, slot: Int) {
        // slot comes from a successful indexOf.
        val cardInfo = CardDataProvider.getInstance().getPagedCards()[slot]
        // Changes the shared item in place. The "update" payload lets the item binder refresh that
        // row without a full rebind.
        cardInfo.apply {
            this.frontContent = event.front
            frontContentNoHtml = event.frontNoHtml
            backContent = event.back
            packageUuid = event.packageId
            this.currentStudyState = event.studyState
            backContentNoHtml = event.backNoHtml
        }
        adapter.notifyItemChanged(slot, "update")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun addMore(event: PreviewAddMoreEvent) {
        adapter.notifyDataSetChanged()
    }

    /**
     * 删除单个卡片
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun deleteCard(event: DeleteCardEvent) {
        // Looks up the card with a probe object that carries only cardId. Whether it matches
        // depends on how CardInfoData defines equality. A result of -1 ignores the event.
        val indexOf =
            CardDataProvider.getInstance().getPagedCards().indexOf(CardInfoData(cardId = event.cardId))
        if (indexOf >= 0) {
            adapter.notifyItemRemoved(indexOf)
            CardDataProvider.getInstance().getPagedCards().removeAt(indexOf)
            // The count is lowered and the title rewritten locally, so the counter follows the
            // deletion without querying again.
            CardDataProvider.getInstance().decrementTotalCount()
            binding.commonTitle.getRightOption().text =
                "共${CardDataProvider.getInstance().getTotalCount()}张"
        }
    }

    /**
     * 编辑卡片事件
     * @param event EditCardEvent 编辑卡片事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun editCard(event: EditCardEvent) {
        val indexOf =
            CardDataProvider.getInstance().getPagedCards().indexOf(CardInfoData(cardId = event.cardId))
        if (indexOf >= 0) {
            //卡片依旧属于当前的包，修改即可
            if (event.packageId == packageId) {
                updateCard(event, indexOf)
            } else {
                //卡片移动到别的包下，刷新当前页面
                CardDataProvider.getInstance().getPagedCards().removeAt(indexOf)
                adapter.notifyItemRemoved(indexOf)
                CardDataProvider.getInstance().decrementTotalCount()
                binding.commonTitle.getRightOption().text =
                    "共${CardDataProvider.getInstance().getTotalCount()}张"
            }
        }
    }

    override fun initData() {
        // Finishes before the provider is touched when the database is not ready.
        if (!StudyPackageManager.isDatabaseInitialized()) {
            //如果数据库，没有打开的话，结束页面
            finish()
            return
        }
        // Must run before both loaders, which read the provider's state. Here the user id stays
        // null rather than falling back to 0.
        CardDataProvider.getInstance().initForPackage(
            packageId,
            UserManager.getUser()?.id
        )
        //加载包所有卡片
        getPackageCardSize()
        // Loads the first page. Later pages come through the load-more listener.
        loadAllPackageCards()
    }

    override fun initListener() {
        // Each load-more gesture fetches the next page from the provider.
        binding.refreshLayout.setOnLoadMoreListener {
            loadAllPackageCards()
        }
    }

    override fun initView() {
        // The check avoids registering twice if initView runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        Analytics.logUiLaunch("全部卡牌")
        binding.commonTitle.apply {
            setToolbarTitleNoBig("全部卡牌")
            setStatesBarHeight()
            setBackClick { onBackPressed() }
        }
        setupRecyclerView()
    }

    companion object {
        @JvmStatic
        fun start(context: Context, packageId: String) {
            val intent = Intent(context, CardGroupAllCardsActivity::class.java)
            // The key must match the one read by packageId.
            intent.putExtra("packageId", packageId)
            context.startActivity(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reset is skipped while a CardPreviewActivity remains in the stack, so the provider's
        // paged state is left in place for it.
        if (!com.blankj.utilcode.util.ActivityUtils.isActivityExistsInStack(CardPreviewActivity::class.java)) {
            CardDataProvider.getInstance().reset()
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * LoadCards协程异常处理器
     */
    private inner class LoadCardsExceptionHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        @SuppressLint("NotifyDataSetChanged")
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Does not mark no-more-data, so the user can pull to retry.
            adapter.notifyDataSetChanged()
            binding.refreshLayout.finishLoadMore()
        }
    }

    /**
     * 负责处理获取卡片数量的异常处理器
     */
    private class CardSizeExceptionHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        /**
         * Swallows the failure, and the title keeps its previous text.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {

        }
    }
}
