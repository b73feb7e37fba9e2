/*
 * A panel that slides in to show the user's bag: it loads goods from the API, lists their
 * categories in one horizontal list and the goods of the chosen category in another, and puts a
 * tapped item into the room scene. A pick either swaps the item into the existing dress of the
 * same category or builds a new dress view, centres it in the sibling drag layout and starts a
 * drag. Both paths then slide the panel away. titleItems and goodsItems back the two adapters and
 * are changed in place, so every change is followed by a notify call.
 */
package com.solnevik.schedule.activities.room.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.opensource.svgaplayer.SVGAImageView
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.room.DressBean
import com.solnevik.schedule.beans.resp.room.RoomBagGoods
import com.solnevik.schedule.beans.resp.room.RoomBagParent
import com.solnevik.schedule.databinding.LayoutRoomBagBinding
import com.solnevik.schedule.widgets.CenterLayoutManager
import java.util.LinkedList
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.push.EventTracker
import app.format.ImageLoader
import app.push.ToastHelper
import app.room.bag.DressGoodsAdapter
import app.room.bag.GoodsTitleAdapter
import app.room.guide.media.DressViewFactory
import t.ext.clickDebounced
import t.ext.hideView
import t.ext.showView
import com.blankj.utilcode.util.ActivityUtils
import com.hi.dhl.binding.viewbind.ViewGroupViewBinding

/**
 * 我的背包
 */
