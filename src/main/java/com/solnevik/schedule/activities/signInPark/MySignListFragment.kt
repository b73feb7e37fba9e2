/*
 * Base fragment that lists the user's sign-in (clock) items in a RecyclerView and lets the user
 * abandon one. Subclasses supply the empty-state layout, the row binder and the data loading in
 * initData. A row handler is expected to set selectedItem and selectedPosition before showing
 * abandonDialog; confirming it calls deleteSignIn, which deletes the item on the server and then
 * removes it from the list, the calendar and listeners. updateCoverVisibility switches between the
 * list and the empty state after items change.
 */
package com.solnevik.schedule.activities.signInPark

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.calendar.store.CalendarManager
import app.dialog.AlertCommonDialog
import app.format.launchWithLifecycleDefaults
import me.simple.nsv.NiceStateView
import app.net.common.ApiManager
import app.push.EventTracker
import app.push.ToastHelper
import com.blankj.utilcode.util.SpanUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.R
import com.solnevik.schedule.base.BaseFragment
import com.solnevik.schedule.beans.event.ParkOfSignRespEvent
import com.solnevik.schedule.beans.resp.InProces
import com.solnevik.schedule.beans.resp.ParkOfSignResp
import com.solnevik.schedule.databinding.FragmentMySigninListBinding
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.drakeet.multitype.ItemViewBinder
import t.ext.ViewUtils

abstract class MySignListFragment : BaseFragment() {

    /**
     * Layout registered as the empty state of loadingManager.
     */
    abstract val contentLayoutId: Int
    /**
     * Row chosen for abandoning; abandonDialog and deleteSignIn read these two fields.
     */
    var selectedItem: InProces? = null
    /**
     * Stays -1 until a row is chosen.
     */
    var selectedPosition = -1

    /**
     * Lazy, so it wraps binding.cover on first use, which onViewCreated triggers by calling
     * showLoading.
     */
    val loadingManager: NiceStateView by lazy {
        NiceStateView.newBuilder()
            .registerError(R.layout.web_loading_fail)
            .registerLoading(R.layout.layout_loading)
            .registerEmpty(contentLayoutId)
            .wrapContent(binding.cover)
    }
    /**
     * Taken from the activity, so fragments in the same activity share one instance.
     */
    val viewModel: MySignInListViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity()).get(MySignInListViewModel::class.java)
    }

    /**
     * The getter builds a new dialog on every access, so the day count reads selectedItem at that
     * moment and falls back to 0 when nothing is selected.
     */
    val abandonDialog: AlertCommonDialog get() = run {
        AlertCommonDialog(
            requireActivity(),
            SpanUtils().append("你已经坚持打卡${selectedItem?.cumCount ?: 0}天了，\n确定要放弃吗？\n")
                .setFontSize(16, true)
                .create(),
            cancelText = "",
            sureText = "",
            sureClick = {
                selectedItem?.let {
                    EventTracker.instance.reportZxsDkDeleteConfirm(if (it.isOfficial == true) "" else "", "")
                    // A missing id is sent as -1.
                    deleteSignIn(it.id ?: -1)
                }
            })
    }

    private val binding: FragmentMySigninListBinding by lazy {
        FragmentMySigninListBinding.inflate(layoutInflater)
    }
    val items: MutableList<InProces> = ArrayList()
    val adapter = MultiTypeAdapter(items)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is lazy, so a recreated view reuses the same root.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingManager.showLoading()
        // Registered before the adapter is attached so the first rows can find their binder.
        adapter.register(InProces::class.java, createItemBinder())
        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@MySignListFragment.adapter
        }
        initData()
    }


    /**
     * Removes the row at selectedPosition, so that index must still point at the deleted item when
     * the response arrives.
     */
    fun deleteSignIn(id: Int) {
        showLoading()
        // On an exception the handler reports it and hides the loading indicator, and the list
        // stays unchanged.
        launchWithLifecycleDefaults(handler = CoroutineExceptionHandler { _, t ->
            ApiManager.handleError(t)
            dismissLoading()
        }) {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.apiService.deleteUserClock(hashMapOf("" to id))
            }
            dismissLoading()
            if (resp.isSuccessful) {
                ToastHelper.instance.showLongToast("")
                adapter.notifyItemRemoved(selectedPosition)
                items.removeAt(selectedPosition)
                CalendarManager.deleteEvent(requireContext(), id)
                // optionType 2 marks this event as a deletion for its listeners.
                ParkOfSignRespEvent(ParkOfSignResp(userClockId = id, optionType = 2)).postEvent()
                updateCoverVisibility()
            } else {
                ToastHelper.instance.showLongToast(resp.msg)
            }
        }
    }

    abstract fun createItemBinder(): ItemViewBinder<InProces, *>

    abstract fun initData()


    /**
     * An empty list hides the cover and shows the registered empty layout; otherwise the cover
     * shows the content.
     */
    fun updateCoverVisibility() {
        if (items.isEmpty()) {
            ViewUtils.hideView(binding.cover)
            loadingManager.showEmpty()
        } else {
            ViewUtils.showView(binding.cover)
            loadingManager.showContent()
        }
    }
}
