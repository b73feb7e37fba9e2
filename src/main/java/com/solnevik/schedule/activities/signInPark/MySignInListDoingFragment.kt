/*
 * Shows the ongoing sign-ins and lets each row be deleted or edited. Both row actions first store
 * the row in selectedItem and selectedPosition. Delete then opens abandonDialog, and edit opens
 * EditSignInActivity. When an AddNewSignInReq is later posted on the updateSignIn channel, that
 * stored row is patched and redrawn alone.
 */
package com.solnevik.schedule.activities.signInPark

import com.solnevik.schedule.R
import com.solnevik.schedule.beans.req.AddNewSignInReq
import com.solnevik.schedule.beans.resp.InProces
import com.solnevik.schedule.im_lib.event.LiveDataBus
import app.schedule.signin.ui.SignListAdapter
import com.drakeet.multitype.ItemViewBinder

class MySignInListDoingFragment : MySignListFragment() {

    override fun initData() {
        viewModel.signInListLiveData.observe(this) {
            loadingManager.showContent()
            items.addAll(it.inProcess ?: arrayListOf())
            adapter.notifyDataSetChanged()
            updateCoverVisibility()
        }

        // An edited sign-in is refreshed in place in the list
        LiveDataBus.get().with("updateSignIn").observe(this) {
            (it as? AddNewSignInReq)?.let { req ->
                selectedItem?.apply {
                    icon = req.icon
                    name = req.name
                    startTime = req.startTime
                }
                adapter.notifyItemChanged(selectedPosition, "update")
            }
        }


    }

    override fun createItemBinder(): ItemViewBinder<InProces, *> {
        return SignListAdapter(
            delete = { item, position ->
                selectedItem = item
                selectedPosition = position
                abandonDialog.show()
            },
            edit = { signInListResp, position ->
                selectedPosition = position
                selectedItem = signInListResp
                EditSignInActivity.start(
                    requireContext(),
                    signInListResp.id ?: -1,
                    signInListResp.cumCount ?: 0
                )
            }
        )
    }


    override val contentLayoutId: Int get() {
        return R.layout.layout_sign_tody_empty
    }

    companion object {
        fun newInstance(): MySignInListDoingFragment {
            return MySignInListDoingFragment()
        }
    }
}
