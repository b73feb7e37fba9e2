/*
 * Runs the menu bar of a room dress-up screen. Its buttons open tasks, recharge, the store and a
 * function-center dialog, and its confirm and cancel buttons finish or undo placing a dress. The
 * view never holds the room itself: it finds sibling views in its parent (the bag, the drag layout
 * and the dress view) on first use and caches them. A guide flow drives it through the
 * GuideCondition callbacks, and conditionState records where placement stands. syncToServer turns
 * the dress view's children into a save request, caches the list and sends it, then posts an
 * addNewGoods event on success when asked.
 */
package com.solnevik.schedule.activities.room.widget

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.opensource.svgaplayer.SVGAImageView
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.ChargeCenterActivity
import com.solnevik.schedule.activities.TaskActivity
import com.solnevik.schedule.activities.room.RoomStoreActivity
import com.solnevik.schedule.beans.common.SaveRoomGoodsItem
import com.solnevik.schedule.beans.common.SaveRoomReq
import com.solnevik.schedule.beans.resp.room.DressBean
import com.solnevik.schedule.databinding.RoomLayoutMenuBinding
import com.solnevik.schedule.im_lib.event.LiveDataBus
import com.solnevik.schedule.widgets.EasyGuideView
import java.util.LinkedList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.opensource.svgaplayer.SVGADrawable
import com.blankj.utilcode.util.ActivityUtils
import com.hi.dhl.binding.viewbind.ViewGroupViewBinding
import app.room.guide.media.GuideCondition
import app.room.guide.media.RoomConfigHelper
import app.dialog.ShareDialog4
import app.dialog.ZoomOptionDialog
import app.push.Analytics
import app.format.ImageLoader
import app.push.EventTracker
import app.push.ToastHelper
import app.prefs.AppPrefs
import app.format.launchWithLifecycleDefaults
import app.net.common.ApiManager
import t.ext.hideView
import t.ext.setClickDebounced
import t.ext.showView

