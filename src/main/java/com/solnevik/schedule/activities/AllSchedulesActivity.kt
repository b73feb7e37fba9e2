/*
 * Loads the timetables and the free limit once, then applies each change the server confirms to
 * the same tables list with a matching adapter notify. Every request runs on Dispatchers.IO inside
 * launchWithLifecycle, sharing errorHandler, which hides the loading dialog and hands the error to
 * ApiManager. Setting a default or deleting sets changed, and close turns that into RESULT_OK so
 * the caller's onChanged runs. isOverLimit drives both the VIP flag image and whether adding opens
 * the VIP page.
 */
package com.solnevik.schedule.activities

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.AlertCommonDialog
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.push.ToastHelper
import app.push.UserManager
import app.push.VipPageLauncher
import app.schedule.adapter.ScheduleNameAdapter
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.beans.resp.ScheduleListResp
import com.solnevik.schedule.databinding.ActivityAllScheduleBinding
import com.solnevik.schedule.databinding.DialogAddScheduleBinding
import com.solnevik.schedule.widgets.AllScheduleSwipMenuLayout
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.result.ActivityStarter
import me.simple.nm.NiceActivity
import app.push.DateUtils
import t.ext.setClickDebounced
import java.util.Date

/**
 * The user's timetables: tap one to make it the current (default) one, swipe or tap minus to
 * delete one, plus to add one; in the edit mode (the toolbar's 编辑) a tap renames one. Beyond the free number of timetables a new one needs VIP. The
 * caller reloads its timetable when something changed.
 */
class AllSchedulesActivity : NiceActivity<ActivityAllScheduleBinding>() {

