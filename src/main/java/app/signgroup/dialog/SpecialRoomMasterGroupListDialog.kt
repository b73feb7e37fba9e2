/*
 * Shows the groups that can be bound to one room, lets the user pick one and binds it through the
 * API, then opens that group's detail screen. onCreate sets up the window and the bound layout
 * before initView wires the clicks and registers selectViewModel as the item binder over
 * groupList. Groups are fetched only by showAndReload or reloadGroups, which rebuild groupList,
 * carry a previous selection over by id and switch the add, empty and confirm views. The confirm
 * button reads the selection held in selectViewModel.
 */
package app.signgroup.dialog

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import app.format.DimenUtils
import app.format.launchWithLifecycle
import app.group.binders.GroupSelectViewModel
import app.net.common.ApiManager
import app.push.EventLogger
import app.push.EventTracker
import app.push.ToastHelper
import app.dialog.BaseDialog3
import t.ext.hideView
import t.ext.setClickDebounced
import t.ext.showView
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.activities.signInPark.CreateSignGroupActivity
import com.solnevik.schedule.activities.signInPark.SignGroupDetailActivity
import com.solnevik.schedule.beans.resp.group.SpecialRoomMasterGroupList
import com.solnevik.schedule.databinding.DialogSpecialRoomMasterBinding
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.nm.NiceActivity
import com.hi.dhl.binding.viewbind.DialogViewBinding as ViewBindingDelegate

