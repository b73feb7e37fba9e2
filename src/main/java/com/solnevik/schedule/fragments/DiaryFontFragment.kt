/*
 * Shows a five-column grid of diary fonts: a default entry first, then the font materials fetched
 * from the API. One of two saved font codes is used, chosen by the isNoteNew argument, and the
 * matching item is marked selected. Font choices arrive through EventBus. A click saves the code,
 * then uses the cached font file or downloads it; either path posts ChangFontEvent and moves the
 * selection. The default event stores "0" instead. The fragment registers with EventBus when its
 * view is created and unregisters when the view is destroyed.
 */
package com.solnevik.schedule.fragments

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.base.BaseFragment
import com.solnevik.schedule.beans.event.ChangFontEvent
import com.solnevik.schedule.beans.event.FontItemClickEvent
import com.solnevik.schedule.beans.event.SetDefaultFontEvent
import com.solnevik.schedule.beans.item.DefaultFontItem
import com.solnevik.schedule.beans.resp.MaterialData
import com.solnevik.schedule.beans.resp.MaterialResp
import com.solnevik.schedule.databinding.FragmentDiaryFontBinding
import com.solnevik.schedule.itembinders.DefaultFontItemBinder
import com.solnevik.schedule.itembinders.DiaryFontItemBinder
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import app.net.common.ApiManager
import app.prefs.AppPrefs
import app.push.CachePaths
import app.push.LogUtil
import app.push.ToastHelper
import app.format.launchWithLifecycle
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import me.simple.nsv.NiceStateView

class DiaryFontFragment : BaseFragment() {
    /**
     * Inflated once on first use, and onCreateView returns its root.
     */
    private val binding: FragmentDiaryFontBinding by lazy {
        FragmentDiaryFontBinding.inflate(layoutInflater)
    }
    /**
     * After applyMaterials it holds the DefaultFontItem at index 0, followed by the MaterialData
     * entries. onSetDefaultFontEvent relies on that position.
     */
    private val items = mutableListOf<Any>()
    private val adapter = MultiTypeAdapter(items)

    private val stateManager: NiceStateView by lazy {
        NiceStateView.newBuilder().registerLoading(me.simple.nsv.state.LoadingStateView())
            .registerEmpty(me.simple.nsv.state.EmptyStateView())
            .wrapContent(binding.rvFont)
    }

    companion object Factory {
        /**
         * isNoteNew is the only argument, and onViewCreated reads it back before loading data.
         */
        fun newInstance(isNoteNew: Boolean): DiaryFontFragment {
            val args = Bundle()
            val fragment = DiaryFontFragment().apply {
                arguments = args.apply {
                    putBoolean("isNoteNew",isNoteNew)
                }
            }
            return fragment
        }
    }

    /**
     * When true, the selection is saved in AppPrefs.fontCode. When false, it is saved in
     * noteHistoryFont.
     */
    private var isNoteNew = false;


    private fun initData() {
        fetchFontConfig()
    }


    /**
     * Only the first mainData entry is used. A null or empty list at either level shows the empty
     * state and leaves items untouched.
     */
    private fun applyMaterials(resp: MaterialResp) {
        val data = resp.mainData
        if (data.isNullOrEmpty()) {
            stateManager.showEmpty()
            return
        }
        val materialData = data[0].materialData
        if (materialData.isNullOrEmpty()) {
            stateManager.showEmpty()
            return
        }
        // Each item whose code equals the saved code is flagged. For example, a saved code "7"
        // selects the item with code "7". Flags already true are not cleared here.
        materialData.forEach { materialData ->
            if (isNoteNew) {
                if (materialData.code == AppPrefs.fontCode) {
                    materialData.selected = true
                }
            } else {
                if (materialData.code == AppPrefs.noteHistoryFont) {
                    materialData.selected = true
                }
            }
        }
        stateManager.showContent()
        items.clear()
        val defaultFont = DefaultFontItem()

        // The code "0" stands for the default font, so the default item is selected only when the
        // saved code is "0".
        if (isNoteNew) {
            defaultFont.isSelected = "0" == AppPrefs.fontCode
        } else {
            defaultFont.isSelected = "0" == AppPrefs.noteHistoryFont
        }
        items.add(defaultFont)
        items.addAll(materialData)
        adapter.notifyDataSetChanged()
    }

    /**
     * Callers set the new selection after this and then refresh the whole adapter.
     */
    private fun clearSelection() {
        items.forEach { item ->
            if (item is MaterialData) {
                item.selected = false
            }

            if (item is DefaultFontItem) {
                item.isSelected = false
            }
        }
    }

