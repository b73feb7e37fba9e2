/*
 * Shows study cards in a swipeable pager, taken from a shared provider list and opened on the card
 * whose id came in the intent. loadCards sets the adapter, jumps to that card and then starts
 * listening for page changes. Each selected page updates the "n/total" title. On a search or
 * all-cards list, reaching the last card fetches the provider's next page and appends only the new
 * tail to the adapter's own list. Edit, reset and delete act on the card at the pager's current
 * item, and a successful delete posts an event and closes the screen.
 */
package com.solnevik.schedule.activities.anki

import android.content.Context
import android.content.Intent
import androidx.viewpager2.widget.ViewPager2
import anki.main.ui.CardPreviewAdapter
import app.datetime.CardDataProvider
import app.format.launchWithLifecycle
import app.push.ToastHelper
import app.room.popup.cardlimit.CardActionPopup
import app.study.cards.StudyPackageManager
import com.drakeet.multitype.MultiTypeAdapter
import com.dravevik.studypackage.database.entity.CardInfoData
import com.solnevik.schedule.beans.event.anki.DeleteCardEvent
import com.solnevik.schedule.beans.event.anki.PreviewAddMoreEvent
import com.solnevik.schedule.databinding.ActivityCardPreviewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.nm.NiceActivity
import t.ext.setOnClickDebounced

/**
 * 卡片预览：按打开它的页面所给的卡片列表左右翻页，可编辑、重置学习进度或删除当前卡片。
 * previewType: 1 搜索结果, 2 全部卡片, 3 卡包详情（卡包卡片）, 4 卡包商店（见 CardPreviewStoreActivity）。
 */
open class CardPreviewActivity : NiceActivity<ActivityCardPreviewBinding>() {

    companion object {
        @JvmStatic
        fun start(context: Context, cardId: String, previewType: Int) {
            // Both extras are read back later: "cardId" by loadCards, "previewType" by getCardList
            // and loadMore.
            context.startActivity(Intent(context, CardPreviewActivity::class.java).apply {
                putExtra("cardId", cardId)
                putExtra("previewType", previewType)
            })
        }
    }

    /** The pager's adapter; cards is the list getCardList gives, and inserts there must be notified here. */
    class CardPagerAdapter(val cards: List<CardInfoData>, isStore: Boolean) : MultiTypeAdapter(cards) {
        init {
            // Every item is a CardInfoData, so one binder, built with the store flag, renders all
            // pages.
            register(CardInfoData::class.java, CardPreviewAdapter(isStore))
        }
    }

    /**
     * Lazy, so getCardList runs once, after the intent is available; the list reference stays
     * fixed and loadMore grows it in place.
     */
    protected val adapter by lazy { CardPagerAdapter(getCardList(), isStoreMode()) }

    private var optionPopup: CardActionPopup? = null

    open fun isStoreMode(): Boolean = false

    /** Type 3 comes from a package's detail page; the search and all-cards lists copy the paged cards. */
    open fun getCardList(): List<CardInfoData> {
        val provider = CardDataProvider.getInstance()
        // toMutableList makes a new list, which lets loadMore cast and append without touching the
        // provider's list; the package-card list for type 3 is used as given, and loadMore never
        // runs for that type.
        return if (intent.getIntExtra("previewType", 0) == 3) provider.getPackageCards() else provider.getPagedCards().toMutableList()
    }

    /** Shows the list and opens it on the card that was tapped. */
    fun loadCards() {
        binding.listView.adapter = adapter
        val cardId = intent.getStringExtra("cardId") ?: ""
        // A missing or unknown id gives -1 from indexOfFirst, which is raised to 0; the pager then
        // opens on the first card and the title reads "1/N".
        val index = adapter.cards.indexOfFirst { it.cardId == cardId }.coerceAtLeast(0)
        scrollToCard(index)
        updateCardIndex(index)
        // The page callback is registered only after the jump, so the opening page never reaches
        // it; this check covers opening straight on the last card.
        if (index == adapter.cards.lastIndex) loadMore()
    }

    open fun scrollToCard(position: Int) {
        binding.listView.setCurrentItem(position, false)
        setupPageChangeListener()
    }