class SpecialRoomMasterGroupListDialog(
    val ctx: NiceActivity<*>,
    private val roomId: Int
) : BaseDialog3(ctx) {
    override fun getLayoutId()=0

    /**
     * Only the first fetch shows the loading indicator, and later reloads refresh quietly. The
     * flag stays true if a fetch throws, so the next attempt shows the indicator again.
     */
    private var isFirstLoad = true

    private val binding by ViewBindingDelegate(DialogSpecialRoomMasterBinding::class.java)

    /**
     * The adapter holds this same list, so it is changed in place and each change is followed by
     * notifyDataSetChanged.
     */
    private val groupList = mutableListOf<SpecialRoomMasterGroupList>()

    private val adapter = MultiTypeAdapter(groupList)

    /**
     * Holds selectedGroup, which both the item binder and the confirm and bind code read.
     */
    private val selectViewModel by lazy {
        GroupSelectViewModel(ctx)
    }

    override fun initView(savedInstanceState: Bundle?) {
        adapter.register(
            SpecialRoomMasterGroupList::class.java,
            selectViewModel
        )

        binding.closeImage.setClickDebounced {
            dismiss()
        }

        binding.rootView.setClickDebounced {
            dismiss()
        }

        // Consumes taps on the content so they don't reach rootLayout and dismiss the dialog
        binding.contentLayout.setClickDebounced {

        }

        binding.confirmBtn.setClickDebounced {
            // A request is sent only when a group is selected and its isSelect flag is still true.
            // Otherwise a toast is shown and the click returns.
            if (selectViewModel.selectedGroup?.isSelect != true) {
                ToastHelper.show("")
                return@setClickDebounced
            }
            bindGroupToSpecialRoom()
        }

        // Transparent rounded background with 8dp corners and a 2dp stroke for the add-group
        // entry.
        val mGDBg = GradientDrawable()
        mGDBg.setColor(
            ColorStateList.valueOf(Color.TRANSPARENT)
        )
        mGDBg.cornerRadius = DimenUtils.dpToPx(8).toFloat()

        mGDBg.setStroke(
            DimenUtils.dpToPx(2),
            Color.parseColor("")
        )
        binding.addNewGroupView.background = mGDBg

        // The dialog stays open while the create screen runs, so a caller can refresh the list
        // with reloadGroups.
        binding.addNewGroupView.setClickDebounced {
            EventTracker.instance.reportGroupCreate("")
            EventTracker.instance.moduleName = ""
            CreateSignGroupActivity.start(ctx)
        }

        binding.listView.adapter = adapter
    }

    private fun bindGroupToSpecialRoom() {
        ctx.showLoading()
        // If the request throws, the dismissLoading after withContext never runs, so this handler
        // hides the indicator itself.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            ApiManager.handleError(throwable)
            ctx.dismissLoading()
        }
        ctx.launchWithLifecycle(exceptionHandler) {
            val resp = withContext(Dispatchers.IO) {
                // If no group is selected, -1 is sent as the groupId.
                ApiManager.getApiService().bindGroup(
                    mapOf(
                    "roomId" to roomId,
                    "groupId" to (selectViewModel.selectedGroup?.id ?: -1)
                ))
            }
            ctx.dismissLoading()
            if (resp.isSuccessful) {
                EventTracker.instance.reportZszxsBindGroupIm()

                EventLogger.instance.logUiLaunch("\u6253\u5361\u7ec4-\u5c0f\u7ec4\u8be6\u60c5\u9875", "")

                // Opens the detail screen with the selected id as a string, then closes this
                // dialog.
                SignGroupDetailActivity.startWithId(
                    ctx,
                    groupId = selectViewModel.selectedGroup?.id.toString()
                )
                dismiss() // 关闭绑定群组弹窗
            } else {
                ToastHelper.show(resp.msg)
            }
        }
    }

    /**
     * initView reads binding views, so it must run after setContentView has attached binding.root.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        initWindow(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
    }

    override fun show() {
        super.show()
        EventLogger.instance.logUiLaunch("")
    }

    fun reloadGroups() {
        getMasterAvailableGroup()
    }

    /**
     * show logs the screen launch, and then the list is fetched.
     */
    fun showAndReload() {
        show()
        getMasterAvailableGroup()
    }

    /**
     * 获取可用群列表
     */
    private fun getMasterAvailableGroup() {
        if (isFirstLoad) {
            ctx.showLoading()
        }
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            ApiManager.handleError(throwable)
            if (isFirstLoad) {
                ctx.dismissLoading()
            }
        }
        ctx.launchWithLifecycle(exceptionHandler) {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.getApiService().getBandedMasterGroups()
            }
            if (isFirstLoad) {
                ctx.dismissLoading()
            }
            // The flag is cleared on any returned response, successful or not.
            isFirstLoad = false
            if (resp.isSuccessful) {
                resp.data?.let {
                    // A selection is carried over only when a list was already shown, and the loop
                    // stops at once if nothing is selected. For example, if id 7 was selected and
                    // the new ids are [3, 7, 9], index 1 is marked and selectAt(1) points the
                    // binder at the new object.
                    if (groupList.isNotEmpty()) {
                        for (x in (resp.data?.list ?: mutableListOf()).indices) {
                            val group = (resp.data?.list ?: mutableListOf())[x]
                            if (selectViewModel.selectedGroup == null) {
                                break
                            }
                            if (group.id == selectViewModel.selectedGroup?.id) {
                                group.isSelect = true
                                selectViewModel.selectAt(x)
                                break
                            }
                        }
                    }
                    groupList.clear()
                    groupList.addAll(resp.data?.list ?: mutableListOf())
                    adapter.notifyDataSetChanged()
                    // When addStatus is true the add-group entry is hidden, otherwise it is shown.
                    if (resp.data?.addStatus == true) {
                        binding.addNewGroup.hideView()
                    } else {
                        binding.addNewGroup.showView()
                    }
                    // An empty list swaps the confirm button for the empty view.
                    if (groupList.isEmpty()) {
                        binding.confirmBtn.hideView()
                        binding.emptyView.showView()
                    } else {
                        binding.emptyView.hideView()
                        binding.confirmBtn.showView()
                    }
                }
            } else {
                // On a failed response only the server message is shown, and the current list and
                // views stay as they were.
                ToastHelper.show(resp.msg)
            }
        }
    }
}
