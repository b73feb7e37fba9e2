/*
 * Fills a four-column grid from a list whose first entry is the default wallpaper and whose rest
 * come from the first material group. The cached wallpaper config is shown at once; the server
 * list, requested with the cached key, replaces both the cache and the grid only when it carries
 * data. Selection lives in the items' own flags: showWallpapers marks the wallpaper whose code
 * matches the stored note wallpaper, and posted choice events move the mark. The EventBus
 * registration spans onViewCreated to onDestroyView.
 */
package com.solnevik.schedule.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.prefs.AppPrefs
import com.blankj.utilcode.util.GsonUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.base.BaseFragment
import com.solnevik.schedule.beans.event.ChoiceDefaultWallpaperEvent
import com.solnevik.schedule.beans.event.ChoiceWallpaperEvent
import com.solnevik.schedule.beans.item.DiaryWallpaperDefaultItem
import com.solnevik.schedule.beans.resp.BgExtraData
import com.solnevik.schedule.beans.resp.MaterialData
import com.solnevik.schedule.beans.resp.MaterialResp
import com.solnevik.schedule.configs.MaterialConfig
import com.solnevik.schedule.databinding.FragmentDiaryWallpaperBinding
import com.solnevik.schedule.itembinders.DiaryDefaultWallpaperItemBinder
import com.solnevik.schedule.itembinders.DiaryWallpaperItemBinder
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The note editor's wallpaper panel: the default (plain) wallpaper first, then the wallpapers
 * from the material list, cached and refreshed from the server; the note's current one is marked.
 * A tap posts the choice, which the editor applies.
 */
class DiaryWallpaperFragment : BaseFragment() {

    private val binding by lazy { FragmentDiaryWallpaperBinding.inflate(layoutInflater) }

    /** Index 0 is the default wallpaper, the materials follow. */
    private val items = mutableListOf<Any>()
    /**
     * The adapter shares the items list, so editing the list and calling notifyDataSetChanged
     * refreshes the grid.
     */
    private val adapter = MultiTypeAdapter(items)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        adapter.register(DiaryWallpaperDefaultItem::class, DiaryDefaultWallpaperItemBinder())
        adapter.register(MaterialData::class, DiaryWallpaperItemBinder())
        binding.rvWallPaper.layoutManager = GridLayoutManager(context, 4)
        binding.rvWallPaper.adapter = adapter
        val cached = MaterialConfig.getWallpaperConfig()
        showWallpapers(cached)
        launchWithLifecycle(CoroutineExceptionHandler { _, e -> ApiManager.handleError(e) }) {
            val resp = withContext(Dispatchers.IO) {
                // An empty key is sent when nothing is cached.
                ApiManager.getApiService().getMaterial(WALLPAPER_TYPE, cached?.key ?: "")
            }
            val data = resp.data
            // A failed reply, or one with no data or an empty mainData, leaves the cached list on
            // screen; thrown errors go to the exception handler above.
            if (resp.isSuccessful && data != null && !data.mainData.isNullOrEmpty()) {
                MaterialConfig.putWallpaperConfig(data)
                showWallpapers(data)
            }
        }
    }

    private fun showWallpapers(resp: MaterialResp?) {
        // A null reply or a missing group at any step gives an empty list, which leaves only the
        // default entry.
        val wallpapers = resp?.mainData?.firstOrNull()?.materialData.orEmpty()
        // The stored pref is BgExtraData as JSON; an empty pref gives no current code, so the
        // default entry is marked. With codes A and B listed and B stored, B is marked and the
        // default is not.
        val current = AppPrefs.getNoteWallpaper().takeIf { it.isNotEmpty() }
            ?.let { GsonUtils.fromJson(it, BgExtraData::class.java)?.code }
        wallpapers.forEach { it.selected = it.code == current }
        items.clear()
        items.add(DiaryWallpaperDefaultItem(current == null))
        items.addAll(wallpapers)
        adapter.notifyDataSetChanged()
    }

    private fun select(chosen: Any) {
        // Compared by identity: only the very object posted is marked and every other entry is
        // cleared, so a chosen item not in the list leaves nothing marked.
        items.forEach {
            when (it) {
                is MaterialData -> it.selected = it === chosen
                is DiaryWallpaperDefaultItem -> it.isSelected = it === chosen
            }
        }
        adapter.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChoiceWallpaperEvent(event: ChoiceWallpaperEvent) = select(event.item)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChoiceDefaultWallpaperEvent(event: ChoiceDefaultWallpaperEvent) = select(event.item)

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    companion object {
        /** The material list's type for note wallpapers (fonts are 4). */
        private const val WALLPAPER_TYPE = 5
    }
}
