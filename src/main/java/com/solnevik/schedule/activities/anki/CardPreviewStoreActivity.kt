/*
 * Shows a store card deck in a ViewPager2 that seems endless: whenever the pager nears either end,
 * another copy of the original cards is added at that end. initView resets the working list and
 * loads it. scrollToCard waits until the pager has laid out pages, then jumps to the requested
 * card. Only after that jump does it attach the page listener that grows the list. The title
 * counter maps each page back to its position among the original cards, so every copy of a card
 * shows the same number.
 */
package com.solnevik.schedule.activities.anki

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import app.format.DimenUtils
import app.format.getRecyclerView
import app.datetime.CardDataProvider
import com.dravevik.studypackage.database.entity.CardInfoData
import com.solnevik.schedule.R
import t.ext.hideView
import t.ext.setOnClickDebounced
import t.ext.showView

/**
 * 卡包卡片预览的Activity
 * 继承自CardPreviewActivity，重写相关方法以实现卡包特定的功能
 */
class CardPreviewStoreActivity : CardPreviewActivity() {

    companion object {
        /**
         * 启动卡包卡片预览
         * @param context 上下文
         * @param cardId 要预览的卡片ID
         */
        @JvmStatic
        fun start(context: Context, cardId: String) {
            // Builds the launch intent, carrying the card to open and the preview type as extras.
            val intent = Intent(context, CardPreviewStoreActivity::class.java).apply {
                putExtra("cardId", cardId)
                putExtra("previewType", 4)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Tells the base preview that it is running in store mode.
     */
    override fun isStoreMode(): Boolean = true

    /**
     * The pager list is the provider's working list, which grows as copies are added, rather than
     * the fixed original cards.
     */
    override fun getCardList(): List<CardInfoData> {
        return CardDataProvider.getInstance().getCurrentCards()
    }


    override fun initView() {
        // 恢复卡包卡片数据并加载
        CardDataProvider.getInstance().resetCurrentCards()
        loadCards()
        showView(binding.topTitleTv)
        hideView(binding.moreOptionImg)
        // The same variable holds the up arrow first and then the down arrow, because the two
        // buttons show different icons.
        var dra = ContextCompat.getDrawable(this, R.drawable.icon_arrow_up_balck)
        binding.editCardTv.setCompoundDrawablesWithIntrinsicBounds(dra, null, null, null)
        binding.editCardTv.setCompoundDrawablePadding(DimenUtils.dp(12))
        dra = ContextCompat.getDrawable(this, R.drawable.icon_arrow_down_black)
        // In this screen the edit and reset buttons are reused as previous and next controls.
        binding.editCardTv.setText("上一张")
        binding.resetCardTv.setText("下一张")
        binding.resetCardTv.setCompoundDrawablesWithIntrinsicBounds(null, null, dra, null)
        binding.resetCardTv.setCompoundDrawablePadding(DimenUtils.dp(12))
    }

    override fun initListener() {
        binding.backImage.setOnClickDebounced {
            finish()
        }

        // Going back from position 2 or lower first adds a copy of the originals in front, then
        // moves to the page before the current one at its shifted index. For example, with 5
        // originals and position 2, the current card moves to 7 and the pager goes to 6.
        binding.editCardTv.setOnClickDebounced {
            val position = binding.listView.currentItem
            if (position - 1 <= 1) {
                CardDataProvider.getInstance().prependCurrentCards(CardDataProvider.getInstance().getOriginalCards())
                adapter.notifyItemRangeInserted(0, CardDataProvider.getInstance().getOriginalCards().size)
                // The jump is posted so it runs after the adapter has handled the insert.
                binding.listView.post {
                    binding.listView.setCurrentItem(
                        CardDataProvider.getInstance().getOriginalCards().size + position - 1,
                        true
                    )
                }
            } else {
                binding.listView.setCurrentItem(binding.listView.currentItem - 1, true)
            }

        }

        binding.resetCardTv.setOnClickDebounced {
            // No bounds check is needed here: the page listener adds cards at the tail before the
            // last page is reached.
            binding.listView.setCurrentItem(binding.listView.currentItem + 1, true)
        }
    }

    /**
     * Re-posts itself until the pager's RecyclerView has at least one child. Jumping before layout
     * would have no pages to move to.
     */
    override fun scrollToCard(position: Int) {
        binding.listView.post {
            val recyclerView = binding.listView.getRecyclerView()
            if (recyclerView?.childCount ?: 0 > 0) {
                binding.listView.setCurrentItem(position,false)
                // The listener is attached in a later post so the initial jump is not handled as a
                // user page change.
                binding.listView.post {
                    setupPageChangeListener()
                }
            } else {
                scrollToCard(position)
            }
        }
    }

    /**
     *  在page改变的时候，添加数据
     */
    override fun setupPageChangeListener() {
        // 先在开始添加一份数据
        CardDataProvider.getInstance().prependCurrentCards(CardDataProvider.getInstance().getOriginalCards())
        // Adds one copy in front before listening, so the user can page backwards from the start
        // right away.
        adapter.notifyItemRangeInserted(0, CardDataProvider.getInstance().getOriginalCards().size)

        binding.listView.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // At pages 0 or 1 a copy is added in front. At the last two pages a copy is added
                // at the end.
                if (position <= 1) {
                    //在开始添加数据
                    CardDataProvider.getInstance().prependCurrentCards(CardDataProvider.getInstance().getOriginalCards())
                    adapter.notifyItemRangeInserted(0, CardDataProvider.getInstance().getOriginalCards().size)
                }else if(position>=adapter.cards.size-2){
                    //在结束添加
                    CardDataProvider.getInstance().appendCurrentCards(CardDataProvider.getInstance().getOriginalCards())
                    // The appended range starts at the new total minus one copy. For example, with
                    // 5 originals and a list grown from 15 to 20, items 15 through 19 are
                    // reported.
                    adapter.notifyItemRangeInserted(getCardList().size - CardDataProvider.getInstance().getOriginalCards().size, CardDataProvider.getInstance().getOriginalCards().size)
                }
                updateCardIndex(position)
            }
        })
    }

    /**
     * 重写更新卡片索引的方法，提供卡包特定的标题更新
     */
    override fun updateCardIndex(index: Int) {
        // Returns early when the list is empty or the index is past its end, so indexing below
        // cannot go out of range.
        if (adapter.cards.isEmpty()) return
        if (index > adapter.cards.lastIndex)return;
        val card = adapter.cards[index]
        val cardData = card as? CardInfoData
        val mapCardInfo =
            CardInfoData(cardId = cardData?.cardId ?: "")
        val cardDataProvider = CardDataProvider.getInstance()
        // Looks up a card built only from the current card's id in the originals and adds one. If
        // it is not found, indexOf gives -1 and the title shows 0.
        val realIndex = cardDataProvider.getOriginalCards().indexOf(mapCardInfo) + 1
        binding.titleTv.text = "$realIndex/${cardDataProvider.getOriginalCards().size}"
        binding.titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        binding.titleTv.setTextColor(Color.parseColor("#949595"))
    }
}
