/*
 * Keeps one process-wide set of card lists and paging state, reached through getInstance.
 * queryAllCardsByPage and searchAllCards load one page at a time from StudyCardManager into
 * pagedCards, fetch totalCount on the first page, then advance pageIndex and set hasMore. Call
 * initForPackage or initForSearch first, because they set the user, package, search text and page
 * 1 that those loads read. originalCards keeps a saved order, and resetCurrentCards copies it into
 * currentCards, which prepend and append then change. The getters hand out the backing lists
 * themselves, so callers see later changes, and nothing here is synchronized.
 */
package app.datetime

import app.study.cards.StudyCardManager
import com.dravevik.studypackage.database.entity.CardInfoData

/**
 * 卡片数据提供者
 *
 * 管理以下卡片数据：
 * - pagedCards: 分页查询到的卡片
 * - packageCards: 词包中的卡片
 * - originalCards: 原始数据，用于保存卡片顺序
 * - currentCards: 当前数据，用于学习过程中动态更新
 */
class CardDataProvider private constructor() {

    /**
     * 分页查询到的卡片列表
     */
    private val pagedCards = mutableListOf<CardInfoData>()

    /**
     * 词包中的卡片列表，通过 setPackageCards 设置
     */
    private val packageCards = mutableListOf<CardInfoData>()

    /**
     * 卡片总数
     */
    private var totalCount: Long =0L
    /**
     * Changed only by saveCurrentCardsOrder and clearOriginalCards, and is the source that
     * resetCurrentCards copies from.
     */
    private val originalCards = mutableListOf<CardInfoData>()
    private val currentCards = mutableListOf<CardInfoData>()

    /**
     * One-based number of the next page to request, raised by one after each load.
     */
    private var pageIndex = 1

    /**
     * 用户ID
     */
    private var userId: Int=0
    /**
     * Empty means no package: a package query returns no cards, and a search covers all packages.
     */
    private var packageId: String = ""
    private var searchText = ""
    private var hasMore = true

    private val repository by lazy {
         StudyCardManager()
    }

