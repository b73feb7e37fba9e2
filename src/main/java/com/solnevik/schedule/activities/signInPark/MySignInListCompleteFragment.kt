/*
 * Shows the finished sign-ins. When the list response arrives it adds the finish entries to items,
 * redraws the whole adapter and updates the empty cover. A row's delete action records the row
 * position before calling deleteSignIn.
 */
package com.solnevik.schedule.activities.signInPark

import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.InProces
import app.schedule.signin.ui.SignInListAdapter
import com.drakeet.multitype.ItemViewBinder

class MySignInListCompleteFragment : MySignListFragment() {

    override fun initData() {
        viewModel.signInListLiveData.observe(this) {
            loadingManager.showContent()
            // A null finish list adds nothing, so items keep what they held.
            items.addAll(it.finish ?: arrayListOf())
            adapter.notifyDataSetChanged()

            updateCoverVisibility()
        }
    }

    override fun createItemBinder(): ItemViewBinder<InProces, *> {
        return SignInListAdapter { id, position ->
            selectedPosition = position
            deleteSignIn(id)
        }
    }

    override val contentLayoutId: Int get() {
        return R.layout.layout_sign_yesterday_empty
    }

    companion object {
        fun newInstance(): MySignInListCompleteFragment {
            return MySignInListCompleteFragment()
        }
    }

}