class MainMenuView(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int
) : ConstraintLayout(context, attrs, defStyle), GuideCondition {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    /**
     * Inflates RoomLayoutMenuBinding into this layout through the ViewGroupViewBinding delegate,
     * and every button below is reached through it.
     */
    internal val binding: RoomLayoutMenuBinding by ViewGroupViewBinding(
        RoomLayoutMenuBinding::class.java,
        LayoutInflater.from(context),
        this
    )

    /**
     * Built on the first click of the option button, and its callback builds the room snapshot for
     * sharing.
     */
    private val optionDialogLazy by lazy { ZoomOptionDialog(context) { onSharePressDrag() } }
    /**
     * Null unless the context is a FragmentActivity, and in that case sharing does nothing.
     */
    private val shareRoomDialogLazy by lazy {
        if (context is FragmentActivity) {
            ShareDialog4(context)
        } else {
            null
        }
    }

    /**
     * Placement state: 3 is closed (see isMenuClosed), selectDress sets 2, and setButtonVisible
     * sets 1 when starting from 3. The sure button, the cancel button and toggleMenuState all
     * branch on it.
     */
    override var conditionState = 3
    /**
     * Holds the dress handed to selectDress. Cancel writes it back into the dress-view slot of the
     * same category, and both sure and cancel clear it.
     */
    private var pendingDress: DressBean? = null
    /**
     * Holds the last value from the unread_number bus event, which decides the red dot on the
     * option button and in its dialog.
     */
    private var unreadCount = 0

    /**
     * Sibling views are cached here by the find* lookups once they are found in the parent, and
     * they are never cleared afterwards.
     */
    private var dragLayout: MainPressDragLayout? = null
    private var bagView: RoomBagViewGroup? = null
    private var dressView: MainDressView? = null
    private var guideView: EasyGuideView? = null


    init {
        // Analytics run first, then the room background music chosen by the isRoomBgm preference
        // is paused before the task page opens.
        binding.coinTv.setClickDebounced {
            EventTracker.reportMyXf("个人装扮主页去赚取")
            Analytics.logUiLaunch("学分任务", "公寓")
            RoomConfigHelper.selectStrategy(AppPrefs.isRoomBgm()).pause()
            TaskActivity.start(context)
        }
        // Same pause as the coin button, and the room source is stored in
        // EventTracker.selectedType before the recharge page starts.
        binding.diamondTv.setClickDebounced {
            EventTracker.reportMyCz("个人装扮主页")
            RoomConfigHelper.selectStrategy(AppPrefs.isRoomBgm()).pause()
            Analytics.logUiLaunch("钻石充值页","公寓")
            EventTracker.selectedType = "公寓"
            ChargeCenterActivity.start(context)
        }

        // Finishes only when the lifecycle owner found is an Activity, and otherwise the tap does
        // nothing.
        binding.backImage.setClickDebounced {
            val activity = getLifeCycle() as? Activity
            activity?.finish()
        }

        // Confirms a placement. The drag layout lets go of its view first. State 2 (a dress picked
        // from the bag) then saves with a bag reload and reports the item name, which is empty
        // when unknown. Any other state saves without a reload.
        binding.sureImage.setClickDebounced {
            Analytics.logUiClick("放置")
            if (pendingDress != null) {
                pendingDress = null
            }
            findDragView()?.releaseDragView()
            if (conditionState == 2) {
                syncToServer(true)
                EventTracker.reportBagUse("确认商品", findDragView()?.dragView?.dressItem?.name ?: "")
            } else {
                syncToServer(false)
            }
            toggleMenuState()
        }

        binding.cancelImage.setClickDebounced {
            Analytics.logUiClick("删除")
            // Restores pendingDress into the dress view. The index of the first datas entry with
            // the same categoryId is used as a child index, so datas and the children must be in
            // the same order. Example: a match at datas[2] updates child 2, but only if at least
            // three children exist. Static items get their image reloaded, and others are rebound
            // through DressItemViewHolder.
            if (pendingDress != null) {
                val dressView = findMainDressView()
                val dresses = dressView?.datas ?: LinkedList<DressBean>()
                var i = 0
                for (dress in dresses) {
                    if (dress.categoryId == pendingDress!!.categoryId) {
                        val dv = findMainDressView()
                        if (dv != null && dv.childCount > i) {
                            val child = dv.getChildAt(i)
                            child.tag = pendingDress
                            if (dress.isStatic()) {
                                ImageLoader.loadImageNoPlaceholder(
                                    child.findViewById<SVGAImageView>(R.id.goodsImage),
                                    pendingDress?.homeImage
                                )
                            } else {
                                pendingDress?.let {
                                    (dv.getChildAt(i) as? DressItemViewHolder)?.bindDress(it)
                                }
                            }
                        }
                        break
                    }
                    i++
                }
                pendingDress = null
            }
            // Only a drag view still attached to a parent is handled. If its tag is one of the
            // dress view's datas, the room is saved with a bag reload, the move view is cleared
            // and the tag leaves datas. Errors while removing it from datas are swallowed.
            val drag = findDragView()
            val dragView = drag?.dragView
            val parent = dragView?.parent
            if (parent != null) {
                val dressView = findMainDressView()
                if (dressView?.datas?.contains(findDragView()?.dragView?.tag) == true) {
                    syncToServer(true)
                    findDragView()?.dragView?.findViewById<NormalMoveViewNew>(R.id.goodsImage)?.let {
                        it.clear()
                    }
                    try {
                        findMainDressView()?.datas?.remove(findDragView()?.dragView?.tag)
                    } catch (_: Exception) {
                    }
                }
                // A CanMoveGoodsViewImpl whose startDeleteAnimation returns true is left in place
                // for its animation. Anything else is removed from its parent at once.
                val canMove = findDragView()?.dragView as? CanMoveGoodsViewImpl
                if (canMove == null || !canMove.startDeleteAnimation()) {
                    (parent as ViewGroup).removeView(findDragView()?.dragView)
                }
            }
            toggleMenuState()

            // Afterwards the drag layout is cleared, the dress view stops taking events, and
            // pendingDress is reset whether or not anything was restored.
            findDragView()?.clearDragView()
            findMainDressView()?.needEvent = false
            pendingDress = null
        }

        binding.dressImage.setClickDebounced {
            EventTracker.reportMyDressupCk("装扮")
            resetPanels()
        }
        binding.optionImage.setClickDebounced {
            EventTracker.reportMyDressupCk("功能中心")
            Analytics.logUiLaunch("学生公寓-公寓-功能中心弹窗")
            // The dialog shows the chat red dot only when unreadCount is above zero.
            if (unreadCount > 0) {
                optionDialogLazy.showWithChatRedDot(true)
            } else {
                optionDialogLazy.showWithChatRedDot(false)
            }
        }
        binding.zoomStoreImage.setClickDebounced {
            Analytics.logUiClick("学生公寓-公寓商城")
            EventTracker.reportMyDressupCk("商城")
            RoomStoreActivity.start(context)
        }
        // The bus is observed only if a lifecycle owner exists at construction, and with none,
        // unread counts never reach this view. The dialog's dot is updated only while the dialog
        // is showing.
        getLifeCycle()?.let {
            LiveDataBus.get().with("unread_number").observe(it, object : Observer<Any> {
                override fun onChanged(t: Any) {
                    unreadCount = t as Int
                    if (unreadCount > 0) {
                        if (optionDialogLazy.isShowing) {
                            optionDialogLazy.updateChatRedDot(true)
                        }
                        binding.unReadView.showView()
                    } else {
                        binding.unReadView.hideView()
                        if (optionDialogLazy.isShowing) {
                            optionDialogLazy.updateChatRedDot(false)
                        }
                    }
                }
            })
        }

    }

    /**
     * Opens the dress panels by showing the bag together with both button groups.
     */
    private fun resetPanels() {
        val bag = findBagView()
        bag?.show()
        binding.sureAndCancelGroup.showView()
        binding.menuGroup.showView()
    }

    fun resetUi() {
    }

    private fun updateActionButtons() {
        // Does nothing until a drag layout is found. A missing drag view or item gives a null
        // isRemovable, which falls to the else branch and shows confirm only.
        val drag = findDragView() ?: return
        val isRemovable = drag.dragView?.dressItem?.canDelete()
        // When the item can be deleted, the menu's buttons (sureAndCancelGroup) are hidden.
        // Otherwise only confirm is shown.
        if (isRemovable == true) {
            binding.sureAndCancelGroup.hideView()
        } else {
            binding.sureImage.showView()
            binding.cancelImage.hideView()
        }
    }

    /**
     * Entered when a dress is picked from the bag, and state 2 makes the next confirm save with a
     * bag reload.
     */
    fun selectDress(it: DressBean) {
        conditionState = 2
        pendingDress = it
        binding.sureAndCancelGroup.hideView()
    }


    fun syncToServer(updateBag: Boolean) {
        // Nothing is sent when the dress view is missing, has no children, or no lifecycle owner
        // exists. Children are read in view order, and those without a DressBean tag are skipped.
        findMainDressView()?. let { dressView ->
            if (dressView.children.count() <= 0) return@let
            getLifeCycle()?.let {
                it.launchWithLifecycleDefaults {
                    val baseResp = run {
                        val goods = LinkedList<SaveRoomGoodsItem>()
                        val list = mutableListOf<DressBean>()
                        dressView.children.forEach { child ->
                            val dress = child.tag as? DressBean ?: return@forEach
                            list.add(dress)
                            // Null fields fall back to defaults. A dress with a null id, name and
                            // homeImage is sent as id 0 with an empty name and an empty homeImage,
                            // and a null isMove or isRemove becomes 0.
                            goods.add(
                                SaveRoomGoodsItem(
                                    dress.homeImage ?: "", dress.homeImageHigh,
                                    dress.categoryId, dress.homeImageType, dress.homeImageWidth,
                                    dress.id?.toInt() ?: 0, dress.isMove?.toInt() ?: 0,
                                    dress.isRemove?.toInt()
                                        ?: 0, dress.name ?: "", dress.x.toInt(),
                                    dress.y.toInt(), dress.z, dress.zSort
                                )
                            )
                        }
                        // datas is rebuilt from the on-screen order before the switch to IO. The
                        // cache write and the request then run on IO, and the request's response
                        // becomes baseResp.
                        findMainDressView()?.datas?.clear()
                        findMainDressView()?.datas?.addAll(list)
                        withContext(Dispatchers.IO) {
                            RoomConfigHelper.saveCachedGoods(list)
                            val request = SaveRoomReq(goods)
                            ApiManager.getApiService().saveDefaultOutfit(request)
                        }
                    }
                    // On success an addNewGoods event is posted, but only when updateBag is true.
                    // A failure shows the response message as a long toast.
                    if (baseResp.isSuccessful) {
                        if (updateBag) {
                            LiveDataBus.get().with("addNewGoods").postValue("")
                        }
                    } else {
                        ToastHelper.showLongToast(baseResp.msg)
                    }
                }
            }
        }
    }

    override fun start() {
        // The bare read of binding runs its delegate before updateActionButtons touches the
        // buttons.
        binding
        updateActionButtons()
    }

    override fun isReady(): Boolean {
        return super.isReady()
    }

    override fun setButtonVisible(needShowButton: Boolean) {
        // Moves a closed menu to state 1 and folds an expanded bag. It refreshes the action
        // buttons only when needShowButton is true.
        if (conditionState == 3) {
            conditionState = 1
        }
        val bag = findBagView()
        if ((bag?.isExpanded() ?: false)) {
            findBagView()?.dismiss()
        }
        if (needShowButton) {
            updateActionButtons()
        }
    }

    /**
     * Ends a guide step: showMenuGroup runs and the state returns to closed.
     */
    override fun finish() {
        showMenuGroup()
        conditionState = 3
    }

    override fun dismiss() {
        hideMenuGroup()
        binding.sureAndCancelGroup.showView()
    }

    override fun refresh() {
        // Acts only in state 1, the state set by setButtonVisible.
        if (conditionState == 1) {
            binding
            updateActionButtons()
        }
    }

    override fun reset() {

    }

    fun showMenuGroup() {
        binding.menuGroup.hideView()
        binding.sureAndCancelGroup.showView()
    }

    private fun hideMenuGroup() {
        binding.menuGroup.showView()
    }

    /**
     * Runs after sure and cancel. State 1 goes back to closed through showMenuGroup. States 2 and
     * 3 keep their value, and the button group and the bag are shown again.
     */
    private fun toggleMenuState() {
        if (conditionState == 1) {
            showMenuGroup()
            conditionState = 3
        } else {
            binding.sureAndCancelGroup.showView()
            findBagView()?.show()
        }
    }


    // Animated goods are swapped for a still frame while the room is drawn, then their animations are restored.
    private fun buildDressSnapshot(dressView: MainDressView): Bitmap {
        // Each animated good (homeImageType 1) is drawn into its own bitmap first, and its
        // SVGADrawable is kept in a SparseArray keyed by child index. The restore pass reuses
        // those indexes, so children must not be added, removed or reordered between the passes.
        // Every view drawn must already have a nonzero size, because Bitmap.createBitmap rejects a
        // zero width or height.
        val drawables = SparseArray<SVGADrawable>()
        for (i in dressView.children.count() - 1 downTo 0) {
            val child = dressView.getChildAt(i)
            val dress = child.tag as? DressBean ?: continue
            if (dress.homeImageType == 1) {
                val goodsImageView = child.findViewById<SVGAImageView>(R.id.goodsImage)
                val bitmap = Bitmap.createBitmap(
                    goodsImageView.width,
                    goodsImageView.height,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                canvas.drawColor(Color.TRANSPARENT)
                goodsImageView.draw(canvas)
                (goodsImageView.drawable as? SVGADrawable)?.let { drawable ->
                    drawables.put(i, drawable)
                }
                goodsImageView.setImageBitmap(bitmap)
            }
        }
        val bitmap = Bitmap.createBitmap(dressView.width, dressView.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.TRANSPARENT)
        dressView.draw(canvas)
        for (i in dressView.children.count() - 1 downTo 0) {
            val child = dressView.getChildAt(i)
            val dress = child.tag as? DressBean ?: continue
            if (dress.homeImageType == 1) {
                val goodsImageView = child.findViewById<SVGAImageView>(R.id.goodsImage)
                // Only goods whose drawable was an SVGADrawable get it back and restart. The
                // others keep the still bitmap.
                val drawable = drawables.get(i)
                if (drawable != null) {
                    goodsImageView.setImageDrawable(drawable)
                    goodsImageView.loops = -1
                    goodsImageView.startAnimation()
                }
            }
        }
        return bitmap
    }

    /**
     * Runs as the option dialog's callback. With no dress view, or with a null share dialog, no
     * snapshot is built, because the safe call skips evaluating its argument.
     */
    private fun onSharePressDrag() {
        val dressView = findMainDressView() ?: return
        shareRoomDialogLazy?.showShareImage(buildDressSnapshot(dressView))
    }

    /**
     * The context is preferred. ActivityUtils.getTopActivity() is only a fallback, and the result is null when neither is a
     * LifecycleOwner.
     */
    private fun getLifeCycle(): LifecycleOwner? {
        (context as? LifecycleOwner)?.let {
            return it
        }
        return ActivityUtils.getTopActivity() as? LifecycleOwner
    }

    /**
     * Searches only the direct children of the parent and caches the first RoomBagViewGroup found.
     * Before the view is attached it returns null and searches again on the next call. The three
     * lookups below follow the same pattern for their own types.
     */
    private fun findBagView(): RoomBagViewGroup? {
        bagView?.let {
            return it
        }
        val parent = this.parent
        if (parent is ViewGroup) {
            parent.children.forEach {
                if (it is RoomBagViewGroup) {
                    this.bagView = it
                    return it
                }
            }
        }
        return null
    }

    private fun findDragView(): MainPressDragLayout? {
        dragLayout?.let {
            return it
        }
        val parent = this.parent
        if (parent is ViewGroup) {
            parent.children.forEach {
                if (it is MainPressDragLayout) {
                    this.dragLayout = it
                    return it
                }
            }
        }
        return null
    }

    private fun findMainDressView(): MainDressView? {
        dressView?.let {
            return it
        }
        val parent = this.parent
        if (parent is ViewGroup) {
            parent.children.forEach {
                if (it is MainDressView) {
                    this.dressView = it
                    return it
                }
            }
        }
        return null
    }

    private fun findMainGuideView(): EasyGuideView? {
        guideView?.let {
            return it
        }
        val parent = this.parent
        if (parent is ViewGroup) {
            parent.children.forEach {
                if (it is EasyGuideView) {
                    this.guideView = it
                    return it
                }
            }
        }
        return null
    }

    /**
     * Closed while no dress is being placed: state 3, set at the start and by finish.
     */
    fun isMenuClosed(): Boolean = conditionState == 3

    /** Scrolling the room folds an open bag away. */
    fun onRoomScroll() {
        findBagView()?.takeIf { it.isExpanded() }?.dismiss()
    }

    /** A tap on the room folds an open bag away. */
    fun onRoomTap() {
        findBagView()?.takeIf { it.isExpanded() }?.dismiss()
    }

    /** A dress taken out of the room is saved, and the bag reloads to hold it again. */
    fun onDressRemoved() {
        syncToServer(true)
    }

    /**
     * Always returns true, and no state is consulted.
     */
    fun canSelfDismiss(): Boolean {
        return true
    }

    fun clearGuide() {
    }

    fun clearDress() {

    }
}
