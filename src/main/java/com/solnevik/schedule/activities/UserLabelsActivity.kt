/*
 * Edits the user's study labels. It receives the current choice as JSON in the intent, and with it
 * builds a list whose first row is the chosen labels and whose other rows are label groups loaded
 * from the server. The chosen list is one shared object: the first group, both row adapters and
 * the custom-label dialog all change or read it. Saving sends it to the server and returns it as
 * JSON through ActivityStarter, whose callback parses it again.
 */
package com.solnevik.schedule.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.InputLabelsDialog
import app.format.launchWithLifecycle
import app.label.select.LabelGroupAdapter
import app.label.select.SelectedLabelGroupAdapter
import app.net.common.ApiManager
import app.push.ToastHelper
import com.drakeet.multitype.MultiTypeAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solnevik.schedule.beans.resp.Label
import com.solnevik.schedule.beans.resp.LabelsResp
import com.solnevik.schedule.databinding.ActivityUserLabelsBinding
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.result.ActivityStarter
import me.simple.nm.NiceActivity
import t.ext.setClickDebounced

/**
 * The user's study labels: the chosen ones on top (up to three), the server's label groups below,
 * and a button to add one's own. Saving sends the choice to the server and hands it back.
 */
class UserLabelsActivity : NiceActivity<ActivityUserLabelsBinding>() {

    companion object {
        /**
         * The TypeToken keeps the generic element type, so Gson builds Label objects rather than
         * maps.
         */
        private val listType = object : TypeToken<ArrayList<Label>>() {}.type

        @JvmStatic
        fun start(context: Context, labels: List<Label>?, callback: ((ArrayList<Label>) -> Unit)?) {
            val intent = Intent(context, UserLabelsActivity::class.java)
            // A null list is sent as an empty JSON array.
            intent.putExtra("labels", Gson().toJson(labels ?: emptyList<Label>()))
            // The callback runs only for RESULT_OK with a labels extra, so backing out leaves the
            // caller's labels untouched.
            ActivityStarter.of(context, intent).startActivityForResult(302, object : ActivityStarter.Callback {
                override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                    val json = data?.getStringExtra("labels")
                    if (resultCode == Activity.RESULT_OK && json != null) {
                        callback?.invoke(Gson().fromJson(json, listType))
                    }
                }
            })
        }
    }

    /**
     * The same list is given to both row adapters and wrapped by the first group, so a change here
     * shows in every row after a notify.
     */
    private val selected = mutableListOf<Label>()
    private val groups = mutableListOf<LabelsResp>()
    /**
     * Index 0 is always the chosen group; the server's groups follow it.
     */
    private val adapter = MultiTypeAdapter(groups)

    override fun initView() {
        binding.titleBar.setStatesBarHeight()
        binding.titleBar.setBackClick(this)
        binding.titleBar.setToolbarTitle("学习目标")
        adapter.register(LabelsResp::class)
            .to(SelectedLabelGroupAdapter(selected), LabelGroupAdapter(selected))
            .withKotlinClassLinker { position, _ ->
                if (position == 0) SelectedLabelGroupAdapter::class else LabelGroupAdapter::class
            }
        binding.labels.layoutManager = LinearLayoutManager(this)
        binding.labels.adapter = adapter
    }

    override fun initData() {
        intent.getStringExtra("labels")?.let { json ->
            Gson().fromJson<ArrayList<Label>>(json, listType)?.let { selected.addAll(it) }
        }
        // The group holds the selected list itself, not a copy, so later additions appear in it
        // without rebuilding the group.
        groups.add(LabelsResp("我选择的", selected))
        adapter.notifyDataSetChanged()
        loadGroups()
    }

    private fun loadGroups() {
        launchWithLifecycle(CoroutineExceptionHandler { _, e ->
            ApiManager.handleError(e)
            // The error cover stays up until a load succeeds; tapping it calls loadGroups again.
            binding.errorCover.visibility = View.VISIBLE
        }) {
            val resp = withContext(Dispatchers.IO) { ApiManager.getApiService().getLabels() }
            val data = resp.data
            if (resp.isSuccessful && data != null) {
                binding.errorCover.visibility = View.GONE
                // A chosen label is the same object as its entry in the lists, so the chips show it picked.
                data.forEach { group ->
                    group.labels = group.labels?.map { label ->
                        selected.firstOrNull { it.name == label.name } ?: label
                    }?.toMutableList()
                }
                groups.addAll(data)
                adapter.notifyDataSetChanged()
            } else {
                binding.errorCover.visibility = View.VISIBLE
                ToastHelper.showLongToast(resp.msg)
            }
        }
    }

    override fun initListener() {
        binding.errorCover.setClickDebounced { loadGroups() }
        binding.customTagBtn.setClickDebounced {
            InputLabelsDialog(this) { name ->
                when {
                    // Names are matched exactly. With three labels already chosen, a fourth custom
                    // name is rejected with a toast.
                    selected.any { it.name == name } -> ToastHelper.showLongToast("已经添加过了")
                    selected.size >= 3 -> ToastHelper.showLongToast("最多支持添加3个")
                    else -> {
                        // The whole adapter is refreshed because the chosen row and the group rows
                        // all read this list.
                        selected.add(Label(null, true, name))
                        adapter.notifyDataSetChanged()
                    }
                }
            }.show()
        }
        binding.titleBar.setSureClick { save() }
    }

    private fun save() {
        showLoading()
        launchWithLifecycle(CoroutineExceptionHandler { _, e ->
            dismissLoading()
            ApiManager.handleError(e)
        }) {
            val resp = withContext(Dispatchers.IO) {
                // A copy of the chosen list is sent in the request body.
                ApiManager.getApiService().setUserLabels(LabelsResp(labels = selected.toMutableList()))
            }
            dismissLoading()
            if (resp.isSuccessful) {
                // The same list goes back as JSON for start's callback to parse.
                setResult(Activity.RESULT_OK, Intent().putExtra("labels", Gson().toJson(selected)))
                finish()
            } else {
                ToastHelper.showLongToast(resp.msg)
            }
        }
    }
}