    open fun setupPageChangeListener() {
        binding.listView.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateCardIndex(position)
                if (position == adapter.cards.lastIndex) loadMore()
            }
        })
    }

    /**
     * Set while a fetch runs, so reaching the last page again meanwhile starts no second fetch.
     */
    private var loadingMore = false

    /**
     * At the last card of the search (1) or all-cards (2) list, their next page joins the shared
     * list, and the list pages hear of it (PreviewAddMoreEvent).
     */
    private fun loadMore() {
        val type = intent.getIntExtra("previewType", 0)
        val provider = CardDataProvider.getInstance()
        // Only search (1) and all-cards (2) lists page, and nothing is fetched once the provider
        // reports no more.
        if (loadingMore || (type != 1 && type != 2) || !provider.hasMore()) return
        loadingMore = true
        launchWithLifecycle {
            // The provider's paged list holds the old cards followed by the new page, so dropping
            // the first before items leaves just the new ones. Example: 20 shown and 40 now held,
            // so 20 cards are appended, inserted at 20, and the title on card 20 becomes "20/40".
            val before = adapter.cards.size
            withContext(Dispatchers.IO) { if (type == 1) provider.searchAllCards() else provider.queryAllCardsByPage() }
            loadingMore = false
            (adapter.cards as MutableList<CardInfoData>).addAll(provider.getPagedCards().drop(before))
            adapter.notifyItemRangeInserted(before, adapter.cards.size - before)
            // The total has changed, so the title is redrawn for the card still showing.
            updateCardIndex(binding.listView.currentItem)
            PreviewAddMoreEvent().postEvent()
        }
    }

    open fun updateCardIndex(index: Int) {
        // An empty list shows "0/0"; otherwise the position is 1-based against the current size.
        binding.titleTv.text = if (adapter.cards.isEmpty()) "0/0" else "${index + 1}/${adapter.cards.size}"
    }

    override fun initView() {
        loadCards()
    }

    override fun initData() {
        // Outside store mode the screen closes when the card database is not ready.
        if (!isStoreMode() && !StudyPackageManager.isDatabaseInitialized()) finish()
    }

    override fun initListener() {
        binding.backImage.setOnClickDebounced { finish() }
        binding.editCardTv.setOnClickDebounced { editCurrentCard() }
        binding.resetCardTv.setOnClickDebounced {
            val card = currentCard() ?: return@setOnClickDebounced
            launchWithLifecycle {
                // The reset runs off the main thread and reports success as a Boolean, shown in a
                // toast.
                val reset = withContext(Dispatchers.IO) { StudyPackageManager.resetTargetCard(card.cardId) }
                ToastHelper.showLongToast(if (reset) "已重置该卡片的学习进度" else "重置失败")
            }
        }
        binding.moreOptionImg.setOnClickDebounced {
            val card = currentCard() ?: return@setOnClickDebounced
            // The popup is built once and reused; its callbacks look up the current card when
            // tapped.
            if (optionPopup == null) {
                optionPopup = CardActionPopup(this, { editCurrentCard() }, { deleteCurrentCard() })
            }
            // Commit info is shown only for custom cards; a null isCustom counts as not custom.
            optionPopup?.setCommitInfoVisible(card.isCustom == true)
            optionPopup?.showAsDropDown(binding.moreOptionImg)
        }
    }

    /**
     * Null when the list is empty or the index is out of range, which turns every action into a
     * no-op.
     */
    private fun currentCard(): CardInfoData? = adapter.cards.getOrNull(binding.listView.currentItem)

    private fun editCurrentCard() {
        val card = currentCard() ?: return
        // A card with no package id opens the editor with "", and the package name is always
        // passed empty.
        CreateOrEditCardActivity.start(this, card.packageUuid ?: "", card.cardId, "")
    }

    /** Deletes the card from its package; DeleteCardEvent drops it from the open card lists. */
    private fun deleteCurrentCard() {
        val card = currentCard() ?: return
        launchWithLifecycle {
            val deleted = withContext(Dispatchers.IO) { StudyPackageManager.deleteCardFromPackage(card) }
            if (deleted) {
                DeleteCardEvent(card.cardId).postEvent()
                // The screen closes after a successful delete because the card it showed is gone.
                finish()
            } else {
                ToastHelper.showLongToast("删除失败")
            }
        }
    }
}
