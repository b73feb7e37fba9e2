/*
 * Lists the user's card packages and lets them search, add and delete packages. The list is loaded
 * from StudyPackageManager on the IO dispatcher and is refreshed at start, on restart and when the
 * add dialog closes. The screen closes at once if the package database is not initialized. A
 * delete callback from each row removes the package from storage and then from the list.
 */
package com.solnevik.schedule.activities.anki

import android.content.Context
import android.content.Intent
import anki.main.ui.PackageRemoveAdapter
import app.main.core.dialog.card.AddPackageDialog
import app.push.EventLogger
import app.format.launchInScope
import app.format.launchWithLifecycle
import app.study.cards.StudyPackageManager
import app.anki.model.AnkiPackageData
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.databinding.ActivityMyPackageBinding
import t.ext.hideView
import t.ext.setOnClickDebounced
import t.ext.showView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.nm.NiceActivity

/**
 * 卡包管理主页面
 */
class MyPackageActivity : NiceActivity<ActivityMyPackageBinding>() {

    /**
     * The list that backs the adapter. Code changes this list and then notifies the adapter.
     */
    private val packages = mutableListOf<AnkiPackageData>()
    private val adapter = MultiTypeAdapter(packages)
    /**
     * Created on the first tap of the add button and reused after that.
     */
    private var dialog: AddPackageDialog? = null

    override fun initData() {
        // 检查数据库是否可用
        if (!StudyPackageManager.isDatabaseInitialized()) {
            // Closes the screen before any query runs when the database is not ready.
            finish()
            return
        }

        loadPackages()
    }

    override fun initListener() {
        // 返回按钮
        binding.backImage.setOnClickDebounced { finish() }

        binding.searchCardImg.setOnClickDebounced {
            EventLogger.instance.logUiClick("我的卡包")
            SearchStudyCardActivity.start(this,"")
        }
        binding.addAnkiImg.setOnClickDebounced {
            if(dialog==null){
                // A package made in it shows when it closes.
                dialog = AddPackageDialog(this).apply { setOnDismissListener { loadPackages() } }
            }
            dialog?.show()
        }
    }

    override fun initView() {
        // 注册适配器
        adapter.register(AnkiPackageData::class.java, PackageRemoveAdapter {
            deletePackage(it)
        })
        binding.listView.adapter = adapter
        EventLogger.instance.logUiLaunch("我的卡包")
    }

    override fun onRestart() {
        super.onRestart()
        // Reloads each time the activity comes back from being stopped, so changes made in other
        // screens appear.
        loadPackages()
    }

    private fun loadPackages() {
        // The list is cleared and refilled after the IO query; the adapter is notified
        // once, on the main thread.
        launchWithLifecycle {
            val allPackages =  withContext(Dispatchers.IO) { StudyPackageManager.getAllPackageFull()}
            packages.clear()
            if (allPackages.isNotEmpty()) {
                packages.addAll(allPackages)
            }
            adapter.notifyDataSetChanged()
            // The empty-state views are shown only when no packages loaded.
            if (packages.isNotEmpty()) {
                hideView(
                    binding.emptyGroup
                )
            } else {
                showView(
                    binding.emptyGroup
                )
            }
        }
    }

    private fun deletePackage(item: AnkiPackageData) {
        // The row is removed only when the delete reports more than zero affected records.
        CoroutineScope(Dispatchers.Main).launchInScope {
            val result = withContext(Dispatchers.IO) {
                StudyPackageManager.deletePackage(item.packageId ?: "")
            }
            if(result>0){
                // The item is found again by equality because the list may have been reloaded
                // while the delete was running. If it is missing, nothing is removed.
                val index = packages.indexOf(item)
                if(index>=0){
                    packages.removeAt(index)
                    adapter.notifyItemRemoved(index)
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, MyPackageActivity::class.java))
        }
    }
}
