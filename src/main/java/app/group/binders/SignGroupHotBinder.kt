/*
 * Binds searched sign-in groups with a lock icon, member and completion counts, and a join button.
 * Tapping join calls loadAvailableSign, which requests getUsefulCategory on the IO dispatcher. A
 * success puts a leading placeholder in front of the returned list and passes it to
 * GroupBindSignDialog. Status 60005 opens AddMoreSignDialog, and any other failure shows a toast.
 * refreshAvailableSign repeats the request without a loading indicator while the bind dialog is
 * showing. Both dialogs and the icon are created lazily once and shared by every row.
 */
package app.group.binders

import androidx.core.content.ContextCompat
import ui.binding.BaseBindingAdapter
import app.format.launchWithLifecycle as launchInScope
import app.net.common.ApiManager
import app.push.EventLogger
import app.push.EventTracker
import app.push.ToastHelper
import app.signgroup.dialog.AddMoreSignDialog
import app.signgroup.dialog.GroupBindSignDialog
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.signInPark.SignGroupSearchActivity
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.group.GroupList
import com.solnevik.schedule.beans.resp.group.SignItemResp
import com.solnevik.schedule.databinding.ItemSignGroupHotBinding
import t.ext.clickDebounced
import t.ext.gone
import t.ext.visible
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SignGroupHotBinder(val activity: SignGroupSearchActivity) :
    BaseBindingAdapter<GroupList, ItemSignGroupHotBinding>() {

    private val groupDialog by lazy { GroupBindSignDialog(activity) }
    private val passwordDialog by lazy { AddMoreSignDialog(activity) }
    private val lockIcon by lazy { ContextCompat.getDrawable(activity,R.drawable.icon_park_of_sign_has_password) }

    /**
     * needLoading false skips both showing and dismissing the loading indicator and is also
     * forwarded to bindGroup. groupId and position are only forwarded.
     */
    private fun loadAvailableSign(passwordRequired: Boolean, groupId: Int,position:Int,needLoading:Boolean = true) {
        if (needLoading) activity.showLoading()

        // A thrown exception skips the rest of the block, so the handler must dismiss the
        // indicator itself or it would stay visible.
        val errorHandler = CoroutineExceptionHandler { _, exception ->
            ApiManager.handleError(exception)
            if (needLoading) activity.dismissLoading()
        }

        activity.launchInScope(errorHandler) {
            val result =
                withContext(Dispatchers.IO) { ApiManager.getApiService().getUsefulCategory() }
            // The indicator is dismissed before the result is checked, so it closes on both
            // success and error statuses.
            if (needLoading) activity.dismissLoading()
            if (result.isSuccessful()) {
                /** 在列表最前面插入一条占位的 SignItemResp */
                val pageList = arrayListOf<SignItemResp>()
                pageList.add(SignItemResp(null, null, null, null, null, null, 1))

                // Server items follow the placeholder. For example, two returned items give a
                // three-element list with the placeholder at index 0.
                if (result.data?.list.isNullOrEmpty().not()) pageList.addAll(
                    result.data?.list ?: arrayListOf()
                )
                // With null data nothing is shown, even on success. Otherwise the response's list
                // is replaced by the placeholder-led list.
                if (result.data != null) {
                    result.data?.list = pageList

                    EventTracker.classType = "加入打卡组"
                    EventTracker.pageFrom = "大厅绑卡达上限"
                    groupDialog.bindGroup(result.data!!, passwordRequired, groupId,position,needLoading)
                }
            } else {
                // Status 60005 opens passwordDialog, while any other failing status shows the
                // server message.
                if (result.status == 60005) {
                    passwordDialog.show()
                } else {
                    ToastHelper.showLongToast(result.msg)
                }
            }
        }
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemSignGroupHotBinding>,
        item: GroupList
    ) {
        holder.binding.run {
            // The icon is cleared in the else branch because rows are recycled and could otherwise
            // keep a previous group's lock.
            if (item.passwordStatus == true) {
                titleTv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, lockIcon, null)
            } else {
                titleTv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            }
            titleTv.text = item.name
            personTv.text = item.userNumber?.toString()
            completeTv.text = item.clockTotal?.toString()
            // joinStatus true (not a member yet, as in the hall) shows the join button; a null joinStatus hides it.
            if (item.joinStatus == true){
                joinGroupTv.visible()
            }else{
                joinGroupTv.gone()
            }
            joinGroupTv.clickDebounced {
                EventLogger.logUiClick("打卡组-加入小组","搜索")
               // A null passwordStatus counts as no password, and a null id is sent as -1.
               val  needPassword = if (item.passwordStatus == true) true else false
                val groupId = if (item.id != null) item.id!! else -1
                // The position is read at click time, so it reflects moves since binding. It is -1
                // (NO_POSITION) if the row was removed.
                loadAvailableSign(needPassword,groupId,holder.absoluteAdapterPosition)
            }
        }
    }

    /**
     * Does nothing unless the bind dialog is up. It then reloads quietly, passing false, 0 and 0
     * as the password flag, group id and position.
     */
    fun refreshAvailableSign(){
        if(groupDialog.isShowing){
            loadAvailableSign(false,0,0,false)
        }

    }
}