    companion object {
        @JvmStatic
        fun open(activity: FragmentActivity, onChanged: () -> Unit) {
            // onChanged runs only on RESULT_OK, which close sets only when changed is true.
            ActivityStarter.of(activity, Intent(activity, AllSchedulesActivity::class.java))
                .startActivityForResult(303, object : ActivityStarter.Callback {
                    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                        if (resultCode == Activity.RESULT_OK) onChanged()
                    }
                })
        }
    }

    private val tables = mutableListOf<ScheduleListResp>()
    private val adapter = MultiTypeAdapter(tables)
    /**
     * Zero means no limit, because isOverLimit needs limit > 0.
     */
    private var limit = 0
    private var changed = false

    override fun initView() {
        binding.toolbar.setStatesBarHeight()
        binding.toolbar.setToolbarTitle("我的课表")
        binding.toolbar.setBackClick { close() }
        // One click callback covers both modes: rows in edit mode open the rename dialog, others
        // become the default.
        adapter.register(ScheduleListResp::class.java, ScheduleNameAdapter(
            onDelClick = { id, pos -> confirmDelete(id, pos) },
            itemClick = { item -> if (item.isEdit == true) rename(item) else setDefault(item) },
            expandClick = { menu -> expandOnly(menu) }
        ))
        binding.recycler.layoutManager = LinearLayoutManager(this)
        binding.recycler.adapter = adapter
    }

    override fun initData() {
        launchWithLifecycle(errorHandler()) {
            val resp = withContext(Dispatchers.IO) { ApiManager.getApiService().getTimeTable() }
            val data = resp.data
            if (!resp.isSuccessful || data == null) {
                ToastHelper.showLongToast(resp.msg)
                return@launchWithLifecycle
            }
            // A missing limit becomes 0, which switches the limit check off.
            limit = data.limit ?: 0
            tables.clear()
            tables.addAll(data.tables ?: emptyList())
            adapter.notifyDataSetChanged()
            refreshVipFlag()
        }
    }

    override fun initListener() {
        binding.ivAdd.setClickDebounced { addTable() }
        binding.toolbar.getRightOption().text = "编辑"
        binding.toolbar.setRightClick {
            // The mode is read from the first row and applied to all. If the first row is in edit
            // mode, editing is false, every row leaves it and the text goes back to 编辑; an empty
            // list gives editing true.
            val editing = tables.firstOrNull()?.isEdit != true
            tables.forEach { it.isEdit = editing }
            adapter.notifyItemRangeChanged(0, tables.size, "delete")
            binding.toolbar.getRightOption().text = if (editing) "完成" else "编辑"
        }
    }

    override fun onBackPressed() {
        close()
    }

    private fun close() {
        if (changed) setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * With limit 3 and three tables, a user who isn't VIP is over the limit; a VIP user, or limit
     * 0, never is. A null user counts as not VIP.
     */
    private fun isOverLimit() = limit > 0 && tables.size >= limit && UserManager.getUser()?.isVip != true

    private fun refreshVipFlag() {
        binding.vipFlagImage.visibility = if (isOverLimit()) View.VISIBLE else View.GONE
    }

    private fun errorHandler() = CoroutineExceptionHandler { _, e ->
        dismissLoading()
        ApiManager.handleError(e)
    }

    private fun expandOnly(menu: AllScheduleSwipMenuLayout) {
        // Every other open row snaps shut, so only the given row is left opening.
        tables.forEach { if (it.view != menu) it.view?.quickClose() }
        menu.smoothExpand()
    }

    private fun addTable() {
        if (isOverLimit()) {
            // Over the limit no request is sent; the VIP page opens instead.
            VipPageLauncher().launch(this, VipPageLauncher.TYPE_CLASSES, "多课表")
            return
        }
        showLoading()
        launchWithLifecycle(errorHandler()) {
            // The default name counts on from the list size, e.g. two tables give 课表3; firstDay is
            // today in dashDateFormat.
            val body = ScheduleListResp(name = "课表${tables.size + 1}", firstDay = DateUtils.dashDateFormat().format(Date()))
            val resp = withContext(Dispatchers.IO) { ApiManager.getApiService().postTimeTable(body) }
            dismissLoading()
            val created = resp.data
            if (resp.isSuccessful && created != null) {
                tables.add(created)
                // The object the server returns is appended, not the body that was sent.
                adapter.notifyItemInserted(tables.lastIndex)
                refreshVipFlag()
            } else {
                ToastHelper.showLongToast(resp.msg)
            }
        }
    }

    private fun setDefault(item: ScheduleListResp) {
        // Tapping the current default does nothing: no request, and the screen stays open.
        if (item.default == true) return
        showLoading()
        launchWithLifecycle(errorHandler()) {
            val resp = withContext(Dispatchers.IO) { ApiManager.getApiService().setDefaultTimeTable(item) }
            dismissLoading()
            if (resp.isSuccessful) {
                // Only rows whose default flag flips are redrawn, normally the old default and the
                // new one.
                tables.forEachIndexed { index, table ->
                    val isDefault = table.id == item.id
                    if ((table.default == true) != isDefault) {
                        table.default = isDefault
                        adapter.notifyItemChanged(index, "default")
                    }
                }
                changed = true
                // A new default closes the screen at once with RESULT_OK.
                close()
            } else {
                ToastHelper.showLongToast(resp.msg)
            }
        }
    }

    /** Asks the timetable's new name and saves it (PUT api/TimeTable). */
    private fun rename(item: ScheduleListResp) {
        val dialog = Dialog(this)
        val form = DialogAddScheduleBinding.inflate(layoutInflater)
        dialog.setContentView(form.root)
        form.tvTitle.text = "编辑课表"
        form.scheduleNameEdt.setText(item.name)
        form.timeTv.text = item.firstDay
        form.ivClose.setClickDebounced { dialog.dismiss() }
        form.ivSure.setClickDebounced {
            val name = form.scheduleNameEdt.text.toString().trim()
            // A blank name after trimming is rejected and the dialog stays open.
            if (name.isEmpty()) {
                ToastHelper.showLongToast("请输入课表名称")
                return@setClickDebounced
            }
            launchWithLifecycle(errorHandler()) {
                // A copy with the new name is sent, so the row keeps its old name until the server
                // accepts it; on failure the dialog stays open.
                val resp = withContext(Dispatchers.IO) { ApiManager.getApiService().updateTimeTable(item.copy(name = name)) }
                if (!resp.isSuccessful) {
                    ToastHelper.showLongToast(resp.msg)
                    return@launchWithLifecycle
                }
                item.name = name
                adapter.notifyItemChanged(tables.indexOf(item), "afterEdit")
                dialog.dismiss()
            }
        }
        dialog.show()
    }

    private fun confirmDelete(id: Int, pos: Int) {
        AlertCommonDialog(this, "删除后课表中的课程将无法恢复，确定删除吗？", "删除", "取消", sureClick = {
            delete(id, pos)
        }).show()
    }

    private fun delete(id: Int, pos: Int) {
        // Prefers the row at pos when its id matches, else searches by id, since positions can
        // shift after removals; with no match nothing happens.
        val item = tables.getOrNull(pos)?.takeIf { it.id == id } ?: tables.firstOrNull { it.id == id } ?: return
        showLoading()
        launchWithLifecycle(errorHandler()) {
            val resp = withContext(Dispatchers.IO) { ApiManager.getApiService().deleteTimeTable(item) }
            dismissLoading()
            if (resp.isSuccessful) {
                // The index is looked up again after the request, as the list may have changed
                // while it was running.
                val index = tables.indexOf(item)
                tables.removeAt(index)
                adapter.notifyItemRemoved(index)
                changed = true
                // Removing a timetable can take the count back under the limit, hiding the VIP
                // flag.
                refreshVipFlag()
            } else {
                ToastHelper.showLongToast(resp.msg)
            }
        }
    }
}
