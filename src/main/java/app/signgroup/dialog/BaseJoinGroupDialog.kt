/*
 * Shows a dialog where the user picks one sign item from a list and, when required, types a
 * password, then sends a join request for the current group. A subclass supplies dialogView:
 * onCreate sets it as the content, and initView wires one MultiTypeAdapter to three binders,
 * choosing a binder for each item by its type field. bindGroup fills the shared items list,
 * records the group id and password flag, and shows the dialog if it is hidden. The confirm button
 * reads the selection from emptyPanel and calls joinGroup, which runs the request inside the
 * activity's lifecycle scope with a loading dialog around it and, on success, hands off to
 * onJoinSuccess.
 */
package app.signgroup.dialog

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.format.DimenUtils
import app.format.launchWithLifecycleDefaults
import app.group.binders.AddSignBinder
import app.group.binders.SignItemEmptyAdapter
import app.group.binders.SignParkBinder
import app.net.common.ApiManager
import app.push.EventLogger
import app.push.EventTracker
import app.push.SignGroupCoverImageHelper
import app.push.ToastHelper
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.SpecialRoomDetailActivity
import com.solnevik.schedule.activities.signInPark.SignGroupDetailActivity
import com.solnevik.schedule.activities.signInPark.SignGroupSearchActivity
import com.solnevik.schedule.beans.event.signGroup.AddOrRemoveGroupToMineEvent
import com.solnevik.schedule.beans.req.JoinGroupReq
import com.solnevik.schedule.beans.resp.group.AvailableSignResp
import com.solnevik.schedule.beans.resp.group.JoinGroupResp
import com.solnevik.schedule.beans.resp.group.SignItemResp
import com.solnevik.schedule.widgets.GridSpaceItemDecoration
import app.dialog.BaseDialog3
import t.ext.ViewUtils
import me.simple.nm.dialog.LoadingDialog
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The tracking report in joinGroup is sent only when from is non-empty.
 */
