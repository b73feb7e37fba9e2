/*
 * Searches study cards and shows them in a paged list backed by the shared CardDataProvider
 * singleton. The adapter is built over the provider's getPagedCards() list, so each provider
 * change is followed by an adapter notify call. Typing or pressing the search key starts a fresh
 * search through initForSearch. Load-more reuses the current search state and appends the next
 * page. EventBus events edit, remove or redraw rows in place, and the provider is reset on open,
 * on an emptied query, and on destroy only when no CardPreviewActivity remains in the stack.
 */
package com.solnevik.schedule.activities.anki

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.dravevik.studypackage.database.entity.CardInfoData
import com.solnevik.schedule.beans.event.anki.DeleteCardEvent
import com.solnevik.schedule.beans.event.anki.EditCardEvent
import com.solnevik.schedule.beans.event.anki.PreviewAddMoreEvent
import com.solnevik.schedule.databinding.ActivitySearchStudyCardBinding
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.ThreadMode
import app.datetime.CardDataProvider
import app.study.cards.StudyPackageManager
import app.format.DimenUtils
import app.format.launchWithLifecycle
import app.push.EventLogger
import app.push.UserManager
import anki.main.ui.SearchCardAdapter
import com.blankj.utilcode.util.ActivityUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import me.simple.nm.NiceActivity
import com.solnevik.schedule.widgets.itemDecoration.RecyclerViewItemDecoration
import t.ext.gone
import t.ext.setClickDebounced
import t.ext.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class SearchStudyCardActivity : NiceActivity<ActivitySearchStudyCardBinding>() {
    companion object {
        @JvmStatic
        fun start(context: Context, packageId: String) {
            val intent = Intent(context, SearchStudyCardActivity::class.java)
            // Read back lazily by packageIdProvider; a missing extra becomes an empty string,
            // which editCard treats as no package filter.
            intent.putExtra("packageId", packageId)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        // Guarded because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        when (currentQuery) {
        }
        initAdapter()
        setupSearchBox()
    }


    override fun initListener() {
        binding.cancelTv.setClickDebounced {
            KeyboardUtils.hideSoftInput(binding.searchEdt)
            onBackPressed()
        }
        binding.searchEdt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(mEditable: Editable?) {
                // Runs on every keystroke and restarts the search from the first page each time;
                // input made only of spaces counts as empty after trim.
                currentQuery = mEditable?.toString().orEmpty().trim()
                if (currentQuery.isNotEmpty()) {
                    searchCards(currentQuery, false)
                    EventLogger.logUiClick("学习卡-搜索", EventLogger.pendingSource)
                } else {
                    // Resetting the provider and then notifying drops every row, and the
                    // empty-state view is hidden so a blank box shows nothing.
                    CardDataProvider.getInstance().reset()
                    adapter.notifyDataSetChanged()
                    binding.emptyGroup.gone()
                }
            }
        })
        binding.searchEdt.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(p0: TextView?, actionId: Int, p2: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val query = binding.searchEdt.text.toString().trim()
                    searchCards(query, false)
                    KeyboardUtils.hideSoftInput(this@SearchStudyCardActivity)
                    // currentQuery is set after the search so it matches the text that was
                    // actually searched.
                    currentQuery = query
                    // Returning true consumes the search action; any other action falls through to
                    // default handling.
                    return true
                }
                return false
            }
        })
        binding.refreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // Passing true skips initForSearch, so the provider keeps its query and position
                // and the next page is appended.
                searchCards(binding.searchEdt.text.toString().trim(), true)
            }
        })
    }

    override fun initData() {
        // Without an initialized study database no search can run, so the screen closes before
        // touching the provider.
        if (!StudyPackageManager.isDatabaseInitialized()) {
            finish()
            return
        }
        CardDataProvider.getInstance().reset()
    }

    /**
     * Holds the list returned by getPagedCards when the activity is constructed; the class changes
     * that list through the provider and then notifies the adapter.
     */
    private val adapter =
        MultiTypeAdapter(CardDataProvider.getInstance().getPagedCards())

    private val packageIdProvider: String by lazy { intent?.getStringExtra("packageId") ?: "" }

    override fun onDestroy() {
        super.onDestroy()
        // The provider is left intact while a CardPreviewActivity is still in the activity stack.
        if(!ActivityUtils.isActivityExistsInStack(CardPreviewActivity::class.java)){
            CardDataProvider.getInstance().reset()
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
    private fun getPackageId():String{
        return packageIdProvider
    }
    private fun initAdapter() {
        binding.listView.addItemDecoration(
            RecyclerViewItemDecoration(DimenUtils.dp(6), 0)
        )
        adapter.register(
            CardInfoData::class.java,
            SearchCardAdapter(onClick = {
                CardPreviewActivity.start(this, it.cardId ?: "", 1)
            })
        )
        binding.listView.adapter = adapter

    }

    private fun setupSearchBox() {
        // Show the keyboard after a short delay
        Handler(Looper.getMainLooper()).postDelayed({
            KeyboardUtils.showSoftInput(binding.searchEdt)
        }, 200)

        // Rounded background for the search box
        val bg = GradientDrawable().apply {
            setColor(ColorStateList.valueOf(Color.parseColor("#F5F2F2F2")))
            cornerRadius = DimenUtils.dp(30).toFloat()
        }
        binding.searchBg.background = bg
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun searchCards(query: String, canReSearch: Boolean) {
        if (!canReSearch) {
            // A new search takes the package filter and the current user id, or 0 when there is no
            // user.
            CardDataProvider.getInstance().initForSearch(
                query,
                getPackageId(),
                UserManager.getUser()?.id ?: 0
            )
        }
        // If the background search throws, the empty-state view appears, but only for a non-empty
        // query.
        val handler = CoroutineExceptionHandler { _, _ ->
            if (query.isNotEmpty()) {
                binding.emptyGroup.visible()
            }
        }
        binding.emptyGroup.gone()


        launchWithLifecycle(handler) {
            // Example: with 20 rows shown and a page of 20 appended, oldSize is 20 and rows 20 to
            // 39 are announced as inserted, while a fresh search redraws the whole list.
            val oldSize = CardDataProvider.getInstance().getPagedCards().size
            withContext(Dispatchers.Default) {
                CardDataProvider.getInstance().searchAllCards()
            }
            if (canReSearch) {
                adapter.notifyItemRangeInserted(
                    oldSize,
                    CardDataProvider.getInstance().getPagedCards().size - oldSize
                )
            } else {
                adapter.notifyDataSetChanged()
            }

            // With no rows at all, load-more ends for good; otherwise hasMore decides whether
            // further pulls are allowed.
            if (adapter.items.isEmpty()) {
                if (query.isNotEmpty()) binding.emptyGroup.visible()
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                if (CardDataProvider.getInstance().hasMore()) {
                    binding.refreshLayout.finishLoadMore()
                } else {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
        }
    }

    /**
     * Updated on each text change and on the search key, and exposed publicly through getQuery.
     */
    var currentQuery: String = ""


    fun getQuery(): String {
        return currentQuery
    }

    private fun updateCard(event: EditCardEvent,pos:Int) {
        // pos comes from the lookup in editCard.
        val data = CardDataProvider.getInstance().getPagedCards()[pos]
        data.frontContent = event.front
        data.packageUuid = event.packageId
        data.currentStudyState = event.studyState
        data.frontContentNoHtml = event.frontNoHtml
        data.backContent = event.back
        data.backContentNoHtml = event.backNoHtml
        // Passes the "update" payload to the row binder so the row can take a partial rebind.
        adapter.notifyItemChanged(pos, "update")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun addMore(event: PreviewAddMoreEvent) {
        // Rows appended to the shared list from elsewhere show up only through this full redraw.
        adapter.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun deleteCard(event: DeleteCardEvent) {
        // The lookup uses a probe that holds only the cardId, so a match depends on CardInfoData
        // equality; -1 means the card is not in the results and nothing changes.
        val pos =
            CardDataProvider.getInstance().getPagedCards().indexOf(CardInfoData(cardId = event.cardId))
        if (pos >= 0) {
            adapter.notifyItemRemoved(pos)

            CardDataProvider.getInstance().getPagedCards().removeAt(pos)
            // Keeps the provider's total count in step with the removed row.
            CardDataProvider.getInstance().decrementTotalCount()
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun editCard(event: EditCardEvent) {
        val pos = CardDataProvider.getInstance().getPagedCards().indexOf(CardInfoData(cardId = event.cardId))
        if (pos >= 0) {
            if (getPackageId().isNotEmpty()) { // 如果该搜索界面存在指定的包id, 则只允许同一个牌包下的卡片修改留在原来的搜索结果里
                // Example: when searching within package A, a card moved to package B is dropped
                // and the total is decremented, while an edit that keeps the card in A updates it
                // in place.
                if (getPackageId() != event.packageId) {
                    CardDataProvider.getInstance().getPagedCards().removeAt(pos)
                    adapter.notifyItemRemoved(pos)
                    CardDataProvider.getInstance().decrementTotalCount()
                }else{
                    updateCard(event,pos)
                }
            }else{
                updateCard(event,pos)
            }
        }

    }

}
