/*
 * Loads the user's bag goods from the API and shows them in a three-column grid, or shows an
 * empty-state view when none come back. goods is the list the MultiTypeAdapter renders, so
 * loadBagGoods fills and sorts it in place and then notifies the adapter. The request runs on the
 * IO dispatcher inside a lifecycle-bound coroutine, and its exceptions go to
 * ApiManager.handleError.
 */
package com.solnevik.schedule.fragments

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.push.ToastHelper
import app.room.bag.NoSortGoodsAdapter
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.room.RoomBagGoods
import com.solnevik.schedule.databinding.FragmentRoomBagBinding
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lib.ui.decoration.DecorationBuilder
import app.format.dpToPxInt
import me.simple.nsv.NiceStateView
import me.simple.nm.ELazyFragment

class RoomBagFragment : ELazyFragment<FragmentRoomBagBinding>() {

    private val goods = ArrayList<RoomBagGoods>()

    /**
     * The adapter holds this same list, so changes to goods appear only after a notify call.
     */
    private val adapter = MultiTypeAdapter(goods)

    /**
     * This is lazy because binding can only be used once the view exists; it wraps emptyCover with
     * the empty layout.
     */
    private val emptyService by lazy {
        NiceStateView.newBuilder().registerEmpty(R.layout.layout_bag_empty).wrapContent(binding.emptyCover)
    }

    override fun init() {
        adapter.register(RoomBagGoods::class.java, NoSortGoodsAdapter())
    }

    override fun initData() {
        loadBagGoods()
    }

    private fun loadBagGoods() {
        launchWithLifecycle(CoroutineErrorHandler()) {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.getApiService().getBagGoods()
            }
            if (resp.isSuccessful) {
                if (resp.data != null && resp.data!!.isNotEmpty()) {
                    // The response is a list of groups. Each group's non-empty data list is
                    // flattened into goods, and groups with null or empty data are skipped.
                    for (parent in resp.data!!) {
                        if (parent.data != null && parent.data.isNotEmpty()) {
                            goods.addAll(parent.data)
                        }
                    }
                }
                // Sorting is skipped for a single item. An empty result from a successful call
                // shows the empty view in place of the grid, while a failed call only shows a
                // toast with the server message.
                if (goods.isNotEmpty()) {
                    if (goods.size > 1) {
                        goods.sortWith(GoodsSortComparator());
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    emptyService.showEmpty()
                }
            } else {
                ToastHelper.showLongToast(resp.msg)
            }
        }
    }

    override fun initView() {
        binding.recyclerView.apply {
            adapter = this@RoomBagFragment.adapter
            addItemDecoration(
                DecorationBuilder().horizontalSpacing(dpToPxInt(18))
                    .verticalSpacing(dpToPxInt(16))
                    .build()
            )
            // The three-column grid uses the 18dp horizontal and 16dp vertical spacing set by the
            // decoration above.
            layoutManager = GridLayoutManager(requireContext(), 3)
        }
    }

    override fun lazyLoad() {

    }

    companion object {
        const val TYPE_KEY = "type"
        const val DEFAULT_TYPE = 1
        fun newInstance(type: Int): Fragment {
            return RoomBagFragment().apply {
                arguments = Bundle().apply {
                    putInt(TYPE_KEY, type)
                }
            }
        }
    }

    /**
     * This handler is registered under the CoroutineExceptionHandler key, so the coroutine uses it
     * for uncaught failures, such as a network error from getBagGoods, and passes them to
     * ApiManager.handleError.
     */
    class CoroutineErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ApiManager.handleError(exception)
        }
    }

    // 按 sort 降序排列
    private class GoodsSortComparator : Comparator<RoomBagGoods> {
        /**
         * The arguments are swapped to sort in descending order: comparing sort 5 with 2 gives
         * compareValues(2, 5) < 0, so the item with 5 comes first.
         */
        override fun compare(first: RoomBagGoods, second: RoomBagGoods): Int {
            return compareValues(second.sort, first.sort)
        }
    }
}
