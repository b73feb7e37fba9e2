/*
 * Lets the user choose a board layout page from a looping banner pager, arrange boards between an
 * ordered "my" grid and a "more" grid, and upload the result. initView builds four page entries
 * and restores the cached page and per-page options. It fills both grids from BoardHelper, or from
 * saved instance state when those are empty, and wires click handlers that move boards between the
 * two MultiTypeAdapters. Each page change rebuilds an options panel: an inspire switch for stage
 * pages, or a note/record choice for page 3. Saving turns the current page and both lists into a
 * BoardMenuResp, sends it on IO, and on success caches it, posts an update event, logs and
 * finishes.
 */
package com.solnevik.schedule.activities.board

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.util.set
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.GsonUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.event.board.UpdateBoardLayoutEvent
import com.solnevik.schedule.beans.resp.board.BackupResp
import com.solnevik.schedule.beans.resp.board.BoardMenuResp
import com.solnevik.schedule.databinding.ActivityBoardManageBinding
import com.solnevik.schedule.databinding.LayoutBoardManageCountDownBinding
import com.solnevik.schedule.databinding.LayoutBoardManageNoteBinding
import com.solnevik.schedule.helpers.NoteListItemDragHelper
import com.solnevik.schedule.itembinders.board.BoardLayoutAdapter
import com.solnevik.schedule.widgets.GridSpaceItemDecoration
import com.solnevik.schedule.widgets.board.BannerViewPager
import com.solnevik.schedule.widgets.board.MyBannerViewHolder
import com.solnevik.schedule.widgets.switcher.SwitchButton
import app.board.BoardLayoutWrapper
import app.push.BoardHelper
import app.push.EventLogger
import app.push.LogUtil
import app.push.ToastHelper
import app.prefs.AppPrefs
import app.format.DimenUtils
import app.format.getRecyclerView
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.adapter.board.BoardMenuChildAdapter2
import app.adapter.board.EmptyBoardAdapter
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.nm.NiceActivity
import t.ext.hideView
import t.ext.setOnClickDebounced
import t.ext.showView

/**
 * onPreCreate must run before initView, because initView reads savedState to restore both board
 * lists after recreation.
 */
class BoardManageActivity: NiceActivity<ActivityBoardManageBinding>(){