abstract class BaseJoinGroupDialog(val activity: FragmentActivity, val from: String) :
    BaseDialog3(activity) {
    abstract val dialogView: View
    /**
     * The value -1 means no group is set, and joinGroup returns early while it stays -1; bindGroup
     * assigns it only when needUpdateInfo is true.
     */
    var groupId = -1

    /**
     * Read by both joinGroup and the confirm handler, and changed only by bindGroup when
     * needUpdateInfo is true.
     */
    private var passwordRequired = false
    private var groupPosition = -1

    /**
     * The adapter is given this same list, so each change made in bindGroup needs
     * notifyDataSetChanged before the list shows it.
     */
    private val items: ArrayList<SignItemResp> = ArrayList()
    private val adapter = MultiTypeAdapter(items)

    /**
     * These lookups are nullable and resolve against dialogView on first access, so each use goes
     * through a null-safe call.
     */
    private val listView: RecyclerView? by lazy {
        dialogView.findViewById<RecyclerView>(R.id.list)
    }

    private val inputEdit: EditText? by lazy {
        dialogView.findViewById<EditText>(R.id.inputEdt)
    }

    private val closeView: View? by lazy {
        dialogView.findViewById<View>(R.id.closeImg)
    }
    private val confirmView: View? by lazy {
        dialogView.findViewById<View>(R.id.confirmBtn)
    }

    private val rootLayoutView: View? by lazy {
        dialogView.findViewById<View>(R.id.rootLayout)
    }

    private val contentView: View? by lazy {
        dialogView.findViewById<View>(R.id.contentLayout)
    }

    private val inputLayoutView: View? by lazy {
        dialogView.findViewById<View>(R.id.inputLayout)
    }

    private val tipPanel: AddMoreSignDialog by lazy {
        AddMoreSignDialog(activity)
    }

    /**
     * The first callback closes this dialog. The second applies a reported height to the list only
     * while the dialog is showing and holds at most three items; reassigning layoutParams makes
     * the list lay itself out again.
     */
    private val itemPanel: AddSignBinder by lazy {
        AddSignBinder(activity, { dismiss() }, { height ->
            if (isShowing() && items.size <= 3) {
                listView?.layoutParams?.apply {
                    this.height = height
                }.let {
                    listView?.layoutParams = it
                }
            }
        })
    }

    /**
     * Holds the current selection: the confirm handler reads it and bindGroup clears it.
     */
    private val emptyPanel: SignParkBinder by lazy {
        SignParkBinder()
    }

    private val itemDecoration: GridSpaceItemDecoration by lazy {
        GridSpaceItemDecoration(
            3,
            DimenUtils.dp2px(16),
            DimenUtils.dp2px(14)
        )
    }

    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(activity)
    }

    /**
     * 显示错误信息
     */
    open fun showError(msg: String?) {
        ToastHelper.instance.showLongToast(msg)
    }

    /**
     * 加入打卡组
     */
    private fun joinGroup(clockUserCategoryId: Int) {
        // Nothing happens, not even the loading dialog, when either id is still -1.
        if (groupId == -1 || clockUserCategoryId == -1) {
            return
        }
        showLoading()
        // The text field is read only when a password is required; otherwise an empty password is
        // sent.
        val password = if (passwordRequired) inputEdit?.text.toString() else ""
        // When the request throws, the dismissLoading call after withContext is never reached, so
        // this handler has to close the loading dialog itself.
        val errHandler = CoroutineExceptionHandler { _, e ->
            ApiManager.handleError(e)
            dismissLoading()
        }
        activity.launchWithLifecycleDefaults(
            handler = errHandler
        ) {
            // The request runs on the IO dispatcher, and the code resumes on the launching context
            // for the UI work below.
            val resp = withContext(Dispatchers.IO) {
                val req = JoinGroupReq(clockUserCategoryId, password)
                ApiManager.getApiService().joinGroup(groupId.toString(), req)
            }
            dismissLoading()
            // Both outcomes log the result. On success this dialog closes only after onJoinSuccess
            // has run.
            if (resp.isSuccessful) {
                EventLogger.instance.logAddGroupOp(true)
                onJoinSuccess(resp.data)
                if (from.isNotEmpty()) {
                    EventTracker.instance.reportGroupAddCk(
                        "",
                        from
                    )
                }
                dismiss()
            } else {
                EventLogger.instance.logAddGroupOp(false)
                if (from.isNotEmpty()) {
                    EventTracker.instance.reportGroupAddCk(
                        "",
                        from
                    )
                }
                // Status 60005 opens tipPanel and closes this dialog. Every other failure leaves
                // the dialog open so the user can try again.
                when (resp.status) {
                    60005 -> {
                        tipPanel.show()
                        dismiss()
                    }
                    60009, 60010 -> {
                        showError(resp.msg)
                    }
                    else -> {
                        ToastHelper.instance.showLongToast(resp.msg)
                    }
                }
            }
        }
    }

    private fun showLoading() {
        // Checking isShowing prevents a second show, and the activity checks avoid attaching a
        // window to an activity that is finishing or destroyed.
        if (!loadingDialog.isShowing && !activity.isFinishing && !activity.isDestroyed) {
            loadingDialog.show()
        }
    }

    private fun dismissLoading() {
        if (loadingDialog.isShowing && !activity.isFinishing && !activity.isDestroyed) {
            loadingDialog.dismiss()
        }
    }

    /**
     * When needUpdateInfo is false, the earlier group id, position and password flag stay in place
     * and only the list is refreshed.
     */
    open fun bindGroup(
        data: AvailableSignResp,
        needPassword: Boolean,
        groupId: Int,
        pos: Int,
        needUpdateInfo: Boolean
    ) {

        if (!isShowing()) {
            show()
        }

        if (needUpdateInfo) {
            this.groupId = groupId
            this.groupPosition = pos
            this.passwordRequired = needPassword
        }

        // A null isFull counts as true.
        itemPanel.checked = data.isFull ?: true
        items.clear()
        items.addAll(data.list ?: arrayListOf())
        // The password field appears only when a password is required and there is more than one
        // item.
        if (passwordRequired && items.size > 1) {
            inputLayoutView?.let {
                ViewUtils.showView(it)
            }
        } else {
            inputLayoutView?.let {
                ViewUtils.hideView(it)
            }
        }
        // A single item gets two type-0 placeholders around it, so a list of one becomes
        // [placeholder, item, placeholder] and the confirm button is hidden.
        if (items.size == 1) {
            confirmView?.let {
                ViewUtils.hideView(it)
            }
            items.add(0, SignItemResp(type = 0))
            items.add(SignItemResp(type = 0))
        } else {
            confirmView?.let {
                ViewUtils.showView(it)
            }
        }
        listView?.let {
            val params = it.layoutParams
            // The size is checked after padding. Seven or more entries give a fixed height of
            // 325dp, and fewer let the list wrap its content.
            if (items.size > 6) {
                params?.height = DimenUtils.dp2px(325)
            } else {
                params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            it.layoutParams = params
        }
        // Clearing the selection stops an earlier choice from carrying into the new list.
        emptyPanel.clearSelection()
        adapter.notifyDataSetChanged()
    }

    /**
     * initWindow runs before setContentView, and initView comes last because it reads views from
     * dialogView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        initWindow(savedInstanceState)
        setContentView(dialogView)
        initView(savedInstanceState)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Type -1 maps to emptyPanel's binder and type 1 to itemPanel's binder. Any other type,
        // including the 0 placeholders, maps to SignItemEmptyAdapter.
        adapter.register(SignItemResp::class)
            .to(emptyPanel, itemPanel, SignItemEmptyAdapter())
            .withKotlinClassLinker { _, item ->
                when (item.type) {
                    -1 -> SignParkBinder::class
                    1 -> AddSignBinder::class
                    else -> SignItemEmptyAdapter::class
                }
            }

        inputEdit?.let {
            // Gives the input a rounded background with a 7dp corner radius.
            it.background = GradientDrawable().apply {
                setColor(ColorStateList.valueOf(Color.parseColor("")))
                cornerRadius = DimenUtils.dp2px(7).toFloat()
            }
        }

        listView?.apply {
            adapter = this@BaseJoinGroupDialog.adapter
            // The decoration is removed before it is added, so calling initView again does not
            // stack the spacing twice.
            itemDecoration?.let {
                removeItemDecoration(it)
                addItemDecoration(it)
            }
        }

        closeView?.let {
            ViewUtils.setClickDebounced(it) {
                dismiss()
            }
        }

        // The root layout acts as the area outside the content, so tapping it closes the dialog
        // just as the close icon does.
        rootLayoutView?.let {
            ViewUtils.setClickDebounced(it) {
                dismiss()
            }
        }

        // 拦截内容区域点击，避免触发外层关闭
        contentView?.let {
            ViewUtils.setClickDebounced(it) {

            }
        }

        confirmView?.let {
            ViewUtils.setClickDebounced(it) {
                when (from) {
                    "" -> EventLogger.instance.logUiClick("打卡组-加入小组", "")
                    "" -> EventLogger.instance.logUiClick("打卡组-加入小组", "")
                }
                // A join needs an item whose isSelect flag is true; otherwise the user only sees a
                // toast.
                if (emptyPanel.getSelectedItem() != null && emptyPanel.getSelectedItem()?.isSelect == true) {
                    if (passwordRequired) {
                        val input = inputEdit?.text.toString()
                        // An empty password stops the handler before any request is made.
                        if (input.isEmpty()) {
                            ToastHelper.instance.showLongToast("")
                            return@setClickDebounced
                        }
                    }
                    // A missing id falls back to -1, and joinGroup then ignores it.
                    val id = emptyPanel.getSelectedItem()?.id ?: -1
                    joinGroup(id)
                } else {
                    ToastHelper.instance.showLongToast("")
                }
            }
        }
    }

    /**
     * Avatars are loaded only when the response carries data. The event posted next tells
     * listeners that this groupId was added, and the detail screen opens after a launch log that
     * depends on which activity is in the back stack.
     */
    open fun onJoinSuccess(data: JoinGroupResp?) {
        data?.apply { SignGroupCoverImageHelper.loadGroupAvatars(this@BaseJoinGroupDialog.groupId, this) }
        AddOrRemoveGroupToMineEvent(true, groupId).postEvent()
        when {
            com.blankj.utilcode.util.ActivityUtils.isActivityExistsInStack(SignGroupSearchActivity::class.java) -> {
                EventLogger.instance.logUiLaunch("打卡组-小组详情页", "")
            }
            com.blankj.utilcode.util.ActivityUtils.isActivityExistsInStack(SpecialRoomDetailActivity::class.java) -> {
                EventLogger.instance.logUiLaunch("打卡组-小组详情页", "")
            }
            else -> {
                EventLogger.instance.logUiLaunch("打卡组-小组详情页", "")
            }
        }
        SignGroupDetailActivity.startWithId(
            activity,
            groupId.toString()
        )
    }

    override fun getAnimationStyle(): Int = 0

}