class RoomBagViewGroup(
    context: Context, attrs: AttributeSet?, defStyle: Int
) : ConstraintLayout(context, attrs, defStyle) {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    private val bindingHolder: ViewGroupViewBinding<LayoutRoomBagBinding> =
        ViewGroupViewBinding(LayoutRoomBagBinding::class.java, LayoutInflater.from(context), this)

    internal val binding: LayoutRoomBagBinding get() = bindingHolder.getValue(this, ::binding)

    /**
     * Categories for the title list. After any successful load, index 0 is a "全部" entry whose
     * goods are a copy of all loaded goods, so real categories sit one index higher than in the
     * response.
     */
    val titleItems: MutableList<RoomBagParent> = mutableListOf()
    /**
     * Goods now shown. It holds the same objects as the categories' data lists, not copies.
     */
    val goodsItems: MutableList<RoomBagGoods> = mutableListOf()

    private val titleAdapter = MultiTypeAdapter(titleItems)
    internal val goodsAdapter = MultiTypeAdapter(goodsItems)

    /**
     * When a category is picked, its list replaces goodsItems and the whole goods adapter is
     * refreshed.
     */
    private val titleItemBinderLazy = lazy {
        GoodsTitleAdapter { list ->
            goodsItems.clear()
            goodsItems.addAll(list)
            goodsAdapter.notifyDataSetChanged()
        }
    }
    private val titleItemBinder: GoodsTitleAdapter
        get() = titleItemBinderLazy.value

    init {
        // Stays invisible until show() runs, so the panel is not seen before its first off-screen
        // slide.
        visibility = INVISIBLE
        // Finishes the sibling menu, if one is found, before sliding the panel away.
        binding.closeImage.clickDebounced {
            getMainMenuView()?.finish()
            dismiss()
        }
        titleAdapter.register(RoomBagParent::class.java, titleItemBinder)
        // Runs when a goods item is picked. It places the item in the scene and always ends by
        // calling dismiss().
        goodsAdapter.register(RoomBagGoods::class.java, DressGoodsAdapter { item ->
            EventTracker.reportBagUse("选择商品", item.name ?: "")
            // When placeAttribute is 2, the item takes the place of a dress of the same categoryId
            // instead of adding a new view.
            if (item.placeAttribute == 2) {
                // Replace the dress already placed in the same category instead of adding a new one
                val datas = getMainDressView()?.datas ?: LinkedList()
                // The index in datas is used as the child index in the dress view, so the two are
                // expected to stay in the same order.
                datas.forEachIndexed { index, dressBean ->
                    if (dressBean.categoryId == item.categoryId) {
                        val dressView = getMainDressView()
                        // Guards against datas holding more entries than the dress view has
                        // children.
                        if (dressView != null && dressView.childCount > index) {
                            val dressItemViewHolder = dressView.getChildAt(index)
                            (dressItemViewHolder.tag as? DressBean)?.let { oldBean ->
                                getMainMenuView()?.selectDress(oldBean)
                            }
                            // The old DressBean from the tag goes to the menu's selectDress before
                            // the tag is overwritten with the new item.
                            dressItemViewHolder.tag = item
                            // Static items only get a new image in the existing goodsImage view.
                            // Other items are rebound through DressItemViewHolder.
                            if (item.isStatic()) {
                                val goodsImage =
                                    dressItemViewHolder.findViewById<SVGAImageView>(R.id.goodsImage)
                                ImageLoader.loadImageNoPlaceholder(goodsImage, item.homeImage)
                            } else {
                                (dressView.getChildAt(index) as? DressItemViewHolder)
                                    ?.bindDress(item)
                            }
                        }
                        // The panel returns here on the first matching category even when no child
                        // was updated, so no new dress view is created.
                        dismiss()
                        return@DressGoodsAdapter
                    }
                }
            }
            // From here the item gets a new view. Its size is the image size scaled by volume,
            // plus padding. Example: width 100, volume 1.5 and padding 10 on each side gives 150 +
            // 20 = 170.
            val dressView = DressViewFactory.createDressView(context, item)
            val selfDisWidth = (item.homeImageWidth * DressViewFactory.volume).toInt()
            val selfDisHeight = (item.homeImageHigh * DressViewFactory.volume).toInt()
            val selfWidth =
                dressView.getLeftPadding() + dressView.getRightPadding() + selfDisWidth
            val selfHeight =
                dressView.getTopPadding() + dressView.getBottomPadding() + selfDisHeight
            // Place the new dress in the centre of the drag layout
            val dragMainView = getDragView()
            // shr 1 halves the space left over, which centres the view. Example: a drag layout
            // 1080 wide and a view 170 wide gives (1080 − 170) shr 1 = 455. A view larger than the
            // layout gets a negative offset.
            dragMainView?.bindDragView(
                dressView,
                (dragMainView.width - selfWidth) shr 1,
                (dragMainView.height - selfHeight) shr 1,
                selfWidth,
                selfHeight,
                true
            )
            // Moves the menu's conditionState from 1 to 2 only. Any other value is left as it is.
            if (getMainMenuView()?.conditionState == 1) {
                getMainMenuView()?.conditionState = 2
            }
            dressView.bindDress(item)
            if (item.isMove == 1) {
                // Long presses are handled by the sibling dress view only when isMove is 1.
                dressView.setOnLongClickListener(getMainDressView())
            }
            // The new view is handed to the sibling dress view's startDrag before the panel slides
            // away.
            getMainDressView()?.startDrag(dressView)
            dismiss()
        })
        binding.titleRecyclerView.apply {
            setHasFixedSize(true)
            layoutManager = CenterLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = titleAdapter
        }
        binding.goodsRecyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = goodsAdapter
        }
        // The first load of bag goods starts from the constructor.
        getBagGoods()
        // At construction the height is still 0, so the first slide away is posted to run later on
        // the UI thread.
        post {
            dismiss()
        }
    }

    private var dragLayout: MainPressDragLayout? = null
    private var dressView: MainDressView? = null
    private var menuView: MainMenuView? = null

    /**
     * Scans only the parent's direct children for the first MainPressDragLayout and caches it.
     * Without a parent it returns null and tries again on the next call.
     */
    private fun getDragView(): MainPressDragLayout? {
        dragLayout?.let {
            return it
        }
        (parent as? ViewGroup)?.children?.forEach {
            if (it is MainPressDragLayout) {
                dragLayout = it
                return it as MainPressDragLayout
            }
        }
        return null
    }

    private fun getMainDressView(): MainDressView? {
        dressView?.let {
            return it
        }
        (parent as? ViewGroup)?.children?.forEach {
            if (it is MainDressView) {
                dressView = it
                return it as MainDressView
            }
        }
        return null
    }

    private fun getMainMenuView(): MainMenuView? {
        menuView?.let {
            return it
        }
        (parent as? ViewGroup)?.children?.forEach {
            if (it is MainMenuView) {
                menuView = it
                return it as MainMenuView
            }
        }
        return null
    }

    /**
     * Fills both lists and then refreshes the adapters. It never clears the lists first, so later
     * reloads go through updateBag.
     */
    private fun getBagGoods() {
        val bagLifeCycle = getLifeCycle()
        // Without a LifecycleOwner, no request is made and the lists stay empty.
        bagLifeCycle?.launchWithLifecycle(GetBagGoodsExceptionHandler()) {
            // The API call runs on the IO dispatcher, and the list changes after it run back in
            // the launching context.
            val resp = withContext(Dispatchers.IO) {
                ApiManager.apiService.getBagGoods()
            }
            if (resp.isSuccessful) {
                resp.data?.let { bagParents ->
                    if (bagParents.isNotEmpty()) {
                        bagParents.forEach { parent ->
                            parent.data?.let { data ->
                                if (data.isNotEmpty()) {
                                    // Categories with null or empty data are skipped, so no empty
                                    // tab is shown.
                                    titleItems.add(parent)
                                    goodsItems.addAll(data)
                                }
                            }
                        }
                        titleItemBinder.selectedPosition = 0
                        // Sorts by sort in descending order. Example: 1, 5, 3 becomes 5, 3, 1.
                        // compareValues treats null as smallest, so null sorts go last.
                        if (goodsItems.size > 1) {
                            goodsItems.sortWith { t, t2 ->
                                compareValues(t2.sort, t.sort)
                            }
                        }
                        // "全部" is added after the sort, so it gets the sorted copy and is marked
                        // as selected to match selectedPosition 0.
                        titleItems.add(0, RoomBagParent(null, "全部", mutableListOf<RoomBagGoods>().apply {
                            addAll(goodsItems)
                        }, true))
                    }
                }
                // A null response, or one with only empty categories, still leaves a single empty
                // "全部" tab.
                if (titleItems.isEmpty()) {
                    titleItems.add(
                        0, RoomBagParent(
                            null,
                            "全部",
                            mutableListOf(),
                            titleItemBinder.selectedPosition == 0
                        )
                    )
                }
                titleAdapter.notifyDataSetChanged()
                // An empty result shows the empty view instead of refreshing the goods list.
                if (goodsItems.isNotEmpty()) {
                    goodsAdapter.notifyDataSetChanged()
                } else {
                    showEmptyView()
                }
            } else {
                ToastHelper.instance.showLongToast(resp.msg)
            }
        }
    }

    /**
     * Uses the view's context if it is a LifecycleOwner, and otherwise the top activity from
     * ActivityUtils.
     */
    private fun getLifeCycle(): LifecycleOwner? {
        var liftCycle: LifecycleOwner? = context as? LifecycleOwner
        if (liftCycle == null) {
            liftCycle = ActivityUtils.getTopActivity() as? LifecycleOwner
        }
        return liftCycle
    }

    /**
     * Only the first parent's data is used. A null list counts as empty, and the adapter is
     * refreshed only when goodsItems ends up non-empty.
     */
    private fun replaceGoods(items: List<RoomBagParent>) {
        if (items.isNotEmpty()) {
            goodsItems.clear()
            goodsItems.addAll(items[0].data ?: mutableListOf())
        }
        if (goodsItems.isNotEmpty()) {
            goodsAdapter.notifyDataSetChanged()
        }
    }

    private fun hideEmptyView() {
        binding.emptyView.hideView()
    }

    private fun showEmptyView() {
        binding.emptyView.showView()
    }

    /**
     * Animates translationY from its current value to the panel's own height over 500 ms, which
     * moves the panel down out of view. Visibility is left unchanged.
     */
    fun dismiss() {
        val animator = ObjectAnimator.ofFloat(this, "translationY", height.toFloat())
        animator.duration = 500
        animator.start()
    }

    /**
     * Clicks rootLayout in the holder at adapter position 0. It does nothing when that holder is
     * not laid out, such as while the list is empty.
     */
    fun clickFirstItem() {
        val itemViewHolder = binding.goodsRecyclerView.findViewHolderForAdapterPosition(0)
        itemViewHolder?.let {
            it.itemView.findViewById<ViewGroup>(R.id.rootLayout)?.performClick()
        }
    }

    /**
     * Is true only at exactly 0, so the panel counts as not expanded for the whole of the show
     * animation.
     */
    fun isExpanded() = translationY == 0f

    /**
     * Makes the panel visible, then slides it back to translationY 0 over 500 ms.
     */
    fun show() {
        visibility = VISIBLE
        val animator = ObjectAnimator.ofFloat(this, "translationY", 0f)
        animator.duration = 500
        animator.start()
    }

    /**
     * Reloads the bag from scratch. Unlike getBagGoods, it clears both lists and tries to keep the
     * selected category by its name.
     */
    fun updateBag() {
        val bagLifeCycle = getLifeCycle()
        bagLifeCycle?.launchWithLifecycle(UpdateBagExceptionHandler()) {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.apiService.getBagGoods()
            }
            if (resp.isSuccessful) {
                val bagParents = resp.data
                if (!bagParents.isNullOrEmpty()) {
                    // Remember the selected category so it stays selected after reloading
                    val selectedCategoryName = if (titleItems.lastIndex == -1) {
                        ""
                    } else if (titleItemBinder.selectedPosition <= titleItems.lastIndex) {
                        // Falls back to the first entry's name when selectedPosition is past the
                        // end of titleItems.
                        titleItems[titleItemBinder.selectedPosition].name
                    } else if (titleItems.isNotEmpty()) {
                        titleItems[0].name
                    } else {
                        ""
                    }
                    // Both lists are rebuilt, and selectedPosition goes back to "全部" unless a
                    // category with the remembered name is found below.
                    titleItems.clear()
                    goodsItems.clear()
                    titleItemBinder.selectedPosition = 0
                    bagParents.forEach { parent ->
                        parent.data?.let { data ->
                            if (data.isNotEmpty()) {
                                titleItems.add(parent)
                                goodsItems.addAll(data)
                                // Example: with the tabs 全部, A, B and B selected, the rebuild adds
                                // A (size 1) and then B (size 2), so selectedPosition becomes 2.
                                // That is B's index once "全部" is put back in front.
                                if (parent.name == selectedCategoryName) {
                                    parent.select = true
                                    // Position once the "全部" entry is inserted at index 0
                                    titleItemBinder.selectedPosition = titleItems.size
                                }
                            }
                        }
                    }
                    // Uses the same descending sort order as getBagGoods.
                    if (goodsItems.size > 1) {
                        goodsItems.sortWith { t, t2 ->
                            compareValues(t2.sort, t.sort)
                        }
                    }
                    // "全部" is marked selected only when no category name matched.
                    titleItems.add(0, RoomBagParent(null, "全部", mutableListOf<RoomBagGoods>().apply {
                        addAll(goodsItems)
                    }, titleItemBinder.selectedPosition == 0))
                    // Shows only the selected category's goods. They come from that category's
                    // data list, in response order, not in the sorted order.
                    if (titleItemBinder.selectedPosition != 0) {
                        replaceGoods(listOf(titleItems[titleItemBinder.selectedPosition]))
                    }
                } else {
                    // With no data, a single empty "全部" remains, and it is selected.
                    titleItems.clear()
                    // Both lists are cleared so that goods from an earlier load do not remain.
                    goodsItems.clear()
                    titleItemBinder.selectedPosition = 0
                    titleItems.add(
                        0, RoomBagParent(
                            null, "全部", mutableListOf(),
                            true
                        )
                    )
                }
                // Both adapters are always refreshed here. The empty view is then shown or hidden
                // to match goodsItems.
                titleAdapter.notifyDataSetChanged()
                goodsAdapter.notifyDataSetChanged()
                if (goodsItems.isEmpty()) {
                    showEmptyView()
                } else {
                    hideEmptyView()
                }
            } else {
                ToastHelper.instance.showLongToast(resp.msg)
            }
        }
    }

    /**
     * Registered under CoroutineExceptionHandler.Key, so errors from the updateBag coroutine go to
     * ApiManager.handleError.
     */
    private class UpdateBagExceptionHandler :
        CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler.Key) {
        override fun handleException(context: CoroutineContext, ex: Throwable) {
            ApiManager.handleError(ex)
        }
    }

    /**
     * Same handling as UpdateBagExceptionHandler, but for the coroutine started by getBagGoods.
     */
    private class GetBagGoodsExceptionHandler :
        CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler.Key) {
        override fun handleException(context: CoroutineContext, ex: Throwable) {
            ApiManager.handleError(ex)
        }
    }
}
