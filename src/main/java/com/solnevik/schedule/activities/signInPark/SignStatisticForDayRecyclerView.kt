/*
 * Shows sign-in statistic rows as a vertical list. A MultiTypeAdapter reads directly from the
 * view's own items list, and setData swaps that list's contents and redraws every row. Each row's
 * type field decides which of four binders draws it.
 */
package com.solnevik.schedule.activities.signInPark

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.schedule.signin.ui.DataReceiver
import app.schedule.signin.ui.SignStatisticDayAdapter
import app.schedule.signin.ui.SignWeekDescAdapter
import app.schedule.signin.ui.SignWeekTitleAdapter
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.beans.resp.SignInWeekStatisticBinder
import com.solnevik.schedule.beans.resp.SignStatisticResp

class SignStatisticForDayRecyclerView : RecyclerView, DataReceiver<SignStatisticResp> {

    private val items: MutableList<SignStatisticResp> = mutableListOf()

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    fun getMItems(): MutableList<SignStatisticResp> = items

    private val adapter = MultiTypeAdapter(items)

    /**
     * Passing the list returned by getMItems here would leave the view empty, because clearing it
     * first also clears the source.
     */
    override fun setData(data: List<SignStatisticResp>) {
        this.items.clear()
        this.items.addAll(data)
        this.adapter.notifyDataSetChanged()
    }

    /**
     * This block runs after the adapter property above is set, because Kotlin runs initializers
     * and init blocks in declaration order; placed higher, it would see a null adapter.
     */
    init {
        adapter.register(SignStatisticResp::class.java)
            .to(
                SignInWeekStatisticBinder(),
                SignWeekTitleAdapter(),
                SignWeekDescAdapter(),
                SignStatisticDayAdapter()
            )
            .withKotlinClassLinker { _, item ->
                // the item type selects the binder for the row
                when (item.type) {
                    // A type of 3, or any value outside 0 to 2, falls through to the week
                    // statistic binder.
                    0 -> SignStatisticDayAdapter::class
                    1 -> SignWeekTitleAdapter::class
                    2 -> SignWeekDescAdapter::class
                    else -> SignInWeekStatisticBinder::class
                }
            }
        this.setAdapter(adapter)
        this.layoutManager = LinearLayoutManager(context)
    }

}
