/*
 * Shows installed apps in two tabs, user-installed and system, lets the user search and tick them,
 * and saves the ticked package names as a JSON array through AppPrefs. loadData fills thirdAppList
 * and systemAppList, which the tab buttons, the search watcher and the confirm button all read.
 * The active tab lives only in the two tab views' isSelected flags, and each load, tab switch or
 * search replaces adapter.items whole. initRecyclerView runs before loadData so binders are
 * registered when items arrive.
 */
package app.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.LinearLayoutManager
import app.prefs.AppPrefs
import app.push.EventTracker
import app.push.InstalledAppsHelper
import app.schedule.adapter.AppListAdapter
import app.schedule.adapter.EmptyAppListAdapter
import com.alibaba.fastjson.JSON
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.beans.common.AppList
import com.solnevik.schedule.beans.item.AppInfoItem
import com.solnevik.schedule.databinding.DialogAppBinding
import app.dialog.BaseDialog
import t.ext.hideView
import t.ext.setClickDebounced
import t.ext.showView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.hi.dhl.binding.viewbind.DialogViewBinding

class AppListDialog(

    val ctx: Context

): BaseDialog(ctx) {


    private val binding : DialogAppBinding by DialogViewBinding(DialogAppBinding::class.java)

    /**
     * These hold each tab's full list, so filters and tab switches copy from them, and each item's
     * checked state survives for the confirm button.
     */
    private var thirdAppList: List<AppInfoItem> = mutableListOf()
    private var systemAppList: List<AppInfoItem> = mutableListOf()

    private val adapter by lazy { MultiTypeAdapter() }
    private val repository by lazy { AppListAdapter() }
    /**
     * This binder handles blank items and is given loadData as its callback.
     */
    private val stateView by lazy { EmptyAppListAdapter { loadData() } }


    /**
     * Keeps items of the active tab whose name contains keyWords, case-sensitively: for example
     * "Map" keeps "Maps" but not "maps". An empty string keeps every named app, and an app with a
     * null name is never kept. It always filters the full list, so deleting characters widens the
     * result again.
     */
    private fun filterApps(keyWords : String) {
        val apps = if (binding.thirdApp.isSelected) thirdAppList else systemAppList

        val tempList = mutableListOf<AppInfoItem>()
        apps.forEach {
            if (it.appName?.contains(keyWords) == true){
                tempList.add(it)
            }
        }

        adapter.items = tempList
        adapter.notifyDataSetChanged()

    }


    private fun initRecyclerView() {
        // Items missing a name or package are bound with the empty-state binder, and all others
        // with AppListAdapter.
        adapter.register(AppInfoItem::class)
            .to(repository, stateView)
            .withKotlinClassLinker { _, item ->
                if (item.appName.isNullOrEmpty() || item.packageName.isNullOrEmpty()){
                    EmptyAppListAdapter::class
                }else {
                    AppListAdapter::class
                }
            }
        binding.appRecy.adapter = adapter
        binding.appRecy.layoutManager = LinearLayoutManager(ctx)
    }

    private fun loadData() {
        binding.loading.showView()

        // The coroutine runs on Main so list fields and views are touched only on the UI thread;
        // only the read itself moves to IO.
        CoroutineScope(Dispatchers.Main).launch {
            var installedApps: AppList? = null
            try {
                //在后台线程读取应用列表
                installedApps = withContext(Dispatchers.IO) { InstalledAppsHelper().getInstalledApps() }
            }catch (e: Exception){
                EventTracker.logCustomException(e, "读取应用列表异常")
            }

            // After a failed read both lists become empty, while the adapter gets one blank
            // AppInfoItem for the empty-state view; that placeholder is kept in neither list.
            thirdAppList = installedApps?.thirdAppList ?: mutableListOf()
            systemAppList = installedApps?.systemAppList ?: mutableListOf()
            if (binding.thirdApp.isSelected)
                adapter.items = installedApps?.thirdAppList ?: mutableListOf(AppInfoItem())
            else
                adapter.items = installedApps?.systemAppList ?: mutableListOf(AppInfoItem())
            adapter.notifyDataSetChanged()
            binding.loading.hideView()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        initRecyclerView()
        loadData()

        binding.apply {

            // The third-party tab starts selected; the launched load reads this flag only after
            // the background read returns.
            thirdApp.isSelected = true

            thirdApp.setClickDebounced{
                // This acts only on an actual switch, and it shows the tab's full list whatever
                // the current search text is.
                if (!thirdApp.isSelected) {
                    adapter.items = thirdAppList
                    adapter.notifyDataSetChanged()
                    thirdApp.setTextColor(Color.WHITE)
                    systemApp.setTextColor(Color.parseColor("#6275ce"))
                    thirdApp.isSelected = !thirdApp.isSelected
                    systemApp.isSelected = false
                }
            }

            systemApp.setClickDebounced{
                if (!systemApp.isSelected) {
                    adapter.items = systemAppList
                    adapter.notifyDataSetChanged()
                    thirdApp.setTextColor(Color.parseColor("#6275ce"))
                    systemApp.setTextColor(Color.WHITE)
                    systemApp.isSelected = !systemApp.isSelected
                    thirdApp.isSelected = false
                }
            }

            ivClose.setClickDebounced{
                dismiss()
            }

            ivSure.setClickDebounced{
                // Checked items from both tabs count, whichever tab or filter is showing; items
                // with a null package are skipped.
                val list = mutableListOf<AppInfoItem>()
                list.addAll(thirdAppList.filter { it.checked })
                list.addAll(systemAppList.filter { it.checked })

                val systemPackageStrArray = mutableListOf<String>()

                list.forEach {
                    if (it.packageName != null) systemPackageStrArray.add(it.packageName!!)
                }

                val fastJson = JSON.toJSONString(systemPackageStrArray)

                AppPrefs.setAppWhiteList(fastJson)

                dismiss()
            }

            val textWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // The keyword is handed to the item binder before the list is refreshed.
                    repository.keyword = s.toString()
                    filterApps(s.toString())

                }
            }
            searchEdt.addTextChangedListener(textWatcher)

        }

    }

    /**
     * The content view comes from the binding before initView, which wires listeners onto the
     * bound views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        initWindow(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
    }

    override fun getLayoutId(): Int = 0

}