    companion object{
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context,BoardManageActivity::class.java))
        }
    }

    /**
     * Built in initView around dragHelper and attached only to the "my" grid, so only enabled
     * boards can be reordered by dragging.
     */
    private var itemTouchHelper:ItemTouchHelper? = null

    private var dragHelper: NoteListItemDragHelper? = null
    /**
     * This and countDownBinding hold whichever options panel was inflated last; each page change
     * replaces them with a fresh inflation.
     */
    private var noteBinding: LayoutBoardManageNoteBinding? = null
    private var countDownBinding: LayoutBoardManageCountDownBinding? = null
    private var boardAdapter: BoardLayoutAdapter? = null
    /**
     * Index of the page to open on, always within 0..3; it comes from the cached menu and falls
     * back to 0.
     */
    private var layoutType = 0
    private var savedState: Bundle? = null
    /**
     * Inspire switch state keyed by page index; reads use get(key, true), so a page never toggled
     * counts as on.
     */
    private var checkedStates = SparseBooleanArray()
    //筆记本记录类型
    private var recordMode = true
    /**
     * Page entries in page order; a wrapper's position equals the page number used for menuType
     * and the stageIds checks.
     */
    val menuItems: MutableList<BoardLayoutWrapper> = mutableListOf()


    // 生成页面对象
    private fun buildMenuResp(): BoardMenuResp {
        // The pager's current page becomes the layout type that is sent.
        val menuType = binding.viewPager.currentItem
        // 生成extra
        val extra = if (BoardHelper.instance.stageIds.contains(menuType)) {
            JSONObject().also {
                it["inspire"] =checkedStates[menuType,true]
            }.toString()
        } else if (menuType == 3) {
            JSONObject().also {
                it["noteType"] = if (recordMode) 1 else 0
            }.toString()
        } else {
            null
        }
        val myList = mutableListOf<String>()
        val moreList = mutableListOf<String>()
        // Ids are sent in the grid's current order, so a drag reorder changes the upload; a null
        // id is sent as "-1".
        myBoardList.forEach {
            myList.add(it.id?.toString()?:"-1")
        }
        // Entries without an id are skipped, so the empty-view placeholder is never uploaded.
        moreBoardList.forEach {
            if (it.id != null) {
                moreList.add(it.id?.toString()?:"-1")
            }
        }
        return BoardMenuResp(menuType, extra, myList, moreList)
    }





    override fun initListener() {

    }

    /**
     * Looks up the view holder at adapter position index inside the banner's first child
     * ViewPager2 and swaps its previewImg between the selected and unselected drawable. It returns
     * quietly when there is no child, no holder at that position, or the holder is not a
     * MyBannerViewHolder.
     */
    private fun refreshPreview(index: Int, selected: Boolean) {

        if (binding.viewPager.childCount<=0)return
        val holder = (binding.viewPager.getChildAt(0) as? ViewPager2)?.let{
            it.getRecyclerView()
        }?.findViewHolderForAdapterPosition(index)


        if (holder!=null &&  holder is MyBannerViewHolder<*>) {
            val drawable = if (selected) holder.selectDrawable else holder.unSelectDrawable


            // A null drawable becomes -1, so only real resource ids reach setImageResource.
            val drawableRes = drawable?:-1
            if( drawableRes!= -1) {
                holder.itemView.findViewById<ImageView?>(R.id.previewImg)?.let {
                    it.setImageResource(drawableRes)
                }
            }
        }
    }

    /**
     * Highlights the page's preview and un-highlights both neighbours, then rebuilds the options
     * panel for currentPage. For page 2, previews 2, 1 and 3 are set selected, unselected and
     * unselected. Any exception from the preview swap is swallowed, so the panel is still rebuilt.
     */
    private fun updateWordsPanel(previousPage: Int, currentPage: Int) {
        if(previousPage>0&&previousPage<999){
        try{
            refreshPreview(previousPage, true)
            refreshPreview(previousPage - 1, false)
            refreshPreview(previousPage + 1, false)
        }catch (e:Exception){
        }
        }
        // Stage page: the switch starts from this page's stored state and writes toggles back
        // under the same key, so each stage page keeps its own setting across swipes.
        if (BoardHelper.instance.stageIds.contains(currentPage)) {
            showView(binding.wordsParent)
            showView(binding.wordsImage)
            // inflate with a parent attaches the new layout, so the old panel is removed first to
            // keep only one.
            binding.wordsParent.removeAllViews()
            var binding = LayoutBoardManageCountDownBinding.inflate(
                LayoutInflater.from(this),
                this@BoardManageActivity.binding.wordsParent
            )
            countDownBinding = binding
            binding.switcher.isChecked = checkedStates[currentPage,true]
            binding.switcher.setOnCheckedChangeListener(object:SwitchButton.OnCheckedChangeListener{
                override fun onCheckedChanged(view: SwitchButton?, isChecked: Boolean) {
                    checkedStates[currentPage] = isChecked
                }
            })
        } else if (currentPage == 3) {
            showView(binding.wordsParent)
            showView(binding.wordsImage)
            binding.wordsParent.removeAllViews()
            var binding = LayoutBoardManageNoteBinding.inflate(
                LayoutInflater.from(this),
                this@BoardManageActivity.binding.wordsParent
            )
            noteBinding = binding
            binding.noteClickArea.setOnClickDebounced {
                binding.noteCheck.isChecked = true
                binding.recordCheck.isChecked = false
                recordMode = false
            }
            binding.recordClickArea.setOnClickDebounced {
                binding.noteCheck.isChecked = false
                binding.recordCheck.isChecked = true
                recordMode = true
            }
            // Replays the stored mode through its click handler so the checkboxes match recordMode
            // when the panel appears.
            if (recordMode) binding.recordClickArea.performClick() else binding.noteClickArea.performClick();
        } else {
            // Pages without options hide the panel and its image.
            hideView(binding.wordsImage)
            hideView(binding.wordsParent)
        }
    }

    override fun onPreCreate(savedInstanceState: Bundle?) {
        super.onPreCreate(savedInstanceState)
        savedState = savedInstanceState;
    }

    /**my view item*/
    private val myBoardList: MutableList<BackupResp> = mutableListOf()

    /**more view item*/
    private val moreBoardList: MutableList<BackupResp> = mutableListOf()

    /**my view adapter*/
    private val myBoardAdapter = MultiTypeAdapter()

    /**more view adapter, hasEmptyItem*/
    private val moreBoardAdapter = MultiTypeAdapter()

    override fun initView() {
        // Pages 1 and 2 start with inspire on; a cached stage value below can overwrite one of
        // them.
        checkedStates[1] = true;
        checkedStates[2] = true;
        menuItems.clear()
        menuItems.add(
            BoardLayoutWrapper(
                false,
                R.drawable.icon_board,
                R.drawable.icon_todo_preview_selected,
                "待办"
            , 0)
        )
        menuItems.add(
            BoardLayoutWrapper(
                false,
                R.drawable.icon_board_count_down_unselect,
                R.drawable.icon_board_count_down_select,
              "倒数日", 1
        )
        )
        menuItems.add(
            BoardLayoutWrapper(
                false,
                R.drawable.icon_board_schedule_unselect,
                R.drawable.icon_board_schedule_select,
                "今日课表" , 2
        )
        )
        menuItems.add(
            BoardLayoutWrapper(
                false,
                R.drawable.icon_board_note_unselect,
                R.drawable.icon_board_note_select,
            "笔记本" , 3
        )
        )
        //提取缓存信息
        val menuResp = BoardHelper.instance.getCachedMenu()
        menuResp?.let {
            val cachedType = it.layoutType ?: 0
            // An out-of-range cached type such as 7 falls back to page 0.
            layoutType = if (cachedType in 0..menuItems.lastIndex) cachedType else 0
            if(BoardHelper.instance.stageIds.contains(layoutType)){
                checkedStates[layoutType] = BoardHelper.instance.isInspire(it.extra)
            }
            if (layoutType == 3) {
                recordMode = BoardHelper.instance.isSpecialNote(it.extra)
            }
        }
        // Flags the restored page's wrapper so its entry is first built in the selected state.
        if((layoutType >= 0) && (layoutType <= menuItems.lastIndex) ){
            menuItems[layoutType].select = true
        }
        boardAdapter = BoardLayoutAdapter()
        // Both lists keep only boards of type 0.
        myBoardList.addAll(BoardHelper.instance.enabledBoards.filter {
            it.type == 0
        })
        moreBoardList.addAll(BoardHelper.instance.backupBoards.filter {
            it.type ==0
        })

        // A BackupResp with a null id stands for an empty "more" list; the click handlers keep it
        // alone at index 0 whenever no real board is there.
        if (moreBoardList.isEmpty()){
            moreBoardList.add(BackupResp())
        }
        //恢复数据
        if(savedState!=null){
            val savedEnables = savedState!!.getSerializable("enable") as? ArrayList<BackupResp>
            val savedBackUps = savedState!!.getSerializable("backUp") as? ArrayList<BackupResp>
            if (myBoardList.isEmpty()&&savedEnables!=null&&savedEnables.isNotEmpty()){
                myBoardList.addAll(savedEnables)
            }
            if(moreBoardList.size<=1&&savedBackUps!=null&&savedBackUps.isNotEmpty()){
                moreBoardList.clear()
                moreBoardList.addAll(savedBackUps)
            }
        }

        dragHelper = NoteListItemDragHelper(myBoardAdapter)
        itemTouchHelper =  ItemTouchHelper(dragHelper!!)
        // The adapters hold these same list objects, so every mutation in the click handlers is
        // paired with a notify call.
        myBoardAdapter.items = myBoardList
        moreBoardAdapter.items = moreBoardList
        // Clicking an enabled board moves it to the end of the "more" list, first dropping the
        // placeholder at index 0 if present.
        myBoardAdapter.register(
            BackupResp::class.java,
            BoardMenuChildAdapter2(
                click = {
                    val oldPos = myBoardList.indexOf(it)
                    myBoardAdapter.notifyItemRemoved(oldPos)
                    myBoardList.remove(it)
                    //都未保存看板列表已有不显示项表示为空视图
                    if(moreBoardList.isNotEmpty()&&moreBoardList[0].id == null){
                        moreBoardList.removeAt(0)
                        moreBoardAdapter.notifyItemRemoved(0)
                    }
                    moreBoardList.add(it)
                    moreBoardAdapter.notifyItemInserted(moreBoardList.size - 1)
                },
                drag = {
                    itemTouchHelper?.startDrag(it)
                }
            )
        )

        //都未保存看板列表
        moreBoardAdapter.register(
            BackupResp::class.java
        )
            .to(
                BoardMenuChildAdapter2(
                    click = {
                        val position = moreBoardList.indexOf(it)
                        moreBoardAdapter.notifyItemRemoved(position)
                        moreBoardList.remove(it)

                        myBoardList.add(it)
                        myBoardAdapter.notifyItemInserted(myBoardList.size - 1)
                        //如果为空则改为隐藏项
                        if(moreBoardList.isEmpty()){
                            // Emptying the "more" list restores the placeholder, and a full
                            // refresh shows it.
                            moreBoardList.add(BackupResp())
                            moreBoardAdapter.notifyDataSetChanged()
                        }
                    }
                ),
                EmptyBoardAdapter()
            )
            .withKotlinClassLinker { _, item->
                if (item.id == null) EmptyBoardAdapter::class  else BoardMenuChildAdapter2::class
            }
        // Both grids use 4 columns with 12dp gaps.
        binding.myBoardList.adapter = myBoardAdapter
        binding.myBoardList.addItemDecoration(
            GridSpaceItemDecoration(
                4,
                DimenUtils.dp2px(12).toFloat(),
                0f,
                DimenUtils.dp2px(12)
            )
        )
        binding.moreBoardList.adapter = moreBoardAdapter
        binding.moreBoardList.addItemDecoration(
            GridSpaceItemDecoration(
                4,
                DimenUtils.dp2px(12).toFloat(),
                0f,
                DimenUtils.dp2px(12)
            )
        )
        (binding.moreBoardList.layoutManager as? GridLayoutManager)?.let {
            it.spanSizeLookup = object: GridLayoutManager.SpanSizeLookup(){
                override fun getSpanSize(position: Int): Int {
                    // The placeholder spans all 4 columns; each real board takes one.
                    return if (moreBoardList[position].id == null) 4 else 1
                }
            }
        }

        itemTouchHelper?.attachToRecyclerView(binding.myBoardList)
        binding.wordsParent.apply {
            background = GradientDrawable().apply {
                // The options panel gets a rounded, outlined background built in code.
                color = ColorStateList.valueOf(Color.parseColor("#FFF6E9"))
                cornerRadius = DimenUtils.dp2px(8).toFloat()
                setStroke(DimenUtils.dp2px(1), Color.parseColor("#EFDCD8"))
            }
        }
        binding.toolBar.apply {
            setBackClick { finish() }
            setStatesBarHeight()
            setToolbarTitleNoBig("看板管理")
            // The confirm button is the only path to saveConfig.
            setSureClick { saveConfig() }
        }
        binding.viewPager.apply {
            registerLifecycleObserver(lifecycle)
            // Each page selection refreshes the preview highlight and the options panel.
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    updateWordsPanel(position, binding.viewPager.currentItem)
                }
            })
            adapter = boardAdapter
            setPageStyle(8)
            setIndicatorVisibility(View.GONE)
            setCanLoop(true)
            // Reveal width lets the neighbouring pages show at the sides.
            setRevealWidth(DimenUtils.dp2px(109))
            setAutoPlay(false)
            // create is called after the adapter and every style option are set, building the
            // pages from menuItems.
            create(menuItems)
        }
        
        binding.viewPager.apply {
            // Jumps to the restored page without animation.
            setCurrentItem(layoutType, false)
            setOnPageClickListener(object : BannerViewPager.OnPageClickListener {
                override fun onPageClick(clickedView: View?, position: Int) {
                    LogUtil.logAlertWithTag("$position", "eeeeeeeeeeeeeee")
                }

            }, true)
            // Once the posted runnable runs, no wrapper is flagged selected; later highlighting
            // goes through refreshPreview.
            post {
                for (m in menuItems){
                    m.select = false
                }
            }
        }

    }

    override fun initData() {

    }

    /**
     * The request body is built on the main thread before the coroutine starts, so it reflects the
     * screen at the moment of the tap.
     */
    private fun saveConfig() {
        showLoading()

        // 生成menuResp
        val menuResp = buildMenuResp()
        // Thrown errors go to ApiManager.handleError and still dismiss the loading dialog.
        this.launchWithLifecycle(CoroutineExceptionHandler { _, eh ->
            ApiManager.handleError(eh)
            dismissLoading()
        }) {
            val resp = withContext(Dispatchers.IO) { ApiManager.apiService.updateMainBoard(menuResp) }
            dismissLoading()
            if (resp.isSuccessful) {
                // Only a successful response updates the cached board data and notifies listeners.
                AppPrefs.setBoardData(GsonUtils.toJson(menuResp))
                UpdateBoardLayoutEvent(menuResp).postEvent()
                val index = binding.viewPager.currentItem
                // The logged name falls back to the first page's literal name if the index is out
                // of range.
                val item = if (index in 0..menuItems.lastIndex) menuItems[index].name else "待办"
                // inspire is logged only for stage pages and noteType only for page 3; both are
                // null otherwise.
                val inspire = if (BoardHelper.instance.stageIds.contains(index)) checkedStates[index,true] else null
                val noteType = if (index == 3) {
                    if (recordMode) "日记本" else "笔记本"
                } else null
                EventLogger.logBoardOp(item, inspire, noteType)
                finish()
            } else {
                // On failure the server message is shown and the screen stays open.
                ToastHelper.showLongToast(resp.msg)
            }
        }
    }

    /**
     * Both lists, placeholder included, are copied into ArrayLists so they can be stored as
     * Serializable; initView reads them back under the same keys.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val enableList = ArrayList<BackupResp>()
        val backUpList = ArrayList<BackupResp>()
        enableList.addAll(myBoardList)
        backUpList.addAll(moreBoardList)
        outState.putSerializable("enable",enableList)
        outState.putSerializable("backUp",backUpList)
    }
}
