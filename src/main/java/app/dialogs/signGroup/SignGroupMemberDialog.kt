/*
 * Shows a full-width dialog listing a group's members, fetched from the API 20 per page with
 * pull-to-refresh and load-more. showGroup opens the dialog and records the group id that the
 * requests send. onCreate builds the views, and initView starts an automatic refresh. Each fetch
 * runs the network call on the IO dispatcher, then merges the result into the members list behind
 * the adapter and advances the page counter.
 */
package app.dialogs.signGroup

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.beans.resp.group.GroupMemberResp
import com.solnevik.schedule.databinding.DialogGroupMemberBinding
import com.solnevik.schedule.widgets.itemDecoration.FirstItemDecoration
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.format.DimenUtils
import app.format.launchWithLifecycle
import app.group.binders.GroupMemberItemBinder
import app.net.common.ApiManager
import app.push.PageRefreshHelper
import app.push.ToastHelper
import com.hi.dhl.binding.viewbind.DialogViewBinding
import app.dialog.BaseDialog
import t.ext.hideView
import t.ext.setClickDebounced
import t.ext.showView

class SignGroupMemberDialog(
    val ctx :FragmentActivity
) : BaseDialog(ctx) {

    /**
     * Page size 20 matches the pageSize sent in each request. Lazy creation means the binding is
     * first read when a fetch needs it.
     */
    private val refreshHelper: PageRefreshHelper by lazy {
        PageRefreshHelper(binding.refreshLayout, 20)
    }
    private val members: MutableList<GroupMemberResp> = mutableListOf()
    /**
     * The adapter wraps this same list, so changing members and then calling a notify method
     * updates what is shown.
     */
    private val adapter = MultiTypeAdapter(members)

    /**
     * The next page to request. Refresh resets it to 1, and only a successful response moves it
     * forward.
     */
    private var page = 1
    private val binding: DialogGroupMemberBinding by DialogViewBinding(DialogGroupMemberBinding::class.java)
    private val presenter: GroupMemberItemBinder by lazy { GroupMemberItemBinder(ctx) }

    override fun initView(savedInstanceState: Bundle?) {
        adapter.register(GroupMemberResp::class.java,presenter)
        binding.closeImg.setClickDebounced { dismiss() }
        // Tapping the area around the content dismisses the dialog.
        binding.rootLayout.setClickDebounced { dismiss() }
        // consume taps on the content so they don't reach the root and dismiss
        binding.contentLayout.setClickDebounced { }
        binding.list.addItemDecoration(FirstItemDecoration(DimenUtils.dpToPx(3)))
        binding.list.adapter = adapter
        binding.viewBg.background = GradientDrawable().apply {
            color = ColorStateList.valueOf(Color.parseColor("#ffe7f8ff"))
            // The radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left,
            // so only the two top corners are rounded at 20dp.
            cornerRadii = floatArrayOf(
                DimenUtils.dpToPx(20).toFloat(),
                DimenUtils.dpToPx(20).toFloat(),
                DimenUtils.dpToPx(20).toFloat(),
                DimenUtils.dpToPx(20).toFloat(),
                0f, 0f, 0f, 0f
            )
        }

        binding.refreshLayout.run {
            autoRefresh()
            // Resetting to page 1 makes the response replace the list instead of appending to it.
            setOnRefreshListener { page = 1;getMoreMember() }
            setOnLoadMoreListener { getMoreMember() }
        }
    }

    private fun getMoreMember() {
        // Exceptions from the request go to ApiManager, and the refresh or load-more for the
        // current page ends in its error state.
        val exceptionHandler = CoroutineExceptionHandler { _, e: Throwable ->
            ApiManager.handleError(e)
            refreshHelper.finishWithError(page)
        }
        ctx.launchWithLifecycle(exceptionHandler) {
            val res = withContext(Dispatchers.IO) {
                val params = mapOf(
                    "page" to page.toString(),
                    "pageSize" to 20.toString(),
                    "groupId" to groupId
                )
                ApiManager.getApiService().getGroupWarmMembers(params)
            }
            if (!res.isSuccessful)
                ToastHelper.showLongToast(res.msg)

            // The helper's result decides whether the response is applied; when it is false, the
            // list and page are left unchanged.
            val isFirst = refreshHelper.checkResponse(page, res)
            if (!isFirst) return@launchWithLifecycle

            if (res.isSuccessful) {
                val data = res.data as List<GroupMemberResp>?
                refreshHelper.finishWithList(page, data)
                // Page 1 replaces everything and redraws the whole list. Later pages append: with
                // 20 items shown and 20 received, the insert is reported at position 20 with a
                // count of 20. Null data counts as empty.
                if (page == 1) {
                    members.clear()
                    members.addAll(data ?: mutableListOf())
                    adapter.notifyDataSetChanged()
                } else {
                    val oldCount = members.size
                    members.addAll(data ?: mutableListOf())
                    adapter.notifyItemRangeInserted(oldCount,data?.size?:0)
                }
                if (members.isEmpty()) binding.emptyImg.showView() else binding.emptyImg.hideView()
                // Because the page only advances on success, the next load-more asks for the same
                // page again after a failure.
                page++
            }
        }
    }

    override fun getWidth(): Int = -1
    override fun getGravity(): Int = Gravity.NO_GRAVITY

    private var groupId: String=""
    fun showGroup(groupId:String){
        this.show()
        // The item binder receives the group id through its tag.
        presenter.tag = groupId
        this.groupId=groupId
    }
    /**
     * The window is set up first, and the content view is attached before initView, which reads
     * the bound views and starts the first refresh.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        initWindow(savedInstanceState)
        setContentView(binding.rootLayout)
        initView(savedInstanceState)
    }
}
