/*
 * Adds the join flow on top of the shared sign-group row binding for the park hall list. Tapping a
 * row whose joinStatus is false opens the group detail page. Tapping any other row, or the join
 * button, calls fetchAvailableSign. That method saves its arguments, requests usable categories on
 * the IO dispatcher inside activity.launchWithLifecycle, puts an ADD item first and hands the data
 * to one shared GroupBindSignDialog. reload repeats the last saved request while that dialog is
 * showing, and SignGroupErrorHandler handles exceptions the request throws.
 */
package app.group.binders

import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.push.EventLogger
import app.push.EventTracker
import app.push.ToastHelper
import app.signgroup.dialog.AddMoreSignDialog
import app.signgroup.dialog.GroupBindSignDialog
import com.solnevik.schedule.activities.signInPark.SignGroupDetailActivity
import com.solnevik.schedule.activities.signInPark.SignGroupSearchActivity
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.group.GroupList
import com.solnevik.schedule.beans.resp.group.SignItemResp
import com.solnevik.schedule.databinding.ItemParkSignGroupBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.nm.NiceActivity
import t.ext.ViewUtils

/**
 * The activity owns both dialogs and the coroutine scope, and provides the loading view;
 * SignGroupErrorHandler reads it back through this public property.
 */
class ParkSignHomeBinder(val activity: NiceActivity<*>) :
    SignGroupBinder() {

    /**
     * Built on first use, so this dialog is created only when a request fails with status 60005.
     */
    private val helper by lazy {
        AddMoreSignDialog(activity)
    }

    /**
     * One dialog instance serves every row; reload checks whether it is showing before it fetches
     * again.
     */
    private val dialog by lazy {
        GroupBindSignDialog(activity)
    }

    /**
     * Arguments of the latest fetchAvailableSign call, replayed by reload; they are false, 0 and 0
     * until the first fetch.
     */
    private var lastPasswordRequired = false
    private var lastGroupId = 0
    private var lastGroupPosition = 0

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemParkSignGroupBinding>,
        item: GroupList
    ) {
        // Runs the shared row binding first, then adds the join-specific clicks and visibility.
        super.onBindViewHolder(holder, item)
        val binding = holder.binding

        ViewUtils.setClickDebounced(binding.rootLayoutAlias) {
            //是否加入过
            val isJoined = item.joinStatus
            // Only an explicit false opens the detail page; true or null goes to the else branch
            // and fetches categories.
            if (isJoined == false) {
                //直接进入详情页
                if (com.blankj.utilcode.util.ActivityUtils.isActivityExistsInStack(SignGroupSearchActivity::class.java)) {
                    EventLogger.logUiLaunch("打卡组-小组详情页", "搜索结果页")
                } else {
                    EventLogger.logUiLaunch("打卡组-小组详情页", "打卡大厅")
                }
                // A null id becomes an empty string here, while the fetch path uses -1.
                SignGroupDetailActivity.startWithId(activity, item.id?.toString() ?: "")
            } else {
                val isNeedPassword = item.passwordStatus ?: false
                // The position is read when the row is tapped rather than when it is bound, and
                // false keeps the loading view hidden.
                fetchAvailableSign(isNeedPassword, item.id ?: -1, holder.absoluteAdapterPosition, false)
            }
        }

        ViewUtils.setClickDebounced(binding.joinGroupTv) {
            if (com.blankj.utilcode.util.ActivityUtils.isActivityExistsInStack(SignGroupSearchActivity::class.java)) {
                EventLogger.logUiClick("打卡组-加入小组", "搜索")
            } else {
                EventLogger.logUiClick("打卡组-加入小组", "大厅")
            }
            //这里点击 直接进入绑卡
            val isNeedPassword = item.passwordStatus ?: false
            // Same call as the row tap on a joined row, so the button and the row open the same
            // dialog.
            fetchAvailableSign(isNeedPassword, item.id ?: -1, holder.absoluteAdapterPosition, false)
        }

        //判断是否需要密码: true 需要密码 false 不需要密码
        if (item.passwordStatus == true) {
            ViewUtils.showView(binding.passwordFlagImage)
        } else {
            ViewUtils.hideView(binding.passwordFlagImage)
        }

        // A null joinStatus shows the button, which matches the row tap treating null like true.
        if (item.joinStatus == false) {
            ViewUtils.hideView(binding.joinGroupTv)
        } else {
            ViewUtils.showView(binding.joinGroupTv)
        }
    }

    /**
     * Does nothing unless the bind dialog is open, and it never shows the loading view.
     */
    fun reload() {
        if (dialog.isShowing) {
            fetchAvailableSign(lastPasswordRequired, lastGroupId, lastGroupPosition, false)
        }
    }

    private fun fetchAvailableSign(
        passwordRequired: Boolean,
        groupId: Int,
        groupPosition: Int,
        needLoading: Boolean = true
    ) {
        // Saved before the request starts, so reload can repeat it even if this call fails.
        lastPasswordRequired = passwordRequired
        lastGroupId = groupId
        lastGroupPosition = groupPosition
        if (needLoading) activity.showLoading()

        // The handler gets the same flag, so a thrown exception dismisses the loading view only if
        // this call showed it.
        val handler = SignGroupErrorHandler(this, needLoading)
        activity.launchWithLifecycle(handler) {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.getApiService().getUsefulCategory()
            }
            // Dismissed before the success check, so the loading view closes on both outcomes.
            if (needLoading) activity.dismissLoading()
            if (resp.isSuccessful) {
                // Index 0 is always an add entry (type ADD), followed by server categories. With
                // a null or empty list, only the add entry remains.
                val selectSignList: MutableList<SignItemResp> =
                    mutableListOf()

                //首位插入添加项
                selectSignList.add(
                    SignItemResp(type = SignItemResp.ADD)
                )
                val dataList = resp.data?.list
                if (dataList.isNullOrEmpty()) {
                } else {
                    // For example, three server categories give four items: ADD, then the three.
                    selectSignList.addAll(resp.data?.list ?: mutableListOf())
                }

                // With null data, nothing opens and no message appears, even though the response
                // succeeded.
                if (resp.data != null) {
                    // The response's own list is replaced by the combined list before the data
                    // goes to the dialog.
                    resp.data?.list = selectSignList

                    EventTracker.classType = "加入打卡组"
                    EventTracker.pageFrom = "大厅绑卡达上限"

                    // The group is always handed on: a row's tap loads without the loading view.
                    dialog.bindGroup(
                        resp.data!!,
                        passwordRequired,
                        groupId,
                        groupPosition,
                        true
                    )
                }
            } else {
                // Status 60005 opens the add-more dialog instead of a toast; any other failure
                // shows the server message for a long duration.
                if (resp.status == 60005) {
                    helper.show()
                } else {
                    ToastHelper.showLongToast(resp.msg)
                }
            }
        }
    }
}