    /**
     * The file is stored in the font directory under a name built from the font code. That is the
     * same name onFontItemClickEvent looks for in the cache.
     */
    private fun downloadFont(materialData: MaterialData, holder: DiaryFontItemBinder.VH) {
        val fontFileName = CachePaths.getFontFileName(materialData.code)
        val filePath = CachePaths.getFontDir()
        val tBuilder = DownloadTask.Builder(materialData.fileUrl, filePath).setFilename(fontFileName)
        // On Android 10 and above, the download uses a single connection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            tBuilder.setConnectionCount(1)
        }
        // Callbacks drive the row holder: progress shows the downloading state, and error or warn
        // puts the download button back.
        tBuilder.build().enqueue(object : com.liulishuo.okdownload.core.listener.DownloadListener3() {
            override fun progress(
                task: DownloadTask,
                currentOffset: Long,
                totalLength: Long,
            ) {
                holder.showDownloading()
            }

            override fun error(
                task: DownloadTask,
                e: Exception,
            ) {
                ApiManager.handleError(e)
                holder.showDownload()
            }

            override fun warn(task: DownloadTask) {
                ToastHelper.showLongToast("字体下载异常")
                holder.showDownload()
            }

            override fun canceled(task: DownloadTask) {
            }

            override fun connected(
                task: DownloadTask,
                blockCount: Int,
                currentOffset: Long,
                totalLength: Long,
            ) {
            }

            override fun started(task: DownloadTask) {
            }

            // A null file puts the row back in the download state. Otherwise the font is announced
            // and the selection moves to this item. The saved code was already written when the
            // click arrived.
            override fun completed(task: DownloadTask) {
                holder.setDownloaded()
                val file = task.file
                if (file == null) {
                    holder.showDownload()
                    return
                }
                LogUtil.logMessage("下载的字体文件 = " + file.absolutePath)

                ChangFontEvent(materialData, file).postEvent()

                clearSelection()
                materialData.selected = true
                adapter.notifyDataSetChanged()
            }

            override fun retry(
                task: DownloadTask,
                cause: ResumeFailedCause,
            ) {
            }
        })
    }

    private fun fetchFontConfig() {
        // Exceptions thrown in the block go to CoroutineErrorLogger, which passes them to
        // ApiManager.handleError.
        this.launchWithLifecycle(CoroutineErrorLogger()) {
            stateManager.showLoading()

            // The request runs on the IO dispatcher, and the result is handled back in the
            // launching context.
            val response = withContext(Dispatchers.IO) {
                ApiManager.apiService.getMaterial(4, "")
            }

            if (response.isFailure) {
                stateManager.showEmpty()
                return@launchWithLifecycle
            }

            // A non-failed response is treated as having data.
            applyMaterials(response.data!!)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return binding.root
    }


    /**
     *
     * @MainThread
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFontItemClickEvent(event: FontItemClickEvent) {
        // The code is saved right away, before the font file is known to exist or has finished
        // downloading.
        if (isNoteNew) {
            AppPrefs.fontCode = event.item.code;
        } else {
            AppPrefs.noteHistoryFont = event.item.code;

        }

        val filePath = CachePaths
        val files = filePath.listFontFiles()

        // An empty font cache goes straight to download. Otherwise the cache is checked for this
        // font's file name.
        if (files.isNullOrEmpty()) {
            downloadFont(event.item, event.holder)
        } else {
            val fontFileName = filePath.getFontFileName(event.item.code)

            // A cached file is used without any network call, and the selection is updated at
            // once.
            if (files.contains(fontFileName)) {
                ChangFontEvent(event.item, filePath.getFileByName(fontFileName)).postEvent()
                clearSelection()
                event.item.selected = true
                adapter.notifyDataSetChanged()
            } else {
                downloadFont(event.item, event.holder)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSetDefaultFontEvent(event: SetDefaultFontEvent) {
        clearSelection()

        // Storing "0" matches the default-font check in applyMaterials.
        if (isNoteNew) AppPrefs.fontCode = "0" else AppPrefs.noteHistoryFont = "0"
        val defaultFontItem = items[0] as DefaultFontItem
        defaultFontItem.isSelected = true
        adapter.notifyDataSetChanged()
        // A null item and file signal that the default font should be used.
        ChangFontEvent(null, null).postEvent()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Read before initData, so applyMaterials compares against the right saved code.
        arguments?.apply {
            isNoteNew = getBoolean("isNoteNew", false)
        }

        // Paired with the unregister in onDestroyView, so a recreated view registers again without
        // staying registered twice.
        EventBus.getDefault().register(this)
        adapter.register(DefaultFontItem::class, DefaultFontItemBinder())
        adapter.register(MaterialData::class, DiaryFontItemBinder())

        binding.rvFont.layoutManager = GridLayoutManager(context, 5)
        binding.rvFont.adapter = adapter

        initData()
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Installed as the coroutine's exception handler in fetchFontConfig.
     */
    private class CoroutineErrorLogger : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ApiManager.handleError(exception)
        }
    }
}