    companion object {
        const val PAGE_SIZE = 80
        /**
         * The SYNCHRONIZED lazy builds a single instance even when first calls race, but it does
         * not guard the instance's own state.
         */
        private val instance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CardDataProvider() }
        fun getInstance(): CardDataProvider {
            return instance.value
        }
    }

    // ---------- 快速学习场景：重置卡片 ----------

    /**
     * 重置卡片列表（从原始列表恢复）
     * 用于快速学习时，将当前列表重置为原始顺序
     */
    fun resetCurrentCards() {
        // Clearing first makes current an exact copy of original instead of adding to what is
        // already there.
        currentCards.clear()
        currentCards.addAll(originalCards)
    }

    // ---------- 普通学习场景：保存新顺序 ----------

    /**
     * 保存学习后的卡片顺序到原始列表
     * @param cards 学习结束后的卡片列表
     */
    fun saveCurrentCardsOrder(cards: List<CardInfoData>) {
        originalCards.clear()
        originalCards.addAll(cards)
    }

    /**
     * 设置分页查询到的卡片列表
     * @param cards 最新的分页卡片数据
     */
    fun setPagedCards(cards: List<CardInfoData>){
        pagedCards.clear()
        pagedCards.addAll(cards)
    }

    // ---------- 学习初始化：重置和设置卡片 ----------

    /**
     * 清空词包卡片列表和词包ID
     */
    fun resetPackageCards() {
        packageCards.clear()
        packageId = ""
    }

    /**
     * 设置词包卡片列表和词包ID
     * @param cards 要学习的卡片列表
     */
    fun setPackageCards(cards: MutableList<CardInfoData>,packageId: String) {
        packageCards.clear()
        packageCards.addAll(cards)
        this.packageId = packageId
    }

    /**
     * 获取原始卡片列表（用于保存）
     * @return 原始卡片列表
     */
    fun getOriginalCards(): List<CardInfoData> = originalCards

    /**
     * 获取当前卡片列表（用于学习显示）
     * @return 当前卡片列表
     */
    fun getCurrentCards(): List<CardInfoData> = currentCards

    /**
     * 获取Paging列表
     * @return 分页卡片列表
     */
    fun getPagedCards(): MutableList<CardInfoData> = pagedCards

    /**
     * 获取词包中的卡片列表
     * @return 词包中的卡片列表
     */
    fun getPackageCards(): List<CardInfoData> = packageCards

    // ==================== 卡片总数 ====================

    /**
     * 获取卡片总数
     * @return 卡片总数
     */
    fun getTotalCount(): Long = totalCount

    /**
     * 将指定的卡片添加到列表头部
     * @param cards 要添加的卡片列表
     */
    fun prependCurrentCards(cards: List<CardInfoData>) {
        // Index 0 keeps the given order in front: current [C] with [A, B] prepended becomes [A, B,
        // C].
        currentCards.addAll(0,cards)
    }

    /**
     * 将指定的卡片添加到列表尾部
     * @param cards 要添加的卡片列表
     */
    fun appendCurrentCards(cards:List<CardInfoData>){
        currentCards.addAll(cards)
    }

    /**
     * 查询词包下的卡片
     */
    suspend fun queryAllCardsByPage() {
        val cards: List<CardInfoData>
        // With no package the total is 0 and the page still advances, and since 0 is not
        // PAGE_SIZE, hasMore becomes false.
        if (packageId.isEmpty()) {
            cards = mutableListOf()
            totalCount =0L
        } else {
            // The count is fetched only for the first page, so later pages keep the same total.
            if (pageIndex==1) {
                totalCount = repository.getPackageCardNumber(userId,packageId)
            }
            cards = repository.searchAllPackageCardsByPage(userId,packageId, pageIndex, PAGE_SIZE)
        }
        // Page 1 replaces the old results and later pages add to them.
        if (pageIndex == 1) {
            pagedCards.clear()
        }
        pagedCards.addAll(cards)
        // A page of 80 keeps hasMore true and a page of 35 ends paging, while a final page of
        // exactly 80 leaves it true until an empty page follows.
        pageIndex++
        hasMore = cards.size == PAGE_SIZE
    }

    /**
     * 清除OriginalCards集合
     */
    fun clearOriginalCards(){
        originalCards.clear()
    }

    /**
     * 重置所有字段
     */
    fun reset(){
        // userId and the original, current and package lists are left as they are.
        pagedCards.clear()
        pageIndex = 1
        searchText =""
        packageId=""
        totalCount =0
        hasMore = true
    }

    /**
     * 设置分页数据，从第一页开始
     */
    fun initForPackage(pId: String,uId: Int?){
        // reset already clears searchText and pageIndex, and a null uId becomes 0.
        reset()
        userId = uId?:0
        searchText=""
        packageId = pId
        pageIndex = 1
    }

    /**
     * 搜索完整数据列表
     */
    suspend fun searchAllCards() {
        // Empty text only clears results, leaving pageIndex, totalCount and hasMore unchanged.
        if (searchText.isEmpty()) {
            pagedCards.clear()
            return
        }
        val cards: List<CardInfoData>
        if (packageId.isEmpty()) {
            if (pageIndex==1) {
                totalCount=repository.getAllPackageSearchedCardNumber(userId,searchText)
            }
            cards = repository.searchAllCardByPage(userId, searchText,pageIndex, PAGE_SIZE)
        } else {
            if (pageIndex==1) {
                totalCount = repository.getPackageSearchedCardNumber(userId,packageId,searchText)
            }
            cards = repository.searchPackageCardByPage(userId, searchText,packageId, pageIndex, PAGE_SIZE)
        }
        if (pageIndex == 1) {
            pagedCards.clear()
        }
        pagedCards.addAll(cards)
        pageIndex++
        hasMore = cards.size == PAGE_SIZE
    }

    /**
     * 设置搜索相关数据，从第一页开始
     */
    fun initForSearch(text: String,pId: String,uId: Int){
        // Does not clear pagedCards or reset hasMore, and the first search page, with pageIndex at
        // 1, replaces the results.
        userId = uId
        searchText=text
        packageId = pId
        pageIndex =1
    }

    // ==================== 便捷方法 ====================

    /**
     * 修改为true说明还有数据，修改为false则不再加载数据
     */
    fun setHasMore(hasMore: Boolean) {
        this.hasMore = hasMore
    }

    /**
     * 获取分页是否还有更多数据
     * @return 是否还有更多数据
     */
    fun hasMore(): Boolean = hasMore

    /**
     * 卡片总数减一
     */
    fun decrementTotalCount(){
        // Has no lower bound, and the next first-page query overwrites the value.
        totalCount--
    }

    fun getPackageId():String = packageId
}
