package com.solnevik.schedule.widgets.board

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * The pages of a [BannerViewPager]: one layout per page, filled by [bindData]. With looping on,
 * the pages repeat so the user can swipe on past the last one.
 */
abstract class BaseBannerAdapter<T> : RecyclerView.Adapter<MyBannerViewHolder<T>>() {
    private val data = mutableListOf<T>()
    internal var canLoop = false

    abstract fun bindData(holder: MyBannerViewHolder<T>, data: T, position: Int, pageSize: Int)

    abstract fun getLayoutId(viewType: Int): Int

    /** How many different pages there are. */
    val pageSize: Int get() = data.size

    internal fun setData(list: List<T>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    /** The page shown at an adapter position. */
    internal fun realPosition(position: Int) = if (data.isEmpty()) 0 else position % data.size

    override fun getItemCount() = if (canLoop && data.size > 1) data.size * LOOP_TIMES else data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyBannerViewHolder<T> =
        MyBannerViewHolder(LayoutInflater.from(parent.context).inflate(getLayoutId(viewType), parent, false))

    override fun onBindViewHolder(holder: MyBannerViewHolder<T>, position: Int) {
        val real = realPosition(position)
        bindData(holder, data[real], real, data.size)
    }

    internal companion object {
        const val LOOP_TIMES = 300
    }
}
